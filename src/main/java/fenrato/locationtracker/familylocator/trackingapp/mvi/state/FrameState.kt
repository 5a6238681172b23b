/*
 * Data class combining four display flags with an optional UserInfo list, as a BaseState that is
 * also Serializable.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.state

import base.BaseState

import java.io.Serializable

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/**
 * Every field has a default, so FrameState() gives all flags false and userList null.
 */
data class FrameState(val showPgBtn:Boolean = false, val showPgPop:Boolean = false, val showPgWarnIv:Boolean = false, val showAppLinks:Boolean = false, var userList: List<UserInfo>?=null) : BaseState(), Serializable
