/*
 * Data class bundling one screen's values, a BaseState that also implements java.io.Serializable,
 * with equality and copy generated from all six constructor fields.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.state

import base.BaseState

import java.io.Serializable

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/**
 * isLoading and newUserInfo have no defaults, so every construction must supply them; userList may
 * be null, while newUserInfo may not.
 */
data class BeLocatedState(var  autoShowInviteCode:String = "",
                          var isLoading: Boolean,
                          var newUserInfo: UserInfo,
                          var userList: List<UserInfo>?,
                          var isProcessAppLinks:Boolean = false,
                          var clipText: String = ""
                          ) : BaseState(), Serializable
