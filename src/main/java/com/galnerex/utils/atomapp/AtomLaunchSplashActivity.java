/*
 * Shows a full-screen white splash with a logo from the app's assets, then starts the activity
 * class named AtomAppUtil and finishes itself. The logo is decoded by getBitmap, and getScale
 * picks a factor from the current orientation. getScaleBitmap then makes a scaled copy and
 * recycles the decoded source. The result lives in mBitmap and is shown by logoView. It is
 * recycled in onDestroy, or replaced with a fresh copy when the configuration changes. If no logo
 * can be decoded, the next activity starts at once instead of after the delay.
 */
package com.galnerex.utils.atomapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class AtomLaunchSplashActivity extends Activity {

	private ImageView logoView;

	/**
	 * Asset path relative to the assets root, read through getLogoFile each time the logo is
	 * loaded, so changes only take effect on the next load.
	 */
	private String mLogoFile = "channel_logo.jpg";

	/**
	 * The bitmap currently on screen, owned by this activity; it is recycled before being replaced
	 * and when the activity is destroyed.
	 */
	private Bitmap mBitmap;

	public void setLogoFile( String fileName ){
		mLogoFile = fileName ;
	}
	public String getLogoFile(){
		return mLogoFile ;
	}

	private static final int PIC_SHOW_WIDTH_PADING = 40;

	public AtomLaunchSplashActivity() {
		this.setLogoFile("channel_logo.jpg");
	}

	private static String TAG = "splash" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d( TAG,  "splash加载开始" );
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		// initView returns false only when the logo could not be decoded, in which case there is
		// nothing to show and the delay is skipped.
		if( initView() ) {
			Log.d( TAG,  "splash加载完成" );
			// Posting on the view runs the launch on the main thread after 1500 ms; finishing
			// afterwards removes the splash from the back stack.
			logoView.postDelayed(new Runnable() {
				public void run() {
					Log.d( TAG,  "倒计时完成后隐藏splash!" );
					startGame() ;
					AtomLaunchSplashActivity.this.finish();
				}
			}, 1500L);
		}else {
			startGame() ;
			AtomLaunchSplashActivity.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mBitmap != null) {
			mBitmap.recycle();
		}
	}

	private void startGame(){
		try {
				Log.d( TAG,  "splash拉起游戏" );
				Intent intent = new Intent();
				intent.setClassName(this, "com.galnerex.utils.atomapp.AtomAppUtil");
				startActivity(intent);
				// Passing 0, 0 suppresses the transition animation between the splash and the
				// launched activity.
				this.overridePendingTransition(0, 0);
		} catch (Exception e) {
			// A failed launch only shows a toast; the caller still finishes the splash.
			Toast.makeText(this, "启动游戏失败，检查游戏启动类配置", Toast.LENGTH_LONG).show();
		}
	}

	private boolean initView(){

		mBitmap = getFitBitmap();

		if (mBitmap != null) {
			logoView = new ImageView(this);
			logoView.setScaleType(ImageView.ScaleType.FIT_XY);
			logoView.setImageBitmap(mBitmap);
			// The view takes the scaled bitmap's size on the white window.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			FrameLayout frameLayout = new FrameLayout(this);
			frameLayout.addView(logoView, lp);
			setContentView(frameLayout);
		}

		return mBitmap != null ;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The old bitmap is recycled, and the logo is rescaled for the new orientation; logoView
		// is null when initView found no logo.
		if (mBitmap != null) {
			mBitmap.recycle();
		}
		mBitmap = getFitBitmap();
		if ((mBitmap != null) && (logoView != null)) {
			logoView.setImageBitmap(mBitmap);
		}
	}


	public Bitmap getFitBitmap()
	{
		Bitmap tmpBitmap = getBitmap(this.getLogoFile());
		if (tmpBitmap != null)
		{
			float scale = getScale(tmpBitmap);
			tmpBitmap = getScaleBitmap(tmpBitmap, scale);
		}
		return tmpBitmap;
	}

	public float getScale(Bitmap tmpBitmap)
	{
		int screenHeight = getScreenHeight(this);
		int screenWidth = getScreenWidth(this);
		int orientation = getResources().getConfiguration().orientation;
		float scale = 0.0F;
		int bitmapHeight = tmpBitmap.getHeight();
		int bitmapWidth = tmpBitmap.getWidth();

		// Fit the screen height in landscape and the width otherwise, e.g. a 540 px wide logo on a
		// 1080 px wide portrait screen gives 2.0.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			float float_h = screenHeight;
			scale = float_h / bitmapHeight;
		}
		else
		{
			float float_w = screenWidth;
			scale = float_w / bitmapWidth;
		}
		return scale;
	}

	public static int getScreenWidth(Activity activity) {
		// 获取屏幕的宽度
		WindowManager wm = activity.getWindowManager();
		return wm.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * A factor of 1.0 returns the input itself with no copy; otherwise the target size is passed
	 * on, e.g. 540x200 at 2.0 becomes 1080x400, and the next overload recovers min(2.0, 2.0) =
	 * 2.0.
	 */
	public Bitmap getScaleBitmap(Bitmap bitmap, double scale) {
		if (scale != 1.0D) {
			return getScaleBitmap(bitmap,
					bitmap.getWidth() * scale,
					bitmap.getHeight() * scale);
		}

		return bitmap;
	}

	/**
	 * scaleW and scaleH are target sizes in pixels, and the smaller ratio keeps the aspect ratio
	 * while fitting inside both.
	 */
	public Bitmap getScaleBitmap(Bitmap bitmap, double scaleW, double scaleH)
	{
		if (bitmap == null) {
			return null;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		double scale = Math.min(scaleW / bitmapWidth, scaleH / bitmapHeight);
		Matrix matrix = new Matrix();
		matrix.postScale((float) scale, (float) scale);
		Bitmap bitmapScale = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
		// The source is recycled once the copy exists, so callers must use only the returned
		// bitmap.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return bitmapScale;
	}

	/**
	 * Returns null if the asset cannot be opened or decoded; the stream is closed in either case.
	 */
	public Bitmap getBitmap(String picName)
	{
		AssetManager am = getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = am.open(picName);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}
}
