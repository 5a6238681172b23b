/*
 * Runnable that downloads a permission configuration over HTTP and hands it on. It sends a GET to
 * the URL formed from the params' string form and accepts only a 200 reply. When NativeBannerAd's
 * encryptionMode is nonzero, it passes the body through DataUtils.getString. It then saves the
 * text under "permission_response" in the PreferenceStore preferences, parses it with
 * PermissionConfigParser, and gives the parsed response to the callback's presenter. run blocks on
 * network I/O.
 */
package permissionguide;

import android.content.Context;
import android.text.TextUtils;

import androidx.compose.foundation.layout.t1_2;

import com.google.pguide.bean.PermissionParams;
import com.google.pguide.bean.PermissionResponse;
import com.google.pguide.utils.DataUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.LogHelper;
import permissions.PermissionCheckCallback;
import prefs.PreferenceStore;

public final class PermissionConfigDownloader implements Runnable {
    public final PermissionParams params;
    /**
     * Typed as PermissionConfigParser.Callback but set from a PermissionCheckCallback, and cast
     * back to that type when the result is delivered.
     */
    public final PermissionConfigParser.Callback callback;
    public final Context context;

    public PermissionConfigDownloader(Context context, PermissionParams permissionParams, PermissionCheckCallback permissionCheckCallback) {
        this.params = permissionParams;
        this.callback = permissionCheckCallback;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        String string = null;
        try {
            // params.toString() must produce the full request URL; a malformed one throws, is
            // caught below, and ends the run with nothing stored.
            URL url = new URL(this.params.toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            // Connect and read each time out after ten seconds; a timeout surfaces as an exception
            // caught below.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Charset", "utf-8");

            LogHelper.log("request " + url);
            // Any status other than 200 leaves string null, which ends the run below without
            // storing anything.
            if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
                inputStream = httpURLConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader((inputStream)));
                String result = t1_2.f(bufferedReader);
                // If the body transform throws, result becomes null and is later treated like an
                // empty reply.
                if (NativeBannerAd.getInstance().encryptionMode != 0) {
                    try {
                        result = DataUtils.getString(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = null;
                    }
                }
                LogHelper.log("config result: " + result);
                string = result;
            }
        } catch (Exception | Error e4) {
            LogHelper.log("Downloader error " + e4);
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            e4.printStackTrace();
        } finally {
            // Cleanup runs on every path; closing the reader again after the catch block has
            // closed it has no further effect on a BufferedReader.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e6) {
                e6.printStackTrace();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
        }
        // Null or empty text ends the run: nothing is stored or parsed, and the callback is not
        // invoked, only a log line is written.
        if (TextUtils.isEmpty(string)) {
            if (this.callback != null) {
                LogHelper.log("checkPermissionOnline, onError");
                return;
            }
            return;
        }
        // Locking the PreferenceStore class serializes this write with other code that locks the
        // same class.
        synchronized (PreferenceStore.class) {
            PreferenceStore.getPreferences().edit().putString("permission_response", string).apply();
        }
        // Parsing comes after the raw text is saved, so the stored copy exists even if parsing
        // throws.
        PermissionResponse parse = PermissionConfigParser.parse(this.context, string);
        if (this.callback != null) {
            ((PermissionCheckCallback) this.callback).presenter.onPermissionResponse(parse);
        }
    }
}
