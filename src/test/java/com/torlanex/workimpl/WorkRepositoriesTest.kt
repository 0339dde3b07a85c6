/*
 * Runs the work repositories against TestBackend. setUp logs a user in and keeps its id as me.
 * Each test writes rows straight into the server's tables (jobs, contacts, users, resumes), calls
 * a repository and blocks on its first emission to check the data. job inserts a job row with a
 * chosen owner and creation time, and mix reads one page of the mixed job list with optional city,
 * work-type and session filters.
 */
package com.torlanex.workimpl

import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.repo.WorkListRepository
import com.torlanex.workimpl.repo.WorkRelatedRepository
import com.torlanex.workimpl.repo.WorkTypeService
import com.torlanex.workimpl.repo.WorkerListRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shared repositories against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkRepositoriesTest {
    private lateinit var backend: TestBackend
    private var me = 0L
    /**
     * An owner id that differs from me, used for jobs and resumes the signed-in user does not own;
     * no user row is inserted for it.
     */
    private val other = 999L

    @Before
    fun setUp() {
        backend = TestBackend()
        me = backend.login()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Returns the id the jobs table gives the new row. created sets both create_time and
     * update_time and defaults to now, so a test can order jobs by age.
     */
    private fun job(uid: Long, workType: String, city: String, created: Long = Store.now()): Long =
        backend.server.store().table("jobs").insert(JsonObject().apply {
            addProperty("uid", uid)
            addProperty("title", "招$workType")
            addProperty("telphone", "13900000009")
            addProperty("work_type", workType)
            addProperty("city_code", city)
            addProperty("status", 1)
            addProperty("create_time", created)
            addProperty("update_time", created)
        })

    /**
     * Blocks for the first emission and returns its data, failing at once if data is null.
     */
    private fun mix(page: Int, sess: String? = null, city: String? = null, type: String? = null) =
        WorkListRepository.getFindJobListFromMix(cityCode = city, workTypeId = type, page = page, sessData = sess)
            .blockingFirst().data!!

    @Test
    fun listPagesStayInTheSessionOfPageOneAndFiltersNarrowIt() {
        // Job number it is created at now-100+it, so each job is one step newer than the one
        // before it (now-99 up to now-75). The expected order, newest first, is therefore the ids
        // in descending order.
        val ids = (1..25).map { job(other, "1", "510100", Store.now() - 100 + it) }
        // The user's own job is expected to stay out of the list: the two pages together hold
        // exactly the 25 others.
        job(me, "1", "510100")
        val first = mix(1)
        assertEquals(20, first.list!!.size)
        // This job is newer than every listed one but is created after page one. Passing page
        // one's sess_data to page two is expected to keep it out of the listed pages.
        val late = job(other, "1", "510100", Store.now() + 10)
        val second = mix(2, first.sess_data)
        val listed = (first.list!! + second.list!!).map { it.work_info!!.pid }
        assertEquals(ids.sortedDescending(), listed)
        assertTrue(late !in listed)

        job(other, "101", "440300")
        assertEquals(1, mix(1, city = "440300").list!!.size)
        assertEquals("a speciality matches its trade", 26, mix(1, type = "1").list!!.size + mix(2, type = "1").list!!.size)
        // No job has type 3, so the filtered page is empty.
        assertEquals(0, mix(1, type = "3").list!!.size)
    }

    @Test
    fun aJobMarkedUninterestedLeavesTheLists() {
        val pid = job(other, "2", "510100")
        assertEquals(listOf(pid), mix(1).list!!.map { it.work_info!!.pid })
        // Takes the first reason the server offers and submits it for the job. After that, the
        // same unfiltered list is expected to be empty.
        val reason = WorkListRepository.getUninterestedDialogReasonList().blockingFirst().data!!.list!!.first()
        WorkListRepository.submitUninterestedReason(pid, listOf(reason.id!!), null).blockingFirst()
        assertEquals(0, mix(1).list!!.size)
    }

    @Test
    fun theDetailShowsThePhoneOnlyToTheOwnerAndToThoseWhoContactedIt() {
        val pid = job(other, "1", "510100")
        val detail = WorkRelatedRepository.getRecruitmentDetail(pid.toString()).blockingFirst().data!!
        assertEquals("招1", detail.project!!.pro_title)
        // Before any contact row exists, the publisher's full phone is null for this viewer.
        assertNull(detail.publish_user!!.complete_telephone)
        // A contacts row of type 1 from me to this job is what the next detail call is expected to
        // read as a contact: the phone appears and is_contact becomes 1.
        backend.server.store().table("contacts").insert(JsonObject().apply {
            addProperty("uid", me); addProperty("type", 1); addProperty("object_id", pid); addProperty("evaluate", 0)
        })
        val contacted = WorkRelatedRepository.getRecruitmentDetail(pid.toString()).blockingFirst().data!!
        assertEquals("13900000009", contacted.publish_user!!.complete_telephone)
        assertEquals(1, contacted.my_info!!.call_phone_num!!.is_contact)
    }

    @Test
    fun refreshIsFreeOnceADayThenNeedsAPaidRight() {
        val pid = job(me, "1", "510100").toString()
        // The first refresh of the day needs no purchase; the second reports needBuy 1.
        assertEquals(0, WorkListRepository.refreshJobs(pid).blockingFirst().data!!.needBuy)
        assertEquals(1, WorkListRepository.refreshJobs(pid).blockingFirst().data!!.needBuy)
        // One refresh card on the user's row lets the third refresh through with needBuy 0, and
        // annual_consumed is then expected to be 2.
        backend.server.store().table("users").get(me).addProperty("refresh_cards", 1)
        val paid = WorkListRepository.refreshJobs(pid).blockingFirst().data!!
        assertEquals(0, paid.needBuy)
        assertEquals(2, paid.annual_consumed)
        // Refreshing a job owned by another user is expected to fail with code 40400.
        assertEquals("another's job", 40400, WorkListRepository.refreshJobs(job(other, "1", "1").toString()).blockingFirst().code)
    }

    @Test
    fun workerListsShowOthersOfTheAskedWorkTypes() {
        // Three resumes with the same expect_addr: mine and other's of type 1, and a third owner's
        // of type 3. Only other's is expected back, so both the asker's own resume and the other
        // work type are left out.
        listOf(me to "1", other to "1", 1000L to "3").forEach { (uid, type) ->
            backend.server.store().table("resumes").insert(JsonObject().apply {
                addProperty("uid", uid); addProperty("work_type", type); addProperty("expect_addr", "510100")
                addProperty("update_time", Store.now())
            })
        }
        val workers = WorkerListRepository.getFindWorkerList("510100", "1", 1, null, 1).blockingFirst().data!!
        assertEquals(listOf(other.toString()), workers.list!!.map { it.user_info!!.uid })
        // That worker's single work type is expected to carry the name 木工, the one that goes with
        // type 1 here.
        assertEquals("木工", workers.list!!.single().work_info!!.single().name)
    }

    @Test
    fun workTypesAreOwnedThroughTheirChain() {
        val service = WorkTypeService(RuntimeEnvironment.getApplication())
        // The chain for 101 is expected to start with the type itself, then 1, then 100.
        assertEquals(listOf(101L, 1L, 100L), service.queryWorkTypeOwnerChained(listOf(101L)).single().map { it.id })
        assertEquals(listOf(100L, 200L), service.querySubareas(listOf(101L, 2L, 9L)))
        assertEquals(listOf(1L, 4L), service.queryOwnLevel2(listOf(101L, 102L, 402L)).map { it.id })
    }
}
