package app.launch

/** 启动页（SplashViewModel.handleIntent）接收的意图基类 */
abstract class AppLaunchState
