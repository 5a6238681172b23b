// Part of the consent stand-in (see ConsentManager.java): consent information arrived; no form to show.
package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final ConsentManager manager;

    public ConsentSuccessListener(ConsentManager manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        manager.complete();
    }
}
