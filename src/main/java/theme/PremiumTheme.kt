package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.theme.AppTypography

// The store's plan rows (app/premium/subscribe/PremiumSubscribeLabel.kt): their colour and fonts, which the
// tree names and nowhere holds.

/** Colour of a plan's period and price. */
val timeColor = Color(0xFF5A3E2B)

/** Font of a plan's period. */
val timeFamily: FontFamily = AppTypography.rubikFontFamily

/** Font of a plan's price. */
val moneyTitleFamily: FontFamily = AppTypography.dinFontFamily
