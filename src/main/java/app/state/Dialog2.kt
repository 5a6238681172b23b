/*
 * Sealed BaseEvent hierarchy of dialog events; most are singletons, and Prompt and Detail carry
 * data.
 */
package app.state

import app.base.BaseEvent
import fenrato.locationtracker.familylocator.trackingapp.R

sealed class Dialog2 : BaseEvent() {
    object Confirm : Dialog2()
    object Cancel : Dialog2()
    object Retry : Dialog2()
    object Skip : Dialog2()
    object Close : Dialog2()
    object Back : Dialog2()
    /**
     * As a plain class rather than an object, every Empty() is a distinct instance compared by
     * identity.
     */
    class Empty : Dialog2()
    object Help : Dialog2()
    object Share : Dialog2()
    /**
     * Without arguments, Prompt uses the default string resource and level 1.
     */
    data class Prompt(val messageResId: Int = R.string.prompt_default, val level: Int = 1) : Dialog2()
    data class Detail(val title: String, val body: String) : Dialog2()
}
