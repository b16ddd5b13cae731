/*
 * Provides a CoroutineScope by calling AppModule.provideDefaultCoroutineScope, which takes no
 * arguments, so this factory holds only the module. Every get call runs the module method again
 * and returns its result without storing it.
 */
package com.selnebex.cpv.redesigned.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

/**
 * A provider-method factory for the AppModule class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideDefaultCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public AppModule_ProvideDefaultCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public CoroutineScope get() {
    return provideDefaultCoroutineScope(module);
  }

  public static AppModule_ProvideDefaultCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideDefaultCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideDefaultCoroutineScope(AppModule instance) {
    // A null from the module method raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultCoroutineScope());
  }
}
