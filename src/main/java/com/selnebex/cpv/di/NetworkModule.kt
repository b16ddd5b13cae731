package com.selnebex.cpv.di

import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.data.source.api.ApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import org.koin.dsl.module

/**
 * The older API client: its paths carry the api/ prefix on the same host as the Hilt part's.
 */
val networkModule = module {

    // The entities are plain Kotlin classes, so Moshi reads them by reflection.
    single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    // Default client with no interceptors, so OkHttp's default timeouts apply.
    single { OkHttpClient.Builder().build() }

    single {
        // Retrofit requires baseUrl to end in '/', so that relative paths like api/tickets resolve
        // against it.
        Retrofit.Builder()
            .client(get())
            .baseUrl(Constants.ApiUrl.baseApiUrl())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
    }

    single { get<Retrofit>().create(ApiService::class.java) }
}
