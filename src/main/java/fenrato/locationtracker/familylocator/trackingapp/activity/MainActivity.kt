package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.EntryPointActivity
import app.permission.guide.PermissionGuideState
import app.tracker.OnlineStatusPrefs
import app.tracker.SessionCache
import core.PhotoHelper
import core.Settings
import core.ShareHelper
import core.ShareSheetHelper
import databinding.MainActivityBinding
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.fragment.BeLocatedFragment
import fenrato.locationtracker.familylocator.trackingapp.fragment.MapFragment
import fenrato.locationtracker.familylocator.trackingapp.fragment.MeFragment
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm
import fenrato.locationtracker.familylocator.trackingapp.utils.MyTakePhotoHelper
import dialogs.PhotoPickerSheet
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import strings.StringDecoder

/** The main screen: the tabs map / beLocated / me under a bottom bar, and my side panel. */
class MainActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper
    lateinit var sessionStore: SessionCache
    lateinit var takePhotoHelper: MyTakePhotoHelper
    lateinit var shareHelper: ShareHelper
    lateinit var permissionGuideState: PermissionGuideState
    lateinit var photoHelper: PhotoHelper
    lateinit var secondTakePhotoHelper: MyTakePhotoHelper
    lateinit var settings: Settings

    lateinit var binding: MainActivityBinding
    lateinit var navController: NavController
    private val vm: MainVm by viewModels()

    /** The tab shown: 0 map, 1 beLocated, 2 me. */
    var selectedTab = 0

    /** Whether a refresh waits for the screen to come back. */
    var refreshPending = false

    override fun inject() = (generatedComponent() as ActivityEventListener).injectMain(this)

    /** The me tab's view model, shared with MeFragment; the profile sheet while it is open. */
    val meVm: MeVm by viewModels()
    var photoPickerSheet: PhotoPickerSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        binding = LayoutBinder(1).invoke(this)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        navController.graph = navController.createGraph(startDestination = R.id.map) {
            fragment<MapFragment>(R.id.map)
            fragment<BeLocatedFragment>(R.id.beLocated)
            fragment<MeFragment>(R.id.me)
        }
        navController.addOnDestinationChangedListener(MainActivityNavDestinationListener(this))
        val tabs = findViewById<LinearLayout>(R.id.tab_bar)
        listOf(R.id.map, R.id.beLocated, R.id.me).forEachIndexed { index, destination ->
            tabs.getChildAt(index).setOnClickListener { navController.navigate(destination) }
        }
        viewModel().start()
        MainActivityCollectScopeLambda(this)(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        OnlineStatusPrefs.setMainForeground(true)
        if (refreshPending) RefreshLambda(this)()
    }

    override fun onPause() {
        super.onPause()
        OnlineStatusPrefs.setMainForeground(false)
    }

    fun viewModel() = vm

    /** Marks the selected tab in the bottom bar. */
    fun updateTabs() {
        val tabs = findViewById<LinearLayout>(R.id.tab_bar)
        for (index in 0 until tabs.childCount) tabs.getChildAt(index).isSelected = index == selectedTab
    }

    /** Calls [callback] with whether the screen is showing now; otherwise the refresh waits for onResume. */
    fun runOnce(callback: (Boolean) -> Unit) {
        val showing = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
        if (!showing) refreshPending = true
        callback(showing)
    }

    /** Refreshes what the tabs show: the people I locate. */
    fun proceed() = viewModel().refreshBeLocators()

    companion object {
        /** Opens the main screen, telling it where from ([source]) with any [extras]. */
        fun start(context: Context, source: String, extras: Bundle?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), source)
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }
}
