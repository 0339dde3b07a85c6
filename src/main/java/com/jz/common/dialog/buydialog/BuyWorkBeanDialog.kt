package com.jz.common.dialog.buydialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jz.common.R
import com.jz.common.databinding.CommonDialogBuyWorkBeanBinding
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.utils.WebLauncher
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Offers bean packages when the user lacks beans: pick a package and a pay way; "buy" goes on to
 * the recharge page, where the order is paid.
 */
class BuyWorkBeanDialog(context: Context) : BottomSheetDialog(context) {
    private val binding = CommonDialogBuyWorkBeanBinding.inflate(layoutInflater)
    private var packages: List<BeanPackageBean> = emptyList()
    private var selected = 0
    private var payWay = PAY_WECHAT
    private var loading: Disposable? = null

    init {
        setContentView(binding.root)
        binding.rvBuyWorkBean.layoutManager = LinearLayoutManager(context)
        binding.rvBuyWorkBean.adapter = PackageAdapter()
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.layoutWxPay.setOnClickListener { selectPayWay(PAY_WECHAT) }
        binding.layoutAliPay.setOnClickListener { selectPayWay(PAY_ALI) }
        binding.tvValueAddedServicesAgreement.setOnClickListener {
            H5Helper.openH5Page(context, H5ParamsBean("${CommonH5NavigationUtil.H5_HOST}protocol/valueAddedServices"))
        }
        setOnDismissListener { loading?.dispose() }
        selectPayWay(PAY_WECHAT)
    }

    fun show(manager: BuyWorkBeanManager) {
        binding.txtProTitle.text = manager.title ?: "开工豆余额不足"
        binding.txtConsume.text = "本次需消耗 ${manager.consumeNum} 个开工豆"
        binding.txtRemain.text = "当前剩余 ${manager.haveNum} 个开工豆"
        binding.txtBuy.setOnClickListener {
            val item = packages.getOrNull(selected) ?: return@setOnClickListener
            AppMarKEventUtil.initialize().clickButton(manager.page, binding.txtBuy.text.toString(), 1, "popup")
            WebLauncher.launchRechargeBean(context, manager.type, manager.page, null, manager.consumeNum - manager.haveNum, item.id, payWay)
            dismiss()
        }
        loading = CommonRepository.getBeanPackages(manager.type, manager.repurchaseDiscountToken)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                packages = if (it.success()) it.data.orEmpty() else emptyList()
                selected = 0
                binding.rvBuyWorkBean.adapter?.notifyDataSetChanged()
                showSelected()
            }, {
                showSelected()
                Toast.makeText(context, "开工豆套餐加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
            })
        show()
        AppMarKEventUtil.initialize().showModal(manager.page, "开工豆充值弹窗", "popup")
    }

    private fun selectPayWay(way: Int) {
        payWay = way
        binding.imgWx.isSelected = way == PAY_WECHAT
        binding.imgAli.isSelected = way == PAY_ALI
    }

    private fun showSelected() {
        val item = packages.getOrNull(selected)
        binding.txtMoney.text = item?.let { "¥${it.price}" } ?: ""
        binding.txtSelectBuy.text = item?.let { "${it.beans}个开工豆" } ?: ""
        binding.txtBuy.isEnabled = item != null
    }

    private inner class PackageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                gravity = Gravity.CENTER
                minHeight = (48 * resources.displayMetrics.density).toInt()
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = packages[position]
            (holder.itemView as TextView).apply {
                text = "${item.beans}个开工豆  ¥${item.price}"
                setTextColor(ContextCompat.getColor(context, if (position == selected) R.color.scaffold_primary else R.color.scaffold_fg_dark_1))
                setOnClickListener {
                    selected = holder.bindingAdapterPosition
                    notifyDataSetChanged()
                    showSelected()
                }
            }
        }

        override fun getItemCount() = packages.size
    }

    companion object {
        const val PAY_WECHAT = 1
        const val PAY_ALI = 2
    }
}

/** A package of beans for sale; price in yuan. */
data class BeanPackageBean(val id: Long = 0, val beans: Int = 0, val price: String = "")
