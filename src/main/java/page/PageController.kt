package page

/** Receiver of ActionRunner kind 6's PageAction. */
interface PageController {
    fun handle(action: Any)
}
