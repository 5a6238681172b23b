package app.location.list

import android.content.Context
import androidx.compose.animation.core.LocationStrings
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.dao.AppPreferences
import app.tracker.TrackerRepository
import device.DeviceInfo
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import java.util.TimeZone

/**
 * The pages of one day of a person's history (v2/position/list), newest first, each record with its place
 * parsed and its address (maps/geocoding). [bindId] is the person, [day] the day (epoch seconds), [lang] the
 * address language; [useCache] asks for the cached answer; [entries] holds the records already listed, so that
 * a record a new report pushes onto the next page is not listed twice.
 */
class LocationPagingSource(
    val context: Context,
    private val bindId: String,
    private val day: String,
    private val lang: String,
    private val repository: TrackerRepository,
    private val useCache: Boolean,
    private val entries: LinkedHashSet<Any>
) : PagingSource<Int, LocationInfo>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LocationInfo> {
        val page = params.key ?: 1
        return try {
            val userId = AppPreferences.userId
            val timezone = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60).toString()
            val cacheMd5 = DeviceInfo.hash(userId + bindId + day + timezone + page)
            val response = repository.apiService.listPositions(
                userId, bindId, page, params.loadSize, day, timezone, lang, cacheMd5, useCache
            )
            response.throwAPIException()
            if (page == 1) entries.clear()
            val records = response.data.orEmpty()
            val items = records.filter { entries.add(it.timeline ?: 0L) }.onEach { item ->
                item.fromCache = response.fromCache
                val position = item.longitude_latitude
                if (!position.isNullOrEmpty()) {
                    LocationStrings.parseLatLng(position)?.let { latLng ->
                        item.lat = latLng.latitude
                        item.lng = latLng.longitude
                    }
                    item.address = repository.apiService.geocode(position, lang, DeviceInfo.hash(position + lang), useCache).data?.address
                }
            }
            LoadResult.Page(items, if (page == 1) null else page - 1, if (records.size < params.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, LocationInfo>): Int? = null
}
