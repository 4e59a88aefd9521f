/*
 * Packs nineteen unrelated one-argument callbacks into one class: caseId picks a branch (0 to 17,
 * or the fallback), p1 is cast to the type that branch expects, and captured supplies the object
 * it works on. The branches maintain an error and warning overlay on a view, rebind an observer to
 * a data binding, build serial descriptors, register a scoped plugin, forward strings to
 * listeners, and run small predicates and setters. Each cast throws ClassCastException on a
 * mismatched value, so callers must pair caseId with the matching argument. Branch 1 creates a
 * SwitchingCloseable with case 0 to undo its observer registration.
 */
package app.view.dispatch

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DataBinding
import app.binding.LogIdHolder
import app.errors.BindingController
import app.filter.Filter
import app.io.CloseableHolder
import app.plugins.ScopePlugin
import app.plugins.registryKey
import app.resources.R
import app.resources.StringValue2
import app.scheduling.HandlerHolder
import app.scope.DataStoreFactory
import app.scope.ScopeHolder
import app.store.DataStore
import app.variables.ListenerHolder
import app.variables.ListenerRegistry
import com.facebook.internal.iiill11iILl_2
import com.yandex.div.internal.widget.FrameContainerLayout
import dimensions.dpToPx
import indicator.Indicator
import jsontree.JsonBuilder
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import serial.builders.buildDescriptor
import serial.builtins.serializer
import serial.descriptors.DefaultDescriptorBuilder
import serial.descriptors.DescriptorHolder
import serial.descriptors.SerialBuilder
import serial.descriptors.SerialKinds
import serial.internal.StringType
import serial.internal.TripleHolder
import serial.serializers.ElementHolder
import serial.serializers.PolymorphicHolder
import ui.theme.ClickDispatcher

/** Single-argument function whose behaviour is selected by [caseId]; [captured] is the object the chosen branch works on. */
class SwitchingFunction1(
    val captured: Any?,
    val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val it = p1 as ConstraintSetDsl
            val owner = captured as ContentLambda
            val previous = owner.previous
            val root = owner.root
            // Both overlays are torn down when there is no earlier state, when the new state is
            // null, or when isError flips. For example, going from an error state to a
            // warning-only state removes the button so the counter can replace it.
            if (previous == null || it == null || previous.isError != it.isError) {
                owner.frameLayout?.let { root.removeView(it) }
                owner.frameLayout = null
                owner.button?.let { root.removeView(it) }
                owner.button = null
            }
            if (it != null) {
                val isError: Boolean = it.isError
                val errorCount: Int = it.errorCount
                val warningCount: Int = it.warningCount
                // Error mode shows a full-size button, built only once and reused while isError
                // stays true.
                if (isError) {
                    if (owner.button == null) {
                        val context = root.context
                        val ErrorCounterFrame = AdWrapper(owner, 0)
                        val ErrorText = AdWrapper(owner, 1)
                        val button = ButtonClickLambda(
                            context,
                            ErrorCounterFrame,
                            ErrorText
                        )
                        root.addView(button, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                        owner.button = button
                    }
                    owner.button?.apply {
                        val warningText: String = it.warningText
                        val errorText: String = it.errorText
                        // Both counts positive joins the texts as errors, a blank line, then
                        // warnings. If warningCount is 0, only errorText is shown, even when
                        // errorCount is also 0. If errorCount is 0 and warningCount is 3, only
                        // warningText is shown.
                        val text: CharSequence =
                            when {
                                warningCount > 0 && errorCount > 0 -> errorText + "\n\n" + warningText
                                warningCount <= 0 -> errorText
                                else -> warningText
                            }
                        textView.text = text
                    }
                } else {
                    // An empty counter text removes the counter container. A non-empty one creates
                    // the container only if it is missing; an existing one is updated in place
                    // below.
                    if (it.counterText().isEmpty())
                        owner.frameLayout?.let { root.removeView(it) }.also { owner.frameLayout = null }
                    else if (owner.frameLayout == null) {
                        val context = root.context
                        val ErrorCounterFrame = AppCompatTextView(
                            context,
                            null
                        ).apply {
                            setBackgroundResource(R.drawable.error_counter_background)
                            textSize = 12f
                            setTextColor(Color.BLACK)
                            gravity = Gravity.CENTER
                            elevation = resources
                                .getDimension(R.dimen.div_shadow_elevation)
                            setOnClickListener(
                                ClickDispatcher(
                                    owner,
                                    20
                                )
                            )
                        }
                        // The counter is a 24dp square with 8dp margins on every side, converted
                        // to pixels with this display's metrics.
                        val lParams = root.context.resources.displayMetrics.run {
                            val buttonHeight = 24.dpToPx(this)
                            ViewGroup.MarginLayoutParams(buttonHeight, buttonHeight).apply {
                                val margin: Int = 8.dpToPx(this@run)
                                topMargin = margin
                                leftMargin = margin
                                rightMargin = margin
                                bottomMargin = margin
                            }
                        }
                        val container = FrameContainerLayout(
                            root.context,
                            null,
                            6,
                            0
                        ).apply {
                            addView(ErrorCounterFrame, lParams)
                        }
                        root.addView(container, MATCH_PARENT, MATCH_PARENT)
                        owner.frameLayout = container
                    }
                    ((owner.frameLayout?.getChildAt(0) as? AppCompatTextView)).apply {
                        this?.text = it.counterText()
                        this?.setBackgroundResource(
                            when {
                                // The background is chosen like the text: both counts positive
                                // gives the combined drawable, warnings alone give the warning
                                // drawable, and anything else gives the error drawable.
                                warningCount > 0 && errorCount > 0 -> R.drawable.warning_error_counter_background
                                warningCount > 0 -> R.drawable.warning_counter_background
                                else -> R.drawable.error_counter_background
                            }
                        )
                    }
                }
            }
            // Remembering the state lets the next call compare isError and decide whether to
            // rebuild the overlays.
            owner.previous = it
            Unit
        }
        1 -> {
            val value = p1 as DataBinding
            val node = (captured as iiill11iILl_2).IIILLlIi1IilI as BindingController
            // The previous subscription is closed first, so only one registration of the observer
            // stays on a result at a time.
            node.subscription?.close()
            val viewModelStoreOwner = node.provider
            val state = value.tag
            val result = viewModelStoreOwner.observe(value.id, state)
            val observer = node.observer
            result.observers.add(observer)
            // After update, the observer is called once with the current pair, so it does not wait
            // for the next change.
            result.update()
            observer.invoke(result.first, result.second)
            // The stored closeable removes this observer from this result when the next binding
            // arrives or the subscription is closed.
            node.subscription = SwitchingCloseable(0, result, observer)
            Unit
        }
        2 -> {
            val it = p1 as SerialBuilder
            val it2 = captured as ElementHolder
            // The builder's elements are reset to an empty list.
            it.elements = emptyList()
            Unit
        }
        3 -> {
            val builder = p1 as SerialBuilder
            String.serializer()
            // The descriptor has a "type" string element and a "value" element whose name embeds
            // the class's simple name, e.g. "kotlinx.serialization.Polymorphic<Shape>".
            builder.element("type", StringType.descriptor)
            val holder = captured as PolymorphicHolder
            builder.element("value", buildDescriptor(
                "kotlinx.serialization.Polymorphic<" + holder.kclass.simpleName + ">",
                SerialKinds.valueKind,
                arrayOf<SerialDescriptor>(),
                DefaultDescriptorBuilder
            ))
            builder.elements = holder.elements
            Unit
        }
        4 -> {
            val registry = p1 as ScopeHolder
            // The store is fetched from the registry under registryKey, or created by
            // DataStoreFactory on first use.
            val viewModelStore = registry.registry.computeIfAbsent(registryKey, DataStoreFactory) as DataStore
            val plugin = captured as ScopePlugin
            // The `!!` throws NullPointerException when the cache has no entry for the plugin's
            // key.
            val value = (registry.cache.map[plugin.key]!! as Function1<Any?, Any?>)
            val new = plugin.create(value)
            plugin.bind(new, registry)
            // The plugin is bound to the registry before its instance is stored under the same
            // key.
            viewModelStore.put(plugin.key, new)
            Unit
        }
        5 -> {
            val it = p1 as Throwable?
            val registry = captured as CloseableHolder
            // The holder is closed whether p1 is a throwable or null.
            registry.close()
            Unit
        }
        6 -> {
            // The index must be within the descriptor's names and elements, or the lookup throws
            // IndexOutOfBoundsException.
            val index = (p1 as Number).toInt()
            val local = captured as DescriptorHolder
            "${local.names[index]}: ${local.elements[index].iLlll1lIIL()}"
        }
        7 -> {
            val it = p1 as Indicator
            val it2 = captured as Filter
            // Returns true when the filter rejects the indicator's centerOffset, so callers keep
            // only offsets the filter does not accept.
            it2.test(it.centerOffset).not()
        }
        8 -> {
            val builder = p1 as kotlinx.serialization.json.i1iL1ILlll1lL_2
            val holder = captured as JsonBuilder
            // Stores the builder under the key that CollectionsKt.iIll1i11 returns for
            // holder.keys.
            holder.put(CollectionsKt.iIll1i11(holder.keys) as String, builder)
            Unit
        }
        9 -> {
            val element = p1 as kotlinx.serialization.json.i1iL1ILlll1lL_2
            val materialized = captured as Ref.ObjectRef<kotlinx.serialization.json.i1iL1ILlll1lL_2>
            // Writing into the ref lets the caller read the element after this callback returns.
            materialized.element = element
            Unit
        }
        10 -> {
            val element = p1 as MutableList<Any?>
            // Appends the same captured object on every call, so repeated calls add duplicates.
            element.add(captured)
            Unit
        }
        11 -> {
            val it = p1 as LogIdHolder
            val data = captured as StringValue2
            // Matches when the holder's id equals the captured string value.
            it.id == data.value
        }
        12 -> {
            val it = p1 as Map<*, *>
            val value = captured as HandlerHolder
            // Drops only callbacks and messages posted with this map as their token. A null p1
            // fails the non-null cast before reaching the handler.
            value.handler.removeCallbacksAndMessages(it)
            Unit
        }
        13 -> {
            val data = p1 as String
            val viewModel = captured as ListenerHolder
            // Each listener receives the string in iteration order. A listener that throws stops
            // the ones after it.
            for (listener in viewModel.listeners) {
                listener(data)
            }
            Unit
        }
        14 -> {
            val data = p1 as String
            val viewModel = captured as ListenerRegistry
            for (listener in viewModel.listeners) {
                listener(data)
            }
            Unit
        }
        15 -> {
            val it = p1 as SerialBuilder
            val it2 = captured as ElementHolder
            // Copies the holder's element into the builder.
            it.elements = it2.element
            Unit
        }
        16 -> {
            val index = (p1 as Number).toInt()
            // Works like branch 6, but reads names from the generated descriptor and element
            // descriptors through getElementDescriptor.
            val local = captured as PluginGeneratedSerialDescriptor
            "${local.iilLiILi[index]}: ${local.getElementDescriptor(index).iLlll1lIIL()}"
        }
        17 -> {
            val builder = p1 as SerialBuilder
            val suppliers = captured as TripleHolder
            // Element order first, second, third fixes the indexes 0, 1 and 2 in the resulting
            // descriptor.
            builder.element("first", suppliers.first.descriptor)
            builder.element("second", suppliers.second.descriptor)
            builder.element("third", suppliers.third.descriptor)
            Unit
        }
        else -> {
            val throwable = p1 as Throwable?
            if (throwable != null) {
                val holder = captured as io.ktor.utils.io.jvm.javaio.IIILLlIi1IilI_2
                holder.i1iL1ILlll1lL.resumeWith(Result.failure(throwable))
            }
            Unit
        }
    }
}
