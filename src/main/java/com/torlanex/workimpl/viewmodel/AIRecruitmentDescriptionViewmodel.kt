/*
 * Runs one description request at a time in viewModelScope. Progress goes out through
 * generateStatusLive (GENERATING, then GENERATED) and the text through descriptionLive.
 */
package com.torlanex.workimpl.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jz.scaffold.extension.unpack
import com.torlanex.workimpl.bean.dto.resp.PostJobDescriptionResp
import com.torlanex.workimpl.repo.PostJobRepository
import com.torlanex.workimpl.ui.fragment.AIRecruitmentDescriptionBottomSheet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Writes a job description for the AI description sheet; stopping keeps what is there. */
class AIRecruitmentDescriptionViewmodel : ViewModel() {

    private val _repository = PostJobRepository()
    private var _generating: Job? = null

    private val _generateStatusLive = MutableLiveData<Int>()
    val generateStatusLive: LiveData<Int> = _generateStatusLive

    private val _descriptionLive = MutableLiveData<String>()
    val descriptionLive: LiveData<String> = _descriptionLive

    /** generateType 1 construction, 2 enterprise. */
    fun generate(generateType: Int?, workTypes: ArrayList<String>?, address: String?) {
        // Any earlier request is cancelled before a new one starts.
        _generating?.cancel()
        _generateStatusLive.value = AIRecruitmentDescriptionBottomSheet.GENERATING
        _generating = viewModelScope.launch {
            // A failed request, or one without a description, leaves descriptionLive unchanged;
            // GENERATED is posted either way.
            runCatching {
                _repository.generateDescription(generateType, workTypes, address).unpack<PostJobDescriptionResp>()
            }.onSuccess { resp ->
                resp?.description?.let { _descriptionLive.value = it }
            }
            _generateStatusLive.value = AIRecruitmentDescriptionBottomSheet.GENERATED
        }
    }

    /**
     * Cancels the running request and posts GENERATED at once instead of waiting for it.
     */
    fun stop() {
        _generating?.cancel()
        _generateStatusLive.value = AIRecruitmentDescriptionBottomSheet.GENERATED
    }
}
