/*
 * Feeds a list of ArrangeType entries into an adapter view and tracks which rows the user has
 * ticked. getView reuses each row's ViewHolder through the view tag. It paints the colour, name,
 * duration and icon, plus a selected or unselected check image. check toggles a position in
 * selectList and redraws. When that adds a second position and the owning dialog is an
 * ArrangeActionTypeFragment, it clicks that fragment's button. getCheck hands out the live
 * selection list.
 */
package com.melvodor.app.tool.adapter;

import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.ArrangeActionTypeFragment;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ArrangeActionTypeAdapter extends BaseAdapter {

    private List<ArrangeType>  list;
    /**
     * Positions currently ticked, in the order they were added. check appends a position only when
     * it is absent, so each appears at most once.
     */
    private List<Integer>      selectList = new ArrayList<Integer>(2) ;
    private DialogFragment ctx;

    public ArrangeActionTypeAdapter(List<ArrangeType> list, DialogFragment ctx){
        this.list = list;
        this.ctx = ctx;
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
        // A recycled row without a tag has no holder, so it is inflated afresh, just like a null
        // one.
        if ( convertView == null || convertView.getTag() == null ){
            convertView = ViewUtils.inflateView(MyApp.getInstance(), R.layout.frag_arrange_action_type_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ArrangeType arrangeTypeInfo = list.get(position);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // which would abort drawing this row.
        holder.bg.setBackgroundColor(Color.parseColor(arrangeTypeInfo.getColor()));
        holder.name.setText(arrangeTypeInfo.getName());
        holder.duration.setText(arrangeTypeInfo.getDuration());
        ImageUtils.load(holder.img, arrangeTypeInfo.getIcon());

        // The check image is set from selectList on every bind in both branches, so a recycled row
        // never keeps a stale tick.
        if(!selectList.isEmpty() && selectList.contains(position)){
            holder.check.setBackgroundResource(R.drawable.ic_arrange_type_selected);
        }else{
            holder.check.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
        }

        return convertView;
    }

    protected class ViewHolder {
        @Bind(R.id.id_home_item_icon_name)
        TextView name                ;
        @Bind(R.id.id_home_item_arrange_type_check)
        View     check             ;
        @Bind(R.id.id_home_item_icon_img)
        ImageView img                 ;
        @Bind(R.id.id_home_item_arrange_type_duration)
        TextView duration            ;
        @Bind(R.id.id_home_item_icon_bg)
        View     bg                  ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Toggles a position: it is removed if present, otherwise appended. The list is redrawn either
     * way.
     */
    public void check(int position) {
        if(selectList.contains(position)){
            for(int i=0; i<this.selectList.size(); i++){
                // get(i) returns an Integer, which unboxes and compares by value with the int.
                // remove(i) then takes the int index, so it drops the i-th entry rather than
                // looking up a value.
                if(this.selectList.get(i) == position){
                    this.selectList.remove(i);
                    break;
                }
            }
        }else{
            this.selectList.add(position);
            // Adding a second tick, e.g. 3 after [1], makes the size 2 and clicks the fragment's
            // button as if the user pressed it. notifyDataSetChanged below still runs afterwards.
            if(this.selectList.size()>=2 ) {
                if(ctx instanceof ArrangeActionTypeFragment){
                    ArrangeActionTypeFragment frag = (ArrangeActionTypeFragment) ctx;
                    frag.getButton().performClick();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list object itself, so callers see later toggles, and any change they make
     * alters what getView draws.
     */
    public List<Integer> getCheck(){
        return selectList;
    }

}
