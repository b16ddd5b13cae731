/*
 * Holds an ApiService for partner requests and declares no members.
 */
package com.selnebex.cpv.data.source.partners.remote

import com.selnebex.cpv.data.source.api.ApiService

class PartnersRemoteDataSource(private val service: ApiService)
