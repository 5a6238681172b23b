/*
 * Holds one user's location report: a raw coordinate string, battery level, charging state and two
 * timestamps, plus mutable parsed latitude and longitude, display flags and an address.
 * Serializable lets the whole object go through Java serialization.
 */
package fenrato.locationtracker.familylocator.trackingapp.api.beans

import androidx.annotation.Keep
import java.io.Serializable

//定位信息
@Keep
data class LocationInfo(
    //用户id
    val userid: String? = "",
    //经纬度字符串
    val longitude_latitude: String? = "",
    //电池电量
    val battery: Int? = 50,
    //电池是否在充电
    val charge: Int? = 0,
    //时间
    val timeline: Long? = 0,
    //上一次定位时间
    val lasttimeline: Long? = 0,
    //解析后的纬度
    var lat: Double? = null,
    //解析后的经度
    var lng: Double? = null,
    //是否展开详情信息
    var expend: Boolean = false,
    //是否需要展示从缓存获取提示
    var fromCache: Boolean = false,
    //是否需要展示缓存请求提示
    var requestCache: Boolean = false,
    //是否需要展示位置未更新提示
    var showLocationNotUpdateTip: Boolean = false,
    //地址
    var address: String? = "",
) : Serializable {

    /**
     * Returns true only when both lat and lng are non-null; either left at its null default gives
     * false.
     */
    fun isLatLngAvailable() = if (lat == null || lng == null) {
        false
    } else {
        true
    }
}
