/*
 * Settings equal and hash by their time unit alone, and createConfig turns 100 of that unit into
 * an EmitterConfig duration and a per-particle rate.
 */
package app.particles

import java.util.concurrent.TimeUnit

class EmitterSettings(val timeUnit: TimeUnit) {
    
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is EmitterSettings) return false
        return timeUnit == obj.timeUnit
    }

    override fun hashCode(): Int {
        var result = 100.hashCode()
        result = 31 * result + timeUnit.hashCode()
        return result
    }

    fun createConfig(particleCount: Int): EmitterConfig {
        val durationMillis = TimeUnit.MILLISECONDS.convert(100L, timeUnit)
        // For example, SECONDS with 50 particles gives 100000 ms, then 2000 ms each and a rate of
        // 2.0f. The Long division truncates, and zero particles throws ArithmeticException.
        val perParticle = durationMillis / particleCount
        val emitterConfig = EmitterConfig()
        emitterConfig.durationMillis = durationMillis
        emitterConfig.rate = perParticle / 1000.0f
        return emitterConfig
    }

    override fun toString(): String {
        return "Emitter(duration=100, timeUnit=$timeUnit)"
    }
}
