/*
 * Root Dagger component that joins the listed modules into one singleton-scoped graph and injects
 * AppController through the AndroidInjector contract.
 */
package com.dratelin.successpartner.di

import com.dratelin.successpartner.application.AppController
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
        modules = arrayOf(
                AndroidSupportInjectionModule::class,
                AppModule::class,
                ActivityBuilderModule::class,
                RepositoriesModule::class,
                DaosModule::class,
                CommonModule::class
        )
)
interface AppComponent : AndroidInjector<AppController> {

    @Component.Builder
    interface Builder {

        /**
         * The AppController passed here becomes a graph binding that AppModule exposes as
         * Application, so it must be supplied before build().
         */
        @BindsInstance
        fun application(application: AppController): AppComponent.Builder

        fun build(): AppComponent
    }

    override fun inject(instance: AppController)
}
