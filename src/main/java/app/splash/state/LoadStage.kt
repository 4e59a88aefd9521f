/*
 * Splash load stages; ordinals run Idle 0 through SplashFinished 4.
 */
package app.splash.state

/** 启动页加载阶段（MainUiState.state） */
enum class LoadStage {
    Idle,
    SplashStart,
    LoadInitFailed,
    LoadFinished,
    SplashFinished
}
