/*
 * Builds TicketsRepositoryImpl objects for a Dagger graph from four providers: the core API, the
 * WheelDatabase, WorkManager and the stored user repository. The providers are only held until
 * get() is called. Then one value is taken from each and passed to newInstance in constructor
 * order.
 */
package com.selnebex.cpv.redesigned.data.source;

import androidx.work.WorkManager;

import com.selnebex.cpv.redesigned.data.database.WheelDatabase;
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketsRepositoryImpl_Factory implements Factory<TicketsRepositoryImpl> {
  private final Provider<CoreApi> coreApiProvider;

  private final Provider<WheelDatabase> databaseProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<StoredUserRepository> storedUserRepositoryProvider;

  /**
   * Providers are stored here but not called, so building this factory requests none of the four
   * dependencies.
   */
  public TicketsRepositoryImpl_Factory(Provider<CoreApi> coreApiProvider,
      Provider<WheelDatabase> databaseProvider, Provider<WorkManager> workManagerProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    this.coreApiProvider = coreApiProvider;
    this.databaseProvider = databaseProvider;
    this.workManagerProvider = workManagerProvider;
    this.storedUserRepositoryProvider = storedUserRepositoryProvider;
  }

  /**
   * Each call makes a new repository. Java evaluates the arguments left to right, so the providers
   * are asked in this order: API, database, WorkManager, stored user.
   */
  @Override
  public TicketsRepositoryImpl get() {
    return newInstance(coreApiProvider.get(), databaseProvider.get(), workManagerProvider.get(), storedUserRepositoryProvider.get());
  }

  public static TicketsRepositoryImpl_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<WheelDatabase> databaseProvider, Provider<WorkManager> workManagerProvider,
      Provider<StoredUserRepository> storedUserRepositoryProvider) {
    return new TicketsRepositoryImpl_Factory(coreApiProvider, databaseProvider, workManagerProvider, storedUserRepositoryProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the four objects can build the repository
   * directly.
   */
  public static TicketsRepositoryImpl newInstance(CoreApi coreApi, WheelDatabase database,
      WorkManager workManager, StoredUserRepository storedUserRepository) {
    return new TicketsRepositoryImpl(coreApi, database, workManager, storedUserRepository);
  }
}
