/*
 * Runs the enter-code screen. The typed code is displayed upper-case, and the confirm text sends
 * it to BeLocatedVm as a Query. While the screen is started, it collects the view model's effects:
 * Profile opens a yes/no dialog whose answer goes to EnterCodeResultLambda, and Done shows a toast
 * with the new user's name from the current state, then closes the screen. EnterCodeBinding
 * inflates the layout and finds its six views by id.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.EntryPointActivity
import app.state.UiState
import entercode.TrackedUsers
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm
import kotlinx.coroutines.launch

/** Enter a friend's code: its owner is looked up, and once confirmed they may locate me. */
class EnterCodeActivity : EntryPointActivity() {
    /**
     * Set in onCreate before any listener can fire. Calling binding() earlier throws, because the
     * lateinit is not yet assigned.
     */
    private lateinit var views: EnterCodeBinding
    private val vm: BeLocatedVm by viewModels()

    fun binding() = views

    fun viewModel() = vm

    /** app/di injects nothing into this screen. */
    override fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = EnterCodeBinding.inflate(layoutInflater)
        setContentView(views.root)
        // The transformation changes only what is displayed: the Query carries the text as typed,
        // in its own case.
        views.codeInput.transformationMethod = UpperCaseTransformationMethod()
        views.codeInput.addTextChangedListener(EnterCodeTextWatcher(this))
        views.backView.setOnClickListener { EnterCodeBackLambda(this)() }
        views.confirmText.setOnClickListener { vm.onEvent(TrackedUsers.Query(views.codeInput.text.toString())) }
        lifecycleScope.launch {
            // Collecting only while started keeps dialogs and toasts from appearing in the
            // background. Leaving STARTED cancels the collector, and returning starts a new one.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.effectFlowCopy.collect { effect ->
                    when (effect) {
                        is UiState.Profile -> askToBind(effect.message())
                        UiState.Done -> {
                            // The name is read from the state at the moment Done arrives, so the
                            // state must already hold the bound user.
                            Toast.makeText(this@EnterCodeActivity, getString(R.string.enter_code_done, vm.stateFlow.value.newUserInfo.username), Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun UiState.Profile.message() = getString(R.string.enter_code_ask, user.username)

    /** The code's owner was found: binding waits for the user's yes (EnterCodeResultLambda). */
    private fun askToBind(message: String) {
        // One result object serves both buttons. Closing the dialog any other way, such as back or
        // a tap outside, calls neither.
        val result = EnterCodeResultLambda(this)
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.enter_code_confirm) { _, _ -> result(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> result(false) }
            .show()
    }
}

/** The views of R.layout.activity_enter_code that the screen and its listeners use. */
class EnterCodeBinding(
    val root: LinearLayout,
    val backView: TextView,
    val inputPanel: LinearLayout,
    val codeInput: EditText,
    val tipView: TextView,
    val confirmText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): EnterCodeBinding {
            // With a null parent, the root's XML layout_ attributes are not applied. The cast
            // fails if the layout's root is anything but a LinearLayout.
            val root = inflater.inflate(R.layout.activity_enter_code, null) as LinearLayout
            return EnterCodeBinding(
                root,
                root.findViewById(R.id.backView),
                root.findViewById(R.id.inputPanel),
                root.findViewById(R.id.codeInput),
                root.findViewById(R.id.tipView),
                root.findViewById(R.id.confirmText)
            )
        }
    }
}
