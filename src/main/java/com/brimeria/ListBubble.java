/*
 * Lets the user pick one bubble style and one font from two grids, saves each choice's grid
 * position to the default shared preferences, and closes once both have been picked. The two item
 * listeners and the DONE listener share the chooseBubble and chooseFont flags. Whichever pick
 * completes the pair finishes the activity, and DONE finishes only when both are set; otherwise it
 * names what is still missing. The flags live only in this instance, so picks from an earlier
 * visit do not count.
 */
package com.brimeria;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ListBubble extends AppCompatActivity {
    /**
     * Device dimensions
     */
    public static int CAMERA_WIDTH;
    public static int CAMERA_HEIGHT;

    private GridView gridView;
    private RelativeLayout mainLayout;
    private boolean chooseBubble = false;
    private boolean chooseFont = false;

    /**
     * Passed to ImageAdapterFont, which looks each name up under ThumbFrame. There are 51 entries,
     * bubble_0 through bubble_50, so saved bubble positions run from 0 to 50.
     */
    public String[] mThumbIds = {
            "bubble_0.png", "bubble_1.png",
            "bubble_2.png", "bubble_3.png",
            "bubble_4.png", "bubble_5.png",
            "bubble_6.png", "bubble_7.png",
            "bubble_8.png", "bubble_9.png",
            "bubble_10.png", "bubble_11.png",
            "bubble_12.png", "bubble_13.png",
            "bubble_14.png", "bubble_15.png",
            "bubble_16.png", "bubble_17.png",
            "bubble_18.png", "bubble_19.png",
            "bubble_20.png", "bubble_21.png",
            "bubble_22.png", "bubble_23.png",
            "bubble_24.png", "bubble_25.png",
            "bubble_26.png", "bubble_27.png",
            "bubble_28.png", "bubble_29.png",
            "bubble_30.png", "bubble_31.png",
            "bubble_32.png", "bubble_33.png",
            "bubble_34.png", "bubble_35.png",
            "bubble_36.png", "bubble_37.png",
            "bubble_38.png", "bubble_39.png",
            "bubble_40.png", "bubble_41.png",
            "bubble_42.png", "bubble_43.png",
            "bubble_44.png", "bubble_45.png",
            "bubble_46.png", "bubble_47.png",
            "bubble_48.png", "bubble_49.png",
            "bubble_50.png"
    };

    /**
     * There are three font thumbnails, so saved font positions run from 0 to 2.
     */
    public String[] mThumbIdsFont = {
            "font_0.png", "font_1.png",
            "font_2.png"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, which is why this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);

        mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(Color.parseColor("#383330"));

        setContentView(R.layout.activity_list_bubble);

        final TextView txtDone = (TextView) findViewById(R.id.txt_tit);
        txtDone.setText("DONE");
        txtDone.setOnClickListener(new DoneClickListener());

        //---- Get screen dimensions ---------
        Display display = getWindowManager().getDefaultDisplay();
        ListBubble.CAMERA_WIDTH = display.getWidth();
        ListBubble.CAMERA_HEIGHT = display.getHeight();

        final GridView bubbleGrid = (GridView) findViewById(R.id.gridView1);
        bubbleGrid.setBackgroundColor(Color.parseColor("#ffffff"));
        // The bubble grid also uses ImageAdapterFont, so its cells get the same fixed 142 by 76
        // size as the font grid.
        final ImageAdapterFont bubbleAdapter = new ImageAdapterFont(this,
                mThumbIds);
        bubbleGrid.setAdapter(bubbleAdapter);

        bubbleGrid.setOnItemClickListener(new BubbleItemClickListener());
        // Scrolls to the last saved bubble position, or to position 1 when nothing has been saved
        // yet.
        bubbleGrid.setSelection((PreferenceManager
                .getDefaultSharedPreferences(ListBubble.this)).getInt(
                "com.vt.ringpattern.bubble_id", 1));

        /*
         * Get the font grid and add Image Adapter
         */
        final GridView fontGrid = (GridView) findViewById(R.id.gridView);
        fontGrid.setBackgroundColor(Color.parseColor("#ffffff"));

        final ImageAdapterFont fontAdapter = new ImageAdapterFont(this,
                mThumbIdsFont);
        fontGrid.setAdapter(fontAdapter);

        fontGrid.setOnItemClickListener(new FontItemClickListener());

        Toast.makeText(this, "Sroll to show more Bubble", Toast.LENGTH_SHORT).show();
    }

    class BubbleItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The flag is set first so that the check below sees this pick. finish() only
            // schedules the close, so the preference writes that follow still run.
            chooseBubble = true;
            if (chooseFont) {
                finish();
            }
            SharedPreferences.Editor editor = (PreferenceManager
                    .getDefaultSharedPreferences(ListBubble.this)).edit();
            // Stores the tapped grid position; for example, the third cell saves 2. apply() writes
            // asynchronously without blocking the UI thread.
            editor.putInt("com.vt.ringpattern.bubble_id", position);
            editor.putInt("com.vt.ringpattern.bubble_id.true", 1);
            editor.apply();
        }
    }

    class FontItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            chooseFont = true;
            if (chooseBubble) {
                finish();
            }
            SharedPreferences.Editor editor = (PreferenceManager
                    .getDefaultSharedPreferences(ListBubble.this)).edit();
            editor.putInt("com.vt.ringpattern.font_id", position);
            // The font pick sets the same ".true" marker key as the bubble pick, so that key alone
            // does not show which of the two was chosen.
            editor.putInt("com.vt.ringpattern.bubble_id.true", 1);
            editor.apply();
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // There are four cases: both chosen closes the activity, while neither, font only or
            // bubble only each shows a toast naming what is still needed.
            if (chooseBubble && chooseFont) {
                ListBubble.this.finish();
            } else if (!chooseBubble && !chooseFont) {
                Toast.makeText(ListBubble.this,
                        "Please choose bubble and font!", Toast.LENGTH_SHORT)
                        .show();
            } else if (chooseFont) {
                Toast.makeText(ListBubble.this,
                        "Please choose bubble!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ListBubble.this,
                        "Please choose font!", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
