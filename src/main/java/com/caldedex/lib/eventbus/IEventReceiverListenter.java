/*
 * Single callback through which a receiver is handed each EventCenter event.
 */
package com.caldedex.lib.eventbus;

public interface IEventReceiverListenter {
	public void onEventMainThread(EventCenter eventCenter);
}
