/*
 * A bottom sheet that cannot be cancelled steps the user through career strength questions, each
 * shown as a title above a set of selectable tags. onCreate reads the arguments written by
 * newInstance and passes them to a view-model factory. onViewCreated then subscribes to the
 * view-model's flows, which rebuild the tags, sync their selected state, toggle the buttons and
 * dismiss the sheet. Tag, skip and continue clicks only forward to the view-model. On finish or
 * close, the sheet notifies the nearest OnActionListener among its ancestor fragments, or else the
 * host activity.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanex.workimpl.bean.dto.resp.CareerStrengthCompleteDto
import com.torlanex.workimpl.ui.findwork.viewmodel.CareerStrengthCompleteViewmodel
import com.jz.common.meerkat.MeerkatElder
import com.jz.scaffold.dp
import com.jz.scaffold.keel.ui.BasicUiHelper
import com.jz.scaffold.keel.ui.IUiHelper
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkBottomSheetCareerStrengthCompleteBinding

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CareerStrengthCompleteBottomSheet : BottomSheetDialogFragment() {

    private lateinit var _viewbinding: WorkBottomSheetCareerStrengthCompleteBinding
    private lateinit var _uiHelper: IUiHelper
    private lateinit var _viewmodel: CareerStrengthCompleteViewmodel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ScaffoldBottomSheetDialogWithBackground_DisableDrag_NotFloat)
        // Back presses and outside taps cannot dismiss the sheet, so it closes only through the
        // close button or the finished flow.
        isCancelable = false
        val application = requireActivity().application
        // A missing list argument becomes an empty list, and any null entries are dropped before
        // reaching the view-model.
        val careerStrengths = arguments?.getParcelableArrayList<CareerStrengthCompleteDto.CareerStrength>(CareerStrengthCompleteBottomSheet.ARG_CAREER_STRENGTH_COMPLETE_LIST).orEmpty().filterNotNull()
        // The containsKey check makes an absent id come back as null instead of getLong's default
        // of 0. For example, newInstance with a null workTypeId writes no key, so this reads null.
        val workTypeId = arguments?.takeIf({ it.containsKey(CareerStrengthCompleteBottomSheet.ARG_WORK_TYPE_ID) })?.getLong(CareerStrengthCompleteBottomSheet.ARG_WORK_TYPE_ID)
        val selectedGroupId = arguments?.takeIf({ it.containsKey(CareerStrengthCompleteBottomSheet.ARG_SELECTED_GROUP_ID) })?.getLong(CareerStrengthCompleteBottomSheet.ARG_SELECTED_GROUP_ID)
        val selectedOptionIds = arguments?.takeIf({ it.containsKey(CareerStrengthCompleteBottomSheet.ARG_SELECTED_OPTION_IDS) })?.getLongArray(CareerStrengthCompleteBottomSheet.ARG_SELECTED_OPTION_IDS)?.asList()
        val factory = CareerStrengthCompleteViewmodel.Factory(application, careerStrengths, workTypeId, selectedGroupId, selectedOptionIds)
        // The provider is scoped to this fragment. The factory's arguments are used only when the
        // view-model is first created; later calls return the existing instance.
        _viewmodel = ViewModelProvider(this, factory).get(CareerStrengthCompleteViewmodel::class.java)
        _uiHelper = BasicUiHelper(activity, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _viewbinding = WorkBottomSheetCareerStrengthCompleteBinding.inflate(inflater)
        return _viewbinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFlow()
        setViewListener()
    }

    private fun collectFlow() {
        _uiHelper.subscribeBasicData(_viewmodel)
        // Collection pauses while the fragment is not resumed. collectLatest cancels an unfinished
        // rebuild when a newer strength arrives.
        lifecycleScope.launchWhenResumed {
            _viewmodel.careerStrengthFlow.collectLatest { strength ->
                MeerkatElder.onEvent("show_modal") {
                    put("title", strength?.name)
                }
                _viewbinding.tvTitle.text = strength?.name
                val options = strength?.options.orEmpty().filterNotNull()
                // The tags are rebuilt with the current selection so they start in the right
                // state. Later selection changes only restyle the existing tags through
                // resetSelectStatus.
                recreateTags(options, _viewmodel.selectedIdsFlow.value)
            }

        }
        lifecycleScope.launchWhenResumed {
            _viewmodel.selectedIdsFlow.collectLatest {
                resetSelectStatus(it)
                // Continue is enabled only while at least one option id is selected.
                _viewbinding.btGoOn.isEnabled = it.isNotEmpty()
            }
        }
        lifecycleScope.launchWhenResumed {
            _viewmodel.hasNextFlow.collectLatest {
                _viewbinding.btSkip.isVisible = it
            }
        }
        // Unlike the other collectors, this one is not held back until resumed, and only a true
        // value acts. dismissAllowingStateLoss still dismisses even if the state has already been
        // saved.
        lifecycleScope.launch {
            _viewmodel.finishedFlow.collect {
                if (it) {
                    findActionReceiver()?.onCareerStrengthComplete()
                    this@CareerStrengthCompleteBottomSheet.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setViewListener() {
        _viewbinding.ibClose.setOnClickListener {
            // The seat values 1, 2 and 3 tell the continue, skip and close clicks apart in the
            // reported event.
            reportButtonClick(3, "关闭")
            // Close bypasses the view-model: it notifies the listener and dismisses directly.
            findActionReceiver()?.onCareerStrengthClose()
            this.dismiss()
        }
        _viewbinding.btSkip.setOnClickListener {
            reportButtonClick(2, "跳过")
            _viewmodel.next()
        }
        _viewbinding.btGoOn.setOnClickListener {
            reportButtonClick(1, "继续")
            _viewmodel.goOn()
        }
    }

    private fun recreateTags(tags: List<CareerStrengthCompleteDto.Option>, selected: Set<Long>) {
        _viewbinding.flTags.removeAllViews()
        for (tag in tags) {
            val tagView = createTag(_viewbinding.flTags, tag)
            // Each click only reports the id. The visible selection changes when selectedIdsFlow
            // emits.
            tagView.isSelected = selected.contains(tag.id)
            tagView.setOnClickListener {
                _viewmodel.onTagClick(tag.id)
            }
            _viewbinding.flTags.addView(tagView)
        }
    }

    private fun createTag(parent: ViewGroup, option: CareerStrengthCompleteDto.Option): View {
        val textView = AppCompatTextView(ContextThemeWrapper(parent.context, R.style.ScaffoldButton))
        textView.minHeight = 40.dp
        textView.minimumHeight = 40.dp
        textView.setPadding(16.dp, 4.dp, 16.dp, 4.dp)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.gravity = Gravity.CENTER
        textView.text = option.name
        // Storing the option id as the view tag lets resetSelectStatus match children to selected
        // ids without rebuilding them.
        textView.tag = option.id
        textView.setTextColor(ContextCompat.getColorStateList(parent.context, R.color.scaffold_csl_dark1_selected_primary))
        textView.background = ContextCompat.getDrawable(parent.context, R.drawable.scaffold_bgs_tag_primary)
        return textView
    }

    private fun resetSelectStatus(ids: Collection<Long>) {
        // The tag is a boxed Long, so contains matches by value. For example, a stored id of 7
        // matches 7 in the set.
        _viewbinding.flTags.children.forEach({ it.isSelected = ids.contains(it.tag) })
    }

    private fun findActionReceiver(): CareerStrengthCompleteBottomSheet.OnActionListener? {
        // The parent fragment chain is searched first, and the activity is used only if no
        // fragment in it implements the listener.
        return parentFragment?.findOnActionListener() ?: activity as? CareerStrengthCompleteBottomSheet.OnActionListener
    }

    private fun Fragment.findOnActionListener(): CareerStrengthCompleteBottomSheet.OnActionListener? {
        // The search starts at the receiver itself, so the direct parent counts when it implements
        // the listener.
        var receiverParent: Fragment? = this
        do {
            (receiverParent as? CareerStrengthCompleteBottomSheet.OnActionListener)?.let {
                return it
            }
            receiverParent = receiverParent?.parentFragment
        } while (receiverParent != null)
        return null
    }

    private fun reportButtonClick(seat: Int, title: String) {
        MeerkatElder.onEvent("click_button") {
            put("title", title)
            put("seat", seat)
        }
    }

    /**
     * The host implements this interface to learn whether the flow ended by finishing or through
     * the close button.
     */
    interface OnActionListener {
        fun onCareerStrengthComplete()
        fun onCareerStrengthClose()
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val ARG_CAREER_STRENGTH_COMPLETE_LIST = "arg_career_strength_complete_list"
        private const val ARG_WORK_TYPE_ID = "arg_work_type_id"
        private const val ARG_SELECTED_GROUP_ID = "arg_selected_group_id"
        private const val ARG_SELECTED_OPTION_IDS = "arg_selected_option_ids"

        /**
         * Null ids are left out of the bundle so onCreate reads them back as null. Null entries in
         * selectedOptionIds are dropped before it is stored as a long array.
         */
        fun newInstance(careerStrengths: Collection<CareerStrengthCompleteDto.CareerStrength>, workTypeId: Long?, selectedGroupId: Long?, selectedOptionIds: Collection<Long>?): CareerStrengthCompleteBottomSheet {
            val args = Bundle()
            args.putParcelableArrayList(CareerStrengthCompleteBottomSheet.ARG_CAREER_STRENGTH_COMPLETE_LIST, ArrayList(careerStrengths))
            workTypeId?.let({ args.putLong(CareerStrengthCompleteBottomSheet.ARG_WORK_TYPE_ID, it) })
            selectedGroupId?.let({ args.putLong(CareerStrengthCompleteBottomSheet.ARG_SELECTED_GROUP_ID, it) })
            selectedOptionIds?.filterNotNull()?.let({ args.putLongArray(CareerStrengthCompleteBottomSheet.ARG_SELECTED_OPTION_IDS, it.toLongArray()) })
            val fragment = CareerStrengthCompleteBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
