/*
 * Records analytics for the post-job page through AppMarKEventUtil, using the shared maps from
 * MeerkatMapHelper. page is fixed to PAGE unless a dialog call passes another path. Button clicks
 * use block main. Dialog clicks and shows use block popup, with the dialog id as popup_mark.
 * publishResultMeerkat sends its own publish_result event.
 */
package com.jz.common.meerkat.event

/**
 * Analytics of the post-job page; action is the page's post action (new, edit, renew...).
 */
object PostJobMark {
    private const val PAGE = "/publish/recruit/info"

    fun postJobClickButton(action: Int?, buttonName: String?, seat: Int) =
        AppMarKEventUtil.initialize().clickButton(getPublicClickMap(PAGE, buttonName, "main", seat).append("action", action))

    /**
     * trackId fills the seat key.
     */
    fun postJobClickDialogButton(action: Int?, buttonName: String?, trackId: Int, pageId: String?, path: String = PAGE) =
        AppMarKEventUtil.initialize()
            .clickButton(getPublicClickMap(path, buttonName, "popup", trackId).append("action", action).append("popup_mark", pageId))

    fun postJobClickDialogShowModel(action: Int?, dialogName: String?, pageId: String?, path: String = PAGE) =
        AppMarKEventUtil.initialize()
            .showModal(getPublicInfoMap(dialogName, path, "popup").append("action", action).append("popup_mark", pageId))

    fun publishResultMeerkat(from: Int, action: String?, pid: Long, succeed: Boolean, message: String?) =
        AppMarKEventUtil.initialize().generalMarkEvent(
            "publish_result", getPublicInfoMap("发布结果", PAGE, "main").append("from", from).append("action", action)
                .append("pid", pid).append("succeed", succeed).append("msg", message)
        )
}
