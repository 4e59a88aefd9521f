/*
 * Builds a horizontally paged share/save area in which page 0 shows the interactive color panel
 * and higher pages show content drawn into capture controllers, with arrow icons, an indicator row
 * and transparent tap zones that flip pages. showSharePager owns the shared state: three nullable
 * flags (null until set) and a coroutine scope. It hands the flags both to dealView, which picks
 * each page's content, and to doSaveNewCanvas, which runs whenever saveCanvas.value changes.
 * doSaveNewCanvas passes the canvas to saveCanvasCallback, either at once or after polling for a
 * page's loaded flag and adding a blank bitmap.
 */
package app.colordetail

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.melnelia.mandalacolor.R
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.compose.clickable.noRippleClickable
import app.pager.indicatorRow
import androidx.compose.runtime.snapshotFlow
import app.color.model.PaletteManager
import app.colorview.ColorViewHolder
import app.replay.ReplayListener
import app.capture.CaptureController
import app.colordetail.ColorDetailPanel.render
import selnoVio.ButtonState
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 分享/保存 Pager
 */
@Composable
fun showSharePager(
   colorDetail: ColorDetail,
   pagerState: PagerState,
   paletteManager: PaletteManager?,
   colorSourceData: ColorSourceData?,
   colorView: ColorView,
   renderListener: ColorViewHolder,
   shareHandler: ReplayListener?,
   buttonState: State<ButtonState>,
   hadWaterMark: State<Boolean>,
   totalTime: State<Int>,
   dominantColor: State<Color>,
   titleColor: State<Color>,
   showRemoveWatermark: () -> Unit,
   playOrStop: () -> Unit,
   saveCanvas: MutableState<Canvas?>,
   saveCanvasCallback: (Canvas?, Bitmap?) -> Unit,
   captureControllers: List<CaptureController>,
   modifier: Modifier,
) {
   // Read on each recomposition and passed to indicatorRow as the number of indicator positions.
   val totalCount = pagerState.pageCount
   // 指示器使用的页面状态
   val infinityPageFirst = remember { derivedStateOf { pagerState.currentPage } }
   // Wrapped in derivedStateOf so that readers such as the snapshotFlow below react to changes in
   // the scroll fraction; remember has no key, so the lambda keeps the pagerState from first
   // composition.
   val infinityPageSecond = remember { derivedStateOf { pagerState.currentPageOffsetFraction } }
   val scope = rememberCoroutineScope()
   // These three flags start as null; dealView receives them next to doSaveNewCanvas, which only
   // checks for true, so null and false are treated the same there.
   val showWaterMark = remember { mutableStateOf<Boolean?>(null) }
   val doLoadedPrimary = remember { mutableStateOf<Boolean?>(null) }
   val doLoadedSecond = remember { mutableStateOf<Boolean?>(null) }
   // Keyed on saveCanvas.value, so each new value cancels a pending run, even one still polling,
   // and starts a fresh one; the first composition also runs it with the initial value.
   LaunchedEffect(saveCanvas.value) {
      doSaveNewCanvas(
         saveCanvas,
         pagerState,
         showWaterMark,
         saveCanvasCallback,
         doLoadedPrimary,
         doLoadedSecond
      )
   }
   // Children of this Box stack in order, so the Spacers added last lie above the arrows and the
   // pager and receive taps in the side regions first.
   Box(modifier.fillMaxWidth().height(dimensionResource(id = R.dimen.share_or_save_pager_height))) {
      // The left arrow is hidden on page 0 because there is no previous page.
      if (pagerState.currentPage != 0) Image(//上一页按钮
         painter = painterResource(R.drawable.icon_share_left),
         contentDescription = null,
         modifier = Modifier.align(Alignment.CenterStart)
            .size(
               dimensionResource(id = R.dimen.share_or_save_pager_next_width),
               dimensionResource(id = R.dimen.share_or_save_pager_next_height)
            )
      )
      // With pageCount 4, the right arrow shows on pages 0 to 2 and is hidden on page 3.
      if (pagerState.currentPage != pagerState.pageCount - 1) Image(
         painter = painterResource(R.drawable.icon_share_right),
         contentDescription = null,
         modifier = Modifier.align(Alignment.CenterEnd)
            .size(
               dimensionResource(id = R.dimen.share_or_save_pager_next_width),
               dimensionResource(id = R.dimen.share_or_save_pager_next_height)
            )
      )
      Column(
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         // Each page index is handed to dealView, which selects that page's content.
         HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().height(dimensionResource(id = R.dimen.share_or_save_pager_content_height)),
            pageContent = { page ->
               dealView(colorDetail, page, colorSourceData, paletteManager, colorView, renderListener, shareHandler, buttonState, hadWaterMark, showRemoveWatermark,playOrStop, totalTime, dominantColor, titleColor, showWaterMark, doLoadedPrimary, doLoadedSecond, captureControllers)
            }
         )
         // Receives the page count, then a flow of the offset fraction and a flow of the current
         // page, with enabled = false.
         indicatorRow(
            totalCount,
            snapshotFlow { infinityPageSecond.value },
            snapshotFlow { infinityPageFirst.value },
            Modifier.padding(top = dimensionResource(id = R.dimen.share_or_save_pager_indicator_top)),
            dimensionResource(id = R.dimen.share_or_save_pager_indicator_margin).value,
            enabled = false
         )
      }
      // 左右两侧透明的点击区域，用于翻页
      if (pagerState.currentPage != 0) {
         // Same alignment and size as the left arrow, so this invisible area sits exactly over the
         // icon; a tap passes 0, meaning previous page.
         Spacer(
            modifier = Modifier.align(Alignment.CenterStart).size(
               dimensionResource(id = R.dimen.share_or_save_pager_next_width),
               dimensionResource(id = R.dimen.share_or_save_pager_next_height)
            ).noRippleClickable { ColoredTextRecompose(scope, pagerState, 0) }
         )
      }
      // Only added off the last page, so a tap here always has a next page to reach.
      if (pagerState.currentPage != pagerState.pageCount - 1) {
         Spacer(
            modifier = Modifier.align(Alignment.CenterEnd).size(
               dimensionResource(id = R.dimen.share_or_save_pager_next_width),
               dimensionResource(id = R.dimen.share_or_save_pager_next_height)
            ).noRippleClickable { ColoredTextRecompose(scope, pagerState, 1)
            }
         )
      }
   }
}

/**
 *  待保存的图片
 */
private suspend fun doSaveNewCanvas(
   saveCanvas: MutableState<Canvas?>,
   pagerState: PagerState,
   showWatermark: MutableState<Boolean?>,
   //保存图片
   saveCanvasCallback: (Canvas?, Bitmap?) -> Unit,
   isLoadSecond: MutableState<Boolean?>,
   isLoadPrimary: MutableState<Boolean?>
) {
   // When no canvas is waiting, the callback is still invoked with (null, null) before returning,
   // so it is also told about a cleared or initial null value.
   val saveCanvasTemp = saveCanvas.value ?:saveCanvasCallback(null,null).let { return }
   // Unless the watermark flag is true, the canvas is handed back at once with no bitmap.
   if (showWatermark.value != true) saveCanvasCallback.invoke(saveCanvasTemp,null)
   else {
      // Polls every 100 ms; it exits only on page 0 or page 1 once the matching flag is true, and
      // on any other page it waits until LaunchedEffect cancels it at the delay.
      while (true) {
         // The fifth argument is bound to isLoadSecond, and at the call site that argument is
         // doLoadedPrimary, so positions rather than names decide which flag is read.
         if (pagerState.currentPage == 0 && isLoadSecond.value == true) break//如果进来的是普通位置 但是secondBitmap已经加载好了 可以直接显示
         if (pagerState.currentPage == 1 && isLoadPrimary.value == true) break// 同理
         delay(100)
      }
      // No suspension follows the loop, so the page and flag tested here are the ones that ended
      // it.
      val bitmap = if (pagerState.currentPage == 0) {
         // The bitmap is blank and matches the canvas size; at ARGB_8888, four bytes per pixel, a
         // 1080 by 1920 canvas needs about 8.3 MB.
         if (isLoadSecond.value==null) null else Bitmap.createBitmap(
            saveCanvasTemp.width,
            saveCanvasTemp.height,
            Bitmap.Config.ARGB_8888
         )
      }
      else {
         if (isLoadPrimary.value==null) null else Bitmap.createBitmap(
            saveCanvasTemp.width,
            saveCanvasTemp.height,
            Bitmap.Config.ARGB_8888
         )
      }
      // Receives the same canvas plus the new blank bitmap.
      saveCanvasCallback.invoke(saveCanvasTemp,bitmap)
   }
}

/**
 * Chooses each pager page's content from its index and gives each captured page a fixed
 * CaptureController slot.
 */
@Composable
private fun dealView(
   colorDetail: ColorDetail,
   page: Int,
   colorSourceData: ColorSourceData?,
   paletteManager: PaletteManager?,
   colorView: ColorView,
   renderListener: ColorViewHolder,
   shareHandler: ReplayListener?,
   buttonState: State<ButtonState>,
   hadWaterMark: State<Boolean>,
   showRemoveWatermark: () -> Unit,
   playOrStop: () -> Unit,
   totalTime: State<Int>,
   dominantColor: State<Color>,
   titleColor: State<Color>,
   showWaterMark: MutableState<Boolean?>,
   isLoadPrimary: MutableState<Boolean?>,
   isLoadSecond: MutableState<Boolean?>,
   captureControllers: List<CaptureController>,
) {
   // Pages 1 to 3 are the picture frames 2 to 4, each drawn into its own capture controller.
   if (page == 1) {
      // Uses the render extension imported from ColorDetailPanel, with the first capture
      // controller.
      colorDetail.render(
         hadWaterMark,
         totalTime,
         dominantColor,
         titleColor,
         showRemoveWatermark,
         captureControllers[0]
      )
   } else if (page == 2) {
      // Page 2 draws the watermark panel into the second capture controller.
      drawWatermarkPanel(colorDetail, hadWaterMark, showRemoveWatermark, captureControllers[1])
   } else if (page != 0) {
      // Every index above 2 ends up here and uses the third controller, so the list must hold at
      // least three entries before such a page is composed.
      ShareSaveSection.ShareSaveContent(colorDetail, hadWaterMark, showRemoveWatermark, captureControllers[2])
   } else {
      // Page 0 is the interactive panel; it takes the color view, share handler and play control,
      // and no capture controller.
      ColorDetailPanel(
         colorDetail = colorDetail,
         colorSource = colorSourceData,
         paletteManager = paletteManager,
         colorView = colorView,
         renderListener = renderListener,
         shareHandler = shareHandler,
         buttonState = buttonState,
         hadWaterMark = hadWaterMark,
         showRemoveWatermark = showRemoveWatermark,
         playOrStop = playOrStop
      )
   }
}

/**
 * 上一页/下一页的点击翻页
 */
private fun ColoredTextRecompose(
   scope: CoroutineScope,
   pagerState: PagerState,
   downOrUp: Int
) {
   // The target is computed from currentPage at tap time, so tapping right on page 2 animates to
   // page 3; 0 goes back one page and any other value goes forward one, and the job runs in the
   // composable's scope.
   scope.launch { if(downOrUp==0) pagerState.animateScrollToPage(pagerState.currentPage - 1) else pagerState.animateScrollToPage(pagerState.currentPage + 1) }
}
