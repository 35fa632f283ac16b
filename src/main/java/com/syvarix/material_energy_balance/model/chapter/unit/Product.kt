/*
 * Holds one topic entry parsed by Gson. Each property binds to the snake_case key in its
 * annotation, and all are nullable strings, so absent keys stay null.
 */
package com.syvarix.material_energy_balance.model.chapter.unit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("topic_id")
    @Expose
    var topicId: String? = null
    @SerializedName("topic_title")
    @Expose
    var topicTitle: String? = null
    @SerializedName("like_flag")
    @Expose
    var likeFlag: String? = null
    @SerializedName("fav_flag")
    @Expose
    var favFlag: String? = null
    @SerializedName("view_count")
    @Expose
    var viewCount: String? = null
    @SerializedName("likes")
    @Expose
    var likes: String? = null
}
