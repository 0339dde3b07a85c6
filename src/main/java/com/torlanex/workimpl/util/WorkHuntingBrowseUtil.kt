/*
 * Keeps in-memory records of which post ids and user ids have already been seen, in
 * companion-object sets that nothing here ever clears. User ids are split into three sets chosen
 * by a type string: "list", "sawFindWorker" and "sawResume". Callers can bulk-save ids,
 * test-and-record one id, only query one id, or filter a batch down to the ids already recorded.
 * After checkBrowsedUid has recorded an id, browsedUid and checkBrowsedUids see it too. appendList
 * is a separate helper that joins list items into one display string.
 */
package com.torlanex.workimpl.util

class WorkHuntingBrowseUtil {
    companion object {
        @JvmStatic
        val pidSet = hashSetOf<String>()

        @JvmStatic
        val findWorkerUidSet =hashSetOf<String>()

        private val sawFindWorkerUidSet =hashSetOf<String>()

        private val sawResumeUidSet =hashSetOf<String>()

        @JvmStatic
        fun checkExistPid(pid: String?): Boolean {
            if (pid.isNullOrEmpty()) {
                return true;
            } else {
                return pidSet.contains(pid)
            }
        }

        @JvmStatic
        fun addPid(pid: String?) {
            if (pid.isNullOrEmpty()) {
                return
            }
            if (!pidSet.contains(pid)) {
                pidSet.add(pid)
            }
        }

        @JvmStatic
        fun saveUids(uids: Set<String>?, type: String?) {
            if (uids == null || type.isNullOrEmpty()) {
                return
            }
            when(type) {
                "list" -> findWorkerUidSet.addAll(uids)
                "sawFindWorker" -> sawFindWorkerUidSet.addAll(uids)
                "sawResume" -> sawResumeUidSet.addAll(uids)
            }

        }

        @JvmStatic
        fun checkBrowsedUid(uid: String?, type: String?): Boolean {
            if (uid.isNullOrEmpty() || type.isNullOrEmpty()) {
                return true
            }
            when(type) {
                "sawResume" -> {
                    if (!sawResumeUidSet.contains(uid)) {
                        sawResumeUidSet.add(uid)
                        return false
                    }
                }
                "list" -> {
                    if (!findWorkerUidSet.contains(uid)) {
                        findWorkerUidSet.add(uid)
                        return false
                    }
                }
                "sawFindWorker" -> {
                    if (!sawFindWorkerUidSet.contains(uid)) {
                        sawFindWorkerUidSet.add(uid)
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun browsedUid(uid: String?, type: String?): Boolean {
            if (uid.isNullOrEmpty() || type.isNullOrEmpty()) {
                return false
            }
            when(type) {
                "sawResume" -> {
                    if (sawResumeUidSet.contains(uid)) {
                        return true
                    }
                }
                "list" -> {
                    if (findWorkerUidSet.contains(uid)) {
                        return true
                    }
                }
                "sawFindWorker" -> {
                    if (sawFindWorkerUidSet.contains(uid)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun checkBrowsedUids(uids: Set<String>?, type: String?): List<String> {
            if (uids.isNullOrEmpty() || type.isNullOrEmpty()) {
                return arrayListOf()
            }
            val browsedUidList = mutableListOf<String>()
            uids.forEach {
                // Any type other than "list" or "sawFindWorker" falls to the else branch and is
                // checked against the resume set, whereas the single-uid methods match no set for
                // an unknown type.
                when(type) {
                    "list" -> {
                        if (findWorkerUidSet.contains(it)) {
                            browsedUidList.add(it)
                        }
                    }
                    "sawFindWorker" -> {
                        if (sawFindWorkerUidSet.contains(it)) {
                            browsedUidList.add(it)
                        }
                    }
                    else -> {
                        if (sawResumeUidSet.contains(it)) {
                            browsedUidList.add(it)
                        }
                    }
                }

            }
            return browsedUidList;
        }

        @JvmStatic
        fun <T> appendList(data: List<T>?): StringBuilder {
            val builder = StringBuilder()
            if (data.isNullOrEmpty()) {
                return builder
            }
            data.forEachIndexed { index, t ->
                if (t != null) {
                    builder.append(t.toString())
                    if (index != data.size - 1) {
                        builder.append(" | ")
                    }
                }
            }
            return builder
        }
    }
}
