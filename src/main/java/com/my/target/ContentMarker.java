/*
 * Declares an empty marker interface holding an empty nested listener interface.
 */
package com.my.target;

public interface ContentMarker {

    interface ContentMarkerListener {
    }
}
