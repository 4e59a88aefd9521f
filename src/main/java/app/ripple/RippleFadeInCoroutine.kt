package app.ripple

suspend fun RippleNode.rippleFadeIn(fadeDurationMillis: Long) {
    // Snapping first makes every press restart from 1 instead of from mid-animation.
    alphaAnimatable.snapTo(1f) // start from full size
    alphaAnimatable.animateTo(targetAlpha) // animate to the pressed value
}
