/*
 * Fills a list area with one of several status screens chosen by an int state: loading, empty, no
 * network or error. setState sets the icons, title text, visibility and clickability together. The
 * view starts in STATE_INIT, which shows nothing. The title and result-icon setters override what
 * the current state set, until setState is called again.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedor.baselibrary.R;

public class JsmLoadResultView extends LinearLayout {


    /**
     * 默认加载中状态
     */
    public static final int STATE_LOADING = 0;

    /**
     * 默认隐藏状态
     */
    public static final int STATE_HIDDEN = 1;

    /**
     * 默认空状态
     */
    public static final int STATE_EMPTY = 2;

    /**
     * 无网络状态
     */
    public static final int STATE_NO_NETWORK = 3;

    /**
     * 初始化状态
     */
    public static final int STATE_INIT = 4;

    /**
     * 无任务空状态
     */
    public static final int STATE_EMPTY_COURSE = 5;

    /**
     * 错误状态
     */
    public static final int STATE_ERROR = 6;

    private ImageView loadingImage;

    private ImageView resultImage;

    private TextView titleText;

    private TextView subtitleText;

    private LinearLayout contentLayout;


    /**
     * Last value passed to setState; writing it directly changes no views.
     */
    public int state;


    public JsmLoadResultView(Context context) {
        super(context);
        initView(context);
    }

    public JsmLoadResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JsmLoadResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View root = LayoutInflater.from(context).inflate(R.layout.jsm_load_result_layout,this);

        loadingImage = root.findViewById(R.id.iv_loading);

        resultImage = root.findViewById(R.id.iv_result);

        titleText = root.findViewById(R.id.tv_load_result);

        subtitleText = root.findViewById(R.id.tv_load_result2);

        contentLayout = root.findViewById(R.id.ll_load_result);

        // STATE_INIT has no branch in setState, so it falls to the default case and the view
        // starts hidden.
        setState(STATE_INIT);
    }

    /**
     * Every state that shows the result image sets its own icon, so call this after setState.
     */
    public void setIvResult(int drawableRes){
        resultImage.setImageResource(drawableRes);
    }

    public void setState(int state){
        // The view is made visible first; the hidden and default branches then hide it again.
        setVisibility(VISIBLE);
        this.state = state;
        // Only the empty and error states leave the view clickable; every other state turns
        // clicking off.
        if (state == STATE_LOADING){// 加载中
            resultImage.setVisibility(GONE);
            loadingImage.setVisibility(VISIBLE);
            titleText.setText(R.string.is_refreshing);
            setClickable(false);
        }else if (state == STATE_HIDDEN){// 隐藏同时不可点击
            setVisibility(GONE);
            setClickable(false);
        }else if (state == STATE_EMPTY){// 空状态
            resultImage.setVisibility(VISIBLE);
            resultImage.setImageResource(R.mipmap.ic_empty_data);
            titleText.setText(R.string.without_data);
            loadingImage.setVisibility(GONE);
            setClickable(true);
        }else if (state == STATE_EMPTY_COURSE) {// 无任务或者课程
            resultImage.setVisibility(VISIBLE);
            resultImage.setImageResource(R.mipmap.ic_empty_data);
            titleText.setText("您当前没有任务/课程");
            loadingImage.setVisibility(GONE);
            setClickable(false);
        }else if (state == STATE_NO_NETWORK){// 无网络状态
            resultImage.setVisibility(VISIBLE);
            loadingImage.setVisibility(GONE);
            resultImage.setImageResource(R.mipmap.ic_no_network);
            titleText.setText("无可用网络，请检查您的网络设置");
            setClickable(false);
        }else if (state == STATE_ERROR) {
            resultImage.setVisibility(VISIBLE);
            loadingImage.setVisibility(GONE);
            resultImage.setImageResource(R.mipmap.ic_network_error);
            String message = getResources().getString(R.string.click_to_refresh);
            // The string resource is parsed as HTML, so markup in it shows styled.
            titleText.setText(Html.fromHtml(message));
            setClickable(true);
        }else {// 默认状态
            setVisibility(GONE);
            setClickable(false);
        }
    }

    /**
     * Replaces the state's title until the next setState call.
     */
    public void setTvLoadResult(int res){
        titleText.setText(res);
    }

    /**
     * The subtitle is made visible here, and no state hides it again.
     */
    public void setTvLoadResult2(int res){
        subtitleText.setVisibility(VISIBLE);
        subtitleText.setText(res);
    }

    public void setTvLoadResult(String result){
        titleText.setText(result);
    }

    public void setTvLoadResult(Spanned spanned){
        titleText.setText(spanned);
    }
}
