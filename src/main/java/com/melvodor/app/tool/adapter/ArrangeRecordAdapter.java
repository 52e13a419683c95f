/*
 * Turns ArrangeRecord entries into rows showing a name, description, formatted time, the person
 * responsible and an icon chosen by record type. getView reuses the holder kept in each row's tag.
 * It reads the first element of the record's arrange-info collection to decide whether to show
 * that element's verifier or its originating user. The icon comes from mapping the record's type
 * through Constants.ArrangeRecordType.getType.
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
import com.melvodor.app.tool.bean.part.ArrangeRecord;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyApp;

import java.text.SimpleDateFormat;
import java.util.List;

public class ArrangeRecordAdapter extends BaseAdapter {

    private List<ArrangeRecord> list;

    public ArrangeRecordAdapter(List<ArrangeRecord> list){
        this.list = list;
    }
    @Override
    public int getCount() { return list.size();   }

    @Override
    public Object getItem(int position) { return list.get(position);  }

    @Override
    public long getItemId(int position) { return position;            }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A reused row without a tag has no holder, so it is inflated again like a null one.
        if ( convertView == null || convertView.getTag() == null ){
            convertView = ViewUtils.inflateView(MyApp.getInstance(), R.layout.arrange_record_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        ArrangeRecord recordInfo = list.get(position);

        holder.name.setText(recordInfo.getName());
        holder.desc.setText(recordInfo.getDesc());
        // A new SimpleDateFormat is built per row and uses the default locale and time zone. The
        // pattern writes year, month and day with Chinese unit characters, then the 24-hour hour
        // and minutes.
        SimpleDateFormat formatDay = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        holder.time.setText(formatDay.format(recordInfo.time()));

        // Only the first element from the collection's iterator is read, and next() throws
        // NoSuchElementException if the collection is empty. A non-null verifier takes precedence
        // over the sender, and the label prefix changes with it: 审核人 (reviewer) versus 操作人
        // (operator).
        if(recordInfo.getArrangeInfoList().iterator().next().getVerifier()!=null){
            String name = recordInfo.getArrangeInfoList().iterator().next().getVerifier().getUserName();
            holder.user.setText("审核人："+name);
        }else{
            String name = recordInfo.getArrangeInfoList().iterator().next().getFromUser().getUserName();
            holder.user.setText("操作人："+name);
        }

        // Each type and its cancel variant share one icon. The arrange types get the arrange
        // drawable, while the exchange and replace types, with their cancels, get the exchange
        // drawable. A type matching none of these six leaves whatever image the recycled row last
        // showed.
        Constants.ArrangeRecordType type = Constants.ArrangeRecordType.getType(recordInfo.getType());
        if(Constants.ArrangeRecordType.arrange.equals(type)){
            holder.img.setImageResource(R.drawable.ic_arrange_record_arrange);
        }else if(Constants.ArrangeRecordType.arrange_cancel.equals(type)){
            holder.img.setImageResource(R.drawable.ic_arrange_record_arrange);
        }else if(Constants.ArrangeRecordType.exchange.equals(type)){
            holder.img.setImageResource(R.drawable.ic_arrange_record_exchange);
        }else if(Constants.ArrangeRecordType.exchange_cancel.equals(type)){
            holder.img.setImageResource(R.drawable.ic_arrange_record_exchange);
        }else if(Constants.ArrangeRecordType.replace.equals(type)){
            holder.img.setImageResource(R.drawable.ic_arrange_record_exchange);
        }else if(Constants.ArrangeRecordType.replace_cancel.equals(type)){
            holder.img.setImageResource(R.drawable.ic_arrange_record_exchange);
        }

        return convertView;
    }

    protected class ViewHolder {
        /**
         * Each field is bound by ButterKnife.bind in the constructor from the matching id in the
         * row layout.
         */
        @Bind(R.id.id_home_item_name)     TextView name   ;
        @Bind(R.id.id_home_item_icon_img) ImageView img   ;
        @Bind(R.id.id_home_item_user)     TextView user   ;
        @Bind(R.id.id_home_item_time)     TextView time   ;
        @Bind(R.id.id_home_item_desc)     TextView desc   ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
