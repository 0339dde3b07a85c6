/*
 * Keeps twenty-four contact label texts in a key-value store, with a builtin default for each one.
 * The data class carries the texts. Its companion maps each field to a private key string and
 * sends every read and write through fetch and store. Both helpers target the single store named
 * by STORE_RECRUIT_DETAIL_CONTACT_TEXT. Reading storage builds a fresh bean by fetching each key
 * with the matching builtin field as its default, and assigning storage writes every field back
 * after swapping blank ones for the builtin text.
 */
package com.torlanex.workimpl.bean.bean

import com.jz.basic.datastore.DataStoreProxy

/**
 * All twenty-four fields are non-null Strings. There are sixteen user fields, covering Ent or Arc,
 * Free or Paid, Before or After, and Call or Chat. There are eight collect fields, which cover the
 * same splits but have Call only. The constructor order is the order the storage getter relies on.
 */
data class RecruitDetailContactTextBean(
    val userEntFreeBeforeCall: String,
    val userEntFreeAfterCall: String,
    val userEntFreeBeforeChat: String,
    val userEntFreeAfterChat: String,
    val userEntPaidBeforeCall: String,
    val userEntPaidAfterCall: String,
    val userEntPaidBeforeChat: String,
    val userEntPaidAfterChat: String,
    val userArcFreeBeforeCall: String,
    val userArcFreeAfterCall: String,
    val userArcFreeBeforeChat: String,
    val userArcFreeAfterChat: String,
    val userArcPaidBeforeCall: String,
    val userArcPaidAfterCall: String,
    val userArcPaidBeforeChat: String,
    val userArcPaidAfterChat: String,
    val collectEntFreeBeforeCall: String,
    val collectEntFreeAfterCall: String,
    val collectEntPaidBeforeCall: String,
    val collectEntPaidAfterCall: String,
    val collectArcFreeBeforeCall: String,
    val collectArcFreeAfterCall: String,
    val collectArcPaidBeforeCall: String,
    val collectArcPaidAfterCall: String,
) {

    /**
     * Holds the defaults, the persisted view and the two store helpers. No cached copy of stored
     * values lives here, only the constant builtin instance.
     */
    companion object {
        /**
         * Every key below is read and written inside this one store name, so keys only need to be
         * unique within it.
         */
        private const val STORE_RECRUIT_DETAIL_CONTACT_TEXT = "recruit_detail_contact_text"

        //region key
        private const val KEY_USER_ENT_FREE_BEFORE_CALL = "user_ent_free_before_call"
        /**
         * Each key string is the snake_case form of its field name. Renaming a key makes reads
         * look under the new name, so a text saved under the old name is no longer read and the
         * builtin default is passed instead.
         */
        private const val KEY_USER_ENT_FREE_AFTER_CALL = "user_ent_free_after_call"
        private const val KEY_USER_ENT_FREE_BEFORE_CHAT = "user_ent_free_before_chat"
        private const val KEY_USER_ENT_FREE_AFTER_CHAT = "user_ent_free_after_chat"
        private const val KEY_USER_ENT_PAID_BEFORE_CALL = "user_ent_paid_before_call"
        private const val KEY_USER_ENT_PAID_AFTER_CALL = "user_ent_paid_after_call"
        private const val KEY_USER_ENT_PAID_BEFORE_CHAT = "user_ent_paid_before_chat"
        private const val KEY_USER_ENT_PAID_AFTER_CHAT = "user_ent_paid_after_chat"
        private const val KEY_USER_ARC_FREE_BEFORE_CALL = "user_arc_free_before_call"
        private const val KEY_USER_ARC_FREE_AFTER_CALL = "user_arc_free_after_call"
        private const val KEY_USER_ARC_FREE_BEFORE_CHAT = "user_arc_free_before_chat"
        private const val KEY_USER_ARC_FREE_AFTER_CHAT = "user_arc_free_after_chat"
        private const val KEY_USER_ARC_PAID_BEFORE_CALL = "user_arc_paid_before_call"
        private const val KEY_USER_ARC_PAID_AFTER_CALL = "user_arc_paid_after_call"
        private const val KEY_USER_ARC_PAID_BEFORE_CHAT = "user_arc_paid_before_chat"
        private const val KEY_USER_ARC_PAID_AFTER_CHAT = "user_arc_paid_after_chat"
        /**
         * The collect group has only Call keys, eight in all, matching the eight collect fields.
         * It has no Chat entries.
         */
        private const val KEY_COLLECT_ENT_FREE_BEFORE_CALL = "collect_ent_free_before_call"
        private const val KEY_COLLECT_ENT_FREE_AFTER_CALL = "collect_ent_free_after_call"
        private const val KEY_COLLECT_ENT_PAID_BEFORE_CALL = "collect_ent_paid_before_call"
        private const val KEY_COLLECT_ENT_PAID_AFTER_CALL = "collect_ent_paid_after_call"
        private const val KEY_COLLECT_ARC_FREE_BEFORE_CALL = "collect_arc_free_before_call"
        private const val KEY_COLLECT_ARC_FREE_AFTER_CALL = "collect_arc_free_after_call"
        private const val KEY_COLLECT_ARC_PAID_BEFORE_CALL = "collect_arc_paid_before_call"
        private const val KEY_COLLECT_ARC_PAID_AFTER_CALL = "collect_arc_paid_after_call"

        //endregion

        val builtin = RecruitDetailContactTextBean(
            userEntFreeBeforeCall = "打电话",
            userEntFreeAfterCall = "继续打",
            userEntFreeBeforeChat = "报名",
            userEntFreeAfterChat = "继续聊",
            userEntPaidBeforeCall = "打电话",
            userEntPaidAfterCall = "继续打",
            userEntPaidBeforeChat = "报名",
            userEntPaidAfterChat = "继续聊",
            userArcFreeBeforeCall = "打电话",
            userArcFreeAfterCall = "继续打",
            userArcFreeBeforeChat = "沟通",
            userArcFreeAfterChat = "继续聊",
            userArcPaidBeforeCall = "打电话",
            userArcPaidAfterCall = "继续打",
            userArcPaidBeforeChat = "沟通",
            userArcPaidAfterChat = "继续聊",
            collectEntFreeBeforeCall = "打电话",
            collectEntFreeAfterCall = "继续打",
            collectEntPaidBeforeCall = "打电话",
            collectEntPaidAfterCall = "继续打",
            collectArcFreeBeforeCall = "打电话",
            collectArcFreeAfterCall = "继续打",
            collectArcPaidBeforeCall = "打电话",
            collectArcPaidAfterCall = "继续打",
        )

        /**
         * Has no backing field. Every get performs twenty-four fetches and every set performs
         * twenty-four stores, so two reads of storage give two separate, equal-by-value beans
         * rather than one shared object.
         */
        var storage: RecruitDetailContactTextBean
            get() {
                // Arguments are positional, and all are String. Swapping two lines here compiles
                // silently and puts a text into the wrong field, so the order must follow the
                // constructor exactly. Each key is paired with the builtin field of the same name
                // as its default.
                return RecruitDetailContactTextBean(
                    fetch(KEY_USER_ENT_FREE_BEFORE_CALL, builtin.userEntFreeBeforeCall),
                    fetch(KEY_USER_ENT_FREE_AFTER_CALL, builtin.userEntFreeAfterCall),
                    fetch(KEY_USER_ENT_FREE_BEFORE_CHAT, builtin.userEntFreeBeforeChat),
                    fetch(KEY_USER_ENT_FREE_AFTER_CHAT, builtin.userEntFreeAfterChat),
                    fetch(KEY_USER_ENT_PAID_BEFORE_CALL, builtin.userEntPaidBeforeCall),
                    fetch(KEY_USER_ENT_PAID_AFTER_CALL, builtin.userEntPaidAfterCall),
                    fetch(KEY_USER_ENT_PAID_BEFORE_CHAT, builtin.userEntPaidBeforeChat),
                    fetch(KEY_USER_ENT_PAID_AFTER_CHAT, builtin.userEntPaidAfterChat),
                    fetch(KEY_USER_ARC_FREE_BEFORE_CALL, builtin.userArcFreeBeforeCall),
                    fetch(KEY_USER_ARC_FREE_AFTER_CALL, builtin.userArcFreeAfterCall),
                    fetch(KEY_USER_ARC_FREE_BEFORE_CHAT, builtin.userArcFreeBeforeChat),
                    fetch(KEY_USER_ARC_FREE_AFTER_CHAT, builtin.userArcFreeAfterChat),
                    fetch(KEY_USER_ARC_PAID_BEFORE_CALL, builtin.userArcPaidBeforeCall),
                    fetch(KEY_USER_ARC_PAID_AFTER_CALL, builtin.userArcPaidAfterCall),
                    fetch(KEY_USER_ARC_PAID_BEFORE_CHAT, builtin.userArcPaidBeforeChat),
                    fetch(KEY_USER_ARC_PAID_AFTER_CHAT, builtin.userArcPaidAfterChat),
                    fetch(KEY_COLLECT_ENT_FREE_BEFORE_CALL, builtin.collectEntFreeBeforeCall),
                    fetch(KEY_COLLECT_ENT_FREE_AFTER_CALL, builtin.collectEntFreeAfterCall),
                    fetch(KEY_COLLECT_ENT_PAID_BEFORE_CALL, builtin.collectEntPaidBeforeCall),
                    fetch(KEY_COLLECT_ENT_PAID_AFTER_CALL, builtin.collectEntPaidAfterCall),
                    fetch(KEY_COLLECT_ARC_FREE_BEFORE_CALL, builtin.collectArcFreeBeforeCall),
                    fetch(KEY_COLLECT_ARC_FREE_AFTER_CALL, builtin.collectArcFreeAfterCall),
                    fetch(KEY_COLLECT_ARC_PAID_BEFORE_CALL, builtin.collectArcPaidBeforeCall),
                    fetch(KEY_COLLECT_ARC_PAID_AFTER_CALL, builtin.collectArcPaidAfterCall),
                )
            }
            set(value) {
                // Blank input never reaches the store. For example, if userEntFreeBeforeCall is ""
                // or "   ", ifBlank substitutes builtin.userEntFreeBeforeCall, and that is what
                // gets written. Non-blank text, including text with surrounding spaces, is stored
                // unchanged.
                store(
                    KEY_USER_ENT_FREE_BEFORE_CALL,
                    value.userEntFreeBeforeCall.ifBlank { builtin.userEntFreeBeforeCall })
                // Each field is written by its own store call, one after another. The writes
                // follow the same order as the getter's reads.
                store(
                    KEY_USER_ENT_FREE_AFTER_CALL,
                    value.userEntFreeAfterCall.ifBlank { builtin.userEntFreeAfterCall })
                store(
                    KEY_USER_ENT_FREE_BEFORE_CHAT,
                    value.userEntFreeBeforeChat.ifBlank { builtin.userEntFreeBeforeChat })
                store(
                    KEY_USER_ENT_FREE_AFTER_CHAT,
                    value.userEntFreeAfterChat.ifBlank { builtin.userEntFreeAfterChat })
                store(
                    KEY_USER_ENT_PAID_BEFORE_CALL,
                    value.userEntPaidBeforeCall.ifBlank { builtin.userEntPaidBeforeCall })
                store(
                    KEY_USER_ENT_PAID_AFTER_CALL,
                    value.userEntPaidAfterCall.ifBlank { builtin.userEntPaidAfterCall })
                store(
                    KEY_USER_ENT_PAID_BEFORE_CHAT,
                    value.userEntPaidBeforeChat.ifBlank { builtin.userEntPaidBeforeChat })
                store(
                    KEY_USER_ENT_PAID_AFTER_CHAT,
                    value.userEntPaidAfterChat.ifBlank { builtin.userEntPaidAfterChat })
                store(
                    KEY_USER_ARC_FREE_BEFORE_CALL,
                    value.userArcFreeBeforeCall.ifBlank { builtin.userArcFreeBeforeCall })
                store(
                    KEY_USER_ARC_FREE_AFTER_CALL,
                    value.userArcFreeAfterCall.ifBlank { builtin.userArcFreeAfterCall })
                // Before-chat is one of the slots where the builtin text differs between the Ent
                // and Arc groups. A blank Arc value here falls back to the Arc default, not the
                // Ent one.
                store(
                    KEY_USER_ARC_FREE_BEFORE_CHAT,
                    value.userArcFreeBeforeChat.ifBlank { builtin.userArcFreeBeforeChat })
                store(
                    KEY_USER_ARC_FREE_AFTER_CHAT,
                    value.userArcFreeAfterChat.ifBlank { builtin.userArcFreeAfterChat })
                store(
                    KEY_USER_ARC_PAID_BEFORE_CALL,
                    value.userArcPaidBeforeCall.ifBlank { builtin.userArcPaidBeforeCall })
                store(
                    KEY_USER_ARC_PAID_AFTER_CALL,
                    value.userArcPaidAfterCall.ifBlank { builtin.userArcPaidAfterCall })
                store(
                    KEY_USER_ARC_PAID_BEFORE_CHAT,
                    value.userArcPaidBeforeChat.ifBlank { builtin.userArcPaidBeforeChat })
                store(
                    KEY_USER_ARC_PAID_AFTER_CHAT,
                    value.userArcPaidAfterChat.ifBlank { builtin.userArcPaidAfterChat })
                // Collect writes start here. Like the reads, they cover only Call texts.
                store(
                    KEY_COLLECT_ENT_FREE_BEFORE_CALL,
                    value.collectEntFreeBeforeCall.ifBlank { builtin.collectEntFreeBeforeCall })
                store(
                    KEY_COLLECT_ENT_FREE_AFTER_CALL,
                    value.collectEntFreeAfterCall.ifBlank { builtin.collectEntFreeAfterCall })
                store(
                    KEY_COLLECT_ENT_PAID_BEFORE_CALL,
                    value.collectEntPaidBeforeCall.ifBlank { builtin.collectEntPaidBeforeCall })
                store(
                    KEY_COLLECT_ENT_PAID_AFTER_CALL,
                    value.collectEntPaidAfterCall.ifBlank { builtin.collectEntPaidAfterCall })
                store(
                    KEY_COLLECT_ARC_FREE_BEFORE_CALL,
                    value.collectArcFreeBeforeCall.ifBlank { builtin.collectArcFreeBeforeCall })
                store(
                    KEY_COLLECT_ARC_FREE_AFTER_CALL,
                    value.collectArcFreeAfterCall.ifBlank { builtin.collectArcFreeAfterCall })
                store(
                    KEY_COLLECT_ARC_PAID_BEFORE_CALL,
                    value.collectArcPaidBeforeCall.ifBlank { builtin.collectArcPaidBeforeCall })
                // Last of the twenty-four writes. A read of storage right after a set asks for the
                // same twenty-four keys that were just written.
                store(
                    KEY_COLLECT_ARC_PAID_AFTER_CALL,
                    value.collectArcPaidAfterCall.ifBlank { builtin.collectArcPaidAfterCall })
            }

        /**
         * Returns whatever getValue yields for the key in this store. The builtin text is handed
         * over as the default argument.
         */
        private fun fetch(key: String, default: String): String {
            // The store name is passed on every call, so this bean's keys are looked up in their
            // own named store.
            return DataStoreProxy.instance().getValue(key, default, STORE_RECRUIT_DETAIL_CONTACT_TEXT)
        }

        /**
         * Writes one key into the same named store that fetch reads from. The setter is the only
         * caller, and it has already replaced blank values with the builtin text.
         */
        private fun store(key: String, value: String) {
            // Uses the same store name as fetch. A value written here is looked up under the same
            // key and store on the next read.
            DataStoreProxy.instance().putValue(key, value, STORE_RECRUIT_DETAIL_CONTACT_TEXT)
        }

    }

}
