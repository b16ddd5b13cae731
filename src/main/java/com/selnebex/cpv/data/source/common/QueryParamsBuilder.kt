/*
 * Collects paging, sorting, field selection and filters through chained setters, then flattens
 * them into a map of string query parameters in buildQueryParams. Each setter replaces what an
 * earlier call set rather than adding to it, and returns the same builder. Parameters that were
 * never set, or were set to null or an empty list, are left out of the map entirely. List and
 * number values are written as JSON text, while the sort name and direction are URL-encoded.
 */
package com.selnebex.cpv.data.source.common

import java.net.URLEncoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class QueryParamsBuilder {
    private var limit: Int? = null
    private var offset: Int? = null

    private var orderBy: OrderBy? = null

    private val json = Json

    /**
     * A set, but Filter does not override equals, so only the very same instance is dropped as a
     * duplicate.
     */
    private val filter: MutableSet<Filter> = mutableSetOf()
    private val excludeFields: MutableList<String> = mutableListOf()
    private val onlyFields: MutableList<String> = mutableListOf()

    fun filters(vararg filter: Filter): QueryParamsBuilder {
        this.filter.clear()
        this.filter.addAll(filter)
        return this
    }

    fun orderBy(orderBy: OrderBy): QueryParamsBuilder {
        this.orderBy = orderBy
        return this
    }

    fun excludeFields(vararg fields: String): QueryParamsBuilder {
        this.excludeFields.clear()
        this.excludeFields.addAll(fields)
        return this
    }

    fun onlyFields(vararg fields: String): QueryParamsBuilder {
        this.onlyFields.clear()
        this.onlyFields.addAll(fields)
        return this
    }

    /**
     * Passing null removes the limit parameter from later builds.
     */
    fun limit(limit: Int?): QueryParamsBuilder {
        this.limit = limit
        return this
    }

    fun offset(offset: Int?): QueryParamsBuilder {
        this.offset = offset
        return this
    }

    fun buildQueryParams(): Map<String, String> = mutableMapOf<String, String>().apply {
        if (this@QueryParamsBuilder.filter.isNotEmpty()) {
            // Every filter becomes a JSON object, and together they form one JSON array string,
            // e.g. [{"v":["a"],"f":"status"}].
            this[Params.FILTER.param] = json.encodeToString(
                filter.map { filter -> filter.buildFilter(json) }
            )
        }
        this@QueryParamsBuilder.orderBy?.let { orderBy ->
            this[Params.ORDER_BY.param] = URLEncoder.encode(orderBy.name)
            // The enum name is used as-is, so OrderBy("date", desc) gives orderBy=date and
            // orderType=desc.
            this[Params.ORDER_TYPE.param] = URLEncoder.encode(orderBy.orderType.toString())
        }
        if (this@QueryParamsBuilder.excludeFields.isNotEmpty()) {
            // The names are sent as a JSON array string, e.g. ["id","name"].
            this[Params.EXCLUDE_FIELDS.param] = json.encodeToString(this@QueryParamsBuilder.excludeFields)
        }
        if (this@QueryParamsBuilder.onlyFields.isNotEmpty()) {
            this[Params.ONLY_FIELDS.param] = json.encodeToString(this@QueryParamsBuilder.onlyFields)
        }
        // A number encodes to plain text, so limit 20 becomes "20".
        this@QueryParamsBuilder.limit?.let { this[Params.LIMIT.param] = json.encodeToString(it) }
        this@QueryParamsBuilder.offset?.let { this[Params.OFFSET.param] = json.encodeToString(it) }
    }

    enum class Params(val param: String) {
        LIMIT("limit"),
        OFFSET("offset"),
        ORDER_BY("orderBy"),
        ORDER_TYPE("orderType"),
        EXCLUDE_FIELDS("exclude-fields"),
        ONLY_FIELDS("only-fields"),
        FILTER("filter")
    }

    @Serializable
    data class OrderBy(
        val name: String,
        val orderType: OrderType
    ) {
        @Serializable
        enum class OrderType {
            /**
             * The lowercase constant names are the exact strings sent as orderType.
             */
            asc,
            desc
        }
    }
}
