/*
 * Injects UserIconView, whose avatarStyleProvider field is filled from the app component's
 * workerProvider; no other view type is handled here.
 */
package app.di;

import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView;

public final class ViewComponent extends ViewComponentBase {
  public final AppComponent appComponent;

  public ViewComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void injectUserIcon(UserIconView userIconView) {
    injectUserIconView(userIconView);
  }

  private UserIconView injectUserIconView(UserIconView instance) {
    instance.avatarStyleProvider = appComponent.workerProvider.get();
    return instance;
  }
}
