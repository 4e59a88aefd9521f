/*
 * Singleton splash state; toString returns the fixed text CategorySelected.
 */
package app.splash.state

/** 首屏分类已选定（SplashViewModel.pendingCategoryId），通知页面切换到该分类 */
object CategorySelected : SplashState() {
    override fun toString(): String = "CategorySelected"
}
