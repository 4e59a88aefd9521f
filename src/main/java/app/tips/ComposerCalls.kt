package app.tips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable call on an explicit composer, as this package's compiled forms call composables
 * (`Image(..., composer, flags)`), which Kotlin source can't write: once compiled, a composable
 * lambda is a (Composer, Int) function.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)
