package app.flows

// Request errors are ignored.
internal val MainVmPushErrorHandler: (Throwable) -> Unit = {
}
