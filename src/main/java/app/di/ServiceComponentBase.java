package app.di;

import components.GeneratedComponent;

import services.ForegroundServiceInjector;
import services.MessagingServiceInjector;

public abstract class ServiceComponentBase implements GeneratedComponent, ForegroundServiceInjector, MessagingServiceInjector {}
