package com.brimeria;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one decoded image file per grid cell. filepath and filename are expected to be parallel
 * arrays, but only filepath is read here.
 */
public class GridViewAdapter extends BaseAdapter {

    private Activity activity;
    private String[] filepath;
    private String[] filename;
    private LayoutInflater inflater=null;
    Context context;

    public GridViewAdapter(Activity activity, Context context, String[] filepath,  String[] filename) {
        this.activity = activity;
        this.filepath = filepath;
        this.context = context;
        this.filename = filename;

        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The item count comes from filepath alone, so a null array fails here when the grid first
     * asks for the count.
     */
    public int getCount() {
       return filepath.length;
    }

    public Object getItem(int position) {
        return filepath[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled cells reuse the ImageView held in the tag. When a file cannot be decoded, the cell
     * is cleared.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();

        if (convertView==null) {
            // use LayoutInflater to inflate our custom row layout
            convertView = inflater.inflate(R.layout.single_img, null);

            holder.image = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);

        } else {
            // Works only because every inflated view got its holder as its tag in the branch
            // above.
            holder = (ViewHolder) convertView.getTag();
        }

        // Decode the image file and show it in the view
        final Bitmap bitmap = BitmapFactory.decodeFile(filepath[position]);

        // decodeFile returns null for a missing or undecodable file, so such a cell is cleared
        // instead of failing.
        if (bitmap != null) {

            holder.image.setImageBitmap(bitmap);
        } else {
            holder.image.setImageDrawable(null);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
    }

}
