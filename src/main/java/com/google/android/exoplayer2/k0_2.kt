package com.google.android.exoplayer2

import flows.GuidePermissionJob
import java.util.ArrayList
import permissions.PermissionCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.NewUserGuideActivity
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder
import util.Listeners

public class k0_2(@JvmField val target: Any?) : Listeners.Event, PermissionCallback {
    override fun onPermissionsResult(granted: Boolean, grantedList: ArrayList<*>?, deniedList: ArrayList<*>?) {
        val activity = target as NewUserGuideActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (granted) {
            val vm: NewUserGuideVm = activity.viewModel()
            androidx.compose.foundation.layout.e_2.u(
                androidx.compose.foundation.layout.t0_2.d(vm), null, null,
                GuidePermissionJob(vm, null), 3
            )
            activity.viewModel().stepOneGranted = true
        } else {
            activity.permissionHelper().showDenied()
        }
    }

    override fun invoke(listener: Any?) {
        val info = target as j2_2
        (listener as l2_2.b_2).H(info.m)
    }
}
