/*
 * Shows the chapters of one product, chosen by the "item" extra as an index into
 * MainActivity.mList, which must already be loaded. The product title is shown at the top, and the
 * back button finishes the activity. Tapping a chapter starts PlayActivity with the same product
 * index and the chapter's position as "currentMusic".
 */
package cn.evrerex.baoxiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrerex.adapter.DetailContentAdapter;
import cn.evrerex.entity.MusicEntity;

import com.laso.tiie.ssue.R;

/**
 * 已购买音频的章节列表，点击章节进入播放界面
 */
public class DetailActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private int item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// Falls back to the first product when the extra is absent.
		item = getIntent().getIntExtra("item", 0);
		MusicEntity music = MainActivity.mList.get(item);

		((TextView) findViewById(R.id.tv_activity_detail_title)).setText(music
				.getTitle());
		findViewById(R.id.iv_activity_detail_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		ListView listView = (ListView) findViewById(R.id.lv_activity_detail);
		listView.setAdapter(new DetailContentAdapter(music.getContents(), this));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, PlayActivity.class);
		intent.putExtra("item", item);
		// The row position is also the chapter's index in the product's contents.
		intent.putExtra("currentMusic", position);
		startActivity(intent);
	}
}
