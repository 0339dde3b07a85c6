package com.jz.common.utils.chooserole

import android.app.Activity
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The user's role: 1 worker, 2 boss.
 */
object ChooseRoleUtils {
    private const val KEY_SWITCH_BOSS = "choose_role_switch_boss"

    @JvmStatic
    fun getChooseRole(default: Int): Int = UserManager.getUserRole(default)

    /** Whether the user last switched to the boss role from the boss-switch entry. */
    @JvmStatic
    fun getIsSwitchBossRole(): Boolean = DataStoreProxy.instance().getValue(KEY_SWITCH_BOSS, false)

    /** Tells the server the new role; the callback gets the role, or 0 when it failed. */
    @JvmStatic
    fun chooseRole(role: Int, activity: Activity, isBSwitchRole: Boolean, callback: (Int) -> Unit) {
        CommonRepository.chooseUserRole(role, if (isBSwitchRole) 2 else 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success()) {
                    UserManager.saveUserRole(role)
                    DataStoreProxy.instance().putValue(KEY_SWITCH_BOSS, isBSwitchRole && role == 2)
                    CommonDataBusManager.postRoleChange(role)
                    callback(role)
                } else {
                    callback(0)
                }
            }, { callback(0) })
    }
}
