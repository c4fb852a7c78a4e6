/*
 * Abstract Activity base that gives subclasses a findView shortcut and a set of empty setup hooks
 * to override. onCreate here only calls super, so a subclass that needs a hook must call it
 * itself.
 */
package com.dranoro.zimuzu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends Activity
{
	public View findView( int id )
	{
		return findViewById(id);
	}

    protected void initViews() {}
    protected void initData() {}
    protected void bindListeners() {}
    protected void loadData() {}
    protected void initListeners() {}
    protected void loadResource() {}
    protected void bindClickListeners() {}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
