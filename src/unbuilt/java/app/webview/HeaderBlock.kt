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

import app.paint.ui.ErrorPlaceholder
import app.paint.ui.TopBar
import app.settings.InitProvider
import app.theme.ColorPaletteHolder

@Composable
fun showHeader(title: String?, url: String?) {

    // Both title and url must be non-empty to load a page; otherwise only the error content is
    // shown under a blank title.
    if( title.isNullOrEmpty() || url.isNullOrEmpty() ){
        Column( Modifier.fillMaxSize().background(ColorPaletteHolder.AppColors.colorWhite, RectangleShape), horizontalAlignment = Alignment.CenterHorizontally) {
            TopBar("", InitProvider())
            ErrorPlaceholder.ErrorContent( modifier = Modifier.fillMaxSize().background(ColorPaletteHolder.AppColors.colorWhite, RectangleShape))
        }
    } else{
        Column( Modifier.fillMaxSize().background(ColorPaletteHolder.AppColors.colorCoral, RectangleShape), horizontalAlignment = Alignment.CenterHorizontally  ) {
            TopBar(title, InitProvider())
            // weight(1f) gives the page all the height left below TopBar, so the top bar is never
            // pushed off screen.
            Box( Modifier.fillMaxWidth().weight(1f)) {
                showWebPage(url)
            }
        }
    }

}
