/*
 * Hosts the login screen: it places LoginFragment in the fl_login_or_register_content container,
 * shows a consent icon whose starting state comes from the IS_AGREE preference, and fills an
 * agreement line with two tappable ranges that each open WebViewActivity through the router.
 * Tapping the icon flips the agreed flag and hands the new value to the current fragment when that
 * fragment is a LoginFragment. switchFragment reuses fragments by tag and hides the one shown
 * before.
 */
package com.jalnedor.staff_module.code.view.login.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.login.fragment.LoginFragment;

import app.config2.WebUrls;
import app.router2.RouterNavigator;
import app.util.PreferenceUtils;
import app.util.StatusBarUtils;

@Route(name = "LoginActivity", path = "/staff_module/LoginActivity")
public class LoginActivity extends BaseActivity {


    public FragmentManager fragmentManager;
    /**
     * The fragment last shown by switchFragment; the consent toggle checks its type before
     * forwarding a change.
     */
    public Fragment currentFragment;
    public TextView agreementText;
    public ImageView agreeIcon;

    /**
     * Mirrors the icon's selected state; the click handler flips both together.
     */
    public boolean agreed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtils.initStatusBar(this);
        // Assigned before switchFragment, which begins a transaction on it.
        fragmentManager = getSupportFragmentManager();

        switchFragment(LoginFragment.class);

        // initAgreeView has to run first because it looks up agreementText, which
        // showAgreementText then fills.
        initAgreeView();
        showAgreementText();
    }

    private void showAgreementText() {
        agreementText.setText(createAgreementText());
        // Without LinkMovementMethod the ClickableSpans in the text would not react to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initAgreeView() {
        agreementText = (TextView) findViewById(R.id.tv_agreement_text);
        agreeIcon = (ImageView) findViewById(R.id.iv_agree);
        // Falls back to false when the key was never stored, so the icon starts unselected.
        boolean agree = PreferenceUtils.getInstance().getBoolean("IS_AGREE", false);
        agreed = agree;
        agreeIcon.setSelected(agree);
        agreeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeIcon.setSelected(!agreed);
                agreed = !agreed;
                // Only a LoginFragment is told about the change; any other current fragment is
                // left as it is.
                if (currentFragment instanceof LoginFragment) {
                    ((LoginFragment) currentFragment).onChanged(agreed);
                }
            }
        });
    }

    private SpannableString createAgreementText() {

        int linkColor = getResources().getColor(R.color.color_3574FA);
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.string_agreement_text));
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("ENTER_PARAMS_TITLE", "\u7528\u6237\u534f\u8bae");
                bundle.putString("ENTER_PARAMS_URL", WebUrls.serviceAgreeUrl);
                RouterNavigator.getInstance().navigateWithBundle(LoginActivity.this, "/staff_module/WebViewActivity", bundle);
            }
        };
        // Offsets are character positions in string_agreement_text with an exclusive end, so this
        // link covers indices 5 to 10, six characters. If that string's text changes, these
        // offsets must move with it; an end past the text's length makes setSpan throw.
        spannableString.setSpan(userAgreementClick, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(linkColor), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan phoneServiceAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("ENTER_PARAMS_TITLE", "\u9690\u79c1\u7b56\u7565");
                bundle.putString("ENTER_PARAMS_URL", WebUrls.concealAgreeUrl);
                RouterNavigator.getInstance().navigateWithBundle(LoginActivity.this, "/staff_module/WebViewActivity", bundle);
            }

        };
        // The second link covers indices 12 to 17 and opens concealAgreeUrl on the same
        // WebViewActivity route; index 11, between the two links, stays plain.
        spannableString.setSpan(phoneServiceAgreementClick, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(linkColor), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public boolean isDefaultStyleEnabled() {
        return false;
    }

    /**
     * Hides the shown fragment, then looks up the target by its simple class name used as a tag
     * and creates it only when it is absent, so two calls with LoginFragment.class show one
     * instance rather than adding a copy. New instances come from the public no-argument
     * constructor; exceptions from it are caught and printed.
     */
    public void switchFragment(Class<? extends Fragment> fragmentClass) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getSimpleName());
        if (fragment == null) {
            try {
                fragment = fragmentClass.getConstructor().newInstance();
                currentFragment = fragment;
                transaction.add(R.id.fl_login_or_register_content, currentFragment, fragmentClass.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        currentFragment = fragment;
        transaction.show(currentFragment).commit();
    }

}
