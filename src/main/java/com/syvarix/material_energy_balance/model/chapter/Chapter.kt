/*
 * Gson fills products from the JSON "products" array; it stays null when the key is missing.
 */
package com.syvarix.material_energy_balance.model.chapter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Chapter {

    @SerializedName("products")
    @Expose
    var products: List<Product>? = null

}
