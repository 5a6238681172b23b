/*
 * An exception that carries an optional numeric code alongside the message passed to Exception.
 */
package fenrato.locationtracker.familylocator.trackingapp.api.base

class ApiException(val code: Int?, private val msg: String) : Exception(msg)
