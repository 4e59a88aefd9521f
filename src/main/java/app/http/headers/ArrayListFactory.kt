/*
 * Supplies a new empty ArrayList on every invoke; the two shared instances differ only in their
 * kind value.
 */
package app.http.headers

class ArrayListFactory(private val kind: Int) : Function0<Any?> {
    companion object {
        val mutableListFactory =
            ArrayListFactory(0)
        val listFactory = ArrayListFactory(1)
    }

    override fun invoke(): Any? {
        if (kind == 0) {
            return ArrayList<Any?>()
        }
        return ArrayList<Any?>()
    }
}
