/*
 * Holds the outcome of posting a job; @Parcelize makes it Parcelable, so it can travel in a Bundle
 * or Intent.
 */
package com.torlanex.workimpl.bean.bean

import android.os.Parcelable
import androidx.annotation.IntDef
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostJobResult(
      val action:@PostJobResult.Action Int,
      val session:String,
      val benefit:Int?,
      val verificationCode:String?,
      val snapshot: PostJobSnapshot,
):Parcelable{

      companion object {
            const val ACTION_NEW = 1
            const val ACTION_MODIFY=2
            const val ACTION_PENDING = 3
            const val ACTION_RENEW = 4
      }
      /**
       * Targeting TYPE lets the annotation mark the action Int; IntDef values are checked by lint,
       * not at runtime.
       */
      @IntDef(ACTION_NEW,ACTION_MODIFY,ACTION_RENEW,ACTION_PENDING)
      @Target(AnnotationTarget.TYPE)
      @Retention(AnnotationRetention.RUNTIME)
      annotation class Action()
}
