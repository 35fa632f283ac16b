/*
 * Loads a unit's topics. The caller sets a unit id on the LiveData from getData, then calls init
 * to request them. Reading isLoading throws until init has run.
 */
package com.syvarix.material_energy_balance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.material_energy_balance.model.chapter.unit.Topic
import com.syvarix.material_energy_balance.repositories.TopicRepository

class TopicViewModel : ViewModel() {
    private var mutableLiveData: MutableLiveData<Topic>? = null
    private var topicRepository: TopicRepository? = null
    private val data: MutableLiveData<String> = MutableLiveData()

    fun getData(): MutableLiveData<String> {
        return data
    }

    fun init() {
        if (mutableLiveData != null) {
            return
        }
        topicRepository = TopicRepository().getInstance()
        // An unset id leaves this null, so the early return above does not fire and a later init
        // retries.
        mutableLiveData = data.value?.let { topicRepository!!.getTopics(it) }
    }

    fun getTopics(): LiveData<Topic>? {
        return mutableLiveData
    }

    val isLoading: LiveData<Boolean>
        get() = topicRepository!!.getIsLoading()
}
