/*
 * Holds the name qualifier for the cache directory File binding.
 */
@file:JvmName("AppModuleKt")

package com.selnebex.cpv.redesigned.core.di

const val CACHE_DIR = "CACHE_DIR"
