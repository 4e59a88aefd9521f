/*
 * Implements one FlowCollector whose behaviour is chosen by kind, with first, second and third
 * holding that kind's state, function or downstream collector. Kind 0 forwards download events,
 * but replaces a range-header failure with a resumable download. Kind 1 filters out repeated keys.
 * Kind 2 skips items while a predicate holds. Kinds 3 and 4 hand values to external helpers. Any
 * other kind routes detail-screen events to a view, the navigator or the preview screen. The Ref
 * holders are mutated on each emit, so their state carries across every value of one collection.
 */
package color.flow

import IillILLIlL.I11iLlLIiIi1l_2
import IillILLIlL.iLIIL1IiL1i
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import pelnoRia.ColorDetailScreen
import detail.ColorSourceState
import download.DownloadErrorKind.RangeHeaderError
import download.RangeHeaderException
import event.ColorDetailScreenEvent
import i1IlLil1i.Il1LL1lLLIl_2
import i1IlLil1i.i1iL1ILlll1lL_2
import iI1IIiLlL.IiLlLiL_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import navigation.ColorNavigator

class FlowOperator(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
): FlowCollector<Any?>
{
    /**
     * Kind 4: first holds the context, second a value computed from it, and third wraps the
     * collector.
     */
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext): this(context, IiLlLiL_2.i1iL1ILlll1lL(context), Il1LL1lLLIl_2(collector, null), 4)
    /**
     * Kind 3: the counter goes in first, the transform in second and the collector in third.
     */
    constructor(thisRef: Ref.IntRef, collector: FlowCollector<Any?>, transform: Any?): this(thisRef, transform, collector, 3)
    /**
     * Kind 2: the flag goes in first, the predicate in second and the collector in third.
     */
    constructor(sourceData: Ref.BooleanRef, collector: FlowCollector<Any?>, sourceDetail: Function2<*, *, *>): this(sourceData, sourceDetail, collector, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?)
    {
        when (kind)
        {
            0   -> collectResult(value as DownloadEvent)
            1   ->
            {
            	// Emits only when the selected key differs from the previous one
            	val cArr = first as iLIIL1IiL1i

                val invoke = cArr.I1iIIilLII1ii.invoke(value)

                val thisRef = second as Ref.ObjectRef<Any?>

                val invoke2 = thisRef.element

                val noValue = i1iL1ILlll1lL_2.i1iL1ILlll1lL

                // The sentinel makes the first item always pass because no previous key exists
                // yet. After that, the item is dropped whenever the stored function returns true
                // for the previous and current keys.
                if (invoke2 === noValue || !(cArr.I1IIilIii1l.invoke(invoke2, invoke) as Boolean))
                {
                    thisRef.element = invoke

                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            2   ->
            {
            	// Drops values while the predicate holds, then passes everything on
            	val booleanRef = first as Ref.BooleanRef

                // Once set, the flag stays true, so the predicate is never called again.
                if (booleanRef.element)
                {
                    (third as FlowCollector<Any?>).emit(value)
                }
                else if (!(second as suspend (Any?) -> Boolean).invoke(value))
                {
                    booleanRef.element = true

                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            3   ->
            {
            	val intRef = first as Ref.IntRef

                // The counter is incremented before the check, so a counter starting at 0 reads 1
                // on the first item and takes the helper branch.
                intRef.element = intRef.element + 1

                if (intRef.element >= 1)
                {
                	I11iLlLIiIi1l_2.IlLL11iiiIlLL(third as FlowCollector<Any?>, value, second)
                }
                else
                {
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            4   ->
			{
				i1iL1ILlll1lL_2.i1iL1ILlll1lL(first as CoroutineContext, value, second, third as Il1LL1lLLIl_2)
			}
            else    ->
			{
				// Every kind outside 0 to 4 falls here and is treated as a screen event.
				val event = value as ColorDetailScreenEvent

				val view = first as ColorView

				when (event)
				{
					ColorDetailScreenEvent.Close   ->
					{
						view.dismiss()
					}
					ColorDetailScreenEvent.Back    ->
					{
						ColorNavigator.goBack()
					}
					ColorDetailScreenEvent.Preview ->
					{
						ColorDetailScreen.instance.showColorPreview(
							second as ColorDetail,
							third as ColorSourceData,
							ColorSourceState.instance.currentColorSource,
							fromDetail = true
						)
					}
					// Share dismisses the view exactly like Close.
					ColorDetailScreenEvent.Share   ->
					{
						view.dismiss()
					}
					ColorDetailScreenEvent.Ignore  ->
					{
						view.reset()
					}
				}
			}
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectResult(result: DownloadEvent)
    {
        val _this = third as FlowCollector<Any?>

        // Successes and all other failures fall through and are emitted unchanged.
        if (result is FailedResult)
        {
            val errMsg = result.error

            // On a range header error, collect a resumable download on the IO dispatcher instead
            if (errMsg is RangeHeaderException && errMsg.kind == RangeHeaderError)
            {
                // The arguments go in swapped order: second, then first.
                val resumable = ResumableDownload(second as String, first as String)

                // flowOn moves only the upstream work onto the IO dispatcher, while values still
                // reach the downstream collector in the caller's context.
                flow(resumable).flowOn(Dispatchers.IO).collect(ForwardingCollector(_this, 0))

                // Returning here keeps the original failure from being emitted downstream.
                return
            }
        }

        _this.emit(result)
    }
}
