package fenrato.locationtracker.familylocator.trackingapp.activity

/** The screen that hosts the language list (GuideLanguageAdapter takes it; the list calls nothing on it). */
interface GuideLanguageCallback
