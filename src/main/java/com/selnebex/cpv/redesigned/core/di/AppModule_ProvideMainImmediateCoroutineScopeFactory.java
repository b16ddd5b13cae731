/*
 * Produces a CoroutineScope through AppModule.provideMainImmediateCoroutineScope. It holds just
 * the module. On every request, get calls the static helper, which calls the module method, and
 * nothing is kept between calls.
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
public final class AppModule_ProvideMainImmediateCoroutineScopeFactory implements Factory<CoroutineScope> {
  // This is set once in the constructor without a check, so a null module would make every get
  // call throw.
  private final AppModule module;

  public AppModule_ProvideMainImmediateCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public CoroutineScope get() {
    return provideMainImmediateCoroutineScope(module);
  }

  public static AppModule_ProvideMainImmediateCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideMainImmediateCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideMainImmediateCoroutineScope(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException on a null result, so a null scope
    // never escapes.
    return Preconditions.checkNotNullFromProvides(instance.provideMainImmediateCoroutineScope());
  }
}
