/*
 * Jumps an Accompanist pager straight to the given page without animation, suspending until it is
 * done.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun scrollImagePagerToPage(pagerState: PagerState, page: Int) {
    return pagerState.scrollToPage(page)
}
