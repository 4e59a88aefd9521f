// Stand-in for konfetti-compose (nl.dionsegijn:konfetti-compose, not served by the registry): the view that plays the parties; this stand-in draws no particles.
package nl.dionsegijn.konfetti.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.dionsegijn.konfetti.core.Party

@Composable
fun KonfettiView(modifier: Modifier = Modifier, parties: List<Party>) {
    Box(modifier = modifier)
}
