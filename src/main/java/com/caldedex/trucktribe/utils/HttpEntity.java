/*
 * Wraps a Volley RequestQueue taken from the application object to send JSON requests and turn
 * their outcomes into HttpEntityInterface callbacks. postNetwork prefixes URLConstancts.DING_URL,
 * checks connectivity, posts the JSON body, stores any Set-Cookie header as the application's
 * session id, and reads the server's error, message and data fields; an error of -1 makes the
 * login view log in and cancels every queued request. postByGet uses the URL as given and hands
 * back the raw JSON with state 1. Timeout and tag are read when each request is built, so set them
 * before posting.
 */
package com.caldedex.trucktribe.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.utils.Logger;
import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.base.IloginView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpEntity {
    /**
     * Seconds; multiplied by 1000 for the retry policy as each request is built, so a change only
     * affects later requests.
     */
    private int timeOutTime = 8;
    /**
     * Used by the shorter postNetwork overloads and canelAllRequestByDefaultTag; the constructor
     * always overwrites this initial value.
     */
    private String defaultTag = "http_request";
    private int httpId;
    /**
     * Null when no application instance existed at construction; posts then enqueue nothing, while
     * the cancel methods fetch the queue again.
     */
    private RequestQueue networkQueue;
    /**
     * Asked to log in when the server answers error -1; null from the no-argument constructor.
     */
    private IloginView loginView;

    public HttpEntity(IloginView loginView, String tag) {
        DingbaApplication application = DingbaApplication.getInstance();
        // Queue and login view are set only when the application instance exists; the tag is set
        // either way.
        if (application != null) {
            networkQueue = DingbaApplication.getInstance().getQueue();
            this.loginView = loginView;
        }
        defaultTag = tag;
    }

    public void setTimeOutTime(int timeOutTime) {
        this.timeOutTime = timeOutTime;
    }

    public int getHttpId() {
        return httpId;
    }

    public void setHttpId(int httpId) {
        this.httpId = httpId;
    }

    public enum httpError {
        NETWORK,//无网络连接
        JSON,//JSON数据解析失败
        STATE,//服务器返回状态值
        VOLLEY//volley请求错误
    }

    /**
     * With no login view, an error -1 reply only reaches the callback, without a login prompt or
     * cancelling requests.
     */
    public HttpEntity() {
        this(null, "http_request");
    }

    public void postNetwork(String url, JSONObject param) {
        this.postNetwork(url, param, null);
    }

    public void postNetwork(String url, JSONObject param, HttpEntityInterface iHttp) {
        this.postNetwork(url, param, iHttp, defaultTag);
    }

    public void postNetwork(String url, final JSONObject param, final HttpEntityInterface iHttp, String tag) {
        final String requestURL = URLConstancts.DING_URL + url;
        Logger.i(requestURL);
        // param.toString() is called unconditionally, so param must not be null.
        Logger.i(param.toString());
        // When offline the callback gets NETWORK at once, before any request is built, and nothing
        // is queued.
        if (!NetStateReceiver.isNetworkAvailable()) {
            //网络未连接
            if (iHttp != null) {
                iHttp.onErrorResponse(httpError.NETWORK, "网络未连接，请检查网络链接！");
            }
            return;
        }
        JsonObjectRequest requestObject = new JsonObjectRequest(Request.Method.POST, requestURL, param, new Response.Listener<JSONObject>() {
            @SuppressWarnings("unused")
            @Override
            public void onResponse(final JSONObject response) {

                Logger.i("数据返回:" + response.toString());
                try {
                    // A missing or non-numeric error field throws here and ends in the JSON branch
                    // below.
                    int state = response.getInt("error");
                    if (state == -1) {
                        //返回-1：请重新登录
                        if (loginView != null) {
                            loginView.login();
                            cancelAllRequest();
                        }
                        if (iHttp != null) {
                            iHttp.onResponse(state, "", "", response);
                        }
                    } else if (iHttp != null) {
                        // message is required for states other than -1 while data is optional and
                        // defaults to an empty string; getString turns a nested object into its
                        // JSON text.
                        String msg = response.getString("message");
                        String data = "";
                        if (response.has("data")) {
                            data = response.getString("data");
                        }
                        iHttp.onResponse(state, msg, data, response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (iHttp != null) {
                        iHttp.onErrorResponse(httpError.JSON, "数据错误");
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on timeouts, HTTP errors and ParseErrors from parseNetworkResponse; the
                // detail is only logged, and only when a callback exists.
                if (iHttp != null) {
                    Logger.i(error.toString());
                    iHttp.onErrorResponse(httpError.VOLLEY, "请求失败，请重试！");
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse parseData) {
                try {
                    Map<String, String> responseHeaders = parseData.headers;
                    // The header map holds one value per name; that raw text becomes the session
                    // id on every response carrying it.
                    if (responseHeaders.containsKey("Set-Cookie")) {
                        String rawCookies = responseHeaders.get("Set-Cookie");
                        DingbaApplication.getInstance().setSessionId(rawCookies);
                    }

                    // Always decoded as UTF-8 whatever charset the response declares; invalid JSON
                    // becomes a ParseError, which the error listener reports as VOLLEY.
                    String parsed = new String(parseData.data, "UTF-8");

                    return Response.success(new JSONObject(parsed), HttpHeaderParser.parseCacheHeaders(parseData));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception j) {
                    return Response.error(new ParseError(j));
                }
            }

        };
        // One retry with backoff multiplier 1.0; Volley's DefaultRetryPolicy then doubles the
        // timeout for the retry, e.g. the default 8 gives 8000 ms, then 16000 ms.
        requestObject.setRetryPolicy(new DefaultRetryPolicy(timeOutTime * 1000, 1, 1.0f));
        requestObject.setTag(tag);
        // With no queue the request is built but never sent, and no callback fires.
        if (networkQueue != null) {
            networkQueue.add(requestObject);
        }
    }

    /**
     * Unlike postNetwork: no URL prefix, connectivity check, tag, cookie handling or error field
     * check; any JSON reply reaches the callback as state 1 with empty message and data.
     */
    public void postByGet(String url, JSONObject param, final HttpEntityInterface iHttp) {
        JsonObjectRequest requestObject = new JsonObjectRequest(Request.Method.GET, url, param, new Response.Listener<JSONObject>() {
            @SuppressWarnings("unused")
            @Override
            public void onResponse(final JSONObject response) {
                Logger.d("数据返回:" + response.toString());
                if (iHttp != null) {
                    iHttp.onResponse(1, "", "", response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (iHttp != null) {
                    Logger.i(error.toString());
                    iHttp.onErrorResponse(httpError.VOLLEY, "请求失败，请重试！");
                }
            }
        });
        requestObject.setRetryPolicy(new DefaultRetryPolicy(timeOutTime * 1000, 1, 1.0f));
        if (networkQueue != null) {
            networkQueue.add(requestObject);
        }
    }

    /**
     * 根据默认的Tag来取消request
     */
    public void canelAllRequestByDefaultTag() {
        this.canelAllRequestByTag(defaultTag);
    }

    /**
     * 根据Tag来取消request
     */
    public void canelAllRequestByTag(String tag) {
        // Re-fetches the queue from the application when construction found none.
        if (networkQueue == null) {
            networkQueue = DingbaApplication.getInstance().getQueue();
        }
        networkQueue.cancelAll(tag);
    }

    //取消全部request
    public void cancelAllRequest() {
        if (networkQueue == null) {
            networkQueue = DingbaApplication.getInstance().getQueue();
        }
        // The filter cancels each request itself and returns false, so every queued request,
        // whatever its tag, is cancelled and its URL logged.
        networkQueue.cancelAll(new RequestQueue.RequestFilter() {

            @Override
            public boolean apply(Request<?> request) {
                request.cancel();
                Logger.i("cancel_" + request.getUrl());
                return false;
            }
        });
    }

}
