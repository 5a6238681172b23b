/*
 * Shows paged LocationInfo records as cards in a RecyclerView, each with a time or time range,
 * battery, address, an optional date header and an expandable map. onCreateViewHolder looks up
 * every child view and builds the binding, failing with the resource name of the first missing
 * view; onBindViewHolder then fills it from the item and the adapter-wide userInfo. Callers arm a
 * one-time highlight of the first row by setting pendingAction above zero and showSplash to true,
 * optionally with lastItem. The first bind that qualifies clears both flags and starts a flashing
 * coroutine. Taps on the expand control and on the problem tip go out through listener, and
 * DIFF_CALLBACK decides which rows count as the same or changed.
 */
package app.location.list

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.core.DateHelper
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tracker.LogUtils
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locale.LocaleConfig
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.view.SimpleMapWithLoadingView
import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView
import strings.StringDecoder
import ui.binding.LocationListItemBinding
import java.text.SimpleDateFormat

class LocationListAdapter(private val context: Context) : PagingDataAdapter<LocationInfo, LocationListAdapter.LocationViewHolder>(DIFF_CALLBACK) {

     /**
      * Receives expand and tip taps; while null, those taps do nothing.
      */
     var listener: ItemActionListener? = null
     /**
      * Needed, along with pendingAction above zero, for row 0 to flash; onBindViewHolder sets it
      * back to false when the flash starts, so each arming flashes at most once.
      */
     var showSplash = false
     /**
      * When set, row 0 flashes only if its address, timeline, lasttimeline or userid differs from
      * this record; when null, any row 0 qualifies.
      */
     var lastItem: LocationInfo? = null
     /**
      * Any positive value arms the highlight, and values 1 and 2 also log an event when it fires;
      * it is reset to 0 once used.
      */
     var pendingAction: Int = 0
     /**
      * The same user info is drawn on the icon of every row.
      */
     var userInfo: UserInfo? = null

     /**
      * Both formatters take their patterns from decoded strings and fix LocaleConfig.current at
      * construction, so a later locale change does not reach them.
      */
     val timeFormat = SimpleDateFormat(StringDecoder.decode("", ""), LocaleConfig.current)
     val dateFormat =
         SimpleDateFormat(StringDecoder.decode("", ""), LocaleConfig.current)

    /**
     * Rows are matched on userid, timeline and expend, and their contents additionally compare
     * lasttimeline and the tip flag. Because expend is part of the match, toggling it makes old
     * and new records count as different items instead of one changed item.
     */
    private class LocationDiffCallback : DiffUtil.ItemCallback<LocationInfo>() {
        override fun areContentsTheSame(oldItem: LocationInfo, newItem: LocationInfo): Boolean =
            oldItem.userid == newItem.userid &&
                            oldItem.timeline == newItem.timeline &&
                            oldItem.lasttimeline == newItem.lasttimeline &&
                            oldItem.expend == newItem.expend &&
                    oldItem.showLocationNotUpdateTip == newItem.showLocationNotUpdateTip

        override fun areItemsTheSame(oldItem: LocationInfo, newItem: LocationInfo): Boolean =
            oldItem.userid == newItem.userid &&
                            oldItem.timeline == newItem.timeline &&
                            oldItem.expend == newItem.expend
    }

    /**
     * Implemented by the screen hosting the list; onExpandClick gets the adapter position of the
     * tapped row.
     */
    interface ItemActionListener {
        fun onItemClick(position: Int)
        fun onExpandClick(position: Int)
        fun onMapClick()
    }

    inner class LocationViewHolder(val binding: LocationListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Before each lookup missingId is set to that view's id, so a null result leaves the run block
     * with missingId naming the missing view. Because run is inline, the return inside it returns
     * from onCreateViewHolder once every view is found. bottomSpace is checked but not handed to
     * the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_location_list_item, parent, false)
        //依次查找子view，缺失时报出对应的id
        var missingId = R.id.addressTv
        run {
            val addressTv = ViewBindings.findChildViewById<TextView>(view, R.id.addressTv) ?: return@run
            missingId = R.id.arrowDownIv
            val arrowDownIv = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowDownIv) ?: return@run
            missingId = R.id.batteryIv
            val batteryIv = ViewBindings.findChildViewById<ImageView>(view, R.id.batteryIv) ?: return@run
            missingId = R.id.batteryTv
            val batteryTv = ViewBindings.findChildViewById<TextView>(view, R.id.batteryTv) ?: return@run
            missingId = R.id.bottomSpace
            ViewBindings.findChildViewById<Space>(view, R.id.bottomSpace) ?: return@run
            missingId = R.id.btnControlMap
            val btnControlMap = ViewBindings.findChildViewById<Layer>(view, R.id.btnControlMap) ?: return@run
            missingId = R.id.cardview
            val cardview = ViewBindings.findChildViewById<FrameLayout>(view, R.id.cardview) ?: return@run
            missingId = R.id.dateTv
            val dateTv = ViewBindings.findChildViewById<TextView>(view, R.id.dateTv) ?: return@run
            missingId = R.id.ll_notify_tip
            val llNotifyTip = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_notify_tip) ?: return@run
            missingId = R.id.locationNotUpdateTv
            val locationNotUpdateTv =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.locationNotUpdateTv) ?: return@run
            missingId = R.id.mapView
            val mapView = ViewBindings.findChildViewById<SimpleMapWithLoadingView>(view, R.id.mapView) ?: return@run
            missingId = R.id.mapViewBtn
            val mapViewBtn = ViewBindings.findChildViewById<TextView>(view, R.id.mapViewBtn) ?: return@run
            missingId = R.id.timeTv
            val timeTv = ViewBindings.findChildViewById<TextView>(view, R.id.timeTv) ?: return@run
            missingId = R.id.topSpace
            val topSpace = ViewBindings.findChildViewById<Space>(view, R.id.topSpace) ?: return@run
            missingId = R.id.userIconView
            val userIconView = ViewBindings.findChildViewById<UserIconView>(view, R.id.userIconView) ?: return@run
            missingId = R.id.viewSelectBg
            val viewSelectBg = ViewBindings.findChildViewById<View>(view, R.id.viewSelectBg) ?: return@run
            // The root view is cast to ConstraintLayout, which throws if the layout's root is of
            // another type.
            val binding = LocationListItemBinding(
                view as ConstraintLayout, addressTv, arrowDownIv, batteryIv, batteryTv, btnControlMap,
                cardview, dateTv, llNotifyTip, locationNotUpdateTv, mapView, mapViewBtn, timeTv, topSpace,
                userIconView, viewSelectBg
            )
            return LocationViewHolder(binding)
        }
        /**
         * Reached only when a lookup failed; the id is turned into its resource name for the
         * exception message.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // Null items return early and leave the holder as last bound. Otherwise only position 0
        // can be selected: e.g. with pendingAction 1, showSplash true and lastItem null it
        // qualifies; a lastItem equal in address, timeline, lasttimeline and userid blocks it,
        // since the let then yields false.
        val itemData = getItem(position) ?: return
        //是否选中显示
        val needSelect = pendingAction > 0 && position == 0 && showSplash &&
                (lastItem?.let { lastItem ->
                    itemData.address != lastItem.address ||
                            itemData.timeline != lastItem.timeline ||
                            itemData.lasttimeline != lastItem.lasttimeline ||
                            itemData.userid != lastItem.userid
                } != false)
        val binding = holder.binding

        //选中,闪烁提示后取消选中
        if (needSelect) {
            // Both flags are cleared before the coroutine starts, so later binds of row 0 take the
            // plain branch.
            showSplash = false
            if (pendingAction == 1 || pendingAction == 2) {
                LogUtils.logEvent(StringDecoder.decode("", ""))
            }
            pendingAction = 0
            // Selects the card, runs the flash of about four seconds, then hides the background
            // and deselects. If the first step throws, the reset is skipped.
            MainScope().launch {
                try {
                    binding.cardview.isSelected = true
                    binding.viewSelectBg.selectSplashSwitch()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return@launch
                }

                try {
                    binding.viewSelectBg.isVisible = false
                    binding.cardview.isSelected = false
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            //不选中直接处理属性
            binding.cardview.isSelected = false
            binding.viewSelectBg.isVisible = false
        }

        //时间
        binding.timeTv.text =
            if ((itemData.timeline?.div(60)) == itemData.lasttimeline?.div(60)) {
                // timeline and lasttimeline are seconds, multiplied by 1000 for milliseconds, and
                // are compared by whole minute: 120 and 150 both give 2, so one time shows, while
                // 120 and 185 give 2 and 3, so a range shows. Both null compare equal and format
                // 0; one null gives a range with 0 on that side.
                timeFormat.format((itemData.timeline ?: 0) * 1000)
            } else {
                "${timeFormat.format((itemData.timeline ?: 0) * 1000)}-${
                    timeFormat.format(
                        (itemData.lasttimeline
                            ?: 0) * 1000
                    )
                }"
            }
        //手机电量
        if (null != itemData.battery && null != itemData.charge) {
            // Shown only when both battery and charge are present. A charge of 1 picks the
            // charging icon; otherwise above 20 percent gives the normal icon and 20 or below the
            // low one, e.g. 20 with charge 0 shows low.
            binding.batteryIv.isVisible = true
            binding.batteryTv.isVisible = true
            val battery = itemData.battery
            binding.batteryTv.text = "${itemData.battery}%"
            binding.batteryIv.setImageResource(
                if (null != itemData.charge && 1 == itemData.charge) R.drawable.icon_battery_charging
                else if (battery!! > 20) R.drawable.icon_battery
                else R.drawable.icon_battery_lowpower
            )
        } else {
            // Hidden when either value is missing.
            binding.batteryIv.isVisible = false
            binding.batteryTv.isVisible = false
        }
        //日期，仅第一项显示
        if (0 == position)
            // Only row 0 gets a date header. Its timeline in milliseconds is checked against today
            // and against exactly one day earlier; any other day uses dateFormat.
            binding.dateTv.apply {
                isVisible = true
                val time = (itemData.timeline ?: 0) * 1000
                text = when {
                    DateHelper.isSameDay(time, System.currentTimeMillis()) -> this@LocationListAdapter.context.getString(R.string.today)
                    DateHelper.isSameDay(time, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) -> this@LocationListAdapter.context.getString(
                        R.string.yesterday
                    )
                    else -> dateFormat.format(time)
                }
            }
        else binding.dateTv.isVisible = false
        //位置信息
        binding.addressTv.text = itemData.address ?: ""
        //更新遇到问题提示
        binding.llNotifyTip.apply {
            // The click listener and tip text are set again on every bind, as recycled views may
            // carry state from another row.
            setOnClickListener { listener?.onMapClick() }
            binding.locationNotUpdateTv.text = this@LocationListAdapter.context.getString(R.string.update_problem_tip)
            // The tip takes the place of the top spacer, which shows only on rows after the first
            // that have no tip.
            isVisible = itemData.showLocationNotUpdateTip
        }
        //顶部间距
        binding.topSpace.isVisible = itemData.showLocationNotUpdateTip.not() && position != 0
        //地图
        if (itemData.expend && itemData.isLatLngAvailable()) {
            // The position is set only for expanded rows with usable coordinates, and drawPath
            // runs at once only when the map reports it is ready. Collapsed rows keep the recycled
            // view's old position, but their map is hidden below.
            binding.mapView.latLng = LatLng(itemData.lat!!, itemData.lng!!)
            if (binding.mapView.isMapReady) binding.mapView.drawPath()
        }
        //展开
        binding.mapViewBtn.apply {
            // Expanded rows show the collapse text and up arrow, collapsed rows the expand text
            // and blue down arrow, and map visibility follows expend. The expand tap reports
            // holder.bindingAdapterPosition read at tap time, so it stays correct after rows
            // shift.
            if (itemData.expend) {
                setTextColor(context.getColor(R.color.black_40))
                text = context.getString(R.string.collapse)
                binding.arrowDownIv.setImageResource(R.drawable.icon_arrow_up_gray)
            } else {
                setTextColor(context.getColor(R.color.theme_color))
                text = context.getString(R.string.expend)
                binding.arrowDownIv.setImageResource(R.drawable.icon_arrow_down_blue)
            }
            //地图view
            binding.mapView.isVisible = itemData.expend
        }
        //头像
        binding.userIconView.setUserInfo(userInfo, 1)
        //展开或者收起
        binding.btnControlMap.setOnClickListener { listener?.onExpandClick(holder.bindingAdapterPosition) }
    }

    /**
     * 选中闪烁动画
     */
    private suspend fun View.selectSplashSwitch() {
        // Timeline: wait 1 s, show, 1 s, hide, 1 s, show, 1 s, then return so the caller hides the
        // view.
        delay(1000)
        for (i in 0 until 3) {
            try {
                // i = 0 shows, 1 hides, 2 shows. An exception ends the flash early, but the
                // caller's reset still runs.
                isVisible = i % 2 == 0
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            delay(1000)
        }
    }

    /**
     * A single shared instance, passed to the PagingDataAdapter constructor.
     */
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<LocationInfo> = LocationDiffCallback()
    }
}
