/*
 * Holds one NativeAdListAdapterHelper per parent hash code in a process-wide map and remembers the
 * most recently bound id. bindParentId must run before getCacheHelper returns anything.
 */
package com.jz.ad.nativelist.utils

import androidx.collection.ArrayMap

class AdapterCacheHelper {

    companion object {

        // 当前adapter的parentId
        private var currentHashCode: Int = 0

        // adapter跟其他数据的缓存
        private val cacheMap = ArrayMap<Int, NativeAdListAdapterHelper>()

        fun clear() {
            cacheMap.clear()
        }

        fun removeCacheHelper(hashCode: Int) {
            cacheMap.remove(hashCode)
        }

        fun getCacheHelper(): NativeAdListAdapterHelper? {
            // A current id of 0 counts as unbound. After removeCacheHelper on the current id, this
            // returns null until that id is bound again.
            return if (currentHashCode != 0) cacheMap[currentHashCode] else null
        }

        fun bindParentId(hashCode: Int) {
            currentHashCode = hashCode
            if (cacheMap[hashCode] == null) {
                cacheMap[hashCode] = NativeAdListAdapterHelper()
            }
        }

    }

}
