/*
 * Runs on the UI thread after an initialization status report, and either sets up and loads a
 * banner view on the owning adapter or reports a load failure. When initialized, it creates the
 * view, sets its size and unit id from the owner, loads a request and only then attaches the
 * AdSettings listener. Any throwable goes to the owner's listener and to the error reporter. When
 * not initialized, the failure goes to the listener passed in, if there is one.
 */
package admob

import adbase.AdHandle
import aderror.AdError
import adlog.AdLogger
import adstatus.AdFormat
import adview.BannerAdRequest
import adview.BannerAdView
import android.app.Activity
import android.util.Log
import androidx.compose.foundation.relocation.o_2
import crashlog.ErrorReporter

// 初始化完成后加载广告；未初始化时通知监听器
class AdLoadRunnable(
    private val activity: Activity,
    private val owner: AdListenerAdapter,
    private val listener: AdHandle.Listener?,
    private val isInited: Boolean
) : Runnable {
    override fun run() {
        val adName = owner.adUnitName
        if (isInited) {
            val adConfig = owner.adConfig
            val context = activity.applicationContext
            try {
                // 初始化Ad对象
                owner.adView = BannerAdView(context)
                owner.adView?.setAdSizes(owner.getAdSize(activity))

                // 设置Ad ID
                val adId = adConfig.id
                if (AdLogger.enabled) {
                    Log.e("ad_log", "$adName:id $adId")
                }
                owner.adId = adId
                owner.adView?.setAdUnitId(adId)
                // 初始化 AdRequest
                val builder = BannerAdRequest.Builder()
                // Request configuration is skipped when the logger reports a debug context or
                // o_2.a returns true for it.
                if (!(AdLogger.isDebug(context) || o_2.a(context))) {
                    AdFormat.configureRequest()
                }

                // 加载广告
                owner.adView?.load(BannerAdRequest(builder))

                // 设置监听器
                owner.adView?.setAdListener(
                    AdSettings(owner, activity, context))
            } catch (e: Throwable) {
                // 处理异常
                val errorListener = owner.listener
                // The catch path reports through the owner's listener, not the one given to this
                // runnable, and passes the application context.
                var errorMessage = "$adName:load exception, please check log"
                val adError = AdError(errorMessage, 4)
                errorListener.onLoadFailed(context, adError)
                ErrorReporter.getInstance()
                ErrorReporter.report(e)
            }
        } else {
            val errorListener = listener
            if (errorListener != null) {
                val errorMessage = "$adName:Admob has not been inited or is initing"
                val adError = AdError(errorMessage, 4)
                errorListener.onLoadFailed(activity, adError)
            }
        }
    }
}
