/*
 * Shows the about screen. onCreate inflates the about layout, sets the title and back button,
 * writes the app's version name into the version label and sends clicks on the homepage and weibo
 * buttons to onClick. Each of those two buttons opens its web address with an ACTION_VIEW intent,
 * handled by whichever app accepts it.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

/**
 * 显示关于我们信息
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionView; // 版本

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_bar_middle)).setText("联系我们");
        ((ImageView) findViewById(R.id.title_bar_left))
            .setOnClickListener(new AboutUsCloseListener(this));
    }

    protected void initViews() {
        versionView = (TextView) findViewById(R.id.version);
        versionView.setText("软件版本：" + AppHelper.getVersionName(this));
    }

    protected void initData() {
    }

    protected void bindListeners() {
        findViewById(R.id.homepage).setOnClickListener(this);
        findViewById(R.id.weibo).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Intent is built per click. Only the two known ids give it an action and data and
        // start it; any other id leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.homepage :
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.app-site.example"));
                startActivity(intent);
                break;
            case R.id.weibo :
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://weibo.com/example_team"));
                startActivity(intent);
                break;
            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Title bar, views and listeners are set up only after setContentView, since findViewById
        // returns null before a layout is inflated.
        initTitleBar();
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
