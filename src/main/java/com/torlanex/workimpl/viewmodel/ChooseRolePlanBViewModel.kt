package com.torlanex.workimpl.viewmodel

import androidx.lifecycle.ViewModel

/** The role screen keeps no state of its own: the choice goes straight to the server. */
class ChooseRolePlanBViewModel : ViewModel()
