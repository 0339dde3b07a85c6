package com.torlanex.userimpl.bean.dto

/** The user's real-name verification (nothing of it is read). */
class UserVerifiedDto
