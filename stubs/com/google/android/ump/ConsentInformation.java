// Stand-in for the User Messaging Platform's consent information (see UserMessagingPlatform.java).
package com.google.android.ump;

import android.app.Activity;

/**
 * Unlike UMP's interface, this stub declares no consent-status or reset methods.
 */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
