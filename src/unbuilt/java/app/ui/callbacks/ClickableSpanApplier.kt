/*
 * When an image download succeeds, this builds a LoadedImageSpan from the TextImage at spanIndex
 * in the RichTextBuilder's image list and places it over one character of the builder's spannable.
 * The span's sizes, tint, accessibility description and class name come from the image's
 * expressions, evaluated with the builder's resolver. A click handler is attached when a clickable
 * range with actions covers the image position. Any image span already on that character is
 * removed first. The span is registered with a DivLineHeightTextView if that is the target view,
 * and the builder's change callback, if set, receives the updated spannable.
 */
package app.ui.callbacks

import actions.ClickActionHandler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cache.CachedBitmap
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import com.yandex.div.internal.widget.TextViewWithAccessibleSpans
import images.ImageDownloadCallback
import model.BlendMode
import model.ClickableRange
import model.TextImage
import sizes.SizeConverters
import spans.ImageSpanBase
import spans.LoadedImageSpan

/** Puts a downloaded image into the text as a span once its bitmap is ready. */
@Suppress("UNCHECKED_CAST")
class ClickableSpanApplier(
    val context: RichTextBuilder,
    val spanIndex: Int,
) : ImageDownloadCallback(context.divView) {

    override fun onSuccess(cachedBitmap: CachedBitmap) {
        val image = context.images[spanIndex] as TextImage
        val textSpannable = context.spannable
        val bitmap = cachedBitmap.bitmap
        val displayMetrics = context.metrics
        // This size comes from the builder's font size and unit, not from the image; the height
        // below comes from the image.
        val width = SizeConverters.fontSizeToPx(context.fontSize, displayMetrics, context.fontSizeUnit)
        val resolver = context.resolver
        val height = SizeConverters.sizeToPx(image.height, displayMetrics, resolver)
        // The position is clamped to the int range.
        val start = (image.start.evaluate(resolver) as Number).toLong()
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
        val textOffset = context.textOffset(textSpannable, start)
        val ranges = context.ranges
        val clickableRanges = if (ranges == null) {
            null
        } else {
            val withActions = ranges.filter { (it as ClickableRange).actions != null }
            // A range matches when start <= position < end, so a range from 3 to 7 covers an image
            // at 3 but not one at 7.
            val matching = withActions.filter { item ->
                val range = item as ClickableRange
                val position = start.toLong()
                (range.start.evaluate(resolver) as Number).toLong() <= position &&
                    (range.end.evaluate(resolver) as Number).toLong() > position
            }
            // Overlapping matches are only logged through the view's error collector; the first
            // match in list order still supplies the actions.
            if (matching.size > 1) {
                val throwable = Throwable("Two or more clickable ranges intersect.")
                val divView = context.divView
                val errorCollectors = divView.viewComponent.getErrorCollectors()
                val dataTag = divView.dataTag
                errorCollectors.getOrCreate(divView.divData, dataTag).logError(throwable)
            }
            (matching.getOrNull(0) as ClickableRange?)?.actions
        }
        // Without a matching range that has actions, the span gets no click handler.
        val clickHandler = if (clickableRanges == null) null else ClickActionHandler(2, context, clickableRanges)
        val accessibility = image.accessibility
        val accessibilityType = accessibility?.type
        // A value of -1 means there is no accessibility type; otherwise the type's ordinal is
        // looked up in the shared switch table.
        val typeIndex = if (accessibilityType == null) {
            -1
        } else {
            RichTextWhenMappings.`$EnumSwitchMapping$1`[accessibilityType.ordinal]
        }
        // Mapped values -1 and 1 give an empty class name, and 2 to 5 name the widget class
        // reported to accessibility; any other value throws.
        val qualifiedName = when (typeIndex) {
            -1, 1 -> ""
            2 -> Button::class.qualifiedName
            3 -> ImageView::class.qualifiedName
            4 -> TextView::class.qualifiedName
            5 -> ImageView::class.qualifiedName
            else -> throw NoWhenBranchMatchedException()
        }
        val accessibilityClassName = qualifiedName ?: ""
        val border = SizeConverters.sizeToPx(image.border, displayMetrics, resolver)
        val tintColorExpression = image.tintColor
        val tintColor = if (tintColorExpression != null) tintColorExpression.evaluate(resolver) as Int? else null
        val tintMode = SizeConverters.toPorterDuffMode(image.tintMode.evaluate(resolver) as BlendMode)
        val descriptionExpression = accessibility?.description
        val description = if (descriptionExpression != null) descriptionExpression.evaluate(resolver) as String? else null
        val imageSpan = LoadedImageSpan(
            context.divContext,
            bitmap,
            width,
            textOffset,
            border,
            height,
            tintColor,
            tintMode,
            description,
            accessibilityClassName,
            clickHandler,
        )
        // The start is evaluated and clamped again, then shifted by spanIndex; for example, start
        // 10 for the image at spanIndex 2 gives 12.
        val startIndex = (image.start.evaluate(resolver) as Number).toLong()
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt() + spanIndex
        // The builder's offset for this index is added when offsets is non-null, otherwise 0; with
        // an offset of 3 the example above lands on 15.
        val nextIndex = (context.offsets?.get(spanIndex) ?: 0) + startIndex

        // Any ImageSpanBase already on this character is removed, so the new span replaces it
        // rather than stacking on top.
        val existingLinks = textSpannable.getSpans(nextIndex, nextIndex + 1, ImageSpanBase::class.java)
        for (link in existingLinks) {
            textSpannable.removeSpan(link)
        }
        // SPAN_INCLUSIVE_INCLUSIVE lets the span grow over text inserted at either edge of the
        // character.
        textSpannable.setSpan(imageSpan, nextIndex, nextIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val lineHeightTextView: TextViewWithAccessibleSpans? = context.textView as? DivLineHeightTextView
        if (lineHeightTextView != null) {
            lineHeightTextView.IlLliiiI.add(imageSpan)
            val trackedSpans = lineHeightTextView.iIl11AlbeVia
            // Only spans with a tint colour or tint mode go into the second list, and the index
            // passed on is that list's last position, which is -1 while the list is empty.
            if (imageSpan.tintColor != null || imageSpan.tintMode != null) {
                trackedSpans.add(imageSpan)
            }
            val lastIndex = trackedSpans.size - 1
            lineHeightTextView.iiill11iILl.I11iLlLIiIi1l(lastIndex, 0)
        }
        // The callback receives the same builder instance that was changed in place above.
        val onSpannableChanged = context.onSpannableChanged
        if (onSpannableChanged != null) {
            (onSpannableChanged as Function1<SpannableStringBuilder, Any?>).invoke(textSpannable)
        }
    }
}
