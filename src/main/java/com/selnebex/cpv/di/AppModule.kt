package com.selnebex.cpv.di

import com.selnebex.cpv.common.FileUtils
import com.selnebex.cpv.data.source.common.SecurityUtils
import com.selnebex.cpv.redesigned.core.extensions.getDataStore
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The database and the DataStore are the ones the Hilt part uses: Room and DataStore each allow
 * one instance per file in a process.
 */
val appModule = module {

    // This resolves lazily on the first get, by which time the Application passed to
    // androidContext exists.
    single {
        EntryPointAccessors.fromApplication(androidContext(), WheelDatabaseEntryPoint::class.java)
            .wheelDatabase()
    }

    // The "user" DataStore behind Context.getDataStore() is one per process.
    single { androidContext().getDataStore() }

    single { SecurityUtils(androidContext()) }

    // FilesRepository keeps downloaded and uploaded files here.
    single { FileUtils.cachedFilesDir(androidContext()) }

    single { androidContext().contentResolver }

    // With a SupervisorJob, a failing child cancels neither the scope nor its siblings. Nothing
    // here cancels the scope, so it lasts as long as the process.
    single(named("APP_SCOPE")) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
}
