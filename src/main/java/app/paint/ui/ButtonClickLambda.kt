package app.paint.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Dialog properties. Only [direction], the two dismiss flags and the two skip flags vary per
 * instance; every other property is fixed for all instances.
 */
class WindowProperties(
    val direction: DialogAlignment,
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    /**
     * Whether to skip the navigation bars padding around the content.
     */
    val skipNavigationBarsPadding: Boolean = false,
    /**
     * Whether to skip the status bars padding around the content.
     */
    val skipStatusBarsPadding: Boolean = false,
) {
    val usePlatformDefaultWidth: Boolean = true
    val decorFitsSystemWindows: Boolean = true
    val containerColor = Color.Transparent
    /**
     * Content is drawn in the same color as the container.
     */
    val contentColor = containerColor
    val animationDuration = 500
    val securePolicy = SecureFlagPolicy.Inherit

    /**
     * Compares [direction], the dismiss and skip flags, and the fixed flags, width and policy. hashCode must combine exactly
     * these fields so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowProperties) return false

        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (usePlatformDefaultWidth != other.usePlatformDefaultWidth) return false
        if (direction != other.direction) return false
        if (decorFitsSystemWindows != other.decorFitsSystemWindows) return false
        if (animationDuration != other.animationDuration) return false
        if (securePolicy != other.securePolicy) return false
        if (skipNavigationBarsPadding != other.skipNavigationBarsPadding) return false
        if (skipStatusBarsPadding != other.skipStatusBarsPadding) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + decorFitsSystemWindows.hashCode()
        result = 31 * result + animationDuration
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + skipNavigationBarsPadding.hashCode()
        result = 31 * result + skipStatusBarsPadding.hashCode()
        return result
    }
}
