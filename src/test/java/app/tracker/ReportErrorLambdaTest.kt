/*
 * Checks that ReportErrorLambda sends an error report through the API client from the app's
 * generated component. The report must reach a BackendServer on the port of the app's primary URL,
 * which records what arrives at its feedback endpoint.
 */
package app.tracker

import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import app.di.AppComponent
import backend.BackendServer
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import httpcache.ApiUrls
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

/** Error feedback: a report goes through the graph's API client to the stand-in server's stats/feedback. */
@RunWith(RobolectricTestRunner::class)
class ReportErrorLambdaTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val server = BackendServer.start(URI(ApiUrls.primary).port)

    @After
    fun stopServer() = server.stop()

    @Test
    fun aFeedbackReportReachesTheServer() = runBlocking {
        AppPreferences.setDeviceId("device-7")
        val api = (app.generatedComponent() as AppComponent).apiService()

        // ReportErrorLambda(4) yields a function of the API client, and calling that function
        // sends the report.
        ReportErrorLambda(4)(api)

        // errtype carries the 4 as a string, and userid carries the device id set above.
        assertEquals(listOf(mapOf("pkg" to "", "errtype" to "4", "userid" to "device-7")), server.feedbackReports())
    }
}
