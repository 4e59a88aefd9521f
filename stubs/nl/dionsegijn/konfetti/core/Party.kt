// Stand-in for konfetti-core (nl.dionsegijn:konfetti-core, not served by the registry): the party description the colouring page builds for its completion confetti.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig

/** One confetti burst: speed range, damping, spread angle, colours, origin and emitter. */
data class Party(
    val angle: Int = 0,
    val spread: Int = 360,
    val speed: Float = 30f,
    val maxSpeed: Float = 0f,
    val damping: Float = 0.9f,
    val colors: List<Int> = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
    val timeToLive: Long = 2000L,
    val fadeOutEnabled: Boolean = true,
    val position: Position = Position.Relative(0.5, 0.5),
    val delay: Int = 0,
    val emitter: EmitterConfig,
)

sealed class Position {
    /** x and y as fractions of the view size. */
    data class Relative(val x: Double, val y: Double) : Position()
}
