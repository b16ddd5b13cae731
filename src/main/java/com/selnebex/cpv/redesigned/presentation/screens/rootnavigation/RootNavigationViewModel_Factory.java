/*
 * Builds RootNavigationViewModel instances for the dependency injector from providers of an
 * authorized-state use case, a NotificationsManager and a StoredUserRepository. The constructor
 * and create() only store the three providers. get() resolves each provider and passes the results
 * to newInstance, which is the only place that calls the view model constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.rootnavigation;

import com.selnebex.cpv.redesigned.data.notifications.NotificationsManager;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAuthorizedStateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootNavigationViewModel_Factory implements Factory<RootNavigationViewModel> {
  private final Provider<ProvideAuthorizedStateUseCase> provideAuthorizedStateUseCaseProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<StoredUserRepository> storedUserRepositoryProvider;

  public RootNavigationViewModel_Factory(
      Provider<ProvideAuthorizedStateUseCase> provideAuthorizedStateUseCaseProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    this.provideAuthorizedStateUseCaseProvider = provideAuthorizedStateUseCaseProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.storedUserRepositoryProvider = storedUserRepositoryProvider;
  }

  @Override
  public RootNavigationViewModel get() {
    // Providers are resolved in parameter order, the authorized-state use case first and the
    // repository last. If an earlier provider throws, the later ones are never called.
    return newInstance(provideAuthorizedStateUseCaseProvider.get(), notificationsManagerProvider.get(), storedUserRepositoryProvider.get());
  }

  public static RootNavigationViewModel_Factory create(
      Provider<ProvideAuthorizedStateUseCase> provideAuthorizedStateUseCaseProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    return new RootNavigationViewModel_Factory(provideAuthorizedStateUseCaseProvider, notificationsManagerProvider, storedUserRepositoryProvider);
  }

  /**
   * Can be called directly when the three dependencies are already at hand. Keep its parameter
   * order in step with RootNavigationViewModel's constructor and with get().
   */
  public static RootNavigationViewModel newInstance(
      ProvideAuthorizedStateUseCase provideAuthorizedStateUseCase,
      NotificationsManager notificationsManager, StoredUserRepository storedUserRepository) {
    return new RootNavigationViewModel(provideAuthorizedStateUseCase, notificationsManager, storedUserRepository);
  }
}
