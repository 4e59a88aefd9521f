package app.daily.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.theme.ColorPaletteHolder
import com.melnelia.mandalacolor.R

/**
 * Top bar of the Daily tab: the tab's title centred where the other tabs place their title image
 * (My Gallery's SettingItem: 55 dp from the top). The original bar is not in the tree.
 */
@Composable
fun DailyTopBar() {
    Box(Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.dp_55))) {
        Text(
            text = stringResource(R.string.daily),
            style = ColorPaletteHolder.AppTypography.titleStyle,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
