/*
 * Abstract base joining Hilt's view component with the ViewInjector interface.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import views.ViewInjector;

public abstract class ViewComponentBase implements dagger.hilt.android.components.ViewComponent, GeneratedComponent, ViewInjector {}
