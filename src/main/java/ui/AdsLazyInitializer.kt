package ui

import android.app.Activity
import com.google.android.gms.ads.MobileAds

/** Starts the ads SDK for a screen the first time the screen asks for it. */
class AdsLazyInitializer(private val activity: Activity, private val id: Int) : () -> Unit {
    override fun invoke() {
        MobileAds.initialize(activity)
    }
}
