/*
 * Checks chat behaviour under Robolectric, with user 7 logged in before each test so that messages
 * whose sender is 7 count as the user's own and those from 8 as someone else's. One test reads the
 * long-press menu titles for messages that differ in state, age, sender and type. Another queues
 * frames in a MessageSenderCenter before startup and collects them through its listener. Others
 * feed records into DBMessageRepository and read unread counts and a page back, or save
 * conversations and a message and then search through ConversationViewModel. The last probes
 * checkIfRecommendJob before and after a conversation is masked.
 */
package com.torlanex.messageimpl

import android.os.Looper
import com.jz.common.mamanger.UserManager
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.WebSocketBaseParamterBean
import com.torlanex.messageimpl.core.IMessageSenderListener
import com.torlanex.messageimpl.core.MessageSenderCenter
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.messageimpl.repo.DBMessageRepository
import com.torlanex.messageimpl.repo.DBMsgConversationRepository
import com.torlanex.messageimpl.uitls.ConversationWorkTools
import com.torlanex.messageimpl.uitls.MessageLongClickMenuItemHelper
import com.torlanex.messageimpl.viewmodel.ConversationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The rules the chat's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class MessageRulesTest {

    /**
     * Matches the uid saved by logIn, so a message from me is judged as the logged-in user's own.
     */
    private val me = 7L
    private val other = 8L

    @Before
    fun logIn() = UserManager.saveLoginInfo(me.toString(), "token", null, 0L, false)

    /**
     * sentAgo is subtracted from the current time, so sentAgo = 180000 gives a message sent three
     * minutes ago.
     */
    private fun message(sender: Long, type: String = "text", state: Int = 0, sentAgo: Long = 0) =
        MessageInfoBean(msgSender = sender, msgType = type, msgState = state, sendTime = System.currentTimeMillis() - sentAgo)

    @Test
    fun theLongPressMenuOffersWhatTheMessagesStateAllows() {
        fun titles(message: MessageInfoBean) = MessageLongClickMenuItemHelper.getMenuItems(message).map { it.title }
        // A state-2 own message offers resend and delete. A fresh own text offers recall and copy,
        // and three minutes later only copy, so recall is allowed for less than three minutes.
        // Another user's text offers only copy, and another user's picture offers nothing.
        assertEquals(listOf("重新发送", "删除"), titles(message(me, state = 2)))
        assertEquals(listOf("撤回", "复制"), titles(message(me)))
        assertEquals(listOf("复制"), titles(message(me, sentAgo = 3 * 60 * 1000)))
        assertEquals(listOf("复制"), titles(message(other)))
        assertEquals(emptyList<String>(), titles(message(other, type = "pic")))
    }

    @Test
    fun queuedFramesAreHandedOutInOrderAndNoneAfterShutdown() {
        val center = MessageSenderCenter()
        // onSend may run off the test thread, so the list is synchronized and the latch waits for
        // all three frames.
        val sent = Collections.synchronizedList(ArrayList<String?>())
        val done = CountDownLatch(3)
        center.setMessageSenderListener(object : IMessageSenderListener {
            override fun onSend(msg: WebSocketBaseParamterBean) {
                sent.add(msg.action)
                done.countDown()
            }
        })
        center.init()
        // Frames queued before startup are held until it runs, then handed out in the order they
        // were queued.
        listOf("a", "b", "c").forEach { center.sendMessage(WebSocketBaseParamterBean(it)) }
        center.startup()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        center.shutdown()
        assertEquals(listOf("a", "b", "c"), sent)
        // Once shut down, the center refuses new frames and sendMessage returns false.
        assertFalse(center.sendMessage(WebSocketBaseParamterBean("d")))
    }

    @Test
    fun aReceivedRecallMarksTheKeptMessageAndOnlyTheOthersMessagesCountAsUnread() {
        val repository = DBMessageRepository.getInstance()
        // msgId and sendTime are both set to id, so ids 1, 2 and 3 are also the order in which the
        // messages were sent.
        fun po(id: Long, sender: Long, type: String = "text") =
            JgjMessageInfoPo(groupId = 1, msgType = type, clientMsgId = "c$id", msgId = id, sendTime = id, msgSender = sender, dataJson = "{}")
        repository.onNewMessages(listOf(po(1, other), po(2, other), po(3, me)))
        // Group 1 gets two messages from other and one from me, so only 2 count as unread.
        assertEquals(mapOf(1L to 2), repository.unreadByGroup())

        // The recall record reuses msgId 2, so it changes the stored message 2 into a recall
        // (isActivte 4) instead of adding a fourth row.
        repository.onNewMessages(listOf(po(2, other, "recall")))
        val kept = repository.getMessagePage(1, 0, 20)
        assertEquals(listOf("text", "recall", "text"), kept.map { it.msgType })
        assertEquals(4, kept[1].isActivte)
    }

    @Test
    fun searchFindsConversationsByNameOrLastMessage() {
        fun group(id: Long, name: String) = GroupInfoBean(groupId = id, beUid = id + 100, roleType = 2, groupName = name)
        DBMsgConversationRepository.getInstance().saveConversations(listOf(group(1, "李师傅"), group(2, "张师傅")))
        DBMessageRepository.getInstance().saveRoamMessages(listOf(
            JgjMessageInfoPo(groupId = 1, clientMsgId = "x", msgId = 5, sendTime = 5, msgSender = other, dataJson = "{\"text\":\"明天上班\"}")
        ))
        val viewModel = ConversationViewModel(RuntimeEnvironment.getApplication())
        fun search(key: String): List<String?> {
            // Cleared first so the wait below can tell when this search's own result has been
            // posted.
            viewModel.searchedConversationsLiveData.value = null
            viewModel.searchConversations(key)
            val end = System.currentTimeMillis() + 5000
            // The result arrives asynchronously, so the main looper is idled until a value is
            // posted, for at most five seconds.
            while (viewModel.searchedConversationsLiveData.value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return viewModel.searchedConversationsLiveData.value!!.map { it.groupName }
        }
        // "张" matches the group name, "上班" matches the text in group 1's last message, and "王"
        // matches nothing, which gives an empty list rather than null.
        assertEquals(listOf("张师傅"), search("张"))
        assertEquals(listOf("李师傅"), search("上班"))
        assertEquals(emptyList<String>(), search("王"))
    }

    @Test
    fun aJobSeekerIsRecommendedJobsOncePerConversationAndTwiceADay() {
        // An own message sent four days ago.
        val waiting = message(me, sentAgo = 4L * 24 * 60 * 60 * 1000)
        // With the same message and flag, a second argument of 1 passes and 2 does not.
        assertTrue(ConversationWorkTools.checkIfRecommendJob(1, 1, waiting, true))
        assertFalse(ConversationWorkTools.checkIfRecommendJob(1, 2, waiting, true))
        // Once conversation 1 is masked, it is no longer recommended to.
        com.torlanex.messageimpl.helper.ConversationExtraHelper.maskRecommendJob(1)
        assertFalse(ConversationWorkTools.checkIfRecommendJob(1, 1, waiting, true))
        // another conversation, but one was recommended within two minutes
        assertFalse(ConversationWorkTools.checkIfRecommendJob(2, 1, waiting, true))
    }
}
