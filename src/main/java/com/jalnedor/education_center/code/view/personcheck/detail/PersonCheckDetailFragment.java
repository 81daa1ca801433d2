/*
 * Loads one member's diagnosis result and lays it out in a single vertical RecyclerView built in
 * code, with no layout file. The memberNo comes from the fragment arguments, the request is sent
 * once the view exists, and showResult turns the PersonCheckResultInfo into five section items in
 * the items list that PersonCheckDetailAdapter2 was built on. Outfits are grouped by season, and
 * addSeason puts a title row before each group.
 */
package com.jalnedor.education_center.code.view.personcheck.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseCheckResultGridItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BasePersonCheckInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BodyInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.CollocationResultGrid;
import com.jalnedor.education_center.code.bean.personcheck.detail.CollocationResultGridTitle;
import com.jalnedor.education_center.code.bean.personcheck.detail.FaceColorInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.FaceInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.PersonCheckResultInfo;
import com.jalnedor.education_center.code.bean.personcheck.detail.SourceInfoItem;
import com.jalnedor.education_center.code.view.personcheck.adapter.PersonCheckDetailAdapter2;

import app.activity.DataCallback;
import app.education.repository.PersonCheckApi;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断详情: a member's diagnosis (memberNo under "key_enter_params_id") in sections: basic
 * information, face with the hair styles that suit it, skin and eye colour with the fitting colours,
 * body with the outfits of each season, and where it came from.
 */
@Route(path = "/education_center/PersonCheckDetailFragment")
public class PersonCheckDetailFragment extends BaseFragment {

    public static final String KEY_MEMBER_NO = "key_enter_params_id";

    /**
     * The adapter is built on this list; showResult refills it in place rather than assigning a
     * new one.
     */
    public final List<BasePersonCheckInfoItem> items = new ArrayList<>();
    public PersonCheckDetailAdapter2 adapter;

    public static PersonCheckDetailFragment newInstance(String memberNo) {
        PersonCheckDetailFragment fragment = new PersonCheckDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MEMBER_NO, memberNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is created here, before onViewCreated starts the request, so it is already
        // set when showResult runs.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new PersonCheckDetailAdapter2(items);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle or key gives null, and null is sent to the API as an empty
        // string instead.
        String memberNo = getArguments() == null ? null : getArguments().getString(KEY_MEMBER_NO);
        new PersonCheckApi().getPersonCheckResult(memberNo == null ? "" : memberNo, new DataCallback<BaseJsonBean<PersonCheckResultInfo>>() {
            @Override
            public void onSuccess(BaseJsonBean<PersonCheckResultInfo> jBean) {
                // The response can arrive after the fragment has been removed; returning here
                // avoids calling getContext or touching the adapter while detached.
                if (!isAdded()) {
                    return;
                }
                // Code 10000 with non-null data is shown. Any other code, or 10000 with null data,
                // only shows the message as a toast.
                if (jBean.getCode() == 10000 && jBean.getData() != null) {
                    showResult(jBean.getData());
                } else {
                    ToastUtils.show(getContext(), jBean.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (isAdded()) {
                    ToastUtils.show(getContext(), message);
                }
            }
        });
    }

    private void showResult(PersonCheckResultInfo info) {
        // Cleared first so that a second result replaces the five sections instead of adding five
        // more.
        items.clear();
        BaseInfoItem baseInfo = new BaseInfoItem();
        baseInfo.realName = info.realName;
        baseInfo.birthday = info.birthday;
        // Units are added by string concatenation, so a height of 170 becomes "170cm" and a weight
        // of 60 becomes "60kg".
        baseInfo.height = info.height + "cm";
        baseInfo.weight = info.weightKg + "kg";
        baseInfo.profession = info.profession;
        baseInfo.location = info.cityName;
        items.add(baseInfo);

        FaceInfoItem face = new FaceInfoItem();
        face.faceShape = info.faceShape;
        // A null hair list leaves the face section's list empty, but the section is still added;
        // fitColor below is handled the same way.
        if (info.hairItems != null) {
            face.list.addAll(info.hairItems);
        }
        items.add(face);

        FaceColorInfoItem faceColor = new FaceColorInfoItem();
        faceColor.skinColor = info.skinColor;
        faceColor.eyeColor = info.eyeColor;
        faceColor.fitColorMap = info.fitColorMap;
        if (info.fitColor != null) {
            faceColor.list.addAll(info.fitColor);
        }
        items.add(faceColor);

        BodyInfoItem body = new BodyInfoItem();
        body.heightData = info.heightData;
        body.fatThin = info.fatThin;
        body.bodyForm = info.bodyForm;
        // Without clothing data the body section has no outfits. Seasons are added in a fixed
        // order: 春秋, then 夏季, then 冬季.
        if (info.clothing != null) {
            addSeason(body.list, "春秋", info.clothing.SPRING);
            addSeason(body.list, "夏季", info.clothing.SUMMER);
            addSeason(body.list, "冬季", info.clothing.WINTER);
        }
        items.add(body);

        SourceInfoItem source = new SourceInfoItem();
        source.source = info.sourceTypeName;
        source.time = info.createTime;
        items.add(source);
        // One notify call after all five sections are in place redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    /** A season's title row, then its outfits. */
    private static void addSeason(List<BaseCheckResultGridItem> list, String season, List<CollocationResultGrid> outfits) {
        // A season with no outfits adds nothing, so a title never appears without rows under it.
        // For example, an empty SUMMER and a WINTER with two outfits give the title 冬季 followed by
        // those two outfits.
        if (outfits == null || outfits.isEmpty()) {
            return;
        }
        CollocationResultGridTitle title = new CollocationResultGridTitle();
        title.title = season;
        list.add(title);
        list.addAll(outfits);
    }
}
