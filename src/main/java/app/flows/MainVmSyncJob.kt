package app.flows

import androidx.compose.animation.core.f0_2
import app.dao.AppPreferences
import app.device.DeviceInfo
import app.locale.LocaleConfig
import app.locale.LocaleEncoder
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class MainVmSyncJob(private val viewModel: MainVm) {

    suspend fun run() {
        val encoded = DeviceInfo.encode(StringDecoder.decode("", "") + AppPreferences.token() + StringDecoder.decode("", "") + LocaleEncoder.encode(
            LocaleConfig.language))

        val tokensFlow = f0_2.e(viewModel, StringDecoder.decode("", ""), false, MainVmQueryTokenFlow(encoded))
        f0_2.i(f0_2.a(tokensFlow, MainVmSyncErrorHandler), MainVmPushTokensCollector(viewModel)::emit)

        val encoded2 = DeviceInfo.encode(StringDecoder.decode("", "") + AppPreferences.token() + StringDecoder.decode("", "") + LocaleEncoder.encode(
            LocaleConfig.language))

        val pushFlow = f0_2.e(viewModel, StringDecoder.decode("", ""), false, MainVmPushQueryFlow(encoded2))
        f0_2.i(f0_2.a(pushFlow, MainVmPushErrorHandler), MainVmPushSender(viewModel)::emit)
    }
}
