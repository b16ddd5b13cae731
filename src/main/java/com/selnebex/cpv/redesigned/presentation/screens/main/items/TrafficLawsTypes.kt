/*
 * Models the traffic-law cards as a closed hierarchy in which each card has a label string
 * resource and a background drawable. Cards fall into two sealed branches: OpenWeb cases carry a
 * URL and OpenPdf cases carry a PDF name, so an exhaustive when over the branch yields the
 * matching field.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main.items

import com.selnebex.cpv.R
import java.util.UUID

/**
 * The id defaults to a fresh random UUID at construction, and every case is a data object, so each
 * case gets one id per process run, which differs between runs.
 */
sealed class TrafficLawsTypes(
    open val textId: Int,
    open val backgroundImageId: Int,
    val id: String = UUID.randomUUID().toString(),
) {

    /**
     * These cases point to a remote PDF by full URL rather than by name.
     */
    sealed class OpenWeb(
        override val textId: Int,
        override val backgroundImageId: Int,
        val link: String,
    ) : TrafficLawsTypes(textId, backgroundImageId) {

        data object DPS : OpenWeb(
            textId = R.string.main_screen_traffic_laws_dps,
            backgroundImageId = R.drawable.traffic_laws_dps,
            link = "https://school.example/assets/gai_chat.pdf",
        )

        data object Fines : OpenWeb(
            textId = R.string.main_screen_traffic_laws_fines,
            backgroundImageId = R.drawable.traffic_laws_fines,
            link = "https://school.example/assets/fee_2025.pdf",
        )

        data object FirstAid : OpenWeb(
            textId = R.string.main_screen_traffic_laws_first_aid,
            backgroundImageId = R.drawable.traffic_laws_first_aid,
            link = "https://school.example/assets/first_aid.pdf",
        )
    }

    sealed class OpenPdf(
        override val textId: Int,
        override val backgroundImageId: Int,
        val pdfName: String,
    ) : TrafficLawsTypes(textId, backgroundImageId) {
        data object RoadSigns : OpenPdf(
            textId = R.string.main_screen_traffic_laws_road_signs,
            backgroundImageId = R.drawable.traffic_laws_road_signs,
            pdfName = "all",
        )
    }
}
