/*
 * Base for rule conditions: each one carries an AdType and answers isSatisfied.
 */
package app.rule.condition

abstract class Condition2(
    val type: AdType
) {
    abstract fun isSatisfied(): Boolean
}
