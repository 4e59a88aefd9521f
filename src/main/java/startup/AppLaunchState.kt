package startup

/**
 * 启动耗时统计的全局状态：启动页开始时间、init 请求的发出与返回时间、期间在后台停留的时长。
 * AppLaunchReportCoroutine 上报后清零。
 */
object AppLaunchState {
    /** 启动页开始展示的时间戳（SplashStart） */
    var startTime: Long = 0L
    var splashShown: Boolean = false

    /** init 请求进行中 */
    var launching: Boolean = false
    /** init 请求发出的时间戳 */
    var requestSent: Long = 0L
    /** init 请求返回的时间戳 */
    var resumeTime: Long = 0L
    /** init 请求期间在后台停留的时长 */
    var preDelay: Long = 0L

    /** 当前处于后台，及进入后台的时间戳 */
    var backgrounded: Boolean = false
    var backgroundTime: Long = 0L
    var fromBackground: Boolean = false
    /** 启动页期间在后台停留的时长 */
    var backgroundDuration: Long = 0L
}
