package app.di;

public final class FragmentFactory {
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
}
