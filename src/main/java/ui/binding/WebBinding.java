/*
 * Pairs a WebView with an ImageView named errorIcon as a LayoutBinding, with both fields assigned
 * once in the constructor.
 */
package ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;

import layoutbinding.LayoutBinding;

public final class WebBinding implements LayoutBinding {
    public final WebView webView;
    public final ImageView errorIcon;

    public WebBinding(WebView webView, ImageView errorIcon) {
        this.webView = webView;
        this.errorIcon = errorIcon;
    }

}
