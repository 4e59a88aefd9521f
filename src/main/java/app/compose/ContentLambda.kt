package app.compose

/**
 * A composable lambda's compiled block of one parameter: (receiver, composer, changed flags), the type
 * that `ComposableLambdaImpl` invokes (`app/tips/GiftDialogContent.kt`). Written from its callers.
 */
typealias ContentLambda = (Any?, Any?, Any?) -> Any?
