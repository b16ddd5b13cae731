/*
 * Builds MessagesViewModel from two notification-count use cases. The constructor or create keeps
 * one provider for each, and get pulls a value from both and passes them to newInstance, which
 * calls the MessagesViewModel constructor. Nothing is requested from the providers until get runs.
 */
package com.selnebex.cpv.redesigned.presentation.screens.messages;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideNotificationsCountUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.UpdateNotificationsCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<UpdateNotificationsCountUseCase> updateNotificationsCountUseCaseProvider;

  private final Provider<ProvideNotificationsCountUseCase> provideNotificationsCountUseCaseProvider;

  public MessagesViewModel_Factory(
      Provider<UpdateNotificationsCountUseCase> updateNotificationsCountUseCaseProvider,
      Provider<ProvideNotificationsCountUseCase> provideNotificationsCountUseCaseProvider) {
    this.updateNotificationsCountUseCaseProvider = updateNotificationsCountUseCaseProvider;
    this.provideNotificationsCountUseCaseProvider = provideNotificationsCountUseCaseProvider;
  }

  @Override
  public MessagesViewModel get() {
    // The update provider is asked before the provide provider. An exception from the first means
    // the second is never called and no view model is built.
    return newInstance(updateNotificationsCountUseCaseProvider.get(), provideNotificationsCountUseCaseProvider.get());
  }

  public static MessagesViewModel_Factory create(
      Provider<UpdateNotificationsCountUseCase> updateNotificationsCountUseCaseProvider,
      Provider<ProvideNotificationsCountUseCase> provideNotificationsCountUseCaseProvider) {
    return new MessagesViewModel_Factory(updateNotificationsCountUseCaseProvider, provideNotificationsCountUseCaseProvider);
  }

  /**
   * Argument order is update, then provide, matching the MessagesViewModel constructor. Keep the
   * two lists aligned when either one changes.
   */
  public static MessagesViewModel newInstance(
      UpdateNotificationsCountUseCase updateNotificationsCountUseCase,
      ProvideNotificationsCountUseCase provideNotificationsCountUseCase) {
    return new MessagesViewModel(updateNotificationsCountUseCase, provideNotificationsCountUseCase);
  }
}
