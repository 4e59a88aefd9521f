package screen

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import android.os.Build
import java.util.Locale
import privacy.consent.AppContextHolder

/**
 *
 * 屏幕/窗口尺寸相关工具
 */
object ScreenUtils {

    /** 当前语言是否为中文（每次调用时重新判断） */
    @JvmStatic
    fun isChineseLocale(): Boolean = Locale.getDefault().toString().lowercase().startsWith("zh")

    /** 当前是否深色模式 */
    var isDarkMode: Boolean = false

    //============= 屏幕宽高 ===================
    var screenWidth = 0
    var screenHeight = 0
    var density = 0f

    /** 缩放 */
    var scale = 1f

    /** 基准尺寸（像素），按 scale 缩放后居中放置的元素以此为边长 */
    var baseSize = 0f

    /** 状态栏高度 */
    var statusBarHeight = 0

    /** 是否为竖屏 */
    var isPortrait : Boolean = false

    /** 是否为平板（最小宽度不小于 600dp） */
    val isPad: Boolean
        get() = AppContextHolder.appContext.resources.configuration.smallestScreenWidthDp >= 600
    /**
     * 当前 Activity 可用（未结束、未销毁）时，使用窗口度量计算得到当前窗口边界；
     * 否则使用记录的宽高构造的边界。
     *
     * @return 当前窗口边界矩形
     */
    fun getWindowBounds(): Rect {
        // A finishing or destroyed activity counts as absent, so the bounds fall back to the
        // recorded size.
        val act = AppContextHolder.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
        return if (act != null) {
            // The window's current bounds, as androidx.window's WindowMetricsCalculator gives them.
            if (Build.VERSION.SDK_INT >= 30) {
                act.windowManager.currentWindowMetrics.bounds
            } else {
                Rect().also { act.window.decorView.getWindowVisibleDisplayFrame(it) }
            }
        } else {
            // Until screenWidth and screenHeight are assigned, this is an empty 0×0 rect.
            Rect(0, 0, screenWidth, screenHeight)
        }
    }

    //----------------------------------------
    /**
     * 获取指定资源的像素尺寸。
     *
     * @param resId 资源 ID
     * @return 像素尺寸，异常时返回 0
     */
    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int {
        // resId 0 returns 0 without touching resources. Any other failure, such as a missing
        // resource, also yields 0 instead of throwing.
        return try {
            if (resId == 0) 0 else AppContextHolder.appContext.resources.getDimensionPixelSize(resId)
        } catch (throwable: Throwable) {
            0
        }
    }

    /**
     * 获取指定资源的 Drawable 并转换为 Bitmap。
     *
     * @param resId 图片资源 ID
     * @return Bitmap 实例或 null
     */
    fun getDrawableBitmap(resId: Int): Bitmap? {
        if (resId == 0) return null
        return try {
            // A drawable that is not a BitmapDrawable gives null, the same as a failed lookup.
            val drawable = AppCompatResources.getDrawable(AppContextHolder.appContext, resId)
            (drawable as? BitmapDrawable)?.bitmap
        } catch (throwable: Throwable) {
            null
        }
    }
}
