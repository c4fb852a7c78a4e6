/*
 * Collects an account and a password and hands them to ApiClient.login, along with
 * SignInResponseCallback and this activity. The same screen links to sign-up and to password
 * recovery.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.model.UserInfo;

import org.lcsky.LoadingDialogUtils;

/**
 * Sign-in screen: account and password go through ApiClient.login, which refuses an empty one of
 * them; finishSignIn closes the screen once the user is signed in.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {
    EditText accountInput;
    EditText passwordInput;

    /**
     * Only closes this screen; no result is set for the screen that opened it.
     */
    final void finishSignIn() {
        finish();
    }

    private void signIn() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        // The loading dialog appears only when both fields hold text. login is still called when
        // either is empty.
        if (account.length() > 0 && password.length() > 0) {
            LoadingDialogUtils.show(this, getString(R.string.account_signing_in), true);
        }
        // The raw text is sent without trimming, so an account of only spaces counts as filled in.
        ApiClient.getInstance().login(account, password, new SignInResponseCallback(this), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sign_in_confirm_button:
                signIn();
                break;
            case R.id.sign_in_register:
                startActivity(new Intent(this, SignUpSubmitActivity.class));
                // Finishing after starting sign-up means Back from the sign-up screen does not
                // come back to this one.
                finish();
                break;
            case R.id.sign_in_forget_password:
                // This screen stays open under recovery, so Back returns to it.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        accountInput = (EditText) findViewById(R.id.sign_in_nickname_field);
        passwordInput = (EditText) findViewById(R.id.sign_in_password_field);
        // A user who has just signed up finds the account filled in.
        if (UserInfo.getInstance().account != null) {
            // The account is shown exactly as stored. The password field is left empty.
            accountInput.setText(UserInfo.getInstance().account);
        }
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.sign_in_confirm_button).setOnClickListener(this);
        findViewById(R.id.sign_in_register).setOnClickListener(this);
        findViewById(R.id.sign_in_forget_password).setOnClickListener(this);
    }
}
