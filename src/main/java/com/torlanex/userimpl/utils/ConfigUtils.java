/*
 * Builds ShanYanUIConfig objects for three one-key phone login layouts: a page with a bottom link
 * to other login methods, a full-screen page with its own background, a guide animation and a
 * customer-service entry, and a dialog-sized variant. Each builder method creates plain Android
 * views, gives them RelativeLayout params, passes them to the builder through addCustomView, then
 * sets logo, number, slogan, button and agreement positions and returns build(). The full-screen
 * and dialog configs take their agreement URLs from getPrivacyUrl and getProtocolUrl and their
 * button label from getOneKeyLogBtnText. The dialog config also sizes itself from getScreenWidth.
 * No fields are kept, so each call builds a new set of views.
 */
package com.torlanex.userimpl.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.jz.basic.datastore.DataStoreProxy;
import com.jz.basic.tools.DisplayUtils;
import com.jz.basic.tools.DrawableTools;
import com.jz.basic.tools.ThemeUtils;
import com.jz.common.mamanger.SetupConfigManager;
import com.jz.common.utils.CallPhoneUtils;
import com.jz.common.utils.DensityUtils;
import com.jz.common.utils.StrUtil;
import com.jz.scaffold.textview.TextViewExtendKt;
import com.jz.userimpl.R;

/**
 * 闪验一键登录界面配置。
 */
public class ConfigUtils {
    /**
     * 获取一键登录页配置，底部添加其他方式登录入口
     *
     * @param context                上下文
     * @param title                  导航栏标题，为空时使用默认标题
     * @param btn_text               登录按钮文字，为空时使用默认文字
     * @param unionLoginTip          其他方式登录文字，为空时使用默认文字
     * @param shanYanCustomInterface 其他方式登录点击回调
     * @return 一键登录页配置
     */
    public static ShanYanUIConfig getUiConfig(final Context context, final String title, final String btn_text, final String unionLoginTip, final ShanYanCustomInterface shanYanCustomInterface) {

        // The link text falls back to the default when unionLoginTip is null or empty. The same
        // emptiness test later picks the agreement prefix, so a caller that passes a tip gets the
        // "绑定即同意" wording.
        TextView otherTv = new TextView(context);
        otherTv.setText(TextUtils.isEmpty(unionLoginTip) ? "其他方式登录" : unionLoginTip);
        otherTv.setTextColor(ThemeUtils.getThemeColor(context, R.attr.colorPrimary));
        otherTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // RelativeLayout.LayoutParams accepts the ConstraintLayout WRAP_CONTENT constant because
        // both classes inherit it from ViewGroup.LayoutParams. The rules pin the link to the
        // bottom centre, 40 dp above the edge.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 0, DensityUtils.dp2px(40));
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherTv.setLayoutParams(params2);

        // The Y offsets for logo (60), number (170), slogan (330), button (355) and agreement
        // (430) are all measured from the bottom of the title bar. Changing one can make it
        // overlap its neighbours.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                //设置导航栏颜色
                .setNavColor(Color.parseColor("#FFFFFF"))
                //设置导航栏标题文字
                .setNavText(TextUtils.isEmpty(title) ? "免密登录" : title)
                //设置导航栏标题文字颜色
                .setNavTextColor(0xFF080808)
                //设置logo图片
                .setLogoImgPath(ContextCompat.getDrawable(context, R.drawable.user_icon_jgj_welcome))
                //logo宽度
                .setLogoWidth(80)
                //logo高度
                .setLogoHeight(80)
                //logo相对于标题栏下边缘y偏移
                .setLogoOffsetY(60)
                //设置logo是否显隐藏
                .setLogoHidden(false)
                //设置手机号字体颜色
                .setNumberColor(0xFF333333)
                //设置号码栏相对于标题栏下边缘y偏移
                .setNumFieldOffsetY(170)
                //设置号码栏字体大小
                .setNumberSize(24)
                //设置标语字体颜色
                .setSloganTextColor(0xFF999999)
                //标语相对于标题栏下边缘y偏移
                .setSloganOffsetY(330)
                //标语字体大小
                .setSloganTextSize(11)
                //设置登录按钮文字
                .setLogBtnText(TextUtils.isEmpty(btn_text) ? "一键登录" : btn_text)
                //设置登录按钮文字颜色
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                //设置登录按钮图片
                .setLogBtnImgPath(ThemeUtils.getDrawable(context, R.drawable.user_bg_01add6_radius_4dp))
                //登录按钮相对于标题栏下边缘y偏移
                .setLogBtnOffsetY(355)
                //隐私条款相对于屏幕右边缘x偏移
                .setPrivacyOffsetX(20)
                //勾选框大小
                .setCheckBoxWH(16, 16)
                // checkbox相对于协议的坐标，单位dp，坐标基于协议的左侧中间点(左--右 (-)增大  -- (+) 减小 )，(上--下 (-)减小 -- (+) 增大 )
                .setcheckBoxOffsetXY(0, 6)
                // 设置checkbox相对于手机屏幕上下左右四边的间距 坐标基于协议的左侧中间点(左--右 (-)增大  -- (+) 减小 )，(上--下 (-)减小 -- (+) 增大 )
                .setCheckBoxMargin(10, 10, 5, 10)
                //未选中图片
                .setUncheckedImgPath(DrawableTools.getVectorDrawable(context, R.drawable.user_vector_icon_danx_wx))
                //选中图片
                .setCheckedImgPath(DrawableTools.getVectorDrawable(context, R.drawable.user_vector_icon_danx_yx))
                //协议文字大小
                .setPrivacyTextSize(11)
                .setPrivacyText(TextUtils.isEmpty(unionLoginTip) ? "登录即同意" : "绑定即同意", "和找工作App的", "、", "、", "并授权找工作App获得本机号码")
                //设置第一个协议名称和地址
                .setAppPrivacyOne("服务协议", "https://h5.jobapp.example/protocol/common?helpid=206&hideheader=1")
                //设置第二个协议名称和地址
                .setAppPrivacyTwo("隐私协议", "https://h5.jobapp.example/protocol/common?helpid=243&hideheader=1")
                //协议颜色
                .setAppPrivacyColor(0xFF666666, 0xFF3459EE)
                //协议相对于标题栏下边缘y偏移
                .setPrivacyOffsetY(430)
                .setPrivacyState(false)
                //关闭未勾选协议时的提示
                .setCheckBoxTipDisable(true)
                .addCustomView(otherTv, true, false, shanYanCustomInterface)
                .setTextSizeIsdp(true)
                .build();
        return uiConfig;
    }

    /**
     * 全屏一键登录页配置
     */
    public static ShanYanUIConfig getActivityUiConfig(Context context, ShanYanCustomInterface shanYanCustomInterface) {
        // Both URLs end with this app's package name. They are reused below, so the agreement
        // links stay the same as the ones used by getDialogUiConfig.
        String privacyUrl = getPrivacyUrl(context);
        String protocolUrl = getProtocolUrl(context);

        //手指引导动画
        View animView = LayoutInflater.from(context).inflate(R.layout.user_finger_breath_layout, null);
        // The layout was inflated with a null parent, which drops the root's XML layout params, so
        // they are set here in code. The result is a 40×40 dp box pinned top-right, 385 dp down
        // and 70 dp in from the right edge.
        RelativeLayout.LayoutParams fingerLl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        fingerLl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        fingerLl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fingerLl.width = DensityUtils.dp2px(40);
        fingerLl.height = DensityUtils.dp2px(40);
        fingerLl.setMargins(0, DensityUtils.dp2px(385), DensityUtils.dp2px(70), 0);
        animView.setLayoutParams(fingerLl);
        // Elevation is in pixels. It raises the finger view so it draws above siblings that have a
        // lower elevation, such as the login button it points at.
        animView.setElevation(20);

        // 配置全屏 自定义布局
        ConstraintLayout allLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.user_view_bg_sanyan_main, null);
        // The cast needs the root of user_view_bg_sanyan_main to be a ConstraintLayout, otherwise
        // it throws ClassCastException. MATCH_PARENT makes the background fill the whole auth
        // page.
        allLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // 配置客服
        TextView callServiceTv = new TextView(context);
        callServiceTv.setText("联系客服");
        callServiceTv.setTextColor(0xFF999999);
        callServiceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        callServiceTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.user_ic_onekey_login_call_service), null, null);
        // The tag guarantees that getTag() in the click handler is non-null, so its toString()
        // call cannot throw.
        callServiceTv.setTag("callService");
        callServiceTv.setGravity(Gravity.CENTER);
        // The click is handled on the view itself, and null is passed as the SDK callback when the
        // container is added. The number dialled comes from SetupConfigManager at click time, not
        // when the view is built.
        callServiceTv.setOnClickListener(v -> {
            Log.i("NSJ", v.getTag().toString());
            CallPhoneUtils.callPhone(context, SetupConfigManager.getCustomTelConfig());
        });

        RelativeLayout.LayoutParams serviceTvParams = new RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        serviceTvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        serviceTvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        serviceTvParams.setMargins(0, 0, 0, DensityUtils.dp2px(53));

        // The vertical wrapper takes the bottom-centre params, 53 dp up, so the icon-over-text
        // label is placed as one unit.
        LinearLayout contactServiceLayout = new LinearLayout(context);
        contactServiceLayout.setLayoutParams(serviceTvParams);
        contactServiceLayout.setOrientation(LinearLayout.VERTICAL);
        contactServiceLayout.setGravity(Gravity.CENTER);
        contactServiceLayout.addView(callServiceTv, new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        //配置其他方式登录
        RelativeLayout.LayoutParams otherLoginLP = new RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The row is full width and sits 448 dp below the top. ALIGN_PARENT_TOP and the top margin
        // fix its vertical position.
        otherLoginLP.setMargins(0, DensityUtils.dp2px(448), 0, 0);
        otherLoginLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        otherLoginLP.addRule(RelativeLayout.CENTER_IN_PARENT);


        TextView otherTv = new TextView(context);
        otherTv.setText("其他方式登录");
        otherTv.setTextColor(0xFF666666);
        otherTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        otherTv.setTag("otherLogin");
        otherTv.setGravity(Gravity.CENTER);
        // This lambda forwards to the caller's callback only when one was given. A null callback
        // makes the link do nothing, not throw.
        otherTv.setOnClickListener(v -> {
            if (shanYanCustomInterface != null) {
                shanYanCustomInterface.onClick(context, v);
            }
        });

        View divider = new View(context);
        divider.setBackgroundResource(R.color.scaffold_color_cccccc);


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(otherLoginLP);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        // With zero width and weight 1, the text takes all the width left after the 1×14 dp
        // divider. Gravity.CENTER then centres the label within that space.
        LinearLayout.LayoutParams tvPara = new LinearLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT, 1);
        linearLayout.addView(divider, new LinearLayout.LayoutParams(DensityUtils.dp2px(1), DensityUtils.dp2px(14)));
        linearLayout.addView(otherTv, tvPara);

        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();
        builder.setTextSizeIsdp(true);

        // The other-login row and the service block are added with a null SDK callback because
        // their own click listeners already handle taps.
        builder.addCustomView(linearLayout, false, false, null);
        builder.addCustomView(contactServiceLayout, false, false, null);
        // Back press is disabled and the SDK title bar is hidden, so this page offers no built-in
        // way back. The status bar is shown but transparent.
        builder.setBackPressedAvailable(false)
                .setStatusBarHidden(false)
                .setFitsSystemWindows(false)
                //定义状态栏颜色
                .setStatusBarColor(ContextCompat.getColor(context, R.color.scaffold_transparent))
                .setLightColor(false)
                .addCustomView(allLayout, false, false, null)
                //是否隐藏导航
                .setAuthNavHidden(true);
        // Offsets are from the bottom of the title bar: number at 310, slogan at 335, button at
        // 380. The finger view's 385 dp top margin lands on the button.
        builder.setLogoHidden(true)
                .setNumberColor(0xFF000000)
                .setNumberBold(true)
                //手机号码字体相对于标题栏下边缘y偏移
                .setNumFieldOffsetY(310)
                .setNumberSize(20)
                .setSloganTextColor(0xFF999999)
                .setSloganOffsetY(335)
                .setSloganTextSize(12);
        // The label is read when the config is built. A flag that changes afterwards does not
        // update an existing config.
        builder.setLogBtnText(getOneKeyLogBtnText());
        builder.setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnTextSize(16)
                .setLogBtnWidth(316)
                .setLogBtnHeight(48)
                .setLogBtnImgPath(ThemeUtils.getDrawable(context, R.drawable.user_bg_01add6_for_longin))
                .setLogBtnOffsetY(380)
                .addCustomView(animView, false, false, null);
        // The empty second prefix and "和" between links give "登录即同意《隐私协议》和《用户服务协议》…".
        builder.setPrivacyOffsetX(30)
                .setCheckBoxWH(16, 16)
                .setcheckBoxOffsetXY(0, 6)
                .setCheckBoxMargin(10, 10, 5, 10)
                .setUncheckedImgPath(DrawableTools.getVectorDrawable(context, R.drawable.user_vector_icon_danx_wx))
                .setCheckedImgPath(DrawableTools.getVectorDrawable(context, R.drawable.user_vector_icon_danx_yx))
                .setPrivacyTextSize(11)
                .setPrivacyText("登录即同意", "", "和", "、",
                        "并授权" + "找工作" +
                                "App获得本机号码");
        // The first link, 隐私协议, points to the URL from getProtocolUrl, and the second, 用户服务协议, to
        // the one from getPrivacyUrl. The agreement starts unchecked, and its tip toast is turned
        // off.
        builder.setAppPrivacyOne("隐私协议", protocolUrl)
                .setAppPrivacyTwo("用户服务协议", privacyUrl)
                .setAppPrivacyColor(0xFF999999, ContextCompat.getColor(context, R.color.scaffold_primary))
                .setPrivacyOffsetY(516)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyState(false)
                .setPrivacyActivityEnabled(false)
                .setCheckBoxTipDisable(true);

        return builder.build();
    }


    /**
     * 配置dialog 样式
     *
     * @return 弹窗样式的一键登录配置
     */
    public static ShanYanUIConfig getDialogUiConfig(final Context context, final ShanYanCustomInterface shanYanCustomInterface) {
        // The app name from resources is built into the agreement text, so each flavour shows its
        // own name.
        String appName = context.getResources().getString(R.string.app_name);
        String privacyUrl = getPrivacyUrl(context);
        String protocolUrl = getProtocolUrl(context);
        // All drawables are resolved up front so the builder chain below only takes ready values.
        Drawable btnImg = ThemeUtils.getDrawable(context, R.drawable.user_bg_01add6_for_longin);
        Drawable bgImg = ContextCompat.getDrawable(context, R.drawable.common_bg_fill_light1_r12);
        Drawable iconImg = ContextCompat.getDrawable(context, R.drawable.user_ic_phone_number_login);

        // 选中图片
        Drawable checkedImgPath = DrawableTools.getVectorDrawable(context, R.drawable.user_vector_icon_danx_yx);
        // 未选中图片
        Drawable uncheckedImgPath = DrawableTools.getVectorDrawable(context, R.drawable.user_vector_icon_danx_wx);

        // Unlike getUiConfig, this label has no layout-param bottom rule. It sits 257 dp from the
        // top of the dialog, just above the agreement at 299.
        TextView otherTv = new TextView(context);
        otherTv.setText("其他方式登录");
        otherTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        otherTv.setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary));
        TextViewExtendKt.setTextBoldDefault(otherTv);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DisplayUtils.dp2px(context, 257), 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherTv.setLayoutParams(lp);

        // Both widths come from the screen's short side in dp. For example, 360 dp gives a dialog
        // width of (int) 313.2 = 313 and a button width of (int) 273.6 = 273, which leaves about
        // 20 dp on each side of the button.
        int screenWidth = (int) (getScreenWidth(context, true) * 0.87);
        int btnWidth = (int) (getScreenWidth(context, true) * 0.76);

        // setDialogTheme takes the computed width and a height of 370. The later offsets (logo 32,
        // number 120, slogan 156, button 189) are measured inside that dialog.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setTextSizeIsdp(true)
                //弹窗样式
                .setDialogTheme(true, screenWidth, 370, 0, 0, false)
                //弹窗背景图片
                .setAuthBGImgPath(bgImg)
                // 是否隐藏导航栏 true 隐藏 false 显示
                .setAuthNavHidden(true)
                //logo图标
                .setLogoImgPath(iconImg)
                .setLogoHeight(64)
                .setLogoWidth(64)
                .setLogoOffsetY(32)
                // 手机号 相对于屏幕顶部 左右根据约束
                .setNumFieldOffsetY(120)
                .setNumberSize(25)
                .setSloganOffsetY(156)
                .setSloganTextSize(12)
                // 一键登录按钮
                .setLogBtnOffsetY(189)
                .setLogBtnWidth(btnWidth)
                .setLogBtnHeight(44)
                .setLogBtnText(getOneKeyLogBtnText())
                .setLogBtnTextSize(16)
                .setLogBtnImgPath(btnImg)
                .addCustomView(otherTv, false, false, new ShanYanCustomInterface() {
                    // The wrapper null-checks the caller's callback, so passing null is allowed.
                    // It forwards the Context supplied by the SDK at click time, which shadows the
                    // method parameter.
                    @Override
                    public void onClick(Context context, View view) {
                        if (shanYanCustomInterface != null) {
                            shanYanCustomInterface.onClick(context, view);
                        }
                    }
                })
                // 协议默认不勾选
                .setPrivacyState(false)
                // 选中图片
                .setCheckedImgPath(checkedImgPath)
                // 未选中图片
                .setUncheckedImgPath(uncheckedImgPath)
                // 勾选框大小
                .setCheckBoxWH(17, 17)
                // 协议文字 左右距离
                .setPrivacyOffsetX(20)
                // checkbox相对于协议的坐标，单位dp，坐标基于协议的左侧中间点(左--右 (-)增大  -- (+) 减小 )，(上--下 (-)减小 -- (+) 增大 )
                .setcheckBoxOffsetXY(0, 6)
                // 设置checkbox相对于手机屏幕上下左右四边的间距 坐标基于协议的左侧中间点(左--右 (-)增大  -- (+) 减小 )，(上--下 (-)减小 -- (+) 增大 )
                .setCheckBoxMargin(0, 0, 10, 0)
                // 协议相对于标题栏下边缘y偏移
                .setPrivacyOffsetY(299)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyTextSize(11)

                // 服务协议
                .setPrivacyText("登录即同意", "", "和", "、", "并授权" + appName + "App获得本机号码")
                .setAppPrivacyOne("隐私协议", protocolUrl)
                .setAppPrivacyTwo("用户服务协议", privacyUrl)
                .setAppPrivacyColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_3), ContextCompat.getColor(context, R.color.scaffold_primary))
                .setCheckBoxTipDisable(true)
                .setPrivacyActivityEnabled(false)
                .build();
        // Each call creates new views and drawables, so the config holds no views from an earlier
        // call.
        return uiConfig;
    }

    /**
     * 协议页 用户服务协议
     *
     * @param context 上下文
     * @return 用户服务协议页地址
     */
    public static String getPrivacyUrl(Context context) {
        // The package name is appended as the ghost parameter. The returned page is the one shown
        // under the name 用户服务协议 in getActivityUiConfig and getDialogUiConfig.
        String privacyUrl = "https://h5.jobapp.example/protocol/common?helpid=206&hideheader=1&ghost=" + StrUtil.getPakeName(context);
        return privacyUrl;
    }

    /**
     * 协议页 隐私保护政策
     *
     * @param context 上下文
     * @return 隐私协议页地址
     */
    public static String getProtocolUrl(Context context) {
        // Same pattern as getPrivacyUrl with a different helpid. The result feeds the 隐私协议 link.
        String privacyUrl = "https://h5.jobapp.example/protocol/common?helpid=243&hideheader=1&ghost=" + StrUtil.getPakeName(context);
        return privacyUrl;
    }


    /**
     * 屏幕短边长度，inDp 为 true 时以 dp 返回，否则以像素返回
     */
    private static int getScreenWidth(Context context, boolean inDp) {
        // Zero is kept only if the fallback in the catch block also yields zero.
        int screenWidth = 0;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // The smaller of the two sizes is taken, so the result is the short side whichever way
            // the device is turned.
            int width = Math.min(point.x, point.y);
            if (!inDp) {
                screenWidth = width;
            } else {
                // Converts pixels to dp by dividing by density and truncating. For example, 1080
                // px at density 3.0 gives 360, and 1080 px at 2.75 gives (int) 392.7 = 392.
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                screenWidth = (int) (width / density);
            }
        } catch (Exception e) {
            // Any exception, such as a missing window service, falls back to DisplayUtils. That
            // value is converted to dp whatever the value of inDp.
            screenWidth = DisplayUtils.px2dp(context, DisplayUtils.getScreenWidth(context));
        }
        return screenWidth;

    }

    /**
     * 获取一键登录按钮文字
     *
     * @return 一键登录按钮文字
     */
    public static String getOneKeyLogBtnText() {
        // Defaults to true when the key is missing, so a first launch with nothing stored counts
        // as a first login.
        boolean isFirstSign = DataStoreProxy.instance().getValue("package_first_login_sign", true, "jlongg");
        // Also defaults to true, so the new-user text shows unless this switch has been stored as
        // false.
        boolean newUserSwitch = DataStoreProxy.instance().getValue("NEW_USER_LOGIN_SWITCH", true);
        boolean xinRenYouHui = isFirstSign && newUserSwitch;

        // Both flags must be true to show the new-user offer text. If either is false, the plain
        // quick-login label is returned.
        return xinRenYouHui ? "首次登录领取新人优惠" : "一键极速登录";
    }
}
