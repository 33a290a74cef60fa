/*
 * Builds a mirrored preview of a picked photo and lets the user drag the mirror seam. It starts
 * from a mutable copy of the shared selected bitmap. It scales that copy to the screen, makes two
 * rotated or flipped copies, and stitches a half-screen slice of each into img_photo, side by side
 * or stacked. The mirror builders must set the shared fields fxOnTouchWidth, firstBitmap,
 * secondBitmap, the offsets xyFBit/xySBit and their boundaries before stitching or touch handling
 * runs. Shape thumbnails add a blurred masked background and a frame overlay. Done renders the
 * square collage into the static bit_effect for the share screen.
 */
package com.brimeria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimeria.Neev_StartPip;
import com.brimeria.R;
import com.brimeria.utils.Constant;
import com.brimeria.utils.comman;

import java.util.Random;

@SuppressWarnings("unused")
public class EditingActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	ImageView img_photo, img_blur, img_mask_shadow, img_frame_overlay;
	FrameLayout fl_collage;
	private ImageView btn_back, done;

	ViewGroup.LayoutParams	params;
	Bitmap bit_original;
	boolean IsShape=false;
	
	/**
	 * One-based index of the chosen shape; the shape and shape_frame asset arrays are read at
	 * ShapeIndex-1.
	 */
	int ShapeIndex;
	/**
	 * Mirror style passed to ApplyMirrorStyle; onTouch only pushes re-stitched bitmaps while this
	 * is above 0.
	 */
	int MirrorIndex=1;
	/**
	 * Slide limits for the second slice's offset xySBit, reset by each mirror builder.
	 */
	int SBitLBoundry = 0, SBitRBoundry =0;
	int  adsIdx = 0;
	Bitmap resizeBitmap, firstBitmap, secondBitmap, firstTmpBitmap, secondTmpBitmap;
	////// TOUCH
	float initialX, initialY, distance = 1.0f;
	/**
	 * Slide limits for the first slice's offset xyFBit; the upper bound is the transformed
	 * bitmap's length minus half the screen width.
	 */
	int fBitLBoundry = 0, fBitRBoundry = 0;

	String text_data;
	LinearLayout ll_scroll_shape;

	int font_gradient = 0, font_index = 0, font_pattern = 0, font_size = 30;

	/**
	 * True when slices sit side by side and dragging is horizontal; false when they are stacked
	 * and dragging is vertical. getMeargeBitmapOnTouch and onTouch both branch on it.
	 */
	boolean fxOnTouchWidth = true;

	View grid_previous_sticker = null;
	int grid_previous_sticker_index = 0;
	View grid_previous_text = null;
	int grid_previous_text_index = 0;

	float opacity = 1.0f;

	View previous_btn = null,previous_include=null;

	/**
	 * Static handoff bitmap: written before the share screen opens, and read back as the new
	 * source in onActivityResult.
	 */
	public static Bitmap bit_effect;

	public static final String FX_KEY = "index";
	/**
	 * Request code checked in onActivityResult; the result is only applied when it equals this.
	 */
	public static final int FX_FILE = 2;
	Random rand = new Random();
	int selectActivity = 0;

	String tag_edited;

	/* Text */
	String textColor = "color";

	/* Touch Sensitivity Related */
	int touchSensitivity = 10,txt_added_color = Color.BLACK,txt_added_shadow_color = Color.argb(0, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));

	@SuppressWarnings("rawtypes")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_editing);

		img_photo = (ImageView)findViewById(R.id.img_photo);
		img_blur = (ImageView)findViewById(R.id.img_blur);
		img_mask_shadow = (ImageView)findViewById(R.id.img_mask_shadow);
		img_frame_overlay = (ImageView)findViewById(R.id.img_frame_overlay);
		// Works on a mutable ARGB_8888 copy, so the source held by Neev_StartPip is not touched by
		// edits here.
		bit_original = Neev_StartPip.selected_bitmap.copy(Bitmap.Config.ARGB_8888,true);
		img_photo.setOnTouchListener(this);
		// Style 1 builds firstBitmap, secondBitmap and the offsets, so onTouch has data from the
		// first drag on.
		ApplyMirrorStyle(MirrorIndex);

		fl_collage = (FrameLayout)findViewById(R.id.fl_collage);
		// Makes the collage frame a square as wide as the screen; GetFinalBitmap captures exactly
		// this area.
		params = fl_collage.getLayoutParams();
		params.width = comman.GetScreenWidth(this);
		params.height = comman.GetScreenWidth(this);
		fl_collage.setLayoutParams(params);
		
		params.width = comman.GetScreenWidth(this);
		params.height = comman.GetScreenWidth(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		ll_scroll_shape = (LinearLayout) findViewById(R.id.ll_scroll_shape);
		
		fillUpShape();
		btn_back = (ImageView) findViewById(R.id.btn_back);
		done = (ImageView) findViewById(R.id.done);

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditingActivity.this.finish();

			}
		});
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openNextActivity();
			}
		});

	}

	private void openShareActivity() {
		Intent i = new Intent(EditingActivity.this, ShareActivity.class);
		i.putExtra("link_photo_es", "Mirror");
		startActivity(i);

	}

	/**
	 * Only selectActivity 0 does anything; bit_effect must be set before ShareActivity starts,
	 * because the bitmap travels through the static field, not the Intent.
	 */
	private void openNextActivity() {
		if (selectActivity == 0) {
			bit_effect = GetFinalBitmap();
			openShareActivity();
		}
	}

	public Bitmap GetFinalBitmap() {
		// Needs fl_collage already laid out; a zero width or height makes Bitmap.createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(fl_collage.getWidth(), fl_collage.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		fl_collage.draw(canvas);
		return b;
	}

	// Mask using Shape
	private Bitmap getMaskOuterPatternBitmap(Bitmap b_original) {
		// Squares and resizes the photo, then masks it with shape ShapeIndex-1, so ShapeIndex must
		// be at least 1.
		Bitmap bitmap_flower = comman.SquareBitmap(b_original, EditingActivity.this);
		bitmap_flower = comman.getResizeBitmap(bitmap_flower, EditingActivity.this, EditingActivity.this, true);

		Bitmap bitmapMask = comman.getBitmapFromAsset(EditingActivity.this, Constant.SHAPE_FOLDER + Constant.shape[ShapeIndex-1]);
		bitmapMask = comman.getResizeBitmap(bitmapMask, EditingActivity.this, EditingActivity.this, true);

		Bitmap b = comman.getMaskBitmap(bitmap_flower, bitmapMask, EditingActivity.this); // Shape

		return b;
	}

	private void fillUpShape() {
		ll_scroll_shape.removeAllViews();

		// Builds one clickable thumbnail per shape_thumb entry and tags it with its position,
		// which the click handler reads back.
		for (int i = 0; i < Constant.shape_thumb.length; i++) {
			int rowIndex = i;
			View bg_pattern_item = getLayoutInflater().inflate(R.layout.bg_pattern_item, null);
			bg_pattern_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The tag is the Integer rowIndex set below, so parsing its string gives back
					// the thumbnail position.
					int position = Integer.parseInt(view.getTag().toString());

					// position 0 removes the shape
					if (position == 0) {

						IsShape = false;

						img_blur.setImageDrawable(null);
						img_mask_shadow.setImageDrawable(null);
						return;
					}

					// Position n maps to shape asset n-1 because position 0 is the "no shape"
					// entry; for example, tapping thumbnail 3 loads shape[2] and shape_frame[2].
					IsShape = true;

					ShapeIndex=position;
					img_blur.setImageBitmap(getMaskOuterBlurBitmap(bit_original, ShapeIndex-1));

					img_mask_shadow.setImageBitmap(comman.getResizeBitmap(comman.getBitmapFromAsset(EditingActivity.this, Constant.SHAPE_FRAME_FOLDER
							+ Constant.shape_frame[ShapeIndex - 1]),EditingActivity.this,EditingActivity.this, true));
					// Rebuilds the mirror under the blurred shape background; shape parity picks
					// which half is flipped.
					ApplyShapeMirrorStyle(ShapeIndex);

				}
			});

			ImageView img_bg_pattern = (ImageView) bg_pattern_item.findViewById(R.id.img_bg_pattern);
			Bitmap original = BitmapFactory.decodeResource(getResources(), Constant.shape_thumb[rowIndex]);
			// Thumbnails are forced to 200x200 regardless of the resource's aspect ratio.
			Bitmap resized = Bitmap.createScaledBitmap(original, 200, 200, true);
			img_bg_pattern.setImageBitmap(resized);

			bg_pattern_item.setTag(rowIndex);

			ll_scroll_shape.addView(bg_pattern_item);
		}

	}

	private void ApplyShapeMirrorStyle(int index) {

		// Even shapes flip the first slice (same as mirror style 2), odd shapes flip the second
		// (style 1).
		if(index%2==0){
			img_photo.setImageBitmap(getMirrorBitmapByWidth(0, 1, 0,0));
			
		}else{
			img_photo.setImageBitmap(getMirrorBitmapByWidth(0, 0, 0, 1));	
		}
		
	}
	
	private void ApplyMirrorStyle(int index) {
		// Each case picks a builder and rotation/flip pairs for getFxBitmap, where flip 1 mirrors
		// left-right and 2 mirrors top-bottom. Cases 1–4 join halves side by side, 5–7 stack them,
		// and 8–12 build four-way mirrors; any other index leaves the image unchanged.
		switch (index) {
		// No mirroring: the image is only scaled to screen height with width-wise fitting.
		case 0:
			img_photo.setImageBitmap(getResizeBitmap(bit_original, true));
			break;
		case 1:
			img_photo.setImageBitmap(getMirrorBitmapByWidth(0, 0, 0, 1));
			break;
			case 2:
			img_photo.setImageBitmap(getMirrorBitmapByWidth(0, 1, 0,0));
			break;
			case 3:
			img_photo.setImageBitmap(getMirrorBitmapByWidth(0, 0, 0,0));
			break;
			case 4:
			img_photo.setImageBitmap(getMirrorBitmapByWidth(0, 0, 180,0));
			break;
			case 5:
			img_photo.setImageBitmap(getMirrorBitmapByHeight(0, 0, 180,1));
			break;
			case 6:
			img_photo.setImageBitmap(getMirrorBitmapByHeight(180, 1, 0,0));
			break;
			case 7:
			img_photo.setImageBitmap(getMirrorBitmapByHeight(0, 0, 180,0));
			break;
			case 8:
			img_photo.setImageBitmap(getMirrorBitmapFour(0, 0, 0, 1, 0, 0, 0, 1));
			break;
			case 9:
			img_photo.setImageBitmap(getMirrorBitmapFour(0, 1, 0, 0, 0, 1, 180, 1));
			break;
			case 10:
			img_photo.setImageBitmap(getMirrorBitmapFour(0, 0, 0, 1, 0, 1, 180, 1));
			break;
			case 11:
			img_photo.setImageBitmap(getMirrorBitmapFour(180, 0, 180, 1, 0, 0, 180, 0));
			break;
			case 12:
			img_photo.setImageBitmap(getMirrorBitmapFour(180, 1, 180, 0, 0, 0, 180, 0));
			break;

		default:
			break;
		}

	}

	// Mask using Shape, then blur
	private Bitmap getMaskOuterBlurBitmap(Bitmap b_original, int get_shape) {
		// Same steps as getMaskOuterPatternBitmap but with an explicit zero-based shape index,
		// then blurred so it can sit behind the sharp mirrored photo.
		Bitmap bitmap_bg = comman.SquareBitmap(b_original, EditingActivity.this);

		bitmap_bg = comman.getResizeBitmap(bitmap_bg, EditingActivity.this, EditingActivity.this, true);

		Bitmap bitmapMask = comman.getBitmapFromAsset(EditingActivity.this, Constant.SHAPE_FOLDER + Constant.shape[get_shape]);

		bitmapMask = comman.getResizeBitmap(bitmapMask, EditingActivity.this, EditingActivity.this, true);

		Bitmap b = comman.getMaskBitmap(bitmap_bg, bitmapMask, EditingActivity.this); // Shape
		
		//Blur
		return comman.fastblur(b, 1, 50);
	}

	private Bitmap getMirrorBitmapByWidth(int f_bit_rotate, int f_bit_flip_vh, int s_bit_rotate, int s_bit_flip_vh) {
		// Side-by-side mirror: the source is scaled so its height equals the screen width, then
		// two transformed copies are cut into half-screen slices.
		Bitmap bitmap = bit_original;
		int halfScreenWidth = comman.GetScreenWidth(this) / 2;

		fxOnTouchWidth = true;
		resizeBitmap = getResizeBitmap(bitmap, fxOnTouchWidth);
		firstBitmap = getFxBitmap(resizeBitmap, f_bit_rotate, f_bit_flip_vh);
		secondBitmap = getFxBitmap(resizeBitmap, s_bit_rotate, s_bit_flip_vh);

		// The first slice starts at the left edge and the second at the far right. For a 1440-wide
		// copy on a 1080 screen, xySBit = 1440 - 540 = 900, so the halves show opposite ends and
		// meet symmetrically.
		xyFBit = 0;
		xySBit = firstBitmap.getWidth() - halfScreenWidth;

		fBitLBoundry = 0;
		fBitRBoundry = firstBitmap.getWidth() - halfScreenWidth;

		SBitLBoundry = 0;
		SBitRBoundry = secondBitmap.getWidth() - halfScreenWidth;

		bitmap = getMeargeBitmapOnTouch(firstBitmap, secondBitmap);
		return bitmap;
	}

	/**
	 * Current slice offsets in pixels along the drag axis; getMeargeBitmapOnTouch draws each
	 * source shifted by minus these values.
	 */
	int xyFBit = 0, xySBit = 0;

	private Bitmap getMirrorBitmapByHeight(int f_bit_rotate, int f_bit_flip_vh, int s_bit_rotate, int s_bit_flip_vh) {
		Bitmap bitmap = bit_original;
		int halfScreenWidth = comman.GetScreenWidth(this) / 2;

		// Stacked variant: identical logic to the width version, measured along heights, with
		// dragging read on the Y axis.
		fxOnTouchWidth = false;
		resizeBitmap = getResizeBitmap(bitmap, fxOnTouchWidth);
		firstBitmap = getFxBitmap(resizeBitmap, f_bit_rotate, f_bit_flip_vh);
		secondBitmap = getFxBitmap(resizeBitmap, s_bit_rotate, s_bit_flip_vh);

		xyFBit = 0;
		xySBit = firstBitmap.getHeight() - halfScreenWidth;

		fBitLBoundry = 0;
		fBitRBoundry = firstBitmap.getHeight() - halfScreenWidth;

		SBitLBoundry = 0;
		SBitRBoundry = secondBitmap.getHeight() - halfScreenWidth;

		bitmap = getMeargeBitmapOnTouch(firstBitmap, secondBitmap);
		return bitmap;
	}

	private Bitmap getMirrorBitmapFour(int f_bit_rotate, int f_bit_flip_vh, int s_bit_rotate, int s_bit_flip_vh, int t_bit_rotate, int t_bit_flip_vh, int fo_bit_rotate, int fo_bit_flip_vh) {
		int halfScreenWidth = comman.GetScreenWidth(this) / 2;
		resizeBitmap = comman.getResizeBitmap2(bit_original, this);
		// The drag axis follows the image's orientation after getResizeBitmap2: a wider image gets
		// side-by-side slices, otherwise stacked ones.
		if (resizeBitmap.getWidth() > resizeBitmap.getHeight())// if side is big
		{
			fxOnTouchWidth = true;
		} else { // if bottom part is big
			fxOnTouchWidth = false;
		}

		// Landscape path: the first two transforms are stacked into one double-height image, which
		// is resized and split again by the last two transforms, giving four mirrored quadrants.
		if (fxOnTouchWidth) {
			firstTmpBitmap = getFxBitmap(resizeBitmap, f_bit_rotate, f_bit_flip_vh);
			secondTmpBitmap = getFxBitmap(resizeBitmap, s_bit_rotate, s_bit_flip_vh);

			resizeBitmap = getMeargeBitmapInHeight(firstTmpBitmap, secondTmpBitmap);
			resizeBitmap = getResizeBitmap(resizeBitmap, fxOnTouchWidth);

			firstBitmap = getFxBitmap(resizeBitmap, t_bit_rotate, t_bit_flip_vh);
			secondBitmap = getFxBitmap(resizeBitmap, fo_bit_rotate, fo_bit_flip_vh);

			xyFBit = 0;
			xySBit = firstBitmap.getWidth() - halfScreenWidth;

			fBitLBoundry = 0;
			fBitRBoundry = firstBitmap.getWidth() - halfScreenWidth;

			SBitLBoundry = 0;
			SBitRBoundry = secondBitmap.getWidth() - halfScreenWidth;
		} else {
			// Portrait path: the first pair is joined side by side instead, then stacked slices
			// are cut from the result.
			firstTmpBitmap = getFxBitmap(resizeBitmap, f_bit_rotate, f_bit_flip_vh);
			secondTmpBitmap = getFxBitmap(resizeBitmap, s_bit_rotate, s_bit_flip_vh);

			resizeBitmap = getMeargeBitmapInWidth(firstTmpBitmap, secondTmpBitmap);
			resizeBitmap = getResizeBitmap(resizeBitmap, fxOnTouchWidth);

			firstBitmap = getFxBitmap(resizeBitmap, t_bit_rotate, t_bit_flip_vh);
			secondBitmap = getFxBitmap(resizeBitmap, fo_bit_rotate, fo_bit_flip_vh);

			xyFBit = 0;
			xySBit = firstBitmap.getHeight() - halfScreenWidth;

			fBitLBoundry = 0;
			fBitRBoundry = firstBitmap.getHeight() - halfScreenWidth;

			SBitLBoundry = 0;
			SBitRBoundry = secondBitmap.getHeight() - halfScreenWidth;
		}

		return getMeargeBitmapOnTouch(firstBitmap, secondBitmap);

	}

	Bitmap getMeargeBitmapInWidth(Bitmap firstTmpBitmap2, Bitmap secondTmpBitmap2) {
		// Expects both inputs to have the same size; the second is drawn at x equal to its own
		// width, directly right of the first.
		Bitmap cs = Bitmap.createBitmap(firstTmpBitmap2.getWidth() * 2, firstTmpBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(firstTmpBitmap2, 0, 0, null);
		comboImage.drawBitmap(secondTmpBitmap2, secondTmpBitmap2.getWidth(), 0, null);
		comboImage.save();
		return cs;
	}

	Bitmap getMeargeBitmapInHeight(Bitmap firstTmpBitmap2, Bitmap secondTmpBitmap2) {
		// Vertical counterpart: the second image is drawn below the first at y equal to its
		// height, filling a canvas twice the first's height.
		Bitmap cs = Bitmap.createBitmap(firstTmpBitmap2.getWidth(), firstTmpBitmap2.getHeight() * 2, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(firstTmpBitmap2, 0, 0, null);
		comboImage.drawBitmap(secondTmpBitmap2, 0, secondTmpBitmap2.getHeight(), null);
		comboImage.save();
		return cs;
	}

	 Bitmap getResizeBitmap(Bitmap bitmap, boolean fxOnTouchWidth) {

			// Only the screen width is used as the target; the square collage is screen-width on
			// both sides.
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);

			int width = size.x;
			int height = size.y;

			if (fxOnTouchWidth) {
				// Scales so the height equals the screen width, keeping aspect ratio. For example,
				// 800x600 on a 1080-wide screen gives 800*1080/600 = 1440, which is at least 540,
				// so the result is 1440x1080.
				int widthOfFBit = (bitmap.getWidth() * width) / bitmap.getHeight();
				if (widthOfFBit >= (width / 2)) {
					bitmap = Bitmap.createScaledBitmap(bitmap, widthOfFBit, width, true);

				} else {
					// Image too narrow to fill half the screen: instead scale its width to exactly
					// half the screen, with height kept proportional, and return that.
					int hightOfFBit = (bitmap.getHeight() * (width / 2)) / bitmap.getWidth();
					Bitmap tmp = Bitmap.createScaledBitmap(bitmap, (width / 2), hightOfFBit, true);

					int hightOfTmpBit = tmp.getHeight();
					Bitmap newTmpBitmap = Bitmap.createBitmap((width / 2), width, Bitmap.Config.ARGB_8888);
					Canvas cs = new Canvas(newTmpBitmap);
					cs.drawBitmap(tmp, 0, (hightOfTmpBit - width) / 2, null);
					cs.save();

					bitmap = tmp;
				}
			} else {
				// Mirror of the width case: width becomes the screen width and the height follows
				// the aspect ratio, falling back to a half-screen height when that would be
				// shorter.
				int hightOfFBit = (bitmap.getHeight() * width) / bitmap.getWidth();
				if (hightOfFBit >= width / 2) {
					bitmap = Bitmap.createScaledBitmap(bitmap, width, hightOfFBit, true);
				} else {
					int widthOfFBit = (bitmap.getWidth() * (width / 2)) / bitmap.getHeight();

					Bitmap tmp = Bitmap.createScaledBitmap(bitmap, widthOfFBit, (width / 2), true);
					int widthOfTmpBit = tmp.getWidth();
					Bitmap newTmpBitmap = Bitmap.createBitmap(widthOfTmpBit, width, Bitmap.Config.ARGB_8888);
					Canvas cs = new Canvas(newTmpBitmap);
					cs.drawBitmap(tmp, (widthOfTmpBit - width) / 2, 0, null);
					cs.save();
					bitmap = tmp;
				}
			}
		
			return bitmap;
		}

	Bitmap getFxBitmap(Bitmap bitmap, int f_bit_rotate, int f_bit_flip_vh) {
		Matrix matrix = new Matrix();

		// Rotation is post-applied while the flip is pre-scaled, so the flip acts on the source
		// before rotating; only 0 and 180 are passed here, which keeps width and height unchanged.
		if (f_bit_rotate > 0) {
			matrix.postRotate(f_bit_rotate);
		}

		if (f_bit_flip_vh == 1) {
			matrix.preScale(-1.0f, 1.0f);
		} else if (f_bit_flip_vh == 2) {
			matrix.preScale(1.0f, -1.0f);
		}
		// Creates a new filtered bitmap; the caller's bitmap is left as is.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Cuts a half-screen window from each source at its current offset and joins them. Callers
	 * must set fxOnTouchWidth and xyFBit/xySBit first. Both onTouch and every mirror builder reuse
	 * this.
	 */
	Bitmap getMeargeBitmapOnTouch(Bitmap fBitmap, Bitmap sBitmap) {
		Bitmap newBitmap = null;
		Bitmap newTmpBitmap = null;

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int halfAxis = size.x;

		if (fxOnTouchWidth) {
			// Output is one screen width wide and as tall as the first source; each half is half
			// the screen width.
			newBitmap = Bitmap.createBitmap(halfAxis, fBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			halfAxis = halfAxis / 2;
			newTmpBitmap = Bitmap.createBitmap(halfAxis, fBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas cs = new Canvas(newTmpBitmap);
			// Drawing at minus the offset shifts the source left, so pixels from xyFBit to xyFBit
			// plus half the screen fill the slice.
			cs.drawBitmap(fBitmap, -xyFBit, 0, null);
			cs.save();

			Bitmap newTmpBitmap2 = Bitmap.createBitmap(halfAxis, sBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			cs = new Canvas(newTmpBitmap2);
			cs.drawBitmap(sBitmap, -xySBit, 0, null);
			cs.save();

			cs = new Canvas(newBitmap);
			cs.drawBitmap(newTmpBitmap, 0, 0, null);
			cs.drawBitmap(newTmpBitmap2, halfAxis, 0, null);
			cs.save();
		} else {
			// Stacked mode writes its slices into the shared firstTmpBitmap/secondTmpBitmap
			// fields, replacing what getMirrorBitmapFour left there.
			newBitmap = Bitmap.createBitmap(fBitmap.getWidth(), halfAxis, Bitmap.Config.ARGB_8888);

			halfAxis = halfAxis / 2;
			firstTmpBitmap = Bitmap.createBitmap(fBitmap.getWidth(), halfAxis, Bitmap.Config.ARGB_8888);
			Canvas cs = new Canvas(firstTmpBitmap);
			cs.drawBitmap(fBitmap, 0, -xyFBit, null);
			cs.save();

			secondTmpBitmap = Bitmap.createBitmap(sBitmap.getWidth(), halfAxis, Bitmap.Config.ARGB_8888);
			cs = new Canvas(secondTmpBitmap);
			cs.drawBitmap(sBitmap, 0, -xySBit, null);
			cs.save();

			cs = new Canvas(newBitmap);
			cs.drawBitmap(firstTmpBitmap, 0, 0, null);
			cs.drawBitmap(secondTmpBitmap, 0, halfAxis, null);
			cs.save();

		}

		return newBitmap;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// getActionMasked strips the pointer index, so secondary-finger events fall into the
		// POINTER cases.
		final int action = event.getActionMasked();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// Direction is judged against this down position, not the previous move, so every move
			// event on one side of it keeps stepping in that direction.
			initialX = event.getX();
			initialY = event.getY();
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_MOVE: {
			float currentX = event.getX();
			float currentY = event.getY();

			// Each move event right of the down point slides both slices by touchSensitivity in
			// opposite directions. For example, with offsets 0 and 900 and limits 0 and 900, one
			// step clamps them back to 0 and 900, so the picture stays at its limit.
			if ((initialX < currentX) && (fxOnTouchWidth)) {

				xyFBit = xyFBit - touchSensitivity;
				xySBit = xySBit + touchSensitivity;
				if (xyFBit <= fBitLBoundry) {
					xyFBit = fBitLBoundry;
				}
				if (xySBit >= SBitRBoundry) {
					xySBit = SBitRBoundry;
				}

				Bitmap bitmap = getMeargeBitmapOnTouch(firstBitmap, secondBitmap);

				if (MirrorIndex > 0) {
					img_photo.setImageBitmap(bitmap);
				}
			}

			// Dragging left walks the first slice toward its right limit and the second toward 0,
			// clamped the same way.
			if ((initialX > currentX) && (fxOnTouchWidth)) {
				xyFBit = xyFBit + touchSensitivity;
				xySBit = xySBit - touchSensitivity;
				if (xyFBit >= fBitRBoundry) {
					xyFBit = fBitRBoundry;
				}

				if (xySBit <= SBitLBoundry) {
					xySBit = SBitLBoundry;
				}
				Bitmap bitmap = getMeargeBitmapOnTouch(firstBitmap, secondBitmap);

				if (MirrorIndex > 0) {
					img_photo.setImageBitmap(bitmap);
				}
			}

			// Vertical drags use the same offset rules when slices are stacked.
			if ((initialY < currentY) && (!fxOnTouchWidth)) {
				xyFBit = xyFBit - touchSensitivity;
				xySBit = xySBit + touchSensitivity;

				if (xyFBit <= fBitLBoundry) {
					xyFBit = fBitLBoundry;
				}
				if (xySBit >= SBitRBoundry) {
					xySBit = SBitRBoundry;
				}

				Bitmap bitmap = getMeargeBitmapOnTouch(firstBitmap, secondBitmap);

				if (MirrorIndex > 0) {
					img_photo.setImageBitmap(bitmap);
				}
			}

			if ((initialY > currentY) && (!fxOnTouchWidth)) {
				xyFBit = xyFBit + touchSensitivity;
				xySBit = xySBit - touchSensitivity;

				if (xyFBit >= fBitRBoundry) {
					xyFBit = fBitRBoundry;
				}

				if (xySBit <= SBitLBoundry) {
					xySBit = SBitLBoundry;
				}
				Bitmap bitmap = getMeargeBitmapOnTouch(firstBitmap, secondBitmap);

				if (MirrorIndex > 0) {
					img_photo.setImageBitmap(bitmap);
				}
			}
			break;
		}

		case MotionEvent.ACTION_UP:

		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
		}
		
		// Returning true for every action keeps move events coming after ACTION_DOWN.
		return true;
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == FX_FILE) {
			if (data.getBooleanExtra("isSave", false)) {
				// A saved result replaces the source, then rebuilds with the current shape if one
				// is active, otherwise with the current mirror style.
				bit_original = bit_effect;
				if(IsShape){
					img_blur.setImageBitmap(getMaskOuterBlurBitmap(bit_original, ShapeIndex-1));
					img_mask_shadow.setImageBitmap(comman.getResizeBitmap(comman.getBitmapFromAsset(EditingActivity.this, Constant.SHAPE_FRAME_FOLDER + Constant.shape_frame[ShapeIndex - 1]),EditingActivity.this,EditingActivity.this, true));
					ApplyShapeMirrorStyle(ShapeIndex);
				}else{
				ApplyMirrorStyle(MirrorIndex);
				}

			
			}			
		}
	}
}
