/*
 * Packs many two-argument callbacks into one Function2 class: kind picks the branch, and captured
 * is cast to whatever type that branch needs, so a wrong pairing fails with a ClassCastException
 * only when the callback is invoked. The branches report regex errors, copy header values into
 * builders or a connection, wrap composable content in MaterialTheme, push values into holders and
 * renderer state, check value-type compatibility, and refresh an error collector's lists and
 * summary. The last branch forwards headers to another MultiLambda held in captured, calling it
 * once per value or once with the values joined.
 */
package app.ui.callbacks

import android.content.res.Resources
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.geometry.Offset
import diagnostics.ErrorCollector
import errors.DetailLineFormatter
import errors.ErrorReporter
import errors.ErrorState
import evaluable.ValueType
import evaluable.ValueTypeWhenMappings
import http.HeaderNames
import http.RequestBuilder
import java.io.File
import java.net.HttpURLConnection
import java.util.regex.PatternSyntaxException
import kotlin.jvm.internal.Lambda
import net.SeparateValueHeaders
import parameters.StringValuesBuilder
import state.ValueHolder

/**
 * Two-argument callbacks shared by several call sites; [kind] selects the body
 * and [captured] holds the value the body works on.
 */
@Suppress("UNCHECKED_CAST")
class MultiLambda(val captured: Any, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val capturedRef = captured
        return when (kind) {
            0 -> {
                val exception = p1 as Exception
                val other = p2 as Function0<*>
                // Only regex syntax errors are reported, as an IllegalArgumentException that names
                // the pattern; any other exception goes to the fallback function in p2 instead.
                if (exception is PatternSyntaxException) {
                    val error = IllegalArgumentException("Invalid regex pattern '" + exception.pattern + "'.")
                    (capturedRef as ErrorReporter).report(error)
                } else {
                    other.invoke()
                }
                Unit
            }

            1 -> {
                val key = p1 as String
                val values = p2 as List<String>
                (capturedRef as RequestBuilder).headers.appendAll(key, values)
                Unit
            }

            2 -> {
                val composer = p1 as Composer
                // If the changed-flag bits masked by 0b1011 equal 2, no input changed, so a
                // skipping composer jumps over the group instead of recomposing.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured content is rewrapped with composableLambda under a fixed key
                    // with tracking enabled and passed as MaterialTheme's content.
                    MaterialTheme(
                        null,
                        null,
                        null,
                        composableLambda(
                            composer,
                            1363979682,
                            true,
                            com.moloco.sdk.internal.publisher.nativead.ui.iilLiILi_2(capturedRef as ComposableLambdaImpl),
                        ),
                        composer,
                        3072,
                        7,
                    )
                }
                Unit
            }

            3 -> {
                val file = p1 as File
                val progress = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.ILill1111LIIi
                val update = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.II1IlLi1iL_2(file, progress)
                (capturedRef as ValueHolder).setValue(update)
                Unit
            }

            4 -> {
                val offset = (p1 as Offset)
                // Pixels are truncated to whole numbers before converting to dp.
                val x = offset.x.toInt() / Resources.getSystem().displayMetrics.density
                val y = offset.y.toInt() / Resources.getSystem().displayMetrics.density
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ILill1111LIIi(x, y)
                val companion = capturedRef as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi
                companion.Il1LL1lLLIl = position
                Unit
            }

            5 -> {
                val button = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.IlLL11iiiIlLL_2
                val buttonType = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.IIILLlIi1IilI_2
                val renderer = capturedRef as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.iLlll1lIIL_2
                // The button is handed to the renderer first, and only then is its type removed
                // from the collection reached through the tracker.
                renderer.i1lLLiILI(button)
                val tracker = renderer.iIiLlilIi
                val buttons = tracker.iLIIL1IiL1i
                buttons.iIlIi1LIli.remove(buttonType)
                Unit
            }

            6 -> {
                val type = p1 as ValueType
                val declaredType = p2 as ValueType
                var matches = true
                // Equal types always match; otherwise only an INTEGER value can match, and only
                // when the declared type's table entry is 1.
                if (type != declaredType) {
                    // An integer is also accepted for one other declared type.
                    matches = if (type == ValueType.INTEGER) {
                        ValueTypeWhenMappings.`$EnumSwitchMapping$0`[declaredType.ordinal] == 1
                    } else {
                        false
                    }
                }
                // Returns a Boolean, unlike the other branches, which return Unit.
                matches
            }

            7 -> {
                val errors = p1 as List<Any?>
                val warnings = p2 as List<Any?>
                val collector = capturedRef as ErrorCollector
                val currentErrors = collector.errors as ArrayList<Any?>
                // Both lists are cleared and refilled in place in reverse order, so the last
                // element passed in comes first and take(25) below keeps the last 25 passed in.
                currentErrors.clear()
                currentErrors.addAll(errors.reversed())
                val currentWarnings = collector.warnings as ArrayList<Any?>
                currentWarnings.clear()
                currentWarnings.addAll(warnings.reversed())
                val state = collector.state as ErrorState
                val errorList = collector.errors as ArrayList<Any?>
                // Counts use the full lists, while each detail text holds at most 25 lines; with
                // 40 errors the count is 40 and the text lists 25.
                val errorCount = errorList.size
                val errorDetails = "Last 25 errors:\n" + errorList.take(25).joinToString(
                    "\n",
                    transform = DetailLineFormatter.ERRORS as (Any?) -> CharSequence,
                )
                // copy keeps every other field of the current state and replaces only the two
                // counts and the two detail texts.
                collector.updateState(
                    state.copy(
                        errorCount = errorCount,
                        warningCount = currentWarnings.size,
                        errorDetails = errorDetails,
                        warningDetails = "Last 25 warnings:\n" + currentWarnings.take(25).joinToString(
                            "\n",
                            transform = DetailLineFormatter.WARNINGS as (Any?) -> CharSequence,
                        ),
                    ),
                )
                Unit
            }

            8 -> {
                // Only the second argument is read; p1 is ignored here.
                val count = p2 as Int?
                com.facebook.internal.iLiili11III.iiill11iILl(
                    com.smaato.sdk.rewarded.viewmodel.IIILLlIi1IilI_2(25, count, capturedRef as List<*>),
                )
                Unit
            }

            9 -> {
                val name = p1 as String
                val values = p2 as List<String>
                (capturedRef as StringValuesBuilder).appendAll(name, values)
                Unit
            }

            10 -> {
                val key = p1 as String
                val value = p2 as String
                (capturedRef as HttpURLConnection).addRequestProperty(key, value)
                Unit
            }

            else -> {
                // Passes each header on, skipping the body headers; most values are joined into one line.
                val key = p1 as String
                val values = p2 as List<String>
                @Suppress("UNUSED_VARIABLE")
                val headerNames = HeaderNames.names
                // Exact string comparison is used, so only these spellings of the two body headers
                // are skipped.
                if ("Content-Length" != key && "Content-Type" != key) {
                    val sendSeparately = SeparateValueHeaders.names.contains(key)
                    val headerSink = capturedRef as MultiLambda
                    if (sendSeparately) {
                        for (value in values) {
                            // Each value is a separate call, so the sink sees the same key once
                            // per value.
                            headerSink.invoke(key, value)
                        }
                    } else {
                        // For example, Cookie values [a=1, b=2] become "a=1; b=2", while a header
                        // outside the separate list with values [x, y] becomes "x,y".
                        val separator = if ("Cookie" == key) "; " else ","
                        headerSink.invoke(key, values.joinToString(separator))
                    }
                }
                Unit
            }
        }
    }
}
