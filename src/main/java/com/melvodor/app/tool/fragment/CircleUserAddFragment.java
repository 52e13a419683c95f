/*
 * Offers two ways to add members to the logged-in user's circle. wechatAdd opens
 * CircleUserAddWechatFragment with the circle id. manualAdd starts a background query of the
 * phone's contacts. MyAsyncQueryHandler turns each returned row into a ContactBean. It then opens
 * CircleUserAddManualFragment with the whole list, or shows a toast when there are none. Both
 * actions do nothing while logged out.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import butterknife.OnClick;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.ContactBean;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.utils.PinYin;

import java.util.ArrayList;

public class CircleUserAddFragment extends BaseProgressFragment {

    private AsyncQueryHandler asyncQueryHandler;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_circle_user_add;
    }

    @Override
    protected void initParams() {
        getArguments();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.id_user_add_wechat)
    public void wechatAdd(){
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        if(token.isLogin()){

            CircleUserAddWechatFragment.go(getActivity(), token.getUser().circleId());
        }
    }

    @OnClick(R.id.id_user_add_manual)
    public void manualAdd(){
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        if(token.isLogin()){

            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // onQueryComplete reads columns by position: index 1 is the display name and index 2
            // the number. Reordering the first three entries breaks that mapping.
            String[] projection = { ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, "sort_key",
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,"lookup" };
            // AsyncQueryHandler delivers onQueryComplete on the thread that created it, so the
            // result handling below runs there.
            asyncQueryHandler = new MyAsyncQueryHandler(caller.getContentResolver());
            // Rows come back ordered by sort_key with locale-aware collation, and the list passed
            // on keeps that order.
            asyncQueryHandler.startQuery(0, null, uri, projection, null, null, "sort_key COLLATE LOCALIZED asc");
        }
    }

    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null cursor and an empty cursor both end in the no-contact toast.
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<ContactBean> list = new ArrayList<>();

                cursor.moveToFirst();
                for (int i= 0; i< cursor.getCount();i++){
                    cursor.moveToPosition(i);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);

                    ContactBean contact = new ContactBean();
                    contact.setRealName(name);
                    // Only dashes are removed; spaces and other separators stay in the stored
                    // phone.
                    contact.setPhone(number.replace("-", ""));//去掉通讯录电话号码里的 ”-“
                    // spellName is derived from realName, so realName must be set first.
                    contact.setSpellName(PinYin.getPinYin(contact.getRealName()));
                    list.add(contact);
                }
                if(list.size()>0){
                    // The token is read again without a login check, because the query was started
                    // only for a logged-in user.
                    AccessTokenKeeper tokenUser = AccessTokenKeeper.readAccessToken(getActivity());

                    CircleUserAddManualFragment.go(getActivity(), tokenUser.getUser().circleId(), list);
                }else{
                    ViewUtils.toast(R.string.no_contact_friend);
                }

            } else {
                ViewUtils.toast(R.string.no_contact_friend);
            }
            // The cursor is closed only after the base handler has seen it.
            super.onQueryComplete(token, cookie, cursor);
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    public static void go(Activity act){
        MyPageHelper.circleUserAdd.showMyPage(act);
    }

    /**
     * Opens the same page as go(Activity), with circleId added to the arguments under the key
     * circle_id.
     */
    public static void go(Activity act, int circleId){
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", circleId);
        MyPageHelper.circleUserAdd.showMyPage(act, bundle);
    }
}
