/*
 * Builds its row in code: a place item, one item per sort from SortFilterRepo, and a label item.
 * The state lives in cities, nearbyCity, sort and labels, and showPlace derives the place text
 * from them. A place tap opens the city dialog, or under the nearby sort re-reads the location. A
 * sort tap stores the sort and then fires exactly one listener group chosen by its kind. A label
 * tap fetches the labels, opens a bottom sheet, and ends in selectLabels. Every event may have
 * several listeners, which fire in the order they were added and cannot be removed.
 */
package com.torlanex.workimpl.ui.findwork.fragment.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlanex.workimpl.bean.sortfilter.SortFilterBean
import com.torlanex.workimpl.net.FindWorkApi
import com.torlanex.workimpl.ui.labelfilter.WorkLabelsBean
import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.basic.network.ApiManager
import com.jz.basic.tools.permissionx.XPermissionUtils
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.city.CitySelectorDialog
import com.jz.common.city.ICitySelectorListener
import com.jz.common.city.bean.CityDataBean
import com.jz.common.utils.CommonLocationInfo
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.scaffold.dp
import com.jz.scaffold.getActivity
import com.jz.scaffold.tagflow.TagFlowLayout
import com.jz.workimpl.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The filter bar over a job list: the city (or, sorted by nearby, the place near the user), the
 * sort order (synthesis, newest, nearby) and the label filter. A choice made on the bar goes to
 * its listeners; the show/set calls from the page only notify when asked to.
 */
class WorkHomeFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Its text is rewritten by showPlace each time the sort or place changes.
     */
    private val tvCity = item("全国")
    /**
     * Fixed order of synthesis, newest, nearby; index i in sorts matches index i in tvSorts.
     */
    private val sorts = SortFilterRepo().let { listOf(it.getSynthesisFilterData(), it.getNewestFilterData(), it.getNearbyFilterData()) }
    private val tvSorts = sorts.map { item(it.name) }
    private val tvLabel = item("筛选")

    private var cities: List<CityDataBean> = emptyList()
    private var nearbyCity: RxBusAddressBean? = null
    /**
     * Starts at the first sort, synthesis.
     */
    private var sort: SortFilterBean = sorts[0]
    /**
     * Each group keeps only its picked labels; this seeds the picks shown when the sheet opens.
     */
    private var labels: List<WorkLabelsBean> = emptyList()

    /** "筛选", or "筛选·n" with n labels picked. */
    var selectedLabelName = "筛选"
        private set

    /**
     * Every list below is fired in the order listeners were added, and nothing is ever removed
     * from it.
     */
    private val cityListeners = ArrayList<(String?, List<CityDataBean>) -> Unit>()
    private val nearbyCityListeners = ArrayList<(RxBusAddressBean) -> Unit>()
    private val synthesisListeners = ArrayList<(SortFilterBean?, String?, List<CityDataBean>) -> Unit>()
    private val newestListeners = ArrayList<(SortFilterBean?, String?, List<CityDataBean>) -> Unit>()
    private val nearbyListeners = ArrayList<(SortFilterBean?, RxBusAddressBean) -> Unit>()
    private val labelListeners = ArrayList<(String?, List<WorkLabelsBean>) -> Unit>()

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_bg_white))
        // The weights 1.4, 1, 1, 1 and 1.2 share the width. For example, the place item takes 1.4
        // of 5.6, which is a quarter.
        addView(tvCity, LayoutParams(0, 44.dp, 1.4f))
        tvSorts.forEach { addView(it, LayoutParams(0, 44.dp, 1f)) }
        addView(tvLabel, LayoutParams(0, 44.dp, 1.2f))
        tvCity.setOnClickListener { pickCity() }
        tvSorts.forEachIndexed { index, view -> view.setOnClickListener { onSortClick(sorts[index]) } }
        tvLabel.setOnClickListener { pickLabels() }
        // Highlights the default sort and sets the place text before the page calls anything.
        setSelectedSortFilterData(sort)
    }

    private fun item(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 14f
        maxLines = 1
        setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_2))
    }

    /**
     * Joins the codes with commas, for example codes 110000 and 310000 give "110000,310000". No
     * cities gives null.
     */
    fun getSelectedCityCode(): String? = cities.joinToString(",") { it.code }.ifEmpty { null }

    /**
     * No cities gives the nationwide default text.
     */
    fun getSelectedCityName(): String = cities.joinToString("、") { it.name }.ifEmpty { "全国" }

    /**
     * Reads only the first city. A coordinate of 0.0 is treated as missing and gives null.
     */
    fun getSelectCityLongitude(): String? = cities.firstOrNull()?.lng?.takeIf { it != 0.0 }?.toString()

    fun getSelectCityLatitude(): String? = cities.firstOrNull()?.lat?.takeIf { it != 0.0 }?.toString()

    fun setSelectedSortFilterData(sortFilterBean: SortFilterBean?) {
        // Null falls back to the first sort. Items are highlighted by matching code. No listener
        // is called here.
        sort = sortFilterBean ?: sorts[0]
        tvSorts.forEachIndexed { index, view ->
            view.setTextColor(ContextCompat.getColor(context,
                if (sorts[index].code == sort.code) R.color.scaffold_primary else R.color.scaffold_fg_dark_2))
        }
        showPlace()
    }

    fun showSelectedCity(cityDataList: List<CityDataBean>?, notify: Boolean) {
        cities = cityDataList.orEmpty()
        showPlace()
        // Listeners get the joined code, which is null when the list is empty, plus the list.
        if (notify) cityListeners.forEach { it(getSelectedCityCode(), cities) }
    }

    fun showSelectedNearbyCity(nearbyCityData: RxBusAddressBean?, notify: Boolean = true) {
        nearbyCity = nearbyCityData
        showPlace()
        // A null value clears the place but notifies no one.
        if (notify && nearbyCityData != null) nearbyCityListeners.forEach { it(nearbyCityData) }
    }

    /**
     * Maps the location's detail address to the snippet, which showPlace prefers when it is shown.
     */
    fun showSelectedNearbyCity(location: CommonLocationInfo, notify: Boolean = true) =
        showSelectedNearbyCity(RxBusAddressBean(cityName = location.cityName, cityCode = location.cityCode,
            snippet = location.detailAddress, latitude = location.latitude, longitude = location.longitude), notify)

    private fun showPlace() {
        // Under the nearby sort the text falls back from snippet to city name to "附近". For
        // example, currentPlace without permission gives snippet "开启定位", so that text shows.
        tvCity.text = if (SortFilterRepo.isNearbyFilter(sort.code)) {
            nearbyCity?.snippet?.takeIf { it.isNotEmpty() } ?: nearbyCity?.cityName ?: "附近"
        } else {
            getSelectedCityName()
        }
    }

    private fun onSortClick(bean: SortFilterBean) {
        // Stores the sort first, so the highlight and place text are already current when
        // listeners run.
        setSelectedSortFilterData(bean)
        when {
            SortFilterRepo.isNewestFilter(bean.code) -> newestListeners.forEach { it(bean, getSelectedCityCode(), cities) }
            SortFilterRepo.isNearbyFilter(bean.code) -> {
                val place = currentPlace()
                // Passes false, so nearbyCityListeners stay silent and only the nearby sort
                // listeners get the place.
                showSelectedNearbyCity(place, false)
                nearbyListeners.forEach { it(bean, place) }
            }
            else -> synthesisListeners.forEach { it(bean, getSelectedCityCode(), cities) }
        }
    }

    /** Where the user is: "开启定位" without the location permission, "定位失败" without a fix. */
    private fun currentPlace(): RxBusAddressBean {
        val activity = getActivity()
        // With no activity there is no permission check, so this case is handled like a missing
        // permission.
        if (activity == null || !XPermissionUtils.getInstance().isHaveGpsPermission(activity)) {
            return RxBusAddressBean(snippet = "开启定位")
        }
        val location = CommonLocationInfoUtil.getLocationInfoFromGps()
        // An empty city code means no location fix.
        if (location.cityCode.isNullOrEmpty()) return RxBusAddressBean(snippet = "定位失败")
        return RxBusAddressBean(cityName = location.cityName, cityCode = location.cityCode, snippet = location.detailAddress,
            latitude = location.latitude, longitude = location.longitude)
    }

    private fun pickCity() {
        val activity = getActivity() ?: return
        // Unlike a sort tap, tapping the place under the nearby sort does notify
        // nearbyCityListeners.
        if (SortFilterRepo.isNearbyFilter(sort.code)) {
            showSelectedNearbyCity(currentPlace(), true)
            return
        }
        CitySelectorDialog(activity).showCitySelector(object : ICitySelectorListener {
            // The current codes preselect the dialog.
            override fun lastSelectedCityCodes() = cities.map { it.code }.toMutableList()

            override fun selectedCityDataList(cityDataList: MutableList<CityDataBean>) = showSelectedCity(cityDataList, true)
        })
    }

    private fun pickLabels() {
        val activity = getActivity() ?: return
        // Labels are fetched again on every tap, with no cache. Both a failed response and an
        // error show the same toast.
        ApiManager.getAnnotationApiService(FindWorkApi::class.java).getJobLabels()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success()) showLabelSheet(activity, it.data.orEmpty())
                else Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show()
            }, { Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show() })
    }

    private fun showLabelSheet(activity: Activity, groups: List<WorkLabelsBean>) {
        // Picks are stored as group-id and label-id pairs, so one label id used in two groups
        // stays two distinct picks.
        val picked = labels.flatMap { group -> group.list.map { group.id to it.id } }.toMutableSet()
        val content = LinearLayout(activity).apply {
            orientation = VERTICAL
            setPadding(16.dp, 16.dp, 16.dp, 16.dp)
        }
        groups.forEach { group ->
            content.addView(TextView(activity).apply { text = group.name; textSize = 15f })
            val tags = TagFlowLayout(activity)
            group.list.forEach { label ->
                tags.addItem(item(label.name.orEmpty()).apply {
                    setPadding(12.dp, 6.dp, 12.dp, 6.dp)
                    background = ContextCompat.getDrawable(activity, R.drawable.scaffold_bgs_tag_primary)
                    isSelected = (group.id to label.id) in picked
                    setOnClickListener {
                        isSelected = !isSelected
                        // Only the local set changes; the bar is updated only when the confirm
                        // button is tapped.
                        if (isSelected) picked.add(group.id to label.id) else picked.remove(group.id to label.id)
                    }
                })
            }
            content.addView(tags, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 8.dp; bottomMargin = 16.dp })
        }
        val dialog = BottomSheetDialog(activity)
        content.addView(TextView(activity).apply {
            text = "确定"
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(activity, R.color.scaffold_bg_white))
            background = ContextCompat.getDrawable(activity, R.drawable.scaffold_bg_button_filled)
            setOnClickListener {
                dialog.dismiss()
                // Keeps group order and copies each group with only its picked labels, then drops
                // empty groups. For example, group A with labels 1, 2 and 3 where only 2 is picked
                // becomes A holding 2.
                selectLabels(groups.map { group -> group.copy(list = group.list.filter { (group.id to it.id) in picked }) }
                    .filter { it.list.isNotEmpty() })
            }
        }, LayoutParams(LayoutParams.MATCH_PARENT, 44.dp))
        dialog.setContentView(content)
        dialog.show()
    }

    /** The picked labels (groups holding only the picked ones) go to the label listeners. */
    fun selectLabels(picked: List<WorkLabelsBean>) {
        labels = picked
        val count = picked.sumOf { it.list.size }
        // Counts labels across all groups. For example, 2 picks in one group and 1 in another give
        // "筛选·3".
        selectedLabelName = if (count == 0) "筛选" else "筛选·$count"
        tvLabel.text = selectedLabelName
        // Joins only label ids, without group ids; no picks gives null.
        val code = picked.flatMap { it.list }.joinToString(",") { it.id.toString() }.ifEmpty { null }
        // Unlike the show methods, this always notifies.
        labelListeners.forEach { it(code, picked) }
    }

    fun addOnCityCodeSelectedCallListener(listener: (String?, List<CityDataBean>) -> Unit) = cityListeners.add(listener)

    fun addOnNearbyCitySelectedListener(listener: (RxBusAddressBean) -> Unit) = nearbyCityListeners.add(listener)

    fun addOnClickSynthesisListener(listener: (SortFilterBean?, String?, List<CityDataBean>) -> Unit) = synthesisListeners.add(listener)

    fun addOnClickNewestListener(listener: (SortFilterBean?, String?, List<CityDataBean>) -> Unit) = newestListeners.add(listener)

    fun addOnClickNearbyListener(listener: (SortFilterBean?, RxBusAddressBean) -> Unit) = nearbyListeners.add(listener)

    fun addOnLabelSelectedListener(listener: (String?, List<WorkLabelsBean>) -> Unit) = labelListeners.add(listener)
}
