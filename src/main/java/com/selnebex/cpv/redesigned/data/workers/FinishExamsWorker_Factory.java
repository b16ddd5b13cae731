/*
 * Builds FinishExamsWorker objects by combining two values given at call time, the Context and the
 * WorkerParameters, with the core API and the database taken from providers. It does not implement
 * Dagger's Factory. Instead, the assisted factory implementation calls its get(Context,
 * WorkerParameters).
 */
package com.selnebex.cpv.redesigned.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selnebex.cpv.redesigned.data.database.WheelDatabase;
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;

import javax.inject.Provider;

public final class FinishExamsWorker_Factory {
  private final Provider<CoreApi> coreApiProvider;

  private final Provider<WheelDatabase> databaseProvider;

  public FinishExamsWorker_Factory(Provider<CoreApi> coreApiProvider,
      Provider<WheelDatabase> databaseProvider) {
    this.coreApiProvider = coreApiProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call makes a new worker and asks both providers again.
   */
  public FinishExamsWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, coreApiProvider.get(), databaseProvider.get());
  }

  public static FinishExamsWorker_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<WheelDatabase> databaseProvider) {
    return new FinishExamsWorker_Factory(coreApiProvider, databaseProvider);
  }

  /**
   * Constructor argument order: runtime values first, then the injected ones.
   */
  public static FinishExamsWorker newInstance(Context appContext, WorkerParameters workerParams,
      CoreApi coreApi, WheelDatabase database) {
    return new FinishExamsWorker(appContext, workerParams, coreApi, database);
  }
}
