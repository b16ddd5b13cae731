/*
 * Supplies an OkHttpClient.Builder by calling NetworkModule.provideOkHttpClientBuilder on the
 * module passed in at construction. It takes no other inputs, so get and the static
 * provideOkHttpClientBuilder both end in that one module call.
 */
package com.selnebex.cpv.redesigned.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder(module);
  }

  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance) {
    // A null builder from the module becomes an immediate exception rather than a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder());
  }
}
