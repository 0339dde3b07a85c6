/*
 * Shows a bottom sheet of up to three side-by-side lists for provinces, cities and districts,
 * filled from CityDataRepo. Tapping a row either fills the next list or finishes with the chosen
 * levels, and closing without a choice reports a cancel. When the repo has no cities yet, the
 * sheet is shown first and filled once loading ends.
 */
package com.jz.common.city

import android.app.Activity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jz.common.city.bean.CityDataBean
import com.jz.common.city.repo.CityDataRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Picks a province, then a city, then (at level 3) a district, in side-by-side lists.
 */
class CitySelectorDialog(private val activity: Activity) {

    /** The picked place; district fields are empty when a whole city was picked. */
    data class SelectedCity(
        val provinceId: String?, val provinceName: String?, val cityId: String?, val cityName: String?,
        val districtId: String?, val districtName: String?, val lat: Double, val lng: Double,
    )

    /**
     * An anonymous implementation, so every setting comes from the interface's defaults until
     * configCitySelectorParams replaces it.
     */
    private var config: ICitySelectorConfig = object : ICitySelectorConfig {}
    private var provinceCode: String? = null
    private var onCancel: (() -> Unit)? = null
    private var dialog: BottomSheetDialog? = null
    private var loading: Disposable? = null
    private val lists = List(3) { ListView(activity) }

    fun configCitySelectorParams(config: ICitySelectorConfig) {
        this.config = config
    }

    /** Opens with this province's cities shown. */
    fun configProvinceCode(code: String?) {
        provinceCode = code
    }

    fun setCancelCallBackEvent(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }

    fun showCitySelector(listener: ICitySelectorListener) = showCitySelector { selected, cancel ->
        if (cancel != true && selected != null) {
            // The deepest picked level wins: a whole-city pick has no district, so the city's code
            // and name are used.
            val code = selected.districtId ?: selected.cityId ?: selected.provinceId
            val name = selected.districtName ?: selected.cityName ?: selected.provinceName
            // If the repo returns null for that code, a single CityDataBean is built from the
            // picked values instead.
            listener.selectedCityDataList(CityDataRepo.getCityDataList(listOf(code))?.toMutableList()
                ?: mutableListOf(CityDataBean(selected.provinceId ?: "", code ?: "", name ?: "")))
        }
    }

    /** The callback gets the picked place, or cancel = true when the dialog was closed without one. */
    fun showCitySelector(callback: (SelectedCity?, Boolean?) -> Unit) {
        var picked = false
        val root = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
        // listLevel is clamped to 1..3, so 5 shows three lists. Each reused list is detached from
        // the previous sheet's root first, because a view that already has a parent cannot be
        // added again.
        lists.take(config.listLevel().coerceIn(1, 3)).forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            // Zero width with weight 1 splits the row equally, and each list is half the screen
            // height.
            root.addView(it, LinearLayout.LayoutParams(0, activity.resources.displayMetrics.heightPixels / 2, 1f))
        }
        fun finish(province: CityDataBean?, city: CityDataBean?, district: CityDataBean?) {
            // picked is set before dismiss so that the dismiss listener does not also report a
            // cancel.
            picked = true
            val place = district ?: city ?: province
            callback(SelectedCity(province?.code, province?.name, city?.code, city?.name, district?.code, district?.name,
                place?.lat ?: 0.0, place?.lng ?: 0.0), false)
            dismiss()
        }
        fun fill(level: Int, parent: CityDataBean?, province: CityDataBean?, city: CityDataBean?) {
            val items = CityDataRepo.children(parent?.code ?: CityDataRepo.NATIONAL_CODE)
                .filter { it.name !in config.disableSelectionCitys() }
            val all = when (level) {
                0 -> config.showAllProvinceItem()
                1 -> config.showAllCityItem()
                else -> config.showAllDistrictItem()
            }
            // A leading row copies the parent with a prefixed name and stands for the parent as a
            // whole. It is added only when a parent exists, so the province list, filled with
            // parent null, never gets one.
            val rows = (if (all && parent != null) listOf(parent.copy(name = "全${parent.name}")) else emptyList()) + items
            lists[level].adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, rows.map { it.name })
            lists[level].setOnItemClickListener { _, _, position, _ ->
                val row = rows[position]
                val whole = all && parent != null && position == 0
                when {
                    level == 0 && !whole && config.listLevel() > 1 -> fill(1, row, row, null)
                    level == 0 -> finish(row, null, null)
                    level == 1 && !whole && config.listLevel() > 2 -> fill(2, row, province, row)
                    // Choosing the whole-province row at level 1 finishes with city null, so lat
                    // and lng come from the province.
                    level == 1 -> finish(province, if (whole) null else row, null)
                    else -> finish(province, city, if (whole) null else row)
                }
            }
        }
        fun show() {
            fill(0, null, null, null)
            // A province matching configProvinceCode has its cities shown at once, as if it had
            // been tapped.
            CityDataRepo.getCityList().firstOrNull { it.code == provinceCode }?.let { fill(1, it, it, null) }
        }
        dialog = BottomSheetDialog(activity).apply {
            setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            setOnDismissListener {
                loading?.dispose()
                // Any close without a pick, including one after a failed load, disposes the
                // pending load, calls onCancel, and then calls the callback with cancel = true.
                if (!picked) {
                    onCancel?.invoke()
                    callback(null, true)
                }
            }
            this.show()
        }
        if (CityDataRepo.getCityList().isEmpty()) {
            // The result is observed on the main thread because show sets list adapters. An error
            // dismisses the sheet, which reports a cancel.
            loading = CityDataRepo.getAllCityData().observeOn(AndroidSchedulers.mainThread()).subscribe({ show() }, { dismiss() })
        } else {
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
