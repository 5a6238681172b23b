package app.onboarding

/** The code page's confirm button: busy while its permission request runs; a code has 8 letters or digits. */
object ConfirmGate {
    var busy = false

    fun isValidPhone(code: String) = code.length == 8 && code.all { it.isLetterOrDigit() }
}
