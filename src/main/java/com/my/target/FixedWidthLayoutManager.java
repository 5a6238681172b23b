/*
 * Extends LinearLayoutManager, overriding R to overwrite each child view's layout-params width
 * with n times zero before calling the superclass, and passing g0 straight through to the
 * superclass.
 */
package com.my.target;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FixedWidthLayoutManager extends LinearLayoutManager {

    public interface LayoutManagerCallback {
    }

    @Override
    public final void R(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.width = (int) (n * 0.0f);
        super.R(view);
    }

    @Override
    public final void g0(RecyclerView.w_2 state) {
        super.g0(state);
    }
}
