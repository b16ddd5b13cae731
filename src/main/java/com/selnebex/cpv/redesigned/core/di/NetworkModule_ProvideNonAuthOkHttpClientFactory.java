/*
 * Builds an OkHttpClient via NetworkModule.provideNonAuthOkHttpClient from an OkHttpClient.Builder
 * and a RefreshTokenCookieHandler, each obtained from its own provider. get fetches the Builder
 * first and the cookie handler second, so a throwing Builder provider stops the call before the
 * handler is requested. Nothing is stored between calls, and each get repeats both lookups and the
 * module call.
 */
package com.selnebex.cpv.redesigned.core.di;

import com.selnebex.cpv.redesigned.data.retrofit.authentication.RefreshTokenCookieHandler;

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
public final class NetworkModule_ProvideNonAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  // Supplies the handler passed to the module method as its second argument, fetched fresh on each
  // get call.
  private final Provider<RefreshTokenCookieHandler> refreshTokenCookieHandlerProvider;

  public NetworkModule_ProvideNonAuthOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<RefreshTokenCookieHandler> refreshTokenCookieHandlerProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.refreshTokenCookieHandlerProvider = refreshTokenCookieHandlerProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public OkHttpClient get() {
    return provideNonAuthOkHttpClient(module, builderProvider.get(), refreshTokenCookieHandlerProvider.get());
  }

  public static NetworkModule_ProvideNonAuthOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<RefreshTokenCookieHandler> refreshTokenCookieHandlerProvider) {
    return new NetworkModule_ProvideNonAuthOkHttpClientFactory(module, builderProvider, refreshTokenCookieHandlerProvider);
  }

  public static OkHttpClient provideNonAuthOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder, RefreshTokenCookieHandler refreshTokenCookieHandler) {
    // The module's result is checked for null, and a NullPointerException is thrown in that case.
    // A non-null client is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideNonAuthOkHttpClient(builder, refreshTokenCookieHandler));
  }
}
