/*
 * Paging's load-state footer. The row is built in code as a full-width frame with a centered
 * spinner. Each bind shows the spinner only while the state is Loading.
 */
package app.location.list

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The history list's footer: a spinner while the next page loads. */
class FooterAdapter : LoadStateAdapter<FooterAdapter.FooterViewHolder>() {
    /**
     * Keeps the spinner so a bind can toggle it without looking it up.
     */
    class FooterViewHolder(val progress: ProgressBar, root: FrameLayout) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        val root = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val progress = ProgressBar(parent.context)
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return FooterViewHolder(progress, root)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        // LoadStateAdapter also shows the row on Error, but then the spinner is hidden and the row
        // stays empty.
        holder.progress.isVisible = loadState is LoadState.Loading
    }
}
