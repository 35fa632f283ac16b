/*
 * Loads one topic's detail. The caller sets a topic id on the LiveData from getData, then calls
 * init, which requests that detail. Reading isLoading throws until init has run.
 */
package com.syvarix.material_energy_balance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.material_energy_balance.model.chapter.detail.Detail
import com.syvarix.material_energy_balance.repositories.DetailRepository

class DetailViewModel : ViewModel() {
    private var mutableLiveData: MutableLiveData<Detail>? = null
    private var detailRepository: DetailRepository? = null
    private val data: MutableLiveData<String> = MutableLiveData()

    fun getData(): MutableLiveData<String> {
        return data
    }

    fun init() {
        if (mutableLiveData != null) {
            return
        }
        detailRepository = DetailRepository().getInstance()
        // With no id set yet this stays null, so the guard above lets a later init try again.
        mutableLiveData = data.value?.let { detailRepository!!.getDetail(it) }
    }

    fun getDetail(): LiveData<Detail>? {
        return mutableLiveData
    }

    val isLoading: LiveData<Boolean>
        get() = detailRepository!!.getIsLoading()
}
