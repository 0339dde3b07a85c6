package com.torlanex.messageimpl.uitls

object MessageTextUtils {
    /** The chat's subtitle: the work types and the company, as far as given, e.g. "木工 · 某某建筑". */
    fun getConversationSubTitle(workTypeNames: String?, companyName: String?): String =
        listOfNotNull(workTypeNames?.takeIf { it.isNotBlank() }, companyName?.takeIf { it.isNotBlank() }).joinToString(" · ")

    /** The text a message shows in a list: its text, or what kind of message it is. */
    fun getMessagePreview(msgType: String?, dataJson: String?): String = when (msgType) {
        "voice" -> "[语音]"
        "pic" -> "[图片]"
        "locationMsg" -> "[位置]"
        "resume" -> "[简历]"
        "recall" -> "撤回了一条消息"
        else -> runCatching { org.json.JSONObject(dataJson ?: "").optString("text") }.getOrNull().orEmpty()
    }
}
