/*
 * Gson model of one topic detail: id, title, description, like count and flag, favourite flag and
 * view count, all kept as nullable strings, so numbers and flags must be parsed by the reader and
 * a missing key leaves null.
 */
package com.syvarix.material_energy_balance.model.chapter.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {

    @SerializedName("topic_id")
    @Expose
    var topicId: String? = null
    @SerializedName("topic_title")
    @Expose
    var topicTitle: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("likes")
    @Expose
    var likes: String? = null
    @SerializedName("like_flag")
    @Expose
    var likeFlag: String? = null
    @SerializedName("fav_flag")
    @Expose
    var favFlag: String? = null
    @SerializedName("view_count")
    @Expose
    var viewCount: String? = null

}
