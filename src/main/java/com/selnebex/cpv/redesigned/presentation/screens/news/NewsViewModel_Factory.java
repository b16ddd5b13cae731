/*
 * Builds NewsViewModel from a single ProvideAllNewsUseCase provider. On each call, get asks that
 * provider for a value and passes it to newInstance, which calls the NewsViewModel constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideAllNewsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<ProvideAllNewsUseCase> provideAllNewsUseCaseProvider;

  public NewsViewModel_Factory(Provider<ProvideAllNewsUseCase> provideAllNewsUseCaseProvider) {
    this.provideAllNewsUseCaseProvider = provideAllNewsUseCaseProvider;
  }

  @Override
  public NewsViewModel get() {
    return newInstance(provideAllNewsUseCaseProvider.get());
  }

  public static NewsViewModel_Factory create(
      Provider<ProvideAllNewsUseCase> provideAllNewsUseCaseProvider) {
    return new NewsViewModel_Factory(provideAllNewsUseCaseProvider);
  }

  /**
   * Lets callers that already hold the use case create the view model without going through a
   * provider.
   */
  public static NewsViewModel newInstance(ProvideAllNewsUseCase provideAllNewsUseCase) {
    return new NewsViewModel(provideAllNewsUseCase);
  }
}
