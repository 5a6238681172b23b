/*
 * Pairs a label and an order identifier with an AdRequestBundle of parameters, and refuses to
 * build unless the order identifier is non-empty.
 */
package ads;

import android.text.TextUtils;

final public class AdRequestList {
    final public String label;
    final public AdRequestBundle params;
    final public String order;

    public AdRequestList( String label, String orderID, AdRequestBundle adRequestBundle ) {
        // TextUtils.isEmpty is true for both null and an empty string, so either case throws
        // before any field is set.
        if( TextUtils.isEmpty( orderID) ) {
            throw new IllegalArgumentException( "Please set ADRequestList.ORDER_NULL as param." );
        } else {
            this.label = label;
            this.params = adRequestBundle;
            this.order = orderID;
        }
    }
}
