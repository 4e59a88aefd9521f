/*
 * Renders a debug panel column inside a Box, with a logging toggle row followed by three buttons.
 * The toggle's checked value comes from loggingEnabled, and the first two buttons share countState
 * through their click handlers. Each handler is wrapped in remember, so recomposition reuses the
 * same handler object.
 */
package app.debug2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coroutine.jobs.SettingsToggleHandler
import app.settings2.SettingsActionFunction

class DebugItemContent(
    val loggingEnabled: State<Boolean>,
    val countState: MutableState<Int>,
) {
    @Composable
    fun BoxScope.Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ToggleRow(
                title = "开启Pixo Logcat打点",
                checked = loggingEnabled.value,
                onCheckedChange = remember { SettingsToggleHandler(16) },
            )

            // remember has no keys, so this handler keeps the countState it first captured even if
            // a different state object is passed in later. The two count buttons differ only in
            // the integer code they pass.
            Button(
                onClick = remember { SettingsActionFunction(countState, 25) },
                content = ButtonIconHolder.firstStateButtonContent,
            )

            Button(
                onClick = remember { SettingsActionFunction(countState, 26) },
                content = ButtonIconHolder.secondStateButtonContent,
            )

            Button(
                onClick = remember { ClickAction2(9) },
                content = ButtonIconHolder.plainButtonContent,
            )
        }
    }
}
