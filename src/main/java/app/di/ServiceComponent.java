/*
 * Fills the fields of the foreground service and the messaging service from the app component's
 * providers. Each public inject method forwards to a private helper that assigns the fields and
 * returns the same instance.
 */
package app.di;

import fenrato.locationtracker.familylocator.trackingapp.service.ForegroundService;
import fenrato.locationtracker.familylocator.trackingapp.service.MyFirebaseMessagingService;

import core.NotificationBuilder;

import strings.StringDecoder;

public final class ServiceComponent extends ServiceComponentBase {
  public final AppComponent appComponent;

  public ServiceComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void injectForegroundService(ForegroundService foregroundService) {
    injectForegroundService2(foregroundService);
  }

  @Override
  public void injectMessagingService(MyFirebaseMessagingService myFirebaseMessagingService) {
    injectMyFirebaseMessagingService(myFirebaseMessagingService);
  }

  private ForegroundService injectForegroundService2(ForegroundService instance) {
    // The foreground service receives its tracking manager, session store, notifier and tracker,
    // all taken from app-level providers.
    instance.manager = appComponent.trackingManagerProvider.get();
    appComponent.application();
    StringDecoder.decode("", "");
    instance.sessionStore = appComponent.sessionCacheProvider.get();
    instance.notifier = appComponent.notifierProvider.get();
    instance.tracker = appComponent.trackingCoordinatorProvider.get();
    return instance;
  }

  private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService instance) {
    instance.sessionStore = appComponent.sessionCacheProvider.get();
    // A new NotificationBuilder bound to the application is made for each injection, rather than
    // coming from a provider.
    instance.notificationBuilder = new NotificationBuilder(appComponent.application());
    return instance;
  }
}
