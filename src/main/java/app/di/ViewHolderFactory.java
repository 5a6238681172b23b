/*
 * Hilt builder for view components. It records the view passed in and builds a new ViewComponent
 * on each call.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public final class ViewHolderFactory implements ViewComponentBuilder {
  public final AppComponent appComponent;
  public View view;

  public ViewHolderFactory(
      AppComponent appComponent,
      SingletonComponent retainedComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public ViewHolderFactory view(View view) {
    this.view = view;
    return this;
  }

  @Override
  public ViewComponent build() {
    // Only the app component reaches the built component, so views get app-level bindings and
    // nothing from the activity.
    return new ViewComponent(appComponent);
  }
}
