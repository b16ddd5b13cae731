/*
 * Qualifier for the singleton CoroutineScope on Dispatchers.Main.immediate with a SupervisorJob.
 */
package com.selnebex.cpv.redesigned.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainImmediateCoroutineScope
