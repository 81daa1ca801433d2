/*
 * Binds a selected staff member to a DouYin live room or video record and loads the single record
 * shown on a detail screen. The public bindPusher(View) and bindEditor(View) open BindDialog for
 * the record held in liveBean or videoBean. Tapping the dialog input starts a staff search for a
 * result, and onActivityResult stores the pick in mMemberBean. Confirm then calls the private bind
 * method for the dialog's type. mMemberBean and bindDialog are shared between these calls, so
 * showBindDialog must run before the search result arrives for the choice to count.
 */
package com.jalnedor.education_center.code.view.binddy

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityManager
import app.activity.DataCallback as BaseModelCallBack
import com.jalnedor.baselibrary.base.activity.BaseActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.baselibrary.bean.common.StaffMemberBean
import app.util.ToastUtils
import com.jalnedor.education_center.code.bean.binddy.DouYinLiveBean
import com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean
import com.jalnedor.education_center.code.bean.request.BindDouYinRequest
import app.education.repository.DouYinApi as BindDyModel
import com.jalnedor.education_center.code.view.binddy.dialog.BindDialog
import app.router2.RouterNavigator

class DouYinBindViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The staff member picked in the search screen. It is cleared on each showBindDialog and set
     * only in onActivityResult, and both bind methods stop with a toast while it is null.
     */
    private var mMemberBean: StaffMemberBean? = null
    /**
     * Replaced on every showBindDialog call, so it is checked with isInitialized before use in
     * onActivityResult and showBindDialog.
     */
    private lateinit var bindDialog: BindDialog

    // 后台接口操作
    private val model: BindDyModel by lazy {
        BindDyModel()
    }

    /**
     * videoBean and liveBean take only the first list item of a successful fetch; refreshData is
     * only ever set to true, after a successful bind.
     */
    val videoBean = MutableLiveData<DouYinVideoBean>()
    val liveBean = MutableLiveData<DouYinLiveBean>()
    val refreshData = MutableLiveData<Boolean>()

    companion object {
        // Passed to navigateForResult and matched again in onActivityResult.
        const val REQUEST_SEARCH_STAFF = 0x888
        // TYPE_LIVE and TYPE_VIDEO choose the dialog title and hint and the bind call that confirm
        // runs. Any other value gives a dialog with no title set, and confirm then does nothing.
        const val TYPE_LIVE = 1
        const val TYPE_VIDEO = 2
    }

    /**
     * Sends the record id and the chosen staff id through bindDouYinAccount. It reports a result
     * only through toasts, finishing the live detail screen and refreshData.
     */
    private fun bindPusher(id: String) {
        if (mMemberBean == null) {
            ToastUtils.showToast(getApplication(), "请选择主播")
            return
        }
        // The top activity is taken before the request, so both callbacks hide the loading view on
        // that same activity even if another screen has come on top by then.
        val activity = ActivityManager.getInstance().top()
        if (activity is BaseActivity) {
            activity.showLoading()
        }
        val staffId = mMemberBean!!.id
        model.bindDouYinAccount(id, staffId, object : BaseModelCallBack<BaseJsonBean<Boolean>> {
            override fun onFailure(msg: String?) {
                if (activity is BaseActivity) {
                    activity.hideLoading()
                }
                ToastUtils.showToast(getApplication(), msg)
            }

            override fun onSuccess(response: BaseJsonBean<Boolean>) {
                if (activity is BaseActivity) {
                    activity.hideLoading()
                }
                // Success needs both code 10000 and a true data flag. Anything else shows the
                // server message, and the dialog selection is kept for a retry.
                if (response.code == 10000 && response.data) {
                    ToastUtils.showToast(getApplication(), "设置成功")
                    if (activity is DouYinLiveMessageActivity) {
                        activity.finish()
                    }
                    refreshData.value = true
                } else {
                    ToastUtils.showToast(getApplication(), response.msg)
                }
            }
        })
    }

    /**
     * Has the same flow as bindPusher but sends the request through unbindDouYinAccount, and on
     * success it finishes DouYinVideoMessageActivity instead.
     */
    private fun bindStaff(id: String) {
        if (mMemberBean == null) {
            ToastUtils.showToast(getApplication(), "请选择员工")
            return
        }
        val activity = ActivityManager.getInstance().top()
        if (activity is BaseActivity) {
            activity.showLoading()
        }
        val staffId = mMemberBean!!.id
        model.unbindDouYinAccount(id, staffId, object : BaseModelCallBack<BaseJsonBean<Boolean>> {
            override fun onFailure(msg: String?) {
                if (activity is BaseActivity) {
                    activity.hideLoading()
                }
                ToastUtils.showToast(getApplication(), msg)
            }

            override fun onSuccess(response: BaseJsonBean<Boolean>) {
                if (activity is BaseActivity) {
                    activity.hideLoading()
                }
                if (response.code == 10000 && response.data) {
                    ToastUtils.showToast(getApplication(), "设置成功")
                    if (activity is DouYinVideoMessageActivity) {
                        activity.finish()
                    }
                    refreshData.value = true
                } else {
                    ToastUtils.showToast(getApplication(), response.msg)
                }
            }
        })
    }

    /**
     * The result comes back to the activity, not to this ViewModel, so the host activity has to
     * pass it on to onActivityResult for a pick to take effect.
     */
    private fun gotoSearchStaff(activity: Activity) {
        val bundle = Bundle()
        RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StaffInfoSearchActivity", bundle, REQUEST_SEARCH_STAFF)
    }

    /**
     * The view argument is unused. Nothing happens until videoBean has loaded, or when its
     * isSetEditor flag is already true.
     */
    fun bindEditor(view: View) {
        val videoBean = this.videoBean.value
        if (videoBean != null && !videoBean.isSetEditor) {
            showBindDialog(videoBean.id, TYPE_VIDEO)
        }
    }

    /**
     * This public overload is told apart from the private bindPusher(String) only by its parameter
     * type. It opens the dialog only for a loaded live record whose isSetPers flag is false.
     */
    fun bindPusher(view: View) {
        val liveBean = this.liveBean.value
        if (liveBean != null && !liveBean.isSetPers) {
            showBindDialog(liveBean.id, TYPE_LIVE)
        }
    }

    fun getLiveListData(pageNo: Int, pageSize: Int, request: BindDouYinRequest, callBack: BaseModelCallBack<BaseJsonBean<BaseListBean<DouYinLiveBean>>>) {
        model.getDouYinLiveList(pageNo, pageSize, request, callBack)
    }

    /**
     * Asks for page 1 of at most 10 rows, filtered by liveRoomId, and keeps only the first row. A
     * null data field or an empty list leaves liveBean unchanged and shows no message.
     */
    fun getLiveMessageData(id: String?) {
        val request = BindDouYinRequest()
        request.liveRoomId = id
        getLiveListData(1, 10, request, object : BaseModelCallBack<BaseJsonBean<BaseListBean<DouYinLiveBean>>> {
            override fun onFailure(code: String?) {
                ToastUtils.showToast(getApplication(), code)
            }

            override fun onSuccess(response: BaseJsonBean<BaseListBean<DouYinLiveBean>>) {
                if (response.code == 10000) {
                    val listBean = response.data
                    if (listBean != null) {
                        val list = listBean.list
                        val bean = list.getOrNull(0)
                        if (bean != null) {
                            liveBean.value = bean
                        }
                    }
                } else {
                    ToastUtils.showToast(getApplication(), response.msg)
                }
            }
        })
    }

    fun getVideoListData(pageNo: Int, pageSize: Int, request: BindDouYinRequest, callBack: BaseModelCallBack<BaseJsonBean<BaseListBean<DouYinVideoBean>>>) {
        model.getDouYinVideoList(pageNo, pageSize, request, callBack)
    }

    /**
     * Mirrors getLiveMessageData, but the filter is the request id, and the first row goes into
     * videoBean.
     */
    fun getVideoMessageData(id: String?) {
        val request = BindDouYinRequest()
        request.id = id
        getVideoListData(1, 10, request, object : BaseModelCallBack<BaseJsonBean<BaseListBean<DouYinVideoBean>>> {
            override fun onFailure(code: String?) {
                ToastUtils.showToast(getApplication(), code)
            }

            override fun onSuccess(response: BaseJsonBean<BaseListBean<DouYinVideoBean>>) {
                if (response.code == 10000) {
                    val listBean = response.data
                    if (listBean != null) {
                        val list = listBean.list
                        val bean = list.getOrNull(0)
                        if (bean != null) {
                            videoBean.value = bean
                        }
                    }
                } else {
                    ToastUtils.showToast(getApplication(), response.msg)
                }
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the staff search result is handled, and only when it returns result code 631 with
        // data. This sets mMemberBean, and the dialog text when bindDialog exists; after the
        // process is recreated it may not.
        if (requestCode == REQUEST_SEARCH_STAFF && resultCode == 631 && data != null) {
            val staffBean = data.getParcelableExtra<StaffMemberBean>("RETURN_PARAMS_BEAN")
            if (staffBean != null) {
                val name = staffBean.realName
                if (::bindDialog.isInitialized) {
                    bindDialog.setInputText(name)
                }
                this.mMemberBean = staffBean
            }
        }
    }

    fun showBindDialog(id: String, type: Int) {
        val activity = ActivityManager.getInstance().top()
        // The dialog and its listener are built again on each call, for the activity now on top,
        // so confirm binds the id from this call, by the type from this call.
        if (::bindDialog.isInitialized && bindDialog.isShowing && bindDialog.ownerActivity === activity) {
            bindDialog.dismiss()
        }
        bindDialog = BindDialog(activity)
        bindDialog.setListener(object : BindDialog.Listener {
            override fun onInputClick(view: View?) {
                // The search is started from the activity captured when the dialog was built, so
                // its result returns to that activity.
                gotoSearchStaff(activity)
            }

            override fun onConfirm(v: View?) {
                when (type) {
                    TYPE_LIVE -> {
                        bindPusher(id)
                    }
                    TYPE_VIDEO -> {
                        bindStaff(id)
                    }
                }
            }
        })
        when (type) {
            TYPE_LIVE -> {
                bindDialog.setTitle("绑定主播").setHint("请输入主播名称")
            }
            TYPE_VIDEO -> {
                bindDialog.setTitle("绑定员工").setHint("请输入员工名称")
            }
        }
        // The input and mMemberBean are both reset, so a staff member picked for an earlier dialog
        // cannot be bound to this id without a new search.
        bindDialog.setInputText("")
        mMemberBean = null
        bindDialog.show()
    }
}
