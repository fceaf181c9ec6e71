/*
 * Shows the comments for one tag, taken from the launching bundle as tagId, in a RecyclerView with
 * dividers. initViewsAndEvents and every onRestart post tagId to the travel-comment endpoint, and
 * dealData puts a success response, parsed into a list, behind a fresh adapter. Tapping the order
 * layout opens AddCommentActivity in travel mode once the user is logged in, and the reload on
 * return brings the new comment in.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TravelCommentObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.activity.find.AddCommentActivity;
import com.caldedex.trucktribe.ui.adapter.TravelCommentAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelCommentActivity extends BaseActivity {
    @Bind(R.id.recycle_comment)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.title_txt)
    protected TextView titleText;

    private TravelCommentAdapter mAdapter;
    private HttpEntity mHttpEntity;
    /**
     * Stays null when the bundle has no tagId entry, and is sent as it is in both the list request
     * and the add-comment bundle.
     */
    private String tagId;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("评论列表");
        mHttpEntity = new HttpEntity();
        loadComments();

        //设置分割线
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration
                .Builder(this).size(getResources().getDimensionPixelSize(R.dimen.dimen_zero_5)).build();
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A comment added on AddCommentActivity shows once this list is back in front.
        loadComments();
    }

    private void loadComments() {
        JSONObject post = new JSONObject();
        try {
            post.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpEntity.postNetwork(URLConstancts.TRAVEL_COMMENT, post, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                // Only state 1 hides the loading view and fills the list; any other state shows
                // the server's msg, and a transport failure shows a fixed retry message.
                if (state == 1) {
                    hideLoading();
                    ArrayList<TravelCommentObject> list = (ArrayList<TravelCommentObject>) GsonTools.changeGsonToList(data, TravelCommentObject.class);
                    dealData(list);
                } else {
                    showError(msg);
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                showError("请求失败,请重试!");
            }
        });
    }

    private void dealData(ArrayList<TravelCommentObject> list) {
        // Each load builds a new adapter rather than updating the old one, so the list shows just
        // the latest response.
        mAdapter = new TravelCommentAdapter();
        mAdapter.setArrayList(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_travel_comment;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("tagId")) {
            tagId = extras.getString("tagId");
        }
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    @OnClick(R.id.layout_order)
    protected void onAddComment() {
        // A logged-in user goes straight to loginSuccess with type 0; otherwise login() runs and
        // nothing is opened from here.
        if (CommonUtil.isLogin()) {
            loginSuccess(0);
        } else {
            login();
        }
    }

    @Override
    public void loginSuccess(int type) {
        // The tag id goes under the key talkId with type 1, which AddCommentActivity reads as
        // talkId and posts as a tagId field to the travel-comment URL; the type argument is not
        // used.
        Bundle bundle = new Bundle();
        bundle.putString("talkId", tagId);
        bundle.putInt("type", 1);
        readyGo(AddCommentActivity.class, bundle);
    }
}
