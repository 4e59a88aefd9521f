/*
 * Records which coloring pictures are shown and how long each Library category takes to finish
 * loading, and reports both as analytics events. On the display path, scheduleDelayedLoad posts a
 * delayed background task keyed by source, category and paint id; unless cancelScheduledLoad
 * removes it first, the task logs color_show, and loadedPaintIds stops repeats within the current
 * source and category. On the load-time path, trackLibraryLoad collects pending paint ids per
 * category in categoryTrackers along with a start time. onLibraryLoadFinished removes those ids,
 * and when a list empties it logs the duration and calls markSourceLoaded. That marks the category
 * in memory and in config, so isSourceAvailable stops it from being tracked again.
 */
package app.color.loader

import ads.adapter.base.AnalyticsFacade as Analytics
import android.os.Bundle
import app.dispatch2.ThreadDispatcher
import app.dispatch2.ThreadType
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import config.ConfigRead
import kotlin.math.abs
import privacy.consent.AppContextHolder

object LibraryColorLoader {
    /**
     * Delayed show tasks that have not run yet, keyed by "source:category:paintId"; a task removes
     * its own entry when it runs, and rescheduling or cancelling removes and unposts it.
     */
    val pendingTasks = mutableMapOf<String, Runnable>()
    /**
     * Paint ids already logged under currentSourceKey; cleared whenever a different source and
     * category pair arrives.
     */
    val loadedPaintIds = mutableSetOf<String>()
    private var currentSourceKey = ""

    /**
     * In-memory cache of categories known to have finished loading, filled from config lookups and
     * from markSourceLoaded.
     */
    private val loadedSources = mutableSetOf<String>()

    // 跟踪加载进度
    val categoryTrackers = mutableMapOf<String, CategoryInfo>()
    /**
     * 尝试加载一张图片
     */
    fun scheduleDelayedLoad(paintData: ColorDetail, source: ColorSourceData) {
        // Example: source "Library" with category "Animals" gives "Library:Animals".
        val sourceKey = "${source.source}:${source.category}"

        // Because the set is cleared here, a paint already logged under one category is logged
        // again when it is shown under another.
        if (sourceKey != currentSourceKey) {
            synchronized(loadedPaintIds) {
                loadedPaintIds.clear()
            }
            currentSourceKey = sourceKey // 更新当前源类别
        }
        // 已经加载过
        if (synchronized(loadedPaintIds) {
                // This early check only saves scheduling work; the task checks again because the
                // set can change during the 1500 ms delay.
                loadedPaintIds.contains(paintData.paintId)
            }) {
            return
        }
        // 生成唯一任务ID
        val taskKey = "$sourceKey:${paintData.paintId}"

        // The same key format is rebuilt in cancelScheduledLoad, so both must stay in step or
        // cancelling will miss the task.
        // Logs "color_show" once per paint id (the decompiled ads.tasks.RunnableDispatcher kind 5).
        val task = Runnable {
            synchronized(pendingTasks) {
                // Removed first, so the map never holds a task that has already run.
                pendingTasks.remove(taskKey)
            }
            synchronized(loadedPaintIds) {
                // Check and add happen under one lock, so only one task per paint id logs until
                // the set is next cleared.
                if (loadedPaintIds.contains(paintData.paintId)) {
                    return@Runnable
                }
                loadedPaintIds.add(paintData.paintId)
            }
            val bundle = Bundle()
            bundle.putString("id", paintData.paintId)
            bundle.putString("reason", source.source)
            bundle.putInt("location", source.location)
            bundle.putString("all_category_type", paintData.colorBean.categoryNames)
            bundle.putString("sorting_type", source.category)
            val unlockType: Int? = paintData.colorBean.unlockType
            // Example: an unlockType of null or any nonzero value such as 2 gives "ad_reward";
            // only 0 gives "normal".
            bundle.putString(
                "specific_type",
                if (unlockType == null || unlockType != 0) "ad_reward" else "normal"
            )
            Analytics.logEvent("color_show", bundle)
        }
        // 移除并取消旧任务
        synchronized(pendingTasks) {
            // Scheduling the same key again replaces and unposts the earlier task, so a paint
            // shown repeatedly restarts its 1500 ms wait and is logged at most once.
            pendingTasks.remove(taskKey)
        }?.let { oldTask ->
            ThreadDispatcher.workerHandler.value.removeCallbacks(oldTask)
        }
        synchronized(pendingTasks) {
            pendingTasks[taskKey] = task
        }
        // The event is logged only if no cancelScheduledLoad for the same paint and source arrives
        // within 1500 ms.
        ThreadDispatcher.postDelayed(ThreadType.Background, 1500, task)

    }

    /**
     * Positive config answers are cached in memory; a false answer is not cached, so config is
     * asked again on the next call.
     */
    fun isSourceAvailable(interiorClassify: String): Boolean {
        return synchronized(loadedSources){
            // 1. 查询本地 (最快)
            if (loadedSources.contains(interiorClassify)) return@synchronized true

            // 2. 查询配置
            val availableLocally = ConfigRead.isSourceLoaded(interiorClassify)
            if (availableLocally) {
                loadedSources.add(interiorClassify)
                return@synchronized true
            }

            return@synchronized false
        }
    }
    /**
     * 记录分类中待加载的图片
     */
    fun trackLibraryLoad(paintData: ColorDetail, source: ColorSourceData) {
        // 只统计Library源
        if (source.source != "Library" || source.source.isBlank()) {
            return
        }
        // Categories already marked loaded are not timed again.
        if (isSourceAvailable(source.category)) {
            return
        }
        val name = source.category
        synchronized(categoryTrackers){
        val tracker = categoryTrackers[name]

        // The first paint seen for a category starts the timer, and later paints only join its
        // pending list, so startTime marks the earliest request.
        if (tracker == null) {
            // 新触发的：创建 Tracker
            val newTracker = CategoryInfo(name, System.currentTimeMillis())
            // 把当前这个加入待列表
            newTracker.imageList.add(paintData.paintId)
            synchronized(categoryTrackers){
                categoryTrackers[name] = newTracker
            }

        } else {
            // 已有 Tracker：更新待加载列表
            // 如果已经加载完了，理论上 loadedSources 已经有了，不会进这里。
            // 但如果并发触发了多次 trackLibraryLoad，这里要防止重复添加。
            if (tracker.imageList.contains(paintData.paintId)) return

            tracker.imageList.add(paintData.paintId)

        }
        }
    }

    /**
     * A category counts as done only when this call empties a list that was non-empty. Example:
     * with pending [a, b], finishing a leaves [b], and finishing b empties the list and logs;
     * finishing an id that is not in the list changes nothing.
     */
    fun onLibraryLoadFinished(paintData: ColorDetail, source: ColorSourceData) {
        // 只统计Library源
        if (source.source != "Library" || source.source.isBlank()) {
            return
        }
        val name = source.category
        // A finish for a category with no tracker is ignored, whether it was never tracked or has
        // already completed.
        val tracker = synchronized(categoryTrackers){
            categoryTrackers[name]
        } ?: return
        // 检查是否所有列表都完成了
        val finished = synchronized(categoryTrackers){
            val isAllLoaded = tracker.imageList.isEmpty()

            // 从待加载列表中移除
            tracker.imageList.remove(paintData.paintId)
            // Because the list must have been non-empty before the removal, a tracker that was
            // already empty never reports.
            val done = !isAllLoaded && tracker.imageList.isEmpty()
            if (done) {
                // The tracker is dropped inside the same lock, so only one caller sees done as
                // true for it.
                categoryTrackers.remove(name)
            }
            done
        }
        if (finished) {
            val duration = abs(System.currentTimeMillis()-tracker.startTime)

            // Reports the time since the first tracked request, passed through convertDuration,
            // with the category name under "sort".
            Analytics.logEvent("library_category_load_time", Bundle().also { bundle ->
                bundle.putLong(
                    "total_duration",
                    AppContextHolder.convertDuration(3, abs(System.currentTimeMillis() - tracker.startTime), 0L)
                )
                bundle.putString("sort", tracker.name)

            })
            // Once marked, isSourceAvailable returns true for the category, so trackLibraryLoad
            // ignores it from then on.
            markSourceLoaded(tracker.name, true)
        }
    }

    fun cancelScheduledLoad(
        paintData: ColorDetail,
        source: ColorSourceData
    ) {
        val sourceKey = "${source.source}:${source.category}"
        val paintId = paintData.paintId
        val taskKey = "$sourceKey:$paintId"
        (synchronized(pendingTasks) {
            // A key that already ran or was never scheduled yields null, and nothing is unposted.
            pendingTasks.remove(taskKey)
        })?.let {
            ThreadDispatcher.workerHandler.value.removeCallbacks(it)
        }
    }

    fun markSourceLoaded(sourceName: String, loaded: Boolean) {
        // The name is added to memory whatever the value of loaded; only config receives the flag.
        synchronized(loadedSources){
            // 1. 写内存
            if (!loadedSources.contains(sourceName)) {
                loadedSources.add(sourceName)
            }
        }
        // 2. 写配置
        ConfigRead.markSourceLoaded(sourceName, loaded)

    }
}
