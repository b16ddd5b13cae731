/*
 * Describes one query filter that is turned into a JSON object for a request, and is created only
 * through the field factory. The factory sets a field name and one or more values, which serialize
 * under the short keys "f" and "v". The filters array and filterType are transient, so they never
 * reach the JSON. filterType chooses how buildFilter encodes the filter.
 */
package com.selnebex.cpv.data.source.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

@Serializable
class Filter private constructor(
    @Transient
    private val filters: Array<Filter> = emptyArray(),
    @Transient
    private val filterType: FilterType = FilterType.FilterField,
    @SerialName("v")
    private val values: MutableList<String?> = mutableListOf(), //filterField
    @SerialName("f")
    private var field: String? = null, //filterField
) {
    /**
     * With the single FilterField type, the whole object is encoded, e.g. field("status", "a",
     * "b") gives {"v":["a","b"],"f":"status"}.
     */
    fun buildFilter(json: Json): JsonElement {
        return when (filterType) {
            FilterType.FilterField -> json.encodeToJsonElement(this)
        }
    }

    companion object {
        fun field(
            field: String,
            vararg values: String
        ) = Filter().apply {
            // A call with no values throws IllegalArgumentException, so a filter never carries an
            // empty value list.
            require(values.isNotEmpty())
            this.field = field
            this.values.addAll(values)
        }
    }

    enum class FilterType {
        FilterField,
    }

    @Serializable
    enum class Method {
        /**
         * Between is written as "btw" when serialized.
         */
        @SerialName("btw")
        Between,
    }
}
