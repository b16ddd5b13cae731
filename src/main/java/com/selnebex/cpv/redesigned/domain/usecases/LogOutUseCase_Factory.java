/*
 * Supplies LogOutUseCase objects built from WorkManager, the stored authentication repository and
 * the user repository. All three come from providers held in fields, and each is fetched once
 * inside get(). Because the dependencies stay behind providers, building the factory does not
 * request WorkManager.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import androidx.work.WorkManager;

import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogOutUseCase_Factory implements Factory<LogOutUseCase> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LogOutUseCase_Factory(Provider<WorkManager> workManagerProvider,
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.workManagerProvider = workManagerProvider;
    this.storedAuthenticationRepositoryProvider = storedAuthenticationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Makes a new use case per call. Java evaluates arguments left to right, so WorkManager is
   * fetched first, then the stored authentication repository, then the user repository.
   */
  @Override
  public LogOutUseCase get() {
    return newInstance(workManagerProvider.get(), storedAuthenticationRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static LogOutUseCase_Factory create(Provider<WorkManager> workManagerProvider,
      Provider<StoredAuthenticationRepository> storedAuthenticationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LogOutUseCase_Factory(workManagerProvider, storedAuthenticationRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold all three objects.
   */
  public static LogOutUseCase newInstance(WorkManager workManager,
      StoredAuthenticationRepository storedAuthenticationRepository,
      UserRepository userRepository) {
    return new LogOutUseCase(workManager, storedAuthenticationRepository, userRepository);
  }
}
