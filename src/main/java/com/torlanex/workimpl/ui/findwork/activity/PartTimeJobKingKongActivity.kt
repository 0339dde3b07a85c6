/*
 * Builds a nav bar above a fragment container and, on first creation only, adds a
 * PartTimeJobChildFragment for the work type given by id and name. The cities from the intent
 * reach the fragment through a lifecycle callback: any fragment implementing
 * IFindWorkChildExternal is handed them when its view is created. The callback is registered
 * before the fragment is added, so it sees the new fragment. startActivity() is the entry point
 * that fills the intent from a KingKongConfigBean.
 */
package com.torlanex.workimpl.ui.findwork.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.worklist.KingKongConfigBean
import com.torlanex.workimpl.ui.findwork.fragment.IFindWorkChildExternal
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobChildFragment
import com.jz.common.city.bean.CityDataBean
import com.jz.scaffold.navbar.NavbarView

/** The part-time jobs of one king-kong entry's work type, in the given cities. */
class PartTimeJobKingKongActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val cities = intent.getSerializableExtra(EXTRA_CITIES) as? ArrayList<CityDataBean>
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(NavbarView(this).apply {
            setNavbarTitleText(intent.getStringExtra(EXTRA_NAME))
            setOnNavbarLeftClickListener { finish() }
        })
        // The container needs an id so the transaction can target it and the fragment manager can
        // restore into it.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // After recreation the fragment manager restores the fragment itself, so nothing is added.
        // The callback is not registered either, so a restored fragment is not handed the cities
        // again.
        if (savedInstanceState != null) return
        // false limits the callback to this manager's direct fragments, not nested ones. It fires
        // for each of their views that is created, not only the first.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (cities != null) (f as? IFindWorkChildExternal)?.onSelectedCityData(cities)
            }
        }, false)
        // A missing id is read as 0, the same default startActivity writes for a null bean id.
        val workType = WorkTypeDto(id = intent.getLongExtra(EXTRA_ID, 0), name = intent.getStringExtra(EXTRA_NAME))
        supportFragmentManager.beginTransaction().add(container.id, PartTimeJobChildFragment.newInstance(0, workType)).commit()
    }

    companion object {
        private const val EXTRA_ID = "work_type_id"
        private const val EXTRA_NAME = "work_type_name"
        private const val EXTRA_CITIES = "cities"

        fun startActivity(activity: Activity?, cities: ArrayList<CityDataBean>?, bean: KingKongConfigBean) {
            // Without an activity nothing is started.
            activity ?: return
            activity.startActivity(Intent(activity, PartTimeJobKingKongActivity::class.java)
                .putExtra(EXTRA_ID, bean.id ?: 0L)
                .putExtra(EXTRA_NAME, bean.name)
                .putExtra(EXTRA_CITIES, cities))
        }
    }
}
