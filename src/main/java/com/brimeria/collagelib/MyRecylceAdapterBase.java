/*
 * Adapter base whose defaults create no view holder and report no items, so a list shows nothing
 * until a subclass overrides these; setSelectedPositinVoid is an empty hook.
 */
package com.brimeria.collagelib;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class MyRecylceAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
	   @Override
       public VH onCreateViewHolder(ViewGroup parent, int viewType) {

           return null;
       }
	   @Override
	    public void onBindViewHolder(VH holder, final int position) {

	    }
	   @Override
	    public int getItemCount() {
	        return  0;
	    }
	    public void setSelectedPositinVoid() {
	    }
}
