/*
 * Retrofit service with three GET calls, one per level: chapters by subject id, topics by unit id,
 * detail by topic id; each id is sent as a query parameter.
 */
package com.syvarix.material_energy_balance.api

import com.syvarix.material_energy_balance.model.chapter.Chapter
import com.syvarix.material_energy_balance.model.chapter.detail.Detail
import com.syvarix.material_energy_balance.model.chapter.unit.Topic

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiClient {
    @GET("get_edu_chapters.php")
    fun getChapters(@Query("sub_id") subId: String): Call<Chapter>

    @GET("get_edu_topics.php")
    fun getTopics(@Query("unit_id") unitId: String): Call<Topic>

    @GET("get_edu_detail.php")
    fun getDetail(@Query("topic_id") topicId: String): Call<Detail>

}
