/*
 * Password reset screen: the user types an email, and the send button posts it to the
 * forget-password path. The title bar's left button closes the screen. Both buttons route through
 * onClick, which switches on the view id.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.util.AppHelper;

import java.util.LinkedHashMap;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText emailInput;
    Context context;

    /**
     * Hides the keyboard first. Only an empty field is rejected, with a notice dialog. Any other
     * text, spaces alone included, is posted as email, and ResetPasswordListener handles the
     * reply.
     */
    private void submitEmail() {
        hideKeyboard();
        String email = emailInput.getText().toString();
        if (email.length() == 0) {
            AppHelper.showMessageDialog(this, "请输入邮箱", "知道了");
        } else {
            LinkedHashMap params = new LinkedHashMap();
            params.put("email", email);
            ApiClient.getInstance().postWithCommon(ApiPaths.userForget(), params, new ResetPasswordListener(
                this), new IgnoredForgetResponseListener(this));
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
    }

    protected void initViews() {
        emailInput = (EditText) findViewById(R.id.email);
    }

    protected void initData() {
    }

    protected void bindListeners() {
        findView(R.id.send_email_btn).setOnClickListener(this);
        findView(R.id.title_bar_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                this.finish();
                break;
            case R.id.send_email_btn:
                submitEmail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.forget_password);
        // emailInput is found only in initViews, so submitEmail and hideKeyboard need it to have
        // run after setContentView.
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
