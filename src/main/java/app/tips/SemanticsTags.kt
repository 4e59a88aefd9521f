package app.tips

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// 定义语义
object SemanticsTags {
    // 定义宝箱领取外显按钮标签
    val treasureBoxRewardTag: SemanticsPropertyReceiver.() -> Unit = {
        testTag = "treasure_box_reward"
    }

    // 定义宝箱取消外显按钮标签
    val treasureBoxCancelTag: SemanticsPropertyReceiver.() -> Unit = {
        testTag = "treasure_box_cancel"
    }

    // 定义页面退出外显按钮标签
    val pageExitTag: SemanticsPropertyReceiver.() -> Unit = {
        testTag = "page_exit_button"
    }

    // 线性进度条样式 A
    val linearIndicatorStyleA: DrawScope.() -> Unit = { }

    // 线性进度条样式 B
    val linearIndicatorStyleB: DrawScope.() -> Unit = { }

    // 进度条宝箱标签
    val linearIndicatorStyleC: SemanticsPropertyReceiver.() -> Unit = {
        testTag = "progress_treasure_box"
    }
}
