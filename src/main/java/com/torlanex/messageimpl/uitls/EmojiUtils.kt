/*
 * Loads the bundled emoji list from the emoji.json asset as a JSON array of strings, and supplies
 * a one-item default category list.
 */
package com.torlanex.messageimpl.uitls

import android.content.Context

import com.torlanex.messageimpl.bean.MessageEmojiCategoryBean

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import org.json.JSONArray

/**
 * description   :对表情数据进行处理
 */
object EmojiUtils {

    /**
     * 本地表情包
     */
    fun getLocalEmojis(context: Context): Array<String>? {
        // Stays null unless parsing yields at least one element, so callers get null both for a
        // missing or malformed file and for an empty array.
        var emojiContainer: Array<String>? = null
        var reader: BufferedReader? = null
        try {
            val inputStream = context.assets.open("emoji.json")
            val buffer = StringBuffer()
            reader = BufferedReader(InputStreamReader(inputStream))
            var temp: String?
            while (true) {
                temp = reader.readLine()
                if (temp != null) {
                    buffer.append(temp)
                    // Line breaks are only whitespace to the JSON parser, so appending them does
                    // not change the parsed values.
                    buffer.append("\r\n")
                } else {
                    break
                }
            }
            val array = JSONArray(buffer.toString())
            if (array.length() > 0) {
                // optString turns non-string elements into their text form instead of failing.
                emojiContainer = Array(array.length()) { i -> array.optString(i) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing the BufferedReader also closes the asset stream it wraps.
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return emojiContainer
    }

    fun getDefaultEmojiCategories(): List<MessageEmojiCategoryBean> {
        return listOf(MessageEmojiCategoryBean())
    }
}
