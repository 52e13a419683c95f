/*
 * TextView that, when its text has two or more characters, draws a thin diagonal line across the
 * view under the text.
 */
package com.melvodor.app.tool.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melvodor.app.tool.R;

public class SplitTextView extends TextView {
	
	public SplitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(getText().length() > 1) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(getResources().getColor(R.color.cl_gray_light));//线的颜色
			float lineSize = getContext().getResources().getDimension(R.dimen.dp_common_list_line_size);
			paint.setStrokeWidth(lineSize);
			// Line runs from the top-right corner to the bottom-left; drawing it before
			// super.onDraw keeps the text on top of it.
			canvas.drawLine(getWidth(), 0, 0, getHeight(), paint);
		}
		super.onDraw(canvas);
	}
	
}
