package com.selnebex.cpv.di

import org.koin.dsl.module

/**
 * The older part has no use cases: its ViewModels call the repositories directly.
 */
val useCaseModule = module { }
