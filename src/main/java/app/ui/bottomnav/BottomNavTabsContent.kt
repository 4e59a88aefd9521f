/*
 * Lays out one weighted, clickable column per tab inside the bar's Row and marks the tab whose
 * route equals selectedRoute. Selection drives the background gradient, the icon size, the label's
 * single-line flag and the click guard, and all of them are recomputed when a change in
 * selectedRoute recomposes the row.
 */
package app.ui.bottomnav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import com.melnelia.mandalacolor.R
import app.compose.clickable.clickableItem
import app.paint.ui.drawResourceImage
import app.paint.ui.StyledText
import app.theme.ColorPaletteHolder
import app.theme.AppTypography

@Composable
internal fun RowScope.BottomNavTabsContent(
    tabs: Array<BottomNavTab>,
    selectedRoute: String?,
    navController: NavController
) {
    for ((index, tab) in tabs.withIndex()) {
        // A null selectedRoute, as before the first back stack entry, selects no tab.
        val isSelected: Boolean = selectedRoute == tab.route

        // Gradient logic
        val gradBrush: Brush = if (isSelected) {
            Brush.verticalGradient(
                listOf(Color(0xFFFFE7C2), Color(0xFFFFFFFF))
            )
        } else {
            // Two equal colors give a flat fill, so both branches yield a Brush for the same
            // background call.
            val colr: Color = ColorPaletteHolder.AppColors.colorWhite
            Brush.verticalGradient(listOf(colr, colr))
        }

        // Only the top corners of a tab are rounded
        val cutShape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.bottom_nav_bg_round),
            topEnd = dimensionResource(R.dimen.bottom_nav_bg_round)
        )

        // weight(1f, true) splits the row width evenly, so four tabs each take a quarter, and the
        // shape clips the gradient so only the top corners are rounded. Test tags use the tab's
        // position, starting at bottom_nav_tab_0.
        val navItemModifier: Modifier = Modifier
            .semantics { testTag = "bottom_nav_tab_$index" }
            .fillMaxHeight()
            .weight(1f, true)
            .background(gradBrush, cutShape)

        // Click logic
        val clickState: () -> Unit = remember(tab, selectedRoute, navController) {
            { if (selectedRoute != tab.route) navController.navigate(tab.route) }
        }

        // The remembered handler is rebuilt when tab, selectedRoute or navController changes, and
        // it ignores clicks on the tab already selected, so repeated taps push no duplicate
        // destination.
        val rowClickModifier: Modifier = navItemModifier.clickableItem(onClick = clickState)

        // Item Column Definition
        Column(
            modifier = rowClickModifier,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val iconSize: Dp
            // The selected tab's icon uses the dp_50 dimension, and the others use dp_40.
            if (selectedRoute == tab.route) {
                iconSize = dimensionResource(R.dimen.dp_50)
            } else {
                iconSize = dimensionResource(R.dimen.dp_40)
            }

            drawResourceImage(
                tab.icon, Modifier.size(iconSize),
                tab.selectedIcon, 0, selectedRoute == tab.route, false,
                0f, ContentScale.Fit
            )

            // Text Composable
            val label: String = stringResource(tab.labelRes)
            val styleSel = AppTypography.bottomNavSelectedStyle
            val style = AppTypography.bottomNavStyle

            StyledText(
                text = label, singleLine = (selectedRoute == tab.route),
                style = styleSel, disabledStyle = style
            )

            // The column arranges its children from the bottom, so this spacer lifts the icon and
            // label off the bar's lower edge.
            Spacer(Modifier.height(dimensionResource(R.dimen.bottom_nav_bg_bottom)))
        }
    }
}
