/*
 * Runs two lookups in turn for the main view model, each keyed by a hash built from the user ID
 * and the resolved current locale: first a token query, then a locators query. Both results feed
 * collectors that send an FCM message to the returned users' tokens, and both error handlers
 * ignore failures.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import app.dao.AppPreferences
import device.DeviceInfo
import locale.LocaleConfig
import locale.LocaleResolver
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class MainVmSyncJob(private val viewModel: MainVm) {

    suspend fun run() {
        val encoded = DeviceInfo.hash(StringDecoder.decode("", "") + AppPreferences.userId + StringDecoder.decode("", "") + LocaleResolver.resolve(
            LocaleConfig.current))

        val tokensFlow = RequestFlows.request(viewModel, StringDecoder.decode("", ""), false, MainVmQueryTokenFlow(encoded)::invoke)
        RequestFlows.collect(RequestFlows.catchError(tokensFlow) { MainVmSyncErrorHandler(it) }, MainVmPushTokensCollector(viewModel)::emit)

        // Rebuilt after the first collect returns, so a changed user ID or locale is picked up.
        val encoded2 = DeviceInfo.hash(StringDecoder.decode("", "") + AppPreferences.userId + StringDecoder.decode("", "") + LocaleResolver.resolve(
            LocaleConfig.current))

        val pushFlow = RequestFlows.request(viewModel, StringDecoder.decode("", ""), false, MainVmQueryLocatorsFlow(encoded2)::invoke)
        RequestFlows.collect(RequestFlows.catchError(pushFlow) { MainVmPushErrorHandler(it) }, MainVmPushSender(viewModel)::emit)
    }
}
