// Stand-in for the ad mediation SDK's request queue (the SDK is not served): the requests one load tries in order,
// and the listener that hears how the load ends.
package com.google.ads;

import ads.AdRequestList;
import java.util.ArrayList;
import listener.AdEventListener;

public class ADRequestList extends ArrayList<AdRequestList> {
    /** The order id of a request that has no place in the configured order. */
    public static final String ORDER_NULL = "ORDER_NULL";

    public final AdEventListener listener;

    public ADRequestList(AdEventListener listener) {
        this.listener = listener;
    }
}
