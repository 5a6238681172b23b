package app.di;

import inject.Provider;
import inject.Providers;

import lifecycle.RetainedLifecycle;

import viewmodels.RetainedLifecycleImpl;

public final class SingletonComponent extends ApplicationComponentBase {
  public final AppComponent appComponent;
  public final SingletonComponent self = this;
  public Provider<RetainedLifecycle> requestProvider;

  public SingletonComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    this.requestProvider = Providers.scoped(new EventProvider<RetainedLifecycle>());
  }

  @Override
  public RetainedLifecycle requestHasher() {
    return requestProvider.get();
  }

  @Override
  public ScopedComponents createRetainedComponent() {
    return new ScopedComponents(appComponent, self);
  }

  public static final class EventProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
