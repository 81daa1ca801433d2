/*
 * Turns a model object into form rows and back. setObject reads the object's @FormItem fields by
 * reflection into FormItemBean rows sorted by annotation id, and the RecyclerView shows one holder
 * per row, chosen by the row's FormType. Each bound holder is kept by field name in viewHolders,
 * and collectValues copies their text back into the same-named fields, then checks that every
 * required row is non-empty. Rows can be hidden with removeItem and put back with restoreItem or
 * restoreRemovedItems, which keep items, removedItems and requiredItems consistent. setObject
 * resets all these lookups, so hidden rows and holders from an earlier model do not carry over.
 */
package com.jalnedor.baselibrary.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormItem;
import com.jalnedor.baselibrary.bean.FormItemBean;
import com.jalnedor.baselibrary.bean.FormType;
import com.jalnedor.baselibrary.form.holder.BaseFormItemViewHolder;
import com.jalnedor.baselibrary.form.holder.DateFormItemViewHolder;
import com.jalnedor.baselibrary.form.holder.MultiInputFormItemViewHolder;
import com.jalnedor.baselibrary.form.holder.ShowDataFormItemViewHolder;
import com.jalnedor.baselibrary.form.holder.SingleInputFormItemViewHolder;
import com.jalnedor.baselibrary.form.holder.SpinnerFormItemViewHolder;
import com.jalnedor.baselibrary.form.holder.TimeFormItemViewHolder;

import app.util.Logger;
import app.util.ToastUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FormRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseFormItemViewHolder> {

    public Context context;

    /**
     * The model last passed to setObject; collectValues writes into this same instance and returns
     * it.
     */
    public T object;

    /**
     * Rows currently shown, always in ascending id order; adapter positions index straight into
     * this list.
     */
    public List<FormItemBean> items = new ArrayList<>();

    /**
     * One holder per field name, filled on bind; rows never bound have no entry here.
     */
    public Map<String, BaseFormItemViewHolder> viewHolders = new HashMap<>();

    /**
     * Hidden rows by field name, waiting for restoreItem or restoreRemovedItems.
     */
    public Map<String, FormItemBean> removedItems = new HashMap<>();

    /**
     * Every collected row by field name, hidden ones included; setItemValue finds rows here.
     */
    public Map<String, FormItemBean> itemsByName = new HashMap<>();

    public Map<FormItemBean, String> namesByItem = new HashMap<>();
    // 必须填写的
    public List<FormItemBean> requiredItems = new ArrayList<>();

    public LayoutInflater inflater;
    /**
     * Handed to each holder on bind, so it may be null until setClickListener is called.
     */
    public FormView.OnItemClickListener clickListener;

    public FormRecyclerViewAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取表格所使用的数据模型
     *
     * @param object 标记为 @FormItem 的字段转换为FormItemBean
     */
    private List<FormItemBean> collectFormItems(Object object) {
        List<FormItemBean> beans = new ArrayList<>();
        Field[] declaredFields = object.getClass().getDeclaredFields();
        if (declaredFields != null) {
            try {
                // Fields are walked from last to first. The final order comes from sortById, and
                // because Collections.sort is stable, rows with equal ids end up in the reverse of
                // the order getDeclaredFields returned.
                for (int i = declaredFields.length - 1; i >= 0; i--) {
                    Field field = declaredFields[i];
                    Annotation[] annotations = field.getAnnotations();
                    if (annotations != null) {
                        for (Annotation annotation : annotations) {
                            if (annotation instanceof FormItem) {
                                // Needed to read private fields of the model.
                                field.setAccessible(true);
                                Object fieldValue = field.get(object);
                                // 表格元素初始值
                                FormItem formItem = (FormItem) annotation;
                                int id = formItem.id();
                                FormItemBean bean = new FormItemBean();
                                bean.setId(id);
                                String name = field.getName();
                                bean.setName(name);
                                bean.setDrawableEnd(formItem.drawableEnd());
                                bean.setType(formItem.formType());
                                bean.setTitle(formItem.formTitle());
                                bean.setInputType(formItem.inputType());
                                bean.setHintText(formItem.hintText());
                                bean.setNullable(formItem.nullable());
                                bean.setShowDivider(formItem.showDivider());
                                bean.setShowDrawEnd(formItem.showDrawableEnd());

                                // 设置标题文本颜色
                                int titleTextColor = formItem.titleTextColor();
                                Logger.getInstance().logVerbose("titleTextColor:" + titleTextColor);
                                // 0 means no colour was given; any other value is taken as a
                                // colour resource id and resolved here, so the bean holds the
                                // colour itself rather than the id.
                                if (titleTextColor != 0) {
                                    int color = context.getResources().getColor(titleTextColor);
                                    bean.setTitleTextColor(color);
                                } else {
                                    bean.setTitleTextColor(0);
                                }
                                bean.setTitleTextSize(formItem.titleTextSize());

                                // A non-null value is stored as its toString text, so an int field
                                // holding 5 starts the row with "5"; a null value leaves the
                                // initial value unset.
                                if (fieldValue != null)
                                    bean.setInitValue(fieldValue.toString());

                                beans.add(bean);

                                // Non-nullable rows are the ones collectValues requires to be
                                // non-empty.
                                if (!bean.isNullable()) {
                                    requiredItems.add(bean);
                                }
                                itemsByName.put(name, bean);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // requiredItems is filled here; setObject clears it before collecting again.
        sortById(beans);
        sortById(requiredItems);

        return beans;
    }

    /**
     * Linear scan that returns the index of the first row whose id is not lower than the given id.
     * For row ids 1, 3, 5 and id 4 it returns 2; for an id above all of them it returns
     * items.size(). Relies on items being in ascending id order.
     */
    private int insertPosition(int id) {
        int position = 0;
        while (position < items.size() && items.get(position).getId() < id) {
            position++;
        }
        return position;
    }

    // 通过存入的ID对列表进行升序排列
    private void sortById(List<FormItemBean> list) {
        // Orders by subtracting ids: ids 2 and 7 give -5, so the row with id 2 comes first.
        Collections.sort(list, new Comparator<FormItemBean>() {
            @Override
            public int compare(FormItemBean o1, FormItemBean o2) {
                return o1.getId() - o2.getId();
            }
        });
    }

    /**
     * 表格数据收集与校验
     * 展示数据 --> 数据模型
     */
    public T collectValues() {
        // Starts as valid, so an empty form returns the model unchanged.
        boolean validated = true;
        if (!items.isEmpty()) {
            try {
                // First pass copies every bound holder's text into the model field of the same
                // name, before validation runs, so the model already holds the new text even when
                // null is returned.
                for (FormItemBean bean : items) {
                    String fieldName = bean.getName();
                    BaseFormItemViewHolder holder = viewHolders.get(fieldName);
                    // viewHolder 不存在
                    if (holder == null) {
                        continue;
                    } else {
                        // 收集数据值
                        String dataValue = holder.getValue();
                        // 将收集到的值设置到数据模型中
                        Field field = object.getClass().getDeclaredField(fieldName);
                        field.setAccessible(true);
                        field.set(object, dataValue);
                    }
                }
                // 数据校验
                for (FormItemBean bean : requiredItems) {
                    // Second pass walks the required rows in id order and stops at the first one
                    // with no holder or empty text, showing that row's hint text as a toast.
                    BaseFormItemViewHolder viewHolder = viewHolders.get(bean.getName());
                    if (viewHolder == null) {
                        ToastUtils.show(context, bean.getHintText());
                        validated = false;
                        break;
                    } else {
                        String value = viewHolder.getValue();
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils.show(context, bean.getHintText());
                            validated = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                validated = false;
            }
        }
        // Null tells the caller that validation or reflection failed; otherwise the same model
        // instance comes back.
        if (!validated) {
            return null;
        } else {
            return object;
        }
    }

    /**
     * 决定元素是什么，如果需要根据不同的 item 展示不同的界面的话需要重写这个方法
     */
    @Override
    public int getItemViewType(int position) {
        // Returns FormType's integer for the row, which onCreateViewHolder compares against to
        // pick the holder class.
        FormType formItemType = items.get(position).getType();
        return FormType.getType(formItemType);
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public BaseFormItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseFormItemViewHolder holder = null;
        if (viewType == FormType.getType(FormType.SINGLE_LINE_INPUT)) {
            View itemView = inflater.inflate(R.layout.layout_single_input_form_item_view, parent, false);
            holder = new SingleInputFormItemViewHolder(itemView);
        } else if (viewType == FormType.getType(FormType.MULTI_LINE_INPUT)) {
            View itemView = inflater.inflate(R.layout.layout_multi_input_form_item_view, parent, false);
            holder = new MultiInputFormItemViewHolder(itemView);
        } else if (viewType == FormType.getType(FormType.SHOW_DATA)) {
            View itemView = inflater.inflate(R.layout.layout_show_data_form_item_view, parent, false);
            holder = new ShowDataFormItemViewHolder(itemView);
        } else if (viewType == FormType.getType(FormType.SPINNER_INPUT)) {
            View itemView = inflater.inflate(R.layout.layout_spinner_form_item_view, parent, false);
            holder = new SpinnerFormItemViewHolder(itemView);
        } else if (viewType == FormType.getType(FormType.DATE_INPUT)) {
            // Date and time rows reuse the spinner layout, each with its own holder class.
            View itemView = inflater.inflate(R.layout.layout_spinner_form_item_view, parent, false);
            holder = new DateFormItemViewHolder(itemView);
        } else if (viewType == FormType.getType(FormType.TIME_INPUT)) {
            View itemView = inflater.inflate(R.layout.layout_spinner_form_item_view, parent, false);
            holder = new TimeFormItemViewHolder(itemView);
        }
        return holder;
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull BaseFormItemViewHolder viewHolder, int i) {
        // Position i indexes items directly, so items must only change together with a matching
        // notify call.
        FormItemBean formItemBean = items.get(i);

        viewHolder.bind(formItemBean, i);
        // 设置点击事件回调
        viewHolder.setClickListener(clickListener);

        // 把viewHolder维护起来，在属性收集的时候需要它获取属性值
        // A kept holder is never reused for another row, so each name keeps the holder showing its value.
        viewHolder.setIsRecyclable(false);
        // Keyed by field name, so binding a row again replaces the earlier holder for that name.
        viewHolders.put(formItemBean.getName(), viewHolder);
    }

    /**
     * 获取展示元素的数目
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 移除元素
     */
    public void removeItem(String removedItemName) {
        // Matches by field name and removes at most one row; an unknown name changes nothing.
        Iterator<FormItemBean> itr = items.iterator();
        while (itr.hasNext()) {
            FormItemBean next = itr.next();
            if (next.getName().equals(removedItemName)) {
                // Looked up before itr.remove, so the index is that of the row being removed.
                int position = items.indexOf(next);
                itr.remove();
                // The item's list position is used as the adapter position.
                notifyItemRemoved(position);
                // A removed item is kept by name so it can be put back later in id order.
                removedItems.put(removedItemName, next);
                // Nullable rows were never in requiredItems; taking out the required one keeps a
                // hidden row from failing validation.
                if (!next.isNullable()) {
                    requiredItems.remove(next);
                }
                break;
            }
        }
    }

    /**
     * 恢复各种item的展示以及值
     */
    public void restoreRemovedItems() {
        // 恢复到未选择界面
        for (String key : viewHolders.keySet()) {
            // Every kept holder is reset before any row is inserted, holders of rows about to
            // return included.
            BaseFormItemViewHolder viewHolder = viewHolders.get(key);
            if (viewHolder != null) {
                viewHolder.reset();
            }
        }

        // 增加已移除的元素
        for (String name : removedItems.keySet()) {
            FormItemBean removeItem = removedItems.get(name);
            if (removeItem != null) {
                int position = insertPosition(removeItem.getId());
                // The insert index is found from the ids already in the list, so the list stays
                // in ascending id order whatever order removedItems is walked in.
                items.add(position, removeItem);
                notifyItemInserted(position);
                if (!removeItem.isNullable()) {
                    requiredItems.add(removeItem);
                }
            }
        }
        // One sort after all the inserts puts the re-added required rows back in id order.
        sortById(requiredItems);
        // Cleared afterwards, so no row stays marked as hidden.
        removedItems.clear();
    }

    /**
     * 恢复某个状态
     */
    public void restoreItem(String itemName) {
        // A name that is unknown or not hidden does nothing.
        FormItemBean formItemBean = removedItems.get(itemName);
        if (formItemBean != null) {
            // Inserts after every listed item with a lower id.
            int position = insertPosition(formItemBean.getId());
            items.add(position, formItemBean);
            notifyItemInserted(position);
            if (!formItemBean.isNullable()) {
                requiredItems.add(formItemBean);
                // Sorted straight away because the row was appended at the end of requiredItems.
                sortById(requiredItems);
            }
            removedItems.remove(itemName);
        }
    }


    /**
     * 设置数据模型
     */
    public void setObject(T object) {
        this.object = object;

        // The item list and its lookups are rebuilt from the new model.
        items.clear();
        // Old holders are dropped; the map fills again as the new rows bind.
        viewHolders.clear();
        removedItems.clear();
        itemsByName.clear();
        requiredItems.clear();
        List<FormItemBean> bases = collectFormItems(object);
        items.addAll(bases);

        // Whole-list refresh, since every row may have changed.
        notifyDataSetChanged();
    }

    /**
     * 外部设置界面值
     */
    public void setItemValue(String name, String value) {
        // Found through itemsByName, so the value can also be stored on a hidden row's bean. The
        // model field is not touched; only collectValues writes the model.
        FormItemBean itemBean = itemsByName.get(name);
        if (itemBean != null) {
            itemBean.setUserSetValue(value);
            // Rebinds the shown rows so the holder for this bean gets the new value.
            notifyDataSetChanged();
        }
    }

    /**
     * Takes effect for holders bound after this call, since onBindViewHolder hands the listener
     * over.
     */
    public void setClickListener(FormView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
