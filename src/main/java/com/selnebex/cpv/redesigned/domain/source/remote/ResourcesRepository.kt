/*
 * Declares a suspending read of the force version number, which may be null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

interface ResourcesRepository {

    suspend fun fetchForceVersion(): Int?
}
