/*
 * Builds the ordered list of ad requests for one load. A few fixed requests go in first. The rest
 * come from an ad-order JSON array, taken from Firebase Remote Config, then the packaged default
 * config, then a hard-coded list. Each key in that array is matched by prefix to a format and
 * becomes an AdRequestList whose AdRequestBundle carries the unit id. The list is then handed with
 * the order string to AdRequestDispatcher, sorted to follow the order, and appended to the
 * caller's ADRequestList. The list may also be emptied first when there is no network.
 */
package app.ads.order

import adsupport.AdRequestDispatcher
import admob.AdClassNames
import admobformat.AdFormat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.ConfigUtils
import android.content.Context
import android.text.TextUtils
import ads.AdRequestBundle
import ads.AdRequestList
import adsupport.AdOrderKeys
import com.google.ads.ADRequestList
import partner.PartnerAdFormat
import strings.StringDecoder
import java.util.Random
import app.network.NetworkChecker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own, so every call to buildAdQueue starts from an empty request list.
 */
object AdOrderBuilder {
    /**
     * Runs once, on first access to AdOrderBuilder, before the first buildAdQueue call. None of
     * the decoded values are kept.
     */
    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * Static when called from Java. Nothing is returned: the only output is what gets appended to
     * callback at the end.
     */
    @JvmStatic
    fun buildAdQueue(
        context: Context, callback: ADRequestList,
    ) {
        StringDecoder.decode("", "")
        // Only passed to AdRequestDispatcher.dispatch; nothing in this method reads it afterwards.
        val resultList = ArrayList<String>()

        // Fixed requests are added before any order-driven ones. The final position of each
        // request is decided later by AdOrderKeys.sortByOrder.
        val requestList = ArrayList<AdRequestList>()
        if (!TextUtils.isEmpty("")) {
            val bundle = AdRequestBundle("")
            requestList.add(AdRequestList(AdFormat.banner, "", bundle))
        }
        if (!TextUtils.isEmpty("")) {
            val bundle = AdRequestBundle("")
            requestList.add(AdRequestList(AdFormat.banner, "", bundle))
        }
        // This request uses AdClassNames.adListenerClassName as its format and
        // ADRequestList.ORDER_NULL as its key. The common_config extra is added only when the two
        // compared strings differ.
        val isUnitEmpty = TextUtils.isEmpty("/YOUR_NETWORK_CODE/YOUR_AD_UNIT")
        if (!isUnitEmpty) {
            val bundle = AdRequestBundle("/YOUR_NETWORK_CODE/YOUR_AD_UNIT")
            if ("" != "") {
                bundle.extras.putString("common_config", "")
            }
            requestList.add(AdRequestList(AdClassNames.adListenerClassName, ADRequestList.ORDER_NULL, bundle))
        }
        if (!TextUtils.isEmpty("")) {
            val bundle = AdRequestBundle("")
            requestList.add(AdRequestList(AdFormat.banner, "", bundle))
        }
        if (!TextUtils.isEmpty("")) {
            val bundle = AdRequestBundle("")
            requestList.add(AdRequestList(PartnerAdFormat.banner, "", bundle))
        }
        // TextUtils.isEmpty(null) returns true, so this always evaluates to "ad_config".
        val configKey = if (TextUtils.isEmpty(null)) "ad_config" else null

        // Remote config is read only when ConfigUtils.isEnabled returns true. An empty remote
        // value is turned into null so that the fallback below applies. Any exception while
        // reading is printed and likewise leaves adConfig null.
        val isOnlineConfig = ConfigUtils.isEnabled(context)
        var adConfig: String? = null
        if (isOnlineConfig) {
            try {
                val cacheKey: String?
                cacheKey = configKey
                adConfig = FirebaseRemoteConfig.getInstance().getString(cacheKey)
                if (TextUtils.isEmpty(adConfig)) {
                    adConfig = null
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        // Covers three cases: remote config disabled, a remote read that failed, and a remote
        // value that was empty.
        if (TextUtils.isEmpty(adConfig)) {
            adConfig = ConfigUtils.defaultConfig(context)
        }
        // Stays null unless the config holds the order array. A null value here selects the
        // hard-coded order further down.
        var serverOrder: String? = null
        // A config that is not valid JSON throws inside the try. The exception is printed and
        // serverOrder stays null.
        if (adConfig != "") {
            try {
                val jsonObject = JSONObject(adConfig)
                jsonObject.has("")

                if (jsonObject.has("")) {
                    val jsonArray = JSONArray(jsonObject.getString(""))
                    val adOrderArray = JSONArray()
                    // Each entry is either "source:percent" or a plain key. A bad entry, such as a
                    // non-numeric percent, is caught by the inner catch and skipped without
                    // dropping the rest of the array.
                    for (i in 0 until jsonArray.length()) {
                        try {
                            val sourceKey = jsonArray.getString(i)
                            // "source:percent" entries are kept with the given probability
                            if (sourceKey.contains(":")) {
                                val parts =
                                    TextUtils.split(sourceKey, ":")
                                // Example: for "unitA:30", percentage is 30 and val is uniform in
                                // 1..100, so the source is kept when val is 1 to 30, on about 30%
                                // of calls. A percent of 0 or below never keeps it, and 100 or
                                // above always does. Only parts[0] and parts[1] are used.
                                val percentage = parts[1].trim().toInt()
                                val `val` =
                                    Random().nextInt(100) + 1
                                // 0 < val <= 100
                                if (`val` <= percentage) {
                                    adOrderArray.put(parts[0].trim())
                                }
                            } else if (AdOrderKeys.canServe(
                                    context, "",
                                    sourceKey,
                                )
                            ) {
                                adOrderArray.put(sourceKey)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Even an empty filtered array sets serverOrder. So whenever the config
                    // contains the array key, the hard-coded order below is skipped.
                    serverOrder = adOrderArray.toString()
                }

            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        // Hard-coded order used when the config supplied none. Some entries are inserted between
        // the leading and trailing ones only when the device language matches.
        if (serverOrder == null) {
            if (!TextUtils.isEmpty(null)) {
                serverOrder = null
            } else {
                val adOrderArray = JSONArray()
                adOrderArray.put("")
                adOrderArray.put("")
                try {
                    // Any exception while reading the locale only skips the language-specific
                    // entries. The rest of the fallback order is still built.
                    val language =
                        context.resources.configuration.locale.language
                    if (language == "") {
                        adOrderArray.put("")
                        adOrderArray.put("")
                        adOrderArray.put("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                adOrderArray.put("")
                adOrderArray.put("")
                adOrderArray.put("")
                adOrderArray.put("")
                adOrderArray.put("")
                adOrderArray.put("")
                adOrderArray.put("")
                serverOrder = adOrderArray.toString()
            }
        }
        // adOrder is the JSON array text behind both parsing passes, the dispatcher call and the
        // final sort.
        val adOrder: String = serverOrder!!
        // First pass: keys are matched by prefix to PartnerAdFormat types. Only the first matching
        // branch runs for a key, so branch order decides the format when prefixes overlap. Keys
        // that match no branch add nothing in this pass.
        try {
            val array = JSONArray(adOrder)
            for (i in 0 until array.length()) {
                val key = array.getString(i)
                if (key.startsWith("")) {
                    // String.replace strips every occurrence of the prefix text, not only the
                    // leading one. A key that is just the prefix gives an empty unit id and is
                    // skipped.
                    val unitId = key.replace("", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val callParams = AdRequestBundle(unitId)
                        requestList.add(
                            AdRequestList(
                                PartnerAdFormat.nativeBanner,
                                key,
                                callParams,
                            ),
                        )
                    }
                } else if (key.startsWith("")) {
                    // Same pattern as above, producing a PartnerAdFormat.nativeAd request.
                    val unitId = key.replace("", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val callParams = AdRequestBundle(unitId)
                        requestList.add(
                            AdRequestList(
                                PartnerAdFormat.nativeAd,
                                key,
                                callParams,
                            ),
                        )
                    }
                } else if (key.startsWith("")) {
                    // Same pattern, producing a PartnerAdFormat.interstitial request.
                    val unitId = key.replace("", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val callParams = AdRequestBundle(unitId)
                        requestList.add(
                            AdRequestList(
                                PartnerAdFormat.interstitial,
                                key,
                                callParams,
                            ),
                        )
                    }
                } else if (key.startsWith("")) {
                    // Same pattern, producing a PartnerAdFormat.banner request.
                    val unitId = key.replace("", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val callParams = AdRequestBundle(unitId)
                        requestList.add(
                            AdRequestList(
                                PartnerAdFormat.banner,
                                key,
                                callParams,
                            ),
                        )
                    }
                } else if (key.startsWith("")) {
                    // Same pattern, producing a PartnerAdFormat.video request.
                    val unitId = key.replace("", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val callParams = AdRequestBundle(unitId)
                        requestList.add(
                            AdRequestList(
                                PartnerAdFormat.video,
                                key,
                                callParams,
                            ),
                        )
                    }
                } else if (key.startsWith("")) {
                    // Same pattern, producing a PartnerAdFormat.appOpen request.
                    val unitId = key.replace("", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val callParams = AdRequestBundle(unitId)
                        requestList.add(
                            AdRequestList(
                                PartnerAdFormat.appOpen,
                                key,
                                callParams,
                            ),
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            // A malformed order string ends this pass at the first bad element. Requests already
            // added stay in the list, and the second pass still runs.
            e.printStackTrace()
        }

        // Second pass: the same order string is parsed again for AdFormat requests. Every key is
        // tested in both passes, so one key can produce a request in each pass if it matches a
        // prefix in both.
        try {
            val array = JSONArray(adOrder)
            for (i in 0 until array.length()) {
                val key = array.getString(i)

                // Only keys containing the marker text are mapped in this pass. Any other key adds
                // nothing here.
                if (key.contains(
                        "".replace("", ""),
                    )
                ) {
                    // "admob-nb-x" does not start with "admob-n-", because the character after "n"
                    // is "b", not "-". So the native-banner branch below is reachable and is not
                    // shadowed by this one. Example: "admob-n-123" gives unit id "123".
                    if (key.startsWith("admob-n-")) {
                        val unitId = key.replace("admob-n-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val callParams = AdRequestBundle(unitId)
                            // Native requests carry ad_choices_position 1 and ban_video false. The
                            // native-banner branch sets only ad_choices_position.
                            callParams.extras.putInt("ad_choices_position", 1)
                            callParams.extras.putBoolean("ban_video", false)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.nativeAd,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("admob-nb-")) {
                        val unitId = key.replace("admob-nb-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val callParams = AdRequestBundle(unitId)
                            callParams.extras.putInt("ad_choices_position", 1)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.nativeBanner,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("admob-b-")) {
                        // Banner, interstitial, video and app-open keys get a bundle holding just
                        // the unit id, with no extras.
                        val unitId = key.replace("admob-b-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val callParams = AdRequestBundle(unitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.banner,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("admob-i-")) {
                        val unitId = key.replace("admob-i-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val callParams = AdRequestBundle(unitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.interstitial,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("admob-v-")) {
                        val unitId = key.replace("admob-v-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val callParams = AdRequestBundle(unitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.video,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("admob-o-")) {
                        val unitId = key.replace("admob-o-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val callParams = AdRequestBundle(unitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.appOpen,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("")) {
                        // From here on, the key's remainder is not used as the unit id directly.
                        // It is looked up through AdOrderKeys.unitId, and an empty lookup result
                        // drops the key.
                        val unitId = key.replace("", "")
                        val adUnitId = AdOrderKeys.unitId(unitId)
                        if (!TextUtils.isEmpty(adUnitId)) {
                            val callParams = AdRequestBundle(adUnitId)
                            callParams.extras.putInt("ad_choices_position", 1)
                            callParams.extras.putBoolean("ban_video", false)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.nativeAd,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("")) {
                        // Native-banner lookup. As with the admob-nb- branch, only
                        // ad_choices_position is set.
                        val unitId = key.replace("", "")
                        val adUnitId = AdOrderKeys.unitId(unitId)
                        if (!TextUtils.isEmpty(adUnitId)) {
                            val callParams = AdRequestBundle(adUnitId)
                            callParams.extras.putInt("ad_choices_position", 1)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.nativeBanner,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("")) {
                        // Banner lookup. The bundle carries only the looked-up id.
                        val unitId = key.replace("", "")
                        val adUnitId = AdOrderKeys.unitId(unitId)
                        if (!TextUtils.isEmpty(adUnitId)) {
                            val callParams = AdRequestBundle(adUnitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.banner,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("")) {
                        // Interstitial lookup. The bundle carries only the looked-up id.
                        val unitId = key.replace("", "")
                        val adUnitId = AdOrderKeys.unitId(unitId)
                        if (!TextUtils.isEmpty(adUnitId)) {
                            val callParams = AdRequestBundle(adUnitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.interstitial,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("")) {
                        // Video lookup. The bundle carries only the looked-up id.
                        val unitId = key.replace("", "")
                        val adUnitId = AdOrderKeys.unitId(unitId)
                        if (!TextUtils.isEmpty(adUnitId)) {
                            val callParams = AdRequestBundle(adUnitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.video,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    } else if (key.startsWith("")) {
                        // Appears after the other lookups, so it only sees keys that none of the
                        // earlier branches in this pass matched.
                        val unitId = key.replace("", "")
                        val adUnitId = AdOrderKeys.unitId(unitId)
                        if (!TextUtils.isEmpty(adUnitId)) {
                            val callParams = AdRequestBundle(adUnitId)
                            requestList.add(
                                AdRequestList(
                                    AdFormat.appOpen,
                                    key,
                                    callParams,
                                ),
                            )
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // As in the first pass, a parse failure keeps whatever requests this pass had already
            // added.
            e.printStackTrace()
        }

        // The dispatcher sees the list before the offline clear and the sort below. Any change it
        // makes to requestList carries into them.
        AdRequestDispatcher.dispatch(
            context, requestList,
            adOrder, resultList,
        )

        // Default path: with no network the list is emptied, then sortByOrder arranges whatever
        // remains to follow adOrder. The network check happens only on this path.
        if (TextUtils.isEmpty("")) {
            if (!NetworkChecker.isConnected(context)) {
                requestList.clear()
            }
            AdOrderKeys.sortByOrder(adOrder, requestList)
        } else {
            // Other path: builds a preferred key list by collecting the adOrder keys for each
            // prefix in the prefer array, in that prefix order. A prefer string that fails to
            // parse leaves the list empty.
            val list = JSONArray()
            try {
                val preferList = JSONArray("")
                for (i in 0 until preferList.length()) {
                    AdOrderKeys.addKeysWithPrefix(
                        adOrder, preferList.getString(i), list,
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // When no preferred keys were collected, sortByOrder receives an empty string instead
            // of an empty JSON array.
            AdOrderKeys.sortByOrder(
                if (list.length() > 0) list.toString() else "", requestList,
            )
        }
        // callback receives the requests in their final sorted order.
        callback.addAll(requestList)
    }
}
