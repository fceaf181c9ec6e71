/*
 * Callback pair for one network request; the implementations here treat state 1 as success and any
 * other state as failure.
 */
package com.caldedex.trucktribe.interfaces;

import com.caldedex.trucktribe.utils.HttpEntity;

import org.json.JSONObject;

public interface HttpEntityInterface {

    void onResponse(int state, String msg, String data, JSONObject response);

    void onErrorResponse(HttpEntity.httpError code, String msg);
}
