package com.torlanex.userimpl.viewmodel

import androidx.lifecycle.ViewModel

/** The choose-role screen keeps no state of its own: the role lives in ChooseRoleUtils. */
class UserChooseRoleViewModel : ViewModel()
