/*
 * Shows a list of WorksList items in a list view, one playlistitem row each with the item's name.
 * The backing list can be replaced with setList or emptied with clear or listClear. Only clear,
 * and setList with refresh true, notify the view, so after listClear the caller must call
 * notifyDataSetChanged itself.
 */
package cn.evrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evrerex.entity.WorksList;

import com.laso.tiie.ssue.R;

import java.util.ArrayList;
import java.util.List;

public class WorksListViewAdapter extends BaseAdapter {

	private List<Object> alColumns = new ArrayList<Object>();
	private Context mContext;
	private LayoutInflater mInflater;

	public WorksListViewAdapter(Context c) {
		mContext = c;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the backing list by reference; pass refresh as false to defer the redraw, for
	 * example while several changes are made.
	 */
	public void setList(List<Object> alObjects, boolean refresh) {
		alColumns = alObjects;
		if (refresh) {
			this.notifyDataSetChanged();
		}
	}

	public void listClear() {
		alColumns.clear();
	}

	/**
	 * Returns the live backing list, so changes made through it show in the adapter after the next
	 * notification.
	 */
	public List<Object> getAlColumns() {
		return alColumns;
	}

	@Override
	public int getCount() {
		return alColumns.size();
	}

	@Override
	public Object getItem(int position) {
		return alColumns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		alColumns.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null != convertView) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.playlistitem, null);
			holder = new ViewHolder();

			holder.itemName = (TextView) convertView
					.findViewById(R.id.itemName);
			convertView.setTag(holder);
		}
		if (alColumns != null && alColumns.size() > 0) {
			// Every element must be a WorksList, or this cast throws.
			WorksList info = (WorksList) alColumns.get(position);
			holder.itemName.setText(info.getName());
			if (info.getFee().equals("1")) {
			}
		}
		return convertView;
	}

	// 相当于一个模板
	private class ViewHolder {
		TextView itemName;
		TextView itemBuy;
	}

	/**
	 * @param num
	 *            传入的当前位置
	 * 
	 * @return 对应的中文数字，超出范围时返回空串
	 */
	public String changeTheNum(int num) {
		// Only num from 0 to 9 matches. For example, 2 selects str[2], the third numeral, while 10
		// or -1 leaves the empty result.
		String[] str = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
		String result = "";
		for (int i = 0; i < 10; i++) {
			if (i == num) {
				result = str[i];
			}
		}
		return result;
	}

}
