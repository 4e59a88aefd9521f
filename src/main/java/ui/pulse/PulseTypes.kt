package ui.pulse

import android.content.res.Resources
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Timing of a pulse: [duration] ms of shaking, then [animationDuration] ms of ripples; [maxScale] is its power.
 * Compared by value: PulseIndicator restarts its collector when the spec changes, not when a caller builds it anew.
 */
data class PulseSpec(
    val duration: Int = 300,
    val maxScale: Float = 2f,
    val animationDuration: Int = 750
) {
    /** Length of the shake phase, in ms. */
    val baseValue: Float get() = duration.toFloat()

    /** Length of the ripple phase, in ms. */
    val spread: Float get() = animationDuration.toFloat()
}

/** What a [PulseTracker] asks its PulseIndicator to do: run the pulse, or reset it. */
enum class PulsePhase { RESUMED, PAUSED }

/** Drives a PulseIndicator: [pulse] starts the pulse, [reset] puts the content back. */
class PulseTracker {
    private val phases = MutableSharedFlow<PulsePhase>(extraBufferCapacity = 1)
    val events: SharedFlow<PulsePhase> = phases

    fun pulse() {
        phases.tryEmit(PulsePhase.RESUMED)
    }

    fun reset() {
        phases.tryEmit(PulsePhase.PAUSED)
    }
}

/** One ripple dot; its position, radius and alpha are updated for each frame by DrawRipplesLambda. */
class Ripple(
    val color: ULong,
    val startX: Int,
    val startY: Int,
    val riseHeight: Float,
    val spread: Float
) {
    /** Start speed and pull of the dot's arc. */
    val bounce: Float = 4 * riseHeight
    val gravity: Float = -2 * bounce

    /** The dot is hidden before [delay] and after 1 - [duration] of the progress. */
    val delay: Float = randomBetween(0f, 0.14f)
    val duration: Float = randomBetween(0f, 0.4f)

    /** Sideways travel over the dot's life, up to 10dp either way. */
    val driftX: Float = randomBetween(-1f, 1f) * 10f * density

    /** Radius grows from 2dp; one dot in five ends larger (up to 7dp), the rest shrink to 1.5..2dp. */
    val startRadius: Float = 2f * density
    val endRadius: Float =
        if (Random.nextInt(100) < 20) randomBetween(startRadius, 7f * density) else randomBetween(1.5f * density, startRadius)

    var alpha: Float = 0f
    var radius: Float = 0f
    var centerX: Float = 0f
    var centerY: Float = 0f
}

private val density: Float get() = Resources.getSystem().displayMetrics.density

/** A uniformly random value in [from, to). */
fun randomBetween(from: Float, to: Float): Float = from + Random.nextFloat() * (to - from)

/** Maps [value] from the range [inMin, inMax] onto [outMin, outMax]. */
fun remap(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
    outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin)
