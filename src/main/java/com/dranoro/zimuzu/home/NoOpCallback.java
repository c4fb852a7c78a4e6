package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

/**
 * Second callback of submitFavorite; it ignores whatever it receives.
 */
class NoOpCallback implements JsonCallback
{

        final ResourceListFragment fragment;

    NoOpCallback(ResourceListFragment resourcelistfragment)
    {
                fragment = resourcelistfragment;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
    }
}
