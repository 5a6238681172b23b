package app.tracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.animation.core.LocationStrings
import app.api.ApiService
import app.api.DataSource
import app.dao.AppPreferences
import app.dao.DataRepository
import app.model.TrackPoint
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.data.ActivityStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// The app-wide helpers and repositories that app.di.AppComponent creates, each with what it is built from.
// Their members come with the jobs that call them (background reporting, the map, the guide).

class AppSettings(val application: Application) {
    companion object {
        /** Remote-config keys of the same-place test: whether it goes by distance, and the distance in metres. */
        const val KEY_RADIUS_CHECK = "radius_check"
        const val KEY_RADIUS_LIMIT = "radius_limit"
    }
}

class SettingsRepository(val settings: AppSettings)

class SessionCache

class PermissionHelper(val application: Application)

class SettingsHelper(val settings: AppSettings)

typealias LocalDataManager = AvatarStyleProvider

class IdProvider(val application: Application) {
    private val batteryManager get() = application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    /** The battery level in percent. */
    fun batteryLevel() = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    /** 1 while the phone is charging, else 0. */
    fun chargeState() = if (batteryManager.isCharging) 1 else 0

    /** This phone's id (ANDROID_ID). */
    fun getDeviceId(): String = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}

typealias DeviceHelper = IdProvider

class UserStateHolder(val settings: AppSettings)

class ResourceHelper(val application: Application)

class AccountState(val settings: AppSettings)

class ConnectivityChecker(val application: Application)

class AppInfoProvider(val application: Application)

class RemoteRepository(val dataSource: DataSource, val settings: AppSettings)

class GeoHelper(val geocoder: Geocoder, val apiService: ApiService, val settings: AppSettings) {
    /** The address of a place, from the server's geocoding (maps/geocoding). */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, lang: String): String? =
        apiService.geocode("$latitude,$longitude", lang, "", false).data?.address
}

class LocationRepository(val geoHelper: GeoHelper, val settings: AppSettings, val appInfoProvider: AppInfoProvider)

class LocationWatcher(val application: Application, val settings: AppSettings) {
    private val locationManager get() = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Passes the GPS and network providers' fixes to [listener], at most one a check interval. */
    @SuppressLint("MissingPermission")
    fun start(listener: LocationListener) {
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(provider, OfflineChecker.getCheckInterval(), 0f, listener, Looper.getMainLooper())
        }
    }

    fun stop(listener: LocationListener) = locationManager.removeUpdates(listener)
}

class LocationReporter(val application: Application, val settings: AppSettings, val watcher: LocationWatcher) {
    private val logger = LogFileManager(application)
    private val filter = LogFileHolder(logger)
    private val tracker = LocationTracker(application, logger)
    lateinit var coordinator: TrackingCoordinator

    /** The accuracy filter, which keeps the last accepted fix. */
    val provider: LocationFilter get() = filter

    /** Reports [location] now, as the tracking chain reports a fix it accepts. */
    suspend fun report(location: Location) = coordinator.send(location)

    /** Whether a fix passes the accuracy filter and the tracker's checks; an accepted fix becomes the last fix. */
    fun accept(location: Location): Boolean {
        filter.updateReferenceLocation(location)
        if (filter.filterLocation(location, filter.getLogger()) < 0) return false
        filter.updateLastLocation(location)
        val point = TrackPoint(location, ActivityStatus.UNKNOWN)
        if (!tracker.process(point)) return false
        LastFixPrefs.save(point)
        return true
    }
}

class SyncManager(
    val settings: AppSettings,
    val locationRepository: LocationRepository,
    val dataSource: DataSource,
    val deviceHelper: DeviceHelper,
    val remoteRepository: RemoteRepository,
    val userStateHolder: UserStateHolder
)

class TrackingManager(
    val application: Application,
    val deviceHelper: DeviceHelper,
    val locationRepository: LocationRepository,
    val dataSource: DataSource,
    val settings: AppSettings,
    val remoteRepository: RemoteRepository,
    val accountState: AccountState,
    val sessionCache: SessionCache,
    val geoHelper: GeoHelper
) {
    /** Wakes the app after the check interval: an alarm to MyReceiver and a backup job to CheckJobService. */
    fun scheduleNext() = TrackingScheduler.scheduleAlarmAndJob(application, REQUEST_CODE, OfflineChecker.getCheckInterval())

    fun cancel() = TrackingScheduler.cancelScheduled(REQUEST_CODE, application)

    companion object {
        const val REQUEST_CODE = 0
    }
}

class TrackingCoordinator(
    val application: Application,
    val accountState: AccountState,
    val settings: AppSettings,
    val locationRepository: LocationRepository,
    val dataSource: DataSource,
    val deviceHelper: DeviceHelper,
    val remoteRepository: RemoteRepository,
    val reporter: LocationReporter
) {
    private val logger = LogFileManager(application)
    private val lastLocationHelper = LastLocationHelper(locationRepository.geoHelper, logger, settings)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val listener = LocationListener { location -> scope.launch { onLocation(location) } }

    init {
        reporter.coordinator = this
    }

    fun start() = reporter.watcher.start(listener)

    fun stop() = reporter.watcher.stop(listener)

    /** A new fix: once the filters accept it, it is reported (v2/position/report). Returns whether it was. */
    suspend fun onLocation(location: Location): Boolean {
        if (!reporter.accept(location)) return false
        return send(location)
    }

    /** Reports a fix (v2/position/report). Returns whether the server took it. */
    suspend fun send(location: Location): Boolean {
        val userId = AppPreferences.userId
        val position = LocationStrings.formatLatLng(location)
        if (userId.isEmpty() || position == null) return false
        val time = location.time / 1000
        // A fix at the place of the last report extends that stay; elsewhere a new stay starts.
        val sameStay = try {
            lastLocationHelper.checkSameLocation(LocationStrings.parseLatLng(position))
        } catch (e: Exception) {
            logger.logToFile(e.toString())
            false
        }
        val timeline = LastLocationHelper.getLastLocation()?.timeline?.takeIf { sameStay } ?: time
        return try {
            val response = dataSource.api.reportPosition(
                userId, position, deviceHelper.batteryLevel(), deviceHelper.chargeState(), timeline, time
            )
            if (response.isValid()) {
                LastLocationHelper.saveLastLocation(LocationInfo(longitude_latitude = position, timeline = timeline))
            }
            response.isValid()
        } catch (e: Exception) {
            dataSource.onCompletion(e)
            false
        }
    }
}

class TrackerRepository(val apiService: ApiService)
