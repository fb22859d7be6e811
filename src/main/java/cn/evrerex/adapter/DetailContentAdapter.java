/*
 * Binds chapter entries to rows of a list: each row uses the playlistitem layout, obtained through
 * the base class's ViewHolder.get, and shows only the entry's title.
 */
package cn.evrerex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evrerex.entity.MusicEntity;

import com.laso.tiie.ssue.R;

import java.util.List;

/**
 * 音频的章节信息
 * 
 */

public class DetailContentAdapter extends AppBaseAdapter {
	public DetailContentAdapter(List array, Context mContext) {
		super(array, mContext);
	}

	@Override
	public AppBaseAdapter.ViewHolder getViewHolder(int position,
			View convertView, ViewGroup parent) {
		// Every element of list must be a MusicEntity.ContentEntity, or this cast throws.
		MusicEntity.ContentEntity info = (MusicEntity.ContentEntity) list.get(position);
		ViewHolder holder = ViewHolder.get(context, convertView, parent,
				R.layout.playlistitem);
		TextView itemName = (TextView) holder.findViewById(R.id.itemName);
		itemName.setText(info.getTitle());
		return holder;
	}

}
