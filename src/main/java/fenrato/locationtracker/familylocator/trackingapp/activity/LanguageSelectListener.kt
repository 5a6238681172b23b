package fenrato.locationtracker.familylocator.trackingapp.activity

/** Hears which language of LocaleConfig.allLanguages was picked in the language list. */
fun interface LanguageSelectListener {
    fun onSelected(position: Int)
}
