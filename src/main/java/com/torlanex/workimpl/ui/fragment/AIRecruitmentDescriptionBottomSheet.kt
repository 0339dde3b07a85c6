/*
 * Shows a full-screen bottom sheet that asks the view model to generate a job description from its
 * arguments, shows the text in an editable field capped at DESCRIPTION_LENGTH_MAX characters, and
 * can hand the edited text back. newInstance packs the inputs into arguments, and getter
 * properties read them back, so the first generation and every regeneration use the same values.
 * The view model's status LiveData drives the title, tips, save button and action button, and its
 * description LiveData fills the text field. The back key and the close button both go through
 * onCloseClick, which only offers to keep the text once generation has finished. Results go to the
 * parent fragment, or else the activity, if it implements OnGenerateResult.
 */
package com.torlanex.workimpl.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanex.workimpl.viewmodel.AIRecruitmentDescriptionViewmodel
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.DensityUtils
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.popup.toast.JgjWeakToast
import com.jz.scaffold.strokeText
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogAiRecruitmentDescriptionBinding

/**
 *  <pre>
 *  description： AI生成招聘岗位描述的全屏底部弹窗
 *  </pre>
 */
class AIRecruitmentDescriptionBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * Status values compared against generateStatusLive; setUiByGenerateStatus clears the
         * controls for any other value, including null.
         */
        const val GENERATING: Int = 1
        const val GENERATED: Int = 2
        /**
         * Enforced by an input filter on the text field and shown as the denominator of the
         * counter.
         */
        const val DESCRIPTION_LENGTH_MAX = 800
        const val ARG_GENERATE_TYPE = "generate_type"
        const val ARG_WORK_TYPES = "work_type"
        const val ARG_ADDRESS = "address"

        fun newInstance(
            generateType: Int?,
            workTypes: Collection<String>?,
            address: String?
        ): AIRecruitmentDescriptionBottomSheet {
            val args = Bundle()
            // A null type is stored as -1, which matches the getter's default, so the view model
            // gets -1 rather than null whenever arguments exist.
            args.putInt(ARG_GENERATE_TYPE, generateType ?: -1)
            // A null collection becomes an empty list, and it is copied into an ArrayList because
            // putStringArrayList accepts only that type.
            args.putStringArrayList(ARG_WORK_TYPES, ArrayList(workTypes ?: emptyList()))
            args.putString(ARG_ADDRESS, address)
            val fragment = AIRecruitmentDescriptionBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the parent fragment or the host activity; onResult always passes code 0 and
     * the field's current text.
     */
    interface OnGenerateResult {
        fun onGenerateResult(
            env: AIRecruitmentDescriptionBottomSheet,
            code: Int,
            result: String
        )
    }

    private lateinit var _viewmodel: AIRecruitmentDescriptionViewmodel
    private lateinit var _viewBinding: WorkDialogAiRecruitmentDescriptionBinding

    /**
     * These getters read the arguments on every access rather than caching them, and they yield
     * null only when no arguments are set.
     */
    private val generateType: Int?
        get() = arguments?.getInt(ARG_GENERATE_TYPE, -1)
    private val workTypes: ArrayList<String>?
        get() = arguments?.getStringArrayList(ARG_WORK_TYPES)
    private val address: String?
        get() = arguments?.getString(ARG_ADDRESS)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.ScaffoldBottomSheetDialog_FullScreen
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps cannot dismiss the sheet, so the back key and the close button remain the
        // only exits, and both go through onCloseClick.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                onCloseClick()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Setting both the container height and the peek height to the screen height makes the
        // sheet open fully expanded; the dialog's views can be found here in onStart.
        val displayHeight = DensityUtils.getScreenHeight(requireContext())
        val params = dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams
        params?.height = displayHeight
        (dialog as? BottomSheetDialog)?.behavior?.setPeekHeight(displayHeight, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment, so it outlives view recreation, yet generate
        // is called again on each onViewCreated.
        _viewmodel = ViewModelProvider(this)[AIRecruitmentDescriptionViewmodel::class.java]
        _viewBinding = WorkDialogAiRecruitmentDescriptionBinding.inflate(inflater)
        return _viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUi()
        subscriptionData()
        setViewListener()
        // Generation starts only after the observers and listeners are attached, so the first
        // status and text updates reach the UI and the counter.
        _viewmodel.generate(generateType, workTypes, address)
    }

    private fun initializeUi() {
        _viewBinding.tvTitle.strokeText(0.6f)
        // += appends the length filter and keeps any filters the layout already set.
        _viewBinding.etDescription.filters += InputFilter.LengthFilter(DESCRIPTION_LENGTH_MAX)
        // The sheet starts in the generating state before the view model reports anything, so save
        // stays disabled until a GENERATED status arrives.
        setUiByGenerateStatus(GENERATING)
        _viewBinding.tvCounter.text = "${_viewBinding.etDescription.text?.length ?: 0}/${DESCRIPTION_LENGTH_MAX}"
    }

    private fun subscriptionData() {
        _viewmodel.generateStatusLive.observe(viewLifecycleOwner) {
            setUiByGenerateStatus(it)
        }
        _viewmodel.descriptionLive.observe(viewLifecycleOwner) {
            // setText triggers afterTextChanged, which keeps the counter in step with the
            // generated text.
            _viewBinding.etDescription.setText(it)
        }
    }

    private fun setViewListener() {
        _viewBinding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows current length over the maximum, for example 120/800; the filter keeps the
                // length from exceeding 800.
                _viewBinding.tvCounter.text = "${s?.length ?: 0}/$DESCRIPTION_LENGTH_MAX"
            }
        })
        _viewBinding.ibClose.setOnClickListener {
            AppMarKEventUtil.initialize().clickButton(
                "main",
                MarkCompatUtil.getMarKatPage(),
                "关闭",
                2
            )
            onCloseClick()
        }
        _viewBinding.btSave.setOnClickListener {
            AppMarKEventUtil.initialize().clickButton(
                "main",
                MarkCompatUtil.getMarKatPage(),
                _viewBinding.btSave.text.toString(),
                1
            )
            // The result is delivered before dismiss, while the binding still holds the edited
            // text.
            onResult()
            dismiss()
        }
        _viewBinding.btAction.setOnClickListener {
            AppMarKEventUtil.initialize().clickButton(
                "main",
                MarkCompatUtil.getMarKatPage(),
                _viewBinding.btAction.text.toString(),
                when (_viewmodel.generateStatusLive.value) {
                    GENERATING -> {
                        3
                    }

                    GENERATED -> {
                        4
                    }

                    else -> {
                        -1
                    }
                }
            )
            // Any status other than the two constants, including null, makes the button do nothing
            // beyond logging the event.
            when (_viewmodel.generateStatusLive.value) {
                GENERATING -> {
                    _viewmodel.stop()
                }

                GENERATED -> {
                    _viewmodel.generate(generateType, workTypes, address)
                }
            }
        }
    }

    private fun setUiByGenerateStatus(status: Int?) {
        when (status) {
            GENERATING -> {
                _viewBinding.btSave.isEnabled = false
                _viewBinding.tvTitle.text = "正在为您生成岗位描述…"
                _viewBinding.tvTips.visibility = View.GONE
                _viewBinding.btAction.text = "停止生成"
                _viewBinding.btAction.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.work_ic_stop_generate,
                    0,
                    0,
                    0
                )
            }

            GENERATED -> {
                _viewBinding.btSave.isEnabled = true
                _viewBinding.tvTitle.text = "岗位描述已生成，可修改或重新生成"
                _viewBinding.tvTips.visibility = View.VISIBLE
                _viewBinding.btAction.text = "重新生成"
                _viewBinding.btAction.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.work_ic_regenerate,
                    0,
                    0,
                    0
                )
            }

            else -> {
                _viewBinding.btSave.isEnabled = false
                _viewBinding.tvTitle.text = null
                _viewBinding.tvTips.visibility = View.GONE
                _viewBinding.btAction.text = ""
                _viewBinding.btAction.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * When generation has finished, a dialog offers to use the text: the negative choice closes
     * both dialogs without a result, and the positive choice delivers it first. In any other state
     * a toast is shown and the sheet stays open.
     */
    private fun onCloseClick() {
        when (_viewmodel.generateStatusLive.value) {
            GENERATED -> {
                SimpleActionDialog
                    .Builder(requireActivity())
                    .setContent("已为您生成完善的岗位描述，是否使用？")
                    .setNegativeButtonText("暂不使用")
                    .setPositiveButtonText("确定使用")
                    .setNegativeWidthFixed(true)
                    .setOnNegativeClickListener { env, _ ->
                        env.dismiss()
                        this@AIRecruitmentDescriptionBottomSheet.dismiss()
                    }
                    .setOnPositiveClickListener { env, _ ->
                        onResult()
                        env.dismiss()
                        this@AIRecruitmentDescriptionBottomSheet.dismiss()
                    }
                    .build()
                    .show()
            }

            else -> {
                JgjWeakToast.instance()
                    .showShortToast(requireContext(), "岗位描述正在生成中，请耐心等待", -3)
            }
        }
    }

    /**
     * The parent fragment is checked before the activity; if neither implements OnGenerateResult,
     * the text is dropped without notice.
     */
    private fun onResult() {
        ("${_viewBinding.etDescription.text}").let {
            (parentFragment as? OnGenerateResult ?: (activity as? OnGenerateResult))?.onGenerateResult(this, 0, it)
        }
    }
}
