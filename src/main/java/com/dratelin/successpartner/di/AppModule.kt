/*
 * Exposes the injected AppController as the framework Application type, so providers that ask for
 * Application receive it.
 */
package com.dratelin.successpartner.di

import android.app.Application
import com.dratelin.successpartner.application.AppController
import dagger.Binds
import dagger.Module

@Module
internal abstract class AppModule {

    @Binds
    abstract fun provideApplication(application: AppController): Application
}
