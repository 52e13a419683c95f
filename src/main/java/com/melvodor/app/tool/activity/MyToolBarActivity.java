/*
 * Hosts one page fragment under a shared toolbar, picking the page by the name given in the
 * intent. initView resolves the name, builds the toolbar, and then initFromIntent creates that
 * page's fragment class, applies its optional arguments and title, and puts it in the container.
 * Every attached fragment must be a BaseProgressFragment. These are collected in frags, which then
 * receives back presses, the back key and activity results, while menu creation and selection go
 * only to the fragment attached last. Touch events are first passed to the registered
 * MyOnTouchListener objects and then dispatched as usual.
 */
package com.melvodor.app.tool.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartavo.core.GartaVoFragmentActivity;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.fragment.BaseProgressFragment;
import com.melvodor.app.tool.fragment.UpdateInfoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyToolBarActivity extends GartaVoFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra holding the page name, which is resolved through MyPageHelper.
     */
    public static final String BUNDLE_KEY_NAME = "BUNDLE_KEY_NAME";
    /**
     * Bundle extra handed to the fragment as its arguments. It can also carry a title under
     * BUNDLE_KEY_TITLE.
     */
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    public static final String BUNDLE_KEY_TITLE = "display_title";

    /**
     * Holds fragments in attach order, and the menu methods use the last entry.
     */
    private List<BaseProgressFragment> frags = new ArrayList<BaseProgressFragment>(2);

    protected Toolbar mToolbar;
    protected ImageView leftImg;
    protected TextView leftTitleText;
    protected TextView titleText;
    protected RadioGroup arrangeTab;

    /**
     * Held weakly, so this reference alone does not keep the fragment alive.
     */
    protected WeakReference<Fragment> mFragment;

    protected String name;
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.act_my_title;
    }

    @Override
    public void initView() {
        // A name that is already set takes priority, and the intent extra is read only when the
        // name is blank.
        if (StringUtils.isBlank(name)) {
            name = getIntent().getStringExtra(BUNDLE_KEY_NAME);
        }
        // initToolBar must run before initFromIntent, because setTitle writes to titleText, which
        // stays null until initToolBar finds it, and a title set earlier would be dropped.
        initToolBar();
        initFromIntent(name, getIntent());
    }

    @Override
    public void initData() {
    }

    @SuppressWarnings("deprecation")
	private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.id_common_toolbar);
        // Clears the toolbar's own title, because titles are shown through titleText.
        mToolbar.setTitle("");
        leftTitleText = (TextView) mToolbar.findViewById(R.id.id_common_bar_left_title);
        titleText = (TextView) mToolbar.findViewById(R.id.id_common_bar_title);
        arrangeTab = (RadioGroup) mToolbar.findViewById(R.id.id_arrange_view_tab);
        leftImg = (ImageView) mToolbar.findViewById(R.id.id_common_bar_left_img);
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        assert actionBar != null;
        // 需要时显示返回箭头
        boolean isShowBack = isShowBack();
        // The back arrow is shown unless the page is home or the page class's direct superclass is
        // UpdateInfoFragment.
        if (isShowBack) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationIcon(R.drawable.sl_common_top_title_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(25);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }
    }

    private boolean isShowBack() {
        //是否显示返回键
        MyPageHelper page = MyPageHelper.valueOf(name);
        // getSuperclass checks only the immediate parent, so a class two levels below
        // UpdateInfoFragment still shows the back arrow.
        return !MyPageHelper.home.equals(page) && !page.getClz().getSuperclass().equals(UpdateInfoFragment.class);
    }

    protected void initFromIntent(String name, Intent data) {
        if (data == null)
            throw new RuntimeException("you must provide a page info to display");

        MyPageHelper page = MyPageHelper.getPageByName(name);
        if (page == null)
            throw new IllegalArgumentException("can not find page by name:" + name);

        Bundle args = data.getBundleExtra(BUNDLE_KEY_ARGS);
        // A title in the arguments overrides the page's default title.
        if (args != null && args.containsKey(BUNDLE_KEY_TITLE))
        // 设置标题
            setTitle(args.getString(BUNDLE_KEY_TITLE));
        else
            setTitle(page.getTitle());
        try {
            // newInstance needs a public no-argument constructor. Any failure while creating the
            // fragment or running the transaction is rethrown as IllegalArgumentException with the
            // page name.
            Fragment fragment = (Fragment) page.getClz().newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.replace(R.id.container, fragment);
            // commitAllowingStateLoss lets the replace go through even after the state is saved,
            // but the change can be lost if the activity is later restored.
            trans.commitAllowingStateLoss();

            mFragment = new WeakReference<Fragment>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("generate fragment error. by name:" + name);
        }
    }

    /**
     * Does nothing until initToolBar has found titleText.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        // A resId of 0 is skipped, so no lookup is made for a missing resource.
        if (resId != 0) setTitle(getString(resId));
    }

    public TextView getCustomTitle() {
        return titleText;
    }

    public void setLeftTitle(String title) {
        if (leftTitleText != null) {
            leftTitleText.setText(title);
            // The left title view becomes visible only once a title has been given to it.
            leftTitleText.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftTitle(int resId) {
        if (resId != 0) setLeftTitle(getString(resId));
    }

    public TextView getLeftTitle() {
        return leftTitleText;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Attaching any other fragment type throws, which keeps every element of frags a
        // BaseProgressFragment.
        if (!(fragment instanceof BaseProgressFragment)) {
            throw new RuntimeException("必需使用BaseProgressFragment做为父类");
        }
        frags.add((BaseProgressFragment) fragment);
    }

    @Override
    public void onBackPressed() {
        // Every collected fragment gets the back press, and the activity itself does not finish
        // here.
        for (BaseProgressFragment frag : frags) {
            frag.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (BaseProgressFragment frag : frags) {
                frag.onBackPressed();
            }
            // Returning true without calling super stops the default back handling from also
            // running, so the fragments hear each back key once.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a click on id_common_bar_back_btn closes the activity, and other ids are
            // ignored.
            case R.id.id_common_bar_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built by the fragment attached most recently.
        BaseProgressFragment frag = frags.get(frags.size() - 1);
        return frag.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseProgressFragment frag = frags.get(frags.size() - 1);
        return frag.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseProgressFragment frag : frags) {
            // Only fragments still added to the activity receive the result.
            if (frag.isAdded()) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public Toolbar getToolBar() {
        return mToolbar;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public RadioGroup getArrangeTab() {
        return arrangeTab;
    }

    /**
     * Listeners are called in registration order. One registered twice is called twice, and each
     * unregister removes only its first entry.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>(10);

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        for (MyOnTouchListener listener : onTouchListeners) {
            // The value returned by onTouch is not used, and the event always goes on to super.
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
