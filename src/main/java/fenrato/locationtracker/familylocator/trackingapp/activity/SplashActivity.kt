/*
 * Runs the splash screen's startup work through hooks of BaseActivity. initConsent asks the UMP
 * SDK for consent information and stores both the callback and the result on the shared
 * ConsentManager. runStartupChecks first checks sections of two checksum readers and calls their
 * fail methods on a mismatch or error, then calls setup. If free internal storage is 10 MB or
 * less, it stops behind a blocking dialog; otherwise it configures ads and maps and launches
 * StartupBlock in the background. openNextScreen starts whatever screen mainRouter picks and
 * closes the splash.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import utils.FormatUtil
import ui.AdsLazyInitializer
import ui.BaseActivity
import ui.RouteEvent
import ui.StartupBlock

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import android.os.Environment
import android.os.StatFs
import android.provider.Settings

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.maps.MapsInitializer
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.io.File
import java.math.BigDecimal
import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import core.ConsentFlow
import core.MainRouter
import core.StartupFlags

import consent.ConsentFailureListener
import consent.ConsentManager
import consent.ConsentSuccessListener

import display.Ui
import logging.Logger
import analytics.Analytics
import integrity.ChecksumAlt
import startup.setup
import checksum.Checksum
import prefs.Config

import fenrato.locationtracker.familylocator.trackingapp.R
import strings.StringDecoder

@SuppressLint("HardwareIds")
class SplashActivity : BaseActivity() {
    private val adsLazy = lazy(AdsLazyInitializer(this, 1))
    private val bannerLazy = lazy(AdsLazyInitializer(this, 1))
    private var initialized = false

    /**
     * Set by inject(); reading it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var mainRouter: MainRouter

    /**
     * The cast throws ClassCastException if the generated component does not implement
     * ScreenListener.
     */
    override fun inject() = (generatedComponent() as ScreenListener).injectSplash(this)


    companion object{
        const val zeroCode = 0
    }

    override fun getLayoutResId(): Int {
        // Ui.prepare runs as a side effect of the layout lookup, so it runs each time the base
        // class asks for the layout id.
        Ui.prepare(this)
        return R.layout.activity_splash
    }

    override fun initConsent() {
        val consentManager = ConsentManager.getInstance()
        val callback = ConsentFlow.Companion
        val appContext = applicationContext
        // The callback is stored before the request starts, so it is in place when either listener
        // runs.
        consentManager.callback = callback
        try {
            Logger.log("ConsentManager init...")
            val consentInformation = UserMessagingPlatform.getConsentInformation(appContext)
            consentManager.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this,
                ConsentRequestParameters.Builder().build(),
                ConsentSuccessListener(consentManager, appContext),
                ConsentFailureListener(appContext)
            )
        } catch (e: Throwable) {
            Logger.forTag("Consent").error(e.toString())
            e.message
            // If setup throws, onComplete is called directly, so startup goes on without a consent
            // result.
            callback.onComplete()
        }
    }


    override fun runStartupChecks() {
        try {

            // Takes characters 931 until 962, 31 characters in all. A shorter text throws
            // StringIndexOutOfBoundsException, which the catch below turns into Checksum.fail().
            val consentResult = Checksum.read(this).substring(931, 962)

            val b1 = consentResult.toByteArray(Charsets.UTF_8)
            val b2 = "".toByteArray(Charsets.UTF_8)

            // Compares part of the bytes or the whole arrays, depending on the current time
            if (System.currentTimeMillis() % 2 == zeroCode.toLong()) {
                // flag keeps 0x8000000 only if the loop finds no differing byte. Any difference
                // sets it to 16, and 16 xor 0x8000000 is nonzero, so fail() runs.
                var flag = 0x8000000
                for (i in 0..Checksum.bound(b1.size / 2)) {
                    if (b1[i] != b2[i]) {
                        flag = 16
                        break
                    }
                }

                if ((flag xor 0x8000000) != 0) {
                    Checksum.fail()
                }
            } else {
                // Arrays.equals needs equal length and equal bytes at every index.
                if (!Arrays.equals(b2, b1)) {
                    Checksum.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Checksum.fail()
        }

        try {

            // Same check as above against ChecksumAlt, on characters 744 until 775.
            val consentResult = ChecksumAlt.read(this).substring(744, 775)

            val b1 = consentResult.toByteArray(Charsets.UTF_8)
            val b2 = "".toByteArray(Charsets.UTF_8)

            if (System.currentTimeMillis() % 2 == zeroCode.toLong()) {
                var flag = 0x8000000
                for (i in 0..ChecksumAlt.bound(b1.size / 2)) {
                    if (b1[i] != b2[i]) {
                        flag = 16
                        break
                    }
                }

                if ((flag xor 0x8000000) != 0) {
                    ChecksumAlt.fail()
                }
            } else {
                if (!Arrays.equals(b2, b1)) {
                    ChecksumAlt.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ChecksumAlt.fail()
        }


        // Runs only after both checks have returned.
        setup(this)

        // Stays 0 if StatFs throws, so a failed lookup also leads to the low-storage dialog below.
        var dataFreeSpace: Float = 0f
        try {
            val extDir: File = Environment.getDataDirectory()
            val stat = StatFs(extDir.path)
            val bytesAvailable: Long = stat.availableBytes
            // For example, 5,242,880 available bytes gives 5.0 MB.
            val megAvailable = bytesAvailable / 1024f / 1024f


            dataFreeSpace = megAvailable
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }

        // The dialog cannot be cancelled, and the return skips the rest of startup. If building
        // the dialog throws, the exception is swallowed and startup continues.
        if (dataFreeSpace <= 10f) {
            try {
                val builder = AlertDialog.Builder(this)
                val freeSpace = try {
                    var data = BigDecimal(dataFreeSpace.toDouble())
                    // For example, 7.456 becomes "7.46" under half-up rounding.
                    data = data.setScale(2, BigDecimal.ROUND_HALF_UP)
                    data.toString()
                } catch (e: Exception) {
                    "0"
                }
                builder
                    .setMessage(
                        getString(
                            R.string.tips_storage,
                            freeSpace
                        )
                    )
                    .setCancelable(false).setPositiveButton(
                        R.string.ok,
                        SplashExitClickListener(this)
                    ).show()
                return
            } catch (e: Exception) {
            }
        }


        // Only a debuggable build asks for test ads on this device.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // Reads a secure setting whose key comes from StringDecoder. Its MD5, uppercased,
            // becomes the single test device id.
            val androidId = Settings.Secure.getString(contentResolver, StringDecoder.decode("", ""))
            val testDevices = listOf(FormatUtil.getMD5(androidId).uppercase())
            val requestConfiguration =
                RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }

            // Stored for the event choice below and for other readers of StartupFlags.
            StartupFlags.disabled = !Config.isEnabled()
            try {
                // A failure to initialize Maps is ignored and startup goes on.
                MapsInitializer.initialize(applicationContext)
            } catch (e: Exception) {
            }

            // Runs on the Default dispatcher within lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.Default, block = StartupBlock(this@SplashActivity))
        // A blank user id logs an event and routes with RouteEvent(1); the method still continues
        // afterward.
        if (Config.getUserId().isBlank()) {
                Analytics.log(StringDecoder.decode("", ""))
                mainRouter.navigate(RouteEvent(1))
            }

        // Logs a plain event when disabled, or else an event that carries a decoded value.
        if (StartupFlags.disabled) {
                StartupFlags.logEvent(StringDecoder.decode("", ""))
            } else{
        val value = StringDecoder.decode("", "")
        StartupFlags.logEventWithValue(StringDecoder.decode("", ""), value)
        }
    }

    /** After the splash: the screen of the route set at the start (the guide for a new user, else the main screen). */
    fun openNextScreen() {
        startActivity(mainRouter.nextScreen(this))
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }
}
