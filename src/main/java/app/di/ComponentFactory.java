package app.di;

public final class ComponentFactory {
  public final AppComponent appComponent;

  public ComponentFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
