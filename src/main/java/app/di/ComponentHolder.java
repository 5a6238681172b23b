package app.di;

public final class ComponentHolder {
  public final AppComponent appComponent;

  public ComponentHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
