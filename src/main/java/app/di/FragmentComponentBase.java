/*
 * Abstract base that combines Hilt's fragment component and entry-point interfaces with the app's
 * fragment callback interfaces; FragmentComponent supplies their methods.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import fenrato.locationtracker.familylocator.trackingapp.fragment.ActivityCallback;
import fenrato.locationtracker.familylocator.trackingapp.fragment.Logger;
import fenrato.locationtracker.familylocator.trackingapp.fragment.FragmentCallback;

public abstract class FragmentComponentBase implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,GeneratedComponent, FragmentCallback, Logger, ActivityCallback {}
