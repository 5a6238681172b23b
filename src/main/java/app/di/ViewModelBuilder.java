package app.di;

import builders.ViewModelComponentBuilder;

public final class ViewModelBuilder implements ViewModelComponentBuilder {
  public final AppComponent appComponent;
  public final SingletonComponent retainedComponent;

  public ViewModelBuilder(
      AppComponent appComponent,
      SingletonComponent retainedComponent) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
  }
}
