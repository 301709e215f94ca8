/*
 * Supplies a grid with six fixed home-screen tiles (images, audio, videos, documents, APKs and
 * downloads), each a localized title with an icon. The constructor builds the tile list once.
 * getView then reuses grid views by caching each tile's image and text children as tags keyed by
 * their view ids.
 */
package com.obmevo.filemgr.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevo.filemgr.R;

import java.util.ArrayList;
import java.util.List;

public class HomeGridAdapter
	extends BaseAdapter
{
	/**
	 * The order of the adds in the constructor is the tile order, so position 3 is the documents
	 * tile.
	 */
	private final List<GridItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
	
	public HomeGridAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		items.add(new GridItem(context.getResources().getText(R.string.main_scr_imgs).toString(), R.drawable.main_images));
		items.add(new GridItem(context.getResources().getText(R.string.main_scr_audio).toString(), R.drawable.main_audios));
		items.add(new GridItem(context.getResources().getText(R.string.main_scr_videos).toString(), R.drawable.main_videos));
		items.add(new GridItem(context.getResources().getText(R.string.main_scr_docs).toString(), R.drawable.main_docs));
		items.add(new GridItem(context.getResources().getText(R.string.main_scr_apks).toString(), R.drawable.main_apks));
		items.add(new GridItem(context.getResources().getText(R.string.main_scr_downloads).toString(), R.drawable.main_download));
	}
	
	@Override
    public int getCount()
	{
		return items.size();
	}
	
	@Override
    public GridItem getItem(int i)
	{
		return items.get(i);
	}
	
	@Override
    public long getItemId(int i)
	{
		// The drawable resource id serves as the row id, and ids stay distinct because each tile
		// uses its own drawable.
		return items.get(i).iconRes;
	}
	
	@Override
    public View getView(int position, View view, ViewGroup container)
	{
		View v = view;
		ImageView picture = null;
		TextView titleView = null;
		
		// Child lookups and tag setup happen only for a freshly inflated view. A recycled view
		// already carries its tags.
		if (null == view)
		{
			v = inflater.inflate(R.layout.home_scr_grid, container, false);
			
			picture = v.findViewById(R.id.picture);
			picture.setBackgroundColor(Color.TRANSPARENT);
			
			// Keyed setTag needs resource-id keys, and the child view ids serve as those keys.
			v.setTag(R.id.picture, picture);
			v.setTag(R.id.text, v.findViewById(R.id.text));
			picture.setTag(position);
		}
		
		// Both the new and recycled paths read the children back from the tags.
		picture = (ImageView)v.getTag(R.id.picture);
		titleView = (TextView)v.getTag(R.id.text);
		
		GridItem item = getItem(position);
		picture.setImageResource(item.iconRes);
		titleView.setText(item.title);
		
		return v;
	}
	
	private static class GridItem
	{
		public final String title;
		public final int iconRes;
		
		GridItem(String title, int iconRes)
		{
			this.title = title;
			this.iconRes = iconRes;
		}
	}
}
