/*
 * Retrieves the topics of a unit by unit id over Retrofit and publishes them through LiveData.
 * getTopics makes a new API proxy, queues the request and returns a LiveData that the callback
 * later sets. The isLoading flag is shared by every request on this object and drops to false when
 * any of them ends.
 */
package com.syvarix.material_energy_balance.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.material_energy_balance.api.ApiClient
import com.syvarix.material_energy_balance.model.chapter.unit.Topic
import com.syvarix.material_energy_balance.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicRepository {
    private var apiClient: ApiClient? = null
    private var topicRepository: TopicRepository? = null
    private val isLoading = MutableLiveData<Boolean>()

    /**
     * Stores the new instance in this object's own field, so only repeat calls on the same object
     * reuse it.
     */
    fun getInstance(): TopicRepository {
        if (topicRepository == null) {
            topicRepository = TopicRepository()
        }
        return topicRepository as TopicRepository
    }

    /**
     * The returned LiveData starts empty and later holds the body, or null when the status is not
     * 2xx or the request fails.
     */
    fun getTopics(unitId: String): MutableLiveData<Topic> {
        this.apiClient = RetrofitService.createService(ApiClient::class.java)
        val dataSet = MutableLiveData<Topic>()
        val topicsCall = apiClient?.getTopics(unitId)
        if (topicsCall != null) {
            topicsCall.enqueue(object : Callback<Topic> {
                override fun onResponse(call: Call<Topic>, response: Response<Topic>) {
                    if (response.isSuccessful) {
                        dataSet.value = response.body()
                    } else {
                        dataSet.value = null
                    }
                    isLoading.value = false
                }

                override fun onFailure(call: Call<Topic>, t: Throwable) {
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
