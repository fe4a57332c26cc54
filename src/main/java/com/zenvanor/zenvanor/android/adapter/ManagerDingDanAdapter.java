/*
 * Binds order distribution records to list rows. For each row it chooses the status text, colour,
 * icon, time line, description and amount from overallStatus, orderType, resultStatus, isReeze and
 * phase. getView first resets the progress, percentage and time views, then branches on
 * overallStatus 1 or 0; any other value skips the status fields. After that it fills the fields
 * shared by all rows: order code, marker icon, avatar, staff name, department, customer and
 * community. Amounts are shown in units of ten thousand through getStrWan, and avatars load
 * through setImg.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.model.ManagerDingDanBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ManagerDingDanAdapter extends BaseAdapter {

	private List<ManagerDingDanBean.DistributeListBean> dingdanBeanDistributeList;
	private Context context;

	/**
	 * setImg uses the stored context for Picasso. The list is not null-checked here, yet getCount
	 * calls size() on it, so callers must pass a non-null list.
	 */
	public ManagerDingDanAdapter(Context context, List<ManagerDingDanBean.DistributeListBean> dingdanBeanDistributeList) {
		this.context=context;
		this.dingdanBeanDistributeList = dingdanBeanDistributeList;
	}

	@Override
	public int getCount() {
		return dingdanBeanDistributeList.size();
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null){
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dingdan_listview_item, null);
			viewHolder.dingdanhao = (TextView) view.findViewById(R.id.dingdan_dingdanhao);
			viewHolder.xianshang = (ImageView) view.findViewById(R.id.dingdan_xianshang);
			viewHolder.jindu = (TextView) view.findViewById(R.id.dingdan_jindu);
			viewHolder.touxiang = (ImageView) view.findViewById(R.id.dingdan_touxiang);
			viewHolder.yuangong = (TextView) view.findViewById(R.id.dingdan_yuangong);
			viewHolder.bumen = (TextView) view.findViewById(R.id.dingdan_bumen);
			viewHolder.dingdan_zhifubaifenbi=(TextView)view.findViewById(R.id.dingdan_zhifubaifenbi);
			viewHolder.kehuname = (TextView) view.findViewById(R.id.dingdan_kehu);
			viewHolder.kehuaddress = (TextView) view.findViewById(R.id.dingdan_kehuaddress);
			viewHolder.yuguprice = (TextView) view.findViewById(R.id.dingdan_yuguprice);
			viewHolder.text_wan = (TextView) view.findViewById(R.id.text_wan);
			viewHolder.zhuangtai = (TextView) view.findViewById(R.id.dingdan_zhuangtai);
			viewHolder.status = (ImageView) view.findViewById(R.id.dingdan_status);
			viewHolder.time = (TextView) view.findViewById(R.id.dingdan_time);
			viewHolder.desc = (TextView) view.findViewById(R.id.dingdan_desc);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
			ManagerDingDanBean.DistributeListBean dingdanBeanDistributeListBean = dingdanBeanDistributeList.get(position);
			// A null entry skips all binding, so the row keeps whatever its view last displayed.
			if (dingdanBeanDistributeListBean!=null){
				//未成交原因，trackStatus:1未跟进，0已跟进，trackProcess：01初步沟通，02方案设计，03价格磋商，04合同签订
				ManagerDingDanBean.DistributeListBean.OnetrackRecordBean onetrackRecord = dingdanBeanDistributeListBean.getOnetrackRecord();
				//订单状态，1已关闭，0未关闭
				int overallStatus = dingdanBeanDistributeListBean.getOverallStatus();
				//成交状态。01进行中，02生效中，03待结算，04已成交，05未成交,06已解冻成交
				int resultStatus = dingdanBeanDistributeListBean.getResultStatus();
				//是否冻结，0否，1是
				int isReeze = dingdanBeanDistributeListBean.getIsReeze();
				//成交时间
				String operationTime = dingdanBeanDistributeListBean.getOperationTime();
				//成交金额
				int dealMoney = dingdanBeanDistributeListBean.getDealMoney();
				//原因描述
				String operateDescr = dingdanBeanDistributeListBean.getOperateDescr();
				//预估金额
				int forecastMoney = dingdanBeanDistributeListBean.getForecastMoney();
				//订单类型有1，正常订单。2无效订单
				int orderType = dingdanBeanDistributeListBean.getOrderType();
				String orderTypeTime = dingdanBeanDistributeListBean.getOrderTypeTime();
				//支付百分比
				int alreadyPercentage = (int) (dingdanBeanDistributeListBean.getAlreadyPercentage() * 100);
				//是否全款	0否 1是
				int isPayFinish = dingdanBeanDistributeListBean.getIsPayFinish();
				// These resets run before any branch because rows are recycled, and some branches
				// below hide these views again.
				viewHolder.jindu.setVisibility(View.VISIBLE);
				viewHolder.dingdan_zhifubaifenbi.setVisibility(View.GONE);
				viewHolder.time.setVisibility(View.VISIBLE);
				//订单关闭了
				if (overallStatus==1){
					//无效订单
					if (orderType==2){
						// A closed order of type 2 gets grey text and icon, the orderTypeTime as
						// its time, the reason or a fallback text, and a dash with the unit
						// hidden.
						viewHolder.jindu.setText("无效");
						viewHolder.jindu.setTextColor(Color.parseColor("#CCCCCC"));
						viewHolder.zhuangtai.setText("无效");
						viewHolder.status.setImageResource(R.mipmap.state_gray);
						viewHolder.time.setText(""+orderTypeTime);
						if (TextUtils.isEmpty(operateDescr)){
							viewHolder.desc.setText("未填写原因");
						}else {
							viewHolder.desc.setText(""+operateDescr);
						}
						viewHolder.yuguprice.setText("—");
						viewHolder.text_wan.setVisibility(View.GONE);
					}else {
						//大状态：01进行中，02生效中，03待结算，04已成交，05未成交
						if (4==resultStatus || 6==resultStatus){
							// Applies to resultStatus 4 or 6. Only isPayFinish equal to 1 shows
							// the progress text; any other value swaps it for the percentage view.
							if (1==isPayFinish){
								viewHolder.jindu.setVisibility(View.VISIBLE);
								viewHolder.dingdan_zhifubaifenbi.setVisibility(View.GONE);
								viewHolder.jindu.setText("已成交");
								viewHolder.jindu.setTextColor(Color.parseColor("#10CCB9"));
								viewHolder.zhuangtai.setText("已成交");
							}else {
								//显示百分
								viewHolder.jindu.setVisibility(View.GONE);
								viewHolder.dingdan_zhifubaifenbi.setVisibility(View.VISIBLE);
								// alreadyPercentage is getAlreadyPercentage() times 100 cast to
								// int, so it truncates rather than rounds; 0.456 shows 45.
								viewHolder.dingdan_zhifubaifenbi.setText("已支付"+alreadyPercentage+"%");
								viewHolder.zhuangtai.setText("已签订");
							}
							viewHolder.status.setImageResource(R.mipmap.state_chengjiao);
							// An empty operationTime shows a placeholder text instead of a date.
							if (!TextUtils.isEmpty(operationTime)){
								viewHolder.time.setText(operationTime+" 成交");
							}else {
								viewHolder.time.setText("未填写成交时间");
							}
							// The description always includes the deal amount, even at zero
							// ("0.00"). The amount column instead shows a dash when dealMoney is
							// 0.
							viewHolder.desc.setText("成交金额"+getStrWan(dealMoney)+"万元。");
							if (dealMoney!=0){
								String strWan = getStrWan(dealMoney);
								viewHolder.yuguprice.setText(strWan);
								viewHolder.text_wan.setVisibility(View.VISIBLE);
							}else{
								viewHolder.yuguprice.setText("—");
								viewHolder.text_wan.setVisibility(View.GONE);
							}
						}
						// This is a separate if, not an else. For any resultStatus other than 4,
						// 5, 6 or 7, neither block runs.
						if (5==resultStatus || 7==resultStatus){
							viewHolder.jindu.setText("未成交");
							viewHolder.jindu.setTextColor(Color.parseColor("#CCCCCC"));
							viewHolder.zhuangtai.setText("未成交");
							viewHolder.status.setImageResource(R.mipmap.state_gray);
							viewHolder.time.setText(operationTime+" 未成交");
							if (TextUtils.isEmpty(operateDescr)){
								viewHolder.desc.setText("未填写原因");
							}else {
								viewHolder.desc.setText("原因为"+operateDescr);
							}
							viewHolder.yuguprice.setText("—");
							viewHolder.text_wan.setVisibility(View.GONE);
						}
					}
				}
				//订单开启了
				else if (overallStatus==0){
					//判断是否冻结，0否，1是
					if (1==isReeze){
						// A frozen open order gets blue progress text and the frozen icon whatever
						// its phase.
						viewHolder.jindu.setText("冷冻");
						viewHolder.jindu.setTextColor(Color.parseColor("#108EE9"));
						viewHolder.zhuangtai.setText("预成交");
						viewHolder.status.setImageResource(R.mipmap.state_lengdong);
						// With a track record, the time and description come from it. Without one,
						// the time view is hidden and a fallback description is shown.
						if (null!=onetrackRecord){
							String chatTimeStr = onetrackRecord.getChatTimeStr();
							viewHolder.time.setText(""+chatTimeStr);
							String trackDescr = onetrackRecord.getTrackDescr();
							viewHolder.desc.setText(""+trackDescr);
						}else {
							// The time view is hidden here; it is made visible again before each
							// row is bound.
							viewHolder.time.setVisibility(View.GONE);
							viewHolder.desc.setText("暂无跟进记录");
							viewHolder.desc.setTextColor(Color.parseColor("#999999"));
						}
					}
					else if (isReeze==0){
						String trackStatus="";
						String trackProcess="";
						String phase = dingdanBeanDistributeListBean.getPhase();
						// A null or unknown phase leaves trackProcess empty so no progress text
						// is set.
						switch (phase == null ? "" : phase){
							// Maps phase codes to the two-digit process codes used by the next
							// switch. For example, "tr0003" becomes "03", which selects red text
							// and the state_r icon.
							case "tr0001":
								trackProcess="01";
								break;
							case "tr0002":
								trackProcess="02";
								break;
							case "tr0003":
								trackProcess="03";
								break;
							case "tr0004":
								trackProcess="04";
								break;
						}
						// An empty trackProcess matches no case, so the progress text, status text
						// and icon are not set.
						switch (trackProcess) {
							case "01":
								viewHolder.jindu.setText("初步沟通");
								viewHolder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
								viewHolder.zhuangtai.setText("预成交");
								viewHolder.status.setImageResource(R.mipmap.state_yellow);
								break;
							case "02":
								viewHolder.jindu.setText("方案设计");
								viewHolder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
								viewHolder.zhuangtai.setText("预成交");
								viewHolder.status.setImageResource(R.mipmap.state_yellow);
								break;
							case "03":
								viewHolder.jindu.setText("价格商榷");
								viewHolder.jindu.setTextColor(Color.parseColor("#FF6764"));
								viewHolder.zhuangtai.setText("预成交");
								viewHolder.status.setImageResource(R.mipmap.state_r);
								break;
							case "04":
								viewHolder.jindu.setText("合同签订");
								viewHolder.jindu.setTextColor(Color.parseColor("#FF9E2E"));
								viewHolder.zhuangtai.setText("预成交");
								viewHolder.status.setImageResource(R.mipmap.state_yellow);
								break;
						}
						if (null!=onetrackRecord){
							 trackStatus = onetrackRecord.getTrackStatus();
							long trackTime = onetrackRecord.getTrackTime();
							// Runs after the phase switch so the clock icon can replace the phase
							// icon. That needs a non-zero trackTime and trackStatus "0".
							if (trackTime!=0 && trackStatus.equals("0")){
								viewHolder.status.setImageResource(R.mipmap.state_clock);
							}
							String chatTimeStr = onetrackRecord.getChatTimeStr();
							viewHolder.time.setText(""+chatTimeStr);
							String trackDescr = onetrackRecord.getTrackDescr();
							viewHolder.desc.setText(""+trackDescr);
						}else {
							// Same fallback as in the frozen branch when there is no track record.
							viewHolder.time.setVisibility(View.GONE);
							viewHolder.desc.setText("暂无跟进记录");
							viewHolder.desc.setTextColor(Color.parseColor("#999999"));
						}
					}
					//预估金额
					if (forecastMoney!=0){
						String strWan = getStrWan(forecastMoney);
						viewHolder.yuguprice.setText(strWan);
						viewHolder.text_wan.setVisibility(View.VISIBLE);
					}else {
						viewHolder.yuguprice.setText("—");
						viewHolder.text_wan.setVisibility(View.GONE);
					}
				}
				String distributeCode = dingdanBeanDistributeListBean.getDistributeCode();
				viewHolder.dingdanhao.setText(""+distributeCode);
				String actType = dingdanBeanDistributeListBean.getActType();
				// actType "0" shows the marker and "1" hides it. Any other non-empty value leaves
				// the visibility from the recycled row.
				if (!TextUtils.isEmpty(actType)){
					if (actType.equals("0")){
						viewHolder.xianshang.setVisibility(View.VISIBLE);
					}else if (actType.equals("1")){
						viewHolder.xianshang.setVisibility(View.GONE);
					}
				}else {
					viewHolder.xianshang.setVisibility(View.GONE);
				}
				//缩略图
				String thumbnail = dingdanBeanDistributeListBean.getThumbnail();
				setImg(thumbnail,viewHolder.touxiang);
				String salarName = dingdanBeanDistributeListBean.getSalarName();
				String salarDepartmentName = dingdanBeanDistributeListBean.getSalarDepartmentName();
				viewHolder.yuangong.setText(""+salarName);
				viewHolder.bumen.setText(""+salarDepartmentName);
				//客户名称、楼盘
				String customerName = dingdanBeanDistributeListBean.getCustomerName();
				String communityName = dingdanBeanDistributeListBean.getCommunityName();
				// Empty customer or community names are replaced by fallback labels.
				String customername = TextUtils.isEmpty(customerName) ? "无" : customerName;
				String communityname = TextUtils.isEmpty(communityName) ? "未填写小区" : communityName;
				viewHolder.kehuname.setText(""+customername);
				viewHolder.kehuaddress.setText(""+communityname);		
			}
		return view;
	}

	private String getStrWan(int orderMoney) {
		// Float division by 10000, formatted to two decimals; 125000 becomes 12.5 and then
		// "12.50". String.format uses the default locale, so the decimal separator can differ.
		float price = (float) orderMoney / 10000;
		return String.format("%.2f", price);
	}

	private void setImg(String url,ImageView view) {
		// A non-empty url is loaded, resized to 250x250 and cropped to a circle, with personpro as
		// placeholder and error image. An empty url sets a different default image directly.
		if(!TextUtils.isEmpty(url)) {
			Picasso.with(context).
					load(url)
					.placeholder(R.mipmap.personpro)
					.error(R.mipmap.personpro)
					.transform(new Circle())
					.resize(250,250)
					.into(view);
		}else{
			view.setImageResource(R.mipmap.dingdan_xiangqing_people);
		}
	}


	/**
	 * Caches each row's child views, stored on the row with setTag.
	 */
	static class ViewHolder {
		public TextView kehuname, kehuaddress, bumen, yuangong,dingdanhao;
		public TextView time;
		public TextView desc;
		public TextView zhuangtai;
		private ImageView touxiang, status, xianshang;
		public TextView yuguprice;
		public TextView jindu;
		public TextView text_wan;
		public TextView dingdan_zhifubaifenbi;
	}
}
