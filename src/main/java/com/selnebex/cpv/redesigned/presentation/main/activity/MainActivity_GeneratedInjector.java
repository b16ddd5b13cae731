/*
 * Declares the single method through which a MainActivity instance receives its injected fields.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
