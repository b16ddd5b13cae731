/*
 * Supplies a CoreApi made by NetworkModule.provideCoreApi from a Retrofit instance fetched from
 * its provider. Only the module and the Retrofit provider are stored. Each get call repeats the
 * fetch and the module call, with no caching.
 */
package com.selnebex.cpv.redesigned.core.di;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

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
public final class NetworkModule_ProvideCoreApiFactory implements Factory<CoreApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCoreApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public CoreApi get() {
    return provideCoreApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCoreApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCoreApiFactory(module, retrofitProvider);
  }

  public static CoreApi provideCoreApi(NetworkModule instance, Retrofit retrofit) {
    // A null return from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreApi(retrofit));
  }
}
