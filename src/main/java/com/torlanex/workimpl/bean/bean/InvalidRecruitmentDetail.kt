/*
 * Implements IRecruitmentDetail around a single nullable state: readRecruitState returns the
 * constructor value and every other reader returns null.
 */
package com.torlanex.workimpl.bean.bean

import com.jz.worki.i.bean.IRecruitmentDetail
import com.jz.worki.i.bean.IRecruitmentProperty

internal class InvalidRecruitmentDetail(val state:Int?) :IRecruitmentDetail{
    override fun readRecruitState(): Int? = state

    /**
     * Each detail accessor below returns null whatever the state, so callers reading enterprise,
     * address, title or property lists from this object must handle null first.
     */
    override fun enterpriseId(): Int? {
        return null
    }

    override fun readAddress(): CharSequence? {
        return null
    }

    override fun readCityCode(): String? {
        return null
    }

    override fun readDescription(): CharSequence? {
        return null
    }

    override fun readPid(): Long? {
        return null
    }

    override fun readProperty(): MutableList<IRecruitmentProperty>? {
        return null
    }

    override fun readTitle(): CharSequence? {
        return null
    }

    override fun readWorkType(): MutableList<IRecruitmentProperty>? {
        return null
    }

}
