/*
 * Lists departments for a popup and shows each department's name. The row whose company code and
 * department code both equal those of the department given as the current title gets a highlight
 * background, and every other row gets white.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.model.LoginBean;

import java.util.List;

public class ManagerPopAdapter extends BaseAdapter{
    private List<LoginBean.Departments> list;
    /**
     * The department to highlight. It must be non-null, because getView reads its codes for every
     * row.
     */
    private LoginBean.Departments mTitleDepartMent;

    public ManagerPopAdapter(List<LoginBean.Departments > list,LoginBean.Departments departments){
        this.list=list;
        this.mTitleDepartMent=departments;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManagePopViewHolder viewHolder;
        if(convertView==null){
            viewHolder =new ManagePopViewHolder();
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_pop_list_item,null);
            viewHolder.textView= (TextView) convertView.findViewById(R.id.pop_list_item_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ManagePopViewHolder) convertView.getTag();
        }
        LoginBean.Departments departments = list.get(position);
        // Both codes must match, and equals is called on the row's codes, so they must be
        // non-null. The background is set in both branches because rows are recycled.
        if (departments.getCompanyCode().equals(mTitleDepartMent.getCompanyCode()) && departments.getDepartmentCode().equals(mTitleDepartMent.getDepartmentCode())){
            viewHolder.textView.setBackgroundColor(Color.parseColor("#FFF7E8"));
        }else {
            viewHolder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.textView.setText(departments.getDepartmentName());
        return convertView;
    }
    public class ManagePopViewHolder{

         TextView textView;
    }
}
