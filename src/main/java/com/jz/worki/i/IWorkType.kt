package com.jz.worki.i

/**
 * Work type node. childrenGet holds nested IWorkType items, and sourceGet returns one of the
 * SOURCE_ values below.
 */
interface IWorkType {
    /**
     * ID
     */
    fun idGet(): Long?

    /**
     * PPID
     */
    fun ppidGet(): Long?

    /**
     * pid
     */
    fun pidGet(): Long?

    /**
     * 名称
     */
    fun nameGet(): String?

    /**
     * 拼音
     */
    fun pinyinGet(): String?

    /**
     * 删除标识
     */
    fun deletedGet(): Int

    /**
     * 级别
     */
    fun levelGet(): Int?

    /**
     * 排序字段
     */
    fun sortGet(): Int?

    /**
     * classId
     */
    fun classIdGet(): Long?

    /**
     * 标签列表
     */
    fun tagsGet(): List<IWorkTypeTag>?

    /**
     * 子节点集合
     */
    fun childrenGet(): List<IWorkType>?

    /**
     * 数据来源（0-普通分类数据 1-热门工种 2-（兼职）我关注的工种 3-（全职）我关注的工种 4-(兼职）用户发布信息过的工种 5-（全职）用户发布信息过的工种）
     */
    fun sourceGet(): Int?

    companion object {
        const val LEVEL_0 = 0//未知
        const val LEVEL_1 = 1//一级
        const val LEVEL_2 = 2//二级
        const val LEVEL_3 = 3//三级


        // Codes 2 and 3 are the part-time and full-time followed lists. Codes 4 and 5 split the
        // same way for types the user has published under.
        const val SOURCE_NORMAL = 0 // 普通分类数据
        const val SOURCE_HOT = 1 // 热门工种
        const val SOURCE_FOLLOWING_JOB_FROM_REMOTE = 2 //（兼职）我关注的工种
        const val SOURCE_FOLLOWING_WORKER_FROM_REMOTE = 3 //（全职）我关注的工种


        const val SOURCE_FOLLOWING_JOB_FROM_LOCAL = 4 //（兼职）用户发布信息过的工种
        const val SOURCE_FOLLOWING_WORKER_FROM_LOCAL = 5 //（全职）用户发布信息过的工种

    }


}
