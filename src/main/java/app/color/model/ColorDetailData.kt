package app.color.model

import android.util.SparseArray

/**
 * 涂色页所需的颜色数据
 * @property colorList 颜色id列表
 * @property groupList 相同颜色组的列表
 */
data class ColorDetailData(
    val width: Int,
    val height: Int,
    val colorList: SparseArray<ColorRegion>,
    val groupList: SparseArray<ColorGroupInfo>
)
