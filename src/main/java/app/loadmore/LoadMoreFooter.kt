/*
 * Draws the footer row under the grid from the repository's observed state. It shows a pulse
 * loader while Pending and a tappable retry message on Error, and draws nothing otherwise. Because
 * state.value is read during composition, every handleState write recomposes this footer.
 */
package app.loadmore

import com.melnelia.mandalacolor.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import app.loading.PulseLoader
import app.theme.ColorPaletteHolder
import units.dpToSp

@Composable
fun GridRepository.LoadMoreFooter(onRetryListener: () -> Unit) {

    // The row keeps the same fixed height and bottom padding in every state. The space after the
    // last grid item therefore does not jump when the loader or error appears.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.dp_160))
            .padding(bottom = dimensionResource(R.dimen.dp_70)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val loadingSize = dimensionResource(R.dimen.default_loading_size)
        val spacing = dimensionResource(R.dimen.dp_10)
        when (state.value) {
            LoadState.Pending -> {
                PulseLoader(
                    size = DpSize(loadingSize, loadingSize),
                    color = ColorPaletteHolder.AppColors.colorWarmGray,
                )

                Spacer(Modifier.height(spacing))
            }
            LoadState.Success -> {
            }
            LoadState.Error -> {
                // The whole row area is the tap target, not just the text. Through BannerWrapper
                // the tap sets the state to Pending, so the message gives way to the loader once
                // that write runs.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            onRetryListener()
                        }
                ) {
                    Text(
                        text = stringResource(R.string.error_retry),
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = Color(0xFFA53328),
                        fontSize = dpToSp(dimensionResource(R.dimen.dp_15)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        else -> {
        } }
    }
}
