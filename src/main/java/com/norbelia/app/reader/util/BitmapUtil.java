package com.norbelia.app.reader.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norbelia.app.reader.constants.Constant;

/**
 * 图片操作类
 *
 */
public class BitmapUtil {

	/**
	 * 获取缩放到指定宽度的图片
	 * 可根据图片处理后的宽度、高度进行再次缩放
	 * @param src 资源文件ID
	 * @param widthMax 只处理到指定宽度
	 * @param needWidth 最终需要缩放的宽度
	 * @param needHeight 最终需要缩放的高度
	 * @return 中转后的图片
	 */
	public static Bitmap getBitmap(Resources res, int src, int widthMax, int needWidth,int needHeight){
		Bitmap bmp = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight. The bitmap returned here is null.
		opts.inJustDecodeBounds = true;
		bmp = BitmapFactory.decodeResource(res, src, opts);
		opts.inJustDecodeBounds = false;

		//只是获了文件尺寸的信息，并未占用内存
		int sample = (int) (opts.outWidth / (float) (widthMax));
		// Integer ratio to widthMax. A 1000-pixel width with widthMax 300 gives 3. A width below
		// widthMax gives 0, raised to 1 so no subsampling happens.
		opts.inSampleSize = sample > 0 ? sample : 1;

		//根据sampleSize将内容转换到内存
		bmp = BitmapFactory.decodeResource(res, src, opts);
		
		LogUtil.i(Constant.TAG, "bitmap options height=" + opts.outHeight
				+ ",width=" + opts.outWidth + ",stdWidth=" + widthMax
				+ ",sample=" + opts.inSampleSize);

		//根据需要生成的图片尺寸进行最终缩放
		if (bmp != null){
			// Final scaling happens only when both target sizes are non-zero. Otherwise the
			// subsampled bitmap is returned as is.
			if (needWidth != 0 && needHeight != 0){
				bmp = Bitmap.createScaledBitmap(bmp, needWidth, needHeight, false);
			}
		}
		
		return bmp;
	}

	/**
	 * 载入图片并进行处理
	 * @param file 图片文件在文件系统的路径
	 * @param widthMax 最大尺寸，当文件超过该尺寸时会进行缩放
	 * @param needWidth 宽度
	 * @param needHeight 高度
	 * @return 获取的Bitmap对象
	 */
	public static Bitmap getBitmap(String file, int widthMax, int needWidth, int needHeight) {
		// Returns null when the file cannot be decoded.
		Bitmap bmp = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		bmp = BitmapFactory.decodeFile(file, opts);
		opts.inJustDecodeBounds = false;

		//只是获了文件尺寸的信息，并未占用内存
		int sample = (int) (opts.outWidth / (float) (widthMax));
		opts.inSampleSize = sample > 0 ? sample : 1;

		//根据sampleSize将内容转换到内存
		bmp = BitmapFactory.decodeFile(file, opts);

		LogUtil.i(Constant.TAG, "bitmap options height=" + opts.outHeight
				+ ",width=" + opts.outWidth + ",stdWidth=" + widthMax
				+ ",sample=" + opts.inSampleSize);

		//根据需要生成的图片尺寸进行最终缩放
		if (bmp != null) {
			if (needWidth != 0 && needHeight != 0) {
				Bitmap bitmapTemp = Bitmap.createScaledBitmap(bmp, needWidth, needHeight, false);
				// Frees the subsampled bitmap so only the scaled copy stays in memory. A bitmap
				// already of the needed size comes back as itself and is kept.
				if (bitmapTemp != bmp) {
					bmp.recycle();
				}
				bmp = bitmapTemp;
			}
		}

		return bmp;
	}
}
