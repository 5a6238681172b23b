/*
 * Callback that, when a() fires, gives the presenter's tracker the view and any close button, then
 * calls h(). It skips everything when the tracker is null or is for an HTML display creative.
 */
package com.my.target;

import android.view.View;

import com.iab.omid.library.corpmailru.adsession.CreativeType;

public final class a_2 extends t1_2.a_2 {
    public final b_2 b;
    public final View a;

    public a_2(b_2 presenter, View view) {
        this.b = presenter;
        this.a = view;
    }

    @Override
    public final void a() {
        b_2 presenter = b;
        o0_2 tracker = presenter.j;
        if (tracker != null && tracker.a != CreativeType.HTML_DISPLAY) {
            tracker.d(a);
            b1_2 adView = presenter.o();
            if (adView != null) {
                View closeButton = adView.getCloseButton();
                if (closeButton != null) {
                    // The close button is added with 0 only if both the ad view and its button
                    // exist; h() runs either way.
                    presenter.j.f(new o0_2.b_2(closeButton, 0));
                }
            }
            presenter.j.h();
        }
    }
}
