/*
 * Tracks progress through a palette. loadDetail indexes the groups of a ColorDetailData by group
 * color and by group index. addItem then records each colored entry once by its color key, marks
 * its region filled in the matching group and drops full groups from the position index.
 * findNextItem and unfinishedItems read that state to pick what to work on, and
 * getCompletionPercent compares colored entries with the detail's color list. assign copies
 * another manager in that order, since entries added before loadDetail find no group; reset,
 * addItem and loadDetail change the collections while holding lock.
 */
package app.color.model

import android.graphics.Color
import android.util.SparseArray
import androidx.core.util.valueIterator

class PaletteManager {
  val lock = Any()

  var detail: ColorDetailData? = null

  var currentId: String? = null
  val style = ColorStyle.Mono
  var mode = ColorMode.Normal
  val itemsByColor = mutableMapOf<Int, ColoredEntry>()
  var currentItem: ColorGroupInfo? = null
  val coloredItems: ArrayList<ColoredEntry> = ArrayList()
  /**
   * Keyed by groupIndex, so values iterate in ascending group order; groups leave it once full.
   */
  val itemsByPosition = SparseArray<ColorGroupInfo>()
  val itemsById = mutableMapOf<Int, ColorGroupInfo>()

  fun setMode(mode: String?) {
    if (mode == null) {
      return
    }
    // Any value other than "normal", in any letter case, selects Colored; null leaves the mode
    // unchanged.
    val mode = if ("normal".equals(mode, ignoreCase = true)) ColorMode.Normal else ColorMode.Colored
    this.mode = mode
  }

  fun hasColoredItem(color: Int): Boolean {
    val blue = Color.blue(color)
    val green = Color.green(color)
    // Red and alpha are dropped: for 0xFF0A0B0C the key is 12 + 11 * 256 = 2828.
    val realColor = blue + green * 256
    return this.itemsByColor.get(realColor) != null
  }

  fun getDetailCount(): Int {
    return if (this.detail != null && this.detail!!.colorList != null) this.detail!!.colorList
      .size() else 0
  }

  fun getCompletionPercent(): Int {
    return if (this.detail != null && this.detail!!.colorList.size() != 0) {
      val percent = this.itemsByColor.size * 100 / this.detail!!.colorList.size()
      // Integer division rounds down, so 1 of 300 colors gives 0 and is shown as 1; more entries
      // than colors are capped at 100.
      if (percent > 100) 100 else if (percent == 0 && this.itemsByColor.isNotEmpty()) 1 else percent
    } else 0
  }

  fun assign(data: PaletteManager): Boolean {
    this.reset()
    val id = data.currentId
    if (id == null) {
      return false
    }
    this.currentId = id
    // reset leaves currentId and mode untouched, so the id set above survives this second clear.
    this.reset()
    val detail = data.detail
    if (detail == null) {
      return false
    }
    this.loadDetail(detail)
    val coloredItems = data.coloredItems
    this.addColoredItems(coloredItems)
    val mode = data.mode
    this.mode = mode
    return true
  }

  fun addColoredItems(coloredList: ArrayList<ColoredEntry>) {
    val iterator: Iterator<ColoredEntry> = coloredList.iterator()
    while (iterator.hasNext()) {
      val item = iterator.next()
      addItem(item)
    }
    if (this.currentItem == null) {
      this.currentItem = findNextItem()
    }
  }

  val unfinishedItems: List<ColorGroupInfo>
    get() {
      val items = ArrayList<ColorGroupInfo>()
      val groups = this.detail?.groupList ?: SparseArray()
      val groupIterator = groups.valueIterator()
      while (groupIterator.hasNext()) {
        val info = groupIterator.next()
        items.add(info)
      }
      val result = ArrayList<ColorGroupInfo>()
      val entries: Iterator<ColorGroupInfo> = items.iterator()
      while (entries.hasNext()) {
        val item = entries.next()
        if (item.progressPercent < 100) result.add(item)
      }
      // Groups already at 100 percent are left out; with no detail the list is empty.
      return result.sortedWith(compareBy { it.groupIndex })
    }

  fun findNextItem(): ColorGroupInfo? {
    val result: ColorGroupInfo?
    if (this.itemsByPosition.size() == 0) {
      result = null
    } else if (this.currentItem == null) {
      result = this.itemsByPosition.valueAt(0)
    } else {
      // With keys 2, 5, 8 and current index 5 the walk stops at 2 and returns 5, the lowest index
      // not below the current one, which may be the current group itself; for current 9 the last
      // group, 8, is returned.
      var fromIdx: Int = this.itemsByPosition.size() - 1
      val maxIndex: Int = this.itemsByPosition.valueAt(fromIdx).groupIndex
      val currentIndex: Int = this.currentItem!!.groupIndex
      if (maxIndex < currentIndex) {
        result = this.itemsByPosition.valueAt(fromIdx)
      } else {
        var found: ColorGroupInfo? = null
        while (fromIdx > -1 && this.itemsByPosition.valueAt(fromIdx).groupIndex >= currentIndex) {
          found = this.itemsByPosition.valueAt(fromIdx--)
        }
        result = found ?: this.itemsByPosition.valueAt(0)
      }
    }
    return result
  }

  fun reset() {
    synchronized(this.lock) {
      this.itemsById.clear()
      this.itemsByPosition.clear()
      this.itemsByColor.clear()
      this.coloredItems.clear()
    }
    // These two are cleared outside the lock; currentId and mode are kept.
    this.currentItem = null
    this.detail = null
  }

  fun addItem(item: ColoredEntry) {
    synchronized(this.lock) {
      val colorKey = item.colorKey()
      // A repeated color key is ignored, so coloredItems holds one entry per key.
      if (!this.itemsByColor.containsKey(colorKey)) {
        this.coloredItems.add(item)
        this.itemsByColor.put(item.colorKey(), item)
        val groupColorKey = item.groupColor()
        val groupInfo = this.itemsById[groupColorKey]
        if (groupInfo != null) {
          groupInfo.markRegionFilled(item.colorKey())
          // a fully filled group is no longer a candidate for the next item
          if (groupInfo.progressPercent >= 100) {
            // Removal uses the same groupIndex key that loadDetail put, so findNextItem no longer
            // offers this group.
            this.itemsByPosition.remove(groupInfo.groupIndex)
          }
        }
      }
    }
  }

  fun loadDetail(detailData: ColorDetailData) {
    synchronized(this.lock) {
      var index = 0
      val count = detailData.groupList.size()
      while (index < count) {
        val groupInfo = detailData.groupList.valueAt(index)
        // Groups with a repeated color or index overwrite earlier ones; entries from a previous
        // load stay unless reset ran first.
        if (groupInfo != null) {
          this.itemsById[groupInfo.groupColor] = groupInfo
          this.itemsByPosition.put(groupInfo.groupIndex, groupInfo)
        }
        ++index
      }
    }
    this.detail = detailData
  }

  fun hasDetailFor(id: String): Boolean {
    val result: Boolean
    if (this.currentId == id && this.detail != null) {
      // True only for a matching id with both a non-empty color list and a non-empty group list.
      result = this.detail!!.colorList.size() != 0
          && this.detail!!.groupList.size() != 0
    } else {
      result = false
    }
    return result
  }

  override fun toString(): String {
    return super.toString() + ",id=" + this.currentId
  }
}
