package ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** Content drawn inside a Box, such as a store plan's row (app/premium/subscribe/PremiumSubscribeLabel.kt). */
interface BoxContent {
    @Composable
    fun BoxScope.invoke()
}
