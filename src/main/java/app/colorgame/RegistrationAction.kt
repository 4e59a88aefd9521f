/*
 * Runs one of several paint-screen callbacks as a no-argument function, picked by the caseIndex
 * fixed at construction. Most cases forward a singleton event to the view model's handleIntent.
 * Cases 2 and 3 add ColoredEntry items to the shared PaintSingletons.defaultListener and emit them
 * in one UI event. They also raise the region total in ColorGameStats and its preferences, and
 * count the action in coloredCount for analytics. Case 8 leaves coloring and counts store visits,
 * and the fallback branch saves the colored list and progress.
 */
package app.colorgame

import android.os.Bundle
import ads.facade.AdsFacade
import ads.adapter.base.AnalyticsFacade
import app.color.cache.ColorRepository
import app.color.cache.saveProgress
import pelnoRia.ColorDetailScreen
import app.color.model.ColorFileCache
import app.color.model.ColoredEntry
import app.settings2.SettingsStore
import kotlinx.coroutines.launch
import ui.events.AddGiftTipsEvent
import ui.events.AddPopupTipsEvent
import ui.events.AddZoomTipsEvent
import ui.events.CheckFirstPlayEvent
import ui.events.ExitColoringEvent
import ui.events.GuideDismissEvent
import ui.events.RetryLoadDataEvent
import ui.events.ColorItemsEvent as ShowColoredEntriesEvent
import ui.events.HighlightEvent as ShowGuideEvent
import ui.events.TryUseTipsEvent
import ui.events.ZoomBackEvent

/**
 * Any caseIndex outside 0 to 11, such as 12 or -1, reaches the else branch and saves progress
 * rather than failing.
 */
class RegistrationAction(
    private val viewModel: ColorPaintViewModel,
    private val caseIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                viewModel.handleIntent(RetryLoadDataEvent.INSTANCE)
            }

            1 -> {
                viewModel.handleIntent(CheckFirstPlayEvent.INSTANCE)
            }

            // Colors every region of the current group
            2 -> {
                // If currentItem is null no region is colored, yet the check below still moves on
                // to the next item.
                val paintModel = PaintSingletons.defaultListener
                val affected = mutableListOf<ColoredEntry>()
                val lastEntry = paintModel.currentItem

                if (lastEntry != null) {
                    for (region in lastEntry.regionList) {
                        val entry = ColoredEntry(
                            region.toInt(),
                            lastEntry.groupColor,
                            0,
                            0,
                        )
                        paintModel.addItem(entry)
                        affected.add(entry)
                    }
                }
                // Read again after the loop, so the decision sees the group after its regions were
                // added; a group at progressPercent 100 or more, or no group at all, is replaced
                // by findNextItem.
                val curr = paintModel.currentItem
                if ((curr == null) || (curr.progressPercent >= 100)) {
                    val next = paintModel.findNextItem()
                    paintModel.currentItem = next
                }
                // With no region added, for example an empty regionList, no event, count or
                // analytics is produced.
                if (affected.isNotEmpty()) {
                    // The flag is true only when isAutoGroupEnabled returns true; false or null
                    // both pass false.
                    viewModel.emitUiState(ShowColoredEntriesEvent(affected, SettingsStore.isAutoGroupEnabled() == true))
                    viewModel.onGroupFinished()
                    // Example: a stored total of 40 and 5 affected regions give 45, written both
                    // to the cache and to the preferences key so the two agree.
                    val regionTotal = ColorGameStats.regionTotalCount + affected.size
                    ColorGameStats.cachedRegionTotalCount = regionTotal
                    ColorGameStats.prefs.putInt("region_total_total_count", regionTotal)
                    val oldCount = viewModel.coloredCount
                    // coloredCount rises by one per call, however many regions were colored.
                    val newCount = oldCount + 1
                    viewModel.coloredCount = newCount
                    val detail = viewModel.colorDetail
                    // Only the first and second completions are logged; from the third call on no
                    // bundle is built.
                    if (newCount <= 2) {
                        val bundle = Bundle()
                        bundle.putString("id", detail.paintId)
                        when (newCount) {
                            1 -> AnalyticsFacade.logEvent("picture_registration_complete_1", bundle)
                            2 -> AnalyticsFacade.logEvent("picture_registration_complete_2", bundle)
                        }
                    }
                    // This path passes false, while the all-groups path passes true.
                    viewModel.onProgressUpdated(false)
                }
            }

            // Colors every region of every group
            3 -> {
                val paintModel = PaintSingletons.defaultListener
                val affected = mutableListOf<ColoredEntry>()
                // A null detail leaves affected empty, so the whole block below is skipped.
                val detailData = paintModel.detail
                if (detailData != null) {
                    val groupList = detailData.groupList
                    // Groups are read by position through size and valueAt, and null groups are
                    // skipped.
                    for (groupIdx in 0 until groupList.size()) {
                        val group = groupList.valueAt(groupIdx)
                        if (group != null) {
                            for (region in group.regionList) {
                                val entry = ColoredEntry(
                                    region.toInt(),
                                    group.groupColor,
                                    0,
                                    0,
                                )
                                paintModel.addItem(entry)
                                affected.add(entry)
                            }
                        }
                    }
                }
                // Unlike case 2, this path neither calls onGroupFinished nor changes currentItem.
                if (affected.isNotEmpty()) {
                    viewModel.emitUiState(ShowColoredEntriesEvent(affected, SettingsStore.isAutoGroupEnabled() == true))
                    val regionTotal = ColorGameStats.regionTotalCount + affected.size
                    ColorGameStats.cachedRegionTotalCount = regionTotal
                    ColorGameStats.prefs.putInt("region_total_total_count", regionTotal)
                    val oldCount = viewModel.coloredCount
                    val newCount = oldCount + 1
                    viewModel.coloredCount = newCount
                    val detail = viewModel.colorDetail
                    if (newCount <= 2) {
                        val bundle = Bundle()
                        bundle.putString("id", detail.paintId)
                        when (newCount) {
                            1 -> AnalyticsFacade.logEvent("picture_registration_complete_1", bundle)
                            2 -> AnalyticsFacade.logEvent("picture_registration_complete_2", bundle)
                        }
                    }
                    viewModel.onProgressUpdated(true)
                }
            }

            4 -> {
                viewModel.handleIntent(GuideDismissEvent.INSTANCE)
            }

            5 -> {
                viewModel.handleIntent(AddPopupTipsEvent.INSTANCE)
            }

            6 -> {
                viewModel.handleIntent(AddGiftTipsEvent.INSTANCE)
            }

            7 -> {
                viewModel.handleIntent(AddZoomTipsEvent.INSTANCE)
            }

            8 -> {
                // The exit intent is sent, the banner hidden and the detail screen reloaded before
                // the store-visit count and analytics are updated.
                viewModel.handleIntent(ExitColoringEvent.INSTANCE)
                AdsFacade.hideBanner()
                ColorDetailScreen.instance.reloadDetail()
                // The cached count starts at -1 until it is read from the preferences
                if (SettingsStore.winterColorCount == -1) {
                    // Example: a stored count of 3 is loaded here, raised to 4 below and written
                    // back under the same key.
                    SettingsStore.winterColorCount = SettingsStore.prefs().getInt("winter_color_into_store_count", 0)
                }
                val newCount = SettingsStore.winterColorCount + 1
                SettingsStore.winterColorCount = newCount
                SettingsStore.prefs().putInt("winter_color_into_store_count", newCount)
                val bundle = Bundle()
                bundle.putInt("source", 1)
                bundle.putString("origin", "painticon")
                AnalyticsFacade.logEvent("payment_page_display", bundle)
            }

            9 -> {
                viewModel.handleIntent(TryUseTipsEvent.INSTANCE)
            }

            10 -> {
                viewModel.handleIntent(ZoomBackEvent.INSTANCE)
            }

            11 -> {
                // Unlike the other event cases, this one sets UI state directly instead of going
                // through handleIntent.
                viewModel.emitUiState(ShowGuideEvent)
            }

            // Saves the colored regions and the progress
            else -> {
                val paintModel = PaintSingletons.defaultListener
                val colorId = paintModel.currentId
                // A null currentId skips saving the colored list, but progress is still saved.
                if (colorId != null) {
                    ColorFileCache.saveColoredList(colorId, paintModel.coloredItems.toList())
                }
                val progress = paintModel.getCompletionPercent()
                val detail = viewModel.colorDetail
                // Progress and detail are read before launch, so the coroutine saves the values
                // from this moment; invoke returns without waiting for the save.
                ColorRepository.scope.launch { saveProgress(detail, progress) }
            }
        }
    }
}
