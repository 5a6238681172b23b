/*
 * Shows every language of LocaleConfig.allLanguages in a RecyclerView built in code, with no
 * layout file. The activity gives itself to GuideLanguageAdapter as context and as both listeners,
 * so a pick in the list comes back here through onSelected.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fenrato.locationtracker.familylocator.trackingapp.adapter.GuideLanguageAdapter
import locale.LocaleConfig

/** The language list: picking a language shows the app in it and marks it in the list. */
class LanguageActivity : AppCompatActivity(), GuideLanguageCallback, LanguageSelectListener {
    lateinit var adapter: GuideLanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = GuideLanguageAdapter(this, this, this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
    }

    /**
     * position indexes LocaleConfig.allLanguages directly, so the adapter's rows must keep that
     * list's order. notifyDataSetChanged rebinds every row, so both the old and the new mark
     * redraw.
     */
    override fun onSelected(position: Int) {
        LocaleConfig.apply(LocaleConfig.allLanguages[position])
        adapter.notifyDataSetChanged()
    }
}
