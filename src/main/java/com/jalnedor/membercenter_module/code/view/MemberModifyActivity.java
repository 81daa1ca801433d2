/*
 * Edits a member's profile through a FormView bound to the MemberBean passed in the intent. Three
 * form rows open their own pickers: the birthday row opens a date picker, the location row loads
 * provinces and then an area picker, and the referrer row opens a search screen for a result. The
 * choices are kept in birthday, selectedLocationId and referrer. On submit they are merged into
 * the bean read back from the form and sent with presenter.editMember. A successful edit posts an
 * EventBus event and closes the top activity.
 */
package com.jalnedor.membercenter_module.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.FormItemBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.form.FormView;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberBean;

import app.activity.ActivityManager;
import app.callback.IntTripleCallback;
import app.membercenter.contract.MemberContract;
import staff.event.StaffMessageEvent;
import app.router2.RouterNavigator;
import app.util.DateUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.activity.DataCallback;
import app.membercenter.presenter.MemberPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会员信息修改页面
 */
public class MemberModifyActivity extends BaseActivity
    implements View.OnClickListener
    , MemberContract.ProvinceView
    , MemberContract.EditView {
  public JsmCommonTitleBar titleBar;
  public FormView<MemberBean> formView;
  public Button submitButton;
  /**
   * Replaced by the intent extra in readIntentParams. If the extra is missing it becomes null, and
   * setupForm then binds nothing.
   */
  public MemberBean member = new MemberBean();
  /**
   * Starts as the member's stored birthday and is overwritten by the picker as year-MM-dd, so
   * reopening the picker starts at the last choice.
   */
  public String birthday;
  public ArrayList<ProvinceBean> provinces = new ArrayList<>();
  // 省索引
  public int selectedProvinceIndex = 0;
  // 市索引
  public int selectedCityIndex = 0;
  // 城市ID
  public int selectedLocationId = -1;
  public MemberPresenter presenter;
  /**
   * Set from the search screen's result. While null, submit keeps whatever referrer fields the
   * form holds.
   */
  public MemberInfoBean referrer;
  public static final String ENTER_PARAMS_BEAN = "enter_params_bean";
  // 生日
  public static final String BIRTHDAY_KEY = "birthday";
  // 地址
  public static final String LOCATION_NAME_KEY = "locationName";
  // 推荐人
  public static final String REFERRER_NAME_KEY = "referrerName";
  //需要隐藏的选项
  public List<String> hiddenFields;

  {
    hiddenFields = new ArrayList<>();
    hiddenFields.add("title");
    hiddenFields.add("profitName");
    hiddenFields.add("profitIdCardNo");
    hiddenFields.add("bankName");
    hiddenFields.add("bankCardNo");
    hiddenFields.add("accountBank");
  }

  // 解析跳转信息
  private void readIntentParams() {
    Intent intent = getIntent();
    if (intent != null) {
      member = intent.getParcelableExtra(ENTER_PARAMS_BEAN);
      if (member != null) {
        birthday = member.getBirthday();
      }
    }
  }

  /**
   * Request code for the referrer search; onActivityResult matches on it.
   */
  public static final int REFERRER_REQUEST_CODE = 0x0500;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_modify);
    StatusBarUtils.setTranslucentStatus(this);
    StatusBarUtils.setStatusBarDarkText(this);
    presenter = new MemberPresenter();
    // 解析跳转信息
    readIntentParams();
    initViews();
    setupTitle();
  }

  private void setupTitle() {
    titleBar.setTitleText(getString(R.string.string_member_modify_text));
  }

  private void initViews() {
    titleBar = findViewById(R.id.title_bar_in_member_modify);
    formView = findViewById(R.id.rv_member_modify_form);
    submitButton = findViewById(R.id.btn_submit_modify);
    setupForm();
    setupListeners();
  }

  private void setupForm() {
    if (member != null) {
      formView.setObject(member);
      formView.setListener(new FormView.OnItemClickListener() {
        @Override public void onItemClick(View view, int position, FormItemBean formItemBean) {
          String key = formItemBean.getName();
          if (BIRTHDAY_KEY.equals(key)) {
            // Defaults to today and moves to the stored birthday only when it parses to a date.
            Calendar calendar = Calendar.getInstance();
            // 修改过的值
            if (!TextUtils.isEmpty(birthday)) {
              Date date = DateUtils.parseDate(birthday);
              if (date != null) {
                calendar.setTime(date);
              }
            }
            // Calendar.MONTH is zero-based, so the month is passed as 1–12 with the +1 below.
            DatePickerDialogFragment pickerDialogFragment =
                new DatePickerDialogFragment
                    .Builder()
                    .withTitle(formItemBean.getHintText())
                    .withYear(calendar.get(Calendar.YEAR))
                    .withMonth(calendar.get(Calendar.MONTH) + 1)
                    .withDay(calendar.get(Calendar.DATE))
                    .build();
            pickerDialogFragment.setConfirmListener(new IntTripleCallback() {
              @Override public void onResult(int one, int two, int three) {
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append(one).append("-");
                // Zero-pads month and day to two digits; for example two=3, three=7 gives
                // "-03-07".
                if(two < 10){
                  sBuilder.append(0);
                }
                sBuilder.append(two).append("-");
                if(three < 10){
                  sBuilder.append(0);
                }
                sBuilder.append(three);
                birthday = sBuilder.toString();
                // 刷新选项
                formView.setItemValue(key, birthday);
              }
            });

            pickerDialogFragment.show(getSupportFragmentManager(),
                DatePickerDialogFragment.class.getSimpleName());
          } else if (LOCATION_NAME_KEY.equals(key)) {
            // The loading indicator is hidden again in onProvincesLoaded or onProvincesFail.
            showLoading();
            // Provinces are fetched again on every tap of the location row, and the picker opens
            // only after they arrive.
            presenter.loadProvinceList(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
              @Override public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> data) {
                if (data.getCode() == 10000) {
                  onProvincesLoaded(data.getData());
                } else {
                  onProvincesFail(data.getMsg());
                }
              }

              @Override public void onFailure(String message) {
                onProvincesFail(message);
              }
            });
          } else if(REFERRER_NAME_KEY.equals(key)){
            Bundle params = new Bundle();
            //搜索服务人员
            params.putInt("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType());
            params.putString("ENTER_PARAMS_TITLE", "联系人搜索");
            // Opens the search screen, filtered to service members, for a result; the choice comes
            // back through onActivityResult.
            RouterNavigator.getInstance().navigateForResult(MemberModifyActivity.this,  "/common_module/StudentOrServiceSearchActivity",params,REFERRER_REQUEST_CODE);
          }
        }
      });
      //当前非代理，隐藏代理信息
      if (!member.isAgent()){
        // Each hidden key is removed from the form after the listener is set.
        for (String key:hiddenFields){
          formView.removeItem(key);
        }
      }
    }
  }

  private void showAreaPicker() {
    AreaPickerDialogFragment pickerDialogFragment = new AreaPickerDialogFragment.AreaPickerBuilder().setTitle("请选择地区")
        .setProvinces(provinces)
        .setProvinceIndex(selectedProvinceIndex)
        .setCityIndex(selectedCityIndex)
        .build();
    pickerDialogFragment.setOnAreaItemSelectListener(
        new AreaPickerDialogFragment.OnAreaItemSelectListener() {
          @Override public void onAreaItemSelect(int provinceIndex, int cityIndex) {
            selectedProvinceIndex = provinceIndex;
            selectedCityIndex = cityIndex;
            // The picker's indices point into the list from the latest province load. The shown
            // name joins province and city names with no separator.
            ProvinceBean bean = provinces.get(selectedProvinceIndex);
            if (bean != null) {
              CityBean cityBean = bean.getChildren().get(selectedCityIndex);
              if (cityBean != null) {
                selectedLocationId = cityBean.getId();
                formView.setItemValue(LOCATION_NAME_KEY, bean.getName() + cityBean.getName());
              }
            }
          }
        });
    pickerDialogFragment.show(
        getSupportFragmentManager(),
        AreaPickerDialogFragment.class.getSimpleName());
  }

  private void setupListeners() {
    submitButton.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // Reads the edited values back from the form into a bean; nothing is sent if it is null.
    MemberBean bean = formView.getObject();
    if (bean != null) {
      Logger.getInstance().logVerbose("memberBean:" + bean.toString());
      // Only a location picked in this session overrides the form's location id.
      if (selectedLocationId != -1) {
        bean.setLocationId(String.valueOf(selectedLocationId));
      }
      if(referrer != null){
        bean.setReferrerMobile(referrer.getValue());
        bean.setReferrerName(referrer.getName());
        bean.setReferrer(referrer.getId());
      }
      // Title is cleared on every submit, whatever the form held.
      bean.setTitle(null);
      showLoading();
      presenter.editMember(bean, new DataCallback<BaseJsonBean>() {
        @Override public void onSuccess(BaseJsonBean data) {
          if (data.getCode() == 10000) {
            // The payload counts as success only if it equals Boolean.TRUE, so a null payload
            // shows the failure toast.
            onEditSuccess(Boolean.TRUE.equals(data.getData()));
          } else {
            onEditFail(data.getMsg());
          }
        }

        @Override public void onFailure(String message) {
          onEditFail(message);
        }
      });
    }
  }

  @Override public void onEditSuccess(boolean success) {
    hideLoading();
    if (success) {
      ToastUtils.showToast(this, getResources().getString(R.string.string_operation_success_text));
      // Posts a StaffMessageEvent with code 50001 before closing the top activity.
      StaffMessageEvent event=new StaffMessageEvent(50001);
      EventBus.getDefault().post(event);
      ActivityManager.getInstance().finishTop();
    } else {
      ToastUtils.showToast(this, getString(R.string.string_operation_failed_text));
    }
  }

  @Override public void onEditFail(String errMsg) {
    hideLoading();
    ToastUtils.showToast(this, errMsg);
    Logger.getInstance().logError("editMemberFail:" + errMsg);
  }

  @Override public void onProvincesLoaded(List<ProvinceBean> provinceBeans) {
    hideLoading();
    hideLoading();
    // A null list only hides the loading indicator and opens no picker.
    if (provinceBeans != null) {
      provinces.clear();
      provinces.addAll(provinceBeans);
      showAreaPicker();
    }
  }

  @Override public void onProvincesFail(String errMsg) {
    hideLoading();
    ToastUtils.showToast(this, errMsg);
    Logger.getInstance().logError("getProvinceFail:" + errMsg);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 630：搜索页选中后返回的结果码
    if(requestCode == REFERRER_REQUEST_CODE && resultCode == 630){
      // Stored so onClick copies the referrer's mobile, name and id into the submitted bean; the
      // form row shows only the name.
      referrer = data.getParcelableExtra("RETURN_PARAMS_BEAN");
      formView.setItemValue(REFERRER_NAME_KEY,referrer.getName());
    }
  }
}
