package app.tracker

import android.app.Application
import android.location.Geocoder
import app.api.ApiService
import app.api.DataSource
import app.dao.DataRepository

// The app-wide helpers and repositories that app.di.AppComponent creates, each with what it is built from.
// Their members come with the jobs that call them (background reporting, the map, the guide).

class AppSettings(val application: Application)

class SettingsRepository(val settings: AppSettings)

class SessionCache

class PermissionHelper(val application: Application)

class SettingsHelper(val settings: AppSettings)

typealias LocalDataManager = AvatarStyleProvider

class IdProvider(val application: Application)

typealias DeviceHelper = IdProvider

class UserStateHolder(val settings: AppSettings)

class ResourceHelper(val application: Application)

class AccountState(val settings: AppSettings)

class ConnectivityChecker(val application: Application)

class AppInfoProvider(val application: Application)

class RemoteRepository(val dataSource: DataSource, val settings: AppSettings)

class GeoHelper(val geocoder: Geocoder, val apiService: ApiService, val settings: AppSettings)

class LocationRepository(val geoHelper: GeoHelper, val settings: AppSettings, val appInfoProvider: AppInfoProvider)

class LocationWatcher(val application: Application, val settings: AppSettings)

class LocationReporter(val application: Application, val settings: AppSettings, val watcher: LocationWatcher)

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
)

class TrackingCoordinator(
    val application: Application,
    val accountState: AccountState,
    val settings: AppSettings,
    val locationRepository: LocationRepository,
    val dataSource: DataSource,
    val deviceHelper: DeviceHelper,
    val remoteRepository: RemoteRepository,
    val reporter: LocationReporter
)

class TrackerRepository(val apiService: ApiService)
