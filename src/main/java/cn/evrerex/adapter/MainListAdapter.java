/*
 * Feeds a list of MusicEntity items to a list view, one works_info row per item showing a cover
 * image, name, creation time and a price label. Rows are recycled through a ViewHolder kept in
 * each view's tag, so child views are looked up only when a row is first inflated. The cover is
 * loaded by an ImageLoader that the adapter creates and owns.
 */
package cn.evrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrerex.entity.MusicEntity;

import com.imageload.core.ImageLoader;
import com.laso.tiie.ssue.R;

import java.util.List;

/**
 * 列表上的信息
 * 
 */
public class MainListAdapter extends BaseAdapter {
	private Context mContext;
	private List<MusicEntity> list;
	private ImageLoader mImageLoader;

	public MainListAdapter(Context context, List<MusicEntity> array) {
		this.mContext = context;
		this.list = array;
		mImageLoader = new ImageLoader(mContext, null);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row is available for recycling, so one is inflated and its
		// children are cached in a new holder; otherwise the cached holder is read back from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.works_info, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView
					.findViewById(R.id.playInfoBookCover);
			holder.name = (TextView) convertView.findViewById(R.id.worksName);
			holder.date = (TextView) convertView.findViewById(R.id.worksDate);
			holder.price = (TextView) convertView.findViewById(R.id.worksjiage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MusicEntity info = list.get(position);

		mImageLoader.display(info.getSmallPic(), holder.img, 0, null);

		// Labels are set on every bind, whether or not the row was recycled, so no text carries
		// over from the item the row showed before.
		holder.name.setText("名称：" + info.getTitle());
		holder.date.setText("时间：" + info.getCreateTime());

		// Prices are known only for rows 0 to 4; a row at position 5 or later shows none, as a
		// newly inflated row does.
		holder.price.setText("");
		if (position == 0) {
			holder.price.setText("价格：5元");
		}
		if (position == 1) {
			holder.price.setText("价格：8元");
		}
		if (position == 2) {
			holder.price.setText("价格：10元");
		}
		if (position == 3) {
			holder.price.setText("价格：15元");
		}
		if (position == 4) {
			holder.price.setText("价格：15元");
		}

		return convertView;
	}

	static class ViewHolder {
		TextView name;
		ImageView img;
		TextView date;
		TextView auther;

		TextView price;
	}
}
