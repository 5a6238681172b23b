/*
 * Holds the state for loading a list of items through a source. It copies the list, keeps one flag
 * per item and an empty result list, then registers itself as the source's listener.
 */
package com.my.target;

import java.util.ArrayList;

import adloading.AdLoadCallback;

public final class a2_2 implements f1_2.a_2, v2_2.a_2 {
    public final v2_2 a;
    public final AdLoadCallback b;
    public final ArrayList e;
    public final boolean[] c;
    public final ArrayList d;

    public a2_2(z2_2 source, ArrayList list, AdLoadCallback callback) {
        this.a = source;
        this.b = callback;
        this.e = new ArrayList<>(list);
        this.c = new boolean[list.size()];
        this.d = new ArrayList<>();
        // Registration comes last, so callbacks find every field already set.
        source.setListener(this);
    }
}
