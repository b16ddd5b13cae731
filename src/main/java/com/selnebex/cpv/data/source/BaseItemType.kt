/*
 * Names the three content kinds that both data sources switch on.
 */
package com.selnebex.cpv.data.source

enum class BaseItemType { PAGES, NEWS, PARTNERS }
