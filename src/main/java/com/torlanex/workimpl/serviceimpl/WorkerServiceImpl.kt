/*
 * Builds the current user's resume by fetching their info and last job, unpacking the business
 * payload, mapping the user's work-type codes through a lazily created WorkTypeService, and
 * wrapping the result in ResumeImpl. The two dialog methods forward their arguments unchanged to
 * MarketingDialogTools.
 */
package com.torlanex.workimpl.serviceimpl

import android.content.Context
import com.torlanex.workimpl.bean.bean.ResumeImpl
import com.torlanex.workimpl.repo.WorkRelatedRepository
import com.torlanex.workimpl.repo.WorkTypeService
import com.torlanex.workimpl.util.MarketingDialogTools
import com.jz.common.AppGlobal
import com.jz.scaffold.keel.transformer.BusinessParamUnpackTransformer
import com.jz.worki.i.bean.IResume
import com.jz.worki.iservice.IWorkerService
import io.reactivex.Observable

class WorkerServiceImpl : IWorkerService {

    /**
     * Created on first use from the global application context, so the service does not need the
     * context passed to init.
     */
    private val _workTypeService by lazy { WorkTypeService(AppGlobal.instance.application) }

    override fun init(context: Context) {
    }

    override fun queryMyResume(): Observable<IResume> {
        return WorkRelatedRepository.getMyInfoAndLastJobInfo()
            .compose(BusinessParamUnpackTransformer())
            .map {
                val codes = it.userInfo?.work_types?.map { x -> x.code }
                // If the user info or its work types are null, the resume gets an empty list; a
                // null result from queryWorkType also becomes an empty list.
                val list = codes?.let { x ->
                    _workTypeService.queryWorkType(x)?.toList()
                } ?: emptyList()

                ResumeImpl(list)
            }
    }

    override fun showSaveMoneyPackageDialog(context: Context, index: Int?, page: String) {
        MarketingDialogTools.showSaveMoneyPackageDialog(context, index, page)
    }

    override fun showSaveMoneyPackageCouponDialog(context: Context, amount: Float, page: String) {
        MarketingDialogTools.showSaveMoneyPackageCouponDialog(context, amount, page)
    }

}
