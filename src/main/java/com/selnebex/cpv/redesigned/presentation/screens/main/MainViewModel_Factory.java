/*
 * Builds MainViewModel instances from ten use-case providers. The constructor or create stores one
 * Provider per dependency. Each get call then asks every provider for a value and hands the ten
 * results to newInstance, which calls the MainViewModel constructor. No use case is requested
 * while the factory is being built, only when get runs, so a provider failure shows up at get
 * time. The providers are the only state and are fixed after construction. The argument order
 * matches the MainViewModel constructor throughout.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main;

import com.selnebex.cpv.redesigned.domain.usecases.ProvideLastNewsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideNotificationsCountUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvidePartnersUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideStoredUserData;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideStoredUserDataFlow;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTeachersUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.RetryFinishAllExamUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.UpdateNotificationsCountUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.UpdateUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so a dependency graph can request MainViewModel through get. It keeps no
 * state beyond the final provider fields, so one factory can serve any number of get calls.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each field holds a provider rather than a use case, so the value is fetched on each get call.
   * Whether repeated calls see the same object depends on how that provider is bound.
   */
  private final Provider<UpdateUserDataUseCase> updateUserDataUseCaseProvider;

  private final Provider<ProvideTeachersUseCase> provideTeachersUseCaseProvider;

  private final Provider<ProvidePartnersUseCase> providePartnersUseCaseProvider;

  private final Provider<ProvideLastNewsUseCase> provideLastNewsUseCaseProvider;

  private final Provider<RetryFinishAllExamUseCase> retryFinishAllExamUseCaseProvider;

  private final Provider<ProvideDrivingsUseCase> provideDrivingsUseCaseProvider;

  private final Provider<ProvideStoredUserData> provideStoredUserDataProvider;

  private final Provider<ProvideStoredUserDataFlow> provideStoredUserDataFlowProvider;

  private final Provider<ProvideNotificationsCountUseCase> provideNotificationsCountUseCaseProvider;

  private final Provider<UpdateNotificationsCountUseCase> updateNotificationsCountUseCaseProvider;

  /**
   * Stores the providers as given, without null checks. A null provider is only noticed as a
   * NullPointerException when get dereferences it.
   */
  public MainViewModel_Factory(Provider<UpdateUserDataUseCase> updateUserDataUseCaseProvider,
      Provider<ProvideTeachersUseCase> provideTeachersUseCaseProvider,
      Provider<ProvidePartnersUseCase> providePartnersUseCaseProvider,
      Provider<ProvideLastNewsUseCase> provideLastNewsUseCaseProvider,
      Provider<RetryFinishAllExamUseCase> retryFinishAllExamUseCaseProvider,
      Provider<ProvideDrivingsUseCase> provideDrivingsUseCaseProvider,
      Provider<ProvideStoredUserData> provideStoredUserDataProvider,
      Provider<ProvideStoredUserDataFlow> provideStoredUserDataFlowProvider,
      Provider<ProvideNotificationsCountUseCase> provideNotificationsCountUseCaseProvider,
      Provider<UpdateNotificationsCountUseCase> updateNotificationsCountUseCaseProvider) {
    this.updateUserDataUseCaseProvider = updateUserDataUseCaseProvider;
    this.provideTeachersUseCaseProvider = provideTeachersUseCaseProvider;
    this.providePartnersUseCaseProvider = providePartnersUseCaseProvider;
    this.provideLastNewsUseCaseProvider = provideLastNewsUseCaseProvider;
    this.retryFinishAllExamUseCaseProvider = retryFinishAllExamUseCaseProvider;
    this.provideDrivingsUseCaseProvider = provideDrivingsUseCaseProvider;
    this.provideStoredUserDataProvider = provideStoredUserDataProvider;
    this.provideStoredUserDataFlowProvider = provideStoredUserDataFlowProvider;
    this.provideNotificationsCountUseCaseProvider = provideNotificationsCountUseCaseProvider;
    this.updateNotificationsCountUseCaseProvider = updateNotificationsCountUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates the ten get calls left to right, so the update-user-data provider is asked
    // first and the update-notifications-count provider last. If any of them throws, the later
    // ones are not asked and no MainViewModel is built.
    return newInstance(updateUserDataUseCaseProvider.get(), provideTeachersUseCaseProvider.get(), providePartnersUseCaseProvider.get(), provideLastNewsUseCaseProvider.get(), retryFinishAllExamUseCaseProvider.get(), provideDrivingsUseCaseProvider.get(), provideStoredUserDataProvider.get(), provideStoredUserDataFlowProvider.get(), provideNotificationsCountUseCaseProvider.get(), updateNotificationsCountUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so callers can obtain the factory without
   * using new. It returns a new factory on every call.
   */
  public static MainViewModel_Factory create(
      Provider<UpdateUserDataUseCase> updateUserDataUseCaseProvider,
      Provider<ProvideTeachersUseCase> provideTeachersUseCaseProvider,
      Provider<ProvidePartnersUseCase> providePartnersUseCaseProvider,
      Provider<ProvideLastNewsUseCase> provideLastNewsUseCaseProvider,
      Provider<RetryFinishAllExamUseCase> retryFinishAllExamUseCaseProvider,
      Provider<ProvideDrivingsUseCase> provideDrivingsUseCaseProvider,
      Provider<ProvideStoredUserData> provideStoredUserDataProvider,
      Provider<ProvideStoredUserDataFlow> provideStoredUserDataFlowProvider,
      Provider<ProvideNotificationsCountUseCase> provideNotificationsCountUseCaseProvider,
      Provider<UpdateNotificationsCountUseCase> updateNotificationsCountUseCaseProvider) {
    return new MainViewModel_Factory(updateUserDataUseCaseProvider, provideTeachersUseCaseProvider, providePartnersUseCaseProvider, provideLastNewsUseCaseProvider, retryFinishAllExamUseCaseProvider, provideDrivingsUseCaseProvider, provideStoredUserDataProvider, provideStoredUserDataFlowProvider, provideNotificationsCountUseCaseProvider, updateNotificationsCountUseCaseProvider);
  }

  /**
   * Builds a MainViewModel directly from use cases already in hand, bypassing the providers.
   * Because get funnels through here, a change to the MainViewModel constructor needs this
   * parameter list and the call below updated in the same order.
   */
  public static MainViewModel newInstance(UpdateUserDataUseCase updateUserDataUseCase,
      ProvideTeachersUseCase provideTeachersUseCase,
      ProvidePartnersUseCase providePartnersUseCase,
      ProvideLastNewsUseCase provideLastNewsUseCase,
      RetryFinishAllExamUseCase retryFinishAllExamUseCase,
      ProvideDrivingsUseCase provideDrivingsUseCase, ProvideStoredUserData provideStoredUserData,
      ProvideStoredUserDataFlow provideStoredUserDataFlow,
      ProvideNotificationsCountUseCase provideNotificationsCountUseCase,
      UpdateNotificationsCountUseCase updateNotificationsCountUseCase) {
    return new MainViewModel(updateUserDataUseCase, provideTeachersUseCase, providePartnersUseCase, provideLastNewsUseCase, retryFinishAllExamUseCase, provideDrivingsUseCase, provideStoredUserData, provideStoredUserDataFlow, provideNotificationsCountUseCase, updateNotificationsCountUseCase);
  }
}
