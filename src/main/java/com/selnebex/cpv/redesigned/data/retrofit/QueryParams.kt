package com.selnebex.cpv.redesigned.data.retrofit

object QueryParams {

    /**
     * value is a constructor parameter and not a property, so it cannot be read after the enum is
     * constructed.
     */
    enum class OrderType(value: String) {
        Asc("asc"),
        Desc("desc")
    }


    object Fields {
        const val CREATED_AT = "createdAt"
        const val UPDATED_AT = "updatedAt"
        const val ID = "ID"
    }
}
