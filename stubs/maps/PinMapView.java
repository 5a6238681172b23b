// Stand-in for the Google Maps view (play-services-maps' MapView and its GoogleMap), which draws nothing without
// Google Play services' map renderer (under Robolectric MapView cannot start, and no GoogleMap is ever handed
// over). A plain view: it keeps the pins it is given (position, title, icon, tag), draws them on a blank ground,
// fitted to their bounds, and hands a tapped pin to its listener. Only what the map tab calls.
package maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinMapView extends View {
    public static final class Pin {
        public final LatLng position;
        public final String title;
        public final Bitmap icon;
        public final Object tag;
        float x, y;

        Pin(LatLng position, String title, Bitmap icon, Object tag) {
            this.position = position;
            this.title = title;
            this.icon = icon;
            this.tag = tag;
        }
    }

    public interface OnPinClickListener {
        void onPinClick(Pin pin);
    }

    private static final float PIN_RADIUS = 24f;

    private final List<Pin> pins = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPinClickListener listener;

    public PinMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(32f);
    }

    public Pin addPin(LatLng position, String title, Bitmap icon, Object tag) {
        Pin pin = new Pin(position, title, icon, tag);
        pins.add(pin);
        invalidate();
        return pin;
    }

    public void clear() {
        pins.clear();
        invalidate();
    }

    public List<Pin> getPins() {
        return Collections.unmodifiableList(pins);
    }

    public void setOnPinClickListener(OnPinClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE4));
        if (pins.isEmpty()) return;
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Pin pin : pins) {
            minLat = Math.min(minLat, pin.position.latitude);
            maxLat = Math.max(maxLat, pin.position.latitude);
            minLng = Math.min(minLng, pin.position.longitude);
            maxLng = Math.max(maxLng, pin.position.longitude);
        }
        float margin = PIN_RADIUS * 3;
        float width = Math.max(1f, getWidth() - 2 * margin), height = Math.max(1f, getHeight() - 2 * margin);
        for (Pin pin : pins) {
            // Each draw fits the pins' bounds to the view; a Google map instead keeps its camera
            // where it was set.
            pin.x = margin + (maxLng == minLng ? width / 2 : (float) ((pin.position.longitude - minLng) / (maxLng - minLng)) * width);
            pin.y = margin + (maxLat == minLat ? height / 2 : (float) ((maxLat - pin.position.latitude) / (maxLat - minLat)) * height);
            if (pin.icon != null) {
                canvas.drawBitmap(pin.icon, pin.x - pin.icon.getWidth() / 2f, pin.y - pin.icon.getHeight(), paint);
            } else {
                paint.setColor(Color.rgb(0x2E, 0x91, 0xFE));
                canvas.drawCircle(pin.x, pin.y - PIN_RADIUS, PIN_RADIUS, paint);
            }
            paint.setColor(Color.rgb(0x20, 0x21, 0x24));
            if (pin.title != null) canvas.drawText(pin.title, pin.x + PIN_RADIUS, pin.y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and only a lift acts, so nothing pans or zooms as on a Google
        // map.
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) return true;
        for (Pin pin : pins) {
            // Unlike GoogleMap's marker listener, nothing is returned, so no info window opens and
            // no camera move follows a tap.
            if (Math.hypot(event.getX() - pin.x, event.getY() - (pin.y - PIN_RADIUS)) <= PIN_RADIUS * 2) {
                listener.onPinClick(pin);
                break;
            }
        }
        return true;
    }
}
