/*
 * Binds each WorkerEntity into a WorkItemFindWorkerBinding row, drawn either as an offer card
 * (layoutType 2 with a marketingCard) or as a worker with a "联系TA" button. The host page supplies
 * the behaviour through the callback properties. A contact runs through ContactHelper as a resume
 * call built from the worker's uid, sourceJobPid and source. On success the worker is marked as
 * contacted in place and its row is redrawn, and dialogContactListener hears every result.
 */
package com.torlanex.workimpl.ui.findworker.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanex.workimpl.bean.dto.resp.MarketingCardsForRecruiterDto
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.common.city.repo.CityDataRepo
import com.jz.common.contact.ContactHelper
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.interf.IContactResultListener
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.workimpl.databinding.WorkItemFindWorkerBinding

/**
 * Workers of a worker list, and the recruiter offers (layoutType 2) among them. "联系TA" calls the
 * worker through the contact chain (a resume costs a bean unless VIP); [source] is the page's
 * contact source, [sourceJobPid] the recruiter's job the list is for.
 */
class FindWorkerV3Adapter(private val activity: FragmentActivity, private val source: Int) :
    CommonViewBindingAdapter<WorkerEntity, WorkItemFindWorkerBinding>() {

    /**
     * This is read when a contact starts, so a change affects only later contacts. It stays 0
     * until the host sets it.
     */
    var sourceJobPid = 0L
    /**
     * Receives the succeed flag of every contact result, failures included.
     */
    private var dialogContactListener: ((Boolean) -> Unit)? = null
    var onUninterestedClick: ((WorkerEntity) -> Unit)? = null
    var onMarketingCardClick: ((MarketingCardsForRecruiterDto) -> Unit)? = null
    var onMarketingCardClose: ((MarketingCardsForRecruiterDto) -> Unit)? = null

    fun setDialogContactListener(listener: (Boolean) -> Unit) {
        dialogContactListener = listener
    }

    override fun handleViewData(holder: ViewBindingHolder<WorkItemFindWorkerBinding>, itemData: WorkerEntity) {
        val binding = holder.viewBinding
        val card = itemData.marketingCard
        // A layoutType 2 item without a marketingCard falls through and is drawn as a worker. The
        // return keeps worker text and handlers off card rows. A null availableCount shows as 0.
        if (itemData.layoutType == 2 && card != null) {
            binding.tvTitle.text = card.title
            binding.tvSubtitle.text = "剩余${card.availableCount ?: 0}次，购买后招工更快"
            binding.btContact.text = "去看看"
            binding.btContact.setOnClickListener { onMarketingCardClick?.invoke(card) }
            binding.ibClose.setOnClickListener { onMarketingCardClose?.invoke(card) }
            return
        }
        // Work type names are joined with "、", for example 电工 and 木工 give "电工、木工". A null or empty
        // list shows "求职者".
        binding.tvTitle.text = itemData.work_info?.joinToString("、") { it.name }?.ifEmpty { null } ?: "求职者"
        // An empty city name shows "全国". Any is_contact other than 0 appends " · 已联系".
        binding.tvSubtitle.text = CityDataRepo.getCityName(itemData.user_info?.expect_addr?.code).ifEmpty { "全国" } +
            if (itemData.is_contact != 0) " · 已联系" else ""
        binding.btContact.text = "联系TA"
        binding.btContact.setOnClickListener { contact(itemData) }
        // When the host sets no uninterested callback, the close button is hidden.
        binding.ibClose.visibility = if (onUninterestedClick == null) View.GONE else View.VISIBLE
        binding.ibClose.setOnClickListener { onUninterestedClick?.invoke(itemData) }
    }

    private fun contact(worker: WorkerEntity) {
        val params = ContactConfigParamsBean().apply {
            // A missing uid, or one that is not a number, is sent as 0.
            uid = worker.user_info?.uid?.toLongOrNull() ?: 0
            sourceJobPid = this@FindWorkerV3Adapter.sourceJobPid
            source = this@FindWorkerV3Adapter.source
        }
        ContactHelper.with(activity).addContactResultListener(object : IContactResultListener {
            override fun onContactResult(succeed: Boolean, contactCategory: ContactCategoryEnum, contactType: ContactTypeEnum, contactRespBean: ContactRespBean?) {
                if (succeed) {
                    worker.is_contact = 1
                    // If the worker is no longer in the list, the position is negative and no row
                    // is redrawn. The flag is still set on the object.
                    getItemPosition(worker).takeIf { it >= 0 }?.let(::notifyItemChanged)
                }
                dialogContactListener?.invoke(succeed)
            }

            override fun onEvaluateSucceed() {}
        }).contactParams(ContactCategoryEnum.RESUME, ContactTypeEnum.CALL, params).process()
    }
}
