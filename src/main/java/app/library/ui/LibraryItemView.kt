/*
 * Renders one library card: a clickable, shadowed, rounded ivory box that holds the item's
 * coloured painting, an optional badge and a progress indicator. A tap passes the same LibraryData
 * and ColorSourceData back through onClickItem. drawColorPaint draws the painting from libraryData
 * and colorSource and receives visibleRect as its rect. The badge is chosen by
 * colorBean.cornerMarker. The progress area shows the finished icon first, and shows a percentage
 * only for unfinished items with positive progress.
 */
package app.library.ui

import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.melnelia.mandalacolor.R
import app.compose.clickable.ButtonScale
import app.compose.clickable.ClickModifiers
import app.paint.ui.drawColorPaint
import app.paint.ui.ImageBoxComposables.drawImageBox
import androidx.compose.ui.res.painterResource
import app.theme.ColorPaletteHolder
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.LibraryData

/**
 * 标准模板展示 */
@Composable
fun Content(
  libraryData: LibraryData,
  colorSource: ColorSourceData,
  visibleRect:Rect,
  modifier: Modifier = Modifier,
  onClickItem: ((LibraryData, ColorSourceData) -> Unit),
){

  // The box content and every badge image use this alignment, so badges appear centred over the
  // painting rather than in a corner.
  val alignment = Alignment.Center
  // Both the finished icon and the percentage box sit at the bottom end, drawn over the painting
  // because they come later in the Box.
  val progressAlignment = Alignment.BottomEnd

  // Modifier order matters here. The click modifier comes first, so the outer margin is tappable
  // too. Padding comes before shadow, which leaves the margin outside the card, and shadow comes
  // before clip so the clip does not cut off the shadow. aspectRatio takes width over height, so a
  // wallpaper item with 360dp of width gets 360 / 0.5625 = 640dp of height, and any other item is
  // square. The final padding insets the painting inside the ivory background.
  Box(
    modifier = modifier
      .then(ClickModifiers.scaleClickable(
        Modifier,
        ButtonScale.ScaleSmall,
        500L,
        true,
        onClick = {
          onClickItem(libraryData, colorSource)
        }
      ))
      .padding(
        start = dimensionResource(R.dimen.paint_item_margin_horizontal),
        end = dimensionResource(R.dimen.paint_item_margin_horizontal),
        bottom = dimensionResource(R.dimen.paint_item_margin_vertical)
      )
      .shadow(elevation = dimensionResource(R.dimen.paint_item_elevation),
        shape =  RoundedCornerShape(dimensionResource(R.dimen.paint_item_round)))
      .fillMaxWidth()
      .aspectRatio(
        ratio = if (libraryData.isWallPaperSize) 0.5625f else 1.0f
      )
      .clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_round)))
      .background(ColorPaletteHolder.AppColors.colorIvory)
      .padding(dimensionResource(R.dimen.paint_item_padding)),
    contentAlignment = alignment
  ) {
    //绘制颜色部分
    drawColorPaint(
      colorDetail = libraryData,
      modifier = Modifier
        .semantics { testTag = "paint_item_image" }
        .fillMaxSize()
        .clip(
          RoundedCornerShape(dimensionResource(R.dimen.paint_item_border_round))
        )
        .border(
          width = dimensionResource(R.dimen.paint_item_border),
          color = Color(0xFF555555),
          shape = RoundedCornerShape(dimensionResource(R.dimen.paint_item_border_round))
        ),
      data = colorSource,
      showBorder = true,
      rect = visibleRect
    )
    //绘制角标部分
    when(libraryData.colorBean.cornerMarker){
      //NEW
      0 ->{
        // Marker 0 shows the new badge. Each badge case has its own size dimens and is stretched
        // to them with FillBounds. Any marker other than 0, 5, 1 or 7 draws no badge.
        Image(
          painter = painterResource(R.drawable.icon_new),//连接本地图片文件
          contentDescription = null,
          modifier =  Modifier.semantics { testTag = "paint_item_new" }.size(
            width = dimensionResource(R.dimen.paint_item_new_width),
            height = dimensionResource(R.dimen.paint_item_new_height)
          ).align(alignment),
          contentScale = ContentScale.FillBounds
        )
      }
      //HOT
      5 ->{
        // Marker 5 shows the hot badge, centred like the others.
        Image(
          painter = painterResource(R.drawable.icon_hot),//连接本地图片文件
          contentDescription = null,
          modifier =  Modifier.semantics { testTag = "paint_item_hot" }.size(
            width = dimensionResource(R.dimen.paint_item_hot_width),
            height = dimensionResource(R.dimen.paint_item_hot_height)
          ).align(alignment),
          contentScale = ContentScale.FillBounds
        )
      }
      //SPECIAL
      1 ->{
        // Marker 1 shows the special badge. The cases are checked by value, not in numeric order,
        // so their order here has no effect.
        Image(
          painter = painterResource(R.drawable.icon_special),//连接本地图片文件
          contentDescription = null,
          modifier =  Modifier.semantics { testTag = "paint_item_special" }.size(
            width = dimensionResource(R.dimen.paint_item_special_width),
            height = dimensionResource(R.dimen.paint_item_special_height)
          ).align(alignment),
          contentScale = ContentScale.FillBounds
        )
      }
      //CHRISTMAS
      7 ->{
        // Marker 7 shows the christmas badge. No badge case adds a contentDescription, so screen
        // readers skip these images.
        Image(
          painter = painterResource(R.drawable.icon_christmas),//连接本地图片文件
          contentDescription = null,
          modifier =  Modifier.semantics { testTag = "paint_item_christmas" }.size(
            width = dimensionResource(R.dimen.paint_item_christmas_width),
            height = dimensionResource(R.dimen.paint_item_christmas_height)
          ).align(alignment),
          contentScale = ContentScale.FillBounds
        )
      }

      else ->{
        //none
      }
    }
    //绘制进度
    if(libraryData.colorAttribute.finished){
      // A finished item always gets this icon, whatever its progress value. No contentScale is
      // given here, unlike the badges, so the icon is not forced to FillBounds.
      Image(
        painter = painterResource(R.drawable.icon_progress_complete),//连接本地图片文件
        contentDescription = null,
        modifier =  Modifier.semantics { testTag = "paint_item_finished" }
          .align(progressAlignment)
          .size(
            width = dimensionResource(R.dimen.paint_item_finished_width),
            height = dimensionResource(R.dimen.paint_item_finished_height)
          )
      )
    }else{
      // An unfinished item with progress 0 or below shows no progress indicator at all.
      if(libraryData.colorAttribute.progress > 0){
          // The label prints the raw number with a percent sign, so progress 42 shows "42%". No
          // value is clamped, so anything above 100 is printed as it is.
          drawImageBox(
            R.drawable.icon_progress,
            modifier = Modifier.align(progressAlignment)
              .size(
                width = dimensionResource(R.dimen.paint_item_progress_width),
                height = dimensionResource(R.dimen.paint_item_progress_height)
              ),
            alignment = null,
            content = {
              BasicText(text = "${libraryData.colorAttribute.progress}%")
            }
          )
       }else{
        //none
      }
    }



  }
}
