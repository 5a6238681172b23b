/*
 * Interstitial adapter whose description joins its unit name, an at sign and the formatted unit
 * id.
 */
package admob

import adbase.AdBase
import adbase.AdHandle

class InterstitialAdAdapter : AdBase() {
    val adUnitName: String = "AdManagerInterstitial"
    override val description: String
        get() {
            return adUnitName + '@' + AdHandle.formatId(adUnitId)
        }
    val adUnitId: String = ""
}
