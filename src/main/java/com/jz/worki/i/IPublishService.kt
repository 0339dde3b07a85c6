package com.jz.worki.i

import android.content.Context
import com.jz.scaffold.keel.service.IService
import com.jz.worki.i.bean.IWorkType
import kotlinx.coroutines.CoroutineScope

/**
 * 发布相关的服务
 *
 */
interface IPublishService: IService {

    /**
     * 弹出发布流程引导提示
     *
     * @param context 上下文
     * @param scope 协程作用域
     * @param workTypes 工种
     * @param page 发布流程引导提示的弹窗位置
     */
    fun showPublishGuideDialog(context: Context, scope: CoroutineScope, workTypes: List<IWorkType>?, page: String?)
}
