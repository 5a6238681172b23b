// Stand-in for Firebase Cloud Messaging's registration token (FirebaseMessaging.getInstance().getToken()), which
// needs Google Play services and Google's servers. The token names this app install: it is made once, at random,
// and kept in the app's own settings, as FCM keeps its token until the app's data is cleared. The stand-in server's
// push relay delivers to it.
package fcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseTokens {
    private FirebaseTokens() {
    }

    public static synchronized Task<String> getToken(Context context) {
        SharedPreferences store = context.getSharedPreferences("fcm_stand_in", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
