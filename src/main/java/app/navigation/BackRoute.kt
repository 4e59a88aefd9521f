package app.navigation

/**
 * 返回操作
 * @param route 目标路由
 * @param inclusive 是否包含路由
 * @param holdRoot 是否保持根路由
 */
data class BackRoute(
    val route: String?,
    val inclusive: Boolean,
    val holdRoot: Boolean = true,
) : NavigateRequest() {
    /**
     * Labelled "Back" in logs rather than the generated class name.
     */
    override fun toString(): String = "Back(route=$route, inclusive=$inclusive, holdRoot=$holdRoot)"
}
