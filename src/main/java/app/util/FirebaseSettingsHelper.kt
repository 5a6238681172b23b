/*
 * Gathers unrelated helpers behind one shared INSTANCE. These are a task continuation that logs a
 * failed settings fetch under the FirebaseCrashlytics tag, a zza hook returning zzrd.zzc(), and
 * static functions that apply a converter, wrap an executor, look up a value in parallel arrays
 * and read the google_app_id string resource. None of them share state.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.p1_2
import cb.b_2
import cb.i_2
import com.google.android.gms.common.internal.l_2
import com.google.android.gms.internal.measurement.zzrd
import java.util.concurrent.Executor
import qi.d1_2
import qi.r0_2
import ya.b0_2
import ya.d0_2

class FirebaseSettingsHelper : b_2<Any?, Any?>, b0_2 {
    override fun then(task: i_2<Any?>): Any? {
        // A task whose q() is false is logged with l() attached as the throwable, and the
        // continuation returns null either way.
        if (!task.q()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.l())
        }
        return null
    }

    override fun zza(): Any? {
        d0_2.a_5
        return zzrd.zzc()
    }

    companion object {
        @JvmField
        val INSTANCE = FirebaseSettingsHelper()

        @JvmStatic
        fun newVector(converter: p1_2, value: Any?): n_2 {
            // converter.a() yields a function that is applied to value. The result must be an n_2,
            // or the cast throws ClassCastException, and its c() is returned.
            val vector = converter.a().invoke(value) as n_2
            return vector.c()
        }

        @JvmStatic
        fun asDispatcher(executor: Executor): d1_2 {
            if (executor is r0_2) {
                val delegating: r0_2 = executor
            }
            return d1_2(executor)
        }

        @JvmStatic
        fun findMapped(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            // Scans keys and values as parallel arrays up to the shorter length, ignoring extra
            // entries in either. A null key matches a null entry and the first match wins, so key
            // b with keys [a, b, b] and values [1, 2, 3] gives 2. A null result means either no
            // match or a mapped null.
            val count = Math.min(keys.size, values.size)
            for (i in 0 until count) {
                val candidate = keys[i]
                if (key == null && candidate == null || key != null && key == candidate) {
                    return values[i]
                }
            }
            return null
        }

        @JvmStatic
        fun getGoogleAppId(context: Context, packageName: String?): String? {
            l_2.h(context)
            val resources = context.resources
            // With a null or empty packageName the lookup uses the package from
            // ya.p1_2.a(context). getIdentifier returns 0 for a missing resource, which gives
            // null.
            val identifier = resources.getIdentifier(
                "google_app_id", "string",
                if (TextUtils.isEmpty(packageName)) ya.p1_2.a(context) else packageName
            )
            if (identifier != 0) {
                try {
                    return resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    // An unreadable resource is treated as a missing id.
                }
            }
            return null
        }
    }
}
