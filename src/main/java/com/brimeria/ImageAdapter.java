/*
 * Supplies grid cells that each show one named thumbnail from the ThumbFrame assets folder, loaded
 * through the shared ImageLoader singleton. The cell count is the length of the name array passed
 * in, and each getView call inflates a new cell instead of reusing convertView.
 */
package com.brimeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private final String[] mThumbIds;
    ImageLoader imageLoader;
    public ImageAdapter(Context c, String[] mThumbIdsTemp) {
        context = c;
        mThumbIds = mThumbIdsTemp;
        imageLoader = ImageLoader.getInstance();

    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        convertView = inflater.inflate(R.layout.item_gridview, null);
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.imageView1);

        imageLoader.displayImage("assets://ThumbFrame/" + mThumbIds[position], imageView);


        return convertView;
    }
}
