/*
 * Talk list contract: fetch the next page of talks, praise one talk.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.trucktribe.entity.TalkDetailObject;

public interface ITalkPresenter {

    public void loadMoreTalk();

    public void pariseSpeak(TalkDetailObject talkObject);

}
