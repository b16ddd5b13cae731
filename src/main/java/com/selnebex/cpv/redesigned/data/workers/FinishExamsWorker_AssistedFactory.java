/*
 * Assisted factory type that builds FinishExamsWorker from the Context and WorkerParameters that
 * WorkManager supplies at run time.
 */
package com.selnebex.cpv.redesigned.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FinishExamsWorker_AssistedFactory extends WorkerAssistedFactory<FinishExamsWorker> {
}
