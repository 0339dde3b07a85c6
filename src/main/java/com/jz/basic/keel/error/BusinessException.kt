package com.jz.basic.keel.error

/** A response whose business code is not success. */
class BusinessException(val code: Int, message: String?) : RuntimeException(message)
