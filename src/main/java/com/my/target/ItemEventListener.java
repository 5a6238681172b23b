/*
 * Callbacks for a ContentMarker item change, with index, and selection.
 */
package com.my.target;

public interface ItemEventListener
{
    void onItemChanged(final ContentMarker marker, final int index);
    
    void onItemSelected(final ContentMarker marker);

    interface Callback {
    }
}
