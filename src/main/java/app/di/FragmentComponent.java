/*
 * Fills the fields of three fragment types from the app component and from the owning
 * ActivityComponent, so a fragment shares whatever that activity component caches. The retained
 * component is accepted by the constructor but not stored. View model creation is delegated to the
 * activity component rather than built here.
 */
package app.di;

import fenrato.locationtracker.familylocator.trackingapp.fragment.BeLocatedFragment;
import fenrato.locationtracker.familylocator.trackingapp.fragment.MapFragment;
import fenrato.locationtracker.familylocator.trackingapp.fragment.MeFragment;

import core.MapPresenter;
import core.Settings;

import strings.StringDecoder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponent extends FragmentComponentBase {
  public final AppComponent appComponent;
  public final ActivityComponent activityComponent;

  public FragmentComponent(
      AppComponent appComponent,
      SingletonComponent retainedComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fragments therefore use the activity's key map, with a new ViewModelBuilder on each call.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public void injectBeLocated(BeLocatedFragment beLocatedFragment) {
    injectBelocated(beLocatedFragment);
  }

  @Override
  public void injectMap(MapFragment mapFragment) {
    injectMap2(mapFragment);
  }

  @Override
  public void injectMe(MeFragment meFragment) {
    injectMe2(meFragment);
  }

  private BeLocatedFragment injectBelocated(BeLocatedFragment instance) {
    activityComponent.shareHelper();
    // Comes from the activity's memoized provider, so it is the same MyTakePhotoHelper the
    // activity itself received.
    instance.imageHelper = activityComponent.photoHelperProvider.get();
    return instance;
  }

  private MapFragment injectMap2(MapFragment instance) {
    // mapPresenter() makes a new MapPresenter on each injection.
    instance.mapPresenter = mapPresenter();
    activityComponent.createPhotoHelper();
    activityComponent.shareHelper();
    instance.avatarStyleProvider = appComponent.workerProvider.get();
    AppComponent activityAppComponent = activityComponent.appComponent;
    activityAppComponent.application();
    StringDecoder.decode("", "");
    instance.addressComponent = appComponent.addressComponentProvider.get();
    instance.settings = new Settings(activityAppComponent.application());
    return instance;
  }

  private MeFragment injectMe2(MeFragment instance) {
    instance.coreHelper = appComponent.helperProvider.get();
    // createPhotoHelper returns a new PhotoHelper, so this is a different object from any
    // PhotoHelper held by the activity.
    instance.photoHelper = activityComponent.createPhotoHelper();
    return instance;
  }

  private MapPresenter mapPresenter() {
    return new MapPresenter(appComponent.application(), appComponent.sessionCacheProvider.get(), appComponent.addressComponentProvider.get());
  }
}
