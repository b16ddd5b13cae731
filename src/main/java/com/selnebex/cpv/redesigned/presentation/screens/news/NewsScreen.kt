/*
 * Renders the news screen: it collects the view model's state and shows either a loading
 * indicator, nothing on error, or a lazy list of news cards. Card callbacks are wrapped into
 * NewsContract events and sent through a sink built from the model, so cards never touch the model
 * directly. Each card stacks an optional image pager with an indicator bar, a title, an HTML body
 * that can be clamped with a fade and a "show full" button, and a time label. The pager and the
 * item's selectedImageIndex sync both ways: page changes are reported up, and a changed index
 * coming back down scrolls the pager.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.digitalia.compose.htmlconverter.htmlToAnnotatedString
import coil3.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarTitle
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.IntentUtils
import com.selnebex.cpv.redesigned.presentation.screens.news.items.NewsItems
import com.selnebex.cpv.redesigned.presentation.theme.blue60
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.lightSilver
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.white
import kotlinx.coroutines.launch

@Composable
fun NewsScreen(
    onNavigateBack: () -> Unit,
    model: NewsViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, so state updates stop arriving while the screen is below
    // STARTED and resume with the latest value.
    val state by model.uiState.collectAsStateWithLifecycle()

    // The event sink is remembered per model instance, so recompositions pass the same setEvent
    // object down and do not rebuild it.
    Scaffold(
        topBar = { TopBar(onNavigateBack) }
    ) { padding ->
        NewsScreenContent(
            state = state,
            setEvent = remember(model) { NewsEventSink(model) },
            modifier = Modifier.padding(padding)
        )
    }
}

@Composable
private fun NewsScreenContent(
    state: NewsContract.State,
    setEvent: (NewsContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the Success branch gets the scaffold padding modifier; the loading indicator uses its
    // own width and vertical padding.
    when(val data = state.newsItems) {
        is LoadingState.Loading -> LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp)
        )
        is LoadingState.Error -> {} // Ignore error
        is LoadingState.Success -> Surface(
            modifier = modifier,
            color = MaterialTheme.colors.background
        ) {
            val newsList = data.value
            // An empty list leaves just the background Surface with no list and no placeholder
            // text.
            if (newsList.isNotEmpty()) {
                NewsList(
                    list = newsList,
                    onImageSelected = { id, index ->
                        setEvent(NewsContract.Event.OnImageIndexChangedEvent(id, index))
                    },
                    onExpand = { id ->
                        setEvent(NewsContract.Event.OnExpandEvent(id))
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
private fun NewsList(
    list: List<NewsItems>,
    onImageSelected: (newsId: Long, index: Int) -> Unit,
    onExpand: (newsId: Long) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 13.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One content object serves every row and is handed the row index; key and contentType are
        // also looked up by index in the same list.
        val itemContent = NewsListItemContent(list, onImageSelected, onExpand)
        // Keys tie each row's composition and saved state, such as the card's hasMoreText flag, to
        // the item rather than its position. Rows of the same item subclass share a content type,
        // so their compositions can be reused for one another.
        items(
            count = list.size,
            key = NewsListItemKey({ item -> item.key }, list),
            contentType = NewsListItemContentType({ item -> item::class }, list)
        ) { index ->
            with(itemContent) { invoke(index) }
        }
    }
}

@Composable
internal fun NewsCard(
    news: NewsItems.NewsItem,
    onImageSelected: (newsId: Long, index: Int) -> Unit,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface
    ) {
        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null selectedImageIndex hides the pager entirely; otherwise the index is the page
            // the pager should show.
            news.selectedImageIndex?.let { index ->
                ImagePager(
                    imageUrls = news.imageUrls,
                    selectedIndex = index,
                    onImageSelected = { newIndex ->
                        onImageSelected(news.id, newIndex)
                    }
                )
            }
            // With images, the pager sits flush at the card's top and the column's 16.dp spacing
            // separates it from the text. Without images, the extra 16.dp top padding keeps the
            // title off the card edge.
            NewsCardContent(
                title = news.title,
                text = news.text,
                isCollapsed = news.isCollapsed,
                onExpand = onExpand,
                collapsedLines = 15,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = if (news.imageUrls.isEmpty()) 16.dp else 0.dp)
                    .fillMaxWidth()
            )
            NewsCardControls(
                time = news.time,
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun NewsCardControls(
    time: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacer takes all free width, pushing the time to the end of the row despite
        // Arrangement.Start.
        Spacer(Modifier.weight(1f))
        Text(
            text = time,
            color = blue60.copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.4.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

@Composable
private fun NewsCardContent(
    title: String,
    text: String,
    isCollapsed: Boolean,
    onExpand: () -> Unit,
    collapsedLines: Int,
    modifier: Modifier = Modifier
) {
    // Set from the text layout on every layout pass. It is true only while maxLines actually cut
    // the text, and it is saveable so it survives recreation.
    var hasMoreText by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current

    // Parsing reruns only when the text changes. Only URL link annotations are handled, by opening
    // them in a custom tab with the context captured here; the when ignores other annotation
    // types.
    val annotatedString = remember(text) {
        htmlToAnnotatedString(
            html = text,
            linkInteractionListener = { link ->
                when (link) {
                    is LinkAnnotation.Url -> {
                        IntentUtils.tryOpenWebByCustomTabs(link.url, context)
                    }
                }
            }
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Blank titles or bodies are skipped, so the column's 16.dp spacing applies only
            // between parts that are shown.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    color = blue60,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            if (text.isNotBlank()) {
                Text(
                    text = annotatedString,
                    modifier = Modifier.fillMaxWidth(),
                    color = mainDark.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    letterSpacing = 0.4.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isCollapsed) collapsedLines else Int.MAX_VALUE,
                    onTextLayout = { textLayoutResult ->
                        hasMoreText = textLayoutResult.didOverflowHeight
                    }
                )
            }
        }
        // Both conditions are needed: a collapsed body shorter than collapsedLines reports no
        // overflow and gets no button. The overlay is drawn on top of the text's bottom edge
        // because the Box stacks its children.
        if (isCollapsed && hasMoreText) {
            // A 120.dp gradient from transparent to white fades the last visible lines under the
            // button.
            Box(
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
            )
            // The click only calls onExpand; the body unclamps once state returns the item with
            // isCollapsed false.
            TextButton(
                onClick = onExpand,
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                shape = MaterialTheme.shapes.small,
                border = BorderStroke(1.dp, blueMaterial500),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = blueMaterial500,
                    backgroundColor = white
                )
            ) {
                Text(
                    text = stringResource(R.string.news_screen_show_full_news)
                )
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun ImagePager(
    imageUrls: List<String>,
    selectedIndex: Int,
    onImageSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // initialPage is read only when the state is first created. Later changes to selectedIndex are
    // applied by the effect keyed on selectedIndex below.
    val pagerState = rememberPagerState(initialPage = selectedIndex)
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf makes the effect below restart only when the page number changes, not on
    // every scroll offset change.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }

    // This also runs on first composition, so the initial page is reported up even before any
    // swipe.
    LaunchedEffect(currentPage) {
        onImageSelected(currentPage)
    }

    // The guard skips indexes past the last page; for example, index 3 with 2 pages causes no
    // scroll.
    LaunchedEffect(selectedIndex) {
        if (pagerState.pageCount > selectedIndex) {
            scrollImagePagerToPage(pagerState, selectedIndex)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The page count comes straight from the URL list, and each page loads its URL. A failed
        // load falls back to the bundled default image, cropped to the 3:2 frame.
        HorizontalPager(
            count = imageUrls.size,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.5f),
            state = pagerState,
        ) { page ->
            AsyncImage(
                model = imageUrls[page],
                contentDescription = "news image",
                modifier = Modifier.fillMaxSize(),
                error = painterResource(R.drawable.default_question_image),
                contentScale = ContentScale.Crop
            )
        }
        // The indicator bar appears only for two or more images; a single image shows just the
        // pager.
        if (imageUrls.size > 1) {
            ImageSelector(
                selectedIndex = selectedIndex,
                count = imageUrls.size,
                onClick = { index ->
                    coroutineScope.launch {
                        scrollImagePagerToPage(pagerState, index)
                    }
                },
                modifier = Modifier
                    .height(28.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun ImageSelector(
    selectedIndex: Int,
    count: Int,
    onClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One 20×4.dp segment is drawn per image. The selected segment is disabled, so tapping the
        // current page does nothing.
        repeat(count) { index ->
            val isSelected = index == selectedIndex
            Surface(
                onClick = { onClick(index) },
                modifier = Modifier.size(width = 20.dp, height = 4.dp),
                enabled = !isSelected,
                shape = RoundedCornerShape(4.dp),
                color = if (isSelected) blueMaterial500 else lightSilver
            ) {}
        }
    }
}

@Composable
private fun TopBar(
    onNavigateBack: () -> Unit
) {
    // A fixed 40.dp bar holds a 24.dp back icon followed by the localized title, spaced 8.dp
    // apart.
    RoundedTopBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BaseTopBarNavigationIcon(
                modifier = Modifier.size(24.dp),
                onClick = onNavigateBack
            )
            BaseTopBarTitle(
                title = stringResource(R.string.news_screen_top_bar_title),
            )
        }
    }
}
