/*
 * Returns the CoroutineScope built by AppModule.provideMainCoroutineScope. Its only state is the
 * module passed in at construction. create and the constructor do no work, and each get call
 * reaches the module method anew.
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
public final class AppModule_ProvideMainCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public AppModule_ProvideMainCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public CoroutineScope get() {
    return provideMainCoroutineScope(module);
  }

  public static AppModule_ProvideMainCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideMainCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideMainCoroutineScope(AppModule instance) {
    // The static entry point allows the module method to be called directly. A null return fails
    // with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainCoroutineScope());
  }
}
