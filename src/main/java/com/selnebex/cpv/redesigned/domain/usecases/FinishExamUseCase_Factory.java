/*
 * Supplies FinishExamUseCase objects to a Dagger graph, built on the TicketsRepository interface.
 * The provider decides which implementation is passed in.
 */
package com.selnebex.cpv.redesigned.domain.usecases;

import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishExamUseCase_Factory implements Factory<FinishExamUseCase> {
  private final Provider<TicketsRepository> ticketsRepositoryProvider;

  public FinishExamUseCase_Factory(Provider<TicketsRepository> ticketsRepositoryProvider) {
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
  }

  /**
   * Creates a new use case on every call and fetches the repository from the provider each time.
   */
  @Override
  public FinishExamUseCase get() {
    return newInstance(ticketsRepositoryProvider.get());
  }

  public static FinishExamUseCase_Factory create(
      Provider<TicketsRepository> ticketsRepositoryProvider) {
    return new FinishExamUseCase_Factory(ticketsRepositoryProvider);
  }

  /**
   * Builds directly from a given repository.
   */
  public static FinishExamUseCase newInstance(TicketsRepository ticketsRepository) {
    return new FinishExamUseCase(ticketsRepository);
  }
}
