/*
 * Requests a topic's detail by topic id through Retrofit and exposes it as LiveData. Each
 * getDetail call creates an API proxy, enqueues the request and returns an empty LiveData at once.
 * The callback fills that LiveData later and clears the isLoading flag that all requests on this
 * object share.
 */
package com.syvarix.material_energy_balance.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.material_energy_balance.api.ApiClient
import com.syvarix.material_energy_balance.model.chapter.detail.Detail
import com.syvarix.material_energy_balance.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailRepository {
    private var apiClient: ApiClient? = null
    private var detailRepository: DetailRepository? = null
    private val isLoading = MutableLiveData<Boolean>()

    /**
     * Caches the created instance in this object's field, so repeat calls on the same
     * DetailRepository return one object.
     */
    fun getInstance(): DetailRepository {
        if (detailRepository == null) {
            detailRepository = DetailRepository()
        }
        return detailRepository as DetailRepository
    }

    /**
     * Observers see the parsed body for a successful reply, and null for a non-2xx status, a
     * missing body or a network failure.
     */
    fun getDetail(topicId: String): MutableLiveData<Detail> {
        this.apiClient = RetrofitService.createService(ApiClient::class.java)
        val dataSet = MutableLiveData<Detail>()
        val detailCall = apiClient?.getDetail(topicId)
        if (detailCall != null) {
            detailCall.enqueue(object : Callback<Detail> {
                override fun onResponse(call: Call<Detail>, response: Response<Detail>) {
                    if (response.isSuccessful) {
                        dataSet.value = response.body()
                    } else {
                        dataSet.value = null
                    }
                    isLoading.value = false
                }

                override fun onFailure(call: Call<Detail>, t: Throwable) {
                    dataSet.value = null
                    isLoading.value = false
                }
            })
        }
        return dataSet
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }
}
