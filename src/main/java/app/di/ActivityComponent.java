/*
 * Builds the per-Activity object graph. It is created with the app-wide and retained components
 * plus one Activity, keeps two cached providers for Activity-bound helpers, and fills the fields
 * of six activity types through public inject methods that each forward to a private helper. It
 * also hands out builders for fragment, view and view model components, each given the same app
 * and retained components, with the fragment and view builders also receiving this component.
 * Activity-bound helpers come either from the cached providers or are made fresh on every call.
 */
package app.di;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import fenrato.locationtracker.familylocator.trackingapp.activity.LocationDetailActivity;
import fenrato.locationtracker.familylocator.trackingapp.activity.MainActivity;
import fenrato.locationtracker.familylocator.trackingapp.activity.NewUserGuideActivity;
import fenrato.locationtracker.familylocator.trackingapp.activity.PermissionActivity;
import fenrato.locationtracker.familylocator.trackingapp.activity.ShareActivity;
import fenrato.locationtracker.familylocator.trackingapp.activity.SplashActivity;
import fenrato.locationtracker.familylocator.trackingapp.utils.MyTakePhotoHelper;

import app.permission.guide.PermissionGuideState;

import core.PhotoHelper;
import core.Settings;
import core.ShareHelper;
import core.ShareSheetHelper;

import javax.inject.Provider;

import strings.StringDecoder;

public final class ActivityComponent extends ActivityComponentBase {
  public final AppComponent appComponent;
  public final SingletonComponent retainedComponent;
  public final Activity activity;
  public final ActivityComponent self = this;
  public Provider<MyTakePhotoHelper> photoHelperProvider;
  public Provider<ShareHelper> shareHelperProvider;

  public ActivityComponent(
      AppComponent appComponent,
      SingletonComponent retainedComponent,
      Activity activity) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
    this.activity = activity;
    // DoubleCheck makes each provider build its helper on the first get and return that same
    // instance afterwards, so all injections done by one ActivityComponent share one
    // MyTakePhotoHelper and one ShareHelper; indexes 0 and 1 pick the type in
    // ActivityProvider.get.
    this.photoHelperProvider = DoubleCheck.provider(new ActivityProvider<MyTakePhotoHelper>(this, 0));
    this.shareHelperProvider = DoubleCheck.provider(new ActivityProvider<ShareHelper>(this, 1));
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A new ViewModelBuilder is made on every call, so no view model component state is kept here
    // between calls.
    Map<Class<?>, Boolean> set = getViewModelKeys();
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, new ViewModelBuilder(appComponent, retainedComponent));
  }

  @Override
  public ViewHolderFactory viewComponentBuilder() {
    return new ViewHolderFactory(appComponent, retainedComponent, self);
  }

  @Override
  public ViewModelBuilder getViewModelComponentBuilder() {
    return new ViewModelBuilder(appComponent, retainedComponent);
  }

  @Override
  public FragmentFactory fragmentComponentBuilder() {
    return new FragmentFactory(appComponent, retainedComponent, self);
  }

  @Override
  public void injectLocationDetail(LocationDetailActivity locationDetailActivity) {
    injectLocationDetail2(locationDetailActivity);
  }

  @Override
  public void injectMain(MainActivity mainActivity) {
    injectMain2(mainActivity);
  }

  @Override
  public void injectNone() {
  }

  @Override
  public void injectSkipped() {
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Each decoded class name maps to true; ImmutableSet drops duplicate names, the empty array
    // adds no further names, and LazyClassKeyMap exposes the string keys as Class keys, as the
    // return type requires.
    return LazyClassKeyMap.of(Maps.toMap(ImmutableSet.of(StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), new String[0]), key -> true));
  }

  @Override
  public void injectShare(ShareActivity shareActivity) {
    injectShare2(shareActivity);
  }

  @Override
  public void injectNewUserGuide(NewUserGuideActivity newUserGuideActivity) {
    injectNewUserGuide2(newUserGuideActivity);
  }

  @Override
  public void injectSplash(SplashActivity splashActivity) {
    injectSplash2(splashActivity);
  }

  @Override
  public void injectPermission(PermissionActivity permissionActivity) {
    injectPermission2(permissionActivity);
  }

  public ShareSheetHelper shareHelper() {
    // Unlike the cached providers, this makes a new ShareSheetHelper on every call, so each
    // injected activity gets its own.
    return new ShareSheetHelper(activity);
  }

  public PhotoHelper createPhotoHelper() {
    // Makes a new PhotoHelper per call, combining this Activity with whatever
    // appComponent.helperProvider returns.
    return new PhotoHelper(activity, appComponent.helperProvider.get());
  }

  private LocationDetailActivity injectLocationDetail2(LocationDetailActivity instance) {
    instance.takePhotoHelper = photoHelperProvider.get();
    shareHelperProvider.get();
    instance.coreHelper = appComponent.helperProvider.get();
    appComponent.sessionCacheProvider.get();
    return instance;
  }

  private MainActivity injectMain2(MainActivity instance) {
    // Fields are filled from two kinds of source: fresh objects from shareHelper,
    // createPhotoHelper and the PermissionGuideState and Settings constructors, and cached ones
    // from the two activity providers.
    instance.shareSheetHelper = shareHelper();
    instance.sessionStore = appComponent.sessionCacheProvider.get();
    appComponent.application();
    StringDecoder.decode("", "");
    instance.takePhotoHelper = photoHelperProvider.get();
    instance.shareHelper = shareHelperProvider.get();
    instance.permissionGuideState = new PermissionGuideState(appComponent.application());
    appComponent.adapterProvider.get();
    instance.photoHelper = createPhotoHelper();
    // photoHelperProvider is memoized, so secondTakePhotoHelper is the same object as the
    // takePhotoHelper assigned above.
    instance.secondTakePhotoHelper = photoHelperProvider.get();
    instance.settings = new Settings(appComponent.application());
    return instance;
  }

  private ShareActivity injectShare2(ShareActivity instance) {
    instance.shareSheetHelper = shareHelper();
    return instance;
  }

  private NewUserGuideActivity injectNewUserGuide2(NewUserGuideActivity instance) {
    instance.shareSheetHelper = shareHelper();
    return instance;
  }

  private SplashActivity injectSplash2(SplashActivity instance) {
    // SplashActivity takes only the router from the app component and none of the Activity-bound
    // helpers.
    instance.mainRouter = appComponent.mainRouterProvider.get();
    return instance;
  }

  private PermissionActivity injectPermission2(PermissionActivity instance) {
    instance.shareSheetHelper = shareHelper();
    return instance;
  }

  // The index selects which activity-scoped object is built.
  public static final class ActivityProvider<T> implements Provider<T> {
    public final ActivityComponent component;
    public final int index;

    public ActivityProvider(ActivityComponent component, int index) {
      this.component = component;
      this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Any index other than 0 or 1 throws AssertionError; the ActivityComponent constructor
      // creates providers only with those two.
      switch (index) {
        case 0:
          // Each helper is bound to component.activity, the Activity this component was built for.
          return (T) new MyTakePhotoHelper(component.activity);

        case 1:
          return (T) new ShareHelper(component.activity);

        default:
          throw new AssertionError(index);
      }
    }
  }
}
