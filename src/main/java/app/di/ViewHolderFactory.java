package app.di;

import android.view.View;

public final class ViewHolderFactory {
  public final AppComponent appComponent;
  public View view;

  public ViewHolderFactory(
      AppComponent appComponent,
      SingletonComponent retainedComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
  }
}
