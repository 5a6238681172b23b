/*
 * Concrete HeartBeatResult with value equality against any HeartBeatResult implementation,
 * comparing user agent and dates.
 */
package heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResultValue extends HeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    public HeartBeatResultValue(String str, ArrayList arrayList) {
        // The user agent must be non-null or construction fails at once; the date list is stored
        // as passed, with no null check and no copy made here.
        if (str == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = str;
        this.usedDates = arrayList;
    }

    @Override // heartbeat.HeartBeatResult
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override // heartbeat.HeartBeatResult
    public final String getUserAgent() {
        return this.userAgent;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
        // Compares through the getters of the other object, so a different HeartBeatResult
        // implementation with equal fields counts as equal.
        return this.userAgent.equals(heartBeatResult.getUserAgent()) && this.usedDates.equals(heartBeatResult.getUsedDates());
    }

    public final int hashCode() {
        // Mixes both field hashes with the multiplier 1000003 and XOR, so two objects that are
        // equal under equals always get the same hash.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
