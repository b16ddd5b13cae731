/*
 * Supplies app-wide objects to Hilt: the preferences DataStore, the Room database, the asset
 * manager, the cache directory, two data store managers, the notifications manager and five
 * qualified coroutine scopes. Every provider is @Singleton, so its object is created on first
 * injection and then shared.
 */
package com.selnebex.cpv.redesigned.core.di

import android.content.Context
import android.content.res.AssetManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import com.selnebex.cpv.redesigned.core.extensions.getDataStore
import com.selnebex.cpv.redesigned.data.database.Migrations
import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.notifications.FirebaseNotificationsManager
import com.selnebex.cpv.redesigned.data.notifications.NotificationsManager
import com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager
import com.selnebex.cpv.redesigned.data.store.UserDataStoreManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
        return context.getDataStore()
    }

    @Provides
    @Singleton
    fun provideWheelDatabase(@ApplicationContext context: Context): WheelDatabase {
        // Room runs the listed migrations in sequence from the installed version upward. When no
        // path reaches the current version, fallbackToDestructiveMigration recreates the tables
        // and stored rows are lost, so a new schema version needs its migration added here to keep
        // data.
        return Room.databaseBuilder(
            context,
            WheelDatabase::class.java,
            "WheelDatabase"
        ).addMigrations(Migrations.MIGRATION_1_2)
            .addMigrations(Migrations.MIGRATION_2_3)
            .addMigrations(Migrations.MIGRATION_3_4)
            .addMigrations(Migrations.MIGRATION_4_5)
            .addMigrations(Migrations.MIGRATION_5_6)
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideAssetManager(@ApplicationContext context: Context): AssetManager {
        return context.assets
    }

    /**
     * The CACHE_DIR name means a File injection must carry that qualifier to receive this
     * directory.
     */
    @Provides
    @Named(CACHE_DIR)
    @Singleton
    fun provideCacheDir(@ApplicationContext context: Context): File {
        return context.cacheDir
    }

    @Provides
    @Singleton
    fun provideAuthDataStoreManager(
        @ApplicationContext context: Context,
    ): AuthDataStoreManager {
        return AuthDataStoreManager(context)
    }

    /**
     * Json comes from another binding in the same graph; Dagger refuses to build the graph if none
     * exists.
     */
    @Provides
    @Singleton
    fun provideUserDataStoreManager(
        @ApplicationContext context: Context,
        json: Json
    ): UserDataStoreManager {
        return UserDataStoreManager(context, json)
    }

    @Provides
    @Singleton
    fun provideNotificationsManager(): NotificationsManager = FirebaseNotificationsManager()

    /**
     * Every scope here has a SupervisorJob, so one failed child coroutine does not cancel the
     * others. This scope sets no dispatcher, so its coroutines run on Dispatchers.Default.
     */
    @DefaultCoroutineScope
    @Provides
    @Singleton
    fun provideDefaultCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob())

    @IOCoroutineScope
    @Provides
    @Singleton
    fun provideIOCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @MainCoroutineScope
    @Provides
    @Singleton
    fun provideMainCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Main.immediate runs a launched block at once when the caller is already on the main thread,
     * rather than posting it.
     */
    @MainImmediateCoroutineScope
    @Provides
    @Singleton
    fun provideMainImmediateCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Unconfined starts work in the caller's thread and resumes wherever the suspending call
     * resumes.
     */
    @UnconfinedCoroutineScope
    @Provides
    @Singleton
    fun provideUnconfinedCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
}
