/*
 * Shows a full-screen page headed by a TopBar whose back action calls
 * ColorDetailScreen.popBackStack(). When the title or the URL is null or empty, it shows a
 * blank-titled bar over an ErrorView on a white background. Otherwise it shows the titled bar
 * above the web page from showWebPage on a coral background.
 */
package app.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import app.paint.ui.ErrorView
import app.paint.ui.TopBar
import pelnoRia.ColorDetailScreen
import app.theme.AppColors
import androidx.compose.ui.graphics.Color

@Composable
fun ShowHeader(title: String?, url: String?) {

    // Both values are required. For example, title "Help" with url "" still takes the error
    // branch.
    if( title.isNullOrEmpty() || url.isNullOrEmpty() ){
        Column( Modifier.fillMaxSize().background(Color(AppColors.colorWhite.toULong()), RectangleShape), horizontalAlignment = Alignment.CenterHorizontally) {
            TopBar("") { ColorDetailScreen.popBackStack() }
            ErrorView( modifier = Modifier.fillMaxSize().background(Color(AppColors.colorWhite.toULong()), RectangleShape))
        }
    } else{
        Column( Modifier.fillMaxSize().background(Color(AppColors.colorCoral.toULong()), RectangleShape), horizontalAlignment = Alignment.CenterHorizontally  ) {
            TopBar(title) { ColorDetailScreen.popBackStack() }
            // weight(1f) gives the page all the height the TopBar leaves, so the web content fills
            // the rest of the column.
            Box( Modifier.fillMaxWidth().weight(1f)) {
                showWebPage(url)
            }
        }
    }

}
