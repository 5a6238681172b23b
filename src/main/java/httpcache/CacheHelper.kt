package httpcache

import app.tracker.AppSettings

/** What the response cache takes from the app's graph. */
interface CacheHelper {
    interface Listener {
        fun settings(): AppSettings
    }
}
