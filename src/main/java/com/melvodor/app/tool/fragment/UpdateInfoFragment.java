/*
 * Base page for editing one text value. It inflates frag_update_info, keeps the fragment arguments
 * and fills the edit field from the content argument. It also adds a right menu action that
 * subclasses handle. initParams must run before initData, because initData reads args.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melvodor.app.tool.R;

public class UpdateInfoFragment extends BaseProgressFragment{

    @Bind(R.id.id_update_info_item)
    protected TextView contentText;
    protected Bundle args;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_update_info;
    }

    @Override
    protected void initParams() {
        args = getArguments();
    }

    @Override
    protected void initView() {
        // The left title acts as a cancel button that goes back, in place of the back arrow that
        // isShowBack turns off.
        caller.getLeftTitle().setVisibility(View.VISIBLE);
        caller.getLeftTitle().setText("取消");
        caller.getLeftTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        String content = args.getString("content");

        contentText.setText(content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_update_info, menu);
        return true;
    }

    @Override
    public boolean isShowBack() {
        return false;
    }

}
