/*
 * Builds an OkHttpClient through NetworkModule.provideCacheNonAuthOkHttpClient, passing it a
 * Context and an OkHttpClient.Builder from two separate providers. Both arguments are fetched,
 * Context first, before the module method runs. Whatever the Builder provider returns is handed to
 * the module method on each get call, and nothing is kept between calls.
 */
package com.selnebex.cpv.redesigned.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A provider-method factory for the NetworkModule class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideCacheNonAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  // This is the source of the Builder passed as the second argument. If it returns one shared
  // Builder, every get call passes that same object to the module method.
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideCacheNonAuthOkHttpClientFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public OkHttpClient get() {
    return provideCacheNonAuthOkHttpClient(module, contextProvider.get(), builderProvider.get());
  }

  public static NetworkModule_ProvideCacheNonAuthOkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideCacheNonAuthOkHttpClientFactory(module, contextProvider, builderProvider);
  }

  public static OkHttpClient provideCacheNonAuthOkHttpClient(NetworkModule instance, Context context,
      OkHttpClient.Builder builder) {
    // A null client from the module method raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheNonAuthOkHttpClient(context, builder));
  }
}
