/*
 * Holds API address parts and app id; API_URL joins them once, at load.
 */
package com.syvarix.material_energy_balance.utils

class AppConstants {
    companion object {

        var BASE_URL = "http://api-host.example/"
        var SUB_URL = "notes/individual/"

        var API_URL = BASE_URL + SUB_URL
        var APP_ID = "83"

    }
}
