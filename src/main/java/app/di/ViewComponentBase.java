package app.di;

import components.GeneratedComponent;

import views.ViewInjector;

public abstract class ViewComponentBase implements GeneratedComponent, ViewInjector {}
