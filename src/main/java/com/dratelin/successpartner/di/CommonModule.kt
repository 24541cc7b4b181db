/*
 * Provides app-wide objects: a coroutine context provider, the Room database, binding adapters and
 * preferences, each created once per AppComponent.
 */
package com.dratelin.successpartner.di

import android.app.Application
import android.content.SharedPreferences
import androidx.room.Room
import com.dratelin.successpartner.binding.BindingAdapters
import com.dratelin.successpartner.binding.BindingAdaptersImpl
import com.dratelin.successpartner.data.prefs.Prefs
import com.dratelin.successpartner.data.prefs.PrefsImpl
import com.dratelin.successpartner.database.Database
import com.dratelin.successpartner.util.CoroutinesContextProvider
import com.dratelin.successpartner.util.CoroutinesContextProviderImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object CommonModule {

    @Provides
    @Singleton
    fun provideDummyObject(): String = ""

    @Provides
    @Singleton
    fun provideContextProvider(): CoroutinesContextProvider {
        return CoroutinesContextProviderImpl()
    }

    @Provides
    @Singleton
    fun provideDatabase(context: Application): Database {
        return Room.databaseBuilder(context, Database::class.java, DATABASE_NAME)
                .build()
    }

    /**
     * Changing this name makes Room use a new file, so data stored under the old name is no longer
     * read.
     */
    private const val DATABASE_NAME = "com.app.inspire"

    @Provides
    @Singleton
    fun provideBindingAdapters(): BindingAdapters {
        return BindingAdaptersImpl()
    }

    @Provides
    @Singleton
    fun providePrefs(sharedPreferences: SharedPreferences): Prefs {
        return PrefsImpl(sharedPreferences)
    }
}
