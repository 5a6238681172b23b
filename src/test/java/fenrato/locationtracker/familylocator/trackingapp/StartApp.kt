/*
 * Starts the app as Android would under Robolectric, with a local BackendServer running. It takes
 * the launcher intent and builds SplashActivity with it. When set-up stops early, it still routes
 * onward and builds whichever activity the splash started. Each screen goes through show, which
 * prints the texts gathered from its views and draws it into a 1080 × 1920 PNG. Failures during
 * set-up are printed rather than thrown, so the run reaches both screens.
 */
package fenrato.locationtracker.familylocator.trackingapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import backend.BackendServer
import fenrato.locationtracker.familylocator.trackingapp.activity.SplashActivity
import httpcache.ApiUrls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ui.RouteEvent
import java.io.File
import java.net.URI

/**
 * The app's start (README): Android's way under Robolectric, with the stand-in server running. MyApp starts,
 * then the launcher activity; the integrity check stops it there, so the screen behind the check is then
 * opened directly. Each screen's text is printed and a PNG of it saved under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The server listens on ApiUrls.primary's port. The finally block stops it even when a
        // step throws.
        val server = BackendServer.start(URI(ApiUrls.primary).port)
        try {
            val app: MyApp = ApplicationProvider.getApplicationContext()
            println("MyApp started; the app's server is ${ApiUrls.primary}")

            // The manifest's launcher intent. Its class is only printed; SplashActivity is the one
            // built with this intent.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            println("Launcher activity: ${launch.component!!.className}")
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launch)
            try {
                // setup() runs create, start and resume. A SecurityException is printed, and the
                // run continues with the activity as far as it got.
                splash.setup()
            } catch (e: SecurityException) {
                println("The start stopped at the integrity check: ${e.message}")
            }
            show("splash", splash.get().window.decorView)

            // Behind the check: the route for this user, as the start sets it, with the router the graph injected.
            val activity = splash.get()
            // A blank userId sends the GUIDE route before openNextScreen. Otherwise the route is
            // left as the start set it.
            if (AppPreferences.userId.isBlank()) activity.mainRouter.navigate(RouteEvent(RouteEvent.GUIDE))
            activity.openNextScreen()
            // The shadow records the intent that openNextScreen started, instead of launching it.
            val next: Intent = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
            println("Next screen: ${next.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            try {
                // Any exception during set-up is printed, and the screen is still drawn as far as
                // it got.
                screen.setup()
            } catch (e: Exception) {
                println("It stops at: $e")
            }
            // The PNG is named after the class's simple name, so a.b.MainActivity gives
            // MainActivity.png.
            show(next.component!!.shortClassName.substringAfterLast('.'), screen.get().window.decorView)
        } finally {
            server.stop()
        }
    }

    /**
     * Measures and lays the view out at exactly 1080 × 1920 before drawing, so every screen is
     * drawn at the same fixed size.
     */
    private fun show(name: String, view: View) {
        println("Screen '$name' shows: " + texts(view).joinToString(" | "))
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").absoluteFile
        // target/screens is resolved against the working directory and created if it is missing.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored for it.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $file")
    }

    /**
     * Collects texts depth-first, in child order. TextView is checked first, so subclasses such as
     * Button count as text, while other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
