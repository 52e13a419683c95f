package com.melvodor.app.tool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeViewUserStatistics;
import com.melvodor.app.tool.common.MyApp;

import java.util.List;

public class ArrangeUserStatisticsAdapter extends BaseAdapter {

    private List<ArrangeViewUserStatistics> list;

    public ArrangeUserStatisticsAdapter(List<ArrangeViewUserStatistics> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A row without a holder tag is inflated fresh, and its holder is stored on the tag so
        // later calls reuse the row without repeating the view lookups.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = ViewUtils.inflateView(MyApp.getInstance(), R.layout.frag_arrange_statistics_list_item);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        ArrangeViewUserStatistics userStatistics = list.get(i);

        if(userStatistics != null) {

            // The grid gets a new adapter only when there is statistics data. A null or empty info
            // list empties the grid, so a reused row drops the counts it showed before.
            if(userStatistics.getInfo() != null && userStatistics.getInfo().size() > 0){
                holder.gv.setAdapter(new ArrangeMonthViewGirdAdapter(userStatistics.getInfo()));
            } else {
                holder.gv.setAdapter(null);
            }

            if(userStatistics.getUser() != null && !StringUtils.isEmpty(userStatistics.getUser().getUserName())){
                // The title is set only for a non-empty user name, with a fixed suffix appended;
                // otherwise it is emptied, so a reused row drops the name it showed before.
                holder.userName.setText(userStatistics.getUser().getUserName()+"的班次统计");
            } else {
                holder.userName.setText("");
            }
        }

        return view;
    }

    protected class ViewHolder {

        @Bind(R.id.id_view_month_statistics_girdview)
        GridView gv;

        @Bind(R.id.id_username_tv)
        TextView userName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
