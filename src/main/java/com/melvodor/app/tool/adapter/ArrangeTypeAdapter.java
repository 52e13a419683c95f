/*
 * Shows ArrangeType entries as rows with a coloured background, name, icon and duration text.
 * getView reuses the holder stored in the row's tag. The duration is taken straight from
 * getDuration when that is not blank. Otherwise it is built from getHour as days and hours.
 */
package com.melvodor.app.tool.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.List;

public class ArrangeTypeAdapter extends BaseAdapter {

    private List<ArrangeType> list;

    public ArrangeTypeAdapter(List<ArrangeType> list) {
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
        if (convertView == null || convertView.getTag() == null) {
            convertView = ViewUtils.inflateView(MyApp.getInstance(), R.layout.frag_arrange_type_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArrangeType arrangeTypeInfo = list.get(position);
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse,
        // which stops this row from being drawn.
        holder.bg.setBackgroundColor(Color.parseColor(arrangeTypeInfo.getColor()));
        holder.name.setText(arrangeTypeInfo.getName());
        ImageUtils.load(holder.img, arrangeTypeInfo.getIcon());
        // A non-blank duration string takes precedence, and getHour is then ignored.
        if (StringUtils.isNotBlank(arrangeTypeInfo.getDuration())) {
            holder.duration.setText(arrangeTypeInfo.getDuration());
        } else {
            // Counts eight hours as one day. getHour 19 gives day 2 and hour 3, so the text is
            // 时长2天3小时. A value of 16 gives 时长2天, and 5 gives 时长5小时.
            int day = arrangeTypeInfo.getHour() / 8;
            int hour = arrangeTypeInfo.getHour() % 8;
            StringBuilder sb = new StringBuilder();
            if (day > 0) sb.append(day + "天");
            if (hour > 0) sb.append(hour + "小时");
            // When getHour is 0 or negative, both parts are skipped and only the prefix 时长 is
            // shown.
            holder.duration.setText("时长" + sb.toString());
        }
        return convertView;
    }

    protected class ViewHolder {
        @Bind(R.id.id_home_item_icon_name)
        TextView name;
        @Bind(R.id.id_home_item_icon_img)
        ImageView img;
        @Bind(R.id.id_home_item_arrange_type_duration)
        TextView duration;
        @Bind(R.id.id_home_item_icon_bg)
        View bg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
