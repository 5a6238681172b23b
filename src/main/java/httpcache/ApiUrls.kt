package httpcache

/**
 * The base addresses of the app's server and of its push relay, read from the setting `server.url`
 * (a system property, e.g. `-Dserver.url=http://127.0.0.1:8080/`); the push relay answers on the same server.
 */
object ApiUrls {
    val primary: String
        get() = System.getProperty("server.url") ?: throw IllegalStateException("The setting server.url is not set")

    val secondary: String
        get() = primary
}
