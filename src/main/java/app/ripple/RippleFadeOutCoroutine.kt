package app.ripple

suspend fun RippleNode.rippleFadeOut() {
    // When rippleJob is null, this call does not wait.
    rippleJob?.join() // let the press animation finish first
    alphaAnimatable.animateTo(1f) // back to full size
}
