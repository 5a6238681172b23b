/*
 * Declares no members of its own. It gathers Hilt's activity component and entry-point interfaces
 * with the app's listener and callback interfaces. A concrete subclass such as ActivityComponent
 * must therefore supply every method they declare, including the per-activity inject methods and
 * the fragment, view and view model builder accessors.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import fenrato.locationtracker.familylocator.trackingapp.activity.AdListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ActivityEventListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ResultListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ScreenListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.PermissionListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ToolbarListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ShareListener;

import ui.ScreenCallback;

/**
 * Hilt reaches a component by casting it to an entry-point interface, so each interface listed
 * here is a view through which callers can obtain this activity's bindings.
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, ActivityEventListener, ResultListener, PermissionListener, ToolbarListener, AdListener, ScreenListener, ShareListener, ScreenCallback {}
