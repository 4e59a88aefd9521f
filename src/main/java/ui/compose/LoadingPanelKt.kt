/*
 * Wraps LoadingBox with default slots: a centred pulse indicator while loading, and the same retry
 * button for both the Retry and Error statuses. Each button only sets the status back to Loading,
 * which makes LoadingBox run onRetry again. The empty slot has no default. The default lambdas
 * capture state and contentPadding from the same call, so they follow whatever values the caller
 * passed in.
 */
package ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize
import com.melnelia.mandalacolor.R
import app.paint.ui.IndexedButtonDefault
import app.loading.PulseLoader.renderPulse
import app.theme.ColorPaletteHolder.AppColors

/**
 * Each default slot pads by contentPadding and then by the shared bottom dimension before
 * centring, so the item sits off centre by half the difference between its top and bottom insets.
 * For example, with empty contentPadding and a bottom dimension of 40dp, the item sits 20dp above
 * the centre. Passing null for a slot renders nothing for that status, whereas leaving the
 * argument out keeps the default.
 */
@Composable
fun LoadingPanel(
    modifier: Modifier = Modifier,
    state: LoadingState,
    onRetry: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
    loadingContent: (@Composable BoxScope.() -> Unit)? = {
        val loadingSize = dimensionResource(R.dimen.default_loading_size)
        val loadingBottom = dimensionResource(R.dimen.default_loading_bottom)
        renderPulse(
            modifier = Modifier
                .padding(contentPadding)
                .padding(bottom = loadingBottom)
                .align(Alignment.Center),
            size = DpSize(loadingSize, loadingSize),
            color = AppColors.colorWarmGray,
        )
    },
    retryContent: (@Composable BoxScope.() -> Unit)? = {
        val loadingBottom = dimensionResource(R.dimen.default_loading_bottom)
        IndexedButtonDefault(
            onClick = {
                state.status.value = PageEvent.Loading
            },
            modifier = Modifier
                .padding(contentPadding)
                .padding(bottom = loadingBottom)
                .align(Alignment.Center)
                .size(
                    width = dimensionResource(R.dimen.retry_button_width),
                    height = dimensionResource(R.dimen.retry_button_height)
                ),
            index = R.string.retry,
            animationDuration = 500L
        )
    },
    errorContent: (@Composable BoxScope.() -> Unit)? = {
        val loadingBottom = dimensionResource(R.dimen.default_loading_bottom)
        IndexedButtonDefault(
            onClick = {
                state.status.value = PageEvent.Loading
            },
            modifier = Modifier
                .padding(contentPadding)
                .padding(bottom = loadingBottom)
                .align(Alignment.Center)
                .size(
                    width = dimensionResource(R.dimen.retry_button_width),
                    height = dimensionResource(R.dimen.retry_button_height)
                ),
            index = R.string.retry,
            animationDuration = 500L
        )
    },
    emptyContent: (@Composable BoxScope.() -> Unit)? = null,
    contentComponentBlock: @Composable BoxScope.() -> Unit
) {
    // onRetry also serves as the initial load and runs once each time the state enters Loading.
    // fillMaxSize lets Alignment.Center centre the slots in the whole area.
    LoadingBox(
        modifier = modifier.fillMaxSize(),
        state = state,
        loading = onRetry,
        errorContent = errorContent,
        loadingContent = loadingContent,
        retryContent = retryContent,
        emptyContent = emptyContent,
        contentComponentBlock = contentComponentBlock
    )
}
