package flows

import app.api.ApiService

/** What the request helper needs of a view model: the API, and a place to report a failed request. */
interface Requester {
    fun api(): ApiService

    fun reportError(tag: String, error: Throwable)
}
