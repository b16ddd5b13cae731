/*
 * Gives the Firebase messaging service its dependencies before it starts: onCreate injects first
 * and only then calls the parent's onCreate. The component manager is created lazily and shared
 * through componentManager. The injected flag makes inject run at most once per instance.
 */
package com.selnebex.cpv.redesigned.data.services;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FirebaseNotificationsServiceImpl in the form Hilt's Gradle plugin would generate:
 * injects the service's fields when Android creates it.
 */
public abstract class Hilt_FirebaseNotificationsServiceImpl extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field lets this unlocked read skip the lock once the manager is set. The second
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before injecting turns any later call into a no-op.
      injected = true;
      ((FirebaseNotificationsServiceImpl_GeneratedInjector) this.generatedComponent()).injectFirebaseNotificationsServiceImpl(UnsafeCasts.<FirebaseNotificationsServiceImpl>unsafeCast(this));
    }
  }
}
