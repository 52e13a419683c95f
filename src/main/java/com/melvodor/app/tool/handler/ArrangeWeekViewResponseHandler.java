/*
 * Builds the week view of arrangements from a reply: a header with each day's name and date, and
 * one row per user, sorted by position, in a drag-sortable list. It counts every arranged entry to
 * choose which help overlay to show, stores the arrange types on the fragment, and hides the type,
 * exchange and replace controls. A row can be long-pressed and dragged; a drop moves the row in
 * the adapter and sends the new position to the server. The adapter field is set by each reply and
 * read by the drop listener, so a drop needs a reply handled first.
 */
package com.melvodor.app.tool.handler;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.gartavo.utils.DateUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.ArrangeWeekViewAdapter;
import com.melvodor.app.tool.bean.page.ArrangeViewWeekPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.bean.part.ArrangeView;
import com.melvodor.app.tool.bean.part.ArrangeViewDay;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.fragment.ArrangeViewWeekFragment;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.VersionShowEnum;
import com.melvodor.app.tool.utils.ViewHelpProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ArrangeWeekViewResponseHandler extends MyBaseHttpResponseHandler<ArrangeViewWeekFragment, ArrangeViewWeekPage> {

    /**
     * Set on each reply by initViewWeekRows; onDrop moves rows through it.
     */
    private ArrangeWeekViewAdapter adapter;

    @Override
    public void deal() {
        // The page's time picks the week shown in the header and is also passed to the row
        // adapter.
        long time = page.time();
        caller.setArrangeTypeList(page.getArrangeTypeList());
        if (StringUtils.isNotBlank(page.getRemark())) {
            caller.getWeekRemark().setText(page.getRemark());
        }

        // count all arranged entries of the week
        int num = 0;
        List<ArrangeView> arrangeList = page.getArrangeViewList();
        // A null list at any level counts as zero, so a reply with no users or no days gives 0.
        if (arrangeList != null) {
            for (ArrangeView arrange : arrangeList) {
                if (arrange.getArrangeDayList() != null) {
                    for (ArrangeViewDay day : arrange.getArrangeDayList()) {
                        if (day.getArrangeTypeList() != null) {
                            num += day.getArrangeTypeList().size();
                        }
                    }
                }
            }
        }
        // With entries present the swipe help comes first, falling back to the drag help once the
        // swipe help is no longer due; an empty week only offers the drag help.
        if (num > 0) {
            showArrangeSwipeViewHelp();
        } else {
            showArrangeDragViewHelp();
        }

        caller.setBtnArrange(num);
        initViewWeekHeader(time);
        // A reply with no list shows an empty week.
        initViewWeekRows(arrangeList == null ? new ArrayList<ArrangeView>() : arrangeList, time);
        if (caller.getWeekRemark() != null) {
            caller.getWeekRemark().setText(page.getRemark());
        }
        // The static flag is reset before the name help is shown, so that help is offered on the
        // first reply after the flag is set, and not again until it is set anew.
        if(ArrangeViewWeekFragment.ARRANGE_AUTO) {
            ArrangeViewWeekFragment.ARRANGE_AUTO = false;
            showArrangeNameViewHelp();
        }
    }

    /**
     * Each help overlay is posted 300 ms later through a Handler on the current thread's looper,
     * and only while the provider says it should be shown.
     */
    private void showArrangeDragViewHelp() {
        if (ViewHelpProvider.getInstance().isShow(VersionShowEnum.view_arrange_drag)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ViewHelpProvider.getInstance().handle(caller.getActivity(), VersionShowEnum.view_arrange_drag, R.layout.view_help_arrange_drag);
                }
            }, 300);
        }
    }

    /**
     * When the swipe help is not due, the drag help is tried instead, so at most one of the two is
     * posted for each reply.
     */
    private void showArrangeSwipeViewHelp() {
        if (ViewHelpProvider.getInstance().isShow(VersionShowEnum.view_arrange_swipe)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ViewHelpProvider.getInstance().handle(caller.getActivity(), VersionShowEnum.view_arrange_swipe, R.layout.view_help_arrange_swipe);
                }
            }, 300);
        } else {
            showArrangeDragViewHelp();
        }
    }

    private void showArrangeNameViewHelp() {
        if (ViewHelpProvider.getInstance().isShow(VersionShowEnum.view_arrange_name)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ViewHelpProvider.getInstance().handle(caller.getActivity(), VersionShowEnum.view_arrange_name, R.layout.view_help_arrange_name);
                }
            }, 300);
        }
    }

    /**
     * Inflates a new header on each call and fills one column for each date of the week that holds
     * the given time.
     */
    private void initViewWeekHeader(long time) {
        ViewGroup item = (ViewGroup) ViewUtils.inflateView(caller.getActivity(), R.layout.include_week_view_header);
        Date date = new Date(time);
        List<Date> dateList = DateUtils.dateToWeek(date);
        for (int i = 0; i < dateList.size(); i++) {
            // the first child of the header is not a day column
            View view = item.getChildAt(i + 1);
            TextView name = ButterKnife.findById(view, R.id.id_view_week_header_name);
            TextView day = ButterKnife.findById(view, R.id.id_view_week_header_date);
            Date curDate = dateList.get(i);
            String[] weekDays = caller.getResources().getStringArray(R.array.week_days);
            String txt = DateUtils.getWeekOfDate(curDate, weekDays);

            // Dates show as a two-digit month and a two-digit day; for example, March 5 becomes
            // 03-05.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            String curDateStr = formatter.format(curDate);

            name.setText(txt);
            day.setText(curDateStr);
        }
        // Earlier header views are removed first, so a repeated reply replaces the header instead
        // of stacking a second one.
        caller.getViewWeekHeaderLayout().removeAllViews();
        caller.getViewWeekHeaderLayout().addView(item);
    }

    private void initViewWeekRows(List<ArrangeView> arrangeViewList, long time) {
        // Rows sort by ascending user position; equal positions compare as 0, and because
        // Collections.sort is stable such rows keep their reply order.
        Collections.sort(arrangeViewList, new Comparator<ArrangeView>() {

            public int compare(ArrangeView lhs, ArrangeView rhs) {
                int pos1 = lhs.getUser().getPosition();
                int pos2 = rhs.getUser().getPosition();

                if (pos1 > pos2) {
                    return 1;
                } else if (pos1 < pos2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // A drag starts on a long press on the row item view; the same controller serves as float
        // view manager and touch listener and is also given to the adapter.
        DragSortController mController = new DragSortController(caller.getListView());
        mController.setDragInitMode(DragSortController.ON_LONG_PRESS);
        mController.setDragHandleId(R.id.id_view_week_row_item);

        caller.getListView().setFloatViewManager(mController);
        caller.getListView().setOnTouchListener(mController);
        caller.getListView().setDropListener(onDrop);

        // The fragment's list receives the sorted rows, in the same order the adapter shows them.
        caller.getArrangeViewList().clear();
        caller.getArrangeViewList().addAll(arrangeViewList);

        adapter = new ArrangeWeekViewAdapter(caller, arrangeViewList, time, mController);
        caller.getListView().setAdapter(adapter);

        // A new week starts with the type picker and the exchange and replace controls hidden.
        caller.getArrangeTypeLayout().setVisibility(View.GONE);

        caller.getExchangeLayout().setVisibility(View.GONE);
        caller.getArrangeBtnExchange().setVisibility(View.GONE);
        caller.getArrangeBtnReplace().setVisibility(View.GONE);

        caller.getArrangeBtnExchangeAction().setVisibility(View.GONE);
    }

    /**
     * toItem is read before the move, so it is the row that sat at the drop target; the request
     * sends the dragged user's uid with that row's position. Dragging A from 0 to 2 in A, B, C, D
     * gives B, C, A, D and sends A's uid with C's position.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                ArrangeView item = adapter.getItem(from);
                ArrangeView toItem = adapter.getItem(to);
                adapter.remove(item);
                adapter.insert(item, to);

                // move the dragged user to the target position on the server
                AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
                if (keeper.isLogin()) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("uid", keeper.getOpenId());
                    requestParams.put("to_uid", item.getUser().getUid());
                    requestParams.put("position", toItem.getUser().getPosition());
                    ApiRequest.arrangePositionExchange.request(caller, requestParams, HandlerType.waitting, false);
                }
            }
        }
    };

    /**
     * Holds one user, a date and that day's arrange types, with a check value that starts at -1.
     */
    public static final class DayUserArrangeHolder {

        private int check = -1;
        AccountUser user;
        List<ArrangeType> arrangeTypeList;

        Date date;

        public DayUserArrangeHolder(AccountUser user, List<ArrangeType> arrangeTypeList, Date date) {
            this.user = user;
            this.arrangeTypeList = arrangeTypeList;
            this.date = date;
        }

        public AccountUser getUser() {
            return user;
        }

        public void setUser(AccountUser user) {
            this.user = user;
        }

        public List<ArrangeType> getArrangeTypeList() {
            return arrangeTypeList;
        }

        public void setArrangeTypeList(List<ArrangeType> arrangeTypeList) {
            this.arrangeTypeList = arrangeTypeList;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
