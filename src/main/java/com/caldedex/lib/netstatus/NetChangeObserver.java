/*
 * No-op base callbacks for network connect and disconnect; subclasses override either one.
 */
package com.caldedex.lib.netstatus;

public class NetChangeObserver {
	/**
	 * 网络连接连接时调用
	 * 
	 * @param type
	 */
	public void onNetConnected(NetUtils.NetType type) {}

	/**
	 * 网络未连接时调用
	 */
	public void onNetDisConnect() {}
}
