/*
 * Builds an AuthDataStoreManager by handing a Context from its provider to
 * AppModule.provideAuthDataStoreManager. The static create method and the constructor only store
 * the module and the provider. No work runs until get is called, and each call asks the module
 * again.
 */
package com.selnebex.cpv.redesigned.core.di;

import android.content.Context;

import com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
public final class AppModule_ProvideAuthDataStoreManagerFactory implements Factory<AuthDataStoreManager> {
  private final AppModule module;

  // This provider is read on every get call and never stored from, so it must stay usable for as
  // long as the factory is.
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthDataStoreManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public AuthDataStoreManager get() {
    return provideAuthDataStoreManager(module, contextProvider.get());
  }

  public static AppModule_ProvideAuthDataStoreManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthDataStoreManagerFactory(module, contextProvider);
  }

  public static AuthDataStoreManager provideAuthDataStoreManager(AppModule instance,
      Context context) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthDataStoreManager(context));
  }
}
