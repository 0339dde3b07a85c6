/*
 * Each supported call runs on the io scheduler and is observed on the main thread. A failed answer
 * or a network error becomes an empty Observable, so a subscriber sees either one value or a bare
 * completion and no onError. The two name lookups share companyNames, which sends only the side it
 * is asked for. Every other interface member throws UnsupportedOperationException as soon as it is
 * called, before any Observable exists.
 */
package com.torlanex.userimpl.service

import android.content.Context
import com.jz.basic.network.ApiManager
import com.jz.worki.iservice.IUserInfoRepositoryService
import com.torlanex.userimpl.bean.CompanyNamesBean
import com.torlanex.userimpl.net.ApiOfUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * What the server keeps of the user's world, answered on the main thread and nothing when it can't be had:
 * the names of a company's industries and category, the user's VIP status. The greeting, resume and
 * company-guide members have no caller in this app.
 */
class UserInfoRepositoryServiceImpl : IUserInfoRepositoryService {

    /**
     * A getter, so each call fetches the service from ApiManager again.
     */
    private val api get() = ApiManager.getAnnotationApiService(ApiOfUser::class.java)

    override fun init(context: Context?) {
    }

    override fun getIndustryNames(categories: List<Long>): Observable<List<String>> =
        companyNames(categories.joinToString(","), null).map { it.industries.orEmpty() }

    /**
     * A null industries argument leaves that parameter out, so only the category is asked for; a
     * null categoryId leaves out both.
     */
    override fun getCategoryName(categoryId: Long?): Observable<String> = companyNames(null, categoryId).map { it.category.orEmpty() }

    /**
     * A successful answer with null data emits false, not nothing; an unsuccessful answer or an
     * error completes empty.
     */
    override fun refreshVipStatus(): Observable<Boolean> = api.queryUserInfoExtra().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).filter { it.success() }.map { it.data?.isVip() == true }
        .onErrorResumeNext(Observable.empty())

    /**
     * The filter drops unsuccessful answers and null data, so the !! in map cannot fail.
     */
    private fun companyNames(industries: String?, category: Long?): Observable<CompanyNamesBean> =
        api.getCompanyNames(industries, category).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter { it.success() && it.data != null }.map { it.data!! }.onErrorResumeNext(Observable.empty())

    /**
     * Throws at the call itself, so the caller gets an exception instead of an Observable.
     */
    override fun updateDefaultMessageGreeting(id: Long, categoryId: String): Observable<Boolean> = throw UnsupportedOperationException()

    override fun updateMessageGreetingSwitch(isOpen: Boolean): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getMessageGreetingSwitch(useCache: Boolean): Observable<Boolean> = throw UnsupportedOperationException()

    override fun refreshResumePerfectness(): Observable<Int> = throw UnsupportedOperationException()

    override fun openStickWorkerPage() = throw UnsupportedOperationException()

    override fun getIndustryImages(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun putCompanyGuideMessageValue(companyMessageValue: String) = throw UnsupportedOperationException()
}
