/*
 * Holds one color group's regions and tracks fill progress as regions are tapped. pendingRegions
 * starts as a copy of regionList and shrinks, filledRegions grows, and progressPercent is the
 * filled count over the total. Equality and hashing use only groupIndex, groupColor and
 * regionList, so progress does not affect them.
 */
package app.color.model

import java.util.ArrayList

/**
 * 用于保存颜色和区域
 */
class ColorGroupInfo(
    val regionList: ArrayList<Int>,
    val groupIndex: Int,
    val groupColor: Int
) {

    // 点击过的区域（支持多次点击 / 分批填）
    val filledRegions = ArrayList<Int>()
    // 待填充的区域
    val pendingRegions = ArrayList<Int>().apply {
        addAll(regionList)
    }
    var progressPercent: Int = 0

    /**
     * 标记某个 region 是否已被正确点击（任意一次都算）
     */
    fun markRegionFilled(regionIndex: Int) {
        pendingRegions.remove(regionIndex)
        if (regionIndex !in filledRegions) {
            // Ids outside the group are never counted, so progress cannot exceed 100.
            if (regionIndex !in regionList) return
            filledRegions.add(regionIndex)
            // Integer division rounds down, so 2 of 3 regions gives 66.
            progressPercent = filledRegions.size * 100 / regionList.size
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorGroupInfo) return false
        if (groupIndex != other.groupIndex) return false
        if (groupColor != other.groupColor) return false
        if (regionList != other.regionList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = groupIndex.hashCode()
        result = 31 * result + groupColor.hashCode()
        result = 31 * result + regionList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorGroupInfo(groupIndex=$groupIndex, groupColor=$groupColor, regionList=$regionList)"
    }

}
