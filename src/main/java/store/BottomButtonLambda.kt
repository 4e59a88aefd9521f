package store

/** Data object held by a MultiValueMap created with the kind-only constructor (kind 4). */
class BottomButtonLambda
