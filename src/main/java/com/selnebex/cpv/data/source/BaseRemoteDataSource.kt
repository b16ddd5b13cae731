/*
 * Fetches one kind of remote item through ApiService, chosen by BaseItemType, and passes the
 * caller's filter map through as given.
 */
package com.selnebex.cpv.data.source

import com.selnebex.cpv.data.entity.BaseRemoteItems
import com.selnebex.cpv.data.source.BaseItemType.NEWS
import com.selnebex.cpv.data.source.BaseItemType.PAGES
import com.selnebex.cpv.data.source.BaseItemType.PARTNERS
import com.selnebex.cpv.data.source.api.ApiService
import retrofit2.Response

class BaseRemoteDataSource(private val service:ApiService) {

    suspend fun fetchItems(itemType: BaseItemType, token:String, filter:Map<String, String>):  Response<out  BaseRemoteItems>? {
        return  try{
            when(itemType){
                // Callers pass the bare token, because the "Bearer " prefix is added here.
                PAGES -> service.getPages("Bearer $token", filter)
                NEWS -> service.getNews("Bearer $token", filter)
                PARTNERS -> service.getPartners("Bearer $token", filter)
            }

        } catch (e:Exception){
            // Any thrown exception becomes a null result, while an HTTP error still comes back as
            // a Response.
            e.printStackTrace()
            null
        }
    }

}
