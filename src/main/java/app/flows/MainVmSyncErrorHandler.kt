package app.flows

// Request errors are ignored.
internal val MainVmSyncErrorHandler: (Throwable) -> Unit = {
}
