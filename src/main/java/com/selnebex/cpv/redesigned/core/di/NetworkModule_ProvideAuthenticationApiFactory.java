/*
 * Provides an AuthenticationApi by handing a Retrofit instance from its provider to
 * NetworkModule.provideAuthenticationApi. The Retrofit setup comes entirely from whatever binds
 * the provider. Each get call fetches a Retrofit and calls the module method again.
 */
package com.selnebex.cpv.redesigned.core.di;

import com.selnebex.cpv.redesigned.data.retrofit.AuthenticationApi;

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
public final class NetworkModule_ProvideAuthenticationApiFactory implements Factory<AuthenticationApi> {
  private final NetworkModule module;

  // This provider is read afresh on each get call rather than once at construction.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAuthenticationApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public AuthenticationApi get() {
    return provideAuthenticationApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthenticationApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthenticationApiFactory(module, retrofitProvider);
  }

  public static AuthenticationApi provideAuthenticationApi(NetworkModule instance,
      Retrofit retrofit) {
    // A null API object from the module fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationApi(retrofit));
  }
}
