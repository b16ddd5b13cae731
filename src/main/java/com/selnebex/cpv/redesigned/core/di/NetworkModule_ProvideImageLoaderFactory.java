/*
 * Produces an image loader by passing a Context and an OkHttpClient, each from its own provider,
 * to NetworkModule.provideImageLoader. Other factories here also produce OkHttpClient, so which
 * client arrives depends on how that provider is bound. On every get call, the Context is fetched
 * first, then the client, and then the module method runs.
 */
package com.selnebex.cpv.redesigned.core.di;

import android.content.Context;

import coil3.ImageLoader;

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
public final class NetworkModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  // Supplies the HTTP client handed to the module method as its second argument.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideImageLoaderFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public ImageLoader get() {
    return provideImageLoader(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideImageLoaderFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideImageLoaderFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideImageLoader(NetworkModule instance, Context context,
      OkHttpClient okHttpClient) {
    // A null loader raises a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context, okHttpClient));
  }
}
