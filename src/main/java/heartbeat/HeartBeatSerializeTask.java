/*
 * Callable that turns the stored heartbeat results into one text payload. Under the controller's
 * lock it reads all results, calls flush on the storage, and builds a JSON object that holds a
 * heartbeats array of agent/dates entries and the version "2". It then writes that JSON as UTF-8
 * through gzip into a base64 stream backed by an in-memory buffer, and returns the buffer as a
 * string.
 */
package heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatSerializeTask implements Callable {
    public final com.google.firebase.heartbeatinfo.a_2 heartBeatController;

    public HeartBeatSerializeTask(com.google.firebase.heartbeatinfo.a_2 controller) {
        this.heartBeatController = controller;
    }

    // Serializes the stored heartbeats as gzipped, base64-encoded JSON.
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        com.google.firebase.heartbeatinfo.a_2 controller = this.heartBeatController;
        synchronized (controller) {
            HeartBeatStorage heartBeatStorage = controller.a.get();
            ArrayList heartBeats = heartBeatStorage.getHeartBeats();
            // The flush happens inside the same lock, right after the read, so a concurrent record
            // task cannot store a heartbeat between the read and the flush.
            heartBeatStorage.flush();
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < heartBeats.size(); i++) {
                HeartBeatResult heartBeatResult = (HeartBeatResult) heartBeats.get(i);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("agent", heartBeatResult.getUserAgent());
                // Each result becomes {"agent": ..., "dates": [...]}; for example, one agent used
                // on two dates yields one object whose dates array has two elements.
                jSONObject.put("dates", new JSONArray(heartBeatResult.getUsedDates()));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            jSONObject2.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
            try {
                // Gzip output feeds base64, which feeds the byte buffer; closing gzip finishes the
                // compressed stream before the buffer is read.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gZIPOutputStream.close();
            } catch (Throwable th) {
                try {
                    base64OutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            base64OutputStream.close();
            // The buffer holds only base64 characters, so decoding it as UTF-8 gives back exactly
            // the encoded text.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
