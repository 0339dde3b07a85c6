/*
 * Holds the host app's package name and uses it to choose the BeiZi app id passed to BeiZis.init.
 * initScopeAd stores the name before calling getAppId, so the id matches the given package.
 * bindApplicationId only rebinds the name and does not re-initialise the SDK.
 */
package com.jz.ad.scope

import android.content.Context
import com.beizi.fusion.BeiZis
import com.jz.ad.PackageName

/**
 * BeiZi 广告
 * 配置文件
 */
object ScopeAdConfig {

  /**
   * 应用包名
   */
  private var applicationId: String = ""

  @JvmStatic
  fun initScopeAd(context: Context, applicationId: String) {
    // Must be assigned before BeiZis.init, because getAppId reads this field.
    this.applicationId = applicationId
    BeiZis.setOaidVersion("2.4.0")
    BeiZis.init(context, getAppId())
  }

  /**
   * 绑定包名ID
   */
  @JvmStatic
  fun bindApplicationId(applicationId: String) {
    this.applicationId = applicationId
  }

  /**
   * 按包名返回对应的 BeiZi App id，未匹配时返回空字符串
   */
  @JvmStatic
  fun getAppId(): String {
    // Any package name not listed below falls to else and yields an empty string as the id.
    return when (applicationId) {
      PackageName.JGJ.packageName -> "21205"
      PackageName.JGJZ.packageName -> "21206"
      PackageName.JZGDZP.packageName -> "21207"
      PackageName.ZGZ.packageName -> "21208"
      PackageName.JZZG.packageName -> "21209"
      PackageName.GDKQ.packageName -> "21210"
      PackageName.KQB.packageName -> "21211"

      PackageName.GDZG.packageName -> "21326"
      PackageName.JGKQ.packageName -> "21327"
      PackageName.JZB.packageName -> "21328"
      PackageName.GDJJB.packageName -> "21389"

      else -> ""
    }
  }


}
