/*
 * Supplies a CoroutineScope from AppModule.provideIOCoroutineScope. It needs nothing but the
 * module. On every call, get delegates to the static method, so the result is not cached in this
 * class.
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
public final class AppModule_ProvideIOCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public AppModule_ProvideIOCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public CoroutineScope get() {
    return provideIOCoroutineScope(module);
  }

  public static AppModule_ProvideIOCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideIOCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideIOCoroutineScope(AppModule instance) {
    // Rejects a null scope from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIOCoroutineScope());
  }
}
