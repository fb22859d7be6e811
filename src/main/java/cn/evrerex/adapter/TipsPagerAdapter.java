/*
 * Supplies the pages of a ViewPager, one per CartoonPicture, each an ImageView loaded from the
 * picture's link URL. Page views are cached by position in listViews. instantiateItem reuses a
 * cached view or inflates a new one, rebinds its image and adds it to the pager. destroyItem only
 * detaches the view from the pager and keeps it in the cache for the next instantiation at that
 * position. A shared callback fades in an image the first time its path loads.
 */
package cn.evrerex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.evrerex.entity.CartoonPicture;

import com.imageload.core.ImageLoader;
import com.imageload.display.FadeInBitmapDisplayer;
import com.laso.tiie.ssue.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * ViewPager的Adapter
 * 
 */
public class TipsPagerAdapter extends PagerAdapter {
	/**
	 * Entries are never removed, so the map grows to hold one view for each position ever shown.
	 */
	private Map<Integer, View> listViews = new HashMap<Integer, View>();
	Context mContext;
	private LayoutInflater inflater = null;
	private List<Object> list;
	private ImageLoader mImageLoader;
	private LoadImageCallBack loadImageCallBack;

	public TipsPagerAdapter(final List<Object> pictures, Context context) {
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		list = pictures;
		mImageLoader = new ImageLoader(context, null);
		loadImageCallBack = new LoadImageCallBack();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(View container, int position, Object object) {
		Log.d("TipsPagerAdapter", "destroyItem is called   " + position);
		if (listViews.containsKey(position)) {
			((ViewPager) container).removeView(listViews.get(position));
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so an identity
		// comparison matches a view to its key.
		return view == object;
	}

	@Override
	public void startUpdate(View container) {

	}

	// 初始化position位置的界面，已创建过的页面直接复用
	@Override
	public Object instantiateItem(View container, int position) {
		Log.d("TipsPagerAdapter", "instantiateItem is called   " + position);
		View contentView = null;
		if (listViews.containsKey(position))
			contentView = listViews.get(position);
		ViewHolder holder;
		if (contentView != null) {
			holder = (ViewHolder) contentView.getTag();
		} else {
			contentView = inflater.inflate(R.layout.view_pager_layout, null);
			holder = new ViewHolder();
			holder.img = (ImageView) contentView.findViewById(R.id.img);
			contentView.setTag(holder);
		}
		// Every element must be a CartoonPicture, or this cast throws.
		CartoonPicture info = (CartoonPicture) list.get(position);
		Log.d("fmz", "url = " + info.getLinkUrl());
		mImageLoader.display(info.getLinkUrl(), holder.img,
				R.drawable.loadpic, loadImageCallBack);
		((ViewPager) container).addView(contentView, 0);
		listViews.put(position, contentView);
		return contentView;
	}

	private class ViewHolder {
		ImageView img;

	}

	private static class LoadImageCallBack implements ImageLoader.ImageLoadCallback {

		/**
		 * Being static, the record of already-faded paths is shared by every adapter instance and
		 * lasts as long as the class. The synchronized wrapper keeps each individual list
		 * operation consistent across threads.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void imageLoadFinish(ImageView imageView, Bitmap bitmap,
				String imagePath) {
			if (null != bitmap && !displayedImages.contains(imagePath)) {
				FadeInBitmapDisplayer.animate(imageView, 2000);
				displayedImages.add(imagePath);
			}
		}
	}
}
