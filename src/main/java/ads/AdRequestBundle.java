/*
 * Holds a request name together with a fresh, empty Android Bundle for extra parameters.
 */
package ads;

import android.os.Bundle;

final public class AdRequestBundle {
    public String name = "";
    public Bundle extras = null;

    public AdRequestBundle( String name ) {
        this.name = name;
        this.extras = new Bundle();
    }
}
