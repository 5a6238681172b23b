package ads;

import android.os.Bundle;

final public class AdRequestBundle {
    public String name = "";
    public Bundle extras = null;

    public AdRequestBundle( String paramString ) {
        this.name = paramString;
        this.extras = new Bundle();
    }
}
