/*
 * Sends a name change through updateBinding, with the stored user id first and the view model's
 * user id second; throws if userInfo is null.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

internal suspend fun ApiService.updateProfileFlow(
  locationListVm: LocationListVm,
  firstName: String,
  lastName: String?
) = updateBinding(
  AppPreferences.userId,
  locationListVm.userInfo!!.userid,
  null,
  firstName,
  null,
  lastName,
  null,
  null,
  null
)
