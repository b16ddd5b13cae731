/*
 * Builds QuestionsViewModel instances for Dagger from one Provider per constructor dependency.
 * create() only wraps the five providers, and get() resolves all of them on every call before
 * passing them to newInstance. newInstance is the single place where the view model is
 * constructed. Whether dependencies are shared or fresh across calls depends on each provider's
 * own scoping.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions;

import androidx.lifecycle.SavedStateHandle;

import com.selnebex.cpv.redesigned.domain.usecases.FinishExamUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideMarathonProgressUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.StartExamsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuestionsViewModel_Factory implements Factory<QuestionsViewModel> {
  private final Provider<StartExamsUseCase> startExamsUseCaseProvider;

  private final Provider<FinishExamUseCase> finishExamUseCaseProvider;

  private final Provider<ProvideMarathonProgressUseCase> provideMarathonProgressUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Each field is read only in get(), always in constructor-parameter order.
  private final Provider<CoroutineScope> externalScopeProvider;

  public QuestionsViewModel_Factory(Provider<StartExamsUseCase> startExamsUseCaseProvider,
      Provider<FinishExamUseCase> finishExamUseCaseProvider,
      Provider<ProvideMarathonProgressUseCase> provideMarathonProgressUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.startExamsUseCaseProvider = startExamsUseCaseProvider;
    this.finishExamUseCaseProvider = finishExamUseCaseProvider;
    this.provideMarathonProgressUseCaseProvider = provideMarathonProgressUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public QuestionsViewModel get() {
    // Every call produces a new QuestionsViewModel and queries each provider again, so five
    // provider lookups happen per instance.
    return newInstance(startExamsUseCaseProvider.get(), finishExamUseCaseProvider.get(), provideMarathonProgressUseCaseProvider.get(), savedStateHandleProvider.get(), externalScopeProvider.get());
  }

  // Resolves nothing yet, so providers whose bindings are not ready can still be passed in and
  // used later through get().
  public static QuestionsViewModel_Factory create(
      Provider<StartExamsUseCase> startExamsUseCaseProvider,
      Provider<FinishExamUseCase> finishExamUseCaseProvider,
      Provider<ProvideMarathonProgressUseCase> provideMarathonProgressUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new QuestionsViewModel_Factory(startExamsUseCaseProvider, finishExamUseCaseProvider, provideMarathonProgressUseCaseProvider, savedStateHandleProvider, externalScopeProvider);
  }

  // Constructs the view model from already resolved values and bypasses the providers, so callers
  // that hold the dependencies can use it directly.
  public static QuestionsViewModel newInstance(StartExamsUseCase startExamsUseCase,
      FinishExamUseCase finishExamUseCase, ProvideMarathonProgressUseCase provideMarathonProgressUseCase,
      SavedStateHandle savedStateHandle, CoroutineScope externalScope) {
    return new QuestionsViewModel(startExamsUseCase, finishExamUseCase, provideMarathonProgressUseCase, savedStateHandle, externalScope);
  }
}
