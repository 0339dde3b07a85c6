package com.torlanex.userimpl.bean.dto

/** The user's membership (nothing of it is read). */
class SuperMemberDto
