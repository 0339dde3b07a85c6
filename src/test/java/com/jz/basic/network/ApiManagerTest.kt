package com.jz.basic.network

import com.google.gson.JsonObject
import com.torlanex.jlongg.stubserver.StubServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class ApiManagerTest {

    interface SessionApi {
        @FormUrlEncoded
        @POST("https://mapi.jobs-service.example/service/user/sms-code")
        fun smsCode(@Field("telephone") phone: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("https://mapi.jobs-service.example/service/user/login")
        fun login(@Field("telephone") phone: String, @Field("vcode") code: String): Observable<JsonObject>
    }

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(ApiManager.API_BASE_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(ApiManager.API_BASE_PROPERTY)
        server.stop()
    }

    @Test
    fun smsCodeIsMadeOnTheServerAndCheckedAtLogin() {
        val api = ApiManager.getAnnotationApiService(SessionApi::class.java)
        assertEquals(0, api.smsCode("13800000002").blockingFirst()["code"].asInt)
        val code = server.store().smsCode("13800000002")

        val wrong = api.login("13800000002", if (code == "000000") "111111" else "000000").blockingFirst()
        assertEquals(40002, wrong["code"].asInt)
        val login = api.login("13800000002", code).blockingFirst()
        assertEquals(0, login["code"].asInt)
        assertEquals("13800000002", login["data"].asJsonObject["user"].asJsonObject["telephone"].asString)
    }
}
