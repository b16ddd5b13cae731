/*
 * Returns a WheelDatabase produced by AppModule.provideWheelDatabase from a Context taken from the
 * context provider. The factory keeps only the module and that provider. Each get call fetches a
 * Context and invokes the module method again. Nothing in this class makes repeated calls to get
 * share one database object.
 */
package com.selnebex.cpv.redesigned.core.di;

import android.content.Context;

import com.selnebex.cpv.redesigned.data.database.WheelDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A provider-method factory for the AppModule class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideWheelDatabaseFactory implements Factory<WheelDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideWheelDatabaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("ProvideMethodConflictingScope")
  public WheelDatabase get() {
    return provideWheelDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideWheelDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideWheelDatabaseFactory(module, contextProvider);
  }

  public static WheelDatabase provideWheelDatabase(AppModule instance, Context context) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWheelDatabase(context));
  }
}
