/*
 * Loads chapters for the fixed app id through ChapterRepository and keeps the resulting LiveData
 * for the UI. init must run before isLoading is read, because that getter dereferences the
 * repository that init sets.
 */
package com.syvarix.material_energy_balance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.material_energy_balance.model.chapter.Chapter
import com.syvarix.material_energy_balance.repositories.ChapterRepository
import com.syvarix.material_energy_balance.utils.AppConstants

class ChapterViewModel : ViewModel() {
    private var mutableLiveData: MutableLiveData<Chapter>? = null
    private var chapterRepository: ChapterRepository? = null

    fun init() {
        // Later calls reuse the first request's LiveData instead of fetching again.
        if (mutableLiveData != null) {
            return
        }
        chapterRepository = ChapterRepository().getInstance()
        mutableLiveData = chapterRepository!!.getChapters(AppConstants.APP_ID)
    }

    fun getChapters(): LiveData<Chapter>? {
        return mutableLiveData
    }

    val isLoading: LiveData<Boolean>
        get() = chapterRepository!!.getIsLoading()
}
