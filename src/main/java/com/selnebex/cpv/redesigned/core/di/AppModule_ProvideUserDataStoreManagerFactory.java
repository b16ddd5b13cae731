/*
 * Builds a UserDataStoreManager from a Context and a Json instance, each fetched from its own
 * provider and passed to AppModule.provideUserDataStoreManager. Java evaluates arguments left to
 * right, so the Context is fetched before the Json. If the context provider throws, the Json
 * provider is never consulted. Nothing is cached, and every get call repeats both lookups and the
 * module call.
 */
package com.selnebex.cpv.redesigned.core.di;

import android.content.Context;

import com.selnebex.cpv.redesigned.data.store.UserDataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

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
public final class AppModule_ProvideUserDataStoreManagerFactory implements Factory<UserDataStoreManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Supplies the Json passed as the second argument of the module method.
  private final Provider<Json> jsonProvider;

  public AppModule_ProvideUserDataStoreManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public UserDataStoreManager get() {
    return provideUserDataStoreManager(module, contextProvider.get(), jsonProvider.get());
  }

  public static AppModule_ProvideUserDataStoreManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    return new AppModule_ProvideUserDataStoreManagerFactory(module, contextProvider, jsonProvider);
  }

  public static UserDataStoreManager provideUserDataStoreManager(AppModule instance,
      Context context, Json json) {
    // A null result raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDataStoreManager(context, json));
  }
}
