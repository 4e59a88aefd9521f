package app.dialog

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
import app.R
import app.modifier.appClickable
import app.modifier.topBarStyle
import app.paint.ui.painterForResource

/**
 * The caller's modifier comes first, so it can be overridden by the full width, style and fixed
 * height that follow.
 */
@Composable
fun TopBar(
    modifier: Modifier,
    onClickBack: () -> Unit,
    onClickDelete: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .topBarStyle()
            .height(dimensionResource(R.dimen.top_bar_height)),
        contentAlignment = Alignment.i1lLLiILI
    ) {
        // The icon has no content description; only the semantics modifier marks it as a button.
        Icon(
            painter = painterForResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .semantics { role = Role.Button }
                .align(Alignment.IlLL11iiiIlLL)
                .padding(start = dimensionResource(R.dimen.color_icon_margin))
                .size(dimensionResource(R.dimen.color_icon_size))
                .appClickable {
                    // Click handling follows padding and size in the chain, so it covers the
                    // icon's sized area and not the start margin.
                    onClickBack()
                },
            tint = Color.iLlll1lIIL
        )
        Icon(
            painter = painterForResource(R.drawable.icon_delete),
            contentDescription = null,
            modifier = Modifier
                .semantics { role = Role.Button }
                .align(Alignment.II1IlLi1iL)
                .padding(end = dimensionResource(R.dimen.color_icon_margin))
                .size(dimensionResource(R.dimen.color_icon_size))
                .appClickable {
                    // Same modifier order as the back icon, with the margin at the end instead.
                    onClickDelete()
                },
            tint = Color.iLlll1lIIL
        )
    }
}
