/*
 * Shows a four-column grid of function shortcuts inside a home list row and opens a route when one
 * is tapped. bind() fetches the server's function list and keeps the entries of the bundled
 * functions_item.json whose id the server also returns. It then resolves their icons and hands
 * them to the inner adapter. The kept items and an id-to-server-function map are stored in fields
 * that the click handler reads by position and id, so taps depend on a completed bind.
 */
package com.jalnedor.staff_module.code.view.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.WebFunctionBean;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.FunctionItemBean;
import com.jalnedor.staff_module.code.view.home.adapter.HomeFunctionItemRecyclerViewAdapter;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.Logger;
import app.util.AssetJsonReader;
import app.util.ClipboardUtils;
import app.router2.RouterNavigator;
import app.course.api.PunchApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemFunctionViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;

    /**
     * Server function for each id, filled in bind() so that a tap can pass that function's
     * children to the target route.
     */
    public Map<String, WebFunctionBean> functionBeanMap = new HashMap<>();

    /**
     * Items currently shown, in adapter order; a click position indexes this list, so it is
     * replaced together with the adapter data.
     */
    public List<FunctionItemBean> functionItems = new ArrayList<>();


    public Context context;

    public final HomeFunctionItemRecyclerViewAdapter adapter;

    public ItemFunctionViewHolder(@NonNull View itemView, RecyclerView.RecycledViewPool viewPool) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.rv_home_inner_function);
        recyclerView.setRecycledViewPool(viewPool);
        // Four columns, so nine items lay out as rows of 4, 4 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HomeFunctionItemRecyclerViewAdapter(itemView.getContext());
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new IntCallback() {
            @Override
            public void onValue(int position) {
                FunctionItemBean itemBean = functionItems.get(position);
                String jumpPath = itemBean.getJumpPath();
                String itemBeanId = itemBean.getId();

                WebFunctionBean functionBean = functionBeanMap.get(itemBeanId);
                // Items with an empty jump path do nothing when tapped.
                if (!TextUtils.isEmpty(jumpPath)) {
                    Bundle bundle = new Bundle();
                    List<WebFunctionBean> children = functionBean.getChildren();
                    // Children are copied into an ArrayList because Bundle.putParcelableArrayList
                    // takes an ArrayList, and are sent under extra_data; without children the
                    // route is opened with no extras.
                    if (children != null) {
                        ArrayList<WebFunctionBean> arrayList = new ArrayList<>(children);
                        bundle.putParcelableArrayList("extra_data", arrayList);
                        RouterNavigator.getInstance().navigateWithBundle(context, jumpPath, bundle);
                    } else {
                        RouterNavigator.getInstance().navigate(context, jumpPath);
                    }

                }

            }
        });
    }

    @Override
    public void bind() {
        super.bind();

        new PunchApiClient().getWebFunctions(new DataCallback<BaseJsonBean<List<WebFunctionBean>>>() {
            @Override
            public void onFailure(String errMsg) {
                Logger.getInstance().logError("getFunctions onFailure:" + errMsg);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<WebFunctionBean>> webFunctionResponse) {
                // Only code 10000 is treated as success; any other code is only logged, and the
                // grid keeps what it already showed.
                if (webFunctionResponse.getCode() == 10000) {
                    List<WebFunctionBean> functionList = webFunctionResponse.getData();
                    // A null or empty list leaves the grid unchanged.
                    if (functionList != null && !functionList.isEmpty()) {
                        //有数据， FunctionItemBean 去匹配并取出来显示到九宫格上
                        String json = AssetJsonReader.read("functions_item.json", context);
                        Type listType = new TypeToken<ArrayList<FunctionItemBean>>() {
                        }.getType();
                        ArrayList<FunctionItemBean> itemBeans = new Gson().fromJson(json, listType);
                        List<FunctionItemBean> newItemBeans = new ArrayList<>();
                        // The outer loop runs over the asset items, so display order follows the
                        // asset file: asset ids A, B, C with server ids C, A show A, then C.
                        for (FunctionItemBean itemBean : itemBeans) {
                            for (WebFunctionBean webFunctionBean : functionList) {
                                String webItemBeanId = webFunctionBean.getId();
                                if (itemBean.getId().equals(webItemBeanId)) {
                                    // The asset's icon field holds a name suffix, so 3 becomes the
                                    // mipmap ic_function_3; the field is then overwritten in place
                                    // with the resolved resource id.
                                    String iconResourceName = "ic_function_" + itemBean.getIconResId();
                                    int iconResId = ClipboardUtils.getResourceId(context, "mipmap", iconResourceName);
                                    itemBean.setIconResId(iconResId);
                                    //添加到集合
                                    newItemBeans.add(itemBean);
                                    functionBeanMap.put(webItemBeanId, webFunctionBean);
                                    // Stops at the first server entry with this id, so duplicate
                                    // server ids still add the item only once.
                                    break;
                                }
                            }
                        }
                        functionItems = newItemBeans;
                        adapter.setData(newItemBeans);
                    }
                } else {
                    Logger.getInstance().logError("getFunctions wrong message:" + webFunctionResponse.getMsg());
                }
            }
        });

    }
}
