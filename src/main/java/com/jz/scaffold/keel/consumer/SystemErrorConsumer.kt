package com.jz.scaffold.keel.consumer

import com.jz.basic.keel.error.BusinessException
import com.jz.basic.keel.processor.TipsProcessor
import com.jz.scaffold.tools.NetworkTools
import io.reactivex.functions.Consumer
import java.io.IOException

/** An error handler that shows a tip for system errors and ignores business errors. */
open class SystemErrorConsumer(private val processor: TipsProcessor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (t !is BusinessException) processor.showTips(NetworkTools.packExceptionMessage(t))
    }

    companion object {
        /** Shows a tip for network errors only. */
        @JvmStatic
        fun justNetError(processor: TipsProcessor): Consumer<Throwable> = Consumer {
            if (it is IOException) processor.showTips(NetworkTools.packExceptionMessage(it))
        }
    }
}
