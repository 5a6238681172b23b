/*
 * Builder that Hilt calls for the retained component. It keeps the AppComponent and returns itself
 * from savedStateHandleHolder without storing the holder; build wraps the AppComponent in a new
 * SingletonComponent.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent appComponent;

  public RetainedComponentBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public SingletonComponent build() {
    return new SingletonComponent(appComponent);
  }
}
