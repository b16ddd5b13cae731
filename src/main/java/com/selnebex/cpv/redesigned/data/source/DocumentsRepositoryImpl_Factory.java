/*
 * Supplies DocumentsRepositoryImpl objects for Dagger from an Android Context and a CoreApi,
 * resolving both providers on each get call, context first.
 */
package com.selnebex.cpv.redesigned.data.source;

import android.content.Context;

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentsRepositoryImpl_Factory implements Factory<DocumentsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoreApi> apiProvider;

  public DocumentsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CoreApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DocumentsRepositoryImpl get() {
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static DocumentsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoreApi> apiProvider) {
    return new DocumentsRepositoryImpl_Factory(contextProvider, apiProvider);
  }

  /**
   * Argument order matches the constructor, context then api; swapping the two providers in create
   * would fail to compile because their types differ.
   */
  public static DocumentsRepositoryImpl newInstance(Context context, CoreApi api) {
    return new DocumentsRepositoryImpl(context, api);
  }
}
