/*
 * Wires the app-wide object graph for AppController. The Builder takes the application, the
 * component sets up its providers once in initialize, and inject fills the application's fields.
 * The BindingAdapters, Database, DAO and repository providers are wrapped in DoubleCheck, so each
 * hands out one instance per component. SearchActivity gets a new subcomponent for each injection,
 * found by its class through a DispatchingAndroidInjector. That subcomponent reuses the parent's
 * repository provider but builds a new view-model factory and SearchViewModel each time.
 */
package com.dratelin.successpartner.di;

import com.dratelin.successpartner.activites.SearchActivity;
import com.dratelin.successpartner.activites.SearchActivity_MembersInjector;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.application.AppController_MembersInjector;
import com.dratelin.successpartner.binding.BindingAdapters;
import com.dratelin.successpartner.daos.LocalSearchHistoryDao;
import com.dratelin.successpartner.database.Database;
import com.dratelin.successpartner.repositories.SearchHistoryRepository;
import com.dratelin.successpartner.viewmodels.SearchActivityModule_ProvideViewModelFactory;
import com.dratelin.successpartner.viewmodels.SearchActivityViewModelFactory;
import com.dratelin.successpartner.viewmodels.SearchViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * application(...) has to be called before build(), or build() fails.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private AppController application;

    @Override
    public Builder application(AppController application) {
      // A null application fails here, before build() is ever called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Fails with an error naming AppController if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, AppController.class);
      return new AppComponentImpl(application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    /**
     * Each get() creates a new SearchActivitySubcomponentFactory because this provider is not
     * wrapped in DoubleCheck.
     */
    private Provider<ActivityBuilderModule_BindSearchActivity.SearchActivitySubcomponent.Factory> searchActivitySubcomponentFactoryProvider;

    private Provider<BindingAdapters> provideBindingAdaptersProvider;

    private Provider<AppController> applicationProvider;

    private Provider<Database> provideDatabaseProvider;

    private Provider<LocalSearchHistoryDao> provideLocalSearchHistoryDaoProvider;

    private Provider<SearchHistoryRepository> provideSearchHistoryRepositoryProvider;

    /**
     * A reference to this component, passed to subcomponent factories so that they can reach its
     * providers.
     */
    private final AppComponentImpl appComponentImpl = this;

    private AppComponentImpl(AppController applicationParam) {
      initialize(applicationParam);
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw cast is needed because, under Java generics, a provider of the subcomponent
      // factory is not a Provider<AndroidInjector.Factory<?>>. The map has exactly one entry,
      // keyed by SearchActivity.class.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>of(SearchActivity.class, (Provider) searchActivitySubcomponentFactoryProvider);
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Builds a new DispatchingAndroidInjector on every call from the class-keyed map and an
      // empty second map. Only SearchActivity has a factory in these maps.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * The order matters: each factory captures the provider fields assigned before it
     * (application, then Database, then DAO, then repository). Moving a line up would capture a
     * null provider, and its get() would then fail.
     */
    private void initialize(final AppController applicationParam) {
      this.searchActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_BindSearchActivity.SearchActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_BindSearchActivity.SearchActivitySubcomponent.Factory get(
            ) {
          return new SearchActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // DoubleCheck keeps the first result, so provideBindingAdapters runs at most once per
      // component.
      this.provideBindingAdaptersProvider = DoubleCheck.provider(CommonModule_ProvideBindingAdaptersFactory.create());
      // Returns the AppController given to the builder on every get().
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // The raw cast passes the AppController provider where the database factory's parameter type
      // is Provider<Application>.
      this.provideDatabaseProvider = DoubleCheck.provider(CommonModule_ProvideDatabaseFactory.create((Provider) applicationProvider));
      this.provideLocalSearchHistoryDaoProvider = DoubleCheck.provider(DaosModule_ProvideLocalSearchHistoryDaoFactory.create(provideDatabaseProvider));
      // The repository is built from the cached DAO, which is built from the cached Database, so
      // every SearchActivity subcomponent shares one chain.
      this.provideSearchHistoryRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideSearchHistoryRepositoryFactory.create(provideLocalSearchHistoryDaoProvider));
    }

    @Override
    public void inject(AppController instance) {
      injectAppController(instance);
    }

    private AppController injectAppController(AppController instance) {
      // Gives the application a dispatching injector that holds the SearchActivity factory map.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // This comes from the cached provider, so repeated inject calls on one component pass the
      // same BindingAdapters.
      AppController_MembersInjector.injectBindingAdapters(instance, provideBindingAdaptersProvider.get());
      return instance;
    }
  }

  private static final class SearchActivitySubcomponentFactory implements ActivityBuilderModule_BindSearchActivity.SearchActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SearchActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilderModule_BindSearchActivity.SearchActivitySubcomponent create(
        SearchActivity instance) {
      // A null activity fails here with NullPointerException, before any subcomponent exists.
      Preconditions.checkNotNull(instance);
      return new SearchActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Serves a single SearchActivity, holding that activity and the parent component; it caches no
   * objects of its own.
   */
  private static final class SearchActivitySubcomponentImpl implements ActivityBuilderModule_BindSearchActivity.SearchActivitySubcomponent {
    private final SearchActivity instance;

    private final SearchActivitySubcomponentImpl searchActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private SearchActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SearchActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
    }

    private SearchActivityViewModelFactory searchActivityViewModelFactory() {
      // Only the repository is shared with the app component; a new factory is made around it on
      // each call.
      return new SearchActivityViewModelFactory(appComponentImpl.provideSearchHistoryRepositoryProvider.get());
    }

    private SearchViewModel searchViewModel() {
      // Passes the activity given to create(), together with a new view-model factory, to the
      // module's provider method.
      return SearchActivityModule_ProvideViewModelFactory.provideViewModel(instance, searchActivityViewModelFactory());
    }

    @Override
    public void inject(SearchActivity instance) {
      injectSearchActivity(instance);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      // The AndroidInjector is set first, then the SearchViewModel. Each call builds a new
      // dispatching injector and a new view-model chain.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      SearchActivity_MembersInjector.injectSearchViewModel(instance, searchViewModel());
      return instance;
    }
  }
}
