/*
 * Holds shared static image-selection state (a bitmap list, a path list, a counter and a flag)
 * that clear resets to empty and defaults. It also offers a helper that decodes a file downsampled
 * by a power of two.
 */
package com.zenvanor.zenvanor.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
	public static int max=0;
	public static boolean act_bool = true;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static ArrayList<String> drr = new ArrayList<>();

	public static Bitmap revitionImageSize(String path,int half) throws IOException {

	    BitmapFactory.Options opts = new BitmapFactory.Options();
	    opts.inJustDecodeBounds=true;
	    BitmapFactory.decodeFile(path, opts);

	    int scale = 0;

	    int a0= opts.outWidth>>scale;
	    int a1= opts.outHeight>>scale;

	    // Raises the shift until both sides fit within half. For example, 3000x2000 with half 1000
	    // stops at scale 2 (750x500), giving inSampleSize 4.
	    while( a0>half || a1>half){
	        scale++;
	        a0= opts.outWidth>>scale;
	        a1= opts.outHeight>>scale;
	    }

	    opts.inSampleSize= (int) Math.pow(2, scale);
	    opts.inJustDecodeBounds=false;
	    return BitmapFactory.decodeFile(path, opts);
	}


	public static void clear(){
		drr.clear();
		act_bool = true;
		max = 0;
		bmp.clear();
	}
}
