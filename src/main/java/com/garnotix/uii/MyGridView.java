package com.garnotix.uii;

import android.content.Context;
import android.widget.GridView;

/**
 * A GridView that is as tall as all its rows, for use inside a ScrollView, which does the
 * scrolling.
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
