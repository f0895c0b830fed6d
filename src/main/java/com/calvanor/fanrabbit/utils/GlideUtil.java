/*
 * Wraps Glide image loads in fixed option sets: rounded corners through GlideRoundTransform,
 * circle crop, or plain loading with placeholder and error drawables. The app-specific helpers at
 * the top only pick a radius and default drawables, then delegate to the general methods. Only the
 * loadNormalImage overloads return early on a null context; the others pass the context straight
 * to Glide.with.
 */
package com.calvanor.fanrabbit.utils;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.widget.GlideRoundTransform;
import com.calvanor.fanrabbit.R;

public class GlideUtil {

	public static void loadGameIcon(Context context, String url, ImageView imageView) {
		// Game icons use a radius of 5 and the same drawable while loading and on failure.
		loadRoundImage(context, url, imageView, 5, R.drawable.game_icon, R.drawable.game_icon);
	}

	public static void loadUserAvatar(Context context, String url, ImageView imageView) {
		loadCircleImage(context, url, imageView, R.drawable.ic_def_user_pic, R.drawable.ic_def_user_pic);
	}

    /**
     * 加载公会头像
     * @param context
     * @param url
     * @param imageView
     */
	public static void loadTribePic(Context context, String url,ImageView imageView){
        // Tribe pictures use a radius of 4, with temp_pic both while loading and on failure.
        loadRoundImage(context,url,imageView,4,R.drawable.temp_pic,R.drawable.temp_pic);

    }

	public static void loadRoundImage(Context context, String url, ImageView imageView,int radius,
									  @DrawableRes int placeHoldId,@DrawableRes int errorId) {
		// Transform, error and placeholder go into one RequestOptions for this request; the
		// placeholder shows while loading and the error drawable if the load fails.
		RequestOptions options = new RequestOptions()
				.transform(new GlideRoundTransform(context, radius))
				.error(errorId).placeholder(placeHoldId);
		Glide.with(context).load(url).apply(options).into(imageView);
	}

	/**
	 * Same as the String overload, but loads from a Uri.
	 */
	public static void loadRoundImage(Context context, Uri uri, ImageView imageView,int radius,
									  @DrawableRes int placeHoldId,@DrawableRes int errorId) {
		RequestOptions options = new RequestOptions()
				.transform(new GlideRoundTransform(context, radius))
				.error(errorId).placeholder(placeHoldId);
		Glide.with(context).load(uri).apply(options).into(imageView);
	}

	public static void loadCircleImage(Context context, String url, ImageView imageView,@DrawableRes int placeHoldId,@DrawableRes int errorId) {
		RequestOptions options = new RequestOptions()
				.circleCrop()
				.placeholder(placeHoldId).error(errorId);
		Glide.with(context).load(url).apply(options).into(imageView);
	}

	/**
	 * Uses temp_pic as both placeholder and error drawable.
	 */
	public static void loadCircleImage(Context context, String url, ImageView imageView) {
		RequestOptions options = new RequestOptions()
				.circleCrop()
				.placeholder(R.drawable.temp_pic).error(R.drawable.temp_pic);
		Glide.with(context).load(url).apply(options).into(imageView);
	}

	public static void loadNormalImage(Context context, String url, ImageView imageView) {
		if (context==null)
			return;
		//placeholder图片必须是本地资源
		RequestOptions options = new RequestOptions()
				.placeholder(R.drawable.temp_pic).error(R.drawable.temp_pic);
		Glide.with(context).load(url).apply(options).into(imageView);
	}

	public static void loadNormalImage(Context context, String url, ImageView imageView,int placeHoldId,int errorId) {
		if (context==null)
			return;
		//placeholder图片必须是本地资源
		RequestOptions options = new RequestOptions()
				.placeholder(placeHoldId).error(errorId);
		Glide.with(context).load(url).apply(options).into(imageView);
	}

	public static void loadNormalImage(Context context, int res, ImageView imageView) {
		if (context==null)
			return;
		// The resource and Uri overloads apply no options, so there is no placeholder, error
		// drawable or transform.
		Glide.with(context).load(res).into(imageView);
	}

	public static void loadNormalImage(Context context, Uri uri, ImageView imageView) {
		if (context==null)
			return;
		Glide.with(context).load(uri).into(imageView);
	}

	/**
	 * Same load as the int loadNormalImage overload, but without its null-context check.
	 */
	public static void loadRes(Context context, int res, ImageView iv_pic) {
		Glide.with(context).load(res).into(iv_pic);
	}
}
