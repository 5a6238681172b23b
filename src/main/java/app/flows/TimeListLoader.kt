/*
 * Loads the dates available for the selected user and merges them into LocationListVm state. load
 * decides whether loading is needed and hashes the user ids with the timezone offset. It then
 * requests through RequestFlows with TimeListFlowCoroutine. Valid responses are sorted newest
 * first and the selection is kept or reset. Failures emit Command.Resume.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import app.dao.AppPreferences
import device.DeviceInfo
import logging.Logger
import kotlinx.coroutines.flow.catch
import app.state.Command
import strings.StringDecoder
import java.util.Comparator
import java.util.TimeZone
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

class TimeListLoader(private val viewModel: LocationListVm, private val forceRefresh: Boolean) {

    suspend fun load() {
        val state = viewModel.state.value

        Logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode(
            "", "") + state.dateList.joinToString { it })
        Logger.forTag(StringDecoder.decode("", ""))
            .log(StringDecoder.decode(
                "", "") + viewModel.currentDateText())
        // True when forced, or when the newest cached date equals the current date text. An empty
        // list gives false unless forced.
        val shouldLoadTimeList = forceRefresh || (state.dateList.isNotEmpty() && state.dateList[0] == viewModel.currentDateText())
        Logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode(
            "", "") + shouldLoadTimeList)
        // Current offset from UTC in minutes, including daylight saving; for example, 19800000 ms
        // becomes 19800 s and then 330.
        val timezoneOffsetMinutes: Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60
        // The hash becomes the cacheMd5 argument, so any change in either id or the offset changes
        // it. userInfo must be non-null here.
        val accessCode = DeviceInfo.hash(
            StringDecoder.decode("", "")+ AppPreferences.userId + StringDecoder.decode(
                "", "")+ viewModel.userInfo!!.userid + StringDecoder.decode(
                "", "")+ timezoneOffsetMinutes  )

        RequestFlows.request(viewModel, StringDecoder.decode("", ""), shouldLoadTimeList, TimeListFlowCoroutine(viewModel,timezoneOffsetMinutes,accessCode )
        ) .catch { ErrorHandler(viewModel, shouldLoadTimeList)(it) }
            .collect { response -> ResponseHandler(viewModel).handle(response) }
    }

    private class ErrorHandler(private val viewModel: LocationListVm, private val shouldLoadTimeList: Boolean) :
        (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            viewModel.emitEffect(Command.Resume)
        }
    }

    private class ResponseHandler(private val viewModel: LocationListVm) {
        suspend fun handle(response: BaseResponse<List<String>?>) {
            if (response.isValid()) {
                if (!response.data.isNullOrEmpty()) {
                    val currentState = viewModel.state.value
                    var selectedDateIndex = currentState.dateIndex
                    val previousDateText = currentState.dateText

                    val dateList: List<String> = response.data!!.sortedWith(TimestampComparator())

                    // With no prior selection (-1), the newest date at index 0 is chosen.
                    if (selectedDateIndex == -1) {
                        selectedDateIndex = 0
                    }

                    // If the old index is past the end of the new list, this is null and so
                    // differs from any non-null previous text.
                    val selectedDate: String? = dateList.getOrNull(selectedDateIndex)

                    // A changed date replaces index, text and list. An unchanged date only swaps
                    // in the list and emits Command.Start.
                    if (selectedDate != previousDateText) {
                        val newState = viewModel.state.value.copy(dateIndex = selectedDateIndex, dateText = selectedDate, dateList = dateList)
                        viewModel.setState(newState )
                    } else {
                        viewModel.setState(viewModel.state.value.copy(dateList = dateList))
                        viewModel.emitEffect(Command.Start)
                    }
                    viewModel.notifyTimeListChanged()
                } else {
                    // A valid but empty list emits Start, then Pause.
                    viewModel.emitEffect(Command.Start)
                    viewModel.emitEffect(Command.Pause)
                }
            }
        }

        // Orders numeric timestamps newest first.
        private class TimestampComparator : Comparator<String> {
            override fun compare(a: String, b: String): Int {
                // Arguments are swapped so that larger values sort first. A non-numeric string
                // makes toLong throw.
                return compareValues(b.toLong(), a.toLong())
            }
        }
    }
}
