/*
 * Shows a list of purchasable items loaded in the background and gates each row behind two
 * confirmation dialogs. Each resume checks airplane mode and connectivity, then starts
 * IndexDataAsync at most once per activity instance; that task fills the static mList through
 * RequestXMLResource and hands it to MainListAdapter. A row click reads a SharedPreferences flag
 * keyed by the row position: if it is not true, MyDialog and then MyDialog2 run and set it,
 * otherwise DetailActivity opens. The purchase fields and itemp are shared state written by the
 * dialogs and read by the request callbacks and mHandler.
 */
package cn.evrerex.baoxiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrerex.adapter.MainListAdapter;
import cn.evrerex.adapter.WorksListViewAdapter;
import cn.evrerex.entity.MusicEntity;
import cn.evrerex.entity.SharePreferenceUtils;
import cn.evrerex.entity.WorksList;
import cn.evrerex.http.RequestXMLResource;

import com.imageload.core.ImageLoader;
import com.laso.tiie.ssue.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Shared instance from RequestXMLResource.getInstance, used off the UI thread by
	 * IndexDataAsync.
	 */
	private RequestXMLResource requestXMLResource;
	/**
	 * Created in onCreate, shown by getWorksInfo and dismissed in onPostExecute, so onCreate must
	 * run before any load starts.
	 */
	private ProgressDialog dialog = null;

	WorksList worksList1;

	/**
	 * Set once the load task starts and never reset, so later resumes of the same instance do not
	 * reload, even after an empty result.
	 */
	private boolean isGetInfo = false;
	private boolean isGetList = false;

	private ListView myListView;
	private WorksListViewAdapter adapter;

	private ImageLoader mImageLoader;

	/**
	 * Request ids sent to getWorksInfo as strings, in this order; with four ids the list holds at
	 * most four entries, at positions 0 to 3.
	 */
	private static final int ids[] = { 2, 3, 4, 5 };

	/**
	 * Static and shared by every instance; doInBackground clears and refills it, and MyDialog2
	 * reads titles from it by row position.
	 */
	public static ArrayList<MusicEntity> mList = new ArrayList<MusicEntity>();
	private MainListAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		requestXMLResource = RequestXMLResource.getInstance(this);
		mImageLoader = new ImageLoader(this, null);

		dialog = new ProgressDialog(this);
		myListView = (ListView) findViewById(R.id.myList);

		myListView.setOnItemClickListener(this);

	}
	
	@SuppressWarnings("deprecation")
	public boolean isAirMode() {
		// Reads the global airplane-mode setting and treats a missing value as off, because the
		// default passed is 0.
		return Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}
	
	private void setNetworkMethod() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the user must choose either settings or closing the process.
		builder.setCancelable(false); 
		builder.setTitle("提示:").setMessage("您现在网络不可用,是否进行设置?").setNegativeButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;
				// Above API 10 the generic settings screen opens; older versions target the
				// wireless settings component directly with a VIEW action.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					intent = new Intent(Settings.ACTION_SETTINGS);       				
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);
			}
		}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Kills the whole process rather than finishing the activity, so no other screen
				// of the app survives.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}).show();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so returning from the settings screen repeats the check and can
		// start the load once a network is available.
		if (isAirMode()) {
			show_msg("请不要在飞行模式下使用本软件.");
		} else {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = manager.getActiveNetworkInfo();
			if (networkinfo == null || !networkinfo.isAvailable()) {
				setNetworkMethod();
			} else {
				getWorksInfo();
			}
		}
		super.onResume();
	}

	public void show_msg(String msg) {
		new AlertDialog.Builder(MainActivity.this).setTitle("提示:").setMessage(msg).setMessage(msg).setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Acknowledging the message finishes the activity, so in airplane mode the
						// list is never loaded.
						MainActivity.this.finish();
					}
				}).show();
	}

	private void getWorksInfo() {
		if (!isGetInfo) {
			new IndexDataAsync().execute();
			// The flag is set right after execute on the UI thread, so a second resume cannot
			// start a second task.
			isGetInfo = true;
			dialog.show();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("fmz", "item = " + position);
		// The preference key is the row position as text, such as "2", which is the same key
		// MyDialog2 and requestOrderSuccessed write.
		if (!SharePreferenceUtils.getBoolean(getBaseContext(), position + "")) { // item未购买
			new MyDialog(this, position).show();
		} else {
			Intent intent = new Intent(MainActivity.this, DetailActivity.class);
			// DetailActivity receives the position, not an entity, under the extra "item".
			intent.putExtra("item", position);
			startActivity(intent);
		}
	}

	@SuppressLint("SimpleDateFormat")
	Format format = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	private String getTime() {
		return format.format(new Date());
	}

	public class IndexDataAsync extends AsyncTask<String, Void, List<MusicEntity>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs off the UI thread and returns the static mList itself, so the adapter and MyDialog2
		 * share one list object.
		 */
		protected ArrayList<MusicEntity> doInBackground(String... params) {
			mList.clear();
			for (int i = 0; i < ids.length; i++) {
				MusicEntity musicEntity = requestXMLResource.getWorksInfo(String.valueOf(ids[i]));
				// A product that failed to load ends the list, so each row keeps its position's price.
				if (musicEntity == null) {
					break;
				}
				mList.add(musicEntity);
			}
			return mList;
		}

		@Override
		protected void onPostExecute(List<MusicEntity> result) {

			super.onPostExecute(result);
			dialog.dismiss();
			// An empty result only closes the progress dialog and leaves the list view without an
			// adapter.
			if (result != null && result.size() > 0) {
				listAdapter = new MainListAdapter(MainActivity.this, result);
				myListView.setAdapter(listAdapter);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isrun = false;
		// Back is consumed and replaced by an exit confirmation; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog();
			isrun = true;
		} else {
			isrun = super.onKeyDown(keyCode, event);
		}
		return isrun;
	}

	public void showDialog() {
		Dialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage("您确认要退出《" + getResources().getString(R.string.app_name) + "》吗?")
				.setCancelable(false).setNeutralButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						MainActivity.this.finish();
						NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						// Clears the notification with id 0 as part of leaving.
						notificationManager.cancel(0);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).create();
		// Overrides the builder's setCancelable(false) on the created dialog, so back or an
		// outside touch can still close it.
		dialog.setCancelable(true);
		dialog.show();
	}

	private String getOrder1() {
		String orderid = format.format(new Date());
		StringBuffer sb = new StringBuffer(orderid);
		// The bound uses the unchanging timestamp length, so 17 digits get 13 zeros and the id is
		// always 30 characters.
		for (int i = 0; i < 30 - orderid.length(); i++) {
			sb.append('0');
		}
		Log.d("fmz", "oid = " + sb.toString());
		return sb.toString();
	}

	/**
	 * Shared by MyDialog, MyDialog2 and the callbacks below; itemp holds the position of the last
	 * confirmed row.
	 */
	private EditText numph;
	private String appId;
	private String tradename;
	private String price;
	private String paycode;
	private int itemp = 0;

	private class MyDialog extends Dialog {
		int item = 0;

		public MyDialog(Context context, int item) {
			// Uses a fixed style, and MyDialog2 likewise ignores its theme argument.
			super(context, R.style.transceiver_dialog);
			this.item = item;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.popview);
			setCancelable(false);
			Button okButton = (Button) findViewById(R.id.btn_ok);
			Button cancleButton = (Button) findViewById(R.id.btn_cancle);
			TextView tx = (TextView) findViewById(R.id.dialog_tsy);
			// The chain of checks picks the pay code and prompt for the clicked position; a
			// position outside 0 to 4 keeps the previous paycode and the layout's default text.
			if (item == 0) {
				paycode = "90215599";
				tx.setText("你即将购买由星河数码传媒提供的5元产品，本次支付不含通信费取消不扣费，如有疑问，请拨打客服电话:55500100，是否确认购买？");
			}
			if (item == 1) {
				paycode = "90215600";
				tx.setText("你即将购买由星河数码传媒提供的8元产品，本次支付不含通信费取消不扣费，如有疑问，请拨打客服电话:55500100，是否确认购买？");
			}
			if (item == 2) {
				paycode = "90215601";
				tx.setText("你即将购买由星河数码传媒提供的10元产品，本次支付不含通信费取消不扣费，如有疑问，请拨打客服电话:55500100，是否确认购买？");
			}
			if (item == 3) {
				paycode = "90215602";
				tx.setText("你即将购买由星河数码传媒提供的15元产品，本次支付不含通信费取消不扣费，如有疑问，请拨打客服电话:55500100，是否确认购买？");
			}
			if (item == 4) {
				paycode = "90215603";
				tx.setText("你即将购买由星河数码传媒提供的15元产品，本次支付不含通信费取消不扣费，如有疑问，请拨打客服电话:55500100，是否确认购买？");
			}
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemp = item;
					dismiss();
					// MyDialog2 is nested in MyDialog, so it reads this dialog's item even after
					// this one is dismissed.
					new MyDialog2(MainActivity.this, 1).show();
				}
			});
			cancleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		private class MyDialog2 extends Dialog {
			public MyDialog2(Context context, int theme) {
				super(context, R.style.transceiver_dialog);
			}

			@Override
			protected void onCreate(Bundle savedInstanceState) {

				super.onCreate(savedInstanceState);
				setContentView(R.layout.dialog);
				setCancelable(false);
				Button okButton = (Button) findViewById(R.id.btn_ok);
				Button cancleButton = (Button) findViewById(R.id.btn_cancle);
				numph = (EditText) findViewById(R.id.numph);
				// The number field is hidden, so this step only asks for confirmation.
				numph.setVisibility(View.GONE);
				TextView tx = (TextView) findViewById(R.id.dialog_tsy);
				// Looks up the title by row position in the shared mList, which must already hold
				// an entry at that position.
				tradename = mList.get(item).getTitle();
				if (item == 0) {
					tx.setText("确认购买？");
					appId = "00";
					price = "1元";
				}
				if (item == 1) {
					tx.setText("确认购买？");
					appId = "02";
					price = "6元";
				}
				if (item == 2) {
					tx.setText("确认购买？");
					appId = "01";
					price = "8元";
				}
				if (item == 3) {
					tx.setText("确认购买？");
					appId = "03";
					price = "10元";
				}
				if (item == 4) {
					tx.setText("确认购买？");
					appId = "03";
					price = "15元";
				}
				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						itemp = item;
						// Writing true under the position key makes the next click on this row
						// open DetailActivity instead of this flow.
						SharePreferenceUtils.setBoolean(true, item + "", MainActivity.this);
						numph.getText().toString().trim();
						dismiss();
					}
				});
				cancleButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
		}
	}

	public void changeButton() {

	}

	public void requestFailed(int innercode, String message) {
		Log.d("ffff", message);
	}

	public void requestOrderSuccessed() {
		Log.d("ffff", "订购成功，进行下一步操作");
		// Marks the row stored in itemp by MyDialog, not one passed in, so it relies on the
		// dialogs having run first.
		SharePreferenceUtils.setBoolean(true, itemp + "", this);
		Toast.makeText(getApplicationContext(), "订购成功", Toast.LENGTH_SHORT).show();
	}

	public void requestSuccessed(String response) {
		Log.d("ffff", response);
	}
	
	Handler mHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			SharePreferenceUtils.setBoolean(true, itemp + "", MainActivity.this);
			btngoumai.setText("已购买");
		}
	};
	Button btncaiyin;
	ArrayList<Object> alist;
	Button btngoumai;

}
