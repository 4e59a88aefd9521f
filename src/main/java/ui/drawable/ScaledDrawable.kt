/*
 * Wraps another Drawable and draws it scaled by one uniform factor, passing alpha, color filter,
 * opacity and animation calls straight to the child. Bounds are divided by the factor before they
 * reach the child, and the canvas is multiplied by it while drawing, so the child's scaled output
 * fills this drawable's bounds. Intrinsic sizes are multiplied by the same factor.
 */
package ui.drawable

import kotlin.math.roundToInt
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * 缩放drawable处理类
 */
class ScaledDrawable(
    val child: Drawable,
    scale: Float,
) : Drawable(), Animatable {

    /**
     * Both axes take the same constructor value.
     */
    val scaleX: Float
    val scaleY: Float

    init {
        scaleX = scale
        scaleY = scale
    }

    /**
     * 绘制缩放的drawable
     * @param canvas 画布
     * @return Unit
     */
    override fun draw(canvas: Canvas) {
        // Restoring to the saved count in finally undoes the scale even if the child's draw
        // throws.
        val save = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * With scale 2 and bounds (0, 0, 100, 50), the child gets (0, 0, 50, 25), which the 2x canvas
     * scale in draw stretches back over the full bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        child.setBounds(
            (bounds.left / scaleX).roundToInt(), (bounds.top / scaleY).roundToInt(),
            (bounds.right / scaleX).roundToInt(), (bounds.bottom / scaleY).roundToInt()
        )
    }

    /**
     * 子drawable的高度 * 缩放高度缩放
     * @return Int
     */
    override fun getIntrinsicHeight(): Int {
        // -1 means the child has no intrinsic height and is passed through unscaled; otherwise a
        // height of 24 at scale 1.5 gives 36.
        return if (child.intrinsicHeight == -1) -1 else (child.intrinsicHeight * scaleY).roundToInt()
    }

    /**
     * 子drawable的宽度 * 缩放宽度缩放
     * @return Int
     */
    override fun getIntrinsicWidth(): Int {
        return if (child.intrinsicWidth == -1) -1 else (child.intrinsicWidth * scaleX).roundToInt()
    }

    /**
     * 设置透明度
     * @param alpha 新的透明度
     * @return Unit
     */
    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    /**
     * 设置颜色过滤器
     * @param colorFilter 新的颜色过滤器
     * @return Unit
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    /**
     * 获取不透明度
     * @return Int
     */
    override fun getOpacity(): Int {
        return child.opacity
    }

    /**
     * 动画是否正在运行
     * @return Boolean
     */
    override fun isRunning(): Boolean {
        // A child that is not Animatable reports not running, and start and stop do nothing for
        // it.
        return child is Animatable && (child as Animatable).isRunning
    }

    /**
     * 启动动画
     * @return Unit
     */
    override fun start() {
        if (child is Animatable) {
            (child as Animatable).start()
        }
    }

    /**
     * 停止动画
     * @return Unit
     */
    override fun stop() {
        if (child is Animatable) {
            (child as Animatable).stop()
        }
    }

}
