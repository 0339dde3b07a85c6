package com.torlanex.userimpl.bean

/** Posted on RxBus when account recovery reaches the phone change: the question screens close. */
class QuestionResult
