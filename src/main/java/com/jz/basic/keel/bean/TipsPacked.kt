package com.jz.basic.keel.bean

/**
 * A message for the user. tipLevel 1 is a weak tip, higher levels are plain toasts;
 * tipMood is the toast's mood (-3..1: warning, error, neutral, success).
 */
data class TipsPacked(val tipLevel: Int, val tipMood: Int, val msg: String?)
