// Stand-in for konfetti-core (nl.dionsegijn:konfetti-core, not served by the registry): emitter of a confetti burst.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

/** Emits for duration (in timeUnit); max(n) spreads n particles over that time. */
class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    fun max(amount: Int): EmitterConfig = EmitterConfig(this, amount)
}

class EmitterConfig(val emitter: Emitter, val amount: Int)
