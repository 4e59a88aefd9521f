package app.paintpage

import app.color.model.ColorGroupInfo
import ui.events.UiEvent

/** The user picked group (null keeps the palette's current group); closes a shown hint. */
class ClosePage(val group: ColorGroupInfo?) : UiEvent()
