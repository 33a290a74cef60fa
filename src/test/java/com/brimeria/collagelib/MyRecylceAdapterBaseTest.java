/*
 * A RecyclerView with a linear layout manager and the base adapter is measured and laid out at
 * 100x100, and the test expects no child views, meaning the adapter yields no rows.
 */
package com.brimeria.collagelib;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyRecylceAdapterBaseTest {

    @Test
    public void aListWithTheBaseAdapterLaysOutEmpty() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new MyRecylceAdapterBase<RecyclerView.ViewHolder>());
        list.measure(0, 0);
        list.layout(0, 0, 100, 100);
        assertEquals(0, list.getChildCount());
    }
}
