/*
 * Lists the works for one id and opens the gallery for a tapped entry. onCreate reads id and name
 * from the intent, attaches an empty adapter and starts GetWorksListAsync, which fetches the list
 * off the main thread through the shared RequestXMLResource and hands a non-empty result to the
 * adapter. Taps read the entry from the list field that the task fills, so they depend on the
 * fetch having finished.
 */
package cn.evrerex.baoxiao;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.evrerex.adapter.WorksListViewAdapter;
import cn.evrerex.entity.SharePreferenceUtils;
import cn.evrerex.entity.WorksList;
import cn.evrerex.http.RequestXMLResource;

import com.laso.tiie.ssue.R;

import java.util.ArrayList;
import java.util.List;

public class ShowWorksListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private ListView myListView;
	private WorksListViewAdapter adapter;

	/**
	 * Set by the background task and read on tap; its positions line up with the adapter rows
	 * because the same list is passed to setList.
	 */
	ArrayList<Object> list;

	private WorksList worksList1;

	private RequestXMLResource requestXMLResource;

	private String id;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		requestXMLResource = RequestXMLResource.getInstance(this);

		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		name = intent.getStringExtra("name");

		myListView = (ListView) findViewById(R.id.myList);
		adapter = new WorksListViewAdapter(this);
		myListView.setAdapter(adapter);
		myListView.setOnItemClickListener(this);

		getWorksList();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Whichever branch runs below, GalleryActivity opens with the tapped entry's id as
		// chapterId.
		worksList1 = (WorksList) list.get(position);

		if (!SharePreferenceUtils.getBoolean(getBaseContext(), "")) {

			// 跳转到图片浏览界面
			Intent intent = new Intent();
			intent.setClass(this, GalleryActivity.class);
			intent.putExtra("chapterId", worksList1.getId());
			startActivity(intent);
		} else {
			// 跳转到图片浏览界面
			Intent intent = new Intent();
			intent.setClass(this, GalleryActivity.class);
			intent.putExtra("chapterId", worksList1.getId());
			startActivity(intent);

		}

	}

	// 获得数据的方法
	private void getWorksList() {
		GetWorksListAsync getWorksListAsync = new GetWorksListAsync();
		getWorksListAsync.execute();
	}

	public class GetWorksListAsync extends
			AsyncTask<String, Void, List<Object>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Object> doInBackground(String... params) {
			// 执行操作
			list = requestXMLResource.getWorksList(id);

			// 返回运行的结果
			return list;
		}

		/**
		 * 运行结束之后
		 */
		@Override
		protected void onPostExecute(List<Object> result) {
			super.onPostExecute(result);
			// A null or empty result leaves the adapter as it was, so the list simply stays empty.
			if (result != null && result.size() > 0) {
				adapter.setList(result, true);
			}
		}
	}
}
