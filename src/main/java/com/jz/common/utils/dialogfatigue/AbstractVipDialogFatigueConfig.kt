/*
 * Decides whether a dialog may show now from a four-number limit list and the user's registration
 * age, and records each show in a shared key-value store. Subclasses supply a dialog id and the
 * list. The id plus the current user id prefix every stored key, so each dialog and user are
 * counted separately. Callers ask executeAction first and call updateCache only after the dialog
 * has really shown, since the stored last time, daily count and process time all feed the next
 * check.
 */
package com.jz.common.utils.dialogfatigue

import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.tools.date.DateUtils
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.extension.logE
import java.util.Calendar

abstract class AbstractVipDialogFatigueConfig {
    abstract fun dialogId(): String
    abstract fun configValue():List<Int>
    /**
     * Returns false unless the list has exactly four entries, read in order as first-day limit,
     * second-day limit, rest-day gap and day gap; a passed list replaces configValue().
     */
    fun executeAction(fatigueValue:List<Int>?= null):Boolean{
        val limitConfig = fatigueValue?: configValue()
        if (limitConfig.size!=4){
            return false
        }
        val firstDayTimes = limitConfig[0]
        val secondDayTimes = limitConfig[1]
        val restDayTimes = limitConfig[2]
        val days = limitConfig[3]
        val userCreatTime = getUserRegisterTime()
        val endOfToday = getEndOfToday()
        // Days from registration to the last millisecond of today, as DateUtils.getDifferDays
        // counts them; above 7 the gap rule applies, otherwise the first-week rules below.
        val registerDays = DateUtils.getDifferDays(userCreatTime,endOfToday)
        logE("======getIfEconomical===配置信息=${limitConfig},,注册时间,,${registerDays},,,${getLastShownTime()}")
        // With days=3, for example, a show whose gap to today counts 2 is refused and one counting
        // 3 is allowed.
        if (registerDays>7){
            val lastShownTime = getLastShownTime()
            if (lastShownTime == 0L){ // 老用户第一次必弹出
                return true
            }
            val lastDiffDay = DateUtils.getDifferDays(lastShownTime,endOfToday)
            if (lastDiffDay >= days){  // 老用户最近弹出的时间到当前已经有  days天了
                return true
            }else{
                logE("======getIfEconomical===配置信息=${limitConfig},,老用户不在弹出,,")
                return false
            }

        }else{ //如下就是注册第1,2~7天
            val lastShownTime = getLastShownTime()
            if (DateUtils.isToady(userCreatTime)){ //注册第1天
                //从配置中取第1天弹出的次数
                logE("======getIfEconomical==注册第1天=配置信息=${firstDayTimes},${lastShownTime},,${checkTwoDaysAgo(firstDayTimes,lastShownTime)}")
                return checkTwoDaysAgo(firstDayTimes,lastShownTime)
            }else{
               if (DateUtils.getDifferDays(userCreatTime,endOfToday)==1){ //注册第2天
                   //从配置中取第2天弹出的次数
                   logE("======getIfEconomical==注册第2天=配置信息=${checkTwoDaysAgo(firstDayTimes,lastShownTime)}")
                   return checkTwoDaysAgo(secondDayTimes,lastShownTime)
               }else{ //注册第3~7天
                  val differDays = DateUtils.getDifferDays(lastShownTime,endOfToday)
                   logE("======getIfEconomical==注册第3-7天=配置信息===${lastShownTime}===${endOfToday}=${DateUtils.getDifferDays(lastShownTime,endOfToday)}")
                   // The gap minus one must reach the third entry: with restDayTimes=1, a show
                   // counted 2 days back passes (1>=1) and one counted 1 day back fails (0>=1).
                   return (differDays-1)>=restDayTimes
               }
            }
        }
    }



     /**
      * Only a value whose decimal form has exactly 10 digits is scaled, so 1600000000 becomes
      * 1600000000000, while a 13-digit value passes unchanged.
      */
     protected fun getUserRegisterTime(): Long {
        //注册时间是秒，需要转成毫秒
        val userCreatTime:Long  = UserManager.userRegisterTime.let {
            if((it.toString().length==10)){
                it*1000
            }else{
                it
            }
        }
        return userCreatTime
    }

    // 根据已弹出次数和上次弹出时间判断是否可以弹出
    private fun checkTwoDaysAgo(times:Int,lastShownTime: Long): Boolean {
        //比较已弹出的次数是否超过配置的次数
        // The count is that of the day of the last show, so yesterday's shows do not use up today's.
        if ((if (DateUtils.isToady(lastShownTime)) getShownCount() else 0)>=times){
            logE("=AAAAAAA=${getMCacheKey()}_count====getIfEconomical==注册第1天=配置信息===${getShownCount()},,${times}")
            return false
        }else{
            // With a limit of one, the only test is whether the last show was today, and the
            // three-minute window below is skipped.
            if (times==1){
                //第一天根据是否已经弹过
               if (lastShownTime != 0L &&  DateUtils.isToady(lastShownTime)){
                    logE("======getIfEconomical==注册第1天=配置信息==第1、2天弹过=")
                    return false
                }
                return true
            }

            if (lastShownTime == 0L){
                return true
            }else{
                //获取进程存活期间上次弹窗的时间
                val lastProcessExistsShownTime = getLastProcessExistsShownTime()
                logE("======getIfEconomical==热启动时间间隔==444=${System.currentTimeMillis()-lastProcessExistsShownTime}")
                // Three minutes is 180,000 ms: a show stamped 2 minutes ago blocks and one 4
                // minutes ago allows; a stored 0 never blocks.
                if (lastProcessExistsShownTime!=0L && System.currentTimeMillis() - lastProcessExistsShownTime<=3*60*1000){ //间隔3分钟之内认为是热启动
                    logE("======getIfEconomical==注册第1天=配置信息==")
                    return  false
                }
                return true
            }
        }
    }

    /**
     * dialogId() is joined to the user id with no separator, and every key below adds its own
     * suffix to this.
     */
    private fun getMCacheKey():String{
        return  "${dialogId()}${UserManager.userId}"
    }

    private fun getLastProcessExistsShownTime():Long{
        // The stored value is read back as a Number and widened, with 0 when the key is absent.
        return (DataStoreProxy.instance().getValue(  "${getMCacheKey()}_process_exists_time", 0L, STORE_NAME) as Number).toLong()
    }
    /**
     * 记录进程存活期间内弹窗的时间
     */
    fun updateLastProcessExistsShownTime(time:Long){
        DataStoreProxy.instance().putValue( "${getMCacheKey()}_process_exists_time", time, STORE_NAME)
    }
    private fun getLastShownTime():Long{
        return  (DataStoreProxy.instance().getValue(  "${getMCacheKey()}_time", 0L, STORE_NAME) as Number).toLong()
    }
    /**
     * 更新上次显示时间
     */
    private fun updateLastShownTime(time:Long){
        DataStoreProxy.instance().putValue( "${getMCacheKey()}_time", time, STORE_NAME)
    }

    private  fun updateShownCount(){
        val times = getShownCount()+1
        DataStoreProxy.instance().putValue( "${getMCacheKey()}_count", times, STORE_NAME)
    }

    private fun getShownCount():Int{
        return  (DataStoreProxy.instance().getValue( "${getMCacheKey()}_count", 0, STORE_NAME) as Number).toInt()
    }


    /**
     * Call once the dialog has really shown. It stamps both stored times and adds one to the
     * count, which starts again from 0 on the first show of a day.
     */
    fun updateCache(showedTime:Long =System.currentTimeMillis())  {
        logE("=AAAAAAA=${getMCacheKey()}_count====getIfEconomical==更新前次数===${getShownCount()},")
        // The reset runs before updateLastShownTime so isToady still sees the previous show; in
        // the other order the count would never start again from 0.
        if (!DateUtils.isToady(getLastShownTime())) DataStoreProxy.instance().putValue("${getMCacheKey()}_count", 0, STORE_NAME)
        updateLastShownTime(showedTime)
        updateLastProcessExistsShownTime(showedTime)
        updateShownCount()
        logE("=AAAAAAA=${getMCacheKey()}_count====getIfEconomical==更新后次数===${getShownCount()},")
    }

    /**
     * Uses the device's default time zone, and every day gap above is measured to this instant.
     */
    protected fun getEndOfToday(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }
    companion object{
        const val STORE_NAME ="vip_dialog_fatigue_cache"
    }

}
