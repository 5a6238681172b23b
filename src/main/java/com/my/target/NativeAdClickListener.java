/*
 * Declares the click-notification callback that native ad listeners must implement.
 */
package com.my.target;

public interface NativeAdClickListener extends AdListener {

    void notifyClick(AdEvents.ClickEvent event);

    public interface Options {
    }
}
