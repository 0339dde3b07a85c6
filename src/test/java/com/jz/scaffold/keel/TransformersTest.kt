/*
 * Tests the Rx transformers that sit between a RespRoot response and its subscriber. One unpacks
 * the payload or raises a BusinessException. Two send business or system errors to a
 * TipsProcessor. One reports loading start and finish to a LoadingCountProcessor. Every tip the
 * processor receives is collected in a list that each test instance owns.
 */
package com.jz.scaffold.keel

import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.error.BusinessException
import com.jz.basic.keel.processor.LoadingCountProcessor
import com.jz.basic.keel.processor.TipsProcessor
import com.jz.scaffold.extension.exceptionSystemOrBusiness
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.transformer.BusinessErrTipsProcessTransformer
import com.jz.scaffold.keel.transformer.BusinessParamUnpackTransformer
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.transformer.SystemExceptionTipsProcessTransformer
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class TransformersTest {

    private val tips = mutableListOf<TipsPacked>()
    /**
     * Each tip the transformers emit is appended to tips; JUnit creates a new instance per test,
     * so the list starts empty in each one.
     */
    private val processor = TipsProcessor { tips += it }

    @Test
    fun unpackPassesThePayloadAndTurnsABusinessErrorIntoAnException() {
        // A code of 0 lets the payload through unchanged.
        Observable.just(RespRoot(0, "ok", "payload"))
            .compose(BusinessParamUnpackTransformer()).test().assertValue("payload")

        // A non-zero code becomes a BusinessException that carries the response's code and
        // message.
        val error = Observable.just(RespRoot<String>(4001, "no beans", null))
            .compose(BusinessParamUnpackTransformer()).test()
            .assertError(BusinessException::class.java).errors()[0] as BusinessException
        assertEquals(4001, error.code)
        assertEquals("no beans", error.message)

        // exceptionSystemOrBusiness turns a non-zero code into a BusinessException in the same
        // way.
        Observable.just(RespRoot<String>(1003, "gone", null)).exceptionSystemOrBusiness().test()
            .assertError { it is BusinessException && it.code == 1003 }
    }

    @Test
    fun businessAndSystemErrorsGoToTheirOwnTips() {
        Observable.just(RespRoot<String>(2, "refused", null))
            .compose(BusinessErrTipsProcessTransformer(processor)).test()
        Observable.error<String>(IOException("down"))
            .compose(SystemExceptionTipsProcessTransformer(processor)).test()
        // A BusinessException passed to the system transformer adds no tip, so only two tips are
        // expected.
        Observable.error<String>(BusinessException(3, "business"))
            .compose(SystemExceptionTipsProcessTransformer(processor)).test()

        // The business tip carries the server message, and the IOException gets the fixed
        // network-error text, in subscription order.
        assertEquals(listOf("refused", "网络错误，请稍后重试"), tips.map { it.msg })
    }

    @Test
    fun loadingCountsFromSubscriptionToTheEnd() {
        val events = mutableListOf<String>()
        val loading = object : LoadingCountProcessor {
            override fun onSomethingStart() { events += "start" }
            override fun onSomethingFinish() { events += "finish" }
        }
        // A stream that fails right away still reports start and then finish.
        Observable.error<String>(IOException()).compose(LoadingCountProcessTransformer(loading)).test()
        // The events are read only after the main looper has run its queue.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("start", "finish"), events)
    }
}
