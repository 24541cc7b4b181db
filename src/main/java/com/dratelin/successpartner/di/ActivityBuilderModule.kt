/*
 * Registers SearchActivity for Dagger Android injection, giving it its own subcomponent built with
 * the bindings from SearchActivityModule.
 */
package com.dratelin.successpartner.di

import com.dratelin.successpartner.activites.SearchActivity
import com.dratelin.successpartner.viewmodels.SearchActivityModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class ActivityBuilderModule {

    @ContributesAndroidInjector(modules = [SearchActivityModule::class])
    abstract fun bindSearchActivity(): SearchActivity
}
