/*
 * Opens the login screen, as LoginNavigationServiceImpl does by its route.
 */
package com.jz.common.compat.service

import com.jz.scaffold.keel.service.IService

interface LoginNavigationService : IService {
    fun startLoginActivity()
}
