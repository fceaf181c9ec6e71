/*
 * Downloads a file from a URL on a new thread, writes it into a local folder, and reports the
 * result to a FileDownloadListener through a Handler. Each download thread resolves the URL with
 * FileUtil, opens an HttpURLConnection stream and copies it to filePath plus the file name. It
 * then posts what=0 with the absolute path, or what=1 on failure. The Handler is bound to the
 * thread that constructs this object, so the listener calls run there. The listener is read when
 * the message is delivered, so removeListener stops callbacks for downloads still running.
 * filePath is fixed by whichever constructor is used.
 */
package com.caldedex.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownLoad {

	private String filePath = "";
	private static final String FOLDER_NAME = "dingba";
	private static final String DIR = "apatch";
	private Context mContext;
	
	public FileDownLoad(Context context) {
		mContext = context;
		
		String mDataRootPath = context.getCacheDir().getPath();
		// Uses the external storage root when it is mounted, else the app cache directory;
		// downloads go into a subfolder of that root.
		String externalStoragePath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getPath() : mDataRootPath;
		this.filePath = externalStoragePath + File.separator + FOLDER_NAME;
 	}
	
	public FileDownLoad(Context context, String name) {
		mContext = context;
		// Files go to the app-private patch directory, which getDir creates if it is absent.
		File file = mContext.getDir("patch", Context.MODE_PRIVATE);
		filePath = file.getAbsolutePath();
	}

	
	private URL url;
	private FileDownloadListener listener;
	
	public void setFileListener(FileDownloadListener listener) {
		this.listener = listener;
	}
	
	public  void removeListener() {
		this.listener = null;
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// what 0 carries the saved path in obj; any other value is reported through onFail.
		public void handleMessage(Message msg) {
			if (listener != null) {
				if (msg.what == 0) {
					String path = (String) msg.obj;
					listener.onSuccess(path);
				} else {
					listener.onFail();
				}
			}
		}
	};

	/**
	 * 下载补丁文件
	 * 
	 * @param httpUrl
	 * @param fileName
	 */
	public void downPatchFile(final String httpUrl, final String fileName) {

		new Thread() {
			public void run() {

				try {
					Message msg = handler.obtainMessage();
					// 网络文件地址
					String remotePath = FileUtil.getFilePath(httpUrl);
					// 得到数据流
					InputStream is = getInputStream(remotePath);
					// 文件写入本地
					File file = write2SDFromInput(fileName, is);
					if (file != null) {
						msg.what = 0;
						msg.obj = file.getAbsolutePath();
					} else {
						msg.what = 1;
					}
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
					// Connection errors from getInputStream land here and reach the listener as
					// onFail.
					handler.sendEmptyMessage(1);
				}

			}
		}.start();
	}

	/**
	 * 下载图片
	 * 
	 * @param httpUrl
	 */
	public void downImageFile(final String httpUrl) {

		new Thread() {
			public void run() {
				try {
					Message msg = handler.obtainMessage();
					// 网络文件地址, 提示：转换成string
					String remotePath = FileUtil.getFilePath(httpUrl);
					Logger.i(remotePath);
					// 得到数据流
					InputStream is = getInputStream(remotePath);
					String filename = FileUtil.getFileName(remotePath);
					// If no file name can be taken from the URL there is no target file, so it
					// fails without writing anything.
					if (CommonUtils.isEmpty(filename)) {
						msg.what = 1;
					} else {
						// 文件保存到本地
						File file = write2SDFromInput(filename, is);
						if (file != null) {
							msg.what = 0;
							msg.obj = file.getAbsolutePath();
							if (mContext != null) {
								// Broadcasts a media-scan request so the saved image gets indexed
								// by the media store.
								mContext.sendBroadcast(new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
										Uri.parse("file://"
												+ file.getAbsolutePath())));
							}
						} else {
							msg.what = 1;
						}
					}
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * Opens an HttpURLConnection and returns its response body stream; a malformed URL is printed
	 * and yields null.
	 */
	private InputStream getInputStream(String urlStr) throws IOException {
		InputStream is = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			is = urlConn.getInputStream(); // 获得数据流
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * Creates the folder and the file, then copies the stream in 4 KB chunks. It returns the file,
	 * or null if any step throws. The finally block closes both streams.
	 */
	private File write2SDFromInput(String fileName, InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			// 创建文件夹
			creatSDDir();
			// 创建文件
			file = creatSDFile(fileName);
			// 输出流, 输出到文件
			output = new FileOutputStream(file);

			byte buffer[] = new byte[4 * 1024];

			int length = 0;
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	// 创建文件夹
	private void creatSDDir() {
		// mkdir creates only the last folder level, so the parent directory must already exist.
		File path = new File(filePath);
		if (!path.exists()) {
			// 如果该目录不存在，则创建该目录
			path.mkdir();
		}
	}

	// 创建文件
	private File creatSDFile(String fileName) throws IOException {
		File file = new File(filePath + File.separator + fileName);
		// createNewFile leaves an existing file in place, and the FileOutputStream that follows
		// truncates and overwrites it.
		file.createNewFile();
		return file;
	}

	public interface FileDownloadListener {
		void onSuccess(String filePath);
		void onFail();
	}
	
	public boolean fileExist(String path){
		// Checks a relative name against the same folder that downloads are written to.
		File file = new File(filePath + File.separator + path);
		return file.exists();
	}
}
