package menu

/** Receiver of ActionRunner kind 19's MenuAction. */
interface MenuController {
    fun handle(action: Any)
}
