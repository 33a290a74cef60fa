package com.brimeria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brimeria.activity.ShareActivity;
import com.brimeria.utils.comman;

/**
 * The PIP editor: the picked photo blurred behind, the sharp photo in the middle and the chosen
 * frame over it, in a square one screen width wide.
 */
public class OneFrame extends Activity {
    /**
     * The composed square, read by ShareActivity for "PIP".
     */
    public static Bitmap bitmapfinal;

    FrameLayout fl_pip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_frame);

        int width = comman.GetScreenWidth(this);
        fl_pip = (FrameLayout) findViewById(R.id.fl_pip);
        ViewGroup.LayoutParams params = fl_pip.getLayoutParams();
        params.width = width;
        params.height = width;
        fl_pip.setLayoutParams(params);

        Bitmap square = comman.getResizeBitmap(comman.SquareBitmap(Neev_StartPip.selected_bitmap, this),
                this, this, true);
        ((ImageView) findViewById(R.id.img_blur)).setImageBitmap(comman.fastblur(square, 1, 50));

        // The sharp photo takes the middle three fifths, inside the frame's ring.
        ImageView img_pip = (ImageView) findViewById(R.id.img_pip);
        img_pip.getLayoutParams().width = width * 3 / 5;
        img_pip.getLayoutParams().height = width * 3 / 5;
        img_pip.setImageBitmap(square);

        int number_frame = getIntent().getIntExtra("number_frame", 1);
        ((ImageView) findViewById(R.id.img_frame)).setImageBitmap(
                comman.getBitmapFromAsset(this, "frame/frame_" + number_frame + ".png"));

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener());
        findViewById(R.id.done).setOnClickListener(new DoneClickListener());
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Result code 4000 is the one ListFrame closes for.
     */
    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            bitmapfinal = Bitmap.createBitmap(fl_pip.getWidth(), fl_pip.getHeight(), Bitmap.Config.ARGB_8888);
            fl_pip.draw(new Canvas(bitmapfinal));
            setResult(4000);
            Intent intent = new Intent(OneFrame.this, ShareActivity.class);
            intent.putExtra("link_photo_es", "PIP");
            startActivity(intent);
        }
    }
}
