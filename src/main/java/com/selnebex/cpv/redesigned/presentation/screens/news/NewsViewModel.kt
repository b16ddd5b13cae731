/*
 * Loads all news once and flattens it into date headers and news cards, held as a LoadingState
 * that starts as Loading and becomes Success or Error. UI events arrive through handleEvents, and
 * each handler rewrites only the NewsItem with the matching id by using copy.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAllNewsUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.news.items.NewsItems
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class NewsViewModel @Inject constructor(
    private val provideAllNewsUseCase: ProvideAllNewsUseCase,
) : BaseMVIViewModel<NewsContract.State, NewsContract.Event, NewsContract.Effect>() {
    /**
     * Builds a day number and month name joined by a space, then upper-cases the first character
     * using Locale.ROOT rules. These strings also decide where date headers go.
     */
    private val newsDateFormatter = DataFormater.Builder().format(
        "d",
        "MMMM",
    ).separator(" ").modifier {
        it.replaceFirstChar { it.uppercase(Locale.ROOT) }
    }.build()

    /**
     * Gives the 24-hour time of day, kept apart from the date.
     */
    private val newsTimeFormatter = DataFormater.Builder().format(
        "HH:mm",
    ).build()

    /**
     * Loading starts as soon as the view model is created, and nothing else in this class calls
     * update again.
     */
    init {
        update()
    }

    override fun createInitialState(): NewsContract.State {
        return NewsContract.State(
            newsItems = LoadingState.Loading,
        )
    }

    override fun handleEvents(event: NewsContract.Event) {
        // Each event is handled in its own coroutine in viewModelScope.
        viewModelScope.launch {
            when (event) {
                is NewsContract.Event.OnImageIndexChangedEvent -> onImageIndexChanged(event.newsId, event.imageIndex)
                is NewsContract.Event.OnExpandEvent -> onExpandEvent(event.newsId)
            }
        }
    }

    private fun update() {
        viewModelScope.launch {
            updateNews()
        }
    }

    private suspend fun updateNews() {
        // When getOrNull yields null, no items are built and the state becomes Error.
        provideAllNewsUseCase(NoParams).getOrNull()?.run {
            val newsItems = mutableListOf<NewsItems.NewsItem>()
            var lastDate: String? = null
            forEach { news ->
                val id = news.id
                val title = news.title
                val description = news.description
                val date = newsDateFormatter.format(news.createdAt)
                val time = newsTimeFormatter.format(news.createdAt)
                // The shown image starts at the first one, and it stays null when the news has no
                // images.
                var imageIndex: Int? = null
                if (news.images.isNotEmpty()) {
                    imageIndex = 0
                }
                val images = news.images.map {
                    Constants.ApiUrl.downloadFileUrl(it)
                }

                // Every card starts collapsed.
                newsItems.add(
                    NewsItems.NewsItem(
                        id = id,
                        title = title,
                        text = description,
                        date = date,
                        time = time,
                        isCollapsed = true,
                        imageUrls = images,
                        selectedImageIndex = imageIndex
                    )
                )
            }

            // A date header goes before each news item whose date differs from the previous one
            val concatenatedItems = newsItems.flatMap {
                // Only neighbouring items are compared. For example, dates A, A, B give header A,
                // item, item, header B, item. A date that comes back after a different one gets a
                // second header, so the order from the use case decides the grouping.
                listOfNotNull(
                    if (lastDate != it.date) {
                        NewsItems.DateItem(it.date).also {
                            // Updating lastDate inside the mapping relies on flatMap visiting the
                            // items in order.
                            lastDate = it.date
                        }
                    } else {
                        null
                    },
                    it
                )
            }

            setState { copy(newsItems = LoadingState.Success(concatenatedItems)) }
        } ?: setState { copy(newsItems = LoadingState.Error) }
    }

    /**
     * Only the NewsItem with this id changes, and date headers and other cards are kept as they
     * are.
     */
    fun onImageIndexChanged(newsId: Long, imageIndex: Int) {
        setState {
            copy(
                newsItems = newsItems.mapSuccess { newsItems ->
                    newsItems.map { item ->
                        when (item) {
                            is NewsItems.NewsItem -> if (item.id == newsId) item.copy(selectedImageIndex = imageIndex) else item
                            else -> item
                        }
                    }
                }
            )
        }
    }

    /**
     * Sets isCollapsed to false for the matching id, and nothing in this class sets it back to
     * true.
     */
    fun onExpandEvent(newsId: Long) {
        setState {
            copy(
                newsItems = newsItems.mapSuccess { newsItems ->
                    newsItems.map { item ->
                        when (item) {
                            is NewsItems.NewsItem -> if (item.id == newsId) item.copy(isCollapsed = false) else item
                            else -> item
                        }
                    }
                }
            )
        }
    }
}
