package com.jalnedor.staff_module.code.view.changecourse

import com.jalnedor.staff_module.code.model.ChangeCourseModel

/**
 * ChangeCourseModel 的实例工厂
 */
object ModelFactory : Function0<ChangeCourseModel> {

    /**
     * Each call returns a new ChangeCourseModel, which lets this object serve as a lazy
     * initializer.
     */
    override fun invoke(): ChangeCourseModel {
        return ChangeCourseModel()
    }
}
