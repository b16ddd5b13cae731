/*
 * Supplies ProvideAllNewsUseCase objects to a Dagger graph, each built on a NewsRepository that
 * the provider yields when get() is called.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideAllNewsUseCase_Factory implements Factory<ProvideAllNewsUseCase> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public ProvideAllNewsUseCase_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  /**
   * No caching happens here: every call makes a new use case.
   */
  @Override
  public ProvideAllNewsUseCase get() {
    return newInstance(newsRepositoryProvider.get());
  }

  public static ProvideAllNewsUseCase_Factory create(
      Provider<NewsRepository> newsRepositoryProvider) {
    return new ProvideAllNewsUseCase_Factory(newsRepositoryProvider);
  }

  /**
   * Builds directly from a given repository.
   */
  public static ProvideAllNewsUseCase newInstance(NewsRepository newsRepository) {
    return new ProvideAllNewsUseCase(newsRepository);
  }
}
