/*
 * Holds a supplier that builds the Dagger singleton component around this application.
 * generatedComponent asks the manager for that component. hiltInternalInject casts the component
 * to the generated injector and injects this object. onCreate injects first and only then calls
 * Application.onCreate.
 */
package com.selnebex.cpv;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of WheelKarelApp in the form Hilt's Gradle plugin would generate: builds the
 * singleton component and injects the application's fields before WheelKarelApp's own onCreate
 * body runs.
 */
public abstract class Hilt_WheelKarelApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injection call, so a repeated hiltInternalInject, from onCreate or a subclass,
   * injects only once.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Runs when the manager first needs the component; ApplicationContextModule hands this
      // application to bindings that ask for the application context.
      return DaggerWheelKarelApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_WheelKarelApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((WheelKarelApp_GeneratedInjector) generatedComponent()).injectWheelKarelApp(UnsafeCasts.<WheelKarelApp>unsafeCast(this));
    }
  }
}
