package app.di;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.GeneratedComponent;

import fenrato.locationtracker.familylocator.trackingapp.activity.AdListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ActivityEventListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ResultListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ScreenListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.PermissionListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ToolbarListener;
import fenrato.locationtracker.familylocator.trackingapp.activity.ShareListener;

import ui.ScreenCallback;

import viewmodels.ActivityCreatorEntryPoint;
import viewmodels.ViewModelFactories;

public abstract class ActivityComponentBase implements ViewModelFactories.ActivityEntryPoint, ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, ViewComponentManager.a_2, GeneratedComponent, ActivityEventListener, ResultListener, PermissionListener, ToolbarListener, AdListener, ScreenListener, ShareListener, ScreenCallback {}
