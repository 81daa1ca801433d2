/*
 * Collects filters for sign statistics and publishes them as a SignStatisticsRequest on EventBus
 * under event code 30014. The filters are a time range, a course picked from a list fetched
 * through the repository, and a session chosen on a separate screen whose result comes back
 * through onActivityResult. The selections live in mSessionId and mCourseIndex, where -1 means
 * nothing is chosen; confirm reads them and reset restores them. onViewCreated must run initView
 * before setListener, because the listeners attach to the views that initView looks up.
 */
package com.jalnedor.education_center.code.view.customer.screen

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.common.SessionBean
import com.jalnedor.baselibrary.bean.common.SpinnerBean
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView
import com.jalnedor.baselibrary.view.widget.JsmSelectTimeView
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.enumbean.CourseRequestType
import com.jalnedor.education_center.code.bean.request.SignStatisticsRequest
import app.activity.DataCallback
import app.util.ToastUtils
import app.education.event.EduMessageEvent
import app.education.repository.CouponRepository as CouponModel
import app.router2.RouterNavigator
import org.greenrobot.eventbus.EventBus

class SignStatisticsFilterFragment : BaseFragment(), View.OnClickListener {
    companion object {
        /**
         * Request code passed to navigateForResult for the session screen; onActivityResult only
         * accepts results that carry this code.
         */
        const val SESSION_REQUEST_CODE = 0x223

        @JvmStatic
        fun create() = SignStatisticsFilterFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The repository is created on first use, which is the first time the course list is fetched.
     */
    private val model: CouponModel by lazy {
        CouponModel()
    }

    private lateinit var mBtnConfirm: Button
    private lateinit var mBtnReset: Button

    private lateinit var mInputTime: JsmSelectTimeView
    private lateinit var mInputCourse: JsmInputPopupView
    private lateinit var mInputSession: JsmInputPopupView

    /**
     * Id of the chosen session, or -1 for none; set in onActivityResult and read by confirm.
     */
    private var mSessionId = -1

    /**
     * Holds the courses from the last successful fetch; mCourseIndex indexes into this list, with
     * -1 meaning no course.
     */
    private val courseList: MutableList<SpinnerBean> = ArrayList()
    private var mCourseIndex = -1

    private fun initView(view: View) {
        mBtnConfirm = view.findViewById(R.id.btn_confirm)
        mBtnReset = view.findViewById(R.id.btn_reset)

        mInputTime = view.findViewById(R.id.input_time)
        mInputCourse = view.findViewById(R.id.input_course)
        mInputSession = view.findViewById(R.id.input_session)

        mInputTime.setFragmentManager(childFragmentManager)
    }

    /**
     * Fetches only while the list is empty, so later taps reuse it without a network call. If the
     * server returns an empty list, the picker stays closed and the next tap fetches again.
     */
    private fun requestAndShowCourse() {
        if (courseList.isEmpty()) {
            showLoading()
            model.getCouponTypes(CourseRequestType.OFFLINE.typeId,
                object : DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>> {
                    override fun onSuccess(response: BaseJsonBean<ArrayList<SpinnerBean>>) {
                        hideLoading()
                        // Only code 10000 counts as success; any other code shows the server
                        // message and leaves the list unchanged.
                        if (response.code == 10000) {
                            courseList.clear()
                            courseList.addAll(response.data)
                            showCoursePicker()
                        } else {
                            ToastUtils.show(mContext, response.msg)
                        }
                    }

                    override fun onFailure(msg: String?) {
                        hideLoading()
                        ToastUtils.show(mContext, msg)
                    }
                })
        } else {
            showCoursePicker()
        }
    }

    /**
     * Clears the three inputs and both stored selections, then posts a request with no fields set.
     * Listeners therefore get an unfiltered query under the same event code that confirm uses.
     */
    private fun reset() {
        mInputSession.clearValue()
        mInputCourse.clearValue()
        mInputTime.clearTimes()

        mSessionId = -1
        mCourseIndex = -1
        val request = SignStatisticsRequest()
        EventBus.getDefault()
            .post(EduMessageEvent(30014).apply { obj = request })
    }

    /**
     * Builds a request holding only the filters actually chosen. For example, with mSessionId 12
     * and no course or times chosen, only courseSessionId "12" is set.
     */
    private fun confirm() {
        val request = SignStatisticsRequest()
        if (mSessionId != -1) {
            request.courseSessionId = mSessionId.toString()
        }
        if (mCourseIndex != -1) {
            // getOrNull covers an index that no longer fits the list; in that case courseId stays
            // unset.
            courseList.getOrNull(mCourseIndex)?.let {
                request.courseId = it.id
            }
        }

        val startTime = mInputTime.startTime
        val endTime = mInputTime.endTime
        if (!TextUtils.isEmpty(startTime)) {
            request.startTime = startTime
        }
        if (!TextUtils.isEmpty(endTime)) {
            request.endTime = endTime
        }

        EventBus.getDefault()
            .post(EduMessageEvent(30014).apply { obj = request })
    }

    private fun setListener() {
        mBtnConfirm.setOnClickListener(this)
        mBtnReset.setOnClickListener(this)
        mInputCourse.setOnClickListener(this)
        mInputSession.setOnClickListener(this)
    }

    private fun showCoursePicker() {
        // Nothing is shown when the fetch returned no courses.
        if (courseList.isEmpty()) return
        val dicEntries: ArrayList<String> = ArrayList()
        for (item in courseList) {
            dicEntries.add(item.name)
        }
        val builder = SinglePickerDialogFragment.SinglePickerBuilder()
        // Preselects the earlier choice so that reopening the picker shows it.
        if (mCourseIndex != -1) {
            builder.setSelectedIndex(mCourseIndex)
        }
        val fragment = builder
            .setTitle("请输入课程名称")
            .setItems(dicEntries)
            .build()
        // The names were built from courseList in order, so index i maps back to courseList[i].
        fragment.setItemClickListener { index ->
            courseList.getOrNull(index)?.let {
                mInputCourse.setInputValue(it.name)
                mCourseIndex = index
            }
        }
        fragment.show(childFragmentManager, "courseDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes only the session screen's result with the expected result code and a non-null
        // intent; any other result is ignored.
        if (resultCode == 564 && requestCode == SESSION_REQUEST_CODE && data != null) {
            val sessionBean: SessionBean = data.getParcelableExtra("result_data")
            sessionBean?.run {
                mInputSession.setInputValue(this.name)
                mSessionId = id
            }
        }
    }

    /**
     * A tap on session opens the selection screen for a result, a tap on course loads and shows
     * the picker, and the two buttons confirm or reset.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.input_session -> {
                val bundle = Bundle()
                bundle.putBoolean("key_show_natural_params", false)
                // 需要屏蔽自然班
                RouterNavigator.getInstance()
                    .navigateForResult(
                        requireActivity(),
                        "/common_module/SelectSessionActivity",
                        bundle,
                        SESSION_REQUEST_CODE
                    )
            }

            R.id.input_course -> {
                requestAndShowCourse()
            }

            R.id.btn_confirm -> {
                confirm()
            }

            R.id.btn_reset -> {
                reset()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_statistics_filter, container, false)
    }

    /**
     * The views must be found before setListener registers this fragment as their click listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
    }

}
