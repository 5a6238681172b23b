/*
 * Builds the view models for one SavedStateHandle. Each VmProvider index constructs one type from
 * app-wide providers and the handle, and getHiltViewModelMap exposes six of those providers to
 * Hilt under decoded class-name keys. The view model providers are not memoized, so each get makes
 * a new view model. The LocationModule provider is wrapped in DoubleCheck and yields one instance
 * per factory. Every view model is typed as BaseViewModel and has three service fields set after
 * construction.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm;
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm;
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm;
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm;
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm;
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm;

import app.flows.BaseViewModel;
import app.location.list.LocationModule;
import app.permission.guide.PermissionGuideState;

import core.NotificationBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

import strings.StringDecoder;

public final class ViewModelFactory extends ViewModelComponentBase {
  public final AppComponent appComponent;
  public final SavedStateHandle savedStateHandle;
  public VmProvider beLocatedVmFactory;
  /**
   * Every LocationListVm from this factory shares the one LocationModule this memoized provider
   * holds, which is first built on the first get.
   */
  public Provider<LocationModule> locationRepositoryProvider;
  public VmProvider locationListVmFactory;
  public VmProvider mainVmFactory;
  public VmProvider mapVmFactory;
  public VmProvider meVmFactory;
  public VmProvider newUserGuideVmFactory;

  public ViewModelFactory(
      AppComponent appComponent,
      SingletonComponent retainedComponent,
      SavedStateHandle savedStateHandle) {
    this.appComponent = appComponent;
    this.savedStateHandle = savedStateHandle;
    // Index numbers do not follow field order: 0 is BeLocatedVm, 1 LocationListVm, 2
    // LocationModule, 3 MainVm, 4 MapVm, 5 MeVm and 6 NewUserGuideVm, matching the cases in
    // VmProvider.get.
    this.beLocatedVmFactory = new VmProvider<>(appComponent, this, 0);
    this.locationRepositoryProvider = DoubleCheck.provider(new VmProvider<LocationModule>(appComponent, this, 2));
    this.locationListVmFactory = new VmProvider<>(appComponent, this, 1);
    this.mainVmFactory = new VmProvider<>(appComponent, this, 3);
    this.mapVmFactory = new VmProvider<>(appComponent, this, 4);
    this.meVmFactory = new VmProvider<>(appComponent, this, 5);
    this.newUserGuideVmFactory = new VmProvider<>(appComponent, this, 6);
  }

  @Override
  public Map getHiltViewModelMap() {
    // Index 2 has no entry, so LocationModule is reachable only through
    // locationRepositoryProvider. Guava's build throws IllegalArgumentException if two decoded
    // keys are equal, and the expected size of 6 is only a capacity hint.
    return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(6)
    .put(StringDecoder.decode("", ""),beLocatedVmFactory)
    .put(StringDecoder.decode("", ""),locationListVmFactory)
    .put(StringDecoder.decode("", ""),mainVmFactory)
    .put(StringDecoder.decode("", ""),mapVmFactory)
    .put(StringDecoder.decode("", ""),meVmFactory)
    .put(StringDecoder.decode("", ""),newUserGuideVmFactory)
    .build());
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    // An empty map, so no view model here is created through assisted injection.
    return LazyClassKeyMap.of(ImmutableMap.of());
  }

  // The index selects which view model is built.
  public static final class VmProvider<T> implements Provider<T> {
    public final AppComponent appComponent;
    public final ViewModelFactory viewModelComponent;
    public final int index;

    public VmProvider(
        AppComponent appComponent,
        ViewModelFactory viewModelComponent,
        int index) {
      // The factory passes its own appComponent here, so appComponent and
      // viewModelComponent.appComponent are the same object in every case below.
      this.appComponent = appComponent;
      this.viewModelComponent = viewModelComponent;
      this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (index) {
        case 0: {
          // BeLocatedVm takes the handle, a new NotificationBuilder for the application, and six
          // app-level providers or repositories.
          BaseViewModel viewModel = new BeLocatedVm(viewModelComponent.savedStateHandle, new NotificationBuilder(viewModelComponent.appComponent.application()), appComponent.workerProvider.get(), appComponent.remoteRepository(), appComponent.dataRepository(), appComponent.alertProvider.get(), appComponent.sharingProvider.get(), appComponent.utilHelperProvider.get());
          // The three service fields are set only after the constructor returns, so code run
          // inside any view model constructor cannot rely on them; every view model case repeats
          // these assignments.
          viewModel.apiService = viewModelComponent.appComponent.apiServiceProvider.get();
          viewModel.secondaryApiService = viewModelComponent.appComponent.pushApiProvider.get();
          viewModel.sessionStore = viewModelComponent.appComponent.sessionCacheProvider.get();
          return (T) viewModel;
        }

        case 1: {
          // locationRepositoryProvider.get() returns the factory's single LocationModule, building
          // it through case 2 on the first call.
          BaseViewModel viewModel = new LocationListVm(viewModelComponent.locationRepositoryProvider.get(), viewModelComponent.savedStateHandle, new NotificationBuilder(viewModelComponent.appComponent.application()), appComponent.workerProvider.get(), appComponent.dataRepository(), appComponent.remoteRepository());
          viewModel.apiService = viewModelComponent.appComponent.apiServiceProvider.get();
          viewModel.secondaryApiService = viewModelComponent.appComponent.pushApiProvider.get();
          viewModel.sessionStore = viewModelComponent.appComponent.sessionCacheProvider.get();
          return (T) viewModel;
        }

        case 2:
          // In this file index 2 is used only inside the DoubleCheck wrapper, so this runs at most
          // once per factory; it pairs the application with a worker factory from
          // createWorkerFactory.
          return (T) new LocationModule(appComponent.application(), appComponent.createWorkerFactory());

        case 3: {
          // MainVm gets a new PermissionGuideState for the application each time it is built,
          // while its other arguments come from app-level providers.
          BaseViewModel viewModel = new MainVm(viewModelComponent.savedStateHandle, appComponent.geoHelperProvider.get(), appComponent.notifierProvider.get(), appComponent.remoteRepository(), new PermissionGuideState(viewModelComponent.appComponent.application()), appComponent.mapProvider.get(), appComponent.sharingProvider.get());
          viewModel.apiService = viewModelComponent.appComponent.apiServiceProvider.get();
          viewModel.secondaryApiService = viewModelComponent.appComponent.pushApiProvider.get();
          viewModel.sessionStore = viewModelComponent.appComponent.sessionCacheProvider.get();
          return (T) viewModel;
        }

        case 4: {
          BaseViewModel viewModel = new MapVm(viewModelComponent.savedStateHandle, appComponent.geoHelperProvider.get(), appComponent.workerProvider.get(), appComponent.dataRepository(), appComponent.mapProvider.get());
          viewModel.apiService = viewModelComponent.appComponent.apiServiceProvider.get();
          viewModel.secondaryApiService = viewModelComponent.appComponent.pushApiProvider.get();
          viewModel.sessionStore = viewModelComponent.appComponent.sessionCacheProvider.get();
          return (T) viewModel;
        }

        case 5: {
          BaseViewModel viewModel = new MeVm(viewModelComponent.savedStateHandle, appComponent.sharingProvider.get());
          viewModel.apiService = viewModelComponent.appComponent.apiServiceProvider.get();
          viewModel.secondaryApiService = viewModelComponent.appComponent.pushApiProvider.get();
          viewModel.sessionStore = viewModelComponent.appComponent.sessionCacheProvider.get();
          return (T) viewModel;
        }

        case 6: {
          BaseViewModel viewModel = new NewUserGuideVm(viewModelComponent.savedStateHandle, appComponent.geoHelperProvider.get(), appComponent.mapProvider.get(), appComponent.alertProvider.get(), appComponent.remoteRepository(), appComponent.syncManagerProvider.get(), appComponent.utilHelperProvider.get());
          viewModel.apiService = viewModelComponent.appComponent.apiServiceProvider.get();
          viewModel.secondaryApiService = viewModelComponent.appComponent.pushApiProvider.get();
          viewModel.sessionStore = viewModelComponent.appComponent.sessionCacheProvider.get();
          return (T) viewModel;
        }

        default:
          // Indexes outside 0 to 6 throw AssertionError; the constructor creates providers only
          // with those seven.
          throw new AssertionError(index);
      }
    }
  }
}
