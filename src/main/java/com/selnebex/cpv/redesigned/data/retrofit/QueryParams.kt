package com.selnebex.cpv.redesigned.data.retrofit

object QueryParams {

    /**
     * value is held as a private property and returned by toString, so it is what a query
     * parameter carries.
     */
    enum class OrderType(private val value: String) {
        Asc("asc"),
        Desc("desc");

        override fun toString(): String = value
    }


    object Fields {
        const val CREATED_AT = "createdAt"
        const val UPDATED_AT = "updatedAt"
        const val ID = "ID"
    }
}
