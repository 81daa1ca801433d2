/*
 * Shows a title above an EditText whose hint and input type come from XML. When the type is a
 * decimal number, a TextWatcher caps the fraction by restoring the text from before the change.
 * The title and hint are read from the shared JsmChooseItemView attributes, and the input type
 * from this view's own.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jalnedor.baselibrary.R;

public class JsmInputView extends LinearLayout {

    private TextView titleView;
    private EditText inputView;

    public JsmInputView(Context context) {
        this(context,null);
    }

    public JsmInputView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public JsmInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JsmInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attributeSet){
        inflate(context, R.layout.layout_jsm_input_view,this);
        titleView = findViewById(R.id.tv_input_view_title);
        inputView = findViewById(R.id.et_input_value);

        // 加载自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.JsmInputView);
        // 加载 chooseItemView 中的属性
        TypedArray baseTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.JsmChooseItemView);

        String title = baseTypedArray.getString(R.styleable.JsmChooseItemView_title);
        String hint = baseTypedArray.getString(R.styleable.JsmChooseItemView_inputHint);

        // 输入类型
        int inputType = typedArray.getInt(R.styleable.JsmInputView_android_inputType,-1);

        if (inputType != -1) {
            // The mask keeps the class bits and the decimal flag and drops other flags, so
            // numberSigned|numberDecimal (0x3002) masks to 0x2002 and also gets the limit.
            if ((inputType & 0x200f) == (InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)) {
                limitDecimalInput();
            }
            inputView.setInputType(inputType);
        }

        // 回收
        typedArray.recycle();
        baseTypedArray.recycle();

        titleView.setText(title);
        inputView.setHint(hint);
    }

    /**
     * Text as it was just before the latest change, filled by beforeTextChanged and restored when
     * the limit is hit.
     */
    private String previousText;

    private void limitDecimalInput (){
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The revert happens only when exactly three digits follow the first point, as
                // when one more digit is typed after two. Typing "5" after "12.34" splits into
                // "12" and "345", so "12.34" comes back. "12." splits into one part, since split
                // drops the trailing empty string, and is left alone.
                String currentInput = s.toString().trim();
                // 小数位达到三位时恢复为之前的输入
                if (!TextUtils.isEmpty(currentInput)) {
                    if (currentInput.contains(".")) {
                        String[] split = currentInput.split("\\.");
                        if (split.length > 1) {
                            String decimal = split[1];
                            if (!TextUtils.isEmpty(decimal)) {
                                int decimalLength = decimal.length();
                                if (decimalLength == 3) {
                                    // setText re-enters this watcher with the restored text. It
                                    // also moves the caret to the start, so the caret is then put
                                    // back at the end.
                                    inputView.setText(previousText);
                                    try {
                                        String currentText = inputView.getText().toString().trim();
                                        inputView.setSelection(currentText.length());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty text lets the hint show; in decimal mode the watcher sees empty input and changes
     * nothing.
     */
    public void clearInput () {
        inputView.setText("");
    }

    /**
     * Returns the text untrimmed, so spaces typed by the user are kept.
     */
    public String getInputValue(){
        if (inputView != null) {
            return inputView.getText().toString();
        }
        return "";
    }

    public void setInputTitle(String inputTitle) {
        if (titleView != null){
            this.titleView.setText(inputTitle);
        }

    }

    public void setInputHint (String inputHint){
        if (inputView != null) {
            this.inputView.setHint(inputHint);
        }
    }
}
