/*
 * Builds NotificationViewModel instances for Dagger. The constructor stores one Provider for each
 * of three use cases: messages, reading a notification and clearing notifications. Each get() call
 * takes a value from every provider and passes them to newInstance, which calls the view model
 * constructor. create() is a static shortcut to the constructor, and newInstance can be called
 * directly when the use cases are already at hand.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications;

import com.selnebex.cpv.redesigned.domain.usecases.ClearNotificationsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideMessagesUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ReadNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<ProvideMessagesUseCase> provideMessagesUseCaseProvider;

  private final Provider<ReadNotificationUseCase> readNotificationUseCaseProvider;

  private final Provider<ClearNotificationsUseCase> clearNotificationsUseCaseProvider;

  public NotificationViewModel_Factory(
      Provider<ProvideMessagesUseCase> provideMessagesUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider,
      Provider<ClearNotificationsUseCase> clearNotificationsUseCaseProvider) {
    this.provideMessagesUseCaseProvider = provideMessagesUseCaseProvider;
    this.readNotificationUseCaseProvider = readNotificationUseCaseProvider;
    this.clearNotificationsUseCaseProvider = clearNotificationsUseCaseProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Providers are queried in constructor-argument order on every call; whether each returns a
    // new or shared object depends on how that dependency is bound, not on this class.
    return newInstance(provideMessagesUseCaseProvider.get(), readNotificationUseCaseProvider.get(), clearNotificationsUseCaseProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<ProvideMessagesUseCase> provideMessagesUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider,
      Provider<ClearNotificationsUseCase> clearNotificationsUseCaseProvider) {
    return new NotificationViewModel_Factory(provideMessagesUseCaseProvider, readNotificationUseCaseProvider, clearNotificationsUseCaseProvider);
  }

  /**
   * Performs no null checks; arguments are passed straight to the constructor in the same order.
   */
  public static NotificationViewModel newInstance(
      ProvideMessagesUseCase provideMessagesUseCase, ReadNotificationUseCase readNotificationUseCase,
      ClearNotificationsUseCase clearNotificationsUseCase) {
    return new NotificationViewModel(provideMessagesUseCase, readNotificationUseCase, clearNotificationsUseCase);
  }
}
