/*
 * Handles photo picker events for MainActivity. A picked photo with a message or the send flag set
 * is wrapped as a text message and handed to the profile view model inside its own scope.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import androidx.lifecycle.viewModelScope
import dialogs.PhotoPickerSheet
import app.flows.BindAccountJob
import app.flows.updateProfile
import event.ChatMessage
import kotlinx.coroutines.launch

class MainActivityInputListener(val activity: MainActivity) : PhotoPickerSheet.PhotoPickerListener {
    override fun onPhotoSelected(path: String, message: String, isSending: Boolean) {
        if (isSending || message.length > 0) {
            val vm = activity.meVm
            val content: ChatMessage = ChatMessage.TextMessage(path, message)
            if (content is ChatMessage.BindAccountArgs) {
                vm.viewModelScope.launch { BindAccountJob(vm, content).run() }
            } else {
                vm.viewModelScope.launch { vm.updateProfile(content as ChatMessage.TextMessage) }
            }
        }
        // These are cleared on every selection, even when nothing is sent, so the picker and the
        // camera callback are released.
        activity.takePhotoHelper.callback = null
        activity.photoPickerSheet = null
    }

    override fun onTakePhotoRequested() {
        activity.takePhotoHelper.setPhotoCallback { path ->
            path?.let {
                activity.photoPickerSheet?.setPhotoPath(path)
            }
        }
    }
}
