/*
 * Handler that keeps its listener only through a WeakReference, so pending messages do not hold
 * the listener in memory. handleMessage forwards each message to the listener if it still exists
 * and drops it otherwise.
 */
package app.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public final class WeakHandler<T extends WeakHandler.MessageListener> extends Handler {
   public final WeakReference<T> listener;

   public WeakHandler(T listener) {
      this.listener = new WeakReference<>(listener);
      // The context references are created but never kept.
      if (listener instanceof Context) new WeakReference<>((Context) listener);
      else if (listener instanceof Fragment) {
         Context context = ((Fragment) listener).getContext();
         if (context != null) {
            new WeakReference<>(context);
         }
      }

   }

   public interface MessageListener {
      void onMessage(Message message);
   }

   @Override
   public final void handleMessage(Message message) {
      MessageListener target = this.listener.get();
      if (target != null) {
         // Any Throwable from the listener is caught and printed, so it does not propagate out of
         // the handler's looper.
         try {
            target.onMessage(message);
         } catch (Throwable e) {
            e.printStackTrace();
         }

      }
   }   
}
