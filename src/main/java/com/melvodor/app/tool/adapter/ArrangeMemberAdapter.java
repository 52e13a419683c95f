/*
 * Lists AccountUser members with a portrait and name, and lets at most one be marked. selected
 * holds the marked position. check updates it and redraws, and getCheck returns it so the caller
 * can read the choice. getView reuses the holder kept in each row's tag and draws the check image
 * from selected.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.List;

public class ArrangeMemberAdapter extends BaseAdapter {

    private List<AccountUser>  list;
    /**
     * Stays -1 until check is first called, so getCheck returns -1 when nothing has been chosen.
     */
    private int selected = -1;

    public ArrangeMemberAdapter(List<AccountUser> list){
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if ( convertView == null || convertView.getTag() == null ){
            convertView = ViewUtils.inflateView(MyApp.getInstance(), R.layout.frag_arrange_member_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        AccountUser user = list.get(position);
        holder.name.setText(user.getUserName());
        ImageUtils.load(holder.portrait, user.getPortrait());

        // Compares against the raw position, so while selected is -1 no row matches and every row
        // is drawn unselected.
        if(selected == position){
            holder.check.setBackgroundResource(R.drawable.ic_arrange_type_selected);
        }else{
            holder.check.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
        }
        return convertView;
    }
    protected class ViewHolder {
        @Bind(R.id.id_home_item_arrange_type_check)
        View      check;
        @Bind(R.id.id_circle_member_girdview_item_portrait)     ImageView portrait  ;
        @Bind(R.id.id_circle_member_girdview_item_name)         TextView  name      ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets rather than toggles: check(4) followed by check(4) still leaves row 4 selected. Any
     * earlier choice is replaced.
     */
    public void check(int position) {
       this.selected = position;
       this.notifyDataSetChanged();
    }

    /**
     * The marked position, which callers can pass to getItem. It is returned as stored, with no
     * check against the list size.
     */
    public int getCheck(){
        return selected;
    }

}
