/*
 * Supplies a CoroutineScope from AppModule.provideUnconfinedCoroutineScope. With no inputs beyond
 * the module, get simply forwards to the static helper each time it is called and stores nothing.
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
public final class AppModule_ProvideUnconfinedCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public AppModule_ProvideUnconfinedCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public CoroutineScope get() {
    return provideUnconfinedCoroutineScope(module);
  }

  // create and the constructor are interchangeable, since both only capture the module.
  public static AppModule_ProvideUnconfinedCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideUnconfinedCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideUnconfinedCoroutineScope(AppModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUnconfinedCoroutineScope());
  }
}
