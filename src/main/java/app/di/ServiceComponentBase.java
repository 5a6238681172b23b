/*
 * Abstract base combining Hilt's service component with the two service injector interfaces that
 * ServiceComponent implements.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import services.ForegroundServiceInjector;
import services.MessagingServiceInjector;

public abstract class ServiceComponentBase implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent, ForegroundServiceInjector, MessagingServiceInjector {}
