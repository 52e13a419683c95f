/*
 * Shows a popup with a close icon and an action icon taken from one inflated layout. Both icons
 * dismiss the dialog, and the action icon then opens a fixed web address in whatever app handles
 * it. Callers use the public constructor, which fixes the dialog style.
 */
package com.melvodor.app.tool.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melvodor.app.tool.R;

public class HelperDialog extends Dialog{
	@SuppressLint("InflateParams")
	private HelperDialog(final Activity context, int defStyle) {
        super(context, defStyle);
        // Inflated with no parent, so the root layout parameters in the file are not applied; the
        // lint warning for this is suppressed above.
        View shareView = getLayoutInflater().inflate(R.layout.dialog_helper, null);
        ImageView iv_dialog_close = (ImageView) shareView
                .findViewById(R.id.iv_dialog_close);
        ImageView iv_dialog_button = (ImageView) shareView
                .findViewById(R.id.iv_dialog_button);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_dialog_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dismiss();
            	// The activity captured by the constructor is what starts the view intent, after
            	// the dialog is dismissed.
            	Intent intent = new Intent();  
            	intent.setAction("android.intent.action.VIEW");  
            	Uri content_url = Uri.parse("http://v.qq.com/page/s/4/v/s01827d274v.html");
            	intent.setData(content_url);  
            	context.startActivity(intent); 
            }
        });

        super.setContentView(shareView);
	}

	public HelperDialog(Activity context) {
		this(context, R.style.dialog_common);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
}
