package com.torlanex.workimpl.bean.publishrecruit

import java.io.Serializable

/** The label groups chosen for a job. */
class WorkTypeProperties {

    /** One chosen label group. */
    class PropertiesBean : Serializable
}
