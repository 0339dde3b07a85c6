/*
 * Each test starts a StubServer and points ApiManager at it through the API_BASE_PROPERTY system
 * property, which stopServer clears again, so services made by getAnnotationApiService send their
 * requests there. The first test walks through SMS-code login: it requests the code, reads it back
 * from the server's store, and tries it wrong, right and reused. It then saves the returned token
 * through UserManager for a rights request. The other two tests check that rewrite swaps only the
 * scheme, host and port of a URL, and that a failed connection reaches the caller's Observable as
 * an IOException.
 */
package com.jz.basic.network

import com.google.gson.JsonObject
import com.jz.common.keel.net.ApiOfCommon
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.UserManager
import com.torlanex.jlongg.stubserver.StubServer
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class ApiManagerTest {

    /** The login request (the app's login page is not in the build yet). */
    interface LoginApi {
        @FormUrlEncoded
        @POST("service/user/login")
        fun login(@Field("telephone") phone: String, @Field("vcode") code: String): Observable<JsonObject>
    }

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        // Every test starts with ApiManager pointed at this server; stopServer clears the property
        // so later tests don't inherit it.
        System.setProperty(ApiManager.API_BASE_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(ApiManager.API_BASE_PROPERTY)
        server.stop()
    }

    @Test
    fun smsCodeIsCheckedAtLoginAndTheTokenGoesWithLaterRequests() {
        val phone = "13800000002"
        assertTrue(CommonRepository.getPhoneCode(phone, 4).blockingFirst().success())
        val code = server.store().smsCode(phone)
        val api = ApiManager.getAnnotationApiService(LoginApi::class.java)

        // Sends a code sure to differ from the real one ("111111" if the real code is "000000",
        // otherwise "000000"), and the server answers code 40002.
        assertEquals(40002, api.login(phone, if (code == "000000") "111111" else "000000").blockingFirst()["code"].asInt)
        val login = api.login(phone, code).blockingFirst()["data"].asJsonObject
        // Reusing the code that just worked gets 40002 again, so a code logs in only once.
        assertEquals(40002, api.login(phone, code).blockingFirst()["code"].asInt)

        val rights = ApiManager.getAnnotationApiService(ApiOfCommon::class.java)
        // After logout there is no token, so the rights call gets 401. Saving the login's uid and
        // token then makes the same call succeed, which shows the saved token is sent.
        UserManager.logout()
        assertEquals(401, rights.getUserRightsInfo(null, null).blockingFirst().code)
        val uid = login["user"].asJsonObject["id"].asString
        UserManager.saveLoginInfo(uid, login["token"].asString, phone, 0, true)
        assertTrue(rights.getUserRightsInfo(null, null).blockingFirst().success())
    }

    @Test
    fun theSettingReplacesSchemeHostAndPortOnly() {
        val url = "https://napi.jobs-service.example/worker/update-worker-info?x=1".toHttpUrl()
        assertEquals("${server.baseUrl()}/worker/update-worker-info?x=1", ApiManager.rewrite(url).toString())
        // With the property cleared, rewrite hands back the same URL.
        System.clearProperty(ApiManager.API_BASE_PROPERTY)
        assertEquals(url, ApiManager.rewrite(url))
    }

    @Test
    fun anUnreachableServerReachesTheCallerAsAnError() {
        System.setProperty(ApiManager.API_BASE_PROPERTY, "http://127.0.0.1:1")
        // awaitDone bounds the wait to ten seconds. The failed connection must arrive as an
        // IOException through the error path rather than as a thrown exception.
        CommonRepository.getPhoneCode("13800000003", 4).test().awaitDone(10, TimeUnit.SECONDS)
            .assertError(IOException::class.java)
    }
}
