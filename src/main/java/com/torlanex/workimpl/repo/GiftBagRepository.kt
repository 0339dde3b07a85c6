package com.torlanex.workimpl.repo

import com.torlanex.workimpl.net.NApiOfWork
import com.jz.basic.network.ApiManager

/** Whether the user's new-user gift bag of this kind is there and received. */
fun checkFactorNewGift(type: Int) = ApiManager.getAnnotationApiService(NApiOfWork::class.java).checkFactorNewGift(type)

/** Receives the new-user gift bag. */
fun receiveGiftBag() = ApiManager.getAnnotationApiService(NApiOfWork::class.java).receiveGiftBag()
