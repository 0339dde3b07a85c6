package com.torlanex.workimpl.bean.workdetail

/** The detail page's points configuration (held by WorkDetailInfoModel.configData). */
class WorkDetailIntegralConfig
