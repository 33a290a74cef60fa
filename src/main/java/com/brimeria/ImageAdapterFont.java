/*
 * Supplies grid cells that each show one named thumbnail under the ThumbFrame path, handing the
 * loading to LOADERCACHE. Every getView call inflates a new cell and then fixes the image view's
 * size, overriding the layout's own dimensions.
 */
package com.brimeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterFont extends BaseAdapter {
    private Context context;
    private final String[] mThumbIds;

    public ImageAdapterFont(Context c, String[] mThumbIdsTemp) {
        context = c;
        mThumbIds = mThumbIdsTemp;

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

        LOADERCACHE.getInstance(context).DisplayImage(
                "ThumbFrame/" + mThumbIds[position], imageView,
                300);

        // The existing LayoutParams are changed in place before the cell is returned and laid out,
        // so every cell is 142 by 76 pixels.
        imageView.getLayoutParams().height = 76;
        imageView.getLayoutParams().width = 142;

        return convertView;
    }


}
