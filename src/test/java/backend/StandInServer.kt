package backend

import httpcache.ApiUrls
import org.junit.rules.ExternalResource
import java.net.URI

/** The stand-in server at the app's `server.url` setting, started for one test class (a JUnit class rule). */
class StandInServer : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(URI(ApiUrls.primary).port)
    }

    override fun after() = server.stop()
}
