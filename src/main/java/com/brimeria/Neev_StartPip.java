/*
 * Runs the start screen. Its buttons lead either to the system photo picker or to the bubble
 * picker, and its grid lists the files in the creations folder. A picked photo is decoded into the
 * static selected_bitmap, and the request code chooses which editor reads it next. onResume
 * rebuilds filepath and builds the adapter from that same array. This keeps the grid click
 * listener's position lookup matched to what is shown.
 */
package com.brimeria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.brimeria.activity.EditingActivity;
import com.brimeria.activity.ShareActivity;
import com.brimeria.utils.Constant;
import com.brimeria.utils.comman;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The start screen: PIP and Mirror each pick a photo for their editor, Bubble opens the bubble
 * picker, and the grid lists the saved creations.
 */
public class Neev_StartPip extends Activity implements View.OnClickListener {
    /**
     * The picked photo, read by the PIP and mirror editors.
     */
    public static Bitmap selected_bitmap;
    /**
     * These request codes tell the two picks apart in onActivityResult, where any code other than
     * PICK_PIP opens EditingActivity.
     */
    private static final int PICK_PIP = 1;
    private static final int PICK_MIRROR = 2;

    private GridView grid_creation;
    /**
     * Shared with CreationItemClickListener, which indexes it by grid position; it is replaced on
     * every onResume.
     */
    private String[] filepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neev__start_pip);

        // ListFrame's ImageAdapter needs the loader singleton initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The creations folder lives in public external storage, so storage access is requested
        // each time the screen is created.
        ActivityCompat.requestPermissions(this, Constant.PERMISSIONS_STORAGE, 1);

        findViewById(R.id.btn_pip).setOnClickListener(this);
        findViewById(R.id.btn_mirror).setOnClickListener(this);
        findViewById(R.id.btn_bubble).setOnClickListener(this);

        grid_creation = (GridView) findViewById(R.id.grid_creation);
        grid_creation.setOnItemClickListener(new CreationItemClickListener());
    }

    /**
     * Lists the saved creations anew each time the screen comes back, so a new save shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        File[] files = comman.getCreationFolder(this).listFiles();
        // listFiles returns null when the folder does not exist or cannot be read; an empty array
        // then gives an empty grid instead of a crash.
        if (files == null) {
            files = new File[0];
        }
        filepath = new String[files.length];
        String[] filename = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            filepath[i] = files[i].getAbsolutePath();
            filename[i] = files[i].getName();
        }
        // A fresh adapter is built on each resume, so deleted or added files are reflected.
        grid_creation.setAdapter(new GridViewAdapter(this, this, filepath, filename));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_pip:
            pickPhoto(PICK_PIP);
            break;
        case R.id.btn_mirror:
            pickPhoto(PICK_MIRROR);
            break;
        case R.id.btn_bubble:
            startActivity(new Intent(this, ListBubble.class));
            break;
        }
    }

    private void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * A cancelled pick opens nothing; a photo that does not decode is reported and opens nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel returns before any decoding, so selected_bitmap keeps its previous value and no
        // toast is shown.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // An IOException and bytes that BitmapFactory cannot decode both end as a null bitmap, so
        // a single check below covers both.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            selected_bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            selected_bitmap = null;
        }
        if (selected_bitmap == null) {
            Toast.makeText(this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        // PICK_PIP goes to the frame list first, and the mirror pick goes straight to the editor.
        startActivity(new Intent(this, requestCode == PICK_PIP ? ListFrame.class : EditingActivity.class));
    }

    class CreationItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(Neev_StartPip.this, ShareActivity.class);
            intent.putExtra("link_photo_es", "collage");
            // The position indexes the filepath array from the latest onResume, which is the same
            // array the adapter was built from.
            intent.putExtra("imagePath", filepath[position]);
            startActivity(intent);
        }
    }
}
