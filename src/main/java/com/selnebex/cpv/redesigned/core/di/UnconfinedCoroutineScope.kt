/*
 * Dagger qualifier; a binding and an injection point match only when both carry it.
 */
package com.selnebex.cpv.redesigned.core.di

import javax.inject.Qualifier

@Qualifier
annotation class UnconfinedCoroutineScope
