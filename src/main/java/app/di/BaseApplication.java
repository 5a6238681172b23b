/*
 * Gives the application one app-wide component. ApplicationComponentManager creates an
 * AppComponent from the supplier on first request and returns that same object afterwards, and
 * onCreate uses it to inject MyApp.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import fenrato.locationtracker.familylocator.trackingapp.MyApp;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                new ComponentSupplier() {
                    @Override
                    public Object get() {
                        return new AppComponent(new ApplicationContextModule(BaseApplication.this));
                    }
                });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag makes a repeated onCreate skip injection; the casts require this object to be a
        // MyApp and the component to implement ApplicationInjector.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((MyApp) this);
        }
        // Injection runs before super.onCreate, so injected fields are already set when superclass
        // startup code runs.
        super.onCreate();
    }
}
