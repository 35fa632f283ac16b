/*
 * Gson model of one chapter list entry, pairing a unit id with its title; either stays null when
 * the JSON lacks it.
 */
package com.syvarix.material_energy_balance.model.chapter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {

    @SerializedName("unit_id")
    @Expose
    var unitId: String? = null
    @SerializedName("unit_title")
    @Expose
    var unitTitle: String? = null

}
