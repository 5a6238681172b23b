package app.di;

import permission.fragment.FragmentContextFix;

import app.location.list.LocationListComponent;

import components.GeneratedComponent;

import httpcache.CacheHelper;
import httpcache.CacheInterceptor;

public abstract class AppComponentBase implements FragmentContextFix.FlagHolder, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.h_2.a_2, GeneratedComponent, ApplicationInjector, LocationListComponent.Listener, CacheInterceptor.EntryPoint, CacheHelper.Listener {}
