/*
 * Shows app-update dialogs over an Activity and hands a downloaded APK file to the system
 * installer. A Handler message with what 0 runs updateVersion, which branches on the current
 * network type read from NetStateReceiver. In the update dialog, the download button installs the
 * file when one is given; otherwise, for type 1, it opens a confirmation dialog.
 */
package com.caldedex.trucktribe.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.netstatus.NetUtils;
import com.caldedex.lib.utils.Logger;
import com.caldedex.lib.widgets.alertdialog.SelectAlertDialog;
import com.caldedex.lib.widgets.alertdialog.UpdateVersionDialog;
import com.caldedex.trucktribe.R;

import java.io.File;

public class UpdateManager {
	private final static String  TAG_UPDATE_VERSION ="updateVersion";
	private Activity activity;
	/**
	 * Flag for forced upgrade; it starts false and no code in this class sets it to true.
	 */
	private boolean isForce = false; //强制升级
	
	public UpdateManager(Activity context){
		this.activity = context;
	}
	public void forceUpdate(){
		if(!isForce)return;
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this instance, so
	 * UpdateManager must be constructed on a thread that has a Looper, such as the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				updateVersion();
				break;
			default:
				break;
			}
		}
	};
	
	private void updateVersion(){
		// Only Wi-Fi and the two mobile types shown lead anywhere; any other network type,
		// including none, does nothing.
		NetUtils.NetType netType = NetStateReceiver.getAPNType();
		if (netType == NetUtils.NetType.WIFI) {
			updateInWifi();
		}else if(netType == NetUtils.NetType.CMNET || netType == NetUtils.NetType.CMWAP){
			updateIn3G();
		}
	}
	
	
	private void updateInWifi(){
		
	}
	
	private void updateIn3G(){
		
	}
	private void showAlertDialog(){
		SelectAlertDialog dialog = new SelectAlertDialog(activity);
		dialog.setCancelTxt("取消").setSelectTxt("确认").setInfoTxtString(activity.getString(R.string.dialog_cancel_network)).setDialogInterface(new SelectAlertDialog.IdialogClick() {
			
			@Override
			public void onSelectClick() {
				CommonUtil.toast("正在下载...");
			}
			
			@Override
			public void onCacelClick() {
				
			}
		});
		dialog.show();
	}
	/**
	 * file, when non-null, is installed directly and type is ignored; when file is null, type 1
	 * opens the confirmation dialog.
	 */
	private void showDialog(final int type,final File file){
		final UpdateVersionDialog update = new UpdateVersionDialog(activity);
		update.setCancelable(true);
		update.setCanceledOnTouchOutside(true);
		update.setListener(new UpdateVersionDialog.UpdateClickListener() {
			
			@Override
			public void onDownClick() {
				Logger.e("点击");
				if(file!=null){
					installApp(file);
				}else{
					if(type == 1){
						showAlertDialog();
					}else if(type == 2){
						
					}
				}
				// The dialog is dismissed after the click is handled, whichever branch ran.
				update.dismiss();
			}
			
			@Override
			public void onCloseClick() {
				update.dismiss();
			}
		});
		update.show();
	}
	private void installApp(File file){
		Uri uri = Uri.fromFile(file);
		Intent 	installIntent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK starts the system installer in its own task; the APK MIME type
		// set below is what routes the intent to the installer.
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		// ResultCode.APP_INSTALL is the request code the Activity gets back in onActivityResult
		// when the installer finishes.
		activity.startActivityForResult(installIntent, ResultCode.APP_INSTALL);
	}
}
