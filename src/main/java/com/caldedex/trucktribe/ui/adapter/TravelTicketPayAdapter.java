/*
 * Feeds a list of TravelTypeObject entries to an AdapterView, one row per entry showing its name
 * and its number followed by the unit 张. setArrayList keeps the caller's list by reference and
 * does not notify, so callers must call notifyDataSetChanged after swapping it. Rows are recycled
 * through a holder stored in the view's tag, so findViewById runs once per inflated row rather
 * than on every bind.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TravelTypeObject;

import java.util.ArrayList;

public class TravelTicketPayAdapter extends BaseAdapter {

    private ArrayList<TravelTypeObject> mArrayList;

    public ArrayList<TravelTypeObject> getArrayList() {
        return mArrayList;
    }

    public void setArrayList(ArrayList<TravelTypeObject> arrayList) {
        mArrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows before setArrayList is called.
        return mArrayList==null ? 0 : mArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArrayList==null ?null :mArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TravelPayHolder holder ;
        if (convertView==null){
            holder = new TravelPayHolder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_travel_pay_layout,viewGroup,false);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.text_number);
            convertView.setTag(holder);
        }else {
            holder = (TravelPayHolder) convertView.getTag();
        }
        TravelTypeObject itemData = mArrayList.get(i);
        holder.nameText.setText(itemData.getName());
        holder.numberText.setText(itemData.getNumber()+"张");
        return convertView;
    }

    /**
     * Caches the two text views of one inflated row; it is attached as the row's tag and read back
     * when the row is reused.
     */
    static class TravelPayHolder{
        TextView nameText;
        TextView numberText;

    }
}
