/*
 * Data class for a paged list of LocationInfo entries, pairing a date selection and its text with
 * loading, refresh and user values.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.state

import androidx.paging.PagingData

import base.BaseState

import java.io.Serializable

import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/**
 * Only dateList lacks a default and must always be passed; dateIndex starts at 0, dateText empty,
 * dataList null.
 */
data class LocationListState(
    var isLoading: Boolean = false,
    var user: UserInfo? = null,
    var dateIndex: Int = 0,
    var dateText: String? = "",
    var isLoadingFromNetwork: Boolean = false,
    var dateList :List<String>,
    val dataList: PagingData<LocationInfo> ? = null,
    var isPullRefresh:Boolean = false,
) : BaseState(), Serializable
