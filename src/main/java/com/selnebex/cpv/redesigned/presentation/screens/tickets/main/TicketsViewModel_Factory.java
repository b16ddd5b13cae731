/*
 * Builds TicketsViewModel from four use case providers: tickets by user category, categories,
 * overall user statistics and statistics by type. The constructor stores the providers, and get()
 * resolves all four and hands them to newInstance. newInstance calls the TicketsViewModel
 * constructor with them in the same order. create() is the static entry point that wraps four
 * providers in a new factory.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideCategoriesUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTicketsByUserCategoryUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserOverallStatisticsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserStatisticsByTypeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketsViewModel_Factory implements Factory<TicketsViewModel> {
  private final Provider<ProvideTicketsByUserCategoryUseCase> provideTicketsByUserCategoryUseCaseProvider;

  private final Provider<ProvideCategoriesUseCase> provideCategoriesUseCaseProvider;

  private final Provider<ProvideUserOverallStatisticsUseCase> provideUserOverallStatisticsUseCaseProvider;

  private final Provider<ProvideUserStatisticsByTypeUseCase> provideUserStatisticsByTypeUseCaseProvider;

  /**
   * Keeps providers rather than use cases, so nothing is resolved until get() runs.
   */
  public TicketsViewModel_Factory(
      Provider<ProvideTicketsByUserCategoryUseCase> provideTicketsByUserCategoryUseCaseProvider,
      Provider<ProvideCategoriesUseCase> provideCategoriesUseCaseProvider,
      Provider<ProvideUserOverallStatisticsUseCase> provideUserOverallStatisticsUseCaseProvider,
      Provider<ProvideUserStatisticsByTypeUseCase> provideUserStatisticsByTypeUseCaseProvider) {
    this.provideTicketsByUserCategoryUseCaseProvider = provideTicketsByUserCategoryUseCaseProvider;
    this.provideCategoriesUseCaseProvider = provideCategoriesUseCaseProvider;
    this.provideUserOverallStatisticsUseCaseProvider = provideUserOverallStatisticsUseCaseProvider;
    this.provideUserStatisticsByTypeUseCaseProvider = provideUserStatisticsByTypeUseCaseProvider;
  }

  /**
   * On every call, resolves the providers left to right in field order and returns a new
   * TicketsViewModel each time.
   */
  @Override
  public TicketsViewModel get() {
    return newInstance(provideTicketsByUserCategoryUseCaseProvider.get(), provideCategoriesUseCaseProvider.get(), provideUserOverallStatisticsUseCaseProvider.get(), provideUserStatisticsByTypeUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key-set factories, which share one instance.
   */
  public static TicketsViewModel_Factory create(
      Provider<ProvideTicketsByUserCategoryUseCase> provideTicketsByUserCategoryUseCaseProvider,
      Provider<ProvideCategoriesUseCase> provideCategoriesUseCaseProvider,
      Provider<ProvideUserOverallStatisticsUseCase> provideUserOverallStatisticsUseCaseProvider,
      Provider<ProvideUserStatisticsByTypeUseCase> provideUserStatisticsByTypeUseCaseProvider) {
    return new TicketsViewModel_Factory(provideTicketsByUserCategoryUseCaseProvider, provideCategoriesUseCaseProvider, provideUserOverallStatisticsUseCaseProvider, provideUserStatisticsByTypeUseCaseProvider);
  }

  /**
   * The four parameter types all differ, so passing arguments in the wrong order fails to compile
   * instead of silently mixing up use cases. The order must still match the TicketsViewModel
   * constructor.
   */
  public static TicketsViewModel newInstance(
      ProvideTicketsByUserCategoryUseCase provideTicketsByUserCategoryUseCase,
      ProvideCategoriesUseCase provideCategoriesUseCase,
      ProvideUserOverallStatisticsUseCase provideUserOverallStatisticsUseCase,
      ProvideUserStatisticsByTypeUseCase provideUserStatisticsByTypeUseCase) {
    return new TicketsViewModel(provideTicketsByUserCategoryUseCase, provideCategoriesUseCase, provideUserOverallStatisticsUseCase, provideUserStatisticsByTypeUseCase);
  }
}
