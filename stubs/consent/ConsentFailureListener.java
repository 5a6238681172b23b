// Part of the consent stand-in (see ConsentManager.java): the consent information could not be had; the start goes on.
package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public ConsentFailureListener(Context context) {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        ConsentManager.getInstance().complete();
    }
}
