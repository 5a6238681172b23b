/*
 * Classifies each fix by accuracy so callers can tell good fixes from runs of poor ones.
 * filterLocation queues fixes worse than 40 m and prunes those older than 40 s against
 * referenceLocation. It returns 0 for a good fix, -1 while fewer than three poor fixes are
 * pending, and 1 once three accumulate. A good fix empties both the queue and the counter.
 */
package app.tracker

import android.location.Location
import strings.StringDecoder
import java.util.concurrent.TimeUnit

abstract class LocationFilter {
    var lastLocation: Location? = null
    var referenceLocation: Location? = null

    /**
     * The newest fix is at the head, since push adds to the front, and pruning walks from the
     * tail, where the oldest fix is.
     */
    val filterLogs = java.util.ArrayDeque<Location>()

    @Synchronized
    fun updateReferenceLocation(location: Location?) {
        referenceLocation = location
    }

    /**
     * Copies the fix instead of keeping the caller's object, and a null leaves the stored fix
     * unchanged.
     */
    fun updateLastLocation(location: Location?) {
        if (location != null) {
            if (lastLocation == null) {
                lastLocation = Location(location)
            } else {
                lastLocation!!.set(location)
            }
        }
    }
    abstract fun getLogger(): LogFileManager

    // Count of consecutive low-accuracy fixes, capped at the queue size; reset once it reaches 3.
    var consecutiveBadFixCount: Int = 0
    fun filterLocation(location: Location, logger: LogFileManager): Int {

        // Fixes less accurate than 40 m are queued and counted; a better fix clears the queue.
        if (location.accuracy  > 40) {
            filterLogs.push(Location(location))

            val filterLogsSize = filterLogs.size

            val out = java.lang.StringBuffer()

            // Drop queued fixes older than 40 s relative to the reference location.
            val iterator = filterLogs.descendingIterator()

            while (iterator.hasNext()) {
                val locationItem = iterator.next()

                // referenceLocation must be set before a poor fix arrives, because its time is the
                // baseline for each fix's age.
                if (referenceLocation!!.time - locationItem.time > TimeUnit.SECONDS.toMillis(40)) {
                    iterator.remove()
                } else break
            }

            consecutiveBadFixCount++
            out.append(StringDecoder.decode("", ""))
                .append(location.accuracy)
                .append(StringDecoder.decode("", ""))
                .append(consecutiveBadFixCount)
                .append(StringDecoder.decode("", ""))
                .append(filterLogsSize)
                .append("]")

             // Capping by the pruned size drops stale fixes from the count: a count of 3 with only
             // one fresh fix left becomes 1, so -1 is returned.
             consecutiveBadFixCount =minOf(consecutiveBadFixCount, filterLogs.size)
            return if (consecutiveBadFixCount < 3)  {
                logger.logToFile(out.append(StringDecoder.decode("", "")).toString())

                -1
            }
            else
            {
                consecutiveBadFixCount = 0
                logger.logToFile(out.append(StringDecoder.decode("", "")).toString())

                1
            }
        } else {
            logger.logToFile(StringDecoder.decode("", ""))
            filterLogs.clear()
            consecutiveBadFixCount = 0
            return 0

        }

    }
}
