/*
 * Semantics block for the mute button that calls two semantics setters on the receiver, each with
 * the same "mute_button" string.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.iILLIILii
import androidx.compose.ui.semantics.IiiiiI1li

internal class MuteButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.iILLIILii("mute_button")
        receiver.IiiiiI1li("mute_button")
    }
}
