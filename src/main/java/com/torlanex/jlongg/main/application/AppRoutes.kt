/*
 * Fills ARouter's route tables by hand. Page routes go into groups, and each service gets a
 * provider route plus an index entry from its interface name to that route. register must run
 * before ARouter.init and ends by registering providers. routeFrom runs after init to point
 * ARouter at the current Application. The providers list is read twice, once by the provider route
 * group and once by the Providers index, so the two stay in step.
 */
package com.torlanex.jlongg.main.application

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.jz.ad.service.WebViewAdService
import com.jz.bookkeepingi.iservice.IBookKeepingService
import com.jz.bookkeepingimpl.service.BookKeepingNavigationServiceImpl
import com.jz.bookkeepingimpl.service.BookKeepingServiceImpl
import com.jz.common.compat.service.IBookKeepingNavigationService
import com.jz.common.compat.service.IGuidePerfectResume
import com.jz.common.compat.service.ILoginService
import com.jz.common.compat.service.IMarKatService
import com.jz.common.compat.service.IUserService
import com.jz.common.compat.service.IWorkDetailService
import com.jz.common.compat.service.LoginNavigationService
import com.jz.common.compat.service.LoginNavigationServiceImpl
import com.jz.common.compat.service.MarKatService
import com.jz.common.compat.service.TokenManagerService
import com.jz.common.compat.service.UserService
import com.jz.common.interfaci.token.ITokenManager
import com.jz.worki.i.IPublishService
import com.jz.common.utils.LoginARouterNavigationUtils.LOGIN_PATH
import com.jz.common.webview.nativefunc.ad.IWebViewAdService
import com.jz.worki.iservice.IWorkComponentService
import com.jz.worki.iservice.IUserInfoRepositoryService
import com.jz.worki.iservice.IWorkerService
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.workimpl.serviceimpl.PublishService
import com.torlanex.jlongg.mvvm.job.ui.activity.my.RecruitBrowseRecordActivity
import com.torlanex.jlongg.new_base_ui.activity.ContactRecordActivity
import com.torlanex.jlongg.new_base_ui.activity.ContactRecordMoreJobActivity
import com.torlanex.userimpl.repo.MineRepository
import com.torlanex.userimpl.service.GuidePerfectResumeImpl
import com.torlanex.userimpl.service.LoginServiceImpl
import com.torlanex.userimpl.service.UserInfoRepositoryServiceImpl
import com.torlanex.userimpl.ui.activity.ShieldFilterSettingActivity
import com.torlanex.userimpl.ui.login.LoginActivity
import com.torlanex.userimpl.ui.activity.UserSetActivity
import com.torlanex.jlongg.main.msg.TraceUserSelectorActivity
import com.torlanex.messagei.i.IMessageInAppService
import com.torlanex.messageimpl.service.MessageInAppServiceImpl
import com.torlanex.messageimpl.ui.activity.MessageBlacklistActivity
import com.torlanex.messageimpl.ui.activity.MessageManagerActivity
import com.torlanex.workimpl.ui.activity.PostJobActivity
import com.torlanex.workimpl.ui.address.NewAddressSelectActivity
import com.torlanex.workimpl.ui.myrecruit.MyRecruitActivity
import com.torlanex.workimpl.serviceimpl.WorkComponentServiceImpl
import com.torlanex.workimpl.serviceimpl.WorkerServiceImpl
import com.torlanex.workimpl.serviceimpl.WorkDetailServiceImpl
import com.torlanex.workimpl.ui.workdetail.WorkDetailActivity
import com.torlanex.workimpl.ui.possibleworker.PossibleWorkerActivity

/**
 * ARouter's route table. Its build plugin, which would write it, has no part in this build, so the
 * app registers each route here before ARouter.init (which looks its own services up at once).
 */
object AppRoutes {

    /**
     * Services found by `ARouter.getInstance().navigation(X::class.java)` and
     * `ServiceHelper.getServiceProvider(X::class.java)`: one line per provider,
     * `IXxxService::class.java to XxxServiceImpl::class.java`.
     */
    private val providers: List<Pair<Class<*>, Class<out IProvider>>> = listOf(
        ITokenManager::class.java to TokenManagerService::class.java,
        IUserService::class.java to UserService::class.java,
        IMarKatService::class.java to MarKatService::class.java,
        LoginNavigationService::class.java to LoginNavigationServiceImpl::class.java,
        IWebViewAdService::class.java to WebViewAdService::class.java,
        ILoginService::class.java to LoginServiceImpl::class.java,
        IMessageInAppService::class.java to MessageInAppServiceImpl::class.java,
        IBookKeepingNavigationService::class.java to BookKeepingNavigationServiceImpl::class.java,
        IBookKeepingService::class.java to BookKeepingServiceImpl::class.java,
        IWorkComponentService::class.java to WorkComponentServiceImpl::class.java,
        IWorkerService::class.java to WorkerServiceImpl::class.java,
        IWorkDetailService::class.java to WorkDetailServiceImpl::class.java,
        IGuidePerfectResume::class.java to GuidePerfectResumeImpl::class.java,
        IPublishService::class.java to PublishService::class.java,
        IUserInfoRepositoryService::class.java to UserInfoRepositoryServiceImpl::class.java,
    )

    /**
     * Routes are keyed by full path. The group name given to each call matches the first segment
     * of the literal paths inside it.
     */
    @JvmStatic
    fun register() {
        // ARouter's own group is loaded first because ARouter.init resolves its built-in services
        // through it.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // The LOGIN_PATH and MineRepository link constants are filed under "app", but activity()
        // still takes each meta's group from the path's own first segment.
        LogisticsCenter.addRouteGroupDynamic("app") { routes ->
            routes["/app/main/page"] = activity(MainActivity::class.java, "/app/main/page")
            // The key and the meta path come from the same constant, so they cannot drift apart.
            routes[LOGIN_PATH] = activity(LoginActivity::class.java, LOGIN_PATH)
            routes[MineRepository.LINK_SETTING] = activity(UserSetActivity::class.java, MineRepository.LINK_SETTING)
            routes[MineRepository.LINK_SHIELD_FILTER_SETTING] = activity(ShieldFilterSettingActivity::class.java, MineRepository.LINK_SHIELD_FILTER_SETTING)
        }
        // These literal paths begin with /message_impl/, so activity() gives their metas the group
        // "message_impl".
        LogisticsCenter.addRouteGroupDynamic("message_impl") { routes ->
            routes["/message_impl/ui/system/message_manager"] = activity(MessageManagerActivity::class.java, "/message_impl/ui/system/message_manager")
            routes["/message_impl/ui/message_blacklist"] = activity(MessageBlacklistActivity::class.java, "/message_impl/ui/message_blacklist")
        }
        // The post-a-job path is written out twice, once as the key and once as the meta path. An
        // edit to one must be copied to the other.
        LogisticsCenter.addRouteGroupDynamic("work_impl") { routes ->
            routes["/work_impl/ui/publish_recruit/publish_recruitment_activity"] =
                activity(PostJobActivity::class.java, "/work_impl/ui/publish_recruit/publish_recruitment_activity")
            routes["/work_impl/my_recruit"] = activity(MyRecruitActivity::class.java, "/work_impl/my_recruit")
            routes[WorkDetailActivity.PATH] = activity(WorkDetailActivity::class.java, WorkDetailActivity.PATH)
            routes[PossibleWorkerActivity.PATH] = activity(PossibleWorkerActivity::class.java, PossibleWorkerActivity.PATH)
        }
        // A group may hold a single route, as "map", "recruit" and "message" each do.
        LogisticsCenter.addRouteGroupDynamic("map") { routes ->
            routes["/map/new_address_select_activity"] = activity(NewAddressSelectActivity::class.java, "/map/new_address_select_activity")
        }
        // Both contact record pages share the "contact" group, matching their first path segment.
        LogisticsCenter.addRouteGroupDynamic("contact") { routes ->
            routes["/contact/record/more_job"] = activity(ContactRecordMoreJobActivity::class.java, "/contact/record/more_job")
            routes["/contact/record/list"] = activity(ContactRecordActivity::class.java, "/contact/record/list")
        }
        LogisticsCenter.addRouteGroupDynamic("recruit") { routes ->
            routes["/recruit/record/browse"] = activity(RecruitBrowseRecordActivity::class.java, "/recruit/record/browse")
        }
        // "message" is a group apart from "message_impl" above, though both hold message pages.
        LogisticsCenter.addRouteGroupDynamic("message") { routes ->
            routes["/message/select/user"] = activity(TraceUserSelectorActivity::class.java, "/message/select/user")
        }
        // Provider routes and the provider index are filled here, still before ARouter.init, which
        // the Application calls right after register.
        registerProviders()
    }

    /**
     * ARouter starts once a process and keeps the application it started with; a later one (the test
     * host makes one per test) takes its place, so that pages opened without a context start from it.
     */
    @JvmStatic
    fun routeFrom(application: Application) {
        // _ARouter is found by name and mContext is static, hence the null receiver. If the
        // library renamed either one, this would throw at startup.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, application)
    }

    /**
     * The group is the path's first segment: "/app/main/page".split('/') gives ["", "app", "main",
     * "page"], so index 1 is "app". Every route built here gets priority -1 and extra
     * Int.MIN_VALUE.
     */
    private fun activity(destination: Class<*>, path: String): RouteMeta =
        RouteMeta.build(RouteType.ACTIVITY, destination, path, path.split('/')[1], -1, Int.MIN_VALUE)

    /**
     * The destination is the implementation class, while the path is built from the interface
     * name.
     */
    private fun provider(service: Class<*>, implementation: Class<out IProvider>): RouteMeta {
        // For example, ITokenManager gives
        // "/app_provider/com.jz.common.interfaci.token.ITokenManager". Using the fully qualified
        // name keeps paths apart across packages.
        val path = "/$PROVIDER_GROUP/${service.name}"
        // The group is fixed to PROVIDER_GROUP, which is also the path's first segment.
        return RouteMeta.build(RouteType.PROVIDER, implementation, path, PROVIDER_GROUP, -1, Int.MIN_VALUE)
    }

    /**
     * A provider needs two entries: its route (path -> implementation) and the providers index
     * (interface name -> route). The plugin fills the index through LogisticsCenter's private
     * register(className) with an IProviderGroup; so does this.
     */
    private fun registerProviders() {
        // Each provider route is stored under the path provider() computes, the same path its
        // index entry carries.
        LogisticsCenter.addRouteGroupDynamic(PROVIDER_GROUP) { routes ->
            providers.forEach { (service, impl) -> provider(service, impl).let { routes[it.path] = it } }
        }
        // register is private, so it is reached by reflection. It receives a class name, not an
        // instance, and creates the class itself. If the library renamed the method, this would
        // throw at startup.
        LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            .apply { isAccessible = true }
            .invoke(null, Providers::class.java.name)
    }

    /** The providers index, as the plugin's generated `ARouter$$Providers$$app` would be. */
    class Providers : IProviderGroup {
        /**
         * register creates Providers from its name, so it must stay a nested class with a public
         * no-argument constructor.
         */
        override fun loadInto(index: MutableMap<String, RouteMeta>) {
            // Keys are interface names such as "com.jz.worki.iservice.IWorkerService". A second
            // pair for the same interface would overwrite the first, both here and in the route
            // group.
            providers.forEach { (service, impl) -> index[service.name] = provider(service, impl) }
        }
    }

    /**
     * Provider paths and their group share this name, which is kept apart from the page groups
     * such as "app".
     */
    private const val PROVIDER_GROUP = "app_provider"
}
