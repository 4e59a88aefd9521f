/*
 * A full-width top bar holding a single back icon; tapping the icon invokes onBackClick. The bar's
 * height and the icon's size and start inset all come from dimension resources.
 */
package app.premium.subscribe

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.melnelia.mandalacolor.R
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.res.painterResource
import app.compose.clickable.noRippleClickable

@Composable
fun TopBar(onBackClick: () -> Unit) {
  // statusBarsPadding is applied before height, so the inset is added on top of the fixed bar
  // height rather than taken out of it.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .statusBarsPadding()
      .height(dimensionResource(R.dimen.top_bar_height))
  ) {
    // The click modifier comes after size, so the tappable area is only the sized icon, not the
    // start padding. The icon is marked with a button role but has no content description.
    Icon(
      painter = painterResource(
        R.drawable.icon_back
      ),
      modifier =
        Modifier
          .semantics(mergeDescendants = false) { role = Role.Button }
          .padding(
            start = dimensionResource(
              R.dimen.top_bar_icon_start
            )
          )
          .align(Alignment.CenterStart)
          .size(dimensionResource(R.dimen.top_bar_icon_size))
          .noRippleClickable { onBackClick() },
      contentDescription = null,
      tint = Color.Black
    )
  }
}
