package controller

/** Receiver of ActionRunner kind 0's ScreenAction. */
interface ScreenController {
    fun handle(action: Any)
}
