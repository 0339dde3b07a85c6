/*
 * Opens the post-job route with an action code and a PostJobSnapshot. A job's detail is first
 * turned into a snapshot by toSnapshot. Modifying keeps the job's id, while reposting a detail
 * clears it.
 */
package com.torlanex.workimpl.util.recruit

import com.alibaba.android.arouter.launcher.ARouter
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo

/** Opens the post-job form (PostJobActivity) to post, modify or renew a job. */
object WorkModifyRecruitUtil {

    private const val PATH_POST_JOB = "/work_impl/ui/publish_recruit/publish_recruitment_activity"
    /**
     * These action codes are sent as the "action" extra: 1 new, 2 modify, 4 renew.
     */
    private const val ACTION_NEW = 1
    private const val ACTION_MODIFY = 2
    private const val ACTION_RENEW = 4

    fun actionNewJob(snapshot: PostJobSnapshot) = open(ACTION_NEW, snapshot, null)

    /** freeModifyTotal: how many free modifications the job has. */
    fun actionModifyJob(snapshot: PostJobSnapshot, freeModifyTotal: Int?) = open(ACTION_MODIFY, snapshot, freeModifyTotal)

    fun actionRenewJob(snapshot: PostJobSnapshot) = open(ACTION_RENEW, snapshot, null)

    /** The form filled from a job's detail: isRecall modifies that job, else posts it as a new one. */
    fun actionModifyPublishRecruitmentActivity(data: WorkDetailRepo, isRecall: Boolean) {
        val snapshot = data.toSnapshot()
        if (isRecall) {
            // The free-modification total comes from the detail's normalModifyUpper and may be
            // null.
            actionModifyJob(snapshot, data.numInfo?.modifyTimes?.normalModifyUpper)
        } else {
            // The id is cleared, so the snapshot carries no id of the job it was copied from.
            actionNewJob(snapshot.copy(id = null))
        }
    }

    /**
     * free_modify_count is added only when a total is known; otherwise the extra is absent.
     */
    private fun open(action: Int, snapshot: PostJobSnapshot, freeModifyTotal: Int?) {
        ARouter.getInstance().build(PATH_POST_JOB)
            .withInt("action", action)
            .withParcelable("snapshots", snapshot)
            .apply { freeModifyTotal?.let { withInt("free_modify_count", it) } }
            .navigation()
    }

    /**
     * Missing project fields stay null. Employment type 1, or none, maps to 1 and any other value
     * to 2. Only tags of type 0 become work-type ids, properties come from the first work-type
     * entry only, and the location list holds latitude at index 0 and longitude at index 1.
     */
    private fun WorkDetailRepo.toSnapshot(): PostJobSnapshot {
        // The project is read once into a local so the null-safe reads below all work on one
        // value.
        val project = project
        val location = project?.pro_location
        return PostJobSnapshot(
            id = project?.pid,
            postType = project?.pub_type?.toIntOrNull(),
            online = project?.is_online,
            status = project?.status,
            workTimeType = if ((project?.employment_type ?: 1) == 1) 1 else 2,
            workTypeIds = project?.tags?.filter { it.type == 0 }?.map { it.id.toLong() }.orEmpty(),
            properties = work_type_properties?.firstOrNull()?.properties?.map {
                PostJobSnapshot.Property(it.note, it.property_ids.map { id -> id.toLong() }, it.type_id)
            },
            areaCode = project?.city?.county_no,
            cityCode = project?.city?.city_no,
            provinceCode = project?.city?.province_no,
            addressName = project?.address,
            latitude = location?.getOrNull(0),
            longitude = location?.getOrNull(1),
            title = project?.pro_title,
            detail = project?.pro_description,
            detailGenerateByAi = project?.detailFromAi,
            username = publish_user?.linkman_name,
            telephone = publish_user?.complete_telephone,
        )
    }
}
