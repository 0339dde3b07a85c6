package com.jz.ad.nativelist.utils

import android.content.Context
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareInfo
import com.jz.ad.databinding.AdItemNativeAdToponBinding

/**
 * Fills the self-render layout of a TopOn native ad from its material, and tells TopOn which of
 * its views click and which closes.
 */
object SelfRenderViewUtil {

    fun bindSelfRenderView(
        context: Context,
        adMaterial: ATNativeMaterial,
        binding: AdItemNativeAdToponBinding,
        prepareInfo: ATNativePrepareInfo
    ) {
        binding.nativeAdTitle.text = adMaterial.title
        binding.nativeAdDesc.text = adMaterial.descriptionText
        binding.nativeAdFrom.text = adMaterial.adFrom
        binding.nativeAdInstallBtn.text = adMaterial.callToActionText
        binding.nativeAdContentImageArea.removeAllViews()
        adMaterial.getAdMediaView(context)?.let { binding.nativeAdContentImageArea.addView(it) }
        prepareInfo.clickViewList = mutableListOf(
            binding.nativeAdTitle, binding.nativeAdDesc, binding.nativeAdContentImageArea, binding.nativeAdInstallBtn
        )
        prepareInfo.closeView = binding.nativeAdClose
    }
}
