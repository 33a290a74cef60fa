/*
 * Shows a finished picture and lets the user save it or send it to other apps. onCreate picks the
 * picture from the "link_photo_es" extra: the "PIP" and "Mirror" values read a static bitmap held
 * by another class, and the "collage" value decodes the file named by "imagePath" on a background
 * task. bitmap_original holds the picture that every button reads. onClick saves it, passes it to
 * share() for a chooser limited to matching apps, or opens the full system chooser.
 */
package com.brimeria.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brimeria.OneFrame;
import com.brimeria.R;
import com.brimeria.bitmap.BitmapLoader;
import com.brimeria.utils.comman;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends Activity implements View.OnClickListener {
	ImageView img_photo;
	private String imagePath;
	/**
	 * Set by the background decode, so it is still null while onCreate runs.
	 */
	private Bitmap bitmapclg;
	/**
	 * The picture that save and every share action use; onClick ignores all buttons but back while
	 * it is null.
	 */
	Bitmap bitmap_original;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		
		img_photo=(ImageView)findViewById(R.id.img_photo);
		Intent intent=getIntent();
		          String link=intent.getStringExtra("link_photo_es");
			      this.imagePath = intent.getStringExtra("imagePath");
				  
				     // The static sources must already hold a bitmap when this activity starts,
				     // since they are read once here.
				     if(link.equals("PIP"))
					    {
					    	bitmap_original=OneFrame.bitmapfinal;
							img_photo.setImageBitmap(this.bitmap_original);
							
					    }
					    else if(link.equals("Mirror"))
					    {
					    	bitmap_original=EditingActivity.bit_effect;
					    	img_photo.setImageBitmap(this.bitmap_original);
					    }
					    else  if(link.equals("collage"))
					    {
					    	// The task runs asynchronously, so bitmapclg is still unset on the
					    	// next line; the picture appears only when onPostExecute fills the
					    	// view.
					    	new BitmapWorkerTask().execute();
							bitmap_original=bitmapclg;
							img_photo.setImageBitmap(this.bitmap_original);
					    }
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_facebook).setOnClickListener(this);
		findViewById(R.id.btn_whatsapp).setOnClickListener(this);
		findViewById(R.id.btn_instagram).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		findViewById(R.id.btn_message).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// On the collage path the picture exists only once the decode has finished.
		if (bitmap_original == null && v.getId() != R.id.btn_back)
			return;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_save:
			comman.saveFinalBitmap(this.bitmap_original, this);
			break;
		case R.id.btn_facebook:
			share("facebook");
			break;
		case R.id.btn_whatsapp:
			share("whatsapp");
			break;
		case R.id.btn_instagram:
			share("instagram");
			break;
		case R.id.btn_message:
			share("com.google.android.apps.plus");
			break;
		case R.id.btn_more:
			// Unlike share(), this sends to any app that accepts an image/jpeg send and does not
			// filter by name.
			String pathofBmp1 = comman.saveBitmap(bitmap_original, true, this);
			Intent intent1 = new Intent();
			intent1.setAction(Intent.ACTION_SEND);
			intent1.putExtra(Intent.EXTRA_SUBJECT, "Created by :"+ getResources().getString(R.string.app_name));
			intent1.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(pathofBmp1)));
			intent1.setType("image/jpeg");
			intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent1, "send"));
			break;

		}
	}

	/**
	 * The name is matched as a lowercase substring, so "whatsapp" selects every installed activity
	 * whose package or class name contains it.
	 */
	public void share(String name) {
		// The picture is written to a file first because the share intents carry a file Uri rather
		// than the bitmap.
		String pathofBmp = comman.saveBitmap(bitmap_original, true, this);
		try
		{
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/jpeg");
			
			// Lists every activity that accepts an image/jpeg send; each one that matches the name
			// gets its own intent pinned to its package.
			List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
			if (!resInfo.isEmpty()){
			    for (ResolveInfo info : resInfo) {
			        Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
			        targetedShare.setType("image/jpeg"); // put here your mime type
			        if (info.activityInfo.packageName.toLowerCase().contains(name) || info.activityInfo.name.toLowerCase().contains(name) ) 
			        {
			           
			            targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Let's Try");
			            targetedShare.putExtra(Intent.EXTRA_TEXT, "Created by :  "+ getResources().getString(R.string.app_name)+" http://play.google.com/store/apps/details?id="+ getPackageName());
			            targetedShare.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(pathofBmp)));
			            targetedShare.setPackage(info.activityInfo.packageName);
			        	targetedShareIntents.add(targetedShare);
			        }
			    }
			    // No matching app leaves the list empty, so remove(0) throws and the toast below is shown
			    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
			    // The first match is the chooser's main target and the remaining matches are
			    // offered alongside it, so all matching apps appear.
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			    startActivity(chooserIntent);
			}
		}
		catch (Exception e) {
			// The message button passes a package name, so it is swapped for a readable label
			// before it appears in the toast.
			if(name.equals("com.twitter.android"))
			name="Twitter";
			if(name.equals("com.google.android.apps.plus"))
			name="Google+";
			
			  Toast.makeText(this,
						name + " is not install in this device", Toast.LENGTH_SHORT)
						.show();
		}
	
	}
	
	
	private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap>
	{
		/**
		 * The screen size is the target size for the decode, which keeps large photos from loading
		 * at full resolution.
		 */
		DisplayMetrics metrics = getResources().getDisplayMetrics();  
		BitmapLoader bitmapLoader = new BitmapLoader();
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				return this.bitmapLoader.load(
						getApplicationContext(),
						new int[] { this.metrics.widthPixels,
								this.metrics.heightPixels }, imagePath);

			} catch (Exception ex) {
				return null;
			}
		}

		protected void onPostExecute(Bitmap bitmap) {
			// A null result, from a failed decode or a caught exception, leaves bitmap_original
			// null, so the save and share buttons stay inactive.
			if(bitmap != null)
			{
				bitmapclg=bitmap;
				bitmap_original=bitmap;
				img_photo.setImageBitmap(bitmap);	
			}
			else
			{
				Toast.makeText(ShareActivity.this,
						getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
			}
		}

	}
	
}
