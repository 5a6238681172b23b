package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.dao.AppPreferences
import app.flows.MviBaseVm
import app.flows.RegisterWithNameCoroutine
import app.model.RegisterParams
import app.flows.newUserGuideQueryCoroutine
import app.onboarding.PhoneInputLambda
import app.state.Dialog2
import app.tracker.IdProvider
import app.tracker.LocationReporter
import app.tracker.RemoteRepository
import app.tracker.SyncManager
import androidx.compose.animation.core.RequestFlows
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.ContactBean
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.NewUserGuideState
import intent.GuideIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import strings.StringDecoder
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.runtime.mutableStateListOf
import app.flows.NewUserGuideCountryMatcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.CodeTypeBean
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.PhoneCodeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/** The new-user guide's view model: the pages' answers, the permission steps, registration and the entered code. */
class NewUserGuideVm(
    savedState: SavedStateHandle,
    val repository: repository.FcmSender,
    val idProvider: IdProvider,
    val locationReporter: LocationReporter,
    val remoteRepository: RemoteRepository,
    val syncManager: SyncManager,
    val utilHelper: UtilHelper
) : MviBaseVm<NewUserGuideState, Dialog2, GuideIntent>(savedState) {
    init {
        mutableState = MutableStateFlow(restoreOrDefault(NewUserGuideState()))
        stateFlow = mutableState.asStateFlow()
    }

    /** What the activity acts on: permission requests, invites, the way out of the guide. */
    val events get() = effectFlowCopy

    /** The name the user gives on the first page; registration sends it. */
    val nickname = mutableStateOf(TextFieldValue(AppPreferences.userName))
    val selectedPurpose = mutableStateOf(AppPreferences.userPurpose)
    val userAnswers = UserAnswers()

    /** The friend's invite code being entered. */
    val enteredCode = mutableStateOf("")
    val isLoading = mutableStateOf(false)
    /** 1 once the entered code is bound, 2 when it could not be. */
    val step = mutableStateOf(0)
    val errorCode = mutableStateOf(0)

    /** The share sheet's choice of whom to invite (its own job). */
    var contactSource = 0
    var selectedContact: ContactBean? = null
    val phoneInput = mutableStateOf("")
    val countryCode = mutableStateOf("")
    var retryRequested = false

    /** The permission steps: location, background location, contacts. */
    var stepOneGranted by mutableStateOf(false)
    var stepTwoGranted by mutableStateOf(false)
    var stepThreeGranted by mutableStateOf(false)
    val stepThreeState = mutableStateOf(false)
    var navigationPending = false
    var awaitingPermissionResult = false
    /** Whether the phone had a user when the guide opened (the guide opened from the app), else it is the first start. */
    private val openedInApp = AppPreferences.userId.isNotEmpty()
    val isGuideFlow get() = !openedInApp
    val needsPermissionStep get() = !stepOneGranted
    /** 1: the invite sent page, else the shared page. */
    val pageMode = mutableStateOf(0)
    var registerJob: Job? = null

    /** The main screen's tab the guide hands over to: the first (the map). */
    fun currentPosition() = 0

    fun isOpenedInApp(): Boolean? = openedInApp

    /** The first start begins with the name page. */
    fun guideStartFlag(): Boolean? = isGuideFlow

    fun userType() = selectedPurpose.value

    fun isSkippable(): Boolean? = isGuideFlow

    fun isFollowUpDone(): Boolean? = stepThreeGranted

    fun onStepThreeGranted() {
        contactSource = 0
    }

    /** 1 while the background location is still to grant (API 29 and up). */
    fun nextPageType() = if (Build.VERSION.SDK_INT >= 29 && !stepTwoGranted) 1 else 2

    fun hintMode() = pageMode

    fun shareTargetName(context: Context) = selectedContact?.name ?: phoneInput.value

    /** An invite code is made of letters and digits. */
    fun isValidCode(code: String) = code.all { it.isLetterOrDigit() }

    /** A copied share text or code goes into the code field. */
    fun checkClipboard() {
        val clipboard = AnalyticsTracker.appContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text ?: return
        PhoneInputLambda(this).invoke(text.toString())
    }

    fun sendIntent(intent: GuideIntent) {
        when (intent) {
            is GuideIntent.EnterCode -> viewModelScope.launch {
                newUserGuideQueryCoroutine(false, this@NewUserGuideVm, intent.code, System.currentTimeMillis(), null)
            }
        }
    }

    /** The guide's answers, each under its key. */
    class UserAnswers {
        val values = mutableMapOf<String, Int>()

        fun entry(key: String) = Entry(key)

        inner class Entry(private val key: String) {
            fun put(value: Int) {
                values[key] = value
            }
        }
    }

    companion object {
        /**
         * Registers this phone under the given nickname (user/register) unless it has an id; a registered phone without
         * a kept push token sends its token (RegisterWithNameCoroutine). Then [onDone].
         */
        fun register(onDone: () -> Unit, vm: NewUserGuideVm) {
            vm.registerJob = vm.viewModelScope.launch {
                if (AppPreferences.userId.isEmpty()) {
                    var pushToken = AppPreferences.pushToken
                    if (pushToken.isEmpty()) {
                        pushToken = suspendCancellableCoroutine { cont ->
                            vm.repository.fetchToken { token -> if (cont.isActive) cont.resume(token) }
                        }
                    }
                    val name = vm.nickname.value.text
                    RequestFlows.request<BaseResponse<Register>>(vm, StringDecoder.decode("", ""), false) { api, _ ->
                        api.registerUser(name, Build.MANUFACTURER, pushToken, null)
                    }.catch { }.collect {
                        if (it.isValid() && it.data != null) {
                            AppPreferences.userId = it.data!!.userid
                            AppPreferences.inviteCode = it.data!!.invitecode
                            AppPreferences.userName = name
                        }
                    }
                } else if (AppPreferences.pushToken.isEmpty()) {
                    val token = suspendCancellableCoroutine { cont ->
                        vm.repository.fetchToken { token -> if (cont.isActive) cont.resume(token) }
                    }
                    if (token.isNotEmpty()) RegisterWithNameCoroutine(RegisterParams(token), vm).run()
                }
                onDone()
            }
        }
    }

    // The share sheet
    /** The contact search: its text, the phone's contacts, and those the search keeps (the list shown). */
    val contactFilter = mutableStateOf("")
    var contactList: List<ContactBean> = emptyList()
    val contactListState = mutableStateListOf<ContactBean>()
    var contactsLoading = false

    /** The country-code picker: its search text, all codes under letter titles, the search's matches and the pick. */
    val searchKey = mutableStateOf("")
    val areaList = MutableStateFlow<List<CodeTypeBean>>(emptyList())
    val filteredAreaList = MutableStateFlow<List<PhoneCodeBean>>(emptyList())
    val countryFlag = mutableStateOf("")
    var selectedCodeType: CodeTypeBean? = null

    /** Set once one of the share choices was taken. */
    var shareChosen = false
        private set

    /** The country codes shipped with the app (assets/phone_code.json: name, dial_code, flag, code). */
    private val phoneCodes: List<PhoneCodeBean> by lazy {
        AnalyticsTracker.appContext().assets.open("phone_code.json").bufferedReader().use {
            Gson().fromJson<List<PhoneCodeBean>>(it, object : TypeToken<List<PhoneCodeBean>>() {}.type)
        }
    }

    fun onEvent(event: Dialog2) = emitEffect(event)

    fun setShareClicked(clicked: Boolean) {
        shareChosen = clicked
    }

    /** Hands the invite [text] to the app [pkg]. */
    fun shareToApp(pkg: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setPackage(pkg).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        AnalyticsTracker.appContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Reads the phone's contacts (name, number, photo) through the ContentResolver; the search's list follows. */
    fun loadContacts(context: Context) {
        if (contactsLoading) return
        contactsLoading = true
        viewModelScope.launch {
            val contacts = withContext(Dispatchers.IO) {
                val projection = arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI)
                context.contentResolver.query(Phone.CONTENT_URI, projection, null, null, Phone.DISPLAY_NAME)?.use { cursor ->
                    generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                        ContactBean(it.getInt(0), it.getString(1) ?: "", it.getString(2) ?: "", it.getString(3) ?: "")
                    }.toList()
                } ?: emptyList()
            }
            contactList = contacts
            contactListState.clear()
            contactListState.addAll(contacts.filter { it.name.contains(contactFilter.value, ignoreCase = true) })
            contactsLoading = false
        }
    }

    /** All codes sorted by country, each first letter as a title row; the search's matches cleared. */
    fun sortList() {
        val rows = mutableListOf<CodeTypeBean>()
        phoneCodes.sortedBy { it.country }.groupBy { it.country.first().uppercaseChar() }.forEach { (letter, codes) ->
            rows += CodeTypeBean(0, null, letter.toString())
            codes.forEach { rows += CodeTypeBean(1, it, null) }
        }
        areaList.value = rows
        resetCountryCodes()
        if (countryCode.value.isEmpty()) NewUserGuideCountryMatcher(phoneCodes, Locale.getDefault().country, this).run()
    }

    fun resetCountryCodes() {
        filteredAreaList.value = emptyList()
    }

    fun selectCodeType(codeType: CodeTypeBean) {
        selectedCodeType = codeType
    }
}
