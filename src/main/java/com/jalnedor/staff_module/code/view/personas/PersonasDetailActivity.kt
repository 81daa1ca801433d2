/*
 * Shows one member's profile through a PersonasDetailFragment and saves edits to it. start()
 * launches the screen for a result with the member id and status as extras, and obtainIntentData
 * copies them into fields. setView then sets the title and button text from status and attaches
 * the fragment. A tap on save reads the fragment's entries and posts them through PersonasModel. A
 * true reply returns RESULT_OK and closes the screen.
 */
package com.jalnedor.staff_module.code.view.personas

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.activity.ActivityManager
import app.activity.DataCallback
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import app.util.ToastUtils
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.personas.PostPersonasRequestBean
import com.jalnedor.staff_module.code.model.PersonasModel

class PersonasDetailActivity : BaseTitleActivity() {

    /**
     * Member id from the intent, passed both to the fragment and to the request bean.
     */
    private var memberId: String = ""

    /**
     * A value of 2 selects the edit labels; any other value, including the default 0 when the
     * extra is absent, selects the view labels.
     */
    private var status: Int = 0

    private lateinit var tvSave: TextView

    private lateinit var fragment: PersonasDetailFragment

    private lateinit var model: PersonasModel

    override fun obtainIntentData(intent: Intent?) {
        super.obtainIntentData(intent)
        if (intent != null) {
            memberId = intent.getStringExtra(PARAMS_MEMBER_ID);
            status = intent.getIntExtra(PARAMS_STATUS, 0);
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_personas_detail
    }

    override fun initView() {
        super.initView()
        tvSave = findViewById(R.id.tv_save)
    }

    override fun setListener() {
        super.setListener()

        tvSave.setOnClickListener {
            postPersonasData()
        }
    }

    override fun setView() {
        super.setView()

        if (status == 2) {
            setTitleText("编辑画像")
            tvSave.text = "修改"
        } else {
            setTitleText("查看画像")
            tvSave.text = "保存"
        }

        // A fragment already in the container (restored after recreation) is kept, not added again.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (restored is PersonasDetailFragment) {
            fragment = restored
            return
        }

        // Reuses a fragment instance that already exists instead of building a new one.
        if (!::fragment.isInitialized) {
            fragment = PersonasDetailFragment.newInstance(memberId)
        }

        // 添加 Fragment
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fl_container, fragment)
        fragmentTransaction.commitAllowingStateLoss()
        // Runs the add right away rather than deferring it, so the fragment is attached when
        // setView returns.
        supportFragmentManager.executePendingTransactions();

    }

    private fun postPersonasData() {
        // Relies on setView having assigned fragment; the request carries whatever entries the
        // fragment holds at tap time.
        var list = fragment.getDatas()
        var bean: PostPersonasRequestBean = PostPersonasRequestBean(memberId, list)
        // The model is created on the first save and reused for later taps.
        if (!::model.isInitialized) {
            model = PersonasModel()
        }
        model.postPersonas(bean, object : DataCallback<BaseJsonBean<Boolean>> {
            override fun onFailure(msg: String?) {
                ToastUtils.showToast(activityContext, msg)
            }

            override fun onSuccess(data: BaseJsonBean<Boolean>?) {
                // A null reply or null data shows nothing and leaves the screen open; false shows
                // the failure toast.
                if (data != null && data.data != null) {
                    if (data.data == true) {
                        ToastUtils.showToast(activityContext, "保存成功")
                        // Delivered to the activity that called start, under its requestCode.
                        setResult(RESULT_OK)
                        ActivityManager.getInstance().finishTop()
                    } else {
                        ToastUtils.showToast(activityContext, "保存失败")
                    }
                }
            }

        })
    }

    companion object {
        const val PARAMS_MEMBER_ID = "params_member_id"
        const val PARAMS_STATUS = "params_status"

        @JvmStatic
        fun start(context: Activity, memberId: String, type: Int, requestCode: Int) {
            val intent = Intent(context, PersonasDetailActivity::class.java)
            intent.putExtra(PARAMS_MEMBER_ID, memberId)
            intent.putExtra(PARAMS_STATUS, type)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 24 and above, this replaces the process VM policy with one built without any
        // detections enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }
}
