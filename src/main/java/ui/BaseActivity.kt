package ui

import android.os.Bundle
import app.di.EntryPointActivity

/** The app's base screen: its layout, then the consent request, then the start-up checks. */
abstract class BaseActivity : EntryPointActivity() {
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
