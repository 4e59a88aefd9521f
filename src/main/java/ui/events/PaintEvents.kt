package ui.events

import app.color.model.ColorGroupInfo
import app.color.model.ColoredEntry
import app.color.model.PaletteManager

/** The palette is loaded: the unfinished groups for the picker and the group to select (or null). */
class GroupLoadedEvent(
    val palette: PaletteManager,
    val groupList: List<ColorGroupInfo>,
    val groupInfo: ColorGroupInfo?,
) : UiEvent()

/** A group is finished: it leaves the picker; anim is the group selected next (or null). */
class ColorRemovedEvent(val colorInfo: ColorGroupInfo, val anim: ColorGroupInfo?) : UiEvent()

/** Regions filled at once (whole group / whole picture); animate also moves on to the next group. */
class ColorItemsEvent(val items: List<ColoredEntry>, val animate: Boolean) : UiEvent()

/** Select groupInfo in the picker and on the canvas. */
class GroupBindEvent(val groupInfo: ColorGroupInfo?) : UiEvent()

/** Play starts (first-play check): the finished flag is cleared and the play timer restarts. */
object GameStartEvent : UiEvent()

/** Zoom the canvas to the first region still to fill of the current group (a hint). */
object RegionAnimEvent : UiEvent()

/** No hints left: offer the reward ad that gives a hint. */
object ZoomHintEvent : UiEvent()

/** Show the hint guide overlay. */
object HighlightEvent : UiEvent()

/** The progress reached the strengthen-ad point: show the interstitial. */
object StrengthenEvent : UiEvent()

/** The picture is complete: the canvas is marked finished, zooms back and the work is saved. */
object SaveColorEvent : UiEvent()

/** The shadow style setting changed: the canvas reloads it. */
object ShadowTypeEvent : UiEvent()

/** A colour tapped on the canvas picked its group (ColorStateAction): bound like GroupBindEvent. */
typealias ColorPickedEvent = GroupBindEvent
