/*
 * Gson fills products from the JSON "products" array; TopicActivity appends them to its list.
 */
package com.syvarix.material_energy_balance.model.chapter.unit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Topic {

    @SerializedName("products")
    @Expose
    var products: List<Product>? = null

}
