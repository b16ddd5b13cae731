package com.selnebex.cpv.di

import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets Koin take the database from Hilt's singleton component, so the process opens it once.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WheelDatabaseEntryPoint {
    /**
     * Returns Hilt's singleton WheelDatabase, reached through EntryPointAccessors from the
     * Application.
     */
    fun wheelDatabase(): WheelDatabase
}
