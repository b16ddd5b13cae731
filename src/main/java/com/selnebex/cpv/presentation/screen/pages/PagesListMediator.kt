/*
 * Binds the shared paging mediator to the PAGES item type, so info pages are fetched and stored
 * through BaseRepository; the paging logic itself lives in BaseListMediator.
 */
package com.selnebex.cpv.presentation.screen.pages

import com.selnebex.cpv.data.entity.page.local.Page
import com.selnebex.cpv.data.source.BaseItemType
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.presentation.screen.BaseListMediator
import com.selnebex.cpv.redesigned.data.database.WheelDatabase

class PagesListMediator(
    db: WheelDatabase,
    baseRepository: BaseRepository,
    userRepository: RealUserRepository
) : BaseListMediator<Page>(BaseItemType.PAGES, db, baseRepository, userRepository)
