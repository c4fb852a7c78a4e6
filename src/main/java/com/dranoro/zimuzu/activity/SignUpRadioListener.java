/*
 * Keeps the sign-up form's gender in step with the checked radio button.
 */
package com.dranoro.zimuzu.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class SignUpRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SignUpSubmitActivity activity;

    SignUpRadioListener(SignUpSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) this.activity.findViewById(radioButtonId);
        // Gender is stored as the checked button's visible label text, not as the button id, so
        // changing the label changes the submitted value.
        this.activity.gender = rb.getText().toString();
    }
}
