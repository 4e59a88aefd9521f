/*
 * Singleton factory that returns a new, empty, insertion-ordered mutable map on each call.
 */
package net.jalvovia.request

object LinkedMapFactory : () -> MutableMap<Any, Any?> {
    override fun invoke(): MutableMap<Any, Any?> = LinkedHashMap()
}
