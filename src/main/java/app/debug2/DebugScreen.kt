/*
 * Builds a Compose debug settings screen: a full-screen column with a fixed top bar above a
 * scrollable list of white rounded cards. Toggle rows mirror boolean flows from DebugLog, which
 * are collected with the lifecycle, and hand taps to SettingsToggleHandler callbacks, so a
 * toggle's look changes only when its flow emits. Identifier rows start as null local states that
 * DebugInfoLoader fills once, and they show a placeholder until then. Tapping an info row passes
 * its label and value to ActionCallback. Every section is wrapped in DebugCard, which sets width,
 * corner clipping, background and padding in one place.
 */
package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.debug.DebugLog
import app.cache2.CacheConfig
import ads.facade.AdsFacade
import android.text.format.Formatter
import app.compose.clickable.noRippleClickable
import app.library.ui.ActionCallback
import app.paint.ui.TopBar
import app.paint.ui.drawColoredTextAnimated
import coroutine.jobs.SettingsToggleHandler
import privacy.consent.AppContextHolder
import app.theme.AppColors

/**
 * Holds two remembered text states, seeded with "page" and "shop", and hands them to FcmTestForm.
 * FcmTestForm returns a BoxScope content function, so it is invoked with the card's scope as
 * receiver. The states survive recomposition but reset whenever this form leaves composition.
 */
@Composable
fun DebugHostScreen() {
    val debugPage = remember { mutableStateOf("page") }
    val debugShop = remember { mutableStateOf("shop") }

    DebugCard {
        FcmTestForm(
            titleState = debugPage,
            bodyState = debugShop
        )(this)
    }
}

/**
 * Renders the prebuilt boxContent from DebugActions2 inside a standard card.
 */
@Composable
fun DebugBox() {
    DebugCard(content = DebugActions2.boxContent)
}

/**
 * Each `by`-delegated flow value is read directly in this function, so any emission recomposes the
 * whole screen body. Collection pauses while the lifecycle is below STARTED.
 */
@Composable
fun DebugSettingsScreen() {
    // The loader fills these four states; null means not loaded yet and selects the placeholder
    // text in the rows below.
    val gaid = remember { mutableStateOf<String?>(null) }
    val fcmToken = remember { mutableStateOf<String?>(null) }
    val abToken = remember { mutableStateOf<String?>(null) }
    val appsflyerId = remember { mutableStateOf<String?>(null) }

    val fcmMessage by DebugLog.selectedItem.collectAsStateWithLifecycle()
    val fcmTokenState by DebugLog.stateHolder.collectAsStateWithLifecycle()
    val showCacheInfo by DebugLog.imageCacheFlag.collectAsStateWithLifecycle()
    val debugMode by DebugLog.networkFlag.collectAsStateWithLifecycle()
    val keepDebug by DebugLog.keepDebugFlag.collectAsStateWithLifecycle()
    val closeAds by DebugLog.closeIntersFlag.collectAsStateWithLifecycle()
    val closeRewardAds by DebugLog.closeRewardFlag.collectAsStateWithLifecycle()
    val firebaseMarker by DebugLog.bundleLogEnabled.collectAsStateWithLifecycle()
    val appsflyerMarker by DebugLog.stateLogFlag.collectAsStateWithLifecycle()
    val facebookMarker by DebugLog.linkLogEnabled.collectAsStateWithLifecycle()
    val thinkMarker by DebugLog.traceEnabled.collectAsStateWithLifecycle()
    val logcatLog by DebugLog.pendingFlag.collectAsStateWithLifecycle()
    val firebaseJson by DebugLog.stateHolder2.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // 初始化唯一标识
    LaunchedEffect(Unit) {

        // The Unit key makes this load run once per entry into composition rather than on every
        // recomposition. The states are mapped by name: fcmToken goes in as tokenState and abToken
        // as fcmTokenState, so each row shows whatever load() writes to the matching parameter.
        DebugInfoLoader(
            adsIdState = gaid,
            deviceIdState = appsflyerId,
            tokenState = fcmToken,
            fcmTokenState = abToken
        ).load()
    }

    // Color(ULong) treats AppColors.colorRed as a packed Compose color value rather than an ARGB
    // int.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppColors.colorRed.toULong()), shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar(
            title = "Debug 设置",
            onBackClick = ClickAction2(6)
        )
        // Only this inner column scrolls, so the top bar above it stays in place.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .verticalScroll(
                    state = rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            DebugPreview()

            Spacer(modifier = Modifier.height(5.dp))
            // Each toggle pairs a DebugLog flag with a SettingsToggleHandler built from its own
            // integer, and no two toggles share one. The row redraws only after the matching flow
            // emits a new value.
            ToggleRow(
                title = "显示缓存信息",
                checked = showCacheInfo,
                onCheckedChange = SettingsToggleHandler(13)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "网络切换测试环境",
                checked = debugMode,
                onCheckedChange = SettingsToggleHandler(14)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "显示Firebase打点日志",
                checked = firebaseMarker,
                onCheckedChange = SettingsToggleHandler(15)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "显示Appsflyer打点日志",
                checked = appsflyerMarker,
                onCheckedChange = SettingsToggleHandler(6)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "显示Facebook打点日志",
                checked = facebookMarker,
                onCheckedChange = SettingsToggleHandler(7)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "显示Thinking打点日志",
                checked = thinkMarker,
                onCheckedChange = SettingsToggleHandler(8)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "开启Logcat输出打点",
                checked = logcatLog,
                onCheckedChange = SettingsToggleHandler(9)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "保持Debug模式",
                checked = keepDebug,
                onCheckedChange = SettingsToggleHandler(10)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "关闭插屏广告",
                checked = closeAds,
                onCheckedChange = SettingsToggleHandler(11)
            )
            Spacer(modifier = Modifier.height(5.dp))
            ToggleRow(
                title = "关闭激励广告",
                checked = closeRewardAds,
                onCheckedChange = SettingsToggleHandler(12)
            )


            Spacer(modifier = Modifier.height(5.dp))
            // This button calls the ads facade directly with the screen's context, while the next
            // one uses a prebuilt ClickAction2.
            DebugButton(
                text = "查看广告版本",
                onClick = { AdsFacade.showMediationDebugger(context) }
            )
            Spacer(modifier = Modifier.height(5.dp))
            DebugButton(
                text = "测试广告",
                onClick = ClickAction2(7)
            )

            // 设备唯一标识卡片
            Spacer(modifier = Modifier.height(5.dp))
            // The Elvis fallback shows a placeholder for as long as the loader has not set a
            // value.
            ClickableInfoRow(label = "GAID：", value = gaid.value ?: "获取中...")

            Spacer(modifier = Modifier.height(5.dp))
            ClickableInfoRow(label = "Appsflyer id：", value = appsflyerId.value ?: "获取中...")

            Spacer(modifier = Modifier.height(5.dp))
            ClickableInfoRow(label = "FCM Token：", value = fcmToken.value ?: "获取中...")

            Spacer(modifier = Modifier.height(5.dp))
            // The flow value is rendered with toString(), so any non-null value prints and only
            // null selects the placeholder; firebaseJson below works the same way.
            ClickableInfoRow(label = "FCM Message：", value = fcmMessage?.toString() ?: "获取中...")
            Spacer(modifier = Modifier.height(5.dp))
            // Embeds the form card, with its own remembered states, between the message row and
            // the A/B row.
            DebugHostScreen()
            Spacer(modifier = Modifier.height(5.dp))
            ClickableInfoRow(label = "A/B Testing Token：", value = abToken.value ?: "获取中...")
            Spacer(modifier = Modifier.height(5.dp))
            ClickableInfoRow(label = "firebaseConfig：", value = firebaseJson?.toString() ?: "获取中...")

            Spacer(modifier = Modifier.height(5.dp))
            // The row labelled DeepLink displays DebugLog.stateHolder, which is the value
            // collected above as fcmTokenState.
            ClickableInfoRow(label = "DeepLink：", value = fcmTokenState ?: "获取中...")

            // 显示实例 ID
            Spacer(modifier = Modifier.height(5.dp))
            // Despite its name, this section shows the formatted total cache size.
            AppInstanceIdSection()

            Spacer(modifier = Modifier.height(5.dp))
            DebugBox()

            Spacer(modifier = Modifier.height(5.dp))
            LogSection()
            Spacer(modifier = Modifier.height(5.dp))
            FirebaseStatusSection()


            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The caller's modifier comes first in DebugCard's chain, so the ripple click area covers the
 * whole card, padding included. Each click builds an ActionCallback from the context, the label,
 * the value and the constant 5, then invokes it immediately.
 */
@Composable
fun ClickableInfoRow(
    label: String,
    value: String,
) {
    val context = LocalContext.current
    DebugCard(modifier = Modifier.clickable { ActionCallback(context, label, value, 5)() }) {
        DebugItemRow(title = label, subtitle = value)
    }
}

/**
 * Uses the same card as an info row, but its click shows no ripple. DebugItemRow2 returns BoxScope
 * content, so it is called with the card scope as receiver.
 */
@Composable
fun DebugButton(
    text: String,
    onClick: () -> Unit
) {
    DebugCard(
        modifier = Modifier.noRippleClickable(onClick = onClick)
    ) {
        DebugItemRow2(label = text)(this)
    }
}

/**
 * The cache size is read and formatted once, inside remember, so it stays the same until this
 * section leaves and re-enters composition. Formatter.formatFileSize turns the byte count into a
 * short localized size string.
 */
@Composable
fun AppInstanceIdSection() {
    val appInstanceId = remember {
        mutableStateOf(Formatter.formatFileSize(AppContextHolder.appContext, CacheConfig.getTotalCacheSize()))
    }
    DebugCard {
        LimitsContent(appInstanceId)
    }
}


/**
 * Renders the prebuilt previewContent from DebugActions2 inside a standard card.
 */
@Composable
fun DebugPreview() {
    DebugCard(content = DebugActions2.previewContent)
}

/**
 * debugStatus starts at 0 and lives only while this section is composed. Content() is resolved
 * inside the with block, so it runs with the DebugItemContent instance as its receiver.
 */
@Composable
fun LogSection() {
    val debugStatus = remember { mutableStateOf(0) }
    val version = DebugLog.sessionFlag.collectAsStateWithLifecycle()

    DebugCard {
        with(DebugItemContent(version, debugStatus)) { Content() }
    }
}

/**
 * Passes the four State holders themselves rather than their values, so this function never reads
 * them and the panel decides where the reads happen.
 */
@Composable
fun FirebaseStatusSection() {
    val status = DebugLog.counter.collectAsStateWithLifecycle()
    val uuid = DebugLog.startTime.collectAsStateWithLifecycle()
    val bigDecimal = DebugLog.contextHolder.collectAsStateWithLifecycle()
    val runDebug = DebugLog.enabledFlag.collectAsStateWithLifecycle()

    DebugCard {
        CloudControlPanel(runDebug, status, uuid, bigDecimal)
    }
}

/**
 * The row keeps no state of its own, so the switch moves only when the caller passes a new checked
 * value. The click handler sits before padding, which makes the whole 70 dp row tappable.
 * ToggleCallback receives the callback together with the current checked value.
 */
@Composable
fun ToggleRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Any?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, shape = RectangleShape)
            .noRippleClickable(onClick = ToggleCallback(onCheckedChange, checked))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            style = TextStyle(
                color = Color(0xff333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // scale goes to the drawer together with the 50 by 25 dp size, and checked drives its
        // rotation parameter.
        val scale = 1.5f
        drawColoredTextAnimated(
            rotation = checked,
            modifier = Modifier.align(Alignment.CenterEnd),
            scaleZoom = scale,
            width = 50.dp,
            height = 25.dp,
            colorMiddleUpper = Color.White.value.toLong(),
            colorMiddleUnder = Color.White.value.toLong(),
            colorBorderUpper = Color(0xfffb986e).value.toLong(),
            colorBorderUnder = Color(0xff999999).value.toLong(),
            iconRadius = 10.dp
        )
    }

}

/**
 * Clip comes before background, so the white fill takes the 8 dp rounded corners even though the
 * background shape is a rectangle. Padding comes last, so the 16 dp inset sits inside the fill and
 * the caller's content is centred within it.
 */
@Composable
fun DebugCard(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, shape = RectangleShape)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) { content() }
}
