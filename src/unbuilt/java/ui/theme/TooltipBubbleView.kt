/*
 * Inflates a tooltip bubble layout into a FrameLayout and keeps references to its two pointers,
 * body frame and close button so they can be reached without further lookups.
 */
package ui.theme

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.facebook.login.IlILI1li_2
import com.facebook.login.iILlIl1IilI1i_2

class TooltipBubbleView(owner: RippleContent, context: Context) : FrameLayout(context) {
    val topPointer: ImageView
    val bottomPointer: ImageView
    val bodyFrame: View
    val closeButton: ImageView

    /**
     * Inflation has to come first because each findViewById searches the views it adds.
     */
    init {
        LayoutInflater.from(context).inflate(IlILI1li_2.com_facebook_tooltip_bubble, this)
        topPointer = findViewById(iILlIl1IilI1i_2.com_facebook_tooltip_bubble_view_top_pointer)
        bottomPointer = findViewById(iILlIl1IilI1i_2.com_facebook_tooltip_bubble_view_bottom_pointer)
        bodyFrame = findViewById(iILlIl1IilI1i_2.com_facebook_body_frame)
        closeButton = findViewById(iILlIl1IilI1i_2.com_facebook_button_xout)
    }
}
