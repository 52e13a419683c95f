/*
 * Shows AccountUser entries as rows with a portrait, a user name and a single-choice check image.
 * getView reuses the holder stored in the row's tag. It draws the check from the selected field,
 * which check sets before forcing a redraw. At most one row is marked at a time.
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

public class ArrangeActionUserAdapter extends BaseAdapter {

    private List<AccountUser>  list;
    /**
     * -1 means no row is chosen. Any position outside the list likewise marks none.
     */
    private int                selected = -1;

    public ArrangeActionUserAdapter(List<AccountUser> list){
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
        // A reused row without a tag is treated as a new one and gets a freshly inflated view and
        // holder.
        if ( convertView == null || convertView.getTag() == null ){
            convertView = ViewUtils.inflateView(MyApp.getInstance(), R.layout.frag_arrange_action_user_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        AccountUser user = list.get(position);
        ImageUtils.load(holder.portrait, user.getPortrait());
        holder.name.setText(user.getUserName());

        // Example: after check(2), row 2 shows the selected image and every other row shows the
        // unselected one. Before any check call, every row is unselected.
        if(selected == position && selected!=-1){
            holder.check.setBackgroundResource(R.drawable.ic_arrange_type_selected);
        }else{
            holder.check.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
        }
        return convertView;
    }

    protected class ViewHolder {
        @Bind(R.id.id_arrange_member_check)
        View      check;
        @Bind(R.id.id_account_portrait)
        ImageView portrait;
        @Bind(R.id.id_account_name)
        TextView  name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier choice rather than toggling. Calling it twice with the same position
     * keeps that row selected.
     */
    public void check(int position) {
        this.selected = position;
        this.notifyDataSetChanged();
    }


}
