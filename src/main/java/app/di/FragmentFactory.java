/*
 * Hilt builder for fragment components. It carries the app, retained and activity components, and
 * build makes a new FragmentComponent from them on every call.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentFactory implements FragmentComponentBuilder {
  public final AppComponent appComponent;
  public final SingletonComponent retainedComponent;
  public final ActivityComponent activityComponent;

  public FragmentFactory(
      AppComponent appComponent,
      SingletonComponent retainedComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentFactory fragment(Fragment fragment) {
    // The fragment argument is not stored, so the built component is the same whichever fragment
    // is passed.
    return this;
  }

  @Override
  public FragmentComponent build() {
    return new FragmentComponent(appComponent, retainedComponent, activityComponent);
  }
}
