// Stand-in for the ad mediation SDK's load error (the SDK is not served).
package errors

data class AdError(val message: String, val code: Int)
