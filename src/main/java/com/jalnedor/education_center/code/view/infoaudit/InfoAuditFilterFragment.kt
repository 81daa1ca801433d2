/*
 * Lets the user build a filter for an audit list from four inputs (student, audit status, session
 * and exam paper) and hands the result to a caller-supplied callback as an ExamRequestBean. Each
 * input opens a picker or a search screen, and the picked value is shown in its input view. The
 * choice itself is kept in fields where -1 or null means "not chosen". Exam papers are fetched on
 * first use and cached, with an extra "全部" entry placed first. Confirm turns whatever is chosen
 * into request fields, and reset clears the inputs and fields and sends a fresh request, so the
 * caller must register setCallBack beforehand.
 */
package com.jalnedor.education_center.code.view.infoaudit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.baselibrary.bean.MemberInfoBean
import com.jalnedor.baselibrary.bean.common.SessionBean
import com.jalnedor.baselibrary.callback.Callback
import app.activity.DataCallback
import app.util.ToastUtils
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.AuditStatus
import com.jalnedor.education_center.code.bean.ExamPaperBean
import com.jalnedor.education_center.code.bean.request.ExamRequestBean
import app.education.repository.ExamApi as ExamModel
import app.reserve.dialog.ReserveSessionDialog
import app.router2.RouterNavigator

class InfoAuditFilterFragment : BaseFragment(), View.OnClickListener {
    private lateinit var inputStudentName: JsmInputPopupView
    private lateinit var inputStatus: JsmInputPopupView
    private lateinit var inputSession: JsmInputPopupView
    private lateinit var inputExam: JsmInputPopupView
    private lateinit var btnConfirm: Button
    private lateinit var btnReset: Button
    /**
     * The student returned by the search screen; submitFilter sends its id as memberNo, and null
     * means no student filter.
     */
    private var memberInfo: MemberInfoBean? = null
    private var examModel: ExamModel? = null
    private var callback: Callback? = null
    /**
     * Once this holds a non-empty list, loadExamPapers reuses it and never refetches; position 0
     * is always the prepended "全部" entry.
     */
    private var examPaperList: List<ExamPaperBean>? = null
    /**
     * Assigned in onViewCreated; only click handlers read it, and they cannot fire before the view
     * exists.
     */
    private lateinit var statusList: List<AuditStatus>
    /**
     * For statusIndex and paperIndex, -1 means nothing picked; they are positions in statusList
     * and examPaperList, while sessionId holds an actual session id.
     */
    private var statusIndex = -1
    private var sessionId = -1
    private var paperIndex = -1

    companion object {
        /**
         * The same code is passed to navigateForResult and checked in onActivityResult to
         * recognise the search result.
         */
        const val REQUEST_STUDENT_SEARCH = 4387

        @JvmStatic
        fun create(): InfoAuditFilterFragment {
            return InfoAuditFilterFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_info_audit_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
        initStatusList()
    }

    private fun initStatusList() {
        // The enum's declaration order fixes the picker positions, which statusIndex later uses to
        // look the status up again.
        statusList = AuditStatus.values().toList()
    }

    private fun initView(view: View) {
        inputStudentName = view.findViewById(R.id.input_student_name)
        inputStatus = view.findViewById(R.id.input_status)
        inputSession = view.findViewById(R.id.input_session)
        inputExam = view.findViewById(R.id.input_exam)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        btnReset = view.findViewById(R.id.btn_reset)
    }

    private fun setListener() {
        inputStudentName.setOnClickListener(this)
        inputStatus.setOnClickListener(this)
        inputSession.setOnClickListener(this)
        inputExam.setOnClickListener(this)
        btnReset.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.input_student_name -> openStudentSearch()

            R.id.input_status -> showStatusDialog()

            R.id.input_session -> showSessionDialog()

            R.id.input_exam -> loadExamPapers()

            R.id.btn_confirm -> submitFilter()

            R.id.btn_reset -> resetFilter()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact result code is accepted; any other result leaves the earlier student
        // selection unchanged.
        if (requestCode == REQUEST_STUDENT_SEARCH && resultCode == 0x276) {
            if (data != null) {
                val extra: MemberInfoBean? =
                    data.getParcelableExtra("RETURN_PARAMS_BEAN")
                memberInfo = extra
                // String concatenation means a null name or value is shown as the text "null"
                // rather than failing.
                extra?.let { inputStudentName.setInputValue("" + it.name + " " + it.value) }
            }
        }
    }

    private fun openStudentSearch() {
        val bundle = Bundle()
        bundle.putString("ENTER_PARAMS_TITLE", "学员搜索")
        RouterNavigator.getInstance().navigateForResult(
            activity, "/common_module/StudentOrServiceSearchActivity",
            bundle, REQUEST_STUDENT_SEARCH
        )
    }

    private fun showStatusDialog() {
        // 将枚举类的展示文案转换成列表
        val pickItems = ArrayList<String>()
        statusList.forEach {
            pickItems.add(it.getShowName())
        }

        val dialogFragment = SinglePickerDialogFragment.SinglePickerBuilder()
            .apply {
                // The previous choice is preselected only when one exists, so the first opening
                // starts with no selection.
                if (statusIndex != -1)
                    setSelectedIndex(statusIndex)
            }
            .setItems(pickItems)
            .setTitle("选择审核状态")
            .build()

        dialogFragment.setItemClickListener { index ->
            val auditStatus = statusList.getOrNull(index)
            if (auditStatus != null) {
                statusIndex = index
                inputStatus.setInputValue(auditStatus.getShowName())
            }
        }

        dialogFragment.show(childFragmentManager, "StatusDialog")
    }

    private fun showSessionDialog() {
        val dialog = ReserveSessionDialog(mContext, true)
        dialog.show()
        // The pick is delivered asynchronously through the callback and passed on to
        // onSessionPicked.
        dialog.setSessionSelectCallback {
            onSessionPicked(it)
        }
    }

    private fun onSessionPicked(sessionItem: Any?) {
        // A null or non-SessionBean item is ignored, so sessionId and the displayed text keep
        // their previous values.
        if (sessionItem is SessionBean) {
            sessionId = sessionItem.id
            inputSession.setInputValue(sessionItem.pullDownName)
        }
    }

    private fun showExamPaperDialog(paperList: List<ExamPaperBean>) {
        val pickItems = ArrayList<String>().apply {
            paperList.forEach {
                add(it.name)
            }
        }
        val dialogFragment = SinglePickerDialogFragment.SinglePickerBuilder()
            .apply {
                // paperIndex counts the "全部" entry, so it lines up with the same cached list that
                // submitFilter reads.
                if (paperIndex != -1) setSelectedIndex(paperIndex)
            }
            .setTitle("选择试卷")
            .setItems(pickItems)
            .build()

        dialogFragment.setItemClickListener { index ->
            onExamPaperPicked(paperList, index)
        }

        dialogFragment.show(childFragmentManager, "PaperDialog")
    }

    private fun loadExamPapers() {
        // The cached list is shown directly, so later openings make no network call.
        if (!examPaperList.isNullOrEmpty()) {
            showExamPaperDialog(examPaperList!!)
        } else {
            // Created lazily once and reused for any retries after an empty or failed response.
            if (examModel == null) {
                examModel = ExamModel()
            }
            examModel!!.getExamPaperList(object : DataCallback<BaseJsonBean<BaseListBean<ExamPaperBean>>> {
                override fun onFailure(message: String?) {
                    ToastUtils.show(mContext, message)
                }

                override fun onSuccess(result: BaseJsonBean<BaseListBean<ExamPaperBean>>) {
                    // Only a code of 10000 with non-null data is treated as a list; for example,
                    // three papers from the server become four items, with "全部" (id "") at index
                    // 0.
                    if (result.code == 10000 && result.data != null) {
                        val list = result.data.list
                        if (!list.isNullOrEmpty()) {
                            val tempList = ArrayList<ExamPaperBean>()
                            tempList.addAll(list)
                            val item = ExamPaperBean().apply {
                                name = "全部"
                                id = ""
                            }
                            tempList.add(0, item)
                            examPaperList = tempList.toList()
                            showExamPaperDialog(examPaperList!!)
                        } else {
                            // Nothing is cached in this case, so the next tap on the exam input
                            // requests the list again.
                            ToastUtils.show(mContext, "没有可选择的选项")
                        }
                    } else {
                        ToastUtils.show(mContext, result.msg)
                    }
                }
            })
        }
    }

    private fun onExamPaperPicked(paperList: List<ExamPaperBean>, index: Int) {
        val paperItem = paperList.getOrNull(index)
        if (paperItem != null) {
            inputExam.setInputValue(paperItem.name)
            // The index is stored only after a valid item is found, which keeps paperIndex within
            // the cached list.
            paperIndex = index
        }
    }

    private fun resetFilter() {
        val beam = ExamRequestBean()
        // 清空控件值
        inputStudentName.clearValue()
        inputSession.clearValue()
        inputStatus.clearValue()
        inputExam.clearValue()

        // 清空选择项索引
        memberInfo = null
        statusIndex = -1
        sessionId = -1
        paperIndex = -1

        // The reset request carries auditStatus -1 and default values elsewhere, so the caller
        // receives an explicitly cleared filter.
        beam.auditStatus = -1
        // With no callback registered, the reset only clears the inputs and notifies nobody.
        if (callback != null) {
            callback!!.invoke(beam)
        }
    }

    private fun submitFilter() {
        val beam = ExamRequestBean()
        if (memberInfo != null) {
            beam.memberNo = memberInfo!!.id
        }
        // Each field is copied only when set, so unset choices keep ExamRequestBean's defaults.
        if (statusIndex != -1) {
            val auditStatus = statusList.getOrNull(statusIndex)
            if (auditStatus != null) {
                beam.auditStatus = auditStatus.getStatus()
            }
        }
        if (sessionId != -1) {
            // The session id is sent as a string, e.g. 42 becomes "42".
            beam.courseSessionId = sessionId.toString()
        }
        if (paperIndex != -1) {
            // Reads the cached list; picking the "全部" entry at index 0 sends an empty paperId.
            val paper = examPaperList?.getOrNull(paperIndex)
            if (paper != null) {
                beam.paperId = paper.id
            }
        }
        if (callback != null) {
            callback!!.invoke(beam)
        }
    }

    /**
     * Must be called before the user confirms or resets, because both silently skip delivery while
     * this is null.
     */
    fun setCallBack(callback: Callback) {
        this.callback = callback
    }
}
