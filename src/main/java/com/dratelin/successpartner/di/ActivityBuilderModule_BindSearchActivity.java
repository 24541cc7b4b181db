/*
 * Registers a subcomponent that covers one SearchActivity and binds its factory into Dagger's map
 * of injector factories, keyed by the activity's class. A dispatching injector can then find that
 * factory from the activity's class. The subcomponent installs SearchActivityModule, so the
 * bindings it declares can be used when the activity is injected.
 */
package com.dratelin.successpartner.di;

import com.dratelin.successpartner.activites.SearchActivity;
import com.dratelin.successpartner.viewmodels.SearchActivityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_BindSearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivityBuilderModule_BindSearchActivity {

    /**
     * The private constructor means the module is never instantiated; Dagger reads only its
     * abstract binding.
     */
    private ActivityBuilderModule_BindSearchActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory builder);

    @Subcomponent(modules = SearchActivityModule.class)
    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchActivity> {
        }

    }

}
