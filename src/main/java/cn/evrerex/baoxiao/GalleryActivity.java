/*
 * Shows the pictures of one chapter, named by the chapterId intent extra, as swipeable pages with
 * a current/total counter. onCreate wires up the views and starts GetPictureAsync while a progress
 * dialog shows. When loading ends, the dialog is dismissed and either a TipsPagerAdapter is
 * installed or, if there are no pictures, the activity finishes. Tapping the counter opens
 * PasswActivity to pick a page, and its answer arrives in onActivityResult. The list field, filled
 * by the background task, supplies the page total used by the page listener and by the jump check.
 */
package cn.evrerex.baoxiao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrerex.adapter.TipsPagerAdapter;
import cn.evrerex.http.RequestXMLResource;

import com.laso.tiie.ssue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画播放界面
 */
public class GalleryActivity extends Activity {

	private ViewPager viewPager;
	ArrayList<Object> list;
	private TextView tv;
	ProgressDialog dialog;
	private RequestXMLResource requestXMLResource;
	private RelativeLayout viewPagerContainer;
	/**
	 * One-based number of the page on screen; zero until pictures have loaded.
	 */
	int currentPage = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		requestXMLResource = RequestXMLResource.getInstance(this);
		dialog = new ProgressDialog(this);
		tv = (TextView) findViewById(R.id.current);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent  = new Intent(GalleryActivity.this,PasswActivity.class);
				// Sent as a string, like the cur extra that is read back in onActivityResult.
				intent.putExtra("current", currentPage+"");
				startActivityForResult(intent, 100);
			}
		});
		Button btn = (Button) findViewById(R.id.back);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GalleryActivity.this.finish();
			}
		});
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPagerContainer = (RelativeLayout) findViewById(R.id.pager_layout);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Touches anywhere on the surrounding layout are forwarded to the pager, so swipes outside
		// the pager's own bounds still turn pages.
		viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return viewPager.dispatchTouchEvent(event);
			}
		});

		new GetPictureAsync(getIntent().getStringExtra("chapterId")).execute();
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && data != null) {
			String cur = data.getStringExtra("cur");
			// cur is a one-based page number: with 10 pictures, "3" passes the check and shows
			// item 2, while "0" or "11" shows the toast instead.
			int page = Integer.parseInt(cur);
			if(page>0 && page<=list.size())
				viewPager.setCurrentItem(page-1);
			else{
				Toast.makeText(GalleryActivity.this, "请选择结余漫画总页数之间的页码", Toast.LENGTH_LONG).show();
			}
		}
	}
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			Log.d("TipsPagerAdapter", "select is called   " + position);
			System.out.println(position);
			// The pager's position is zero-based, so position 0 is shown as "1/N".
			currentPage = position+1;
			tv.setText(currentPage + "/" + list.size());
			if (viewPagerContainer != null) {
				viewPagerContainer.invalidate();
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (viewPagerContainer != null) {
				viewPagerContainer.invalidate();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	public class GetPictureAsync extends AsyncTask<String, Void, List<Object>> {
		String id = "";

		public GetPictureAsync(String chapterId) {
			this.id = chapterId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Object> doInBackground(String... params) {
			// Assigned to the field as well as returned, since the page listener and
			// onActivityResult read list.size().
			list = requestXMLResource.getPictureList(id);
			return list;
		}

		@Override
		protected void onPostExecute(List<Object> result) {
			super.onPostExecute(result);
			// Dismissed, not hidden, so no window is left behind when the activity finishes.
			dialog.dismiss();
			if (null != result && result.size() > 0) {
				viewPager.setAdapter(new TipsPagerAdapter(result, GalleryActivity.this));
				tv.setText("1/" + result.size());
				currentPage = 1;
			} else {
				Toast.makeText(GalleryActivity.this, "没有数据", Toast.LENGTH_LONG).show();
				GalleryActivity.this.finish();
			}
		}
	}
}
