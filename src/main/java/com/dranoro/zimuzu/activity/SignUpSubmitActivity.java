/*
 * Collects a user name, email and password from the form, plus a gender kept up to date by
 * SignUpRadioListener. Submitting posts all four with a loading dialog already on screen.
 */
package com.dranoro.zimuzu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;

import org.lcsky.LoadingDialogUtils;

import java.util.LinkedHashMap;

/**
 * Sign-up form: user name, email, password and gender, posted to user/register.
 * SignUpResponseCallback stores the new account and offers the sign-in screen.
 */
public class SignUpSubmitActivity extends BaseActivity implements View.OnClickListener {
    String username;
    String email;
    String password;
    /**
     * Stays empty until a gender radio button is checked, so a form sent without a choice posts an
     * empty sex.
     */
    String gender = "";

    /**
     * The values are kept in fields so the callbacks built with this activity can still read them
     * after the request is sent.
     */
    private void submit() {
        username = ((EditText) findViewById(R.id.username_input)).getText().toString();
        email = ((EditText) findViewById(R.id.email_input)).getText().toString();
        password = ((EditText) findViewById(R.id.password_input)).getText().toString();

        // No field is checked here, so empty inputs are posted as they are.
        LinkedHashMap params = new LinkedHashMap();
        params.put("username", username);
        params.put("email", email);
        params.put("password", password);
        params.put("sex", gender);
        // The dialog is shown before the request goes out, so it is already up while the reply is
        // awaited.
        LoadingDialogUtils.show(this, getString(R.string.account_submitting), true);
        ApiClient.getInstance().postWithCommon(ApiPaths.userRegister(), params,
                new SignUpResponseCallback(this), new SignUpSubmitCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sign_up_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_submit);
        ((RadioGroup) findViewById(R.id.gender_group)).setOnCheckedChangeListener(new SignUpRadioListener(this));
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.sign_up_submit).setOnClickListener(this);
    }
}
