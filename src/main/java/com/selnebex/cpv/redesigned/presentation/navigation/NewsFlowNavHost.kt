/*
 * Registers the news flow as a nested graph, NewsFlow.NewsNavHost, whose start destination is
 * NewsFlow.News.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation

import com.selnebex.cpv.redesigned.presentation.navigation.destinations.NewsFlow
import com.selnebex.cpv.redesigned.presentation.screens.news.NewsScreen

fun NavGraphBuilder.newsFlowNavHost(
    navController: NavHostController
) {
    navigation<NewsFlow.NewsNavHost>(
        startDestination = NewsFlow.News
    ) {
        composable<NewsFlow.News> {
            // MainFlow pushes NewsFlow.News directly, so popping returns to Main or Messages,
            // whichever pushed it.
            NewsScreen(
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
}
