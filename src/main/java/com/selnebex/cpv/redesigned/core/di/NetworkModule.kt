/*
 * Builds the app's HTTP stack for Hilt as singletons: one Json configuration, three OkHttp clients
 * and two Retrofit instances, linked by the string qualifiers below. Each client starts from its
 * own builder. The non-auth client adds the refresh-token cookie jar, the cached one adds a disk
 * cache, and the auth one adds long timeouts, AuthInterceptor and ApiAuthenticator. Both Retrofits
 * share the base URL and JSON converter and differ only in their client, so CoreApi calls and
 * image loads use the auth client and AuthenticationApi calls do not.
 */
package com.selnebex.cpv.redesigned.core.di

import android.content.Context
import coil3.ImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.redesigned.data.retrofit.AuthenticationApi
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.data.retrofit.authentication.ApiAuthenticator
import com.selnebex.cpv.redesigned.data.retrofit.authentication.AuthInterceptor
import com.selnebex.cpv.redesigned.data.retrofit.authentication.RefreshTokenCookieHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Qualifier names pair each provider with its injection points; these three are public so code in
 * other files can request the same bindings.
 */
const val TAG_CACHE_NON_AUTH_OKHTTP = "CACHE_NON_AUTH_OKHTTP"
const val TAG_NON_AUTH_OKHTTP = "NON_AUTH_OKHTTP"
const val TAG_NON_AUTH_RETROFIT = "NON_AUTH_RETROFIT"

private const val TAG_AUTH_RETROFIT = "AUTH_RETROFIT"
private const val TAG_AUTH_OKHTTP = "AUTH_OKHTTP"

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

  @Provides
  @Singleton
  fun provideJson(): Json = Json {
    // Polymorphic types are told apart by an itemType field rather than the default type; unknown
    // response fields are skipped, relaxed syntax is accepted and encoded bodies are indented.
    classDiscriminator = "itemType"
    ignoreUnknownKeys = true
    isLenient = true
    prettyPrint = true
  }

  /**
   * Unscoped, so each client below gets a new builder and settings made for one client never carry
   * over to another.
   */
  @Provides
  fun provideOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient().newBuilder()

  @Provides
  @Singleton
  @Named(TAG_NON_AUTH_OKHTTP)
  fun provideNonAuthOkHttpClient(
    builder: OkHttpClient.Builder,
    refreshTokenCookieHandler: RefreshTokenCookieHandler,
  ): OkHttpClient {
    return builder
      .cookieJar(refreshTokenCookieHandler)
      .build()
  }

  @Provides
  @Singleton
  @Named(TAG_CACHE_NON_AUTH_OKHTTP)
  fun provideCacheNonAuthOkHttpClient(
    @ApplicationContext context: Context,
    builder: OkHttpClient.Builder,
  ): OkHttpClient {
    val cacheDir = File(context.cacheDir, "okhttp-cache")
    // 10 × 1024 × 1024 = 10,485,760 bytes; OkHttp evicts older entries once the cache grows past
    // this.
    val cacheSize = 10L * 1024L * 1024L // 10 MiB
    return builder
      .cache(Cache(cacheDir, cacheSize))
      .build()
  }

  @Provides
  @Singleton
  @Named(TAG_AUTH_OKHTTP)
  fun provideOkHttpClient(
    builder: OkHttpClient.Builder,
    authInterceptor: AuthInterceptor,
    apiAuthenticator: ApiAuthenticator,
  ): OkHttpClient {
    // Reads and writes may take up to ten minutes and connecting up to three. The interceptor runs
    // on every request, and OkHttp asks the authenticator for a retry request when a response
    // returns 401.
    return builder
      .writeTimeout(600, TimeUnit.SECONDS)
      .readTimeout(600, TimeUnit.SECONDS)
      .connectTimeout(180, TimeUnit.SECONDS)
      .addInterceptor(authInterceptor)
      .authenticator(apiAuthenticator)
      .build()
  }

  @Provides
  @Singleton
  @Named(TAG_NON_AUTH_RETROFIT)
  fun provideNonAuthRetrofit(
    @Named(TAG_NON_AUTH_OKHTTP) okHttpClient: OkHttpClient,
    json: Json,
  ): Retrofit {
    return Retrofit.Builder()
      .client(okHttpClient)
      .baseUrl(Constants.ApiUrl.baseApiUrl())
      .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
      .build()
  }

  @Provides
  @Singleton
  @Named(TAG_AUTH_RETROFIT)
  fun provideRetrofit(
    @Named(TAG_AUTH_OKHTTP) okHttpClient: OkHttpClient,
    json: Json,
  ): Retrofit {
    return Retrofit.Builder()
      .client(okHttpClient)
      .baseUrl(Constants.ApiUrl.baseApiUrl())
      .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
      .build()
  }

  @Provides
  @Singleton
  fun provideCoreApi(
    @Named(TAG_AUTH_RETROFIT) retrofit: Retrofit,
  ): CoreApi {
    return retrofit.create(CoreApi::class.java)
  }

  /** Using NON_AUTH */
  @Provides
  @Singleton
  fun provideAuthenticationApi(
    @Named(TAG_NON_AUTH_RETROFIT) retrofit: Retrofit,
  ): AuthenticationApi {
    // Built on the cookie-jar client, so these calls skip AuthInterceptor and ApiAuthenticator
    // while RefreshTokenCookieHandler handles their cookies.
    return retrofit.create(AuthenticationApi::class.java)
  }

  @Provides
  @Singleton
  fun provideImageLoader(
    @ApplicationContext context: Context,
    @Named(TAG_AUTH_OKHTTP) okHttpClient: OkHttpClient,
  ): ImageLoader {
    return ImageLoader.Builder(context)
      .components {
        // Coil fetches images through the singleton auth client, so image requests get the same
        // interceptor and authenticator as CoreApi calls.
        add(OkHttpNetworkFetcherFactory(callFactory = { okHttpClient }))
      }
      .build()
  }
}
