package unnamed

/** Callback without argument: Kotlin's () -> R. */
typealias VoidCallback<R> = () -> R

/** Callback with one argument: Kotlin's (P) -> R. */
typealias BooleanCallback2<P, R> = (P) -> R
