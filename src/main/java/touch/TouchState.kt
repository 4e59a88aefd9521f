package touch

import gesture.TouchGestureHandler
import android.content.Context
import android.graphics.PointF
import android.view.ViewConfiguration
import com.melnelia.color.view.ColorView

/**
 * Holds the touch state for one gesture and shares it with the TouchGestureHandler created here
 * with this instance. The touch slop is read once from ViewConfiguration.
 */
class TouchState(context: Context) {
    //记录滑动起始点
    val startPoint: PointF = PointF(0f, 0f)

    // ===== 手势检测核心组件
    //触摸手势识别器
    val gestureHelper = TouchGestureHandler(this)

    // ===== 滑动状态
    //当前滑动的视图
    var targetView: ColorView? = null

    //是否正在滑动
    var isScrolling: Boolean = false

    //是否正在长按
    var isLongPressed: Boolean = false

    //是否正在拖动
    var isDragging = false

    //上次触摸的指针 ID
    var pointerId = 0

    // ===== 滑动距离计算
    //总滑动距离
    var scrollDistance: Float = 0f

    //系统最小触摸滑动距离 (像素)
    val touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

}
