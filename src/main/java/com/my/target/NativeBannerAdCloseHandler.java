/*
 * Decides how a native banner ad closes and wires up the objects that show and handle it. The
 * constructor builds a presenter, an image renderer and a click handler from the engine's
 * settings, config and slot. On close, the listener's ad data is read: with no choices options the
 * ad closes by default. Otherwise the options either approve closing automatically and are
 * notified afterwards, or are told a manual close is required. Each branch logs its decision.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.l_2;
import androidx.compose.foundation.layout.p1_2;

import ads.AdSlot;
import ads.AdConfig;

public final class NativeBannerAdCloseHandler implements AdEventHandler.EventCallback {
    public final ads.BannerAdEngine engine;
    public final ViewPresenter presenter;
    public final ImageRenderer renderer;
    public final ClickHandler clickHandler;
    public final ChoicesClickListener adListener;

    public ads.AdContent content;
    public boolean closed;

    public NativeBannerAdCloseHandler(ads.BannerAdEngine engine, NativeBannerAd.NativeBannerAdListener adListener, l_2 viewEvents) {
        this.adListener = adListener;
        this.engine = engine;
        AdSettings adSettings = engine.settings;
        // The presenter gets the same listener object that close later reads its ad and ad data
        // from.
        this.presenter = new ViewPresenter(adSettings, viewEvents, adListener);
        AdConfig adConfig = engine.config;
        AdSlot adSlot = engine.slot;
        this.renderer = new ImageRenderer(adSlot, adConfig, true);
        // Built last, after every other final field is assigned, because the handler receives this
        // instance.
        this.clickHandler = new ClickHandler(this);
    }

    // Closes the ad unless the choices option listener asks to handle closing itself.
    @Override
    public final void close(Context context) {
        // The cast holds because the final field is only ever set from the constructor's
        // NativeBannerAdListener parameter.
        NativeBannerAd.NativeBannerAdListener listener = (NativeBannerAd.NativeBannerAdListener) adListener;
        nativeads.NativeBannerAdData adData = listener.adData;
        nativeads.NativeBannerAdData.ChoicesOptions choicesOptions = adData.choicesOptions;
        NativeBannerAd ad = listener.ad;
        // Null options mean no policy was supplied, so the default is to close immediately.
        if (choicesOptions == null) {
            ad.closeAd(context);
            p1_2.e(null, "NativeBannerAdEngine: there is no NativeBannerAdChoicesOptionListener, default behaviour for closing the ad.");
            return;
        }
        if (choicesOptions.shouldCloseAutomatically()) {
            ad.closeAd(context);
            // The callback runs only after closeAd has returned.
            choicesOptions.onClosedAutomatically(adData);
            p1_2.e(null, "NativeBannerAdEngine: Ad should close automatically.");
            return;
        }
        p1_2.e(null, "NativeBannerAdEngine: Ad shouldn't close automatically.");
        // closeAd is not called on this path, so closing is left to the options listener.
        choicesOptions.onManualCloseRequired(adData);
    }

    public interface ChoicesClickListener extends View.OnClickListener, ClickCallbacks.ClickCallback {
    }
}
