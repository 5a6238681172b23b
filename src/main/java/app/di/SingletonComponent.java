/*
 * Activity-retained component. It keeps one memoized lifecycle object and creates ScopedComponents
 * builders that receive this component as their retained component.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SingletonComponent extends ApplicationComponentBase {
  public final AppComponent appComponent;
  public final SingletonComponent self = this;
  public Provider<ActivityRetainedLifecycle> requestProvider;

  public SingletonComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    // DoubleCheck wraps EventProvider, so getActivityRetainedLifecycle returns the same
    // RetainedLifecycleImpl on every call.
    this.requestProvider = DoubleCheck.provider(new EventProvider<ActivityRetainedLifecycle>());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return requestProvider.get();
  }

  @Override
  public ScopedComponents activityComponentBuilder() {
    return new ScopedComponents(appComponent, self);
  }

  public static final class EventProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // On its own this makes a new object per call; the single instance comes only from the
      // DoubleCheck wrapper.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
