/*
 * Builds and holds the app-wide object graph. Each provider field wraps a SwitchingProvider id in
 * DoubleCheck, so the object for that id is built on its first get() and the same instance is
 * returned after that. SwitchingProvider.get maps the id to a constructor and takes its
 * dependencies from the other providers, so objects are built lazily along the dependency chain:
 * for example, the first get() on dataSourceProvider (0) forces apiServiceProvider (1), which in
 * turn forces the Retrofit client (2). Helper methods such as remoteRepository, geoHelper and
 * dataRepository build a fresh object on each call from the cached singletons, and inject hands
 * MyApp its worker factory and a remote repository.
 */
package app.di

import android.app.Application
import android.location.Geocoder

import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.ListenableWorker

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson

import core.MainRouter
import core.NotificationBuilder

import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck

import httpcache.ApiUrls
import httpcache.CacheInterceptor

import app.api.ApiService
import app.api.DataSource
import app.api.PushApi

import app.dao.DataRepository

import app.tracker.AccountState
import app.tracker.AvatarStyleProvider
import app.tracker.FcmSender
import app.tracker.IdProvider
import app.tracker.TrackerRepository
import app.tracker.AppInfoProvider
import app.tracker.AppSettings
import app.tracker.ConnectivityChecker
import app.tracker.DeviceHelper
import app.tracker.GeoHelper
import app.tracker.LogFileManager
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

import javax.inject.Provider

import logging.Logger

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import strings.StringDecoder

import java.util.concurrent.TimeUnit

import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase

/**
 * appModule is where the Application comes from: application() and the inline lookups in ids 2, 4,
 * 6 and 13 all resolve it through appModule.
 */
class AppComponent(@JvmField val appModule: ApplicationContextModule) : AppComponentBase() {
    // Reference to this component handed to the component builders
    @JvmField
    val self: AppComponent = this

    /**
     * Id 2: the Retrofit client for ApiUrls.primary. apiServiceProvider creates its service from
     * this single instance.
     */
    @JvmField
    var restClientProvider: Provider<Retrofit> = DoubleCheck.provider(SwitchingProvider(this, 2))

    @JvmField
    var apiServiceProvider: Provider<ApiService> = DoubleCheck.provider(SwitchingProvider(this, 1))

    /**
     * Id 4: a second Retrofit client, for ApiUrls.secondary, which backs pushApiProvider.
     */
    @JvmField
    var pushRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(SwitchingProvider(this, 4))

    @JvmField
    var pushApiProvider: Provider<PushApi> = DoubleCheck.provider(SwitchingProvider(this, 3))

    /**
     * Id 0: a DataSource built from the cached ApiService and PushApi, so its first get() builds
     * both Retrofit clients.
     */
    @JvmField
    var dataSourceProvider: Provider<DataSource> = DoubleCheck.provider(SwitchingProvider(this, 0))

    @JvmField
    var settingsProvider: Provider<AppSettings> = DoubleCheck.provider(SwitchingProvider(this, 5))

    /**
     * Id 6: the Room database. Building it throws IllegalArgumentException when the name returned
     * by StringDecoder is blank.
     */
    @JvmField
    var appDatabaseProvider: Provider<AppDatabase> = DoubleCheck.provider(SwitchingProvider(this, 6))

    @JvmField
    var settingsRepositoryProvider: Provider<SettingsRepository> = DoubleCheck.provider(SwitchingProvider(this, 7))

    /**
     * Id 8: a SessionCache with no dependencies. TrackingManager receives this one shared
     * instance.
     */
    @JvmField
    var sessionCacheProvider: Provider<SessionCache> = DoubleCheck.provider(SwitchingProvider(this, 8))

    @JvmField
    var permissionHelperProvider: Provider<PermissionHelper> = DoubleCheck.provider(SwitchingProvider(this, 9))

    @JvmField
    var settingsHelperProvider: Provider<SettingsHelper> = DoubleCheck.provider(SwitchingProvider(this, 10))

    @JvmField
    var localDataManagerProvider: Provider<LocalDataManager> = DoubleCheck.provider(SwitchingProvider(this, 11))

    /**
     * Id 13: a Geocoder bound to the Application. Every GeoHelper that geoHelper() builds reuses
     * it.
     */
    @JvmField
    var geocoderProvider: Provider<Geocoder> = DoubleCheck.provider(SwitchingProvider(this, 13))

    @JvmField
    var deviceHelperProvider: Provider<DeviceHelper> = DoubleCheck.provider(SwitchingProvider(this, 14))

    @JvmField
    var userStateHolderProvider: Provider<UserStateHolder> = DoubleCheck.provider(SwitchingProvider(this, 15))

    /**
     * Id 12: SyncManager. On its single construction it gets a new LocationRepository and a new
     * RemoteRepository, plus the cached settings, DataSource, DeviceHelper and UserStateHolder.
     */
    @JvmField
    var syncManagerProvider: Provider<SyncManager> = DoubleCheck.provider(SwitchingProvider(this, 12))

    @JvmField
    var resourceHelperProvider: Provider<ResourceHelper> = DoubleCheck.provider(SwitchingProvider(this, 16))

    @JvmField
    var utilHelperProvider: Provider<UtilHelper> = DoubleCheck.provider(SwitchingProvider(this, 17))

    @JvmField
    var accountStateProvider: Provider<AccountState> = DoubleCheck.provider(SwitchingProvider(this, 18))

    @JvmField
    var connectivityCheckerProvider: Provider<ConnectivityChecker> = DoubleCheck.provider(SwitchingProvider(this, 19))

    /**
     * Id 20: TrackingManager. Like SyncManager, it takes a private LocationRepository,
     * RemoteRepository and GeoHelper, alongside the shared singletons.
     */
    @JvmField
    var trackingManagerProvider: Provider<TrackingManager> = DoubleCheck.provider(SwitchingProvider(this, 20))

    /**
     * Id 21: TrackingCoordinator. Its LocationReporter and LocationWatcher are created inline
     * during this one construction, not through any provider field.
     */
    @JvmField
    var trackingCoordinatorProvider: Provider<TrackingCoordinator> = DoubleCheck.provider(SwitchingProvider(this, 21))

    @JvmField
    var mainRouterProvider: Provider<MainRouter> = DoubleCheck.provider(SwitchingProvider(this, 22))

    @JvmField
    var logFileManagerProvider: Provider<LogFileManager> = DoubleCheck.provider(SwitchingProvider(this, 23))

    // The names the screens' components (ActivityComponent, FragmentComponent, ViewComponent, ServiceComponent,
    // ViewModelFactory) use: each is the singleton of the type its receiver takes.
    @JvmField
    var workerProvider: Provider<AvatarStyleProvider> = localDataManagerProvider

    @JvmField
    var mapProvider: Provider<IdProvider> = deviceHelperProvider

    @JvmField
    var helperProvider: Provider<UtilHelper> = utilHelperProvider

    @JvmField
    var adapterProvider: Provider<PermissionHelper> = permissionHelperProvider

    /**
     * Id 24: built with no constructor arguments.
     */
    @JvmField
    var geoHelperProvider: Provider<repository.FcmSender> = DoubleCheck.provider(SwitchingProvider(this, 24))

    /**
     * Id 25: FcmSender over the cached DataSource and LogFileManager.
     */
    @JvmField
    var sharingProvider: Provider<FcmSender> = DoubleCheck.provider(SwitchingProvider(this, 25))

    @JvmField
    var notifierProvider: Provider<NotificationBuilder> = DoubleCheck.provider(SwitchingProvider(this, 26))

    /**
     * Not wrapped in DoubleCheck: each get() reads reporter from the single TrackingCoordinator,
     * so the first call builds the whole coordinator graph.
     */
    @JvmField
    var alertProvider: Provider<LocationReporter> = Provider { trackingCoordinatorProvider.get().reporter }

    /**
     * Caches one GeoHelper here, while direct calls to geoHelper() build a new one each time.
     */
    @JvmField
    var addressComponentProvider: Provider<GeoHelper> = DoubleCheck.provider(Provider { geoHelper() })

    /**
     * Builds a new TrackerRepository on each call, each one sharing the cached ApiService.
     */
    fun createWorkerFactory(): TrackerRepository = TrackerRepository(apiServiceProvider.get())

    override fun settings(): AppSettings = settingsProvider.get()

    /**
     * Sub-component builders receive self, so they read these same singleton providers rather than
     * building their own.
     */
    override fun retainedComponentBuilder(): RetainedComponentBuilder = RetainedComponentBuilder(self)

    /**
     * The worker map is empty, so the factory has no assisted worker entries. remoteRepository is
     * a fresh instance created at injection time.
     */
    override fun inject(app: MyApp) {
        val map: ImmutableMap<String, Provider<WorkerAssistedFactory<out ListenableWorker>>> = ImmutableMap.of()
        app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map)
        app.remoteRepository = remoteRepository()
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    override fun apiService(): ApiService = apiServiceProvider.get()

    /**
     * Builds a new DataRepository on each call, always over the one cached AppDatabase.
     * httpCacheRepository and id 11 both get their repositories here.
     */
    override fun dataRepository(): DataRepository = DataRepository(appDatabaseProvider.get())

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilder(self)

    override fun logFileManager(): LogFileManager = logFileManagerProvider.get()

    override fun httpCacheRepository(): DataRepository = dataRepository()

    /**
     * Resolves the Application from appModule and throws NullPointerException if Contexts returns
     * null. Every constructor below that takes the Application either goes through here or repeats
     * this lookup inline.
     */
    fun application(): Application {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appModule))
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        StringDecoder.decode("", "")
        return application
    }

    /**
     * Builds a fresh RemoteRepository on each call, so SyncManager, TrackingManager,
     * TrackingCoordinator and inject each hold their own instance.
     */
    fun remoteRepository(): RemoteRepository = RemoteRepository(dataSourceProvider.get(), settingsProvider.get())

    /**
     * Builds a fresh GeoHelper on each call from the cached Geocoder, ApiService and AppSettings.
     * Only addressComponentProvider caches one.
     */
    fun geoHelper(): GeoHelper = GeoHelper(geocoderProvider.get(), apiServiceProvider.get(), settingsProvider.get())

    companion object {
        // Builds a new LocationRepository, with its own GeoHelper and AppInfoProvider, on every
        // call. Ids 12, 20 and 21 each call it once during their single construction.
        @JvmStatic
        fun locationRepository(component: AppComponent): LocationRepository =
            LocationRepository(component.geoHelper(), component.settingsProvider.get(), AppInfoProvider(component.application()))
    }

    /**
     * One Provider class serves every id, with the id choosing the branch in get(). The
     * DoubleCheck wrapper around each field does the caching, not this class.
     */
    class SwitchingProvider<T>(
        @JvmField val component: AppComponent,
        @JvmField val id: Int
    ) : Provider<T> {

        /**
         * The unchecked cast holds only while each field's declared type matches what its id's
         * branch returns. An id with no branch falls to else and throws AssertionError.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (id) {
                0 -> DataSource(component.apiServiceProvider.get(), component.pushApiProvider.get()) as T
                1 -> {
                    // The service is created from the cached client, so every ApiService call
                    // shares that client's converter, timeouts and interceptor.
                    val restClient = component.restClientProvider.get()
                    val service: ApiService = restClient.create(ApiService::class.java)
                    service as T
                }
                2 -> {
                    // Ids 2 and 4 use the same setup and differ only in base URL: a Gson
                    // converter, 30-second connect, read and write timeouts, and a
                    // CacheInterceptor bound to the Application.
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val builder = Retrofit.Builder()
                    builder.baseUrl(ApiUrls.primary)
                    val gson = Gson()
                    val converter = GsonConverterFactory.create(gson)
                    // Adding to converterFactories() before build() registers Gson for both
                    // request and response bodies.
                    builder.converterFactories().add(converter)
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(30, unit)
                    clientBuilder.readTimeout(30, unit)
                    clientBuilder.writeTimeout(30, unit)
                    val interceptor = CacheInterceptor(application)
                    // Added as an application interceptor, so it sees every call made through this
                    // client.
                    clientBuilder.interceptors().add(interceptor)
                    builder.client(clientBuilder.build())
                    val restClient = builder.build()
                    StringDecoder.decode("", "")
                    restClient as T
                }
                3 -> {
                    val restClient = component.pushRetrofitProvider.get()
                    val api: PushApi = restClient.create(PushApi::class.java)
                    api as T
                }
                4 -> {
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val builder = Retrofit.Builder()
                    // Same configuration as id 2, but pointed at ApiUrls.secondary.
                    builder.baseUrl(ApiUrls.secondary)
                    val gson = Gson()
                    val converter = GsonConverterFactory.create(gson)
                    builder.converterFactories().add(converter)
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(30, unit)
                    clientBuilder.readTimeout(30, unit)
                    clientBuilder.writeTimeout(30, unit)
                    val interceptor = CacheInterceptor(application)
                    clientBuilder.interceptors().add(interceptor)
                    builder.client(clientBuilder.build())
                    val restClient = builder.build()
                    StringDecoder.decode("", "")
                    restClient as T
                }
                // Id 5: AppSettings. Most other ids read this one instance through
                // settingsProvider.
                5 -> AppSettings(component.application()) as T
                6 -> {
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    StringDecoder.decode("", "")
                    Logger.log(StringDecoder.decode("", ""))
                    StringDecoder.decode("", "")
                    val name = StringDecoder.decode("", "")
                    // trim() makes a whitespace-only name count as blank, and the check throws
                    // before Room is ever called.
                    if (name.trim().length == 0) {
                        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                    }
                    // Built at most once per component, because appDatabaseProvider wraps this id
                    // in DoubleCheck.
                    val database = Room.databaseBuilder(application, AppDatabase::class.java, name).build()
                    StringDecoder.decode("", "")
                    database as T
                }
                7 -> SettingsRepository(component.settingsProvider.get()) as T
                8 -> SessionCache() as T
                9 -> PermissionHelper(component.application()) as T
                10 -> SettingsHelper(component.settingsProvider.get()) as T
                // LocalDataManager receives its own DataRepository, which still sits over the
                // shared database.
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
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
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
                // The reporter and watcher built here are reachable afterwards only through the
                // coordinator's reporter property, which alertProvider reads.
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
                22 -> MainRouter() as T
                23 -> LogFileManager(component.application()) as T
                24 -> repository.FcmSender() as T
                25 -> FcmSender(component.dataSourceProvider.get(), component.logFileManagerProvider.get()) as T
                26 -> NotificationBuilder(component.application()) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
