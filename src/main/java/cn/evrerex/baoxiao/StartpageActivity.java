/*
 * Shows a full-screen start page that checks connectivity each time it comes to the front and
 * leads on to MainActivity. onResume first checks airplane mode and shows a message whose OK
 * button closes this screen. Otherwise, if no active network is available, it raises a dialog that
 * cannot be cancelled and offers either the system settings or ending the process. The start
 * button opens MainActivity and finishes this screen. InitDataAsyTask waits 1.5 seconds, then
 * opens MainActivity and records the first launch in shared preferences.
 */
package cn.evrerex.baoxiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.laso.tiie.ssue.R;

public class StartpageActivity extends Activity {
	ImageView imageView;
	String firstStartApp = "FIRST_START_APP";
	String firstKey = "FIRST_KEY";
	int alllength = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature has to be requested before content is set, or Android throws, so these
		// window calls come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_page);
		imageView = (ImageView) this.findViewById(R.id.ivimgage);
		
		Button btn = (Button) findViewById(R.id.btn_str);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartpageActivity.this, MainActivity.class));
				finish();
			}
		});
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns true only when external storage is mounted; any exception is printed and reported as
	 * false.
	 */
	public boolean IsCanUseSdCard() {
		try {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}
	}

	protected void onResume() {
		// This runs on every resume, so the checks repeat whenever the user comes back, for
		// example from the settings screen opened below.
		if (isAirMode()) {//飞行模式
			show_msg("请不要在飞行模式下使用本软件.");
		} else {//非飞行模式。
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = manager.getActiveNetworkInfo();// 网络设备的信息的查询类
			if (networkinfo != null && networkinfo.isAvailable()) {
				// 网络可用，无需处理
			} else {
				this.setNetworkMethod();
			}

		}
		super.onResume();
	}

	/**
	 * 返回当前的手机是否是飞行模式
	 */
	public boolean isAirMode() {
		// 判断是不是飞行模式
		boolean isAir = false;
		// Reads the system setting with 0 as default, so a missing value counts as not in airplane
		// mode.
		int modeIdx = Settings.System.getInt(getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0);
		if (modeIdx != 0) {
			isAir = true;
		} else {
			isAir = false;
		}
		return isAir;
	}

	/**
	 * 从网络设置中设置网络的连接方式
	 */
	private void setNetworkMethod() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("提示:")
				.setMessage("您现在网络不可用,是否进行设置?")
				.setNegativeButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Intent intent = null;
						// 判断手机系统的版本 即API大于10 就是3.0或以上版本
						if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
							intent = new Intent(
									Settings.ACTION_SETTINGS);
						} else {
							intent = new Intent();
							ComponentName component = new ComponentName(
									"com.android.settings",
									"com.android.settings.WirelessSettings");
							intent.setComponent(component);
							intent.setAction("android.intent.action.VIEW");
						}
						startActivity(intent);
					}
				}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Ends the whole app process, not just this screen.
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				}).show();
	}

	/**
	 * 显示提示信息
	 * 
	 * @param msg
	 */
	public void show_msg(String msg) {
		new AlertDialog.Builder(this).setTitle("提示:").setMessage(msg)
				.setMessage(msg).setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key kills the app process, so pressing it closes the whole app rather than only
		// this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化数据异步任务
	 * 
	 */
	public class InitDataAsyTask extends AsyncTask<String, Bitmap, String> {

		/**
		 * 异步任务执行体
		 */
		@Override
		protected String doInBackground(String... params) {
			// 执行操作

			try {
				// The background thread only waits 1500 ms before onPostExecute runs on the main
				// thread.
				Thread.sleep(1500);// 等待1500毫秒。
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "";
		}

		/**
		 * 执行过程中
		 */
		@Override
		protected void onProgressUpdate(Bitmap... values) {
			if (values[0] != null) {
				imageView.setImageBitmap(values[0]);
			}
			super.onProgressUpdate(values);
		}

		/**
		 * 运行结束之后
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// 读入保存的数据
			SharedPreferences sp = getSharedPreferences(firstStartApp,
					Context.MODE_PRIVATE);
			// 0 is returned when the key is absent, so a fresh install counts as the first launch;
			// both branches open MainActivity, and only the first stores 1, so later launches take
			// the else branch.
			int isOpenFirst = sp.getInt(firstKey, 0);
			if (isOpenFirst == 0)// 初次打开
			{

				// 跳转到主界面
				Intent intentMain = new Intent(StartpageActivity.this,
						MainActivity.class);
				startActivity(intentMain);

				// 保存数据
				SharedPreferences.Editor sharedata = getSharedPreferences(firstStartApp,
						Context.MODE_PRIVATE).edit();
				sharedata.putInt(firstKey, 1);
				sharedata.commit();// 提交修改
			} else// 不是初次打开
			{
				// 跳转到主界面
				Intent intentMain = new Intent(StartpageActivity.this,
						MainActivity.class);
				startActivity(intentMain);
			}

			// The start page finishes after either branch, so back from MainActivity does not
			// return to it.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
