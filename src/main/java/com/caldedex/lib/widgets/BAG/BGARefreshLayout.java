/*
 * Keeps three children in order: the header at index 0, the content, and the footer, sized by
 * LinearLayout weights. onInterceptTouchEvent watches vertical drags and takes the gesture once a
 * downward drag passes the touch slop and a pull is allowed; onTouchEvent then grows the header
 * with the drag and, on release, either starts a refresh or collapses it. Loading more starts from
 * an upward drag at the content's end or, for a RecyclerView, when scrolling settles at its end.
 * The running flags keep refresh and load-more apart, and only endRefreshing and endLoadingMore
 * clear them.
 */
package com.caldedex.lib.widgets.BAG;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout around one content view (a RecyclerView or any other scrolling view).
 * Pulling down while the content is at its top shows the holder's header and, released far
 * enough, starts a refresh through the delegate. Reaching the content's end starts loading more,
 * until forbidLoadMore() and again after releaseLoadMore().
 */
public class BGARefreshLayout extends LinearLayout {
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private BGARefreshLayoutDelegate mDelegate;
    private View mHeaderView;
    private View mFooterView;
    private View mContentView;

    /**
     * While set, pulling and loading more are refused.
     */
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private boolean mIsLoadMoreForbidden;

    /**
     * Pixels a finger must move before a drag counts, taken from the system's configuration.
     */
    private int mTouchSlop;
    /**
     * Y of the last down event; every move measures dy from it, so the header follows the total
     * drag, not per-event steps.
     */
    private float mDownY;
    /**
     * True while this layout owns the current gesture as a pull; reset on each down and on
     * release.
     */
    private boolean mIsPulling;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Puts the holder's header above the content and its footer below, both hidden, and lets the
     * content take the room between them.
     */
    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        // Setting a second holder replaces the old header and footer instead of stacking more
        // views.
        if (mHeaderView != null) {
            removeView(mHeaderView);
            removeView(mFooterView);
        }
        mRefreshViewHolder = refreshViewHolder;
        // The content is taken once, as the first child at the first call, so it must already be
        // added, as from XML. Height 0 with weight 1 makes it fill whatever the header and footer
        // leave.
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
            mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            if (mContentView instanceof RecyclerView) {
                ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Fires when a scroll settles or goes idle at the end, not while the
                        // finger drags; the running flag in beginLoadingMore stops both callbacks
                        // starting a load while one is running.
                        if (newState != RecyclerView.SCROLL_STATE_DRAGGING && isContentAtEnd()) {
                            beginLoadingMore();
                        }
                    }
                });
            }
        }
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        // Index 0 puts the header above the content; it starts at height 0 and setHeaderHeight
        // sizes it during a pull.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderView.setVisibility(GONE);
        mFooterView = refreshViewHolder.getLoadMoreFooterView();
        // Added last, so it sits below the content.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterView.setVisibility(GONE);
    }

    /**
     * Shows the header in its refreshing state and asks the delegate to refresh.
     */
    public void beginRefreshing() {
        // A second call while refreshing returns early, so the delegate isn't asked twice.
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        if (mRefreshViewHolder != null) {
            // The header opens at exactly the threshold height, whether the refresh came from a
            // pull or from code.
            setHeaderHeight(mRefreshViewHolder.getRefreshHeaderViewHeight());
            mRefreshViewHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        // The status text is left as is; the next pull resets it through the holder's change
        // methods.
        mIsRefreshing = false;
        if (mHeaderView != null) {
            setHeaderHeight(0);
        }
    }

    /**
     * Shows the footer and asks the delegate for more, unless loading more is off, forbidden or
     * already running, or a refresh runs.
     */
    private void beginLoadingMore() {
        if (mRefreshViewHolder == null || !mRefreshViewHolder.isLoadingMoreEnabled() || mIsLoadMoreForbidden
                || mIsLoadingMore || mIsRefreshing || mDelegate == null) {
            return;
        }
        // Set before asking the delegate so a trigger during the call returns early.
        mIsLoadingMore = true;
        mFooterView.setVisibility(VISIBLE);
        // False means there is nothing to load and the footer hides again at once; true leaves it
        // shown until endLoadingMore.
        if (!mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    /**
     * Stops reaching the end from loading more, till releaseLoadMore().
     */
    public void forbidLoadMore() {
        mIsLoadMoreForbidden = true;
        // Also ends any running load so the footer hides now.
        endLoadingMore();
    }

    public void releaseLoadMore() {
        mIsLoadMoreForbidden = false;
    }

    private boolean isContentAtEnd() {
        // No room to scroll downward; content shorter than the layout counts as at its end too.
        return mContentView != null && !mContentView.canScrollVertically(1);
    }

    private boolean canPullDown() {
        // Allowed only with refresh enabled, nothing running and the content at its top, with no
        // room to scroll up.
        return mRefreshViewHolder != null && mRefreshViewHolder.isRefreshEnable() && !mIsRefreshing
                && !mIsLoadingMore && mContentView != null && !mContentView.canScrollVertically(-1);
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.height = height;
        mHeaderView.setLayoutParams(params);
        // Height 0 also sets GONE, so a collapsed header takes no space.
        mHeaderView.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh: the down point is the base for dy and any earlier
                // pull is dropped.
                mDownY = ev.getY();
                mIsPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Returning true takes the rest of the gesture from the content, so onTouchEvent
                // gets the later moves. Example: with a slop of 24 px, a 30 px drag down at the
                // top is taken.
                if (dy > mTouchSlop && canPullDown()) {
                    mIsPulling = true;
                    return true;
                }
                // An upward drag at the end asks for more without taking the touch, so the content
                // keeps scrolling.
                if (dy < -mTouchSlop && isContentAtEnd()) {
                    beginLoadingMore();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // reached only when no child took the touch
                mDownY = ev.getY();
                mIsPulling = false;
                // Returning true on down keeps the gesture's later events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Covers touches that start on the layout itself, where no interception happened.
                if (!mIsPulling && dy > mTouchSlop && canPullDown()) {
                    mIsPulling = true;
                }
                if (mIsPulling) {
                    int threshold = mRefreshViewHolder.getRefreshHeaderViewHeight();
                    // The header grows at half the drag, never below 0, capped at twice the
                    // threshold. Example: threshold 60 px and a 150 px drag give 75, past 60, so
                    // the release text shows; a 300 px drag would give 150 but stops at 120.
                    int height = (int) Math.min(Math.max(dy, 0) / 2, threshold * 2);
                    setHeaderHeight(height);
                    if (height >= threshold) {
                        mRefreshViewHolder.changeToReleaseRefresh();
                    } else {
                        mRefreshViewHolder.changeToPullDown();
                    }
                } else if (dy < -mTouchSlop && isContentAtEnd()) {
                    beginLoadingMore();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsPulling) {
                    mIsPulling = false;
                    // At or above the threshold a refresh begins and the header settles at the
                    // threshold; below it the header collapses.
                    if (mHeaderView.getLayoutParams().height >= mRefreshViewHolder.getRefreshHeaderViewHeight()) {
                        beginRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // Up and cancel are consumed even when no pull ran.
                return true;
        }
        // Reached for other actions, such as a second finger going down.
        return super.onTouchEvent(ev);
    }

    /**
     * Only endRefreshing and endLoadingMore clear the running flags, so the implementer has to
     * call them when its work ends.
     */
    public interface BGARefreshLayoutDelegate {
        /**
         * A refresh has started.
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * Loading more has started; false ends it at once.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
