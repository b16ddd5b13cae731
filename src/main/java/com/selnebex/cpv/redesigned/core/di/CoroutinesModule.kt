/*
 * Hilt module that puts one process-wide CoroutineScope into the singleton component, so every
 * class injecting the plain scope shares one SupervisorJob running on Dispatchers.Default.
 */
package com.selnebex.cpv.redesigned.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesModule {

  /**
   * The unqualified application scope: it outlives every screen, and one failed child does not
   * cancel the others.
   */
  @Provides
  @Singleton
  fun provideApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
