/*
 * Hands out a File from AppModule.provideCacheDir, passing it the Context obtained from the
 * context provider. The module and the provider are fixed at construction. Each get call repeats
 * both the provider lookup and the module call.
 */
package com.selnebex.cpv.redesigned.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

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
public final class AppModule_ProvideCacheDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideCacheDirFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public File get() {
    return provideCacheDir(module, contextProvider.get());
  }

  public static AppModule_ProvideCacheDirFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCacheDirFactory(module, contextProvider);
  }

  public static File provideCacheDir(AppModule instance, Context context) {
    // The static form lets the module method be called with an explicit Context, outside any
    // provider. A null File fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDir(context));
  }
}
