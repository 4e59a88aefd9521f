/*
 * Holds one particle's fixed spawn properties from the constructor and its mutable per-frame
 * state. That state starts at full size, opacity 255, no rotation or spin, zero acceleration and a
 * small constant wind.
 */
package app.particles

import geometry.ParticleShape
import geometry.Vector2

class Particle(
    val location: Vector2,
    val color: Int,
    val size: Float,
    val drag: Float,
    val shape: ParticleShape,
    var lifespan: Long,
    val repeating: Boolean,
    val velocity: Vector2,
    val damping: Float,
    val turbulence: Float,
    val gravity: Float,
    val friction: Float
) {
    var currentSize: Float = size
    var spin: Float = 0.0f
    var rotation: Float = 0.0f
    var opacity: Int = 255
    var active: Boolean = true
    val acceleration: Vector2 = Vector2(0.0f, 0.0f)
    var fadeRate: Float = 60.0f
    val wind: Vector2 = Vector2(0.0f, 0.02f)
    var alpha: Int = 0
}
