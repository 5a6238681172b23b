package fenrato.locationtracker.familylocator.trackingapp.mvi.state

import androidx.paging.i1_2

import base.BaseState

import java.io.Serializable

import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

data class LocationListState(
    var isLoading: Boolean = false,
    var user: UserInfo? = null,
    var dateIndex: Int = 0,
    var dateText: String? = "",
    var isLoadingFromNetwork: Boolean = false,
    var dateList :List<String>,
    val dataList: i1_2<LocationInfo> ? = null,
    var isPullRefresh:Boolean = false,
) : BaseState(), Serializable
