// Stand-in for the app's consent helper around the User Messaging Platform: no consent form is shown; once the
// consent information is known (or could not be had), the start is told to go on.
package consent;

import com.google.android.ump.ConsentInformation;

public final class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();

    public ConsentCallback callback;
    public ConsentInformation consentInformation;

    public static ConsentManager getInstance() {
        return instance;
    }

    void complete() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
