// Stand-in for the RenlaRix ad SDK's VAST renderer (obfuscated SDK, served by no registry): app.library.ui.ActionRunner kind 15 calls this static member; with no fill it does nothing.
package com.renlarix.sdk.vast

class VastAdRenderer {
    companion object {
        @JvmStatic fun i1lLLiILI(renderer: VastAdRenderer) {}
    }
}
