package app.di;

public final class ScopedComponents {
  public final AppComponent appComponent;
  public final SingletonComponent retainedComponent;

  public ScopedComponents(AppComponent appComponent, SingletonComponent retainedComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
  }
}
