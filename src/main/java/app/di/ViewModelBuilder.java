/*
 * Hilt builder for view model components: it collects a SavedStateHandle and build creates a
 * ViewModelFactory from it and the two components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelBuilder implements ViewModelComponentBuilder {
  public final AppComponent appComponent;
  public final SingletonComponent retainedComponent;
  public SavedStateHandle savedStateHandle;

  public ViewModelBuilder(
      AppComponent appComponent,
      SingletonComponent retainedComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // The lifecycle argument is discarded; only the handle reaches the built factory.
    return this;
  }

  @Override
  public ViewModelFactory build() {
    // If savedStateHandle was never called, null is passed on as the handle.
    return new ViewModelFactory(appComponent, retainedComponent, savedStateHandle);
  }
}
