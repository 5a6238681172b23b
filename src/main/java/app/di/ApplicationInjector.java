package app.di;

import fenrato.locationtracker.familylocator.trackingapp.MyApp;

/**
 * Interface to be implemented by generated components for Application.
 */
public interface ApplicationInjector {
    void inject(MyApp Myapp);
}
