/*
 * Shows the detail screen for one member number by hosting a single fragment in the container
 * view. The static start method puts the number into the Intent, obtainIntentData copies it into
 * mMemberNo, and setView passes that value to the fragment it adds. The number therefore has to be
 * read before setView runs, or the fragment is built with an empty value.
 */
package com.jalnedor.education_center.code.view.personcheck.detail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.education_center.R

class PersonCheckDetailActivity : BaseTitleActivity(){

    companion object {
        const val PARAMS_MEMBER_NO: String = "params_member_no"

        /**
         * 用来启动Activity的业务方法
         */
        @JvmStatic
        fun start(context: Context, memberNo: String) {
            val intent: Intent = Intent(
                context,
                PersonCheckDetailActivity::class.java
            )
            // An Application context has no task for the new Activity to join, so NEW_TASK is
            // added only in that case; an Activity context starts the screen in its own task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(PARAMS_MEMBER_NO, memberNo)
            context.startActivity(intent)
        }
    }

    /**
     * Stays empty when there is no Intent or the extra is missing.
     */
    private var mMemberNo = ""

    /**
     * 获取Intent并且解析Intent中的数据
     */
    override fun obtainIntentData(intent: Intent?) {
        super.obtainIntentData(intent)
        intent?.let {
            transferIntent ->
            mMemberNo = transferIntent.getStringExtra(PARAMS_MEMBER_NO) ?: ""
        }
    }

    /**
     * 获得当前Activity的布局文件资源ID
     * @return 当前Activity的布局文件资源ID
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_person_check_detail
    }

    override fun setView() {
        super.setView()
        setTitleText("诊断详情")
        // Checking the container first stops a second fragment from being stacked when the
        // Activity is recreated and the fragment manager has already restored the earlier one.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment = PersonCheckDetailFragment.newInstance(mMemberNo)
            fragmentTransaction.add(R.id.fl_container, fragment)
            fragmentTransaction.commit()
        }
        // Runs the committed add at once, so the fragment is attached before setView returns
        // rather than on a later pass of the main thread.
        supportFragmentManager.executePendingTransactions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
