/*
 * Declares a final subclass of AdapterBase that adds no members of its own.
 */
package compat;

import adapter.AdapterBase;

public final class LibraryAdapter extends AdapterBase {
}
