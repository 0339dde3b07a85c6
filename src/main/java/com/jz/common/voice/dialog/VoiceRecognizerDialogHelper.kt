package com.jz.common.voice.dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import com.jz.basic.tools.permissionx.XPermissionUtils
import com.jz.basic.tools.permissionx.listener.PermissionResultListener
import com.jz.common.bean.VoiceRecognizerResultBean
import com.jz.common.city.bean.CityDataBean
import com.jz.common.city.repo.CityDataRepo

/**
 * Voice input through the system speech recogniser, once the microphone is allowed: a dialog listens,
 * and the recognised text and the cities named in it go to the callback.
 */
class VoiceRecognizerDialogHelper(private val activity: Activity) {
    private var dialog: AlertDialog? = null
    private var recognizer: SpeechRecognizer? = null
    private var maxCities = Int.MAX_VALUE

    fun showVoiceRecognizerDialog(
        example: String, maxCities: Int, maxWorkTypes: Int, showExample: Boolean, autoStop: Boolean,
        onResult: (VoiceRecognizerResultBean) -> Unit
    ) {
        this.maxCities = maxCities
        // the microphone first (XPermissionUtils' prompt); a refusal is told and nothing listens
        val voice = XPermissionUtils.getInstance().getVoiceInfo(activity)
        XPermissionUtils.getInstance().getPermission(activity, object : PermissionResultListener {
            override fun GrantedPermission() = listen(example, showExample, onResult)
            override fun DeniedPermission() = Toast.makeText(activity, voice.deniedPermisContent, Toast.LENGTH_SHORT).show()
        }, voice, Manifest.permission.RECORD_AUDIO)
    }

    private fun listen(example: String, showExample: Boolean, onResult: (VoiceRecognizerResultBean) -> Unit) {
        dismissVoiceRecognizerDialog()
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            Toast.makeText(activity, "当前设备不支持语音识别", Toast.LENGTH_SHORT).show()
            return
        }
        dialog = AlertDialog.Builder(activity).setTitle("请说话")
            .setMessage(if (showExample) "例如：$example" else null)
            .setOnDismissListener { if (it === dialog) release() }.show()
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle?) {
                    val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
                    val cities = CityDataRepo.getCityList().filter { it.name.isNotEmpty() && text.contains(it.name) }.take(maxCities)
                    onResult(VoiceRecognizerResultBean(text, cities))
                }

                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onError(error: Int) {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN"))
        }
    }

    fun dismissVoiceRecognizerDialog() {
        dialog?.dismiss()
        dialog = null
        release()
    }

    private fun release() {
        recognizer?.destroy()
        recognizer = null
    }

    companion object {
        @JvmStatic
        fun showVoiceInputEndTips(context: Context) = Toast.makeText(context, "语音输入已结束", Toast.LENGTH_SHORT).show()

        /** A sample sentence for the user to say, with the picked work types and cities. */
        @JvmStatic
        fun getTemplateContent(workTypes: List<String>, cities: List<String>): String =
            "${cities.firstOrNull() ?: "北京市"}找${workTypes.firstOrNull() ?: "木工"}"

        /** One of the first [count] recognised cities, at random. */
        @JvmStatic
        fun getRecognitionResultRandomCityData(cities: List<CityDataBean>?, count: Int): CityDataBean? =
            cities?.take(count)?.randomOrNull()
    }
}
