/*
 * Tests strings against either a Regex (mode 1) or a DeferredAction (mode 0), chosen by which
 * public constructor is called. The private constructor keeps the source and mode paired.
 */
package app.regex

import app.ui.callbacks.DeferredAction
import java.io.Serializable
import kotlin.text.Regex

internal class RegexPredicate private constructor(
    allowEmpty: Boolean,
    private val source: Serializable,
    private val mode: Int
) : BottomBarLambda(allowEmpty) {

    constructor(
        regex: Regex,
        allowEmpty: Boolean
    ) : this(
        allowEmpty = allowEmpty,
        source = regex,
        mode = 1
    )

    constructor(
        allowEmpty: Boolean,
        calculateExpression: DeferredAction
    ) : this(
        allowEmpty = allowEmpty,
        source = calculateExpression,
        mode = 0
    )

    /**
     * An empty input with allowEmpty set returns true without consulting the source. For "abc",
     * mode 0 ignores the input and casts the action's result to Boolean, and mode 1 calls
     * IlLL11iiiIlLL on the regex.
     */
    override fun matches(input: String): Boolean = when (mode) {
        0 -> (allowEmpty && input.isEmpty()) ||
            (source as DeferredAction).invoke() as Boolean
        else -> (allowEmpty && input.isEmpty()) ||
            (source as Regex).IlLL11iiiIlLL(input)
    }

}
