/*
 * Runs one piece of work, picked by the kind number it was built with, whenever it is invoked as a
 * no-argument function. Every branch casts firstArg as the captured object and secondArg as its
 * target or input, so the kind and the argument types must agree or invoke throws
 * ClassCastException. Some branches build and return a value such as a File, JSONObject, name map,
 * descriptor or regex. Others call a listener or handler and yield its result or Unit. This object
 * keeps no state between calls, but a branch may change state held in its arguments.
 */
package app.ui.callbacks

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import app.enumserial.EnumValuesHolder
import app.errorhandling.DefaultErrorTransformer
import app.errorsetup.ErrorReportingComponents
import app.evaluation.EvaluationContext
import app.events.EventData
import app.failure.ErrorLogger
import app.images.ListenerHolder
import app.json.AlternativeNames
import app.json.JsonFormat
import app.jsonnames.NameMapping
import app.pattern.PatternSequence
import app.pattern.RegexElement
import app.serialization.EnumSerialDescriptor
import app.serialization.SerializerEntry
import app.serialization.SerializerFactory
import app.serialkind.SerialKinds
import app.state.ValueHolder
import app.storage.CursorRecord
import app.storage.RawJsonRepository
import app.transform.ErrorTransformer
import app.ui.dimension.ConditionalValue
import app.util.provider.ValueProvider
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import java.io.File
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONObject

// Deferred call whose work is chosen by kind.
class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : () -> Any? {

    // Removes the given attach-state listener from the view when invoked.
    constructor(
        view: View,
        listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.IlLL11iiiIlLL_2
    ) : this(KIND_REMOVE_LISTENER, listener, view)

    /**
     * Both arguments are re-read on each call, so one DeferredAction can run many times and redoes
     * its work each time.
     */
    override fun invoke(): Any? {
        val self = secondArg
        val captured = firstArg
        return when (kind) {
            KIND_VIEW_CLICK -> {
                (captured as View.OnClickListener).onClick(self as View)
            }

            KIND_GET_BOOLEAN_VALUE -> {
                (captured as ConditionalValue).predicate.evaluate(self as EvaluationContext) as Boolean
            }

            KIND_PROFILE_FILE -> {
                val dir = (captured as Context).filesDir
                // For secondArg "abc" the name becomes divkit_optimized_viewpool_profile_abc.json
                // under the app's files directory; only the File path is built, and nothing is
                // created or read on disk.
                val name = String.format("divkit_optimized_viewpool_profile_%s.json", self as String)
                val file = File(dir, name)
                file
            }

            KIND_HOLDER_RESOLVE -> {
                val components = self as ErrorReportingComponents
                val provider = captured as ValueProvider<ErrorTransformer>?
                if (provider == null) {
                    // With no provider, the result is a single default transformer built from the
                    // components' context and logger.
                    DefaultErrorTransformer(
                        components.context as ErrorContext,
                        components.logger as ErrorLogger,
                    )
                } else {
                    // The transformers are collected but not passed on.
                    val transformers = arrayOf<ErrorTransformer>(
                        provider.get(),
                        DefaultErrorTransformer(
                            components.context as ErrorContext,
                            components.logger as ErrorLogger,
                        ),
                    )
                    com.facebook.iiIliILiIL_2(21)
                }
            }

            KIND_FETCH_RAW_JSON -> {
                val adapter = captured as CursorRecord
                // A closed record fails here with IllegalStateException before its cursor is used.
                // The blob in the raw_json_data column is then decoded as UTF-8 and parsed, so
                // malformed text throws JSONException from the JSONObject constructor.
                check(!adapter.isClosed) { "Data no longer valid!" }
                val cursor = adapter.entity
                val col = RawJsonRepository.columnIndex(self as RawJsonRepository, cursor, "raw_json_data")
                val blob = cursor.getBlob(col)
                val text = String(blob, StandardCharsets.UTF_8)
                JSONObject(text)
            }

            KIND_FUTURE -> {
                val view = captured as FrameLayout
                val helper = self as com.moloco.sdk.internal.iilLiILi_2
                // If the frame is already attached, the helper runs at once. Otherwise an
                // attach-state listener built from the view and helper is added, and nothing else
                // runs now.
                if (ViewCompat.isAttachedToWindow(view)) {
                    com.moloco.sdk.internal.iilLiILi_2.i1lLLiILI(helper, view)
                } else {
                    view.addOnAttachStateChangeListener(
                        com.moloco.sdk.internal.IlLL11iiiIlLL_2(
                            view,
                            helper,
                            view,
                        )
                    )
                }
            }

            KIND_CALLBACK_INVOKE -> {
                (captured as MolocoInitializationListener)
                    .onMolocoInitializationStatus(self as MolocoInitStatus)
            }

            // The secondary constructor stores the listener as firstArg and the view as secondArg,
            // so here the view is the receiver and the listener is the argument.
            KIND_REMOVE_LISTENER -> {
                (self as View).removeOnAttachStateChangeListener(
                    captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.IlLL11iiiIlLL_2
                )
            }

            KIND_SINGLE_CALLBACK_INVOKE -> {
                (captured as Lifecycle)
                    .IIILLlIi1IilI(self as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iLIIIIilI1ilI)
            }

            KIND_UNARY_INVOKE -> {
                (captured as Function1<String, Any?>)
                    .invoke(self as String)
                // The function's own result is dropped, so this kind always yields Unit.
                Unit
            }

            // A null self gives no groups, so every list stays empty and the result is still built
            // from them.
            KIND_VAST_AGGREGATOR -> {
                val linearEntries = mutableListOf<String>()
                val detailEntries = mutableListOf<String>()
                val extraDetailEntries = mutableListOf<String>()
                val groupedLinearEntries = mutableListOf<List<String>>()
                val groupedAlternateEntries = mutableListOf<List<String>>()

                val inline = (self as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.IIiLLLI1IIi11_2?)

                for (creativeGroup in inline?.IIILLlIi1IilI ?: emptyList()) {
                    val linearGroupEntries = mutableListOf<String>()
                    val alternateGroupEntries = mutableListOf<String>()

                    // Only entries whose text field is null or blank are taken.
                    val wrapperLinears = creativeGroup.filter { wrapper ->
                        val content = wrapper.IlLL11iiiIlLL
                        content.isNullOrBlank()
                    }

                    // Children of the first model type feed the flat linear and detail lists and
                    // this group's linear list. Children of the second type feed only this group's
                    // alternate list, and any other child is skipped.
                    for (wrapper in wrapperLinears) {
                        when (val child = wrapper.iilLiILi) {
                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.iILLIILii -> {
                                val wrapperPlayables = child.i1lLLiILI
                                linearEntries.addAll(wrapperPlayables.IlLL11iiiIlLL)

                                val wrapperContent = wrapperPlayables.iilLiILi
                                if (wrapperContent != null) {
                                    detailEntries.addAll(wrapperContent.i1iL1ILlll1lL)
                                    extraDetailEntries.addAll(wrapperContent.IIILLlIi1IilI)
                                }
                                linearGroupEntries.addAll(wrapperPlayables.II1IlLi1iL)
                            }

                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.IIiLLLI1IIi11_2 -> {
                                alternateGroupEntries.addAll(child.i1lLLiILI)
                            }
                        }
                    }

                    // Each group adds exactly one list to both grouped outputs, even an empty one,
                    // so three groups give two grouped lists of three entries each, in group
                    // order.
                    groupedLinearEntries.add(linearGroupEntries)
                    groupedAlternateEntries.add(alternateGroupEntries)
                }

                // The detail lists gathered across all groups go into one object with a null first
                // argument, which is passed with the flat and grouped lists to build the result.
                val playables = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i1lLLiILI_2(
                    null,
                    detailEntries,
                    extraDetailEntries,
                )
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.iILLIILii(
                    linearEntries,
                    playables,
                    groupedLinearEntries,
                    groupedAlternateEntries,
                )

            }

            // The IntRef is shared with the caller, so each scan resumes where the last one
            // stopped. The scan halts on a regex element without stepping past it, so repeated
            // calls return the same regex until the caller advances the index. With elements
            // [text, regex A, text] and index 0, the index ends at 1 and A's regex is returned.
            KIND_STREAM_TO_CHUNK_TOWNER -> {
                val indexRef = captured as Ref.IntRef
                val param = self as PatternSequence
                // Advance to the next element that carries a regex.
                while (indexRef.element < param.elements().size) {
                    val element = param.elements()[indexRef.element]
                    if (element is RegexElement) {
                        break
                    }
                    indexRef.element++
                }

                // When no regex element remains, the index ends at elements().size, getOrNull
                // gives null, and the result is null.
                val nextConversion = param.elements().getOrNull(indexRef.element)
                (nextConversion as? RegexElement)?.regex
            }

            KIND_PATH_COMBINER -> {
                val button = captured as com.google.android.material.button.ILill1111LIIi
                val pt = self as ValueHolder
                // The path is computed from the holder's current value before the update replaces
                // that value with its payload, so swapping these two steps would change the
                // result.
                val path = button.IIiLLLI1IIi11(pt.current)
                pt.update(pt.current.payload)
                path
            }

            KIND_TOUCH_HANDLER -> {
                ((captured as ListenerHolder).onEvent as (EventData) -> Any?).invoke(self as EventData)
                // The handler's result is discarded and Unit is returned.
                Unit
            }

            KIND_VALIDATE_TYPE -> {
                val map = LinkedHashMap<String, Int>()
                val model = self as JsonFormat
                val type = captured as SerialDescriptor
                // Lowercasing and the mapping of own names apply only when the format decodes
                // enums case-insensitively and the descriptor is an enum. Otherwise alternative
                // names keep their case.
                val containsShouldHandle = model.configuration.decodeEnumsCaseInsensitive &&
                        type.kind == SerialKinds.ENUM
                NameMapping.validateNames(model, type)
                // Example: an enum whose element 0 is named Red and has the alternative name R
                // gives {r=0, red=0} under case-insensitive decoding. Without it, the result is
                // {R=0}.
                for (index in 0 until type.elementsCount) {
                    val annotation = type.getElementAnnotations(index)
                    val resolved = annotation.filterIsInstance<AlternativeNames>().firstOrNull()
                    resolved?.names?.let { alias ->
                        for (rawName in alias) {
                            // Check if we need to lowercase the input string
                            val nameToMap =
                                if (containsShouldHandle) rawName.lowercase() else rawName

                            NameMapping.putName(map, type, nameToMap, index)
                        }
                    }
                    // The element's own name is mapped only in its lowercase form
                    val standardName =
                        if (containsShouldHandle) type.getElementName(index).lowercase() else null
                    if (standardName != null) {
                        NameMapping.putName(map, type, standardName, index)
                    }
                }
                // An empty map is swapped for the shared emptyMap(), so callers must not cast the
                // result to a mutable map.
                if (map.isEmpty()) emptyMap() else map
            }

            KIND_SERIALIZER_RESOLVER -> {
                // The factory's provider is called with the class in secondArg. A result that is
                // not a KSerializer fails the cast before it is wrapped.
                val serializer =
                    ((captured as SerializerFactory).provider as (KClass<*>) -> Any?)
                        .invoke(self as KClass<*>) as KSerializer<*>
                SerializerEntry(serializer)
            }

            else -> {
                // All sixteen named kinds have their own branch, so this branch serves any kind
                // outside 0 through 15. A set overriddenDescriptor is returned as is. Otherwise a
                // new descriptor named by secondArg is built on every call, with one element per
                // enum value in array order, and it is not stored.
                val storage = captured as EnumValuesHolder
                (storage.overriddenDescriptor as EnumSerialDescriptor?) ?: run {
                    val payload = storage.values as Array<out Enum<*>>
                    EnumSerialDescriptor(
                        self as String,
                        payload.size,
                    ).also { descriptor ->
                        // Populate it with primary names.
                        payload.forEach { entry ->
                            descriptor.addElement(
                                entry.name,
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The kind numbers are the unique values 0 through 15, one per branch of invoke. Their order
     * here does not affect the dispatch.
     */
    private companion object {
        const val KIND_PATH_COMBINER = 12
        const val KIND_PROFILE_FILE = 2
        const val KIND_SERIALIZER_RESOLVER = 15
        const val KIND_UNARY_INVOKE = 9
        const val KIND_VALIDATE_TYPE = 14
        const val KIND_VAST_AGGREGATOR = 10
        const val KIND_CALLBACK_INVOKE = 6
        const val KIND_STREAM_TO_CHUNK_TOWNER = 11
        const val KIND_FETCH_RAW_JSON = 4
        const val KIND_VIEW_CLICK = 0
        const val KIND_REMOVE_LISTENER = 7
        const val KIND_GET_BOOLEAN_VALUE = 1
        const val KIND_HOLDER_RESOLVE = 3
        const val KIND_FUTURE = 5
        const val KIND_TOUCH_HANDLER = 13
        const val KIND_SINGLE_CALLBACK_INVOKE = 8
    }
}
