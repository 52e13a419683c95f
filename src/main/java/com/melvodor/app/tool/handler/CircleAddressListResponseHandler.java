/*
 * Flattens the province and city lists of a reply into one list of cities, each labelled with its
 * province, and shows that list in the fragment through a new adapter.
 */
package com.melvodor.app.tool.handler;

import android.widget.BaseAdapter;

import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.adapter.CircleAddressListAdapter;
import com.melvodor.app.tool.bean.part.CircleAddressPage;
import com.melvodor.app.tool.bean.part.CircleCity;
import com.melvodor.app.tool.bean.part.CircleProvice;
import com.melvodor.app.tool.fragment.CircleAddressListFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleAddressListResponseHandler extends MyBaseHttpResponseHandler<CircleAddressListFragment, CircleAddressPage> {

    @Override
    public void deal() {
        List<CircleProvice> list = page.getAddressList();
        List<CircleCity> cityList = new ArrayList<CircleCity>();
        for (CircleProvice provice : list) {
            for (CircleCity city : provice.getCityList()) {
                // Each entry is a new city carrying only the address code and a display name. For
                // province 'P' and city 'C' the name is 'P C', and when the city name equals the
                // province name it is just 'P'.
                CircleCity c = new CircleCity();
                c.setAddressCode(city.getAddressCode());
                // a city named like its province is shown by the province name only
                if (!StringUtils.isEmpty(provice.getProviceName()) && provice.getProviceName().equals(city.getName())) {
                    c.setName(provice.getProviceName());
                } else {
                    c.setName(provice.getProviceName() + " " + city.getName());
                }
                cityList.add(c);
            }
        }
        // The fragment's list is refilled in place while the adapter gets cityList itself, so both
        // hold the same entries.
        caller.getList().clear();
        caller.getList().addAll(cityList);
        BaseAdapter adapter = new CircleAddressListAdapter(cityList);
        caller.setAdapter(adapter);
        caller.getListview().setAdapter(adapter);
    }
}
