package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.dao.AppPreferences
import app.di.EntryPointActivity
import app.location.list.FooterAdapter
import app.location.list.LocationListAdapter
import dialogs.ConfirmDialog
import dialogs.LoadingDialog
import dialogs.LocationDetailDialog
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm
import fenrato.locationtracker.familylocator.trackingapp.utils.MyTakePhotoHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.binding.ListBinding

/** A person's location history: their days, one day's records page by page, delete them, stop locating them. */
class LocationDetailActivity : EntryPointActivity() {
    lateinit var takePhotoHelper: MyTakePhotoHelper
    lateinit var coreHelper: UtilHelper

    val viewModel: LocationListVm by viewModels()
    lateinit var binding: ListBinding
    var adapter: LocationListAdapter? = null

    /** Whether the list (not the empty view) is shown. */
    var isListVisible = false

    /** Whether the list of days is still to be asked again once the first page is shown. */
    var needsLoad = true
    var lastLoadState: LoadState? = null
    var detailDialog: LocationDetailDialog? = null
    var confirmDialog: ConfirmDialog? = null
    private var loadingDialog: LoadingDialog? = null

    override fun inject() = (generatedComponent() as ResultListener).injectLocationDetail(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_detail)
        binding = bind()
        val footer = FooterAdapter()
        adapter = LocationListAdapter(this).also { it.listener = ItemExpandListenerImpl(this) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter!!.withLoadStateFooter(footer)
        binding.detailGroup.isVisible = !AppPreferences.detailTipShown
        binding.backIcon.setOnClickListener { LocationDetailBackClickLambda(this)(binding.backIcon) }
        binding.detailView.setOnClickListener { LocationDetailClickLambda(this)(binding.detailView) }
        binding.actionButton.setOnClickListener {
            LocationDetailActionLambda(this)(binding.actionButton)
            val name = viewModel.userInfo?.username ?: ""
            ConfirmDialog(this, "", getString(R.string.delete_history_confirm, name), getString(R.string.ok),
                getString(android.R.string.cancel), LocationDetailDialogListener(this)).show()
        }
        binding.actionLayer.setOnClickListener(LocationDetailClickListener(this))
        binding.swipeRefresh.setOnRefreshListener { reload(true) }
        binding.retryView.setOnClickListener { updateList(true) }
        lifecycleScope.launch(block = InitListCollector(this, footer))
        CollectLaunchLambda(this)(lifecycleScope)
        updateList(true)
    }

    private fun bind() = ListBinding(
        findViewById(R.id.firstIcon), findViewById(R.id.secondIcon), findViewById(R.id.tvUsername),
        findViewById(R.id.tvLastUpdate), findViewById(R.id.loadingView), findViewById(R.id.thirdIcon),
        findViewById(R.id.emptyView), findViewById(R.id.retryView), findViewById(R.id.errorView),
        findViewById(R.id.divider), findViewById(R.id.detailView), findViewById(R.id.actionLayer),
        findViewById(R.id.backIcon), findViewById(R.id.actionButton), findViewById(R.id.recyclerView),
        findViewById(R.id.swipeRefresh), findViewById(R.id.detailGroup), findViewById(R.id.emptyTitle),
        findViewById(R.id.emptySubtitle), findViewById(R.id.avatarView), findViewById(R.id.footerText)
    )

    /** Loads the day again; a pull asks the server for the list of days first. */
    fun reload(pullRefresh: Boolean) {
        if (pullRefresh) updateList(true) else adapter?.refresh()
    }

    /** Asks for the list of days; [forceRefresh] skips the cached answer. */
    fun updateList(forceRefresh: Boolean) = viewModel.loadTimeList(forceRefresh)

    /** While a change is on its way the actions are off and a spinner shows. */
    fun setBusy(busy: Boolean) {
        binding.actionButton.isEnabled = !busy
        binding.actionLayer.isEnabled = !busy
        if (busy) {
            loadingDialog = loadingDialog ?: LoadingDialog(this)
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /** Asks whether to stop locating this person. */
    fun onActionClick() {
        val name = viewModel.userInfo?.username ?: ""
        confirmDialog = ConfirmDialog(this, "", getString(R.string.stop_locating_confirm, name), getString(R.string.stop_locating),
            getString(android.R.string.cancel), LocationDetailDismissListener(this))
        confirmDialog?.show()
    }

    companion object {
        /** The person whose history is shown; the map sets it when it opens this screen. */
        var selectedUser: UserInfo? = null

        /** Hands the view model's pages to the list; [latest] drops a page still being shown when a newer one comes. */
        suspend fun updateLocation(activity: LocationDetailActivity, latest: Boolean) {
            val collector = PagingDataCollector(activity)
            if (latest) activity.viewModel.pagingFlow.collectLatest { collector(it) } else activity.viewModel.pagingFlow.collect { collector(it) }
        }

        /** Opens the history of [user] (a person on the map). */
        fun start(context: Context, user: UserInfo) {
            selectedUser = user
            context.startActivity(Intent(context, LocationDetailActivity::class.java))
        }
    }
}
