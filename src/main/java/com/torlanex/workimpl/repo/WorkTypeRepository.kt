package com.torlanex.workimpl.repo

import android.app.Application

/** Keeps the work-type table up to date with the backend. */
class WorkTypeRepository {

    /** Drops the cached table (hot and normal types alike) and loads it again. */
    fun flashHotAndNormalWortTypeFromRemote(application: Application) = WorkTypeService(application).refreshCache()
}
