package com.torlanex.userimpl.bean

import com.google.gson.annotations.SerializedName

/** Account recovery after questions 1 and 2: its token and question 3's answers. */
data class FindAccountQuestionBean(val token: String = "", val options: List<QuestionBean>? = null)

data class FindAccountVerifyBean(@SerializedName("is_pass") val is_pass: Boolean = false)
