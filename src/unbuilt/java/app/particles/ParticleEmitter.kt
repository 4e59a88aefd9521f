/*
 * Holds an emitter's config, spread and spawn point, and samples random values from range
 * settings.
 */
package app.particles

import config.RangeConfig

import java.util.Random

class ParticleEmitter(
    val emitterConfig: EmitterConfig,
    val spread: Float
) {
    val random = Random()
    var spawnX: Float = 0.0f
    var spawnY: Float = 0.0f

    fun sampleValue(range: RangeConfig): Float {
        if (!range.enabled) {
            return 0.0f
        }
        // The result is uniform in base ± base·scale, so base 10 and scale 0.5 give 5 up to just
        // under 15.
        return range.base + (range.base * range.scale * ((random.nextFloat() * 2.0f) - 1.0f))
    }
}
