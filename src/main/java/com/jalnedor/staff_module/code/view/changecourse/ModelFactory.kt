package com.jalnedor.staff_module.code.view.changecourse

import app.course.api.ChangeCourseAuditApi

/**
 * ChangeCourseAuditApi 的实例工厂
 */
object ModelFactory : Function0<ChangeCourseAuditApi> {

    /**
     * Each call returns a new ChangeCourseAuditApi, which lets this object serve as a lazy
     * initializer.
     */
    override fun invoke(): ChangeCourseAuditApi {
        return ChangeCourseAuditApi()
    }
}
