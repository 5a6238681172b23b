package app.di;

import components.GeneratedComponent;

import fenrato.locationtracker.familylocator.trackingapp.fragment.ActivityCallback;
import fenrato.locationtracker.familylocator.trackingapp.fragment.Logger;
import fenrato.locationtracker.familylocator.trackingapp.fragment.FragmentCallback;

import viewmodels.ViewModelFactories;

public abstract class FragmentComponentBase implements ViewModelFactories.FragmentEntryPoint,GeneratedComponent, FragmentCallback, Logger, ActivityCallback {}
