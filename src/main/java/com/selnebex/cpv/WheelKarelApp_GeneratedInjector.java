/*
 * Declares one method that takes a WheelKarelApp and fills in its injected members.
 */
package com.selnebex.cpv;

public interface WheelKarelApp_GeneratedInjector {
  void injectWheelKarelApp(WheelKarelApp wheelKarelApp);
}
