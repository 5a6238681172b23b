/*
 * Base view model for the MVI screens. It holds the current state in a state flow, mirrors each
 * update into the saved state handle under one fixed key, and pushes one-off effects through a
 * shared flow. Subclasses must assign mutableState and stateFlow before setState is called, and
 * can seed them from restoreOrDefault.
 */
package app.flows

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import logging.Logger
import strings.StringDecoder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class MviBaseVm<STATE, EFFECT, EVENT>(val savedState: SavedStateHandle)
    : BaseViewModel() {

    lateinit var stateFlow: StateFlow<STATE>
    lateinit var mutableState: MutableStateFlow<STATE>

    companion object {
        private val stateKey = StringDecoder.decode("", "")
    }

    /**
     * With no replay or buffer, an effect emitted while no collector is subscribed is lost, and
     * emit suspends until every current collector has taken it.
     */
    private val effectFlow: MutableSharedFlow<EFFECT> = MutableSharedFlow(0)

    /**
     * UI 向的 flow。
     */
    val effectFlowCopy: SharedFlow<EFFECT> = effectFlow

    fun emitEffect(value: EFFECT) {
        viewModelScope.launch {
            Logger.log(StringDecoder.decode("", "") + value)
            effectFlow.emit(value)
        }
    }

    /** Updates the state and mirrors it into the saved state handle. */
    fun setState(state: STATE): STATE {
        mutableState.value = state
        savedState.getLiveData<STATE>(stateKey).value = mutableState.value
        return mutableState.value
    }

    /** Returns the state kept in the saved state handle, or the given default. */
    fun restoreOrDefault(defaultState: STATE): STATE {
        val saved: STATE? = savedState.getLiveData<STATE>(stateKey).value
        return saved ?: defaultState
    }
}
