/*
 * Shows a titled screen of three tabs over a ViewPager. Each tab is a PersonasListFragment for the
 * same course session and group, but with a different status filter. The ids arrive as intent
 * extras through start and are read in obtainIntentData, then built into the fragments in
 * initData. initView finds the views, and setView wires the adapter, pager and tabs, so setView
 * needs both earlier steps done or the lateinit fields throw. When an edit screen launched with
 * REQUEST_CODE_EDIT returns RESULT_OK, every tab reloads its list.
 */
package com.jalnedor.staff_module.code.view.personas

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.view.tablayout.CommonFragmentAdapter
import com.jalnedor.baselibrary.view.tablayout.CommonTabModel
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout
import com.jalnedor.staff_module.R

class PersonasListActivity : BaseTitleActivity() {
    /**
     * Stays -1 when the intent has no such extra or is null; the same holds for groupId.
     */
    private var courseSessionId = -1
    private var groupId = -1

    private lateinit var tabLayout: JsmTabLayout
    private lateinit var vpContext: ViewPager
    private lateinit var mAdapter: CommonFragmentAdapter
    private lateinit var titles: List<CommonTabModel>
    private lateinit var fragments: List<BaseFragment>

    companion object {
        const val KEY_COURSE_SESSION_ID = "courseSessionId"
        const val KEY_GROUP_ID = "groupId"
        const val STATUS_ALL = 0
        const val STATUS_EDITED = 1
        const val STATUS_UNEDITED = 2
        // PersonasListFragment launches the detail screen with this code, and onActivityResult
        // matches it on the way back.
        const val REQUEST_CODE_EDIT = 0x1234

        @JvmStatic
        fun start(context: Context, courseSessionId: Int, groupId: Int) {
            val intent = Intent(context, PersonasListActivity::class.java).apply {
                // Starting an activity from a non-activity context needs a new-task flag; an
                // Activity context starts the screen in the caller's task.
                if (context is Application) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_COURSE_SESSION_ID, courseSessionId)
                putExtra(KEY_GROUP_ID, groupId)
            }
            context.startActivity(intent)
        }
    }

    override fun obtainIntentData(intent: Intent?) {
        super.obtainIntentData(intent)
        intent?.let {
            courseSessionId = it.getIntExtra(KEY_COURSE_SESSION_ID, -1)
            groupId = it.getIntExtra(KEY_GROUP_ID, -1)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_personas_list
    }

    override fun initData() {
        super.initData()
        // The guards keep the first lists on repeated calls, so the same tab and fragment
        // instances are reused. Index order pairs each title with a fragment: tab 0 with
        // STATUS_ALL, 1 with STATUS_EDITED, 2 with STATUS_UNEDITED.
        if (!this::titles.isInitialized) {
            titles = listOf(
                CommonTabModel("全部"),
                CommonTabModel("已编辑"),
                CommonTabModel("未编辑"),
            )
        }
        if (!this::fragments.isInitialized) {
            fragments = listOf(
                PersonasListFragment.newInstance(courseSessionId, groupId, STATUS_ALL),
                PersonasListFragment.newInstance(courseSessionId, groupId, STATUS_EDITED),
                PersonasListFragment.newInstance(courseSessionId, groupId, STATUS_UNEDITED),
            )
        }
    }

    override fun initView() {
        super.initView()
        tabLayout = findViewById(R.id.tab_layout)
        vpContext = findViewById(R.id.vp_content)
    }

    override fun setView() {
        super.setView()
        setTitleText("用户画像")

        mAdapter = CommonFragmentAdapter(supportFragmentManager)
        vpContext.adapter = mAdapter
        // A limit of 3 covers all three pages, so switching tabs keeps every fragment and its
        // loaded list alive.
        vpContext.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(vpContext)

        mAdapter.setTitles(titles)
        mAdapter.setFragments(fragments)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            // Reloads all three tabs, not only the one that launched the edit. The type check is
            // needed because the list is declared as BaseFragment.
            fragments.forEach {
                if (it is BaseListFragment<*>) {
                    it.refreshList(true, false)
                }
            }
        }
    }
}
