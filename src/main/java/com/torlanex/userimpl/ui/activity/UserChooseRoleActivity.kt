/*
 * Lets the user switch between role 1 and role 2, showing the current role with a text label and
 * an animated GIF. The role is read once in initView and kept in role. Tapping the change row asks
 * ChooseRoleUtils to switch to the other role and, on a non-zero result, closes the screen. When
 * the activity is started with the is_b_switch_role extra, closing after a switch also opens the
 * main page for the new role. finish reports RESULT_OK only when the stored role matches what
 * ChooseRoleUtils reports at closing time.
 */
package com.torlanex.userimpl.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.userimpl.viewmodel.UserChooseRoleViewModel
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.common.utils.chooserole.ChooseRoleUtils
import com.jz.scaffold.R
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.userimpl.databinding.UserActivityChooseRoleBinding
import io.reactivex.disposables.Disposable

class UserChooseRoleActivity : BasicActivity<UserChooseRoleViewModel>() {

    private lateinit var mViewBinding: UserActivityChooseRoleBinding

    // 1: worker, 2: boss
    private var role = 0
    private var disposable: Disposable? = null
    private var isBSwitchRole = false

    override fun createViewModel(): UserChooseRoleViewModel {
        return ViewModelProvider(this).get(UserChooseRoleViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = UserActivityChooseRoleBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        initData()
        initView()
    }

    private fun initData() {
        // Missing extras or a missing key fall back to false, in which case dealBSwitchRole does
        // nothing.
        isBSwitchRole = intent.extras?.getBoolean("is_b_switch_role", false)?: false
    }

    private fun initStatusBar() {
        // The elvis branch runs when the scaffold has no immersionBar; it applies the same colors,
        // dark icons and window fitting through an ImmersionBar bound to this activity.
        mIStatusBar.immersionBar?.statusBarColor(R.color.scaffold_fg_light_1)?.statusBarDarkFont(true)?.navigationBarColor(R.color.scaffold_fg_light_1)?.navigationBarDarkIcon(true)?.fitsSystemWindows(true)?.init()
            ?: ImmersionBar.with(this).statusBarColor(R.color.scaffold_fg_light_1)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.scaffold_fg_light_1)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init()
    }

    private fun initView() {
        initStatusBar()
        mViewBinding.flBack.setOnClickListener {
            finish()
        }

        // Any value other than 1 is shown with the role 2 texts and GIF.
        role = ChooseRoleUtils.getChooseRole(1)
        mViewBinding.tvCurrentRole.text = if (role == 1) "您当前身份是“牛人”" else "您当前身份是“老板”"
        mViewBinding.tvChangeRole.text =
            if (role == 1) "切换为“老板”身份" else "切换为“牛人”身份"
        mViewBinding.tvCancel.setOnClickListener {
            finish()
        }

        val instance = if (role == 1) {
            Glide.with(this).asGif().load(com.jz.userimpl.R.drawable.user_choose_role_worker_gif)
        } else {
            Glide.with(this).asGif().load(com.jz.userimpl.R.drawable.user_choose_role_boss_gif)
        }

        // Both callbacks return false, so Glide keeps its default handling: the GIF goes into
        // ivRole on success, and the failure path runs as usual.
        instance.listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: GifDrawable?,
                model: Any?,
                target: Target<GifDrawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }).into(mViewBinding.ivRole)

        mViewBinding.llChangeRole.setOnClickListener {
            // Flips 1 to 2 and 2 to 1; an unknown role requests 0.
            val chooseRole =
                if (role == 1) 2
                else if (role == 2) 1
                else 0
            // A result of 0 keeps the screen open; any other result closes it and then runs the
            // post-switch navigation.
            ChooseRoleUtils.chooseRole(chooseRole, this, isBSwitchRole) { t ->
                if (t == 0) {
                    return@chooseRole
                }
                // role is not updated here, so finish compares the role read at start with the one
                // ChooseRoleUtils now reports.
                finish()
                dealBSwitchRole(chooseRole)
            }
        }

    }

    internal fun dealBSwitchRole(role: Int) {
        // Only screens started with is_b_switch_role navigate. Roles 1 and 2 each route to their
        // own main page, and any other value routes nowhere.
        if (!isBSwitchRole) {
            return
        }
        if (role == 1) {
            CommonARouterNavigationUtils.openAppMainPageToFindWork()
        }
        if (role == 2) {
            CommonARouterNavigationUtils.openAppMainPageToFindWorker()
        }
    }

    override fun finish() {
        // Example: if role was read as 1 and ChooseRoleUtils still reports 1, the result is
        // RESULT_OK; if it now reports 2, no result is set.
        if (role == ChooseRoleUtils.getChooseRole(1)) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
