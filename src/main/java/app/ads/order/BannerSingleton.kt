/*
 * Hands out one lazily created BannerSingleton through a synchronized getter, so concurrent first
 * calls build a single instance.
 */
package app.ads.order

import android.app.Activity
import com.google.gson.internal.q_2

class BannerSingleton : q_2() {

    fun checkActivity(activity: Activity) {
        // Nothing to check beyond the non-null parameter.
    }

    companion object {
        private var instance: BannerSingleton? = null

        @Synchronized
        fun getInstance(): BannerSingleton {
            // Created on first request and reused afterwards.
            if (instance == null) {
                instance = BannerSingleton()
            }
            return instance!!
        }
    }
}
