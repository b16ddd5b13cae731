/*
 * Qualifier for the singleton CoroutineScope that has a SupervisorJob and no explicit dispatcher.
 */
package com.selnebex.cpv.redesigned.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultCoroutineScope
