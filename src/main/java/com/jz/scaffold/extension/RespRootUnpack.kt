package com.jz.scaffold.extension

import com.jz.basic.keel.error.BusinessException
import com.jz.scaffold.keel.bean.RespRoot

/** The payload of a response (null when it has none); a business error becomes a [BusinessException]. */
fun <T> RespRoot<T>.unpack(): T? {
    if (!success()) throw BusinessException(code, msg)
    return data
}
