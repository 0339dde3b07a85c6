package com.torlanex.userimpl.bean.dto

/** A place where the user wants to work (nothing of it is read). */
class UserExpectAddrDto
