package com.torlanex.userimpl.bean

import java.io.Serializable

/** An answer offered by an account-recovery question: a contact's name and id. */
data class QuestionBean(val options: String, val cid: Long) : Serializable
