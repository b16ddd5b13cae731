/*
 * Qualifier for the singleton CoroutineScope dispatched on Dispatchers.Main with a SupervisorJob.
 */
package com.selnebex.cpv.redesigned.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainCoroutineScope
