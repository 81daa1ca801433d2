/*
 * Shows one order's info through data binding. The host creates the fragment with newInstance and,
 * once its view exists, passes an OrderTiktokInfo to update, which assigns it to the binding's
 * orderInfo variable. Updates that arrive before onCreateView are dropped, not queued, so the host
 * has to call update again after the view is created.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.renvoro.R
import com.jalnedor.renvoro.code.bean.OrderTiktokInfo
import com.jalnedor.renvoro.databinding.FragmentDouyinOrderInfoBinding

class DouYinOrderInfoFragment : BaseFragment() {

    private lateinit var dataBinding: FragmentDouyinOrderInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_douyin_order_info, container, false)
        // Lets bound LiveData expressions observe this fragment; pending bindings run at once so
        // the view is filled before it is returned.
        dataBinding.lifecycleOwner = this
        dataBinding.executePendingBindings()
        return dataBinding.root
    }

    fun update(info: OrderTiktokInfo?) {
        // 视图尚未创建时忽略更新
        if (::dataBinding.isInitialized) {
            // A null info leaves the last bound order in place.
            info?.apply {
                dataBinding.orderInfo=this
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DouYinOrderInfoFragment {
            return DouYinOrderInfoFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }


}
