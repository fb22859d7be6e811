/*
 * Base class for list adapters over a raw List. Count and items come straight from the list, and
 * each id is the position. getView hands the work to the subclass's getViewHolder and returns that
 * holder's row view. ViewHolder.get inflates a row only when no recycled view is given, and stores
 * itself in the row's tag so a recycled row yields the same holder.
 */
package cn.evrerex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的基类，子类只需在getViewHolder中绑定一行
 */
public abstract class AppBaseAdapter extends BaseAdapter {
	protected List list;
	protected Context context;

	public AppBaseAdapter(List list, Context context) {
		this.list = list;
		this.context = context;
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
		return getViewHolder(position, convertView, parent).convertView;
	}

	public abstract ViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent);

	/**
	 * 一行的视图及其已查找过的子视图，保存在行视图的tag中
	 */
	public static class ViewHolder {
		private final SparseArray<View> views = new SparseArray<View>();
		private final View convertView;

		private ViewHolder(View convertView) {
			this.convertView = convertView;
			// get reads the holder back from this tag when the row is recycled.
			convertView.setTag(this);
		}

		public static ViewHolder get(Context context, View convertView,
				ViewGroup parent, int layoutId) {
			if (convertView == null) {
				// Inflates against the parent for layout params, without attaching the row.
				return new ViewHolder(LayoutInflater.from(context).inflate(
						layoutId, parent, false));
			}
			return (ViewHolder) convertView.getTag();
		}

		public View findViewById(int id) {
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				// A null result is also stored, but get returns null for it, so a missing id is
				// looked up again each time.
				views.put(id, view);
			}
			return view;
		}
	}
}
