package app.flows

import androidx.compose.animation.core.f0_2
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

        val tokensFlow = f0_2.e(viewModel, StringDecoder.decode("", ""), false, MainVmQueryTokenFlow(encoded)::invoke)
        f0_2.i(f0_2.a(tokensFlow) { MainVmSyncErrorHandler(it) }, MainVmPushTokensCollector(viewModel)::emit)

        val encoded2 = DeviceInfo.hash(StringDecoder.decode("", "") + AppPreferences.userId + StringDecoder.decode("", "") + LocaleResolver.resolve(
            LocaleConfig.current))

        val pushFlow = f0_2.e(viewModel, StringDecoder.decode("", ""), false, MainVmQueryLocatorsFlow(encoded2)::invoke)
        f0_2.i(f0_2.a(pushFlow) { MainVmPushErrorHandler(it) }, MainVmPushSender(viewModel)::emit)
    }
}
