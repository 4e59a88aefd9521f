/*
 * Renders a debug panel of four label/value rows about cache limits and sizes, followed by three
 * action buttons. Two rows read fixed byte limits from CacheConfig. A third scans the cover cache
 * directory through FileUtils.dirSize. The fourth shows the caller's levelCacheSize string.
 * Android's Formatter turns byte counts into readable text. The first two buttons receive that
 * same levelCacheSize state along with codes 21 and 22. The third runs ClickAction2 with 8. Button
 * labels come from DebugActions2.
 */
package app.debug2

import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache2.CacheConfig
import app.dispatch2.FileUtils
import app.settings2.SettingsActionFunction
import privacy.consent.AppContextHolder
import java.io.File

/**
 * As a BoxScope extension it can only be called from inside a Box content block. The caller owns
 * levelCacheSize and must keep passing the same object.
 */
@Composable
fun BoxScope.LimitsContent(
    levelCacheSize: MutableState<String>
) {
    // Labels are 0xFF333333 medium and values 0xFF666666 normal, all 16sp; the four rows share them.
    val labelStyle = TextStyle(color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val valueStyle = TextStyle(color = Color(0xFF666666), fontSize = 16.sp, fontWeight = FontWeight.Normal)
    // A plain float turned into dp at each Spacer, giving equal 5dp gaps between the seven stacked
    // rows and buttons.
    val spacing = 5f
    // The context is used only by Formatter.formatFileSize, which needs it to pick
    // locale-appropriate size units.
    val context = AppContextHolder.appContext
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Row: cover image limit
        Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
            Text("封面图限定值：", style = labelStyle)
            Text(Formatter.formatFileSize(context, CacheConfig.lowRamCacheBytes), style = valueStyle)
        }
        Spacer(Modifier.height(spacing.dp))
        // Row: cover image cache size; the directory is scanned on every composition.
        Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
            Text("封面图缓存大小：", style = labelStyle)
            // lazySettings.value is cast to File, so any non-File value makes the cast throw
            // during composition.
            Text(Formatter.formatFileSize(context, FileUtils.dirSize(CacheConfig.lazySettings.value as File)), style = valueStyle)
        }
        Spacer(Modifier.height(spacing.dp))
        // Row: level resource limit
        Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
            Text("关卡资源限定值：", style = labelStyle)
            Text(Formatter.formatFileSize(context, CacheConfig.defaultCacheBytes), style = valueStyle)
        }
        Spacer(Modifier.height(spacing.dp))
        // Row: level cache size, whatever was last written to levelCacheSize.
        Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
            Text("关卡缓存大小：", style = labelStyle)
            // Shown as-is without Formatter, so whoever writes this state must supply
            // display-ready text.
            Text(levelCacheSize.value, style = valueStyle)
        }
        Spacer(Modifier.height(spacing.dp))
        // Each action is remembered once, so recomposition keeps the same handler.
        Button(onClick = remember { SettingsActionFunction(levelCacheSize, 21) }, content = DebugActions2.topButtonContent)
        Spacer(Modifier.height(spacing.dp))
        // remember has no keys, so this handler keeps the first levelCacheSize object even if a
        // later call passes a different one.
        Button(onClick = remember { SettingsActionFunction(levelCacheSize, 22) }, content = DebugActions2.middleButtonContent)
        Spacer(Modifier.height(spacing.dp))
        // This handler gets no state object, so nothing on this panel is handed to it for
        // updating.
        Button(onClick = remember { ClickAction2(8) }, content = DebugActions2.bottomButtonContent)
    }
}
