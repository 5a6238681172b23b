package ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The app's base screen: its layout, then the consent request, then the start-up checks. */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutResId(): Int

    open fun initConsent() {}

    open fun runStartupChecks() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initConsent()
        runStartupChecks()
    }
}
