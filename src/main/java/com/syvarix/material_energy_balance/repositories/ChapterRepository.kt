/*
 * Fetches chapters for a subject id over Retrofit and hands them out as LiveData. getChapters
 * builds an API proxy per call, enqueues the request and returns a LiveData that the callback
 * fills later. isLoading is shared by every call on this object and is set to false whenever one
 * finishes.
 */
package com.syvarix.material_energy_balance.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.material_energy_balance.api.ApiClient
import com.syvarix.material_energy_balance.model.chapter.Chapter
import com.syvarix.material_energy_balance.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChapterRepository {
    private var apiClient: ApiClient? = null
    private var chapterRepository: ChapterRepository? = null
    private val isLoading = MutableLiveData<Boolean>()

    /**
     * Keeps the instance in this object's own field, so only calls on the same object get the
     * cached one.
     */
    fun getInstance(): ChapterRepository {
        if (chapterRepository == null) {
            chapterRepository = ChapterRepository()
        }
        return chapterRepository as ChapterRepository
    }

    /**
     * Returns before the reply arrives. Observers then get the body on success, or null on an HTTP
     * error, a failed request or an empty body.
     */
    fun getChapters(subId: String): MutableLiveData<Chapter> {
        this.apiClient = RetrofitService.createService(ApiClient::class.java)
        val dataSet = MutableLiveData<Chapter>()
        val chapterCall = apiClient?.getChapters(subId)
        if (chapterCall != null) {
            chapterCall.enqueue(object : Callback<Chapter> {
                override fun onResponse(call: Call<Chapter>, response: Response<Chapter>) {
                    if (response.isSuccessful) {
                        dataSet.value = response.body()
                    } else {
                        dataSet.value = null
                    }
                    isLoading.value = false
                }

                override fun onFailure(call: Call<Chapter>, t: Throwable) {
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
