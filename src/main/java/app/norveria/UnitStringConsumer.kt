/*
 * A String callback that ignores its argument, shared through one companion instance.
 */
package app.norveria

class UnitStringConsumer : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
    companion object {
        val instance = UnitStringConsumer()
    }
}
