package app.flows

/** A view model's coroutine job, run by whoever starts it. */
interface GenericCF<T> {
    suspend fun run(): T
}
