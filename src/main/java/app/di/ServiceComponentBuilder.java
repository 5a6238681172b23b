/*
 * Builder for a service's component: service returns this without keeping the service, and build
 * gives a new ServiceComponent over the stored AppComponent.
 */
package app.di;

import android.app.Service;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent appComponent;

  public ServiceComponentBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    return this;
  }

  @Override
  public ServiceComponent build() {
    return new ServiceComponent(appComponent);
  }
}
