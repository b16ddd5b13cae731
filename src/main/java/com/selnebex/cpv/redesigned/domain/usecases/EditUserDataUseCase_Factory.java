/*
 * Supplies EditUserDataUseCase objects that combine a UserRepository and a StoredUserRepository,
 * both obtained from providers when get() is called. The two provider parameters have different
 * generic types, so swapping them does not compile.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserDataUseCase_Factory implements Factory<EditUserDataUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StoredUserRepository> storedUserRepositoryProvider;

  public EditUserDataUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.storedUserRepositoryProvider = storedUserRepositoryProvider;
  }

  /**
   * Each call builds a new use case, asking the UserRepository provider first and the stored one
   * second.
   */
  @Override
  public EditUserDataUseCase get() {
    return newInstance(userRepositoryProvider.get(), storedUserRepositoryProvider.get());
  }

  public static EditUserDataUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    return new EditUserDataUseCase_Factory(userRepositoryProvider, storedUserRepositoryProvider);
  }

  /**
   * Takes both repositories directly, in the same order as the constructor.
   */
  public static EditUserDataUseCase newInstance(UserRepository userRepository,
      StoredUserRepository storedUserRepository) {
    return new EditUserDataUseCase(userRepository, storedUserRepository);
  }
}
