/*
 * Binds the shared paging mediator to the PARTNERS item type, so partner rows are fetched and
 * stored through BaseRepository; the offset and end-of-list logic lives in BaseListMediator.
 */
package com.selnebex.cpv.presentation.screen.partners

import com.selnebex.cpv.data.entity.partner.local.Partner
import com.selnebex.cpv.data.source.BaseItemType
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.presentation.screen.BaseListMediator
import com.selnebex.cpv.redesigned.data.database.WheelDatabase

class PartnersListMediator(
    db: WheelDatabase,
    baseRepository: BaseRepository,
    userRepository: RealUserRepository
) : BaseListMediator<Partner>(BaseItemType.PARTNERS, db, baseRepository, userRepository)
