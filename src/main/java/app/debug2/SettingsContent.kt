/*
 * Draws a full-screen white ad test screen: a top bar, then a padded column of four stacked
 * buttons, with a banner that can appear at the bottom. The top bar and first two buttons get
 * ClickAction2 handlers built with different integers. The last two buttons get
 * SettingsActionFunction handlers that share the remembered button1 state, and that flag alone
 * decides whether BannerAdView is drawn.
 */
package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.paint.ui.TopBar
import app.settings2.SettingsActionFunction
import app.theme.AppColors
import androidx.compose.ui.graphics.Color

/**
 * 广告测试界面的Composable内容
 *
 * 包含顶栏、测试按钮，以及由按钮切换显示的组件
 */
@Composable
fun SettingsContent() {
    // 填充整个屏幕的背景Box
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppColors.colorWhite.toULong()), RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // 控制底部组件是否显示
        val button1 = remember { mutableStateOf(false) }
        // The banner is a sibling of this column inside the Box, so it is laid over the buttons
        // rather than pushing them.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 顶栏
            TopBar(
                "广告测试",
                remember { ClickAction2(3) },
            )
            // 功能区域
            Column(
                Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 广告测试按钮列表
                Spacer(Modifier.height(12.dp))
                // Each handler is wrapped in remember so one instance survives recomposition
                // instead of being rebuilt on every pass.
                Button(onClick = remember { ClickAction2(4) }, content = InterstitialAdLabel)
                Spacer(Modifier.height(5.dp))
                Button(onClick = remember { ClickAction2(5) }, content = RewardAdLabel)
                Spacer(Modifier.height(5.dp))
                // Both banner buttons pass the button1 holder itself, not its current value,
                // giving the handler access to the flag that gates the banner.
                Button(onClick = remember { SettingsActionFunction(button1, 17) }, content = BannerAdLabel)
                Spacer(Modifier.height(5.dp))
                Button(onClick = remember { SettingsActionFunction(button1, 18) }, content = AdMobBannerLabel)
            }
        }
        // 状态为真时显示该组件
        if (button1.value) {
            // Reading button1.value here makes this content recompose when the flag changes; the
            // Box scope's align pins the banner to bottom center.
            BannerAdView(
                Modifier.align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 3.dp),
            )
        }
    }
}
