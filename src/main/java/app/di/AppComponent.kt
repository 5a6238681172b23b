package app.di

import android.app.Application
import android.location.Geocoder

import androidx.compose.foundation.layout.g1_2
import androidx.compose.runtime.q1_2
import androidx.room.Room

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson

import converter.GsonConverter

import httpcache.ApiUrls
import httpcache.CacheInterceptor
import httpcache.NetworkCacheInterceptor

import app.api.ApiService
import app.api.DataSource
import app.api.PushApi

import app.dao.DataRepository

import app.tracker.AccountState
import app.tracker.AppInfoProvider
import app.tracker.AppSettings
import app.tracker.ConnectivityChecker
import app.tracker.DeviceHelper
import app.tracker.GeoHelper
import app.tracker.LocalDataManager
import app.tracker.LocationReporter
import app.tracker.LocationRepository
import app.tracker.LocationWatcher
import app.tracker.PermissionHelper
import app.tracker.RemoteRepository
import app.tracker.ResourceHelper
import app.tracker.SessionCache
import app.tracker.SettingsHelper
import app.tracker.SettingsRepository
import app.tracker.SyncManager
import app.tracker.TrackingCoordinator
import app.tracker.TrackingManager
import app.tracker.UserStateHolder

import inject.ValueProvider

import logging.Logger

import modules.AppModule

import rest.RestClient

import strings.StringDecoder

import timeouts.Durations

import transport.TransportClient

import work.AppWorkerFactory

import java.util.concurrent.TimeUnit

import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase

class AppComponent(@JvmField val appModule: AppModule) : AppComponentBase() {
    // Reference to this component handed to the component builders
    @JvmField
    val self: AppComponent = this

    @JvmField
    var restClientProvider: ValueProvider<RestClient> = q1_2.b(this, 2)

    @JvmField
    var apiServiceProvider: ValueProvider<ApiService> = q1_2.b(this, 1)

    @JvmField
    var pushRestClientProvider: ValueProvider<RestClient> = q1_2.b(this, 4)

    @JvmField
    var pushApiProvider: ValueProvider<PushApi> = q1_2.b(this, 3)

    @JvmField
    var dataSourceProvider: ValueProvider<DataSource> = q1_2.b(this, 0)

    @JvmField
    var settingsProvider: ValueProvider<AppSettings> = q1_2.b(this, 5)

    @JvmField
    var appDatabaseProvider: ValueProvider<AppDatabase> = q1_2.b(this, 6)

    @JvmField
    var settingsRepositoryProvider: ValueProvider<SettingsRepository> = q1_2.b(this, 7)

    @JvmField
    var sessionCacheProvider: ValueProvider<SessionCache> = q1_2.b(this, 8)

    @JvmField
    var permissionHelperProvider: ValueProvider<PermissionHelper> = q1_2.b(this, 9)

    @JvmField
    var settingsHelperProvider: ValueProvider<SettingsHelper> = q1_2.b(this, 10)

    @JvmField
    var localDataManagerProvider: ValueProvider<LocalDataManager> = q1_2.b(this, 11)

    @JvmField
    var geocoderProvider: ValueProvider<Geocoder> = q1_2.b(this, 13)

    @JvmField
    var deviceHelperProvider: ValueProvider<DeviceHelper> = q1_2.b(this, 14)

    @JvmField
    var userStateHolderProvider: ValueProvider<UserStateHolder> = q1_2.b(this, 15)

    @JvmField
    var syncManagerProvider: ValueProvider<SyncManager> = q1_2.b(this, 12)

    @JvmField
    var resourceHelperProvider: ValueProvider<ResourceHelper> = q1_2.b(this, 16)

    @JvmField
    var utilHelperProvider: ValueProvider<UtilHelper> = q1_2.b(this, 17)

    @JvmField
    var accountStateProvider: ValueProvider<AccountState> = q1_2.b(this, 18)

    @JvmField
    var connectivityCheckerProvider: ValueProvider<ConnectivityChecker> = q1_2.b(this, 19)

    @JvmField
    var trackingManagerProvider: ValueProvider<TrackingManager> = q1_2.b(this, 20)

    @JvmField
    var trackingCoordinatorProvider: ValueProvider<TrackingCoordinator> = q1_2.b(this, 21)

    override fun settings(): AppSettings = settingsProvider.get()

    override fun retainedComponentBuilder(): RetainedComponentBuilder = RetainedComponentBuilder(self)

    override fun inject(app: MyApp) {
        val map: ImmutableMap<String, Any> = ImmutableMap.of()
        app.workerFactory = AppWorkerFactory(map)
        app.remoteRepository = remoteRepository()
    }

    override fun entryPointSet(): ImmutableSet<Any> = ImmutableSet.of()

    override fun apiService(): ApiService = apiServiceProvider.get()

    override fun dataRepository(): DataRepository = DataRepository(appDatabaseProvider.get())

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilder(self)

    fun application(): Application {
        val application = g1_2.f(appModule.context)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        StringDecoder.decode("", "")
        return application
    }

    fun remoteRepository(): RemoteRepository = RemoteRepository(dataSourceProvider.get(), settingsProvider.get())

    fun geoHelper(): GeoHelper = GeoHelper(geocoderProvider.get(), apiServiceProvider.get(), settingsProvider.get())

    companion object {
        @JvmStatic
        fun locationRepository(component: AppComponent): LocationRepository =
            LocationRepository(component.geoHelper(), component.settingsProvider.get(), AppInfoProvider(component.application()))
    }

    class SwitchingProvider<T>(
        @JvmField val component: AppComponent,
        @JvmField val id: Int
    ) : ValueProvider<T> {

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (id) {
                0 -> DataSource(component.apiServiceProvider.get(), component.pushApiProvider.get()) as T
                1 -> {
                    val restClient = component.restClientProvider.get()
                    val service: ApiService = restClient.create(ApiService::class.java)
                    service as T
                }
                2 -> {
                    val application = g1_2.f(component.appModule.context)
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val builder = RestClient.Builder()
                    builder.baseUrl(ApiUrls.primary)
                    val gson = Gson()
                    val converter = GsonConverter(gson)
                    builder.converterFactories.add(converter)
                    val clientBuilder = TransportClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeoutMillis = Durations.timeoutMillis(unit)
                    clientBuilder.readTimeoutMillis = Durations.timeoutMillis(unit)
                    clientBuilder.writeTimeoutMillis = Durations.timeoutMillis(unit)
                    val interceptor = CacheInterceptor(application)
                    clientBuilder.interceptors.add(interceptor)
                    builder.client = TransportClient(clientBuilder)
                    val restClient = builder.build()
                    StringDecoder.decode("", "")
                    restClient as T
                }
                3 -> {
                    val restClient = component.pushRestClientProvider.get()
                    val api: PushApi = restClient.create(PushApi::class.java)
                    api as T
                }
                4 -> {
                    val application = g1_2.f(component.appModule.context)
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val builder = RestClient.Builder()
                    builder.baseUrl(ApiUrls.secondary)
                    val gson = Gson()
                    val converter = GsonConverter(gson)
                    builder.converterFactories.add(converter)
                    val clientBuilder = TransportClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeoutMillis = Durations.timeoutMillis(unit)
                    clientBuilder.readTimeoutMillis = Durations.timeoutMillis(unit)
                    clientBuilder.writeTimeoutMillis = Durations.timeoutMillis(unit)
                    val interceptor = NetworkCacheInterceptor(application)
                    clientBuilder.interceptors.add(interceptor)
                    builder.client = TransportClient(clientBuilder)
                    val restClient = builder.build()
                    StringDecoder.decode("", "")
                    restClient as T
                }
                5 -> AppSettings(component.application()) as T
                6 -> {
                    val application = g1_2.f(component.appModule.context)
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    StringDecoder.decode("", "")
                    Logger.log(StringDecoder.decode("", ""))
                    StringDecoder.decode("", "")
                    val name = StringDecoder.decode("", "")
                    if (name.trim().length == 0) {
                        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                    }
                    val database = Room.databaseBuilder(application, AppDatabase::class.java, name).build()
                    StringDecoder.decode("", "")
                    database as T
                }
                7 -> SettingsRepository(component.settingsProvider.get()) as T
                8 -> SessionCache() as T
                9 -> PermissionHelper(component.application()) as T
                10 -> SettingsHelper(component.settingsProvider.get()) as T
                11 -> LocalDataManager(component.application(), component.dataRepository()) as T
                12 -> SyncManager(
                    component.settingsProvider.get(),
                    AppComponent.locationRepository(component),
                    component.dataSourceProvider.get(),
                    component.deviceHelperProvider.get(),
                    component.remoteRepository(),
                    component.userStateHolderProvider.get()
                ) as T
                13 -> {
                    val application = g1_2.f(component.appModule.context)
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    StringDecoder.decode("", "")
                    Geocoder(application) as T
                }
                14 -> DeviceHelper(component.application()) as T
                15 -> UserStateHolder(component.settingsProvider.get()) as T
                16 -> ResourceHelper(component.application()) as T
                17 -> UtilHelper(component.application()) as T
                18 -> AccountState(component.settingsProvider.get()) as T
                19 -> ConnectivityChecker(component.application()) as T
                20 -> TrackingManager(
                    component.application(),
                    component.deviceHelperProvider.get(),
                    AppComponent.locationRepository(component),
                    component.dataSourceProvider.get(),
                    component.settingsProvider.get(),
                    component.remoteRepository(),
                    component.accountStateProvider.get(),
                    component.sessionCacheProvider.get(),
                    component.geoHelper()
                ) as T
                21 -> TrackingCoordinator(
                    component.application(),
                    component.accountStateProvider.get(),
                    component.settingsProvider.get(),
                    AppComponent.locationRepository(component),
                    component.dataSourceProvider.get(),
                    component.deviceHelperProvider.get(),
                    component.remoteRepository(),
                    LocationReporter(
                        component.application(),
                        component.settingsProvider.get(),
                        LocationWatcher(component.application(), component.settingsProvider.get())
                    )
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
