package com.torlanex.workimpl.bean.publishrecruit

/** A licence (skill certificate) offered for a job; isCheck when it is chosen. */
data class JobSkillCertificateBean(val name: String?, var isCheck: Boolean = false)
