package com.torlanex.jlongg.main.application

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.torlanex.jlongg.main.MainActivity

/**
 * ARouter's route table. Its build plugin, which would write it, has no part in this build, so the
 * app registers each route here before ARouter.init (which looks its own services up at once).
 */
object AppRoutes {

    @JvmStatic
    fun register() {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("app") { routes ->
            routes["/app/main/page"] = activity(MainActivity::class.java, "/app/main/page")
        }
    }

    private fun activity(destination: Class<*>, path: String): RouteMeta =
        RouteMeta.build(RouteType.ACTIVITY, destination, path, path.split('/')[1], -1, Int.MIN_VALUE)
}
