package app.di;

import base.BaseApp;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

import fenrato.locationtracker.familylocator.trackingapp.MyApp;

public abstract class BaseApplication extends BaseApp implements GeneratedComponentManager {
    public final d_2 componentManager =
            new d_2(
                new e_2() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.a();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((MyApp) this);
        }
        super.onCreate();
    }
}
