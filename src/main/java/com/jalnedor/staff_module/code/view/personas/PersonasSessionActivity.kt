/*
 * Hosts a single PersonasSessionFragment in fl_container under a titled screen reachable by its
 * ARouter path.
 */
package com.jalnedor.staff_module.code.view.personas

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.staff_module.R

@Route(name = "PersonasSessionActivity", path = "/staff_module/PersonasSessionActivity")
class PersonasSessionActivity : BaseTitleActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_personas_session
    }

    override fun setView() {
        super.setView()
        setTitleText("用户画像")
        val fragmentManager = supportFragmentManager
        // After recreation the FragmentManager restores the fragment already in the container, so
        // a new one is added only when none is present.
        if (fragmentManager.findFragmentById(R.id.fl_container) != null) return
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fl_container, PersonasSessionFragment.newInstance())
        fragmentTransaction.commitAllowingStateLoss()
        // Runs the add right away rather than on a later main-thread pass.
        fragmentManager.executePendingTransactions()
    }
}
