/*
 * Single-field state data class wrapping a nullable list of UserInfo.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.state

import base.BaseState

import java.io.Serializable

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/**
 * beLocatorList has no default, so even null must be passed explicitly.
 */
data class MapState(val beLocatorList: List<UserInfo>? ): BaseState(), Serializable
