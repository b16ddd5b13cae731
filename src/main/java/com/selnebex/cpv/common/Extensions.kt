/*
 * Helpers for JSON conversion with Moshi, reading and writing a Preferences DataStore, unwrapping
 * Either values, catching exceptions from Retrofit calls and collecting Flows. They also cover
 * navigating by route with a Bundle. In the DataStore helpers, a null value means removal, and
 * every write goes through one edit transaction. Flow collection is tied either to a lifecycle
 * state or to a plain coroutine scope.
 */
package com.selnebex.cpv.common

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import com.selnebex.cpv.common.exceptions.NoConnectivityException
import com.selnebex.cpv.common.wrappers.ResponseWrapper
import com.selnebex.cpv.redesigned.core.extensions.getDataStore
import com.selnebex.cpv.redesigned.domain.base.entity.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The same DataStore as the redesigned part: a second delegate on the "user" file would throw.
 */
val Context.dataStore: DataStore<Preferences> get() = getDataStore()

/**
 * A null input returns null before any adapter is looked up. The adapter comes from the erased
 * T::class, so any type arguments of T are not seen.
 */
inline fun <reified T : Any> Moshi.toJson(obj: T?): String? {
    if (obj == null) return null
    return adapter(T::class.java).toJson(obj)
}

inline fun <reified T : Any> Moshi.fromJson(str: String): T? {
    return adapter(T::class.java).fromJson(str)
}

inline fun <reified T : Any> Moshi.listFromJson(str: String): List<T>? {
    // The parameterized List<T> type makes Moshi build a list adapter, for example List<Foo> from
    // a JSON array of Foo objects.
    val type: Type = Types.newParameterizedType(List::class.java, T::class.java)
    val adapter: JsonAdapter<List<T>> = adapter(type)
    return adapter.fromJson(str)
}

suspend fun DataStore<Preferences>.clear() {
    edit { prefs -> prefs.clear() }
}

/**
 * Null removal is handled by the MutablePreferences.set extension below.
 */
suspend fun <T> DataStore<Preferences>.set(key: Preferences.Key<T>, value: T?) {
    edit { prefs ->
        prefs.set(key, value)
    }
}

// A null value removes the key instead of storing it
fun <T> MutablePreferences.set(key: Preferences.Key<T>, value: T?) {
    // In the else branch, Kotlin prefers the member set of MutablePreferences over this extension,
    // so the call stores the value and does not recurse.
    when (value) {
        null -> remove(key)
        else -> set(key, value)
    }
}

/**
 * Removal reuses the null path of set, so it runs in the same single edit.
 */
suspend fun <T> DataStore<Preferences>.remove(key: Preferences.Key<T>) =
    set(key, null)

/**
 * Only the first snapshot is read. The result is null when the flow emits nothing or the key is
 * absent.
 */
suspend fun <T> DataStore<Preferences>.get(key: Preferences.Key<T>) =
    data.firstOrNull()?.get(key)

fun <T> DataStore<Preferences>.observe(key: Preferences.Key<T>) =
    object : Flow<T?> {
        override suspend fun collect(collector: FlowCollector<T?>) {
            // A value is emitted for every snapshot of the whole store, so changes to other keys
            // re-emit the same value, and null means the key is absent.
            data.collect {
                collector.emit(it[key])
            }
        }
    }

/**
 * A null receiver and a Left both yield the fallback.
 */
fun <L, R> Either<L, R>?.getOrElse(value: R) =
    if (this is Either.Right) b else value

fun <R> Either<Exception, R>.getOrNull(): R? {
    return when (this) {
        is Either.Left -> null
        is Either.Right -> b
    }
}

suspend fun <T> safeApiCall(call: suspend () -> Response<T>) =
    try {
        // Only thrown exceptions become null. A Response with an error status is still returned as
        // it is.
        call()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

suspend fun <T> safeResultReturn(call: suspend () -> Response<T>) =
    try {
        val response = call()
        // Catch clauses are tried top to bottom, so NoConnectivityException maps to NoInternet
        // before the general branch turns anything else into UnexpectedError.
        ResponseWrapper.Success(response)
    }catch (e: NoConnectivityException){
        e.printStackTrace()
        ResponseWrapper.NoInternet
    } catch (e: Exception) {
        e.printStackTrace()
        ResponseWrapper.UnexpectedError
    }

fun <T> Flow<T>.observe(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend CoroutineScope.(T) -> Unit
) = owner.lifecycleScope.launch {
    // Collection is cancelled when the lifecycle falls below minActiveState and restarts from the
    // beginning once it returns.
    owner.repeatOnLifecycle(minActiveState) {
        collect { action(it) }
    }
}

fun <T> Flow<T>.observe(scope: CoroutineScope, collector: suspend (value: T) -> Unit) {
    // Collection has no lifecycle awareness and runs until the scope is cancelled.
    onEach(collector).launchIn(scope)
}

// Routes that match a deep link in the graph are navigated to by destination id so the args bundle is passed along
fun NavController.navigate(
    route: String,
    args: Bundle,
    builder: NavOptionsBuilder.() -> Unit = {},
    navigatorExtras: Navigator.Extras? = null
) {
    val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse(NavDestination.createRoute(route))).build()
    // createRoute builds the URI that the graph matches, and matchDeepLink returns null when no
    // destination matches.
    val match = graph.matchDeepLink(request)
    if (match != null) {
        navigate(match.destination.id, args, navOptions(builder), navigatorExtras)
    } else {
        // This call passes only the route, so args are not sent on this path.
        navigate(route, navOptions(builder), navigatorExtras)
    }
}
