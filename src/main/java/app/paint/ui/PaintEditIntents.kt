package app.paint.ui

import app.mvi.UiIntent
import com.melnelia.mandalacolor.model.ColorDetail

/** Opens [detail] (the first load keeps the spinner hidden); autoPlay is kept for the view. */
class PaintDetailIntent(val detail: ColorDetail, val autoPlay: Boolean) : UiIntent

/** Play button: play if rendered, otherwise (re)load. */
object ClickEvent : UiIntent

/** Restart: clears the saved progress (ColorDeleteTask). */
object BottomButtonLambda : UiIntent

/** Delete: removes the paint's files (ColorDeleteJob). */
object DismissEvent : UiIntent

/** Watermark removed: saving starts. */
object SaveEvent : UiIntent

/** Saving cancelled. */
object CancelEvent : UiIntent

/** Page left: state reset. */
object BackEvent : UiIntent
