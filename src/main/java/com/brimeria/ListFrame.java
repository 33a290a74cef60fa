/*
 * Shows 30 PIP thumbnails from assets in a grid and, on a tap, starts OneFrame with the chosen
 * frame number. A tap stores its position in the position field and then calls openOneFrame, which
 * reads that field; this list finishes right after starting OneFrame. The toolbar's up arrow also
 * closes it.
 */
package com.brimeria;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class ListFrame extends AppCompatActivity {

    /**
     * Device dimensions
     */
    public static int CAMERA_WIDTH;
    public static int CAMERA_HEIGHT;

    private GridView gridView;
    private RelativeLayout mainLayout;

    public String[] mThumbIds = {"ti1_0.jpg", "ti1_1.jpg",
            "ti1_2.jpg", "ti1_3.jpg",
            "ti1_4.jpg", "ti1_5.jpg",
            "ti1_6.jpg", "ti1_7.jpg",
            "ti1_8.jpg", "ti1_9.jpg",
            "ti1_10.jpg", "ti1_11.jpg",
            "ti1_12.jpg", "ti1_13.jpg",
            "ti1_14.jpg", "ti1_15.jpg",
            "ti1_16.jpg", "ti1_17.jpg",
            "ti1_18.jpg", "ti1_19.jpg",
            "ti1_20.jpg", "ti1_21.jpg",
            "ti1_22.jpg", "ti1_23.jpg",
            "ti1_24.jpg", "ti1_25.jpg",
            "ti1_26.jpg", "ti1_27.jpg",
            "ti1_28.jpg", "ti1_29.jpg"
    };


    /**
     * Holds the last tapped grid position. openOneFrame reads it.
     */
    private int position = 0;

    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(Color.parseColor("#383330"));

        setContentView(R.layout.activity_list_frame);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar's bar here only because setSupportActionBar
        // was just called with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setTitle("Select PIP Image");


        //---- Get screen dimensions ---------
        Display display = getWindowManager().getDefaultDisplay();
        ListFrame.CAMERA_WIDTH = display.getWidth();
        ListFrame.CAMERA_HEIGHT = display.getHeight();


        final GridView frameGrid = (GridView) findViewById(R.id.gridView1);
        frameGrid.setBackgroundColor(Color.parseColor("#ffffff"));
        final ImageAdapter imageAdapter = new ImageAdapter(this, mThumbIds);
        frameGrid.setAdapter(imageAdapter);


        frameGrid.setOnItemClickListener(new FrameItemClickListener());
    }

    class FrameItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The outer field is assigned through ListFrame.this because the parameter of the same
            // name shadows it.
            ListFrame.this.position = position;
            openOneFrame();

        }
    }

    private void openOneFrame() {

        Intent intentstart = new Intent(ListFrame.this, OneFrame.class);
        // The frame number is one-based: tapping the first cell (position 0) sends number_frame 1,
        // and the last cell sends 30.
        intentstart.putExtra("number_frame", (position + 1));
        // Request code 2000 is the value onActivityResult checks for.
        startActivityForResult(intentstart, 2000);
        finish();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Closes only for request code 2000 together with result code 4000; any other result
        // leaves this activity as it is.
        if (resultCode == 4000) {
            if (requestCode == 2000) {
                ListFrame.this.finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        // Passing every item on to the superclass keeps the default handling of other menu items.
        return super.onOptionsItemSelected(item);
    }


}
