/*
 * Prepares and sends image uploads. compressImages turns each readable source into a downscaled
 * JPEG in the cache directory and emits the new paths, which callers pass to uploadFilesToNAS to
 * send as one multipart request. Neither method adds a scheduler, so decoding and the request run
 * on whatever thread subscribes.
 */
package com.jz.common.keel.repo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.jz.basic.network.ApiManager
import com.jz.common.keel.model.dto.UploadFilesNewResultBean
import com.jz.common.keel.net.ApiOfCommon
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream

/**
 * Uploads of the user's images: made smaller first, then sent to the file store.
 */
object UploadFileUtils {
    private const val MAX_SIDE = 1280

    /** JPEG copies of the images in the cache, no side longer than 1280 px; unreadable ones are left out. */
    @JvmStatic
    fun compressImages(context: Context, paths: List<String?>): Observable<List<String>> = Observable.fromCallable {
        paths.filterNotNull().mapNotNull { path ->
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            if (bounds.outWidth <= 0) return@mapNotNull null
            var sample = 1
            // Doubles the power-of-two sample while half the long side still reaches 1280; e.g.
            // 4000x3000 gives sample 2 (2000 >= 1280, then 1000 < 1280), which decodes about
            // 2000x1500.
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
            val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return@mapNotNull null
            // Scales the decoded bitmap down to a 1280 long side: 1280/2000 = 0.64 turns 2000x1500
            // into 1280x960. A scale of 1 or more, as for 800x600, keeps the bitmap as decoded,
            // and each side is held at 1 px or more.
            val scale = MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
            val bitmap = if (scale < 1f) Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true) else decoded
            val out = File(context.cacheDir, "upload_${System.nanoTime()}.jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            out.absolutePath
        }
    }

    /** Sends the files to the file store's folder dir. */
    @JvmStatic
    fun uploadFilesToNAS(paths: List<String>, dir: String): Observable<RespRoot<UploadFilesNewResultBean?>> {
        // Every part is labelled image/jpeg under the form name files, matching what
        // compressImages writes.
        val parts = paths.map { File(it) }.map { MultipartBody.Part.createFormData("files", it.name, it.asRequestBody("image/jpeg".toMediaType())) }
        // The cast only widens the data type to nullable; generics are erased, so it is the same
        // object at run time.
        @Suppress("UNCHECKED_CAST")
        return ApiManager.getAnnotationApiService(ApiOfCommon::class.java)
            .uploadFiles(dir.toRequestBody("text/plain".toMediaType()), parts) as Observable<RespRoot<UploadFilesNewResultBean?>>
    }
}
