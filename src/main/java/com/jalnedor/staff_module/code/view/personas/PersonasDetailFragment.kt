/*
 * Shows one member's detail entries in a list that loads once, and lets the upload button on each
 * row replace that row's content with uploaded image URLs. The base list fragment gets its data
 * through getDataModel, so onResult fetches the entries by memberId, and PersonasListCallback
 * hands them back in a map under "dataList". When a row's iv_upload_image is tapped, the fragment
 * requests camera and storage permission and shows a photo dialog. GalleryFinal then returns the
 * chosen photos to the shared PhotoPickCallback, which uploads them and passes the comma-joined
 * URLs to the row's callback. newInstance must be used so that onCreate can read memberId, and the
 * host activity has to be a PersonasDetailActivity.
 */
package com.jalnedor.staff_module.code.view.personas

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.activity.ResultListener
import app.activity.DataCallback
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.base.loadmore.AutoLoadMoreConfig
import com.jalnedor.baselibrary.bean.BaseJsonBean
import app.callback.ResultCallback
import com.jalnedor.baselibrary.callback.Callback
import permission.PermissionCallback
import permission.PermissionHelper
import app.util.ToastUtils
import com.jalnedor.baselibrary.widget.dialog.SelectPhotoDialog
import app.router.UploadHelper
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.personas.PersonasDetailBean
import com.jalnedor.staff_module.code.model.PersonasModel
import com.jalnedor.staff_module.code.view.personas.adapter.PersonasDetailAdapter
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

class PersonasDetailFragment : BaseListFragment<PersonasDetailBean>(), ResultListener {
    /**
     * Stays empty if the fragment was created without arguments, because onCreate only overwrites
     * it when arguments exist.
     */
    private var memberId: String = ""

    /**
     * Created on the first onResult call and reused for later loads.
     */
    private var model: PersonasModel? = null
    /**
     * Set in onAttach; the cast there throws if the host is any other activity type.
     */
    private lateinit var mActivity: PersonasDetailActivity

    /**
     * One handler is shared by every pick, and each pick overwrites its callback, so only the row
     * tapped last receives the upload result.
     */
    private val mOnHanlderResultCallback = PhotoPickCallback()

    companion object {
        const val PARAMS_MEMBER_ID = "params_member_id"

        @JvmStatic
        fun newInstance(memberId: String): PersonasDetailFragment {
            val fragment = PersonasDetailFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS_MEMBER_ID, memberId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLoadMoreConfig(): AutoLoadMoreConfig {
        val builder = AutoLoadMoreConfig.Builder()
        builder.withLoadFinishLayout(R.layout.layout_auto_load_more_finish_empty_view)
        return builder.create()
    }

    override fun getAdapter(datas: MutableList<PersonasDetailBean>): BaseQuickAdapter<*, *> {
        return PersonasDetailAdapter(datas)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun getDataModel(): ResultListener {
        return this
    }

    /**
     * Paging and pull-to-refresh are both turned off, so the list is filled only by the initial
     * load.
     */
    override fun getLoadMoreEnable(): Boolean {
        return false
    }

    override fun getPullEnable(): Boolean {
        return false
    }

    private fun openCamera(callback: Callback) {
        val picker = SelectPhotoDialog(mContext, SelectPhotoDialog.PickerType.PHOTO_PICKER)
        picker.setOnSelectListener { type -> onPhotoPickerResult(callback, type) }
        picker.show()
    }

    /**
     * The album picker allows a single selection with the camera hidden. The camera path has
     * preview on. Any other action type does nothing.
     */
    private fun onPhotoPickerResult(callback: Callback, type: SelectPhotoDialog.ActionType) {
        if (type === SelectPhotoDialog.ActionType.OPEN_ALBUM) {
            GalleryFinal.openGalleryMuti(
                273,
                FunctionConfig.Builder().setMutiSelectMaxSize(1).setEnableCamera(false).build(), mOnHanlderResultCallback
            )
            mOnHanlderResultCallback.setCallback(callback)
        } else if (type === SelectPhotoDialog.ActionType.OPEN_CAMERA) {
            GalleryFinal.openCamera(
                275,
                FunctionConfig.Builder().setEnableCamera(true).setEnablePreview(true).build(), mOnHanlderResultCallback
            )
            mOnHanlderResultCallback.setCallback(callback)
        }
    }

    override fun setListener() {
        super.setListener()
        // Every child click in a row comes here, but only clicks on iv_upload_image do anything.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onUploadImageClick(adapter,view,position)
        }
    }


    private fun onUploadImageClick(adapter: BaseQuickAdapter<*,*>,view:View,position:Int) {
        if (view.id == R.id.iv_upload_image) {
            // Both permissions must be granted before the dialog opens; otherwise the user only
            // sees a toast.
            PermissionHelper.requestPermissions(mActivity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionCallback() {
                override fun onAllGranted() {
                    openCamera { result ->
                        mActivity.runOnUiThread {
                            if (result is String) {
                                "accept:-> $result"
                                // The row index is the one captured at click time, so it points at
                                // whatever row holds that position when the upload finishes.
                                val bean = mDatas[position];
                                bean.content = result
                                mLoadMoreAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                override fun onDenied() {
                    ToastUtils.showToast(mContext, "没有相关权限，无法上传图片")
                }
            })
        }
    }

    /**
     * Returns the live backing list rather than a copy, so a caller's edits affect what the
     * adapter shows.
     */
    fun getPersonasData(): MutableList<PersonasDetailBean> {
        return mDatas;
    }

    /**
     * pageSize and pageNo are ignored, and the whole detail list for memberId is requested every
     * time.
     */
    override fun onResult(pageSize: Int, pageNo: Int, callback: ResultCallback?) {
        if (model == null) {
            model = PersonasModel()
        }
        val listCallback = PersonasListCallback(callback)
        model!!.getPersonasDetail(memberId, listCallback)
    }


    private inner class PhotoPickCallback : GalleryFinal.OnHanlderResultCallback {
        private var callback: Callback? = null
        override fun onHanlderSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            // The loading indicator is hidden on both the error and the success paths of the
            // upload.
            mActivity.showLoading()
            UploadHelper.uploadImageItems(resultList) { o ->
                if (o is Exception) {
                    mActivity.hideLoading()
                    ToastUtils.showToast(mContext, o.message)
                } else {
                    // A result that is not an Exception is treated as a list of URL strings. For
                    // example, ["a", "b"] becomes "a,b", and an empty list gives an empty string.
                    val urls = o as List<String>
                    // Joins the uploaded image URLs with commas
                    val builder = StringBuilder()
                    for (i in urls.indices) {
                        if (i != urls.size - 1) {
                            builder.append(urls[i]).append(",")
                        } else {
                            builder.append(urls[i])
                        }
                    }

                    mActivity.hideLoading()
                    // If no row has set a callback, the uploaded URLs are dropped.
                    callback?.let {
                        it.invoke(builder.toString())
                    }
                }
            }
        }

        /**
         * A pick failure only shows a toast and never calls the row callback, so that row is left
         * unchanged.
         */
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            ToastUtils.showToast(mContext, errorMsg)
        }

        fun setCallback(callback: Callback) {
            this.callback = callback
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = getActivity() as PersonasDetailActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            memberId = it.getString(PARAMS_MEMBER_ID, "")
        }
    }

    private inner class PersonasListCallback(val callback: ResultCallback?) : DataCallback<BaseJsonBean<List<PersonasDetailBean>>> {
        override fun onFailure(message: String?) {
            // A null message still produces an Exception, so the base list always gets an error
            // signal.
            callback?.onError(Exception(message))
        }

        override fun onSuccess(bean: BaseJsonBean<List<PersonasDetailBean>>?) {
            // The map is sent even when it is empty (null bean or a code other than 10000), so the
            // load still completes, just with no rows.
            val map = LinkedHashMap<String, List<PersonasDetailBean>>()
            bean?.let {
                if (it.code == 10000) {
                    map["dataList"] = it.data
                } else {
                    ToastUtils.showToast(mContext, it.msg)
                }
            }
            callback?.onSuccess(map)
        }
    }
}
