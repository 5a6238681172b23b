/*
 * Holds a screen's state in a StateFlow and sends one-off effects through a SharedFlow; subclasses
 * must assign mutableState and state before calling updateState, which also writes each new state
 * to the SavedStateHandle under TAG.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import debug.Printer
import strings.StringDecoder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class MVIBaseVm<STATE, EFFECT, EVENT>(
    val savedState: SavedStateHandle,
) : BaseVm() {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    lateinit var mutableState: MutableStateFlow<STATE>
    lateinit var state: StateFlow<STATE>

    /**
     * Without replay or buffer, an effect emitted while nothing collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<EFFECT?>()
    val effects: SharedFlow<EFFECT?> = mutableEffects

    protected fun emitEffect(effect: EFFECT) {
        // Launched in viewModelScope because emit suspends until collectors take the effect.
        viewModelScope.launch {
            Printer.print(StringDecoder.decode("", "") + effect)
            mutableEffects.emit(effect)
        }
    }

    protected fun updateState(newState: STATE): STATE {
        mutableState.value = newState
        // Mirror the current state into the saved state handle
        savedState.getLiveData<STATE>(TAG).i(mutableState.value)

        return mutableState.value
    }
}
