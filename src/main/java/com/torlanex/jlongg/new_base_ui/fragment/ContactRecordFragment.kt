/*
 * Shows two tabs of contact records through two adapters that share one RecyclerView. The adapter
 * getter picks one by the current type, so switching tabs swaps the list's adapter and reloads
 * page 1. load requests a page for the current type. show then either replaces the data (page 1)
 * or appends to it, stores the page and has_more, and shows or hides the empty state. Pulling down
 * reloads page 1, and scrolling to the bottom asks for the next page while more exist and no
 * request is running. All requests join one CompositeDisposable, which is cleared with the view.
 */
package com.torlanex.jlongg.new_base_ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jz.ad.common.AdIndex
import com.jz.ad.nativelist.widget.NativeBannerAdView
import com.jz.basic.network.ApiManager
import com.jz.common.contact.ContactHelper
import com.jz.common.contact.interf.IContactHelper
import com.jz.scaffold.extension.showShortToast
import com.torlanex.jlongg.R
import com.torlanex.jlongg.databinding.FragmentContactRecordBinding
import com.torlanex.jlongg.new_base_ui.adapter.ContactRecordMeAdapter
import com.torlanex.jlongg.new_base_ui.adapter.ContactRecordNativeAdAdapter
import com.torlanex.jlongg.new_base_ui.adapter.ContactRecordOtherAdapter
import com.torlanex.jlongg.new_base_ui.bean.ContactRecordBean
import com.torlanex.jlongg.new_base_ui.model.ContactRecordApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Contact records: "我联系的" (type 1, whom the user contacted) and "联系我的" (type 2), a page
 * at a time, pulled down to reload; a native ad at the foot.
 */
class ContactRecordFragment : Fragment() {

    private lateinit var binding: FragmentContactRecordBinding
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var contactHelper: IContactHelper
    private val disposables = CompositeDisposable()
    private val meAdapter = ContactRecordMeAdapter(ArrayList())
    private val otherAdapter = ContactRecordOtherAdapter(ArrayList())
    private var type = 1
    /**
     * The last page actually shown, not the last one requested. Only show advances it, so a failed
     * next-page request is asked for again on the next scroll.
     */
    private var page = 1
    private var hasMore = false
    /**
     * True while a request is in flight. It stops the scroll listener, which fires many times near
     * the bottom, from requesting the same page again and again.
     */
    private var loading = false

    /**
     * Computed on each use. After showTab changes type, every later use, including in show,
     * reaches the other adapter.
     */
    private val adapter: ContactRecordNativeAdAdapter get() = if (type == 1) meAdapter else otherAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactRecordBinding.inflate(inflater, container, false)
        contactHelper = ContactHelper.with(this)
        meAdapter.setActivity(requireActivity())
        meAdapter.setContactHelper(contactHelper)
        otherAdapter.setActivity(requireActivity())
        otherAdapter.setContactHelper(contactHelper)
        refresh = binding.commonRefreshView.findViewById(R.id.records_refresh)
        refresh.setOnRefreshListener { load(1) }
        val list = binding.commonRefreshView.findViewById<RecyclerView>(R.id.records_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A false canScrollVertically(1) means the list is at its bottom. For example,
                // with page 2 shown and has_more true, this requests page 3 once, because loading
                // is already true on the next scroll event.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) load(page + 1)
            }
        })
        // Registers the ad view as an observer of the view lifecycle, then asks it to show the
        // native ad for the contact-record bottom slot.
        binding.root.findViewById<NativeBannerAdView>(R.id.view_native_banner_ad).also(viewLifecycleOwner.lifecycle::addObserver)
            .showNativeAd(AdIndex.INDEX_CONTACT_RECORD_BOTTOM_NATIVE_AD)
        binding.tvLeft.setOnClickListener { showTab(1) }
        binding.tvRight.setOnClickListener { showTab(2) }
        // Opens on the first tab, which also starts the first load.
        showTab(1)
        return binding.root
    }

    private fun showTab(type: Int) {
        this.type = type
        binding.tvLeft.isSelected = type == 1
        binding.tvRight.isSelected = type == 2
        binding.commonRefreshView.findViewById<RecyclerView>(R.id.records_list).adapter = adapter
        load(1)
    }

    private fun load(page: Int) {
        // Captures the type at request time. A reply that arrives after the user switched tabs is
        // dropped by the check below, so it never lands in the other tab's adapter.
        val type = type
        loading = true
        // The spinner appears only while page 1 loads, not while later pages are appended.
        refresh.isRefreshing = page == 1
        disposables.add(ApiManager.getAnnotationApiService(ContactRecordApi::class.java)
            .getContactRecords(type, page, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after success, error or disposal alike, so a failed request never
                // leaves loading stuck at true.
                loading = false
                refresh.isRefreshing = false
            }
            .subscribe({
                if (type != this.type) return@subscribe
                if (!it.success()) {
                    showShortToast(it.msg)
                    return@subscribe
                }
                // A null body is treated as an empty page: on page 1 this clears the list and
                // shows the empty state.
                show(page, it.data ?: ContactRecordBean())
            }, { showShortToast("网络异常，请稍后重试") }))
    }

    @Suppress("NotifyDataSetChanged")
    private fun show(page: Int, data: ContactRecordBean) {
        this.page = page
        hasMore = data.has_more
        // Page 1 replaces the data, which covers both pull-to-refresh and tab switches; any later
        // page appends.
        if (page == 1) adapter.data.clear()
        adapter.data.addAll(data.list.orEmpty())
        adapter.notifyDataSetChanged()
        binding.layoutDefault.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        binding.tvDefault.text = if (type == 1) "你还没有联系过别人" else "还没有人联系过你"
    }

    override fun onDestroyView() {
        // Requests end with the view, because their callbacks use binding and refresh, which
        // belong to this view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
