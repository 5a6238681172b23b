package fenrato.locationtracker.familylocator.trackingapp.data

/** The activity the phone is in, by its activity-recognition code. */
enum class ActivityStatus(val code: Int) {
    STILL(3),
    UNKNOWN(4);

    companion object {
        fun fromCode(code: Int) = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
