/*
 * Defines suspend wrappers over the platform attribution MeasurementManager. The abstract class
 * declares the status, trigger and source calls. The platform implementation fetches the manager
 * once from the context. It bridges each callback-based call into a coroutine with
 * suspendCancellableCoroutine, passing a new CallbackExecutor and a callback from f_2.d that wraps
 * the continuation.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.compose.ui.node.f_2
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class MeasurementApi {
    abstract suspend fun getMeasurementApiStatus(): Int
    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    )

    class PlatformMeasurementApi(context: Context) : MeasurementApi() {
        // Looked up once at construction and shared by every call on this instance.
        private val _measurementManager: MeasurementManager =
            context.getSystemService(
                MeasurementManager::class.java
            )

        override suspend fun getMeasurementApiStatus(): Int {
            // Suspends until the callback from f_2.d resumes the continuation, and the status
            // integer it delivers becomes the return value. Cancelling the caller ends the wait
            // with CancellationException but does not stop the platform call.
            return suspendCancellableCoroutine { continuation ->
                _measurementManager.getMeasurementApiStatus(
                    CallbackExecutor(),
                    f_2.d(continuation)
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            // The resumed value is discarded, and the call returns once the continuation resumes.
            suspendCancellableCoroutine<Any> { continuation ->
                _measurementManager.registerTrigger(
                    trigger,
                    CallbackExecutor(),
                    f_2.d(continuation)
                )
            }
        }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ) {
            // A null inputEvent is passed through unchanged to the platform call.
            suspendCancellableCoroutine<Any> { continuation ->
                _measurementManager.registerSource(
                    attributionSource,
                    inputEvent,
                    CallbackExecutor(),
                    f_2.d(continuation)
                )
            }
        }

        suspend fun deleteRegistrations(deletionRequest: RegistrationDeletionRequest) {
            suspendCancellableCoroutine<Any> {
                DeletionRequest.Builder()
                // Always fails; no platform call is made.
                throw NullPointerException()
            }
        }

        suspend fun registerSourceRequest(request: SourceRegistrationRequest) {
            suspendCancellableCoroutine<Any> {
                // Always fails; no platform call is made.
                throw NullPointerException()
            }
        }

        suspend fun registerTriggerRequest(request: TriggerRegistrationRequest) {
            suspendCancellableCoroutine<Any> {
                // Always fails; no platform call is made.
                throw NullPointerException()
            }
        }
    }
}
