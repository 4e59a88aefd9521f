/*
 * Draws a full-screen debug overlay with a live log feed and banner ad counters. It reads four log
 * switches from DebugLog and composes nothing unless at least one is on. When one is on, a
 * LaunchedEffect hands a remembered state list and the switch values to BottomBarLambda, and
 * restarts whenever a switch or tracingFlag changes. The newest 50 entries in portrait, or 30 in
 * landscape, are stacked top-down by a custom measure policy, and a centred column of red
 * AdCounters lines sits above them.
 */
package app.debug2

import ads.interstitial.AdCounters
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.coroutine.BottomBarLambda
import app.debug.DebugLog
import app.debug.LogEntry
import screen.ScreenUtils

@Composable
fun showCounterPanel(modifier: Modifier = Modifier){
    // Each collected flow becomes Compose state, so flipping any switch recomposes this function
    // and can add or remove the whole overlay.
    val bundleLogEnabled by DebugLog.bundleLogEnabled.collectAsStateWithLifecycle()
    val stateLogFlag by DebugLog.stateLogFlag.collectAsStateWithLifecycle()
    val linkLogEnabled by DebugLog.linkLogEnabled.collectAsStateWithLifecycle()
    val traceEnabled by DebugLog.traceEnabled.collectAsStateWithLifecycle()
    // With all four switches off, nothing below is composed, so the remembered list and the
    // running effect are dropped; switching one on again starts from an empty list.
    if (bundleLogEnabled||stateLogFlag||linkLogEnabled||traceEnabled){
        // tracingFlag is only collected while the overlay is shown, and it is used solely as an
        // effect key.
        val tracingFlag by DebugLog.tracingFlag.collectAsStateWithLifecycle()
        // A snapshot state list, so changes made to it (for example by BottomBarLambda through
        // logContainer) recompose the feed; it survives recomposition but not leaving the
        // if-branch.
        val logs = remember { mutableStateListOf<LogEntry>() }
        // Changing any key cancels the running coroutine and launches a new one with the current
        // values. The list is not cleared here, so earlier entries stay.
        LaunchedEffect(
            tracingFlag,
            bundleLogEnabled,
            stateLogFlag,
            linkLogEnabled,
            traceEnabled
        ){
            BottomBarLambda.invoke(
                logContainer = logs,
                bundleLogEnabled = bundleLogEnabled,
                stateLogFlag = stateLogFlag,
                linkLogEnabled = linkLogEnabled,
                traceEnabled = traceEnabled
            )
        }
        // Example: portrait with 80 entries keeps entries 31 to 80. With 12 entries, coerceAtMost
        // caps the count at 12, so all of them show.
        val maxVisibleLines = if (ScreenUtils.isPortrait) 50 else 30
        val visibleLogs = logs.takeLast(maxVisibleLines.coerceAtMost(logs.size))

        // Backdrop is black at alpha 0x80, roughly half opacity, covering the whole screen, with
        // children anchored top-left.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x80000000), shape = RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Stacks the log entries from top to bottom
            val entryStackPolicy = remember {
                // Each entry is measured with zero minimum sizes, so it takes its natural height
                // instead of being stretched to the box's minimum.
                MeasurePolicy { measurables, constraints ->
                    val placeables = measurables.map {
                        it.measure(constraints.copy(minWidth = 0, minHeight = 0))
                    }
                    // The layout claims the full maximum size and places entries in one column at
                    // running height sums; heights 30, 18 and 30 give y = 0, 30 and 48. Nothing
                    // scrolls, so entries past maxHeight land below the layout's bounds.
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        var y = 0
                        placeables.forEach { placeable ->
                            placeable.placeRelative(0, y)
                            y += placeable.height
                        }
                    }
                }
            }
            // Every visible entry emits exactly one Column, so the policy gets one measurable per
            // entry, in list order.
            Layout(
                content = {
                    visibleLogs.forEach { entry ->
                        Column(
                            modifier = Modifier.padding(horizontal = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = entry.name,
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // An entry with empty text shows only its name line.
                            if (entry.text.isNotEmpty()){
                                Text(
                                    text = entry.text,
                                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                    color = Color.White,
                                    fontSize = 8.sp
                                )
                            }
                            // This 2dp gap is part of the entry's measured height, so it is
                            // counted in the policy's running y.
                            Spacer(modifier = Modifier.height(2.dp))
                        }
                    }
                },
                modifier = Modifier,
                measurePolicy = entryStackPolicy
            )

            // The caller's modifier applies only to this counter column, not to the backdrop or
            // log feed. The column is centred in the box and shifted down by 120dp of top padding.
            Column(
                modifier = modifier
                    .padding(top = 120.dp)
                    .align(Alignment.Center)
                    .width(220.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Four lines show banner requests, successful displays, load failures and display
                // failures. Each value is read from AdCounters whenever this text composes.
                Text(
                    text = "Banner请求次数：${AdCounters.getBannerTotalCount()}",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = Color.Red,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text  = "Banner成功次数：${AdCounters.getBannerDisplaySuccessCount()}",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = Color.Red,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Banner加载失败次数：${AdCounters.getBannerLoadFailCount()}",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = Color.Red,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Banner展示失败次数：${AdCounters.getBannerDisplayFailCount()}",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = Color.Red,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }
    }
}
