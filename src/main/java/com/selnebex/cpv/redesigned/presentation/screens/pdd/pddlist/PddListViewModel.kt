/*
 * Supplies the state for a traffic-law list screen. The initial state holds four fixed law types,
 * no PDF items and isLoading set to true. On creation a load reads a bundled JSON asset on the IO
 * dispatcher, decodes it into items and writes them into state with loading cleared. Incoming
 * events are ignored, so that load is the only state change.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import android.content.res.AssetManager
import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@HiltViewModel
class PddListViewModel @Inject constructor(
    private val assetManager: AssetManager
) : BaseMVIViewModel<PddListContract.State, PddListContract.Event, PddListContract.Effect>() {

    init {
        viewModelScope.launch { loadJsonFromAsset() }
    }

    override fun createInitialState(): PddListContract.State {
        return PddListContract.State(
            trafficLawPDFItems = null,
            trafficLawsTypes = listOf(
                TrafficLawsTypes.OpenPdf.RoadSigns,
                TrafficLawsTypes.OpenWeb.DPS,
                TrafficLawsTypes.OpenWeb.Fines,
                TrafficLawsTypes.OpenWeb.FirstAid
            ),
            isLoading = true
        )
    }

    override fun handleEvents(event: PddListContract.Event) = Unit

    private suspend fun loadJsonFromAsset() = withContext(Dispatchers.IO) {
        val trafficLaws = try {
            val jsonString = assetManager.open("PDD.json").use { inputStream ->
                inputStream.readBytes().toString(Charsets.UTF_8)
            }
            Json.decodeFromString<List<TrafficLawPDFItem>>(jsonString)
        } catch (e: Exception) {
            // Any failure, such as a missing asset or malformed JSON, yields an empty list, so the
            // screen still leaves loading with no items. A null trafficLawPDFItems therefore means
            // only that the load has not finished.
            emptyList()
        }
        setState {
            copy(
                trafficLawPDFItems = trafficLaws,
                isLoading = false
            )
        }
    }

}
