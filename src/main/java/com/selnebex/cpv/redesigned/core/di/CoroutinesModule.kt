package com.selnebex.cpv.redesigned.core.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * An object module, so Dagger calls its provider without creating an instance. Work runs on
 * Dispatchers.Default unless a caller switches.
 */
@Module
object CoroutinesModule {

  /**
   * The unqualified application scope: it outlives every screen, and one failed child does not
   * cancel the others.
   */
  @Provides
  @Singleton
  fun provideApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
