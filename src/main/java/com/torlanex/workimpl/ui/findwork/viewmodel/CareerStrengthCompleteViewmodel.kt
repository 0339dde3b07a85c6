/*
 * Created through Factory with the strengths, the work type and the card's selection. index is a
 * cursor into strengths, and four StateFlows publish the current strength, the picked ids, whether
 * another strength follows, and whether the walk is done. onTagClick toggles ids. goOn sends the
 * picks and calls next only on success. next moves on and clears the picks, or at the last
 * strength sets finished.
 */
package com.torlanex.workimpl.ui.findwork.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanex.workimpl.bean.dto.req.CareerStrengthCompleteReq
import com.torlanex.workimpl.bean.dto.resp.CareerStrengthCompleteDto
import com.torlanex.workimpl.net.FindWorkApi
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Walks through the career strengths of a work type one at a time: the user picks options and goes
 * on (the picks are sent) or skips; after the last one the sheet is finished. It starts at the
 * group picked on the list card, with that option picked.
 */
class CareerStrengthCompleteViewmodel(
    application: Application,
    private val strengths: List<CareerStrengthCompleteDto.CareerStrength>,
    private val workTypeId: Long?,
    selectedGroupId: Long?,
    selectedOptionIds: List<Long>?,
) : EasyAndroidViewModelKt(application) {

    /**
     * An id that is not found gives -1, which becomes 0. For example, a match at strengths[2]
     * starts at 2, and no match starts at the first strength.
     */
    private var index = strengths.indexOfFirst { it.id == selectedGroupId }.coerceAtLeast(0)

    private val _careerStrength = MutableStateFlow(strengths.getOrNull(index))
    val careerStrengthFlow: StateFlow<CareerStrengthCompleteDto.CareerStrength?> = _careerStrength

    /**
     * Options are preselected only when the starting strength really is the picked group. When the
     * start falls back to index 0 without a match, nothing is picked.
     */
    private val _selectedIds = MutableStateFlow(
        if (strengths.getOrNull(index)?.id == selectedGroupId) selectedOptionIds.orEmpty().toSet() else emptySet()
    )
    val selectedIdsFlow: StateFlow<Set<Long>> = _selectedIds

    /**
     * For example, with 3 strengths and index 2 this is false.
     */
    private val _hasNext = MutableStateFlow(index < strengths.size - 1)
    val hasNextFlow: StateFlow<Boolean> = _hasNext

    /**
     * An empty list counts as finished at once, and the current strength is null.
     */
    private val _finished = MutableStateFlow(strengths.isEmpty())
    val finishedFlow: StateFlow<Boolean> = _finished

    fun onTagClick(id: Long) {
        val selected = _selectedIds.value
        // Toggles the id: it is removed if present and added otherwise.
        _selectedIds.value = if (id in selected) selected - id else selected + id
    }

    /** Skips the current strength. */
    fun next() {
        // At the last strength the cursor, strength and picks stay as they are; only finished
        // changes.
        if (index >= strengths.size - 1) {
            _finished.value = true
            return
        }
        index++
        _selectedIds.value = emptySet()
        _careerStrength.value = strengths[index]
        _hasNext.value = index < strengths.size - 1
    }

    /** Sends the picked options of the current strength, then goes on. */
    fun goOn() {
        // Every option is sent with a null second field. No picks send an empty list.
        val options = _selectedIds.value.map { CareerStrengthCompleteReq.Options(it, null) }
        add(ApiManager.getAnnotationApiService(FindWorkApi::class.java)
            .completeCareerStrength(CareerStrengthCompleteReq.Root(options, workTypeId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(BusinessErrTipsProcessTransformer(this))
            .compose(SystemExceptionTipsProcessTransformer(this))
            .subscribe({ if (it.success()) next() }, {}))
    }

    class Factory(
        private val application: Application,
        private val strengths: List<CareerStrengthCompleteDto.CareerStrength>,
        private val workTypeId: Long?,
        private val selectedGroupId: Long?,
        private val selectedOptionIds: List<Long>?,
    ) : ViewModelProvider.Factory {
        /**
         * The unchecked cast returns this view model for whatever modelClass is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CareerStrengthCompleteViewmodel(application, strengths, workTypeId, selectedGroupId, selectedOptionIds) as T
    }
}
