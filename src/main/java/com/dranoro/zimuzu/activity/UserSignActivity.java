/*
 * onCreate calls initViews, loadData and initListeners in that order. initViews binds the views
 * and sizes the banner; loadData fills the name and avatar and fetches the user session that the
 * sign button's handler later reads, which is why listeners come last. The status request goes to
 * SignStatusCallback and a sign tap to SignConfirmCallback, each paired with a separate class for
 * the error side. The loading dialog opened in loadData is also dismissed in onPause and
 * onDestroy.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

/**
 * Daily check-in screen. It shows the user's check-in status and posts a check-in request when
 * the button is tapped.
 */
public class UserSignActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    private UserInfo userSession;
    TextView signCountText, userNameText, signButton;
    private ImageView bannerImage, avatarImage;


    /**
     * 签到页面初始化
     */
    @Override
    protected void initViews() {

        this.signCountText = (TextView) findViewById(R.id.sign_count);
        this.userNameText = (TextView) findViewById(R.id.user_name);
        this.signButton = (TextView) findViewById(R.id.sign_button);
        this.bannerImage = (ImageView) findViewById(R.id.header_image);
        this.avatarImage = (ImageView) findViewById(R.id.avatar);
        // The banner height keeps a 1020:216 ratio to the screen width. Multiplying before
        // dividing keeps precision: a width of 1080 gives 216 * 1080 / 1020 = 228 in integer math,
        // whereas dividing first would give 216.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 216 * AppHelper.getScreenWidth(this) / 1020);
        layoutParams.gravity = Gravity.BOTTOM;
        bannerImage.setLayoutParams(layoutParams);

        // Without a sign config, the banner keeps the visibility set in the layout. An empty pic
        // hides it, and any other pic is loaded and made clickable.
        JSONObject signAd = BaseApplication.getConfig("sign");
        if (signAd != null) {
            String imageUrl = AppHelper.getStringOrEmpty(signAd, "pic");
            if (imageUrl.equals("")) {
                bannerImage.setVisibility(View.GONE);
            } else {
                bannerImage.setVisibility(View.VISIBLE);
                AppHelper.displayImage(bannerImage, imageUrl);
                // The click listener receives the whole config object, not just the image URL.
                bannerImage.setOnClickListener(new SignBannerClickListener(this, signAd));
            }
        }

    }

    @Override
    protected void loadData() {
        LoadingDialogUtils.show(this, "数据加载中", true);
        // The session is fetched here and reused by onClick, so the sign button must not be
        // handled before loadData runs; the call order in onCreate ensures this.
        this.userSession = UserInfo.getInstance();
        this.userNameText.setText(this.userSession.groupName);
        AppHelper.displayImageSimple(this.avatarImage, this.userSession.avatarUrl);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", this.userSession.uid);
        params.put("token", this.userSession.token);
        String requestUrl = ApiPaths.userSignStatus();
        ApiClient.getInstance().getWithCommon(requestUrl, params, new SignStatusCallback(this), new SignLogCallback(this));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sign_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Posts uid and token to the sign endpoint, and each tap sends a new request.
            case R.id.sign_button:
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("uid", this.userSession.uid);
                params.put("token", this.userSession.token);
                String requestUrl = ApiPaths.userSign();
                ApiClient.getInstance().postWithCommon(requestUrl, params, new SignConfirmCallback(this), new SignEmptyCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);
        initViews();
        loadData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialogUtils.dismiss(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on pause too, so the dialog does not stay up over a screen that is no longer
        // visible.
        LoadingDialogUtils.dismiss(this);
    }
}
