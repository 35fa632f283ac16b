/*
 * Gson fills products from the JSON "products" array; DetailActivity shows only the first one's
 * description.
 */
package com.syvarix.material_energy_balance.model.chapter.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Detail {

    @SerializedName("products")
    @Expose
    var products: List<Product>? = null

}
