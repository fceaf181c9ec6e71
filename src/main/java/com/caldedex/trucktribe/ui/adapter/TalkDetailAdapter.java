/*
 * Shows a post's detail as a RecyclerView list. The header row renders the post, each item row
 * renders one comment, and the footer row holds the empty-comments layout. The base class supplies
 * the header object and the items through getHeader and getItem, and this class only inflates and
 * binds each row type. The two listeners come in through the constructor and are passed to every
 * holder it binds, so post actions and comment taps reach the screen that owns the list.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TalkComObject;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.listener.TalkCommentListener;
import com.caldedex.trucktribe.listener.TalkDetailListener;
import com.caldedex.trucktribe.ui.holder.CommentEmptyHolder;
import com.caldedex.trucktribe.ui.holder.CommentHolder;
import com.caldedex.trucktribe.ui.holder.TalkDetailHolder;

/**
 * 说说详情：头部为说说内容，条目为评论，没有评论时底部显示空评论提示
 */
public class TalkDetailAdapter extends HeaderRecyclerViewAdapter {

    private TalkDetailListener detailListener;

    private TalkCommentListener commentListener;

    public TalkDetailAdapter(TalkDetailListener detailListener, TalkCommentListener commentListener) {
        this.detailListener = detailListener;
        this.commentListener = commentListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_detail_top, parent, false);
        return new TalkDetailHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_comment_empty, parent, false);
        return new CommentEmptyHolder(view);
    }

    /**
     * The header object must be a TalkDetailObject, or this cast throws.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TalkDetailHolder) holder).fillData((TalkDetailObject) getHeader(), detailListener);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener set below reports the comment bound in this pass. The
        // listener is replaced on every bind, so a recycled holder reports its current comment,
        // not an earlier one.
        final TalkComObject data = (TalkComObject) getItem(position);
        ((CommentHolder) holder).fillData(data, commentListener);
        // 点击评论条目回复该评论
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                commentListener.onCommentClick(data);
            }
        });
    }

    /**
     * There is nothing to bind, because the footer layout is static.
     */
    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
