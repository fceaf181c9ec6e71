/*
 * Callbacks for a comment row: the comment object was tapped, or a head was tapped, given by id.
 */
package com.caldedex.trucktribe.listener;

import com.caldedex.trucktribe.entity.TalkComObject;

public interface TalkCommentListener {
    void onCommentClick(TalkComObject talk);
    void onHeadClick(String id);
}
