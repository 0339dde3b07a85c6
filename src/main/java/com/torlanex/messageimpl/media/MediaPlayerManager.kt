package com.torlanex.messageimpl.media

import android.media.MediaPlayer

/** Plays one voice message at a time. */
class MediaPlayerManager private constructor() {

    private var player: MediaPlayer? = null

    /** Plays the file or URL, stopping what was playing; onDone runs when it ends or fails. */
    fun play(path: String, onDone: () -> Unit) {
        stopPlay()
        player = MediaPlayer().apply {
            setOnCompletionListener { stopPlay(); onDone() }
            setOnErrorListener { _, _, _ -> stopPlay(); onDone(); true }
            runCatching {
                setDataSource(path)
                prepare()
                start()
            }.onFailure { stopPlay(); onDone() }
        }
    }

    fun stopPlay() {
        player?.run { runCatching { stop() }; release() }
        player = null
    }

    companion object {
        private val single by lazy { MediaPlayerManager() }

        @JvmStatic
        fun getInstance() = single
    }
}
