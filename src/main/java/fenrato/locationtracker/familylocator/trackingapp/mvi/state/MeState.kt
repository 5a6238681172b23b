/*
 * State data class holding a loading flag and one optional UserInfo.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.state

import base.BaseState

import java.io.Serializable

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/**
 * Both fields default, so MeState() yields not loading with a null userInfo.
 */
data class MeState(var isLoading: Boolean = false, var userInfo: UserInfo? = null):BaseState(), Serializable
