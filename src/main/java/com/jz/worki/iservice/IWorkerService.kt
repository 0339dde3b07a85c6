package com.jz.worki.iservice

import android.content.Context
import com.jz.scaffold.keel.service.IService
import com.jz.worki.i.bean.IResume
import io.reactivex.Observable

/**
 * 找工作-职人工作服务
 *
 */
interface IWorkerService : IService {

    /**
     * 查询我的简历
     */
    fun queryMyResume(): Observable<IResume>

    /**
     * 弹出补贴、包餐干预弹窗
     */
    fun showSaveMoneyPackageDialog(context: Context, type: Int?, page: String)

    /**
     * 弹出查看补贴优惠券弹窗
     */
    fun showSaveMoneyPackageCouponDialog(context: Context, totalOfferAmount: Float, page: String)

}
