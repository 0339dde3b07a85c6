/*
 * Adapts a part-time job list built on BaseWorkListAdapter, adding three native ad row types and a
 * part-time category selection guide card. An external ad controller drives the ad rows through
 * the IFindWorkNativeAdExternal methods: it inserts beans, refreshes rows, removes rows and binds
 * the INativeAdListAdapter that per-platform helpers receive at bind time. TopOn beans are also
 * tracked in a cache list shared with their helper and pruned on recycle. The guide card hosts its
 * own tag grid, and tapping a tag edits the bound bean's selected list and triggers a payload
 * refresh that only updates the confirm button. The selection, close and "more" actions are
 * forwarded to OnAdapterEventListener.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.nativead.PartTimeSelectGuideBean
import com.torlanex.workimpl.bean.nativead.ScopeNativeAdViewHolderHelper
import com.torlanex.workimpl.bean.nativead.ScopeNativeAdWorkListBean
import com.torlanex.workimpl.bean.nativead.SigmobNativeAdViewHolderHelper
import com.torlanex.workimpl.bean.nativead.SigmobNativeAdWorkListBean
import com.torlanex.workimpl.bean.nativead.TopOnNativeAdViewHolderHelper
import com.torlanex.workimpl.bean.nativead.TopOnNativeAdWorkListBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.jz.ad.databinding.AdItemNativeAdListTopnonBinding
import com.jz.ad.databinding.AdItemNativeAdScopeBinding
import com.jz.ad.databinding.AdItemNativeAdSigmobBinding
import com.jz.ad.nativelist.NativeAdListViewBindingHolder
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.basic.recyclerview.decoration.SimpleSpaceDecoration
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.basic.tools.DisplayUtils
import com.jz.common.meerkat.MeerkatElder
import com.jz.scaffold.attachOnItemClickListener
import com.jz.scaffold.dp
import com.jz.workimpl.databinding.WorkCellPartTimeSelectGuideBinding
import com.jz.workimpl.databinding.WorkRecycleItemWorkListBinding
import java.lang.ref.WeakReference

class WorkListPartTimeJobAdapter(
    mActivity: FragmentActivity,
    mFragment: Fragment,
    tabPosition: Int = -1,
    workTypeTab: WorkTypeDto? = null,
    mSelectedWorkTypeList: List<WorkTypeDto> = listOf(),
    private val _listener: OnAdapterEventListener?
) : BaseWorkListAdapter(
    mActivity,
    2,
    false,
    mFragment,
    workTypeTab,
    mSelectedWorkTypeList,
    true,
), IFindWorkNativeAdExternal {

    companion object {
        /**
         * Posted by the tag click handler and checked with contains in convert, so a selection
         * toggle updates only the confirm button and does not rebind the whole card.
         */
        private const val PAYLOAD_PART_TIME_WORK_GUIDE_SELECT_CHANGE = "payload_part_time_work_guide_select_change"
    }

    /*** 广告数据缓存池*/
    private val mNativeAdBeanList = ArrayList<TopOnNativeAdWorkListBean>(5)

    /**
     * View types 4 and 7 both build native ad holders, differing only by the flag;
     * onItemViewRecycled treats 4 as TopOn rows and 7 as Sigmob rows.
     */
    override fun onCreateViewBindingHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ViewBinding> {
        when (viewType) {
            4, 7 -> {
                return NativeAdListViewBindingHolder(parent, viewType == 4).createViewHolder()
            }

            1002 -> {
                val binding = WorkCellPartTimeSelectGuideBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.rvTags.layoutManager = GridLayoutManager(binding.root.context, 3, GridLayoutManager.VERTICAL, false)
                binding.rvTags.adapter = PartTimeSelectGuideAdapter()
                binding.rvTags.addItemDecoration(
                    SimpleSpaceDecoration(
                        0,
                        0,
                        12.dp,
                        16.dp,
                    )
                )
                // Attached once per created holder, the listener finds its data through
                // recyclerView.tag, which bindPartTimeSelectGuide sets. A reused holder therefore
                // acts on whichever bean it last bound. Returning false leaves the click unhandled
                // when the tag, adapter or item is missing.
                binding.rvTags.attachOnItemClickListener { recyclerView, position, _ ->
                    val tag = recyclerView.tag as? PartTimeSelectGuideBean ?: return@attachOnItemClickListener false
                    val adapter = recyclerView.adapter as? PartTimeSelectGuideAdapter ?: return@attachOnItemClickListener false
                    val item = adapter.getItemSafely(position) ?: return@attachOnItemClickListener false
                    // An option with a null id is not toggled; it asks the listener to open more
                    // part-time choices.
                    if (item.id != null) {
                        // Membership is matched by id, not identity, so removeAll drops every
                        // selected entry sharing that id.
                        val isSelected = tag.selected.any { it.id == item.id }
                        if (isSelected) {
                            tag.selected.removeAll { it.id == item.id }
                        } else {
                            tag.selected.add(item)
                        }
                        adapter.resetSelected(tag.selected)
                        // 更新确定按钮状态
                        val realPosition = data.indexOf(tag)
                        if (realPosition in data.indices && realPosition + headerLayoutCount in 0 until itemCount) {
                            notifyItemChanged(realPosition + headerLayoutCount, PAYLOAD_PART_TIME_WORK_GUIDE_SELECT_CHANGE)
                        }
                    } else {
                        _listener?.onSelectMorePartTimeWork()
                    }
                    true
                }
                return ViewBindingHolder(binding)
            }
            else -> return super.onCreateViewBindingHolder(parent, viewType)
        }
    }

    /**
     * The base binding runs first, then extra binding is chosen by binding class; a bean of the
     * wrong type for its binding is left unbound here.
     */
    override fun handleViewData(holder: ViewBindingHolder<ViewBinding>, itemData: WorkListEntity) {
        super.handleViewData(holder, itemData)
        val viewBinding = holder.viewBinding
        when (viewBinding) {
            is AdItemNativeAdScopeBinding -> {
                if (itemData is ScopeNativeAdWorkListBean) {
                    ScopeNativeAdViewHolderHelper(holder, itemData, nativeAdListAdapter)
                }
            }
            is AdItemNativeAdListTopnonBinding -> {
                if (itemData is TopOnNativeAdWorkListBean) {
                    TopOnNativeAdViewHolderHelper(holder, itemData, mNativeAdBeanList, nativeAdListAdapter)
                }
            }
            is AdItemNativeAdSigmobBinding -> {
                if (itemData is SigmobNativeAdWorkListBean) {
                    SigmobNativeAdViewHolderHelper(holder, itemData, nativeAdListAdapter)
                }
            }
            is WorkCellPartTimeSelectGuideBinding -> {
                if (itemData is PartTimeSelectGuideBean) {
                    (holder.viewBinding as? WorkCellPartTimeSelectGuideBinding)?.run {
                        bindPartTimeSelectGuide(this, itemData)
                    }
                }
            }
        }
    }

    override fun convert(
        holder: ViewBindingHolder<ViewBinding>,
        item: WorkListEntity,
        payloads: List<Any>
    ) {
        val viewBinding = holder.viewBinding
        if (payloads.contains(PAYLOAD_PART_TIME_WORK_GUIDE_SELECT_CHANGE) && item is PartTimeSelectGuideBean
            && viewBinding is WorkCellPartTimeSelectGuideBinding) {
            // Confirm is enabled only while at least one option is selected, matching the full
            // bind in bindPartTimeSelectGuide.
            viewBinding.btOk.isEnabled = item.selected.isNotEmpty()

        } else if (payloads.contains("payload_deplete_free_contact")) {
            (holder.viewBinding as? WorkRecycleItemWorkListBinding)?.run {
                // This payload is handled only for regular work rows, and the part-time layout is
                // reapplied after the base handles the payload.
                super.convert(holder, item, payloads)
                changPartTimeJobLayout(this)
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }

    override fun setExtendLayout(viewBinding: WorkRecycleItemWorkListBinding, entity: WorkListEntity, position: Int) {
        // 兼职不显示发布时间
        changPartTimeJobLayout(viewBinding)
        // Publish time is hidden for every part-time row.
        viewBinding.txtPublishTime.visibility = View.GONE
        val layoutParams = viewBinding.llTopIcon.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // Only the row bound at position 0 gets a 4dp top margin above its top icons; every
            // other row gets 0.
            layoutParams.topMargin = if (position == 0) {
                DisplayUtils.dp2px(mActivity, 4)
            } else {
                0
            }
            viewBinding.llTopIcon.layoutParams = layoutParams
        }
    }

    override fun setItemMargin(binding: WorkRecycleItemWorkListBinding, marginStart : Int, marginEnd: Int) {
        // The passed margins are ignored, so every regular row always uses 8 on both sides.
        super.setItemMargin(binding, 8, 8)
    }

    private fun bindPartTimeSelectGuide(binding: WorkCellPartTimeSelectGuideBinding, bean: PartTimeSelectGuideBean) {
        // Logged on every full bind, including rebinds of the same card, but not on the selection
        // payload, which skips this method.
        MeerkatElder.onEvent("show_modal") { }
        binding.ibClose.setOnClickListener {
            MeerkatElder.onEvent("click_button") { }
            _listener?.onPartTimeClose()
        }
        (binding.rvTags.adapter as? PartTimeSelectGuideAdapter)?.run {
            // Options are submitted before the selection is restored so that resetSelected applies
            // to the current list.
            submitList(bean.options)
            resetSelected(bean.selected)
        }
        binding.rvTags.tag = bean
        binding.btOk.isEnabled = bean.selected.isNotEmpty()
        binding.btOk.setOnClickListener {
            MeerkatElder.onEvent("click_button") { }
            // toList hands the listener a snapshot, so later taps on the card do not alter the
            // list it received.
            _listener?.onPartTimeWorkSelected(
                bean.selected.toList()
            )
        }
    }

    interface OnAdapterEventListener {
        fun onPartTimeWorkSelected(selected: List<WorkTypeDto>)
        fun onSelectMorePartTimeWork()
        fun onPartTimeClose()
    }

    /**  -----------------信息流广告 INativeAdListAdapter------------------------------------------*/

    /*** 广告的适配器*/
    private var nativeAdListAdapter: INativeAdListAdapter? = null

    override fun addNativeAdData(
        adView: View?,
        adPosition: Int,
        adPlatform: String
    ): Boolean {
        var success = false
        // Platform choice: a non-null adView always makes a Scope bean; otherwise "sigmob" makes a
        // Sigmob bean and any other string makes a TopOn bean.
        val itemData = if (adView != null) {
            ScopeNativeAdWorkListBean().also {
                it.adView = adView
            }
        } else if (adPlatform == "sigmob") {
            SigmobNativeAdWorkListBean()
        } else {
            TopOnNativeAdWorkListBean()
        }
        // Any exception from addData is swallowed and reported as false.
        try {
            if (adPosition <= data.size) {
                addData(adPosition, itemData)
            }
            success = true
        } catch (_: Exception) {
        }
        return success
    }

    override fun getItemCountForNativeAd(): Int { return defItemCount }

    override fun notifyAdItemChanged(position: Int) {
        try {
            // Callers pass a data index, so the header count is added to reach the adapter
            // position.
            notifyItemChanged(position + headerLayoutCount)
        } catch (_: Exception) {}
    }

    /**
     * Unlike notifyAdItemChanged, no header offset is added; the position goes to removeAt as a
     * data index.
     */
    override fun removeNativeAdPosition(position: Int) { removeAt(position) }

    /**
     * 绑定信息流广告适配器到自己
     */
    override fun bindNativeAdListAdapter(nativeAdListAdapter: INativeAdListAdapter?) {
        // Passing null clears the stored adapter, which onNativeAdDestroy relies on.
        this.nativeAdListAdapter = nativeAdListAdapter?.run { WeakReference(nativeAdListAdapter).get() }
    }

    /**
     * 销毁列表中的广告
     */
    override fun onNativeAdDestroy() {
        // Only TopOn beans are destroyed here; Scope and Sigmob rows get no teardown from this
        // method.
        data.filterIsInstance<TopOnNativeAdWorkListBean>().forEach {
            it.nativeAd?.destory()
        }
        bindNativeAdListAdapter(null)
    }

    /**
     * 列表回收事件
     */
    override fun onItemViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onItemViewRecycled(holder)
        // The bean is read from the item view tag; if the tag does not hold the expected bean
        // type, recycling reports nothing to the ad adapter.
        if (holder.itemViewType == 4) {
            (holder.itemView.tag as? TopOnNativeAdWorkListBean)?.run {
                if (nativeAd != null) {
                    this@WorkListPartTimeJobAdapter.nativeAdListAdapter?.onViewRecycled(holder.adapterPosition, nativeAd, null)
                    // 已脱离列表时移出缓存池
                    if (holder.adapterPosition == -1) {
                        mNativeAdBeanList.remove(this)
                    }
                }
            }
        } else if (holder.itemViewType == 7) {
            (holder.itemView.tag as? SigmobNativeAdWorkListBean)?.run {
                if (this.nativeAdData != null) {
                    this@WorkListPartTimeJobAdapter.nativeAdListAdapter?.onViewRecycled(holder.adapterPosition, null, this.nativeAdData)
                }
            }
        }
    }
}
