/*
 * User-info operations covering greetings, category and industry names, resume completeness, VIP
 * status and guide messages. Eight of the ten calls return RxJava Observables that the caller
 * subscribes to; openStickWorkerPage and putCompanyGuideMessageValue return nothing.
 */
package com.jz.worki.iservice

import com.jz.scaffold.keel.service.IService
import io.reactivex.Observable

/**
 * 用户信息仓库
 */
interface IUserInfoRepositoryService : IService {

    fun updateDefaultMessageGreeting(id: Long, categoryId: String): Observable<Boolean>

    fun updateMessageGreetingSwitch(isOpen: Boolean): Observable<Boolean>

    /**
     * useCache true 从缓存中返回，不请求接口
     */
    fun getMessageGreetingSwitch(useCache: Boolean): Observable<Boolean>

    /**
     * Accepts a null categoryId, while getIndustryNames takes a non-null list of ids.
     */
    fun getCategoryName(categoryId: Long?): Observable<String>

    fun getIndustryNames(categories: List<Long>): Observable<List<String>>

    fun refreshResumePerfectness(): Observable<Int>

    fun openStickWorkerPage()

    fun getIndustryImages(): Observable<Boolean>

    fun refreshVipStatus(): Observable<Boolean>

    fun putCompanyGuideMessageValue(companyMessageValue: String)
}
