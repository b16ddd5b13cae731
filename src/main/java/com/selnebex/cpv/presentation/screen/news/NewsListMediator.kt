/*
 * Binds the shared paging mediator to the NEWS item type, so refresh and append fetch and store
 * news rows through BaseRepository; all paging logic lives in BaseListMediator.
 */
package com.selnebex.cpv.presentation.screen.news

import com.selnebex.cpv.data.entity.news.local.News
import com.selnebex.cpv.data.source.BaseItemType
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.presentation.screen.BaseListMediator
import com.selnebex.cpv.redesigned.data.database.WheelDatabase

class NewsListMediator(
    db: WheelDatabase,
    baseRepository: BaseRepository,
    userRepository: RealUserRepository
) : BaseListMediator<News>(BaseItemType.NEWS, db, baseRepository, userRepository)
