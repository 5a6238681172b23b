package flows

import fenrato.locationtracker.familylocator.trackingapp.compose.bean.CodeTypeBean
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The country-code search's steps on the view model's scope (CountryCodeSearchFilter launches them).

/** Clears the last search's matches before a new search. */
class RefreshCountryCodesTask(private val vm: NewUserGuideVm, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.filteredAreaList.value = emptyList()
    }
}

/** Shows the search's matching country rows. */
class ShowCountryCodesTask(
    private val vm: NewUserGuideVm,
    private val list: List<CodeTypeBean>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.filteredAreaList.value = list.mapNotNull { it.data }
    }
}
