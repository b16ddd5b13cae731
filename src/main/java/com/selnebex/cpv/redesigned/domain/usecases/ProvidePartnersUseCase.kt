/*
 * Fetches the partners from the partner repository with no parameters. The nullable list is
 * returned as received, so null and an empty list reach the caller as distinct results.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Partner
import com.selnebex.cpv.redesigned.domain.source.remote.PartnerRepository
import javax.inject.Inject

class ProvidePartnersUseCase @Inject constructor(
    private val partnerRepository: PartnerRepository
) : UseCase<NoParams, List<Partner>?>() {
    override suspend fun executeOnBackground(params: NoParams): List<Partner>? = partnerRepository.fetchAllPartners()
}
