/*
 * Builds one Retrofit instance on first use, rooted at AppConstants.API_URL with Gson conversion,
 * and creates API proxies from it.
 */
package com.syvarix.material_energy_balance.retrofit

import com.syvarix.material_energy_balance.utils.AppConstants

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {
    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(AppConstants.API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit.create(serviceClass)
    }
}
