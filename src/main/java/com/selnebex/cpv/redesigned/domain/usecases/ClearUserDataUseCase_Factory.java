/*
 * Supplies ClearUserDataUseCase objects built on the stored user repository and the WheelDatabase,
 * both resolved from providers inside get(). The constructor takes the repository first and the
 * database second, and get(), create() and newInstance all keep that order.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.data.database.WheelDatabase;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearUserDataUseCase_Factory implements Factory<ClearUserDataUseCase> {
  private final Provider<StoredUserRepository> storedUserRepositoryProvider;

  private final Provider<WheelDatabase> databaseProvider;

  public ClearUserDataUseCase_Factory(
      Provider<StoredUserRepository> storedUserRepositoryProvider,
      Provider<WheelDatabase> databaseProvider) {
    this.storedUserRepositoryProvider = storedUserRepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call creates a new use case. The stored user provider is asked before the database
   * provider.
   */
  @Override
  public ClearUserDataUseCase get() {
    return newInstance(storedUserRepositoryProvider.get(), databaseProvider.get());
  }

  public static ClearUserDataUseCase_Factory create(
      Provider<StoredUserRepository> storedUserRepositoryProvider,
      Provider<WheelDatabase> databaseProvider) {
    return new ClearUserDataUseCase_Factory(storedUserRepositoryProvider, databaseProvider);
  }

  /**
   * Bypasses both providers for callers that already hold the two objects.
   */
  public static ClearUserDataUseCase newInstance(StoredUserRepository storedUserRepository,
      WheelDatabase database) {
    return new ClearUserDataUseCase(storedUserRepository, database);
  }
}
