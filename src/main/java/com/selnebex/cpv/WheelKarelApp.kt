/*
 * Starts two dependency containers and hands their objects to libraries. Hilt injects imageLoader
 * and workerFactory. onCreate starts Koin with five modules, fixes the light theme and plants a
 * Timber tree only in debug, which isDebug() never reports. Coil takes the injected ImageLoader
 * through newImageLoader, and WorkManager takes a configuration built around the Hilt worker
 * factory.
 */
package com.selnebex.cpv

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.selnebex.cpv.di.appModule
import com.selnebex.cpv.di.dataSourceModule
import com.selnebex.cpv.di.networkModule
import com.selnebex.cpv.di.useCaseModule
import com.selnebex.cpv.di.viewModelModule
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

@HiltAndroidApp
class WheelKarelApp : Hilt_WheelKarelApp(), SingletonImageLoader.Factory, Configuration.Provider {
    companion object {
        fun isDebug() = false
        fun versionName() = "2.1.2"
    }

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        // Light mode is forced for the whole app, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        startKoin {
            androidContext(this@WheelKarelApp)
            androidLogger(Level.ERROR)
            modules(
                listOf(
                    appModule,
                    useCaseModule,
                    dataSourceModule,
                    networkModule,
                    viewModelModule
                )
            )
        }
        // isDebug() is hard-wired to false, so no logging tree is planted and Timber calls print
        // nothing.
        if (isDebug()) {
            Timber.plant(Timber.DebugTree())
        }
    }

    /**
     * Returns the Hilt-injected instance; reading the lateinit field before injection would throw
     * UninitializedPropertyAccessException.
     */
    override fun newImageLoader(context: Context) = imageLoader


    /**
     * Each read builds a new Configuration; with HiltWorkerFactory set, workers get their
     * dependencies from Hilt.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
