package com.torlanex.jlongg.mvvm.job.network;

import com.google.gson.JsonElement;
import com.torlanex.jlongg.main.bean.WechatBean;
import com.torlanex.jlongg.main.bean.WorkTypeListBean;
import com.torlanex.jlongg.mvvm.job.bean.CallEmployerRoot;
import com.torlanex.jlongg.mvvm.job.bean.CallWorkerRoot;
import com.torlanex.jlongg.mvvm.job.bean.FindJobNewestCountBean;
import com.torlanex.jlongg.mvvm.job.bean.joblist.CallPhoneListRoot;
import com.torlanex.jlongg.mvvm.job.bean.joblist.ChooseUserRoleResult;
import com.torlanex.jlongg.new_base_ui.bean.ContactRecordBean;
import com.torlanex.jlongg.work.bean.EvaConfigEntity;
import com.torlanex.jlongg.work.bean.FindWokerList;
import com.torlanex.jlongg.work.bean.MyPublishRecruitBean;
import com.torlanex.jlongg.work.bean.RetreadBean;
import com.torlanex.jlongg.work.bean.SubScribeRecommendBean;
import com.torlanex.jlongg.work.bean.WorkInfo;
import com.torlanex.jlongg.work.bean.WorkInfoList;
import com.torlanex.jlongg.work.bean.WorkerTopUserBean;
import com.torlanex.library.core.base.BaseResponse;
import com.torlanex.workimpl.bean.publishrecruit.PublishRecruitmentResult;
import com.torlanex.workimpl.bean.subscribe.SubscribeWorkTypeBean;
import com.jz.common.contact.bean.ContactedEvaluationResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * @description 找活
 */
public interface FindJobApiService {

    // ------------ 求职 ------------
    /**
     * 求职 - 求职列表
     *
     * @param url               地址
     * @param city_code         市级code
     * @param work_type         工种代码，同时选择多个用逗号分隔
     * @param sort              排序规则,lbs:同城,new:最新
     * @param search_text       搜索内容
     * @param sess_data         搜索服务器返回的session值
     * @param pg                当前页
     * @param pagesize          每页显示条数
     * @param except_ids        排除列表
     * @param show_work_types   是否显示工种(0:不显示, 1:显示)
     * @param show_match_words  是否显示岗位匹配的关键词字段(wordstype)(0:不显示, 1:显示)
     * @param time_gt           时间戳
     * @param hide_top          是否隐藏置顶(0:不隐藏, 1:隐藏)
     * @param show_detail_address          是否显示详细地址 1 显示
     * @param show_properties          是否工种属性 1 显示
     * @param from          页面来源：日结、包月、普工、技工 0全部 1日结 2包月 3普工 4技工
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<WorkInfoList>> getFindJobList(@Url String url, @Field("city_code") String city_code,
            @Field("work_type") String work_type,
            @Field("sort") int sort,
            @Field("search_text") String search_text,
            @Field("sess_data") String sess_data,
            @Field("pg") Integer pg,
            @Field("pagesize") Integer pagesize,
            @Field("except_ids") String except_ids,
            @Field("show_work_types") Integer show_work_types,
            @Field("show_match_words") Integer show_match_words,
            @Field("time_gt") String time_gt,
            @Field("hide_top") Integer hide_top,
            @Field("show_detail_address") Integer show_detail_address,
            @Field("show_properties") Integer show_properties,
            @Field("from") Integer from);

    /**
     * 求职 - 求职列表  - 判断是否有新的求职信息(时间戳)
     *
     * @param url     地址
     * @param city_code          城市代码
     * @param work_type          工种代码，同时选择多个用逗号分隔
     * @param time_gt            时间戳
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<FindJobNewestCountBean>> getFindJobNewestCount(@Url String url, @Field("city_code") String city_code, @Field("work_type") String work_type, @Field("time_gt") Long time_gt);


    // ------------ 招聘 ------------
    /**
     * 招聘 - 我发布的招聘
     *
     * @param url    地址
     * @param pg                页码
     * @param pagesize          每页显示记录条数
     */
    @GET
    Observable<BaseResponse<MyPublishRecruitBean>> getMyPublishRecruit(@Url String url, @Query("pg") Integer pg, @Query("pagesize") Integer pagesize);

    /**
     * 招聘 - 我发布的招聘
     *
     * @param url    地址
     * @param pg                页码
     * @param pagesize          每页显示记录条数
     * @param status          招聘标记 0:全部 1:进行中  2 已完成  3 审核未通过  默认：0
     */
    @GET
    Observable<BaseResponse<MyPublishRecruitBean>> getMyPublishNewRecruit(@Url String url, @Query("pg") Integer pg, @Query("pagesize") Integer pagesize, @Query("status") Integer status);

    /**
     * 招聘 - 精准招聘记录
     *
     * @param url    地址
     * @param pg                页码
     * @param pagesize          每页显示记录条数
     * @param status          招聘标记  0:全部 1:进行中  2 已完成  3 审核未通过  默认0
     */
    @GET
    Observable<BaseResponse<MyPublishRecruitBean>> getPreciseRecruitRecord(@Url String url, @Query("pg") int pg, @Query("pagesize") int pagesize, @Query("status") Integer status);

    /**
     * 招聘记录 - 查看浏览记录
     *
     * @param url    地址
     * @param pg        页码
     * @param pagesize  每页显示记录条数
     */
    @GET
    Observable<BaseResponse<MyPublishRecruitBean>> getRecruitBrowseRecord(@Url String url, @Query("pg") int pg, @Query("pagesize") int pagesize,@Query("opt") boolean opt);

    /**
     * 招聘记录 - 我发布的招聘 - 添加对方或微信好友
     *
     * @param pg        页码
     * @param pagesize  每页显示记录条数
     */
    @GET
    Observable<BaseResponse<MyPublishRecruitBean>> getMyPublishRecruit(@Url String url, @Query("pg") int pg, @Query("pagesize") int pagesize,@Query("check") boolean check);

    /**
     * 招聘 - 我发布的招聘
     *
     * @param pid               对应的招聘信息的pid
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<WorkInfo>> getRecruitmentDetail(@Url String url, @Field("pid") String pid, @Field("get_work_type_properties") boolean getWorkTypeProperties);


    /**
     * 招聘 - 我发布的招聘
     *
     * @param pid               对应的招聘信息的pid
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<WorkInfo>> getRecruitmentDetail(@Url String url,
                                                                    @Field("pid") String pid,
                                                                    @Field("pro_city_code") String pro_city_code,
                                                                    @Field("work_type") String work_type,
                                                                    @Field("show_properties") boolean show_properties,
                                                                    @Field("pro_address") String pro_address);

    /**
     * 发布新招聘信息，信息来源：首页
     *
     * @param id                编辑岗位pid
     * @param pro_description   岗位描述
     * @param vcode             验证码
     * @param work_type         工种
     * @param telphone          手机号
     * @param pro_location      地理位置，格式：经纬度,经纬度,精度;经纬度,经纬度,精度;...
     * @param linkman_name      用户名
     * @param address           详细地址
     * @param address_code      区县级代码
     * @param lbs_city_code     市级代码
     * @param publish_type          招聘类型 4:90秒精准招聘 3:普通招聘
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PublishRecruitmentResult>> publishRecruitment(@Url String url, @Field("pro_description") String pro_description,
                                                                          @Field("telphone") String telphone,
                                                                          @Field("linkman_name") String linkman_name,
                                                                          @Field("address_code") String address_code,
                                                                          @Field("address") String address,
                                                                          @Field("work_type") String work_type,
                                                                          @Field("vcode") Integer vcode,
                                                                          @Field("pro_location") String pro_location,
                                                                          @Field("id") Integer id,
                                                                          @Field("lbs_city_code") String lbs_city_code,
                                                                          @Field("publish_type") Integer publish_type,
                                                                          @Field("work_type_properties") String work_type_properties);


    /**
     * 零工圈首页， 用户长时间没发布或编辑招聘信息时，改变注册用户类型提示用户点击‘更换用户’按钮。
     */
    @GET("https://mapi.jobs-service.example/service/jobs/retread/list")
    Observable<BaseResponse<RetreadBean>> getJobRetreadList(@Query("city_code") String cityCode,  @Query("work_type") String workType, @Query("show_work_types") int showWorkTypes, @Query("show_detail_address") int showDetailAddress, @Query("show_properties") int showProperties);


    /**
     * 转换用户身份，由找活，变成招聘
     * 换工作时，该用户无招聘信息时提示
     *
     * @param  type            1 记录用户从找活到招聘的转换操作
     * @param  page            1 表示换工作时的转换弹窗
     */
    @FormUrlEncoded
    @POST("https://mapi.jobs-service.example/service/user/self/user-type-change-record")
    Observable<BaseResponse<ChooseUserRoleResult>> chooseUserRole(@Field("type") int type, @Field("page") int page);

    /**
     * 求职 - 求职列表 - 判断是否有新的求职信息(时间戳)
     *
     * @param city_code         市级code
     * @param work_type         工种代码，同时选择多个用逗号分隔
     * @param time_gt           时间戳
     */
    @GET("https://mapi.jobs-service.example/service/worker/list/count")
    Observable<BaseResponse<FindJobNewestCountBean>> getFindWorkersCount(@Query("city_code") String city_code, @Query("work_type") String work_type, @Query("time_gt") Long time_gt);



    /**
     * 获取工种
     */
    @GET("https://mapi.jobs-service.example/service/util/worktypes")
    Observable<BaseResponse<WorkTypeListBean>> getWorkTypeList();


    // ------------ 零工圈首页 ------------

    /**
     * 零工圈 - 拨打前校验招聘方联系状态
     */
    @GET("https://mapi.jobs-service.example/service/jobs/v2/privacy/call/check")
    Observable<BaseResponse<CallEmployerRoot>> callCheckJobStatus(@Query("pid") int pid,
                                                                  @Query("is_use_vip_num") int is_use_vip_num,
                                                                  @Query("free_code") String free_code,
                                                                  @Query("page_type") int page_type,
                                                                  @Query("object_id") int object_id);

    /**
     * 零工圈 - 拨打前校验工人联系状态
     */
    @GET("https://mapi.jobs-service.example/service/worker/v2/privacy/call/check")
    Observable<BaseResponse<CallWorkerRoot>> callCheckWorkerStatus(@Query("pid") int pid,
                                                                   @Query("uid") int uid,
                                                                   @Query("is_use_vip_num") int is_use_vip_num,
                                                                   @Query("page_type") int page_type);

    /**
     * 零工圈 - 联系招聘方
     *
     * @param free_code 激活联系方式的特权码
     * @param pid       招工信息id(多个id用逗号分隔)
     */
    @FormUrlEncoded
    @POST("https://mapi.jobs-service.example/service/jobs/call")
    Observable<BaseResponse<CallEmployerRoot>> contactEmployer(@Field("pid") String pid, @Field("is_use_vip_num") String is_use_vip_num, @Field("free_code") String free_code);

    /**
     * 零工圈 - 联系工人
     *
     * @param pid       招工信息id(多个id用逗号分隔)
     */
    @FormUrlEncoded
    @POST("https://mapi.jobs-service.example/service/worker/call")
    Observable<BaseResponse<CallWorkerRoot>> contactWorker(@Field("pid") String pid, @Field("uid") String uid, @Field("is_use_vip_num") String is_use_vip_num);

    /**
     * 零工圈 - 获取所有联系方式
     *
     */
    @POST("https://mapi.jobs-service.example/service/jobs/v2/privacy/call")
    Observable<BaseResponse<CallPhoneListRoot>> getJobPhoneList(@Body RequestBody body);

    /**
     * 零工圈 - 获取所有联系方式
     *
     */
    @POST("https://mapi.jobs-service.example/service/worker/v2/privacy/call")
    Observable<BaseResponse<CallPhoneListRoot>> getWorkerPhoneList(@Body RequestBody body);

    /**
     * 零工圈 - 联系招聘方
     */
    @POST("https://mapi.jobs-service.example/service/jobs/v2/privacy/call_bean")
    Observable<BaseResponse<CallEmployerRoot>> contactJob(@Body RequestBody body);

    /**
     * 零工圈 - 联系工人
     */
    @POST("https://mapi.jobs-service.example/service/worker/v2/privacy/call_bean")
    Observable<BaseResponse<CallWorkerRoot>> contactDialogWorker(@Body RequestBody body);


    /**
     * 零工圈 - 获取所有联系方式
     *
     */
    @POST("https://mapi.jobs-service.example/service/jobs/v2/privacy/real_phone")
    Observable<BaseResponse<CallPhoneListRoot>> getRealPhoneApi(@Body RequestBody body);


    /**
     * 招聘记录 - 使用快速招聘的用户(招聘记录)，查看是否有联系记录
     */
    @GET("https://mapi.jobs-service.example/service/jobs/latest-reviewed")
    Observable<BaseResponse<WorkInfo>> latestReviewed(@Query("uid") String uid);



    /**
     * 问工友 - 获取用户(招 或 找) 的其它联系方式
     *
     * @apiNote 传 pid 且给入 is_phone_uid=1 是查看找工地用户信息
     * @apiNote 传 hire_user_id 是查看招工用户信息
     */
    @POST("https://mapi.jobs-service.example/service/jobs/connect_record/connect/other/detail")
    Observable<BaseResponse<ContactRecordBean.ContactRecordDataBean>> getConnectOtherDetail(@Body RequestBody body);


    /**
     * 零工圈首页 - 招聘或求职方评价 - 获取预设评价词
     *
     * @apiNote 说明：该接口已经按照是否有评论，和是好评还是差评区分好了的。
     */
    @GET
    Observable<BaseResponse<EvaConfigEntity>> getEvaluationWords(@Url String url, @Query("with_stars") boolean with_stars);

    /**
     * 招聘/找活 - 招聘方评价对方btn是否展示
     *
     * @apiNote 0：可评价   1：已评价   2：超期，不能评价  6：未联系，不能评价
     */
    @POST("https://mapi.jobs-service.example/service/jobs/evaluate")
    Observable<BaseResponse<ContactedEvaluationResultBean>> evaluateFindJob(@Body RequestBody body);

    /**
     * 招聘/找活 - 招聘方评价对方
     *
     * @param  contact_res        沟通结果，1：谈好了 2：谈不好
     * @param  pid        招聘信息pid
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseResponse<Object>> setEvaContactResult(@Url String url, @Field("pid") String pid, @Field("contact_res") int contact_res);

    /**
     * 修改个人资料 - 基础资料 - 修改头像
     *
     * @param  head_pic        头像地址的域名
     */
    @FormUrlEncoded
    @PUT("https://mapi.jobs-service.example/service/user/self/user-head-pic")
    Observable<BaseResponse<Object>> modifyHeadPicture(@Field("head_pic") String head_pic);


    /**
     * 招聘 - 一键发布简历
     *
     * @param  type       操作类型 1:创建简历 2:更新技能
     * @param  work_type  工种ID 逗号分隔 1,2,3
     * @param  expect_addr 期望工作地区
     * @param  telephone        手机号
     * @param  vcode        验证码
     */
    @FormUrlEncoded
    @POST("https://napi.jobs-service.example/worker/update-worker-info")
    Observable<BaseResponse<Object>> publishResume(@Field("type") Integer type,
                                                   @Field("work_type") String work_type,
                                                   @Field("expect_addr") String expect_addr,
                                                   @Field("telephone") String telephone,
                                                   @Field("vcode") String vcode);

    /**
     * 求职 - 一键发布简历
     *
     * @param text        简介
     */
    @FormUrlEncoded
    @POST("https://mapi.jobs-service.example/service/worker/info/user-introduce")
    Observable<BaseResponse<Object>> publishResumeInfo(@Field("text") String text);



    /**
     * 招聘公司 - 公司招聘列表
     *
     * @param  company_id        公司id
     * @param  sort     排序规则,lbs:同城,new:最新
     * @param  show_work_types   是否显示工种(0:不显示, 1:显示)
     * @param  show_detail_address   是否显示详细地址(0:不显示, 1:显示)
     * @param  show_properties   是否显示工种属性(0:不显示, 1:显示)
     * @param  pagesize    每页条数
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<WorkInfoList>> getCompanyRecruitList(@Url String url,
                                                                 @Field("company_id") long company_id,
                                                                 @Field("sort") int sort,
                                                                 @Field("show_work_types") int show_work_types,
                                                                 @Field("show_detail_address") int show_detail_address,
                                                                 @Field("show_properties") int show_properties,
                                                                 @Field("pagesize") int pagesize);


    /**
     * 求职/招聘 主页头部信息
     */
    @GET
    Observable<BaseResponse<WorkerTopUserBean>> getWorkerListTopInfo(@Url String url);


    /**
     * 放弃置顶优惠
     */
    @GET("https://mapi.jobs-service.example/service/user/giveup-charge-temp-discount")
    Observable<BaseResponse<JsonElement>> giveUpTopUpDiscount();

    /**
     * 招聘/找活 - 搜索招聘/求职
     *
     * @param  city_code        市级code
     * @param  work_type         工种code
     * @param  sort             排序规则,lbs:同城,new:最新
     * @param  search_text      搜索内容
     * @param  pg               当前页
     * @param  pagesize         每页显示条数
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<FindWokerList>> getFindWorkerList(@Url String url, @Field("city_code") String city_code,
                                                              @Field("work_type") String work_type,
                                                              @Field("sort") int sort,
                                                              @Field("work_user_type") Integer work_user_type,
                                                              @Field("search_text") String search_text,
                                                              @Field("pg") Integer pg,
                                                              @Field("pagesize") Integer pagesize);

    /**
     * 求职 - 一键报名批量报名
     *
     */
    @POST("https://mapi.jobs-service.example/service/jobs/subscribe/update")
    Observable<BaseResponse<Object>> subscribeUpdate(@Body RequestBody body);

    /**
     * 求职 - 获取用户一键报名
     *
     */
    @GET("https://mapi.jobs-service.example/service/jobs/subscribe/detail")
    Observable<BaseResponse<SubscribeWorkTypeBean>> getSubscribeDetail();

    /**
     * 求职 - 获取用户一键报名(推荐岗位信息)
     *
     */
    @GET("https://mapi.jobs-service.example/service/jobs/subscribe/recommend")
    Observable<BaseResponse<SubScribeRecommendBean>> getSubscribeRecommend();

    /**
     * 获取微信二维码 - 万能二维码)
     *
     */
    @POST("https://mapi.jobs-service.example/service/util/wx/qr-code")
    Observable<BaseResponse<WechatBean>> getWechatQrCode();


}
