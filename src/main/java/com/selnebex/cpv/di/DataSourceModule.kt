/*
 * Wires the app's data layer into Koin so that each feature gets one shared repository built over
 * a local and, where one exists, a remote data source. Every `single` block registers a lazily
 * created singleton, and `get()` resolves each constructor argument by its declared type from the
 * Koin graph. The order of the blocks therefore does not matter, since nothing is built until it
 * is first requested. Cross-links between repositories, such as `FilesRepository` being injected
 * into others, mean those consumers share one instance and its state.
 */
package com.selnebex.cpv.di

import com.selnebex.cpv.data.source.BaseLocalDataSource
import com.selnebex.cpv.data.source.BaseRemoteDataSource
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.account.local.UserLocalDataSource
import com.selnebex.cpv.data.source.account.remote.UserRemoteDataSource
import com.selnebex.cpv.data.source.appointment.AppointmentsRepository
import com.selnebex.cpv.data.source.appointment.local.AppointmentsLocalDataSource
import com.selnebex.cpv.data.source.appointment.remote.AppointmentsRemoteDataSource
import com.selnebex.cpv.data.source.files.FilesRepository
import com.selnebex.cpv.data.source.files.local.FilesLocalDataSource
import com.selnebex.cpv.data.source.files.remote.FilesRemoteDataSource
import com.selnebex.cpv.data.source.notifications.NotificationRepository
import com.selnebex.cpv.data.source.notifications.NotificationsDataSource
import com.selnebex.cpv.data.source.pages.PagesRepository
import com.selnebex.cpv.data.source.pages.local.PagesLocalDataSource
import com.selnebex.cpv.data.source.pages.remote.PagesRemoteDataSource
import com.selnebex.cpv.data.source.partners.PartnersRepository
import com.selnebex.cpv.data.source.partners.local.PartnersLocalDataSource
import com.selnebex.cpv.data.source.partners.remote.PartnersRemoteDataSource
import com.selnebex.cpv.data.source.questions.QuestionsRepository
import com.selnebex.cpv.data.source.questions.local.QuestionsLocalDataSource
import com.selnebex.cpv.data.source.questions.remote.QuestionsRemoteDataSource
import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.data.source.settings.local.SettingsLocalDataSource
import com.selnebex.cpv.data.source.tickets.TicketsRepository
import com.selnebex.cpv.data.source.tickets.local.TicketsLocalDataSource
import com.selnebex.cpv.data.source.tickets.remote.TicketsRemoteDataSource
import org.koin.dsl.module

/**
 * Koin resolves definitions only on first request, so a constructor argument whose type has no
 * definition in any loaded module fails at that point, not when this module loads.
 */
val dataSourceModule = module {

    // base data source
    single {
        // The generic base sources are registered separately from the feature sources, so
        // repositories that ask for them by type all receive these same two instances.
        BaseLocalDataSource(db = get())
    }

    single {
        BaseRemoteDataSource(service = get())
    }

    single {
        // Both `BaseRepository` and `RealUserRepository` receive the one `FilesRepository`
        // singleton defined further down, not separate copies.
        BaseRepository(
            remote = get(),
            local = get(),
            filesRepository = get()
        )
    }


    // Remote Data Source
    single {
        UserRemoteDataSource(service = get())
    }

    // Local Data Source
    single {
        UserLocalDataSource(dataStore = get(), moshi = get(), securityUtils = get())
    }

    // Repository
    single {
        // This repository depends on `SettingsRepository`, so resolving it also builds the
        // settings chain: `SettingsRepository` first, then `SettingsLocalDataSource`.
        RealUserRepository(
            local = get(),
            remote = get(),
            settingsRepository = get(),
            filesRepository = get()
        )
    }

    // local data source
    single { SettingsLocalDataSource(dataStore = get(), moshi = get(), securityUtils = get()) }

    // repository
    single { SettingsRepository(local = get()) }

    // Local Data Source
    single {
        TicketsLocalDataSource(database = get())
    }

    single {
        // The argument is passed by position rather than by name, but `get()` still resolves it by
        // the parameter's type.
        TicketsRemoteDataSource(get())
    }

    // Repository
    single {
        TicketsRepository(
            local = get(),
            remote = get()
        )
    }

    // Local Data Source
    single {
        QuestionsLocalDataSource(database = get())
    }

    single {
        QuestionsRemoteDataSource(get())
    }

    // Repository
    single {
        // Unlike the other repositories, this one also takes the shared `moshi` instance from the
        // graph.
        QuestionsRepository(
            local = get(),
            remote = get(),
            moshi = get()
        )
    }

    // Local Data Source
    single {
        // Notifications register a single data source and no remote source, so
        // `NotificationRepository` is wired with `local` alone.
        NotificationsDataSource(database = get())
    }


    // Repository
    single {
        NotificationRepository(
            local = get()
        )
    }

    // Local Data Source
    single {
        FilesLocalDataSource(local = get())
    }

    single {
        FilesRemoteDataSource(get())
    }

    // Repository
    single {
        // Besides its two data sources, this takes `localCacheDir` and `contentResolver` from the
        // graph, again matched by type.
        FilesRepository(
            localCacheDir = get(),
            contentResolver = get(),
            remote = get(),
            local = get()
        )
    }

    // Local Data Source
    single {
        PartnersLocalDataSource(local = get())
    }

    // Remote Data Source
    single {
        PartnersRemoteDataSource(get())
    }

    // Repository
    single {
        // `baseRemote` resolves to the same `BaseRemoteDataSource` singleton that `BaseRepository`
        // uses as its `remote`.
        PartnersRepository(
            remote = get(),
            local = get(),
            baseRemote = get()
        )
    }

    // Local Data Source
    single {
        PagesLocalDataSource(local = get())
    }

    single {
        PagesRemoteDataSource(get())
    }

    // Repository
    single {
        PagesRepository(
            remote = get(),
            local = get()
        )
    }

    // Local Data Source
    single {
        AppointmentsLocalDataSource(local = get())
    }

    single {
        AppointmentsRemoteDataSource(get())
    }

    // Repository
    single {
        // Appointments follow the plain local-plus-remote pattern, with no extra dependencies.
        AppointmentsRepository(
            remote = get(),
            local = get(),
        )
    }
}
