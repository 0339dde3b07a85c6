@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package com.torlanex.messageimpl.core

// Java's monitor methods, which Kotlin's Any leaves out; the sender thread waits on its queue.

internal fun Any.wait() = (this as java.lang.Object).wait()

internal fun Any.notifyAll() = (this as java.lang.Object).notifyAll()
