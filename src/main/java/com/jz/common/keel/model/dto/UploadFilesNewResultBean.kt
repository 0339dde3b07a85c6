package com.jz.common.keel.model.dto

/** The uploaded files and where they are kept. */
data class UploadFilesNewResultBean(val files: List<FileInfo>? = null) {

    data class FileInfo(val path: String? = null, val url: String? = null)

    companion object {
        @JvmStatic
        fun getFilePathList(files: List<FileInfo>?): MutableList<String> =
            files.orEmpty().mapNotNull { it.path?.takeIf(String::isNotEmpty) }.toMutableList()
    }
}
