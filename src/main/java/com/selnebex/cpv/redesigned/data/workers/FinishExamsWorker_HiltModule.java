/*
 * Adds the FinishExamsWorker assisted factory to the multibound map of WorkerAssistedFactory
 * entries, keyed by the worker's fully qualified class name.
 */
package com.selnebex.cpv.redesigned.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FinishExamsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.selnebex.cpv.redesigned.data.workers.FinishExamsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(FinishExamsWorker_AssistedFactory factory);
}
