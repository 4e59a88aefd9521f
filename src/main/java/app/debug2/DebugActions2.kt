package app.debug2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.debug.ServiceFactory

/**
 * Click handlers and button labels of the debug panel. The handlers run app.debug.ServiceFactory
 * (ids 16-29) or ClickAction2 (ids 0-2, 8); each label names what its button does.
 */
object DebugActions2 {
    // Ad revenue: +0.005$ banner, +0.01$ interstitial, +0.05$ rewarded
    val onClick16: () -> Unit = { ServiceFactory(16)() }
    val button16Label: @Composable RowScope.() -> Unit = PriceStep0005Label.content
    val onClickAdRevenueSecond: () -> Unit = ClickAction2(1)
    val actionButton1Label: @Composable RowScope.() -> Unit = { PlusAmountButtonLabel() }
    val onClickAdRevenueThird: () -> Unit = ClickAction2(2)
    val actionButton2Label: @Composable RowScope.() -> Unit = PriceStep005Label.content

    // Active time: +10 min, +1 h, +4 h
    val onClickActiveTimeFirst: () -> Unit = { ServiceFactory(17)() }
    val button17Label: @Composable RowScope.() -> Unit = { DebugButtonText("+ 10 Min", 14) }
    val onClickActiveTimeSecond: () -> Unit = { ServiceFactory(18)() }
    val button18Label: @Composable RowScope.() -> Unit = OneHourLabel.content
    val onClickActiveTimeThird: () -> Unit = { ServiceFactory(19)() }
    val button19Label: @Composable RowScope.() -> Unit = FourHourLabel.content

    // Pictures opened (开) and finished (完), +1 / +10
    val onClick20: () -> Unit = { ServiceFactory(20)() }
    val button20Label: @Composable RowScope.() -> Unit = OpenPlusOneLabel.content
    val onClick21: () -> Unit = { ServiceFactory(21)() }
    val button21Label: @Composable RowScope.() -> Unit = { DebugButtonText("开+10", 12) }
    val onClick22: () -> Unit = { ServiceFactory(22)() }
    val button22Label: @Composable RowScope.() -> Unit = IncrementLabel
    val onClick23: () -> Unit = { ServiceFactory(23)() }
    val button23Label: @Composable RowScope.() -> Unit = { CompleteTenButtonLabel() }

    // Rewarded (激) and interstitial (插) ads shown, +1 / +10
    val onClick24: () -> Unit = { ServiceFactory(24)() }
    val button24Label: @Composable RowScope.() -> Unit = { BoostOneButtonLabel() }
    val onClick25: () -> Unit = { ServiceFactory(25)() }
    val button25Label: @Composable RowScope.() -> Unit = BoostTenLabel.content
    val onClick26: () -> Unit = { ServiceFactory(26)() }
    val button26Label: @Composable RowScope.() -> Unit = { with(ActionLabelOne) { invoke() } }
    val onClick27: () -> Unit = { ServiceFactory(27)() }
    val button27Label: @Composable RowScope.() -> Unit = InsertPlusTenLabel.content

    // Hints used: 1, 5, 10
    val onClick28: () -> Unit = { ServiceFactory(28)() }
    val button28Label: @Composable RowScope.() -> Unit = { DebugButtonText("使用+1", 12) }
    val onClick29: () -> Unit = { ServiceFactory(29)() }
    val button29Label: @Composable RowScope.() -> Unit = UseFiveLabel.content
    val onClick0: () -> Unit = ClickAction2(0)
    val actionButton0Label: @Composable RowScope.() -> Unit = { with(ActionLabelTwo) { invoke() } }

    // Cache limit buttons of LimitsContent
    val topButtonContent: @Composable RowScope.() -> Unit = CacheLimitLabel
    val middleButtonContent: @Composable RowScope.() -> Unit = CacheLimitLabel2
    val bottomButtonContent: @Composable RowScope.() -> Unit = { DebugButtonText("图片缓存调试（重启生效）", 16) }

    /** Body of the event-test card (DebugBox). */
    val boxContent: @Composable BoxScope.() -> Unit = { DebugItemBackground(this) }

    /** Card at the top of the debug page; its body was not recovered and stays empty. */
    val previewContent: @Composable BoxScope.() -> Unit = {}
}

/** Labels of the event and FCM test buttons and fields. */
object ButtonIconHolder {
    val firstStateButtonContent: @Composable RowScope.() -> Unit = { DebugButtonText("发送500条事件", 16) }
    val secondStateButtonContent: @Composable RowScope.() -> Unit = { SendOneEventButtonLabel() }
    val plainButtonContent: @Composable RowScope.() -> Unit = FlushLabel.content
    val leftButtonContent: @Composable RowScope.() -> Unit = { CreateNotificationButtonLabel() }
    val rightButtonContent: @Composable RowScope.() -> Unit = { DebugButtonText("模拟点击通知", 16) }
    val titleFieldLabel: @Composable () -> Unit = { Text("title") }
    val bodyFieldLabel: @Composable () -> Unit = { Text("body") }
}

/** White centred button text, for the labels that have no file of their own. */
@Composable
private fun DebugButtonText(text: String, size: Int) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = TextStyle(color = Color.White, fontSize = size.sp, fontWeight = FontWeight.Normal),
    )
}
