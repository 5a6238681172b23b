package checksum

import android.content.Context
import android.content.pm.PackageManager

/** The start's first integrity check: the signing certificate the app was installed with. */
object Checksum {
    /** The app's signing certificate as hex characters; empty when the package has none. */
    @Suppress("DEPRECATION")
    fun read(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.joinToString("") { it.toCharsString() } ?: ""

    /** The last index a comparison of [half] leading bytes visits. */
    fun bound(half: Int) = half - 1

    /** Stops the start: the app is not the one that was signed. */
    fun fail(): Nothing = throw SecurityException("The app's signature check failed")
}
