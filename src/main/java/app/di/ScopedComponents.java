/*
 * Builder that turns an Activity into an ActivityComponent: activity() records it, and build()
 * passes it with the app and retained components to a new component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ScopedComponents implements ActivityComponentBuilder {
  public final AppComponent appComponent;
  public final SingletonComponent retainedComponent;
  public Activity activity;

  public ScopedComponents(AppComponent appComponent, SingletonComponent retainedComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ScopedComponents activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponent build() {
    // If activity() was never called, the component's helpers are built with a null Activity.
    return new ActivityComponent(appComponent, retainedComponent, activity);
  }
}
