/*
 * Supplies the OkHttpClient by passing three inputs to NetworkModule.provideOkHttpClient: a
 * builder, an AuthInterceptor and an ApiAuthenticator. Each input comes from its own provider, and
 * the constructor and create only store those providers. The providers are read on every get call,
 * and the module method combines their results into the client.
 */
package com.selnebex.cpv.redesigned.core.di;

import com.selnebex.cpv.redesigned.data.retrofit.authentication.ApiAuthenticator;
import com.selnebex.cpv.redesigned.data.retrofit.authentication.AuthInterceptor;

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
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<ApiAuthenticator> apiAuthenticatorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ApiAuthenticator> apiAuthenticatorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.apiAuthenticatorProvider = apiAuthenticatorProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public OkHttpClient get() {
    // The providers are resolved in argument order before the module method runs, so an exception
    // from any of them stops the client from being built.
    return provideOkHttpClient(module, builderProvider.get(), authInterceptorProvider.get(), apiAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ApiAuthenticator> apiAuthenticatorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, builderProvider, authInterceptorProvider, apiAuthenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder, AuthInterceptor authInterceptor,
      ApiAuthenticator apiAuthenticator) {
    // A null client from the module method raises an exception here, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(builder, authInterceptor, apiAuthenticator));
  }
}
