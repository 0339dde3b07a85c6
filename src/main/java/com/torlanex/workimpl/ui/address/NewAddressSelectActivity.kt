/*
 * Lets the user go down from the national list through a province and a city to a district (or the
 * whole city), with an optional street typed above the list. The result comes back as an
 * RxBusAddressBean. _path holds the levels chosen so far. show() lists the children of its last
 * entry, and choose() either goes one level deeper or finishes the page. If the repository has no
 * city data yet, it is loaded first, and the list is shown once loading ends, whether it succeeds
 * or fails.
 */
package com.torlanex.workimpl.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.city.bean.CityDataBean
import com.jz.common.city.repo.CityDataRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The address page (route /map/new_address_select_activity): a province, a city, a district and
 * the street, answered as "city_data" (RxBusAddressBean). With "arg_show_all_district" the city
 * itself can be chosen ("全市"). "bean_object" is the address shown at first.
 */
class NewAddressSelectActivity : AppCompatActivity() {

    private lateinit var _detail: EditText
    private lateinit var _list: ListView
    private val _path = mutableListOf<CityDataBean>()
    private var _items: List<CityDataBean> = emptyList()
    private var _loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "选择工作地点"
        // The preset address only fills the street field; _path starts empty, so the list always
        // opens at the national level.
        val initial = intent.getSerializableExtra("bean_object") as? RxBusAddressBean
        _detail = EditText(this).apply {
            hint = "详细地址（选填）"
            // a snippet that only names the place (no street was given) is no street
            setText(initial?.snippet?.takeIf { it != placeName(initial.cityName, initial.adName) })
        }
        _list = ListView(this)
        // _items is read by position, so it must stay in step with the adapter's names; show()
        // sets both together.
        _list.setOnItemClickListener { _, _, position, _ -> choose(_items[position]) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(_detail)
            addView(_list)
        })
        if (CityDataRepo.getCityList().isEmpty()) {
            _loading = CityDataRepo.getAllCityData().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show() }, { show() })
        } else {
            show()
        }
    }

    override fun onDestroy() {
        // Disposing the load keeps its callback from touching views after the page is gone.
        _loading?.dispose()
        super.onDestroy()
    }

    private fun show() {
        // With an empty path the national code's children (provinces) are listed, with one entry
        // that province's cities, and with two the city's districts.
        val parent = _path.lastOrNull()?.code ?: CityDataRepo.NATIONAL_CODE
        val children = CityDataRepo.children(parent)
        // At district level, and only with the flag, a copy of the city renamed "全市" goes first.
        // It keeps the city's code, which is how choose() recognises it.
        _items = if (_path.size == 2 && intent.getBooleanExtra("arg_show_all_district", false)) {
            listOf(_path[1].copy(name = "全市")) + children
        } else {
            children
        }
        _list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, _items.map { it.name })
    }

    private fun choose(area: CityDataBean) {
        val isWholeCity = _path.size == 2 && area.code == _path[1].code
        // The page goes deeper only for the first two levels, and only when the area has children.
        // An area without children is taken as the final pick at once.
        if (_path.size < 2 && CityDataRepo.children(area.code).isNotEmpty()) {
            _path.add(area)
            show()
            return
        }
        val province = _path.getOrNull(0)
        // With one path entry the tapped area is the city. With an empty path a childless
        // top-level area becomes the city and the province is null.
        val city = if (_path.size == 2) _path[1] else area
        val district = if (_path.size == 2 && !isWholeCity) area else null
        // The returned code and coordinates are the district's when one was picked, otherwise the
        // city's.
        val place = district ?: city
        val street = _detail.text.toString().trim()
        // An empty street is replaced by the place name: city "A" and district "B" give "AB". This
        // is the same value the street field ignores when the page opens again.
        val address = RxBusAddressBean(
            province?.name, province?.code, city.name, city.code, district?.name, place.code,
            street.ifEmpty { placeName(city.name, district?.name) }, place.lat, place.lng,
        )
        setResult(Activity.RESULT_OK, Intent().putExtra("city_data", address))
        finish()
    }

    /** The place's name without a street: the city and the district. */
    private fun placeName(city: String?, district: String?) = listOfNotNull(city, district).joinToString("")
}
