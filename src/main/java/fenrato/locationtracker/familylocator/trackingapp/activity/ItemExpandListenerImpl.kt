/*
 * Handles taps on rows of the location list. Both row handlers check the index against the adapter
 * snapshot before changing an item's expend flag, then redraw that one row. A map tap shows a
 * loading dialog.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import app.location.list.LocationListAdapter
import dialogs.LoadingDialog

class ItemExpandListenerImpl(
    private val activity: LocationDetailActivity
) : LocationListAdapter.ItemActionListener {
    override fun onItemClick(index: Int) {
        // Without an adapter the size counts as 0, so every index is rejected. With 3 items, index
        // 3 is out of range.
        if (index >= 0 && index < (activity.adapter?.snapshot()?.size ?: 0)) {
            val item = activity.adapter?.peek(index)
            // A row tap only expands an item and never collapses it. The expand control toggles
            // the item in both directions.
            if (item != null && !item.expend) {
                item.expend = true
                activity.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onMapClick() {
        LoadingDialog(activity).show()
    }

    override fun onExpandClick(index: Int) {
        if (index >= 0 && index < (activity.adapter?.snapshot()?.size ?: 0)) {
            val item = activity.adapter?.peek(index)
            if (item != null) {
                item.expend = !item.expend
                activity.adapter?.notifyItemChanged(index)
            }
        }
    }
}
