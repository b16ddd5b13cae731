package com.selnebex.cpv.di

import android.app.Application
import android.content.ContentInterface
import android.content.Context
import java.net.URI
import org.junit.Test
import org.koin.dsl.module
import org.koin.test.verify.verify

/**
 * The Koin graph that WheelKarelApp starts is whole: every constructor parameter of every
 * definition is served by the five modules, by androidContext(), or passed with parametersOf.
 */
class KoinModulesTest {

    @Test
    fun modulesThatTheAppStartsAreWhole() {
        // verify() checks only the constructors. Types handed in at runtime must be listed in
        // extraTypes, and a new parametersOf type has to be added there or the test fails.
        module {
            includes(appModule, useCaseModule, dataSourceModule, networkModule, viewModelModule)
        }.verify(
            extraTypes = listOf(
                // androidContext()
                Context::class, Application::class,
                // parametersOf: the ids and flags the screens hand over
                Long::class, Boolean::class, String::class,
                // File and ContentResolver come from calls in appModule, not from these constructors
                URI::class, ContentInterface::class
            )
        )
    }
}
