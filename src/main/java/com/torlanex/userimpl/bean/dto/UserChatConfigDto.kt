package com.torlanex.userimpl.bean.dto

/** The user's chat settings (nothing of them is read). */
class UserChatConfigDto
