/*
 * Supplies a three-page promotional gallery for the rank screen from ads built in the constructor,
 * each tied to a drawable resource. getView decodes the ad's image into the first ImageView and
 * switches on the dot that matches the page. Rows are recycled through GalleryViewHolder.
 */
package com.norbelia.app.reader.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbelia.app.reader.R;
import com.norbelia.app.reader.RankActivity;
import com.norbelia.app.reader.bean.MyAd;
import com.norbelia.app.reader.util.LogUtil;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	private RankActivity activity;
	/**
	 * Filled with exactly three ads in the constructor, so getCount returns 3.
	 */
	private ArrayList ads = new ArrayList();
	
	public GalleryAdapter(RankActivity activity) {
		this.activity = activity;
		
		MyAd ad = new MyAd();
		ad.setName("宣传武侠");
		ad.setDescription("武侠•仙侠");
		ad.setBitmapId(R.drawable.ad_wxxx);
		
		ads.add(ad);
		
		ad = new MyAd();
		ad.setName("宣传武侠");
		ad.setDescription("恐怖•悬疑");
		ad.setBitmapId(R.drawable.ad_kbxy);

		ads.add(ad);

		ad = new MyAd();
		ad.setName("宣传武侠");
		ad.setDescription("两性•情感");
		ad.setBitmapId(R.drawable.ad_lxqg);

		ads.add(ad);
	}

	@Override
	public int getCount() {
		return ads == null ? 0 : ads.size();
	}

	@Override
	public Object getItem(int position) {
		return ads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the id 0, whatever its position.
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		LogUtil.i("reader", "ImageAdapter 渲染第" + index + "个");

		View row = view; 
		GalleryViewHolder cacheView = null; 
		if (row == null) { 
			row = LayoutInflater.from(this.activity).inflate(R.layout.gallery_item, null); 
			cacheView = new GalleryViewHolder(this); 
			cacheView.firstImage = (ImageView) row.findViewById(R.id.first); 
			cacheView.secondImage = (ImageView) row.findViewById(R.id.second); 
			cacheView.thirdImage = (ImageView)row.findViewById(R.id.third); 
			cacheView.fourthImage = (ImageView)row.findViewById(R.id.fourth);
			row.setTag(cacheView); 
		} else { 
			cacheView = (GalleryViewHolder) row.getTag(); 
		}

		MyAd ad = (MyAd) ads.get(index);
		// The image is decoded from resources on every getView call; no decoded bitmap is kept.
		Bitmap map = BitmapFactory.decodeResource(activity.getResources(), ad.getBitmapId());

		cacheView.firstImage.setImageBitmap(map);
		
		// Index k lights dot k+1: index 1 turns on thirdImage and turns off secondImage and
		// fourthImage. An index outside 0 to 2 leaves the dots as the recycled row had them.
		switch(index) {
		case 0:
			cacheView.secondImage.setImageResource(R.drawable.dot_on);
			cacheView.thirdImage.setImageResource(R.drawable.dot_off);
			cacheView.fourthImage.setImageResource(R.drawable.dot_off);
			break;
		case 1:
			cacheView.secondImage.setImageResource(R.drawable.dot_off);
			cacheView.thirdImage.setImageResource(R.drawable.dot_on);
			cacheView.fourthImage.setImageResource(R.drawable.dot_off);
			break;
		case 2:
			cacheView.secondImage.setImageResource(R.drawable.dot_off);
			cacheView.thirdImage.setImageResource(R.drawable.dot_off);
			cacheView.fourthImage.setImageResource(R.drawable.dot_on);
			break;
		}
		return row;
	}

}
