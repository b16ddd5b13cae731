/*
 * Supplies FileRepositoryImpl objects for Dagger from an OkHttpClient and a cache directory File,
 * both fetched from their providers on each get call.
 */
package com.selnebex.cpv.redesigned.data.source;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FileRepositoryImpl_Factory implements Factory<FileRepositoryImpl> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Provider of the File handed to the repository as its cacheDir; this factory passes on whatever
   * File it yields without checking it.
   */
  private final Provider<File> cacheDirProvider;

  public FileRepositoryImpl_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<File> cacheDirProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public FileRepositoryImpl get() {
    return newInstance(okHttpClientProvider.get(), cacheDirProvider.get());
  }

  public static FileRepositoryImpl_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<File> cacheDirProvider) {
    return new FileRepositoryImpl_Factory(okHttpClientProvider, cacheDirProvider);
  }

  public static FileRepositoryImpl newInstance(OkHttpClient okHttpClient, File cacheDir) {
    return new FileRepositoryImpl(okHttpClient, cacheDir);
  }
}
