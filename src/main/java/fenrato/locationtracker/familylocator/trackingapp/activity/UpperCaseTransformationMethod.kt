/*
 * Shows text in upper case by mapping each ASCII lowercase letter to its capital, while the stored
 * text stays unchanged.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.text.method.ReplacementTransformationMethod

class UpperCaseTransformationMethod : ReplacementTransformationMethod() {
    override fun getOriginal(): CharArray = ('a'..'z').toList().toCharArray()
    override fun getReplacement(): CharArray = ('A'..'Z').toList().toCharArray()
}
