package com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.items

import java.io.File

/**
 * A traffic laws document is held either by the name of a PDF asset or by a downloaded file.
 */
sealed class PddItems {
    data class LocalPddItem(val assetName: String) : PddItems()
    data class RemotePddItem(val file: File) : PddItems()
}
