/*
 * Binds one row per user of a week schedule. The first of eight cells shows the user's name and
 * any remaining leave; the other seven show up to two shift names for the matching day of the week
 * built from the constructor's time. Behaviour depends on the caller fragment's action type. In
 * type 1, touches only record the pressed cell, and the drag controller's click callback then
 * opens either the member dialog or the shift picker. With any other type dragging is disabled and
 * cells take plain clicks; in type 2 these gather one or two picked days in the fragment's shared
 * list and rebuild its shift panel and buttons. The fragment owns the highlighted cell and the
 * pick list; the adapter keeps only the pressed cell and user, the default-selection flag and the
 * current check mark.
 */
package com.melvodor.app.tool.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobeta.android.dslv.DragSortController;
import com.gartavo.utils.DateUtils;
import com.gartavo.utils.JsonUtils;
import com.gartavo.utils.PhoneUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.bean.part.ArrangeView;
import com.melvodor.app.tool.bean.part.ArrangeViewDay;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.ArrangeActionTypeFragment;
import com.melvodor.app.tool.fragment.ArrangeViewWeekFragment;
import com.melvodor.app.tool.fragment.CircleMemberDialogFragment;
import com.melvodor.app.tool.handler.ArrangeWeekViewResponseHandler;
import com.melvodor.app.tool.utils.ImageUtils;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrangeWeekViewAdapter extends ArrayAdapter<ArrangeView> implements
        View.OnClickListener {

    /**
     * Rows to draw, one per user; the superclass is given this same list object.
     */
    private List<ArrangeView> list;

    private ArrangeViewWeekFragment caller;

    /**
     * Week dates built from the constructor's time; day cell j reads entry j - 1, so cells 1 to 7
     * need seven entries.
     */
    private List<Date> dateList;

    /**
     * Only the first entry is read, and it is divided by eight to give each cell its width; for
     * example, a first entry of 1080 gives 135 per cell.
     */
    private int[] px;

    DragSortController mController;

    /**
     * User of the name cell pressed last in action type 1. It is null when a day cell was pressed,
     * which sends the drag click to clickAction instead of the member dialog.
     */
    private AccountUser clickUser;

    /**
     * Cell recorded on the last ACTION_DOWN in action type 1; the drag click callback does nothing
     * while this is null.
     */
    private View pressedView;

    /**
     * Adapter-wide flag: once one cell has been scheduled for the automatic click, no other cell
     * is scheduled for the life of this adapter.
     */
    private boolean defSelected;

    /**
     * caller.getActivity() must be non-null here because it is passed to the superclass. The
     * action type is read only once: type 1 installs the drag click listener, and any other type
     * disables dragging. A later change of action type therefore needs a new adapter.
     */
    public ArrangeWeekViewAdapter(ArrangeViewWeekFragment caller, List<ArrangeView> list, long time, DragSortController mController) {
        super(caller.getActivity(), R.layout.include_week_view, list);
        this.caller = caller;
        this.list = list;
        Date date = new Date(time);
        dateList = DateUtils.dateToWeek(date);
        px = PhoneUtils.getScreenPix(MyApp.getInstance());

        this.mController = mController;

        if(1 == caller.getActionType()){
            // Acts on the cell and user left by getView's ACTION_DOWN handlers, then clears them.
            mController.setOnDragClickListener(new DragSortController.DragClickListener() {
                @Override
                public void onclick() {
                    if(pressedView != null) {
                        if(clickUser != null){
                            // Removes the highlight from the previously picked cell before the
                            // pressed name cell becomes the highlighted one.
                            if(caller.getClickView() != null) {
                                caller.getClickView().setBackgroundResource(R.drawable.bg_week_view_day_line);
                            }
                            pressedView.setBackgroundResource(R.drawable.bg_green_line_bold);
                            caller.setClickView((ViewGroup) pressedView);
                            CircleMemberDialogFragment dialogFrag = new CircleMemberDialogFragment(clickUser);
                            dialogFrag.show(caller.getChildFragmentManager(), dialogFrag.getClass().getSimpleName());
                            dialogFrag.setDialogDescVisibility(View.VISIBLE);
                        } else {
                            clickAction(pressedView);
                        }
                        // Clearing both values means each press leads to at most one action from
                        // the drag click.
                        clickUser = null;
                        pressedView = null;
                    }
                }
            });
        } else {
            mController.getListView().setDragEnabled(false);
        }
    }

    /**
     * Counts the held list, which is the same object the superclass holds.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The position serves as the id, so ids change whenever rows are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A row is reused when it carries a holder tag. Every bind re-applies widths, texts,
     * visibility and listeners to all eight cells, so a reused row shows only the current user's
     * data.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = ViewUtils.inflateView(MyApp.getInstance(), R.layout.include_week_view);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // The day list must hold at least seven entries, because day cell j reads entry j - 1.
        ArrangeView arrangeView = list.get(i);
        final AccountUser user = arrangeView.getUser();
        List<ArrangeViewDay> arrangeViewDayList = arrangeView.getArrangeDayList();

        // The inflated row must have at least eight children in order: the name cell first, then
        // the seven day cells.
        for(int j = 0; j < 8; j++) {
            final View rowItem = ((ViewGroup)view).getChildAt(j);
            ViewGroup.LayoutParams lp = rowItem.getLayoutParams();
            // Integer division, so any remainder of the screen width is left unused; for example,
            // 1085 / 8 gives 135.
            lp.width = px[0]/8;
            if(j == 0) {
                TextView rowItemText = ButterKnife.findById(rowItem, R.id.id_view_week_row_item_text);
                rowItemText.setText(user.getUserName());
                TextView rowBottomItemText = ButterKnife.findById(rowItem, R.id.id_view_week_row_item_text_bottom);
                // Remaining leave is shown only when it is not blank. Otherwise the line is set to
                // GONE, so it takes no space and a reused row loses the previous value.
                if(StringUtils.isNotBlank(user.getLeave())) {
                    rowBottomItemText.setText("余假:"+user.getLeave());
                    rowBottomItemText.setVisibility(View.VISIBLE);
                } else {
                    rowBottomItemText.setVisibility(View.GONE);
                }
                if(1 == caller.getActionType()){
                    // A new listener replaces the one left by the row's previous user, so the
                    // captured user always matches this row.
                    rowItem.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN){
                                // 编辑状态下点击用户头像显示用户信息
                                clickUser = user;
                                // The pressed cell is stored on ACTION_DOWN and read afterwards
                                // by the drag controller's click callback.
                                pressedView = rowItem;
                            }
                            // Returning false leaves the touch unconsumed, so it still reaches the
                            // drag list's own handling, which produces the click callback.
                            return false;
                        }
                    });
                }
            } else {
                ArrangeViewDay arrangeViewDay = arrangeViewDayList.get(j - 1);
                Date itemDate = dateList.get(j - 1);
                final List<ArrangeType> arrangeTypeList = arrangeViewDay.getArrangeTypeList();
                // This normalized time is stored in the cell's holder and also compared with the
                // fragment's default selection time.
                final long itemTime = OtherUtils.getNeedTime(itemDate.getTime());
                final Date itemTimeDate = new Date(itemTime);
                final View rowItemText = ButterKnife.findById(rowItem, R.id.id_view_week_row_item_text);
                // The tag tells clickAction which user, shifts and date a cell stands for. Only
                // day cells get one; name cells stay untagged.
                ArrangeWeekViewResponseHandler.DayUserArrangeHolder dayUserArrangeHolder =
                        new ArrangeWeekViewResponseHandler.DayUserArrangeHolder(user, arrangeTypeList, itemTimeDate);
                rowItemText.setTag(dayUserArrangeHolder);
                if(1 == caller.getActionType()){
                    rowItemText.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN){
                                // 编辑状态下 长按排班信息
                                clickUser = null;
                                // The user is cleared so that the drag click sends this day cell
                                // to clickAction rather than to the member dialog.
                                pressedView = rowItemText;
                            }
                            return false;
                        }
                    });
                } else {
                    // Outside action type 1, plain clicks go to this adapter's onClick. In type 1
                    // the drag controller's callback handles clicks instead.
                    rowItemText.setOnClickListener(this);
                }

                // 默认选中的用户和日期，延迟后自动触发点击
                // getDefSelectUid() must not be null here. The matching cell is clicked 200 ms
                // later, on the thread that created the Handler, acting on the view object bound
                // now. Only its first bind clicks it, so a rebind keeps the user's own pick.
                if(!defSelected && caller.getDefSelectUid().equals(user.getUid()) && DateUtils.isSameDay(itemTime, caller.getDefSelectTime())) {
                    defSelected = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            clickAction(rowItemText);
                        }
                    }, 200);
                }

                // The day cell must be a ViewGroup whose first two children are TextViews. The
                // second child of its parent is shown only when two shift names are shown.
                ViewGroup rowItemTextLayout = (ViewGroup) rowItemText;
                TextView textOne = (TextView)rowItemTextLayout.getChildAt(0);
                TextView textTwo = (TextView)rowItemTextLayout.getChildAt(1);
                ViewGroup vg = (ViewGroup) rowItemTextLayout.getParent();
                if(arrangeTypeList != null && !arrangeTypeList.isEmpty()) {
                    // The capacity of 2 is only a starting size; the lists grow if there are more
                    // shift types.
                    List<String> names = new ArrayList<String>(2);
                    List<String> colors = new ArrayList<String>(2);
                    for(int k = 0; k < arrangeTypeList.size(); k++) {
                        ArrangeType arrangeType = arrangeTypeList.get(k);
                        names.add(arrangeType.getName());
                        colors.add(arrangeType.getColor());
                    }
                    if(arrangeTypeList.size() == 1) {
                        textOne.setVisibility(View.VISIBLE);
                        textTwo.setVisibility(View.GONE);
                        // Color strings must be in a form Color.parseColor accepts, such as
                        // #RRGGBB; otherwise it throws and the bind fails.
                        textOne.setTextColor(Color.parseColor(colors.get(0)));
                        textOne.setText(names.get(0));
                        // With one shift the second line and the parent's second child are hidden,
                        // so the single name stands alone.
                        vg.getChildAt(1).setVisibility(View.GONE);
                    } else if(arrangeTypeList.size() == 2) {
                        textOne.setVisibility(View.VISIBLE);
                        textTwo.setVisibility(View.VISIBLE);
                        textOne.setTextColor(Color.parseColor(colors.get(0)));
                        textOne.setText(names.get(0));
                        textTwo.setTextColor(Color.parseColor(colors.get(1)));
                        textTwo.setText(names.get(1));
                        // With two shifts both lines and the parent's second child are shown.
                        vg.getChildAt(1).setVisibility(View.VISIBLE);
                    } else if(arrangeTypeList.isEmpty()) {
                        textOne.setVisibility(View.GONE);
                        textTwo.setVisibility(View.GONE);
                        vg.getChildAt(1).setVisibility(View.GONE);
                    }
                } else {
                    // With no shift list, or an empty one, both lines and the parent's second
                    // child are hidden, so a reused cell drops earlier shift names.
                    textOne.setVisibility(View.GONE);
                    textTwo.setVisibility(View.GONE);
                    vg.getChildAt(1).setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    /**
     * Has no bound fields. It only serves as the view tag that marks a row as already inflated.
     */
    protected class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Check mark last selected in the shift panel. The next selection resets its background before
     * marking the new one.
     */
    private View curCheck;

    /**
     * Plain clicks take the same path as the drag click and the automatic default click.
     */
    @Override
    public void onClick(View view) {
        clickAction(view);
    }

    /**
     * 根据用户身份做不同的业务处理
     */
    private void clickAction(View view) {
        // Name cells carry no tag, so the holder is null for them and no shift dialog opens.
        ArrangeWeekViewResponseHandler.DayUserArrangeHolder dayUserArrangeHolder = (ArrangeWeekViewResponseHandler.DayUserArrangeHolder) view.getTag();
        // Type 1 acts only when no one is logged in or the logged-in user is an arrange admin; for
        // other users the click does nothing.
        if(1 == caller.getActionType()) {
            final AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
            if(!tokenKeeper.isLogin() || tokenKeeper.getUser().getUserType() == Constants.UserType.arrange_admin.getValue()) {
                // Puts the fragment into arrange mode before the highlight changes and the shift
                // picker opens.
                caller.setType(Constants.ARRANGE_ACTION_TYPE_ARRANGE);
                if (caller.getClickView() != null) {
                    caller.getClickView().setBackgroundResource(R.drawable.bg_week_view_day_line);
                }
                // A cell that is not a ViewGroup still clears the old highlight but gets no new
                // one.
                if(view instanceof ViewGroup){
                    caller.setClickView((ViewGroup) view);
                    caller.getClickView().setBackgroundResource(R.drawable.bg_green_line_bold);
                }
                if (dayUserArrangeHolder != null) {
                    Bundle args = new Bundle();
                    // The holder is passed to the picker as a JSON string under "data", so the
                    // picker works on its own copy.
                    args.putString("data", JsonUtils.toJson(dayUserArrangeHolder));
                    ArrangeActionTypeFragment arrangeTypeFrag = new ArrangeActionTypeFragment();
                    arrangeTypeFrag.setArguments(args);
                    arrangeTypeFrag.show(caller.getChildFragmentManager(), arrangeTypeFrag.getClass().getSimpleName());
                }
            }
        } else if(2 == caller.getActionType()) {
            if(dayUserArrangeHolder != null) {
                List<ArrangeType> arrangeTypeList = dayUserArrangeHolder.getArrangeTypeList();
                final Date curDate = dayUserArrangeHolder.getDate();

                // 如果是换班，只获取2个日期信息
                if (caller.getType() == -1) {
                    caller.getDayUserArrangeHolderList().clear();
                    caller.getDayUserArrangeHolderList().add(dayUserArrangeHolder);
                } else {
                    int size = caller.getDayUserArrangeHolderList().size();
                    if (size == 2) {
                        caller.getDayUserArrangeHolderList().remove(size - 1);
                    }
                    caller.getDayUserArrangeHolderList().add(dayUserArrangeHolder);
                }

                // A cell with shifts is highlighted and fills the panel. A cell without shifts is
                // highlighted too, but the panel and all three buttons are hidden.
                if(arrangeTypeList != null && !arrangeTypeList.isEmpty()) {
                    if(caller.getClickView() != null) {
                        caller.getClickView().setBackgroundResource(R.drawable.bg_week_view_day_line);
                    }
                    caller.setClickView((ViewGroup) view);
                    caller.getClickView().setBackgroundResource(R.drawable.bg_green_line_bold);

                    // With type -1 the panel offers the replace and exchange choices and hides the
                    // action button.
                    if(caller.getType() == -1){
                        caller.getArrangeTypeLayout().setVisibility(View.VISIBLE);
                        caller.getExchangeLayout().setVisibility(View.VISIBLE);
                        caller.getArrangeBtnExchange().setVisibility(View.VISIBLE);
                        caller.getArrangeBtnReplace().setVisibility(View.VISIBLE);
                        caller.getArrangeBtnExchangeAction().setVisibility(View.GONE);
                        // Removes entries from an earlier cell before the loop below appends this
                        // cell's shifts.
                        caller.getArrangeTypeLayout().removeAllViews();
                    } else if(caller.getType() == Constants.ARRANGE_ACTION_TYPE_REPLACE) {
                        // With only the first pick the exchange layout stays hidden. Once two
                        // cells are picked, the two choice buttons give way to the action button.
                        if(caller.getDayUserArrangeHolderList().size() == 1) {
                            caller.getExchangeLayout().setVisibility(View.GONE);
                        } else {
                            caller.getArrangeTypeLayout().setVisibility(View.VISIBLE);
                            caller.getExchangeLayout().setVisibility(View.VISIBLE);
                            caller.getArrangeBtnExchange().setVisibility(View.GONE);
                            caller.getArrangeBtnReplace().setVisibility(View.GONE);
                            caller.getArrangeBtnExchangeAction().setVisibility(View.VISIBLE);
                            caller.getArrangeTypeLayout().removeAllViews();
                        }
                    } else if (caller.getType() == Constants.ARRANGE_ACTION_TYPE_EXCHANGE) {
                        // Exchange type follows the same one-pick and two-pick rule as the replace
                        // branch above.
                        if(caller.getDayUserArrangeHolderList().size() == 1) {
                            caller.getExchangeLayout().setVisibility(View.GONE);
                        } else {
                            caller.getArrangeTypeLayout().setVisibility(View.VISIBLE);
                            caller.getExchangeLayout().setVisibility(View.VISIBLE);
                            caller.getArrangeBtnExchange().setVisibility(View.GONE);
                            caller.getArrangeBtnReplace().setVisibility(View.GONE);
                            caller.getArrangeBtnExchangeAction().setVisibility(View.VISIBLE);
                            caller.getArrangeTypeLayout().removeAllViews();
                        }
                    }

                    // Adds one panel entry per shift, showing its color, icon, name, the cell's
                    // date and its duration.
                    for(int i = 0; i < arrangeTypeList.size(); i++) {
                        View arrangeTypeView = ViewUtils.inflateView(
                                caller.getActivity(), R.layout.include_arrange_type_action);
                        View bg = ButterKnife.findById(arrangeTypeView, R.id.id_home_item_icon_bg);
                        ImageView img = ButterKnife.findById(arrangeTypeView, R.id.id_home_item_icon_img);
                        TextView name = ButterKnife.findById(arrangeTypeView, R.id.id_home_item_icon_name);
                        TextView date = ButterKnife.findById(arrangeTypeView, R.id.id_home_item_time);
                        TextView duration = ButterKnife.findById(arrangeTypeView, R.id.id_home_item_desc);
                        final View check = ButterKnife.findById(arrangeTypeView, R.id.id_home_item_arrange_type_check);

                        bg.setBackgroundColor(Color.parseColor(arrangeTypeList.get(i).getColor()));
                        ImageUtils.load(img, arrangeTypeList.get(i).getIcon());
                        name.setText(arrangeTypeList.get(i).getName());
                        date.setText(DateUtils.formatDay(curDate));
                        duration.setText(arrangeTypeList.get(i).getDuration());

                        final int index = i;
                        // A shift can be picked only when the cell has more than one. With a
                        // single shift no listener is set and setCheck is never called here.
                        if (arrangeTypeList.size() > 1) {
                            arrangeTypeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (curCheck != null) {
                                        curCheck.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
                                    }
                                    curCheck = check;
                                    curCheck.setBackgroundResource(R.drawable.ic_arrange_type_selected);
                                    // Stores the chosen index on the same holder object that sits
                                    // in the fragment's pick list.
                                    dayUserArrangeHolder.setCheck(index);
                                }
                            });
                        }

                        caller.getArrangeTypeLayout().addView(arrangeTypeView);
                    }

                    AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
                    // The pick list cannot be empty here because this cell's holder was just
                    // added. The owner of the first pick decides which buttons stay visible.
                    String firstPickUid = caller.getDayUserArrangeHolderList().get(0).getUser().getUid();
                    // The replace and exchange buttons stay visible only when the logged-in user
                    // owns the first picked cell.
                    if(tokenKeeper.isLogin() && tokenKeeper.getUser().getUid().equals(firstPickUid)) {
                    } else {
                        // For anyone other than the owner of the first pick, including a visitor
                        // who is not logged in, all three action buttons are hidden.
                        caller.getArrangeBtnReplace().setVisibility(View.GONE);
                        caller.getArrangeBtnExchange().setVisibility(View.GONE);
                        caller.getArrangeBtnExchangeAction().setVisibility(View.GONE);
                    }
                } else {
                    // This is the cell-without-shifts case: the old highlight is cleared and this
                    // cell is highlighted.
                    if(caller.getClickView() != null) {
                        caller.getClickView().setBackgroundResource(R.drawable.bg_week_view_day_line);
                    }
                    caller.setClickView((ViewGroup) view);
                    caller.getClickView().setBackgroundResource(R.drawable.bg_green_line_bold);
                    // All shift and exchange controls are hidden because this cell offers nothing
                    // to pick.
                    caller.getArrangeTypeLayout().setVisibility(View.GONE);
                    caller.getExchangeLayout().setVisibility(View.GONE);
                    caller.getArrangeBtnExchange().setVisibility(View.GONE);
                    caller.getArrangeBtnReplace().setVisibility(View.GONE);
                    caller.getArrangeBtnExchangeAction().setVisibility(View.GONE);
                }
            }
        }
    }
}
