/*
 * Shows a fixed list of app languages as rows, marks the current one and reports taps. The
 * companion list is handed to the base adapter as its data, and convert binds each row: it sets
 * the name, sets the check icon against the resolved current locale, sizes the row and spaces its
 * text by layout position, then wires the click. A tap reports the language's index in
 * LocaleConfig.allLanguages rather than the row position.
 */
package fenrato.locationtracker.familylocator.trackingapp.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import logging.Logger
import strings.StringDecoder
import locale.LocaleResolver
import locale.LocaleConfig
import locale.AppLanguage
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.activity.GuideLanguageCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.LanguageActivity
import fenrato.locationtracker.familylocator.trackingapp.activity.LanguageSelectListener

class GuideLanguageAdapter(
    private val activity: LanguageActivity,
    guideLanguage: GuideLanguageCallback,
    private val onSelect: LanguageSelectListener
) : BaseQuickAdapter<Pair<AppLanguage, String>?, BaseViewHolder>(R.layout.item_guide_language,
    languages) {

    init {
        // Logs a decoded prefix followed by the first locale of the activity's configuration, once
        // per adapter instance.
        Logger.log(StringDecoder.decode("","") + activity.resources.configuration.locales[0])
    }

    companion object {
        /**
         * One shared list for every adapter instance, passed to the base adapter as its initial
         * data. Its order differs from LocaleConfig.allLanguages, which is why convert maps each
         * entry back with indexOf. convert reads only the first element of each pair.
         */
        val languages = arrayListOf<Pair<AppLanguage, String>?>(
            Pair(LocaleConfig.firstLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.fifthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.sixthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.seventhLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.thirteenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.tenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.secondLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.thirdLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.fifteenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.fourthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.eighteenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.nineteenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.twelfthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.seventeenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.sixteenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.eighthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.eleventhLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.twentiethLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.fourteenthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.twentySecondLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.ninthLanguage, StringDecoder.decode("","")),
            Pair(LocaleConfig.twentyFirstLanguage, StringDecoder.decode("",""))
        )
    }

    override fun convert(holder: BaseViewHolder, item: Pair<AppLanguage, String>?) {
        item?.let { pair ->
            val position = LocaleConfig.allLanguages.indexOf(pair.first)
            val languageText: AppCompatTextView = holder.getView(R.id.ac_tv_guide_language)
            languageText.text = pair.first.name
            // The check icon's flag comes from comparing the item's code with LocaleResolver's
            // result for LocaleConfig.current: rows whose code matches get true and all others get
            // false.
            if (pair.first.code == LocaleResolver.resolve(LocaleConfig.current)) {
                holder.setGone(R.id.checkIv, true)
            } else {
                holder.setGone(R.id.checkIv, false)
            }
            // The divider flag starts as true for every row, and only the row at position
            // languages.size sets it back to false below.
            holder.setGone(R.id.divider, true)
            val margin = mContext.resources.getDimension(R.dimen.dp_8).toInt()

            val itemHeight = mContext.resources.getDimension(R.dimen.dp_56).toInt()

            holder.itemView.apply {
                val lp = layoutParams
                if (lp == null) {
                    throw NullPointerException(StringDecoder.decode("",""))
                } else {
                    // Rows at layoutPosition 1 or languages.size (22 with the list as declared)
                    // get dp_48 height, and every other row gets dp_56. The params object is
                    // assigned back so the view applies the new height.
                    lp.height =
                        if (holder.layoutPosition == 1 || holder.layoutPosition == languages.size) {
                            mContext.resources.getDimension(R.dimen.dp_48).toInt()
                        } else {
                            itemHeight
                        }
                    layoutParams = lp
                }
            }
            // The block returns the text view's params cast to ConstraintLayout.LayoutParams. A
            // parent that gives another params type throws ClassCastException, and null params
            // throw NullPointerException.
            val tvLayoutParams = StringDecoder.decode("","").run {
                val lp = languageText.layoutParams
                if (lp == null) {
                    throw NullPointerException(StringDecoder.decode("",""))
                } else {
                    lp as ConstraintLayout.LayoutParams
                }
            }
            // Position 1 gets a dp_8 bottom margin and position languages.size gets a dp_8 top
            // margin. Other positions get no setMargins call.
            if (holder.layoutPosition == 1 || holder.layoutPosition == languages.size) {
                if (holder.layoutPosition == 1) {
                    tvLayoutParams.setMargins(0, 0, 0, margin)
                }
                if (holder.layoutPosition == languages.size) {
                    tvLayoutParams.setMargins(0, margin, 0, 0)
                    holder.setGone(R.id.divider, false)
                }
            }
            languageText.layoutParams = tvLayoutParams
            val clItemRoot: ConstraintLayout = holder.getView(R.id.cl_item_root)
            // The listener captures the index from allLanguages, not the adapter position.
            clItemRoot.setOnClickListener { onSelect.onSelected(position) }
        }
    }

}
