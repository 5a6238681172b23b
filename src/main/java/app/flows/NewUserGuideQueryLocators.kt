/*
 * Fetches the binding list for the new user guide and stores it on the view model. It builds a key
 * from the stored user id and the localized language, formats it through DeviceInfo.format, and
 * adds one more decoded prefix. It then requests the list through the view model with retry and
 * keeps the data only from a valid response.
 */
package app.flows

import bk.DeviceInfo
import el.Logger
import app.dao.AppPreferences
import strings.StringDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import m6.LocaleConfig
import m6.LocaleHelper
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

/**
 * 查询绑定列表
 */
internal class NewUserGuideQueryLocators(
    private val vm: NewUserGuideVm
) {
    suspend fun run() {
        var userId = DeviceInfo.format(
            StringDecoder.decode("", "") + AppPreferences.userId +
                StringDecoder.decode("", "") + LocaleHelper.localize(LocaleConfig.locale)
        )
        userId = StringDecoder.decode("", "") + userId
        // The view model supplies the service and the permission, and both are forwarded to the
        // query along with the built key.
        vm.requestFlow(StringDecoder.decode("", ""), retry = true) { service, permission ->
            service.queryBindingWithDefaults(
                userId = AppPreferences.userId,
                language = LocaleHelper.localize(LocaleConfig.locale),
                key = userId,
                permission = permission
            )
        }
            .catch {
                // Failures are only logged, so locators keep whatever value they had before.
                Logger.log(StringDecoder.decode("", "") + it)
            }
            .collect { response ->
                if (response.isValid()) {
                    // Invalid responses leave locators untouched.
                    vm.locators = response.data
                }
            }
    }
}
