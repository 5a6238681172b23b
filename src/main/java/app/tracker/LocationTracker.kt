/*
 * Filters incoming location fixes, accepting or rejecting each one by comparing it with two stored
 * reference fixes and by watching for STILL fixes that keep jumping between two spots. process is
 * the synchronized entry point. It calls classify, maps the result code to a boolean, and wipes
 * the stored last fix after repeated implausible-speed results. classify updates the still batch
 * and stillCount. When a batch yields a midpoint, classify appends it to points, which is saved as
 * JSON through LocationPrefs and reloaded by the init block.
 */
package app.tracker

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.compose.animation.core.AnalyticsEvents
import app.avatar.DateFormats
import logging.Logger
import app.model.TrackPoint
import strings.StringDecoder
import org.json.JSONArray
import org.json.JSONObject
import fenrato.locationtracker.familylocator.trackingapp.data.ActivityStatus
import java.util.Date
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class LocationTracker(application: Application, private val sink: LogFileManager) {
    private val context: Context = application
    private val tag = StringDecoder.decode("", "")
    /**
     * Batch of STILL fixes gathered by the cluster check; it is cleared whenever the batch
     * restarts.
     */
    private val stillPoints = ArrayList<TrackPoint>()
    /**
     * Saved cluster midpoints, used for near-duplicate detection and rewritten in full to
     * LocationPrefs whenever one is added.
     */
    private val points = ArrayList<TrackPoint>()
    /**
     * Counts cluster-check hits since the last reset; the fourth hit triggers midpoint
     * computation.
     */
    var stillCount = 0

    init {
        val newPoints = ArrayList<TrackPoint>()

        // Load saved points
        try {
            // Each element holds only latitude and longitude, so restored points carry no time or
            // accuracy and get UNKNOWN status.
            val loc = LocationPrefs.getPointsJson()
            val arr = JSONArray(loc)
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                val l = Location(StringDecoder.decode("", ""))
                l.latitude = o.optDouble(StringDecoder.decode("", ""))
                l.longitude = o.optDouble(StringDecoder.decode("", ""))
                newPoints.add(TrackPoint(l, ActivityStatus.UNKNOWN))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs after the catch, so if parsing fails partway, the points read before the error
        // are still kept.
        points.addAll(newPoints)
    }

    private fun log(msg: String) {
        Logger.forTag(StringDecoder.decode("", "")).log("$tag $msg")
        sink.logToFile("$tag $msg")
    }

    /**
     * Processes a new location fix.
     * Returns true only when the point is accepted.
     */

    @Synchronized
    fun process(p: TrackPoint?): Boolean {
        // classify is private and called only from here, so its changes to stillPoints and points
        // happen under the instance lock.
        if (p == null) return false
        val s = classify(p)
        log(StringDecoder.decode("", "") + s)
        return when (s) {
            1 -> {
                true
            }

            -1 -> {
                false
            }

            -2 -> {
                // checkCount persists and is reset only in this branch, so it counts -2 results
                // since the last reset, not necessarily consecutive ones; the third (3 > 2) wipes
                // the stored fix.
                val count = LocationPrefs.checkCount + 1
                LocationPrefs.checkCount = count
                log(StringDecoder.decode("", "") + count)
                if (count > 2) {
                    log(StringDecoder.decode("", ""))
                    LocationPrefs.checkCount = 0
                    // reset the stored last fix
                    LastFixPrefs.time = 0L
                    // With latitude and longitude zeroed, the next classify sees (0, 0) in these
                    // fields and accepts that fix unconditionally.
                    LastFixPrefs.latitude = 0.0
                    LastFixPrefs.longitude = 0.0
                    LastFixPrefs.accuracy = 0.0F
                    LastFixPrefs.statusCode = ActivityStatus.UNKNOWN.code
                }
                false
            }

            -3 -> {
                false
            }

            -4 -> {
                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Classifies a single point against the last fix and recent still-cluster points.
     * Returns:
     *  1 = accept
     * -1 = timestamp older than the last fix
     * -2 = unreliable (implausible speed)
     * -3 = STILL point with worse accuracy than the stored fixes
     * -4 = near a saved point, a still-cluster midpoint was stored, or abnormal movement
     */


    private fun classify(p: TrackPoint): Int {

        // restorePoint comes from lastPoint(), while tempP is rebuilt from the individual
        // LastFixPrefs fields; the anomaly check treats tempP as the fix before restorePoint.
        val restorePoint = LastFixPrefs.lastPoint()
        val tempPoint = Location(StringDecoder.decode("", "")).apply {
            latitude = LastFixPrefs.latitude
            longitude = LastFixPrefs.longitude
            time = LastFixPrefs.time
            accuracy = LastFixPrefs.accuracy
        }
        val s = ActivityStatus.fromCode(LastFixPrefs.statusCode)
        val tempP = TrackPoint(tempPoint, s)
        log(
            StringDecoder.decode("", "") + p + StringDecoder.decode("", "") + restorePoint +
                StringDecoder.decode("", "") + tempP,
        )

        // invalid-coordinate checks
        if (restorePoint.location.latitude == 0.0 && restorePoint.location.longitude == 0.0) {
            // A (0, 0) reference counts as unset, so the fix is accepted before the timestamp or
            // any other test runs.
            return 1
        }

        val nb = tempP.location
        if (nb.latitude == 0.0 && nb.longitude == 0.0) {
            return 1
        }

        // reject out-of-order timestamps
        val currentTime = p.location.time
        val previousTime = restorePoint.location.time
        // Only a strictly older fix is rejected; equal times pass. For example, p.time 5000
        // against a stored 10000 returns -1.
        if (currentTime < previousTime) {
            val fmt = DateFormats.dateFormat
            log(
                StringDecoder.decode("", "") + fmt.format(Date(p.location.time)) +
                    StringDecoder.decode("", "") + fmt.format(Date(restorePoint.location.time)) + "]",
            )
            return -1
        }

        // Speed checks
        val speedFromNewToA = speedKmh(p, restorePoint)
        val speedFromNewToB = speedKmh(p, tempP)
        // The fix must be over 400 km/h from both references, and either its own accuracy is worse
        // than 500 m or both references are within 100 m. For example, 10 km in 60 s is 600 km/h.
        if (speedFromNewToA > 400.0 && speedFromNewToB > 400.0 && (p.location.accuracy > 500 || (restorePoint.location.accuracy < 100 && tempP.location.accuracy < 100))) {
            return -2
        }

        // STILL accuracy check and reject
        if (p.status === ActivityStatus.STILL) {
            val pAcc = p.location.accuracy.toDouble()
            val aAcc = restorePoint.location.accuracy.toDouble()
            val bAcc = tempP.location.accuracy.toDouble()

            // If all three accuracies are within 100 m, the fix passes. Otherwise it is rejected
            // only when it is strictly worse than restorePoint and no better than tempP: 300 m
            // against 50 m and 200 m gives -3.
            if (pAcc <= 100 && aAcc <= 100 && bAcc <= 100) {
                log(StringDecoder.decode("", ""))
            } else if (pAcc > aAcc && pAcc >= bAcc) {
                log(StringDecoder.decode("", ""))
                return -3
            }
        } else {
            log(StringDecoder.decode("", ""))
        }

        // Duplicate static fix detection (STILL & near a saved point)
        var rejectAsStill =
            p.status === ActivityStatus.STILL && restorePoint.status === ActivityStatus.STILL && restorePoint.location.distanceTo(
                p.location,
            ) > 15.0f

        // A STILL fix more than 15 m from a STILL restorePoint is rejected here only if it lies
        // within 1 m of a saved midpoint. Otherwise the flag is cleared and the cluster check
        // runs.
        if (rejectAsStill) {
            val shouldReject = try {
                // iterate saved points to find near duplicates
                var found = false
                for (tp in points) {
                    val lat = tp.location.latitude
                    val lon = tp.location.longitude

                    // create quick Location objects for distance comparisons
                    val a = Location("").apply {
                        latitude = p.location.latitude; longitude = p.location.longitude
                    }
                    val b = Location("").apply {
                        latitude = lat; longitude = lon
                    }

                    // The first saved point within 1 m ends the scan.
                    if (a.distanceTo(b) <= 1.0f) {
                        found = true
                        break
                    }
                }
                found
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            rejectAsStill = shouldReject
            if (shouldReject) {
                stillCount = 0
                stillPoints.clear()
                log(StringDecoder.decode("", ""))
            }
        }


        // STILL location clusters
        if (!rejectAsStill) {
            // Matches a fix returning to within 15 m of tempP after restorePoint sat over 150 m
            // from both, with all three STILL. For example: tempP at spot X, restorePoint 200 m
            // away, and the new fix 5 m from X.
            rejectAsStill = p.status === ActivityStatus.STILL && restorePoint.status === ActivityStatus.STILL && tempP.status === ActivityStatus.STILL && restorePoint.location.distanceTo(
                tempP.location,
            ) > 150.0f && p.location.distanceTo(restorePoint.location) > 150.0f && p.location.distanceTo(
                tempP.location,
            ) < 15.0f

            // Any call that reaches this check without matching restarts the batch. Calls that
            // return earlier leave the batch untouched.
            if (!rejectAsStill) {
                stillCount = 0
                stillPoints.clear()
                log(StringDecoder.decode("", ""))
            } else {
                // Add points if it's the first to be added
                if (stillCount == 0) {
                    stillPoints.add(tempP)
                    stillPoints.add(restorePoint)
                }
                stillPoints.add(p)

                stillCount++
                rejectAsStill = stillCount >= 4

                if (!rejectAsStill) {
                    log(StringDecoder.decode("", ""))
                } else {
                    // Four still points collected: split them into a near cluster (< 15 m) and a far cluster (> 150 m).

                    val midPoint =
                        if (stillPoints.size < 2) {
                            log(StringDecoder.decode("", ""))
                            null
                        } else stillPoints.first().let { first ->
                            val closePoints = ArrayList<TrackPoint>()
                            val farPoints = ArrayList<TrackPoint>()

                            // Points are grouped by their distance from the batch's first point;
                            // points between 15 and 150 m are dropped, and each group needs at
                            // least two members.
                            for (sp in stillPoints) {
                                val d = first.location.distanceTo(sp.location)
                                if (d < 15.0f) closePoints.add(sp)
                                else if (d > 150.0f) farPoints.add(sp)
                            }

                            if (closePoints.size < 2 || farPoints.size < 2) {
                                log(StringDecoder.decode("", ""))
                                null
                            } else {
                                val cP = centroid(closePoints)
                                val cF = centroid(farPoints)

                                if (cP == null || cF == null) {
                                    null
                                } else {
                                    // Each centroid is scored by how many of its own members lie
                                    // within 1 m of it. The higher score wins, and any tie, 0 and
                                    // 0 included, gives no midpoint.
                                    val nCP = countNear(closePoints, cP)
                                    val nCF = countNear(farPoints, cF)

                                    when {
                                        nCP == 0 && nCF == 0 -> {
                                            log(StringDecoder.decode("", ""))
                                            null
                                        }
                                        nCP > nCF -> cP
                                        nCP < nCF -> cF
                                        else -> null
                                    }
                                }
                            }
                        }

                    // Reset the internal “batch” state
                    stillCount = 0
                    stillPoints.clear()

                    // If we found a valid mid-point, store it and persist
                    if (midPoint != null) {
                        // Later STILL fixes within 1 m of this midpoint are rejected by the first
                        // stage.
                        points.add(midPoint)

                        AnalyticsEvents.logEvent(
                            context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                        )

                        try {
                            val arr = JSONArray()

                            // Writes the same latitude/longitude layout the init block reads back.
                            for (loc in points) {
                                val obj = JSONObject()
                                obj.put(StringDecoder.decode("", ""), loc.location.latitude)
                                obj.put(StringDecoder.decode("", ""), loc.location.longitude)
                                arr.put(obj)
                            }

                            LocationPrefs.setPointsJson(arr.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        log(StringDecoder.decode("", ""))
                        // Storing a midpoint rejects this fix with -4; without one, the fix
                        // continues to the anomaly check.
                        rejectAsStill = true
                    } else {
                        log(StringDecoder.decode("", ""))
                        rejectAsStill = false
                    }
                }
            }
        }

        if (rejectAsStill) {
            log(StringDecoder.decode("", ""))
            return -4
        }

        // Batch anomaly detection
        val dt01 = Math.abs(p.location.time - restorePoint.location.time) / 1000
        // Intervals are in whole seconds, and zero becomes 1, so sub-second gaps count as one
        // second.
        val tOld = dt01.takeIf { it != 0L } ?: 1L
        val dt12 = Math.abs(restorePoint.location.time - tempP.location.time) / 1000
        val tNew = dt12.takeIf { it != 0L } ?: 1L
        val d01 = restorePoint.location.distanceTo(p.location)
        val d12 = restorePoint.location.distanceTo(tempP.location)
        val v0_to_1 = d01 / tOld.toFloat()
        val v1_to_2 = d12 / tNew.toFloat()
        val tAvg = (tOld + tNew) / 2.0f
        var relSpeed = 0.0f
        // relSpeed is the change between the two leg speeds per second of mean interval, and stays
        // 0 if either leg did not move. For example, 300 m and 10 m, each in 10 s, give |1 - 30| /
        // 10 = 2.9.
        if (v0_to_1 > 0 && v1_to_2 > 0) {
            relSpeed = abs(v1_to_2 - v0_to_1) / tAvg
        }
        // The angle between the previous leg (tempP to restorePoint) and the new leg is folded
        // into 0 to 180 degrees: headings 10 and 350 give 20.
        val headingChange = Math.abs(bearing(restorePoint, p) - bearing(tempP, restorePoint)).let { if (it > 180f) 360f - it else it }

        log(
            StringDecoder.decode("", "") + relSpeed + StringDecoder.decode("", "") + d01 +
                StringDecoder.decode("", "") + headingChange,
        )

        // discard abnormal movement
        if ((relSpeed > 1.0f && d01 > 10000.0f) || (relSpeed > 10.0f && headingChange > 120.0f)) {
            // Rejected when a jump over 10 km has relSpeed above 1, or a turn over 120 degrees has
            // relSpeed above 10.
            log(StringDecoder.decode("", ""))
            return -4
        }

        log(StringDecoder.decode("", ""))
        return 1
    }

    // Utility functions

    companion object {

        /**
         * Calculates the bearing to go from one location to another in degrees.
         */
        fun bearing(from: TrackPoint, to: TrackPoint): Float {

            val p1 = from.location
            val p2 = to.location

            // Points at (0, 0) count as unset.
            if (p1.latitude == 0.0 && p1.longitude == 0.0) return 0f
            if (p2.latitude == 0.0 && p2.longitude == 0.0) return 0f

            // xDistance is the north-south component along p2's meridian, signed by the latitude
            // change; yDistance below is the east-west component along p2's parallel, signed by
            // the longitude change.
            val horizontalLocation = Location("")
            horizontalLocation.latitude = p1.latitude
            horizontalLocation.longitude = p2.longitude

            val otherLocation = Location("")
            otherLocation.latitude = p2.latitude
            otherLocation.longitude = p2.longitude

            // Measures the range between two locations in meters.
            var xDistance = horizontalLocation.distanceTo(otherLocation)
            if (p2.latitude - p1.latitude < 0) xDistance = -xDistance

            horizontalLocation.latitude = p2.latitude
            horizontalLocation.longitude = p1.longitude
            otherLocation.latitude = p2.latitude
            otherLocation.longitude = p2.longitude
            var yDistance = otherLocation.distanceTo(horizontalLocation)
            if (p2.longitude - p1.longitude < 0) {
                yDistance = -yDistance
            }
            val distance = p1.distanceTo(p2)
            // Identical points give 0; a purely east-west move gives 90 or 270, and a purely
            // north-south move gives 0 or 180.
            if (distance == 0f) return 0f
            if (xDistance == 0f) return if (yDistance > 0) 90f else 270f
            if (yDistance == 0f) return if (xDistance > 0) 0f else 180f

            // asin gives -90 to 90 degrees from north. Southward moves map to 180 minus that
            // value, and negative angles gain 360: due southwest, -45 becomes 225.
            val value = asin((yDistance / distance).toDouble()).toFloat() * 180.0f
            val degrees = (value / Math.PI).toFloat()

            return if (xDistance < 0) 180f - degrees else if (degrees < 0) degrees + 360f else degrees
        }

        // Computes the 3D centroid of the GPS points with accuracy <= 100 m
        // Returns a single synthetic TrackPoint located at the average position. Used for STILL
        // clusters to compute a "mid point".
        private fun centroid(cluster: ArrayList<TrackPoint>): TrackPoint? {
            // Unit vectors are averaged on the sphere, so clusters straddling longitude 180 do not
            // average to the far side.
            if (cluster.isEmpty()) return null

            var x = 0.0
            var y = 0.0
            var z = 0.0
            var acc = 0.0
            var minT = 0L
            var used = 0

            for (pt in cluster) {
                // Fixes worse than 100 m are skipped; if every fix is skipped, the first point is
                // returned unchanged.
                if (pt.location.accuracy > 100f) continue

                val loc = pt.location

                val lat = Math.toRadians(loc.latitude)
                val lon = Math.toRadians(loc.longitude)

                x += cos(lat) * cos(lon)
                y += cos(lat) * sin(lon)
                z += sin(lat)

                acc += loc.accuracy.toDouble()
                // Keeps the earliest time, treating 0 as not yet set; the result also gets the
                // mean accuracy and the first point's status.
                minT = if (minT == 0L) loc.time else min(minT, loc.time)
                used++
            }

            if (used == 0) return cluster[0]

            x /= used
            y /= used
            z /= used

            val avg = Location("")

            val hyp = sqrt(x * x + y * y)

            avg.latitude = Math.toDegrees(atan2(z, hyp))
            avg.longitude = Math.toDegrees(atan2(y, x))
            avg.accuracy = (acc / used).toFloat()
            avg.time = minT

            return TrackPoint(avg, cluster[0].status)
        }

        // Counts how many points in a cluster are within 1m of a candidate centroid
        private fun countNear(cluster: ArrayList<TrackPoint>, c: TrackPoint): Int {
            var n = 0
            for (p in cluster) if (p.location.distanceTo(c.location) < 1.0f) n++
            return n
        }

        // Speed in km/h between two TrackPoints with small safety for zero times
        private fun speedKmh(a: TrackPoint, b: TrackPoint): Double {
            var dtHr = (Math.abs(
                a.location.time - b.location.time,
            ) / 1000.0 / 60.0 / 60.0)
            // A zero interval becomes 1e-9 hours, so distinct fixes with equal times read as
            // enormous speeds. For comparison, 1 km in 36 s (0.01 h) is 100 km/h.
            if (dtHr == 0.0) dtHr = 1e-9
            return (a.location.distanceTo(b.location) / 1000.0) / dtHr
        }
    }
}
