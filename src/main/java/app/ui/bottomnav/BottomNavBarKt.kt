/*
 * Draws a bottom navigation bar that highlights the tab matching the NavController's current
 * destination. BottomNavBar turns the back stack flow into a selected route and hands it, with the
 * tabs and controller, to BottomNavTabsContent inside BottomBarSurface. BottomBarSurface stacks a
 * shadowed background strip under a bottom-aligned Row that holds the tab content.
 */
package app.ui.bottomnav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import com.melnelia.mandalacolor.R
import app.theme.ColorPaletteHolder

@Composable
fun BottomBarSurface(
    height: Dp,
    modifier: Modifier = Modifier,
    color: Color = ColorPaletteHolder.AppColors.colorWhite,
    elevation: Dp = NavigationBarDefaults.Elevation,
    shape: Shape = RectangleShape,
    content: @Composable RowScope.() -> Unit
) {
    // Box draws its children in order, so the bottom-pinned shadow strip sits beneath the Row of
    // tabs, and the strip's height is set apart from the bar height.
    Box(modifier.fillMaxWidth().height(height)) {
        // Shadowed background strip behind the tabs
        Spacer(
            Modifier
                .align(Alignment.BottomCenter)
                .shadow(elevation, shape)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.bottom_nav_bg_height))
                .background(color)
        )
        // Bottom alignment keeps the tabs flush with the strip, and selectableGroup marks the row
        // as one selection group for accessibility.
        Row(
            modifier = Modifier.fillMaxSize().selectableGroup(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Bottom
        ) {
            content()
        }
    }
}

@Composable
fun BottomNavBar(
    navController: NavController,
    tabs: Array<BottomNavTab>
) {
    // This stays null until the flow's first emission, so no tab is selected then; each new back
    // stack entry recomposes the bar with the new route.
    val stateHot = navController.currentBackStackEntryFlow.collectAsState(initial = null).value
    val selectedRoute = stateHot?.destination?.route

    BottomBarSurface(
        height = dimensionResource(R.dimen.bottom_nav_height),
        content = {
            BottomNavTabsContent(
                tabs,
                selectedRoute,
                navController
            )
        }
    )
}
