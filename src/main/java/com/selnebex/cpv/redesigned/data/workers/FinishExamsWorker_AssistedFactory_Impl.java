/*
 * Implements the FinishExamsWorker assisted factory by forwarding the two runtime arguments to
 * FinishExamsWorker_Factory, which adds the injected API and database.
 */
package com.selnebex.cpv.redesigned.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FinishExamsWorker_AssistedFactory_Impl implements FinishExamsWorker_AssistedFactory {
  private final FinishExamsWorker_Factory delegateFactory;

  FinishExamsWorker_AssistedFactory_Impl(FinishExamsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The Context and WorkerParameters come from the caller, and everything else is resolved inside
   * the delegate.
   */
  @Override
  public FinishExamsWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Both static methods wrap one fixed implementation in an InstanceFactory, so every get() on the
   * returned provider hands back that same object. They differ only in the Provider type they
   * return.
   */
  public static Provider<FinishExamsWorker_AssistedFactory> create(
      FinishExamsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FinishExamsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FinishExamsWorker_AssistedFactory> createFactoryProvider(
      FinishExamsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FinishExamsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
