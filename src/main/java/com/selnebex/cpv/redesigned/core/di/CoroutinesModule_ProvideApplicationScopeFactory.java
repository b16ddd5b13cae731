/*
 * Exposes CoroutinesModule.provideApplicationScope as a factory with no state, so one shared
 * factory object serves every caller. create returns that object from a nested holder class. On
 * each call, get reads the scope from CoroutinesModule.INSTANCE.
 */
package com.selnebex.cpv.redesigned.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

/**
 * A provider-method factory for the CoroutinesModule class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CoroutinesModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public CoroutineScope get() {
    return provideApplicationScope();
  }

  public static CoroutinesModule_ProvideApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideApplicationScope() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideApplicationScope());
  }

  // The holder class is initialized, and the factory built, only on first use of create. The JVM
  // runs that initialization once, even under concurrent access.
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideApplicationScopeFactory INSTANCE = new CoroutinesModule_ProvideApplicationScopeFactory();
  }
}
