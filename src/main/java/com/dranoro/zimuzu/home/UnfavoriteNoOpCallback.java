package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

/**
 * Second callback of removeFavorite; it ignores whatever it receives.
 */
class UnfavoriteNoOpCallback implements JsonCallback
{

        final ResourceListFragment fragment;

    UnfavoriteNoOpCallback(ResourceListFragment resourcelistfragment)
    {
                fragment = resourcelistfragment;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
    }
}
