package integrity

import android.content.Context
import android.content.pm.PackageManager

/** The start's second integrity check: the signing certificates from the package's signing info. */
object ChecksumAlt {
    /** The app's signing certificates as hex characters; empty when the package has none. */
    fun read(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.apkContentsSigners?.joinToString("") { it.toCharsString() } ?: ""

    /** The last index a comparison of [half] leading bytes visits. */
    fun bound(half: Int) = half - 1

    /** Stops the start: the app is not the one that was signed. */
    fun fail(): Nothing = throw SecurityException("The app's signing certificate check failed")
}
