/*
 * A box content element that shows a two-part label in one row. On the left is a fixed-width text
 * from a string resource; on the right is the given text, bold in the money font. Both use
 * timeColor, and their sizes come from dimension resources converted to sp.
 */
package app.premium.subscribe

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melnelia.mandalacolor.R
import theme.moneyTitleFamily
import theme.timeColor
import theme.timeFamily
import ui.BoxContent
import units.toSp

/**
 * stringResId is resolved to a string during composition, while text is displayed exactly as
 * passed.
 */
class PremiumSubscribeLabel(
  @StringRes val stringResId: Int,
  val text: String,
): BoxContent {

  /**
   * Runs as a BoxScope extension, so the row is placed inside the caller's Box and fills its whole
   * area.
   */
  @Composable
  override fun BoxScope.invoke() {

    // The first Text has a fixed width, so the start of the second text does not move with the
    // length of the resource string. The second Text takes the width left after the first and
    // centers its content there.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
          Text(
              modifier = Modifier.width(
                  dimensionResource(id = R.dimen.premium_subscribe_button_time_width)
              ),
              text = stringResource(id = stringResId),
              style = TextStyle(
                color = timeColor,
                fontSize = dimensionResource(
                  id = R.dimen.premium_subscribe_time_text_size
                ).toSp(),
                fontWeight = FontWeight.Light,
                fontFamily = timeFamily
              ),
              textAlign = TextAlign.Center
          )

          Text(
              modifier = Modifier.fillMaxWidth(),
              text = text,
              style = TextStyle(
                color = timeColor,
                fontSize = dimensionResource(
                  id = R.dimen.premium_subscribe_money_text_size
                ).toSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = moneyTitleFamily
              ),
              textAlign = TextAlign.Center
          )
        }
    )

  }
}
