/*
 * Fills the home screen of a HomeFragment from a HomePage response: the newest arrange record, the
 * user's own arranges, and up to four circle members plus an add or more cell. onStart first shows
 * every empty view and hides every content view, so a section stays empty unless deal() finds data
 * for it. deal() runs the three section fillers, then sets the admin-only button row, the holiday
 * menu item and the arrange-row drawables, then schedules the help overlay. The handler is also
 * the click listener for the record view and the item listener for the member grid. Both listeners
 * read back the lists that the fillers stored on the fragment.
 */
package com.melvodor.app.tool.handler;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.HomeMemberAdapter;
import com.melvodor.app.tool.bean.page.HomePage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeInfo;
import com.melvodor.app.tool.bean.part.ArrangeRecord;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.AccountFragment;
import com.melvodor.app.tool.fragment.CircleMemberFragment;
import com.melvodor.app.tool.fragment.CircleUserAddFragment;
import com.melvodor.app.tool.fragment.HomeFragment;
import com.melvodor.app.tool.utils.ImageUtils;
import com.melvodor.app.tool.utils.OtherUtils;
import com.melvodor.app.tool.utils.VersionShowEnum;
import com.melvodor.app.tool.utils.ViewHelpProvider;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 首页接口-响应处理器
 */
public class HomeResponseHandler extends MyBaseHttpResponseHandler<HomeFragment, HomePage> implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    @Override
    public void onStart() {
        // The base onStart shows the load or wait dialog, or the network error, according to the
        // handler type before the sections are reset.
        super.onStart();

        caller.getRecordView().setVisibility(View.GONE);
        caller.getRecordEmptyView().setVisibility(View.VISIBLE);
        caller.getArrangeView().setVisibility(View.GONE);
        caller.getArrangeEmptyView().setVisibility(View.VISIBLE);
        caller.getUserView().setVisibility(View.GONE);
        caller.getUserEmptyView().setVisibility(View.VISIBLE);
    }

    @Override
    public void deal() {
        //最新排班记录
        dealArrangeRecord();
        //我的排班
        dealMyArrange();
        //圈内成员
        circleMember();

        // Admin users, whose user type equals arrange_admin, get the arrange button row, the
        // holiday menu item and only a left icon on the arrange row. Everyone else, a null user
        // included, gets the row and the menu item hidden and a right arrow added as the row's end
        // drawable.
        AccountUser user = page.getUser();
        if (user != null && Constants.UserType.arrange_admin.getValue() == user.getUserType()) {
            caller.getArrangeBtnLayout().setVisibility(View.VISIBLE);
            // getMenu() can return null when no options menu exists yet, so the lookup is guarded
            // and the visibility change is then skipped.
            MenuItem item = caller.getMenu() == null ? null : caller.getMenu().findItem(R.id.id_menu_home_right_member_holiday);
            if (item != null) {
                item.setVisible(true);
            }
            Drawable img = MyApp.getInstance().getResources().getDrawable(R.drawable.ic_home_item_arrange_recent);
            // setCompoundDrawables uses the bounds exactly as given, so each drawable is sized to
            // its minimum width and height first; with empty bounds it would draw at zero size.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            caller.getArrangeLayout().setCompoundDrawables(img, null, null, null);
        } else {
            caller.getArrangeBtnLayout().setVisibility(View.GONE);
            MenuItem item = caller.getMenu() == null ? null : caller.getMenu().findItem(R.id.id_menu_home_right_member_holiday);
            if (item != null) {
                item.setVisible(false);
            }
            Drawable right = MyApp.getInstance().getResources().getDrawable(R.drawable.sl_btn_right_arrow);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            Drawable img = MyApp.getInstance().getResources().getDrawable(R.drawable.ic_home_item_arrange_recent);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            caller.getArrangeLayout().setCompoundDrawables(img, null, right, null);
        }

        showViewHelp();
    }

    /**
     * 显示引导帮助
     */
    private void showViewHelp() {
        // The help overlay is only considered when the member list is non-empty. It is posted on
        // the current thread's looper to run 300 ms later.
        List<AccountUser> memberList = page.getUserList();
        if (memberList != null && !memberList.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isShow is checked when the runnable fires, not when it is scheduled.
                    if (ViewHelpProvider.getInstance().isShow(VersionShowEnum.view_home_holiday)) {
                        ViewHelpProvider.getInstance().handle(caller.getActivity(), VersionShowEnum.view_home_holiday, R.layout.view_help_home_holiday);
                    }
                }
            }, 300);
        }
    }

    /**
     * 最新排班记录
     */
    private void dealArrangeRecord() {
        // The full list is stored on the fragment so that onClick can later open its first record;
        // only that first record is rendered here.
        caller.setArrangeRecordInfoList(page.getArrangeRecordInfoList());
        List<ArrangeRecord> recordList = page.getArrangeRecordInfoList();
        if (recordList != null && !recordList.isEmpty()) {
            caller.getRecordEmptyView().setVisibility(View.GONE);
            caller.getRecordView().setVisibility(View.VISIBLE);

            View recordView = caller.getRecordView();
            // onClick handles this view by its id, id_home_arrange_record.
            recordView.setOnClickListener(this);
            ArrangeRecord record = recordList.iterator().next();
            ImageView img = ButterKnife.findById(recordView, R.id.id_home_item_icon_img);
            TextView name = ButterKnife.findById(recordView, R.id.id_home_item_name);
            TextView time = ButterKnife.findById(recordView, R.id.id_home_item_time);
            TextView desc = ButterKnife.findById(recordView, R.id.id_home_item_desc);
            TextView user = ButterKnife.findById(recordView, R.id.id_home_item_user);
            name.setText(record.getName());
            desc.setText(record.getDesc());
            // Formats year, month, day and hour:minute with Chinese date markers, using the
            // default locale and time zone.
            SimpleDateFormat formatDay = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            time.setText(formatDay.format(record.time()));
            // The user line names the verifier of the record's first arrange info, labelled as
            // reviewer, when one is set. Otherwise it names that info's from-user, labelled as
            // operator.
            if (record.getArrangeInfoList().iterator().next().getVerifier() != null) {
                String userName = record.getArrangeInfoList().iterator().next().getVerifier().getUserName();
                user.setText("审核人：" + userName);
            } else {
                String userName = record.getArrangeInfoList().iterator().next().getFromUser().getUserName();
                user.setText("操作人：" + userName);
            }
            // arrange and arrange_cancel use the arrange icon; exchange, replace and their cancel
            // types use the exchange icon. Any type not listed leaves the image as it was.
            Constants.ArrangeRecordType type = Constants.ArrangeRecordType.getType(record.getType());
            if (Constants.ArrangeRecordType.arrange.equals(type)) {
                img.setImageResource(R.drawable.ic_arrange_record_arrange);
            } else if (Constants.ArrangeRecordType.arrange_cancel.equals(type)) {
                img.setImageResource(R.drawable.ic_arrange_record_arrange);
            } else if (Constants.ArrangeRecordType.exchange.equals(type)) {
                img.setImageResource(R.drawable.ic_arrange_record_exchange);
            } else if (Constants.ArrangeRecordType.exchange_cancel.equals(type)) {
                img.setImageResource(R.drawable.ic_arrange_record_exchange);
            } else if (Constants.ArrangeRecordType.replace.equals(type)) {
                img.setImageResource(R.drawable.ic_arrange_record_exchange);
            } else if (Constants.ArrangeRecordType.replace_cancel.equals(type)) {
                img.setImageResource(R.drawable.ic_arrange_record_exchange);
            }

        } else {
            caller.getRecordEmptyView().setVisibility(View.VISIBLE);
            caller.getRecordView().setVisibility(View.GONE);
        }
    }

    /**
     * 我的排班
     */
    private void dealMyArrange() {
        // The list is stored before the empty check, so a null or empty response also replaces the
        // fragment's earlier list.
        List<ArrangeInfo> myArrangeList = page.getArrangeInfoList();
        caller.setMyArrangeList(myArrangeList);
        if (myArrangeList != null && !myArrangeList.isEmpty()) {
            caller.getArrangeEmptyView().setVisibility(View.GONE);
            caller.getArrangeView().setVisibility(View.VISIBLE);

            // Each arrange fills the prebuilt view at the same index, as many as there are views.
            // Views past the list size are hidden.
            List<View> myArranges = caller.getMyArranges();
            for (View myArrangeView : myArranges) {
                myArrangeView.setVisibility(View.GONE);
            }
            // Example: 2 arranges and 3 prebuilt views show views 0 and 1 and leave view 2 hidden,
            // while 5 arranges and 3 views show only the first 3.
            for (int i = 0; i < Math.min(myArrangeList.size(), myArranges.size()); i++) {
                myArranges.get(i).setVisibility(View.VISIBLE);
                TextView iconNameView = ButterKnife.findById(myArranges.get(i), R.id.id_home_item_icon_name);
                ViewGroup iconBgView = ButterKnife.findById(myArranges.get(i), R.id.id_home_item_icon_bg);
                ImageView iconImgView = ButterKnife.findById(myArranges.get(i), R.id.id_home_item_icon_img);
                TextView timeView = ButterKnife.findById(myArranges.get(i), R.id.id_home_item_time);
                TextView descView = ButterKnife.findById(myArranges.get(i), R.id.id_home_item_desc);
                TextView userView = ButterKnife.findById(myArranges.get(i), R.id.id_home_item_user);
                ArrangeInfo myArrange = myArrangeList.get(i);
                // Shows the date only, without the time, taken from the arrange type's start().
                SimpleDateFormat formatDay = new SimpleDateFormat("yyyy年MM月dd日");
                timeView.setText(formatDay.format(myArrange.getArrangeTypeinfo().start()));
                descView.setText(myArrange.getArrangeTypeinfo().getDuration());
                // These cards never use the user line, so it is hidden on each pass.
                userView.setVisibility(View.GONE);
                if (myArrange != null) {
                    iconNameView.setText(myArrange.getArrangeTypeinfo().getName());
                    // The icon image is loaded from the type's icon value, and the icon background
                    // is given a rounded shape in the type's color.
                    ImageUtils.load(iconImgView, myArrange.getArrangeTypeinfo().getIcon());
                    ViewUtils.setRadiusBg(iconBgView, myArrange.getArrangeTypeinfo().getColor());
                }
            }
        } else {
            caller.getArrangeEmptyView().setVisibility(View.VISIBLE);
            caller.getArrangeView().setVisibility(View.GONE);
        }
    }

    /**
     * 圈内成员
     */
    private void circleMember() {
        List<AccountUser> memberList = page.getUserList();
        if (memberList != null && !memberList.isEmpty()) {
            caller.getUserEmptyView().setVisibility(View.GONE);
            caller.getUserView().setVisibility(View.VISIBLE);

            // onItemClick reads this same list by position, so its entries must line up with the
            // grid cells.
            caller.getUserList().clear();
            // With fewer than five members, all are shown plus a placeholder with uid "-1" for
            // adding a member. With five or more, the first four are shown plus a placeholder with
            // uid "-2" for more members. Example: 3 members give 4 cells and 7 members give 5
            // cells.
            if (memberList.size() < 5) {
                caller.getUserList().addAll(memberList);
                // 添加一个用户
                AccountUser addUser = new AccountUser();
                addUser.setUid("-1");
                caller.getUserList().add(addUser);
            } else {
                caller.getUserList().addAll(memberList.subList(0, 4));
                // 添加更多用户
                AccountUser addUser = new AccountUser();
                addUser.setUid("-2");
                caller.getUserList().add(addUser);
            }

            // Besides the trimmed list, the adapter receives the page's total user count.
            HomeMemberAdapter adapter = new HomeMemberAdapter(caller, caller.getUserList(), page.getUserCount());
            caller.getMemberGirdView().setAdapter(adapter);
            caller.getMemberGirdView().setOnItemClickListener(this);

            // When logged in, the stored token is rewritten for each member whose uid equals the
            // stored user's uid. The token and open id are set to that uid, the expiry to
            // Long.MAX_VALUE as text, and the user to the member data just received.
            AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
            if (tokenKeeper.isLogin()) {
                for (AccountUser member : memberList) {
                    if (tokenKeeper.getUser().getUid().equals(member.getUid())) {
                        String accessToken = member.getUid();
                        String openId = member.getUid();
                        String expiresTime = String.valueOf(Long.MAX_VALUE);
                        AccessTokenKeeper newtokenKeeper = new AccessTokenKeeper(accessToken, expiresTime, openId, member);
                        AccessTokenKeeper.keepAccessToken(caller.getActivity(), newtokenKeeper);
                    }
                }
            }
        } else {
            caller.getUserEmptyView().setVisibility(View.VISIBLE);
            caller.getUserView().setVisibility(View.GONE);
        }

    }

    /**
     * 点击圈内用户(头像)
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list built in circleMember, so the last cell maps to the "-1" or
        // "-2" placeholder.
        AccountUser user = caller.getUserList().get(position);
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
        // Clicks do nothing unless logged in. "-1" opens the add-user screen for the first circle
        // in the stored user's circle list, and "-2" opens the member list. A real member opens
        // that member's account screen only for an arrange admin; otherwise nothing happens.
        if (tokenKeeper.isLogin()) {
            if (user.getUid().equals("-1")) {
                int circleId = tokenKeeper.getUser().getCircleList().iterator().next();
                CircleUserAddFragment.go(caller.getActivity(), circleId);
            } else if (user.getUid().equals("-2")) {
                CircleMemberFragment.go(caller.getActivity());
            } else if (tokenKeeper.isLogin() && tokenKeeper.getUser().getUserType() == Constants.UserType.arrange_admin.getValue()) {
                String uid = user.getUid();
                AccountFragment.go(caller.getActivity(), uid);
            }
        }
    }

    /**
     * 跳转到记录详情
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the record view's id is handled. It opens details for the first record stored by
        // dealArrangeRecord, and does nothing when that list is null or empty.
        switch (v.getId()) {
            case R.id.id_home_arrange_record:
                List<ArrangeRecord> arrangeRecordInfoList = caller.getArrangeRecordInfoList();
                if (arrangeRecordInfoList != null && !arrangeRecordInfoList.isEmpty()) {
                    ArrangeRecord record = arrangeRecordInfoList.iterator().next();
                    OtherUtils.goToRecordDetails(caller.getActivity(), record);
                }
                break;
        }
    }
}
