/*
 * Shows the people who locate me as one row each and lets the user rename, hide or show, or
 * disconnect each of them. It also opens EnterCodeActivity to enter a friend's code. BeLocatedVm
 * holds the list. The fragment redraws every row whenever the view model's state changes, and asks
 * for a new list on each resume. Row taps become TrackedUsers events sent to the view model.
 * Toasts show the text of each result posted to resultLiveData.
 */
package fenrato.locationtracker.familylocator.trackingapp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.EntryPointFragment
import entercode.TrackedUsers
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.activity.EnterCodeActivity
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm
import fenrato.locationtracker.familylocator.trackingapp.utils.MyTakePhotoHelper
import kotlinx.coroutines.launch

/** The beLocated tab: who locates me, each to rename, hide/show or disconnect; and entering a friend's code. */
class BeLocatedFragment : EntryPointFragment() {
    lateinit var imageHelper: MyTakePhotoHelper
    private val viewModel: BeLocatedVm by viewModels()

    /**
     * The component created for this fragment must implement ActivityCallback, or this cast
     * throws.
     */
    override fun inject() = (generatedComponent() as ActivityCallback).injectBeLocated(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_be_located, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.enterCodeText).setOnClickListener {
            startActivity(Intent(requireContext(), EnterCodeActivity::class.java))
        }
        val listView = view.findViewById<LinearLayout>(R.id.userListView)
        // The flow is collected only while the view is at least STARTED. Each restart gets the
        // latest state again, so the rows are rebuilt after returning to the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null userList means the list has not been loaded yet; it is drawn as no rows.
                viewModel.stateFlow.collect { state -> showUsers(listView, state.userList.orEmpty()) }
            }
        }
        // Only the text of the (success, text) pair is used; failures and successes toast alike.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { (_, text) ->
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the tab comes back to the front, as well as when it first
        // opens.
        viewModel.refreshList()
    }

    private fun showUsers(listView: LinearLayout, users: List<UserInfo>) {
        // The whole list is rebuilt from the state each time, so old rows must be removed first or
        // they would stack up.
        listView.removeAllViews()
        for (user in users) {
            val row = layoutInflater.inflate(R.layout.item_be_locator, listView, false)
            row.findViewById<TextView>(R.id.nameText).text = user.username
            row.findViewById<View>(R.id.renameText).setOnClickListener { askName(user) }
            row.findViewById<TextView>(R.id.displayText).apply {
                // A display value of 1 counts as shown, so the button offers to hide; any other
                // value offers to show.
                setText(if (user.display == 1) R.string.be_located_hide else R.string.be_located_show)
                // Sends the opposite of the current display value. For example, display 1 sends
                // Display(user, false), and display 0 sends Display(user, true).
                setOnClickListener { viewModel.onEvent(TrackedUsers.Display(user, user.display != 1)) }
            }
            row.findViewById<View>(R.id.disconnectText).setOnClickListener {
                viewModel.onEvent(TrackedUsers.DisconnectArgs(user))
            }
            listView.addView(row)
        }
    }

    private fun askName(user: UserInfo) {
        // The box starts with the current name. Whatever text is in it when confirmed is sent
        // unchecked, including an empty string.
        val input = EditText(requireContext()).apply { setText(user.username) }
        AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(R.string.be_located_rename) { _, _ ->
                viewModel.onEvent(TrackedUsers.Request(user, input.text.toString()))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
