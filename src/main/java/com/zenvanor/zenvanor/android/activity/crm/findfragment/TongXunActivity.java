/*
 * Shows a searchable contact list for the logged-in user's organization, filtered by department,
 * and opens the phone dialer for a tapped contact. onCreate wires the screen in a fixed order:
 * initViews binds views, installs the adapter over the shared mList and fires the first load;
 * initData builds the department choices; initEvent attaches the listeners. Every reload goes
 * through getPerson, which posts the company code, department code and search text taken from
 * mTitleDepartmentBean and the search box, then replaces mList in place. The department popup
 * changes mTitleDepartmentBean, so later searches and pull-to-refresh reuse the chosen department.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.CharacterParser;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ClearEditText;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.MyDataSetObserver;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.PinyinComparator;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.SideBar;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.SortModel;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.UserInfoListBean;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.UserListBean;
import com.zenvanor.zenvanor.android.adapter.ManagerContactAdapter;
import com.zenvanor.zenvanor.android.adapter.ManagerPopAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.ContactResponse;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TongXunActivity extends BaseActivity {
    private LinearLayout lin_left_zidingyi;

    private ClearEditText mClearEditText;

    private TextView mSearch;

    private Spinner mSpinner;

    private ImageView mSpinnerUp;

    private PullToRefreshScrollView mPullToRefreshScrollView;

    private TextView dialog;

    private SideBar sideBar;

    private TextView mTextViewTitle;

    private RelativeLayout mRelativeLayout;
    //部门弹出框
    private PopupWindow popupWindow;

    //部门列表
    private ListView listView;
    /**
     * The same list instance is handed to the adapter, so it must only be changed in place
     * (clear/addAll) and never reassigned, or the adapter would keep showing a detached list.
     */
    private ArrayList<SortModel> mList = new ArrayList<SortModel>();
    private ManagerContactAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private String TAG = "threefragment";
    private ListView sortListView;
    private TextView mdialog;
    /**
     * Choices for the department popup; index 0 is always the organization-wide entry with an
     * empty department code, followed by the application's departments.
     */
    private List<LoginBean.Departments> mDepartments = new ArrayList<>();
    /**
     * Currently selected department whose company and department codes are sent with every
     * request; it starts as the organization-wide selection with an empty department code.
     */
    private LoginBean.Departments mTitleDepartmentBean = new LoginBean.Departments();
    // View_Empty
    private RelativeLayout emptyView = null;
    private TextView empty_txt = null;
    private ImageView empty_image = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_contact);
        setvisiable();
        initViews();
        initData();
        initEvent();
    }

    public void initViews() {
        mdialog = (TextView) findViewById(R.id.textDialog);
        sortListView = (ListView) findViewById(R.id.manager_contact_list);
        mClearEditText = (ClearEditText) findViewById(R.id.manager_contact_clearedit);
        mTextViewTitle = (TextView) findViewById(R.id.manager_contact_spinner_text);
        lin_left_zidingyi = (LinearLayout) findViewById(R.id.lin_left_zidingyi);

        //设置默认页面
        String organizationShortName = loginBean.getActPlatform().getOrganizationShortName();
        mTextViewTitle.setText(organizationShortName);
        mTitleDepartmentBean.setDepartmentName(organizationShortName);
        mTitleDepartmentBean.setCompanyCode(loginBean.getActPlatform().getOrganizationCode());
        mTitleDepartmentBean.setDepartmentCode("");


        mSpinnerUp = (ImageView) findViewById(R.id.manager_contact_spinner_up);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.manager_contact_spinner);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.manager_contact_scrollview);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        emptyView = (RelativeLayout) findViewById(R.id.contact_common_listview_empty_Lin);
        empty_txt = (TextView) findViewById(R.id.contact_common_listview_empty_txt);
        empty_image = (ImageView) findViewById(R.id.contact_common_listview_empty_image);
        adapter = new ManagerContactAdapter(mList, loginBean.getUid());
        // Registered before setAdapter so the observer receives every notifyDataSetChanged raised
        // after a reload.
        adapter.registerDataSetObserver(new MyDataSetObserver(sortListView));
        Log.d(TAG, "onResponse: +mList" + mList.size());
        sortListView.setAdapter(adapter);

        lin_left_zidingyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // First load, with an empty department code and the search box's initial text; it is sent
        // before initEvent attaches the search and refresh listeners.
        getPerson(mTitleDepartmentBean.getCompanyCode(), "", mClearEditText.getText().toString(), true);
    }

    /**
     * Builds the popup choices from the organization entry plus the application's department list;
     * the popup is only created when there is something to choose.
     */
    private void initData() {

        LoginBean.Departments mTitleBean = new LoginBean.Departments();
        mTitleBean.setCompanyCode(loginBean.getActPlatform().getOrganizationCode());
        mTitleBean.setDepartmentCode("");
        mTitleBean.setDepartmentName(loginBean.getActPlatform().getOrganizationShortName());
        mDepartments.add(mTitleBean);
        mDepartments.addAll(getMyApplication().getListDepartmentBean());

        // With only the organization entry there is no choice to make, so the arrow is hidden and
        // popupWindow stays null, which makes the header click in initEvent do nothing.
        if (mDepartments.size() <= 1) {
            mSpinnerUp.setVisibility(View.GONE);
        } else {
            mSpinnerUp.setVisibility(View.VISIBLE);
            initPopWindow();

        }
    }


    private void initEvent() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers the single-department case where initPopWindow never ran;
                // the isShowing check keeps a second tap from re-showing an open popup.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    showPop();
                    Log.e("4444", "4444");
                }
            }
        });
        //搜索框内容变化时重新请求数据
        mClearEditText.addTextChangedListener(new TextWatcher() {
            // Text length captured before each edit, so afterTextChanged can tell a cleared box
            // from one that was already empty.
            int length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing or editing non-empty text reloads without the loading view; clearing the
                // box (for example deleting "a" with length 1 leaves "") reloads with it; an edit
                // that leaves the box empty when it was empty sends nothing.
                if (length != 0) {
                    if (!(s.toString().length() == 0)) {
                        getPerson(mTitleDepartmentBean.getCompanyCode(), mTitleDepartmentBean.getDepartmentCode(), s.toString(), false);
                    } else {
                        getPerson(mTitleDepartmentBean.getCompanyCode(), mTitleDepartmentBean.getDepartmentCode(), s.toString(), true);
                    }
                } else {
                    // Going from empty to non-empty text, for example typing "a" into an empty
                    // box, reloads silently with the current department.
                    if ((length == 0) && (!(s.toString().length() == 0))) {
                        getPerson(mTitleDepartmentBean.getCompanyCode(), mTitleDepartmentBean.getDepartmentCode(), s.toString(), false);
                    }
                }
            }
        });
        sortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list moves focus to it; returning false lets the list still
                // handle scrolling and item clicks normally.
                sortListView.setFocusable(true);
                sortListView.requestFocus();
                return false;
            }
        });

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloads with the current department and search text; the pull indicator is
                // closed right after the request is sent, so the wait is shown only through
                // getPerson's loading view.
                getPerson(mTitleDepartmentBean.getCompanyCode(), mTitleDepartmentBean.getDepartmentCode(), mClearEditText.getText().toString(), true);
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position1, long id) {
                // A position equal to mList.size() is ignored, so a row beyond the last contact
                // never indexes past the list.
                if (position1 != mList.size()) {
                    final String phone = mList.get(position1).getPhone();
                    showDilogNoMessage(phone, "取消", "呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in; the call
                            // itself is left to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dismissDilog();
                            //事件：通讯录-电话拨打。
                            Map<String, String> stringMap = new HashMap<String, String>();
                            stringMap.put("uid", loginBean.getUid());
                            stringMap.put("companyName", loginBean.getCompanyName());
                            stringMap.put("userName ", loginBean.getUserName());
                            stringMap.put("userInfo", loginBean.getCompanyName() + "--" + loginBean.getUserName() + "--" + loginBean.getUid());
                            stringMap.put("salerUid ", mList.get(position1).getUid());
                            stringMap.put("salerName ", mList.get(position1).getName());
                            stringMap.put("phone", phone);
                            MobclickAgent.onEvent(getContext(), "36002", stringMap);
                        }
                    });
                }
            }


        });
    }

    /**
     * 为ListView填充数据
     *
     * @param departmentCode 公司code
     * @param letter         部门code
     * @param s              查询内容
     */
    public void getPerson(String departmentCode, final String letter, String s, boolean isShowLoading) {
        // Without a network the error page is shown and no request or loading view is started, so
        // nothing later needs to dismiss one.
        if (!isNetworkAvailable(getActivity())) {
            setContactEmptyResource("哎呀! 页面出错了!\n请刷新页面重试~", R.mipmap.img_404);
            return;
        }
        if (isShowLoading) {
            showLoading();
        }
        RequestParams params = new RequestParams(true);
        // The first argument is sent as the company code and the second as the department code; an
        // empty department code is what the organization-wide selection sends.
        params.addPartMd5("companyCode", departmentCode);
        params.addPartMd5("departmentCode", letter);
        params.addPartMd5("searchParam", s);
        HttpRequest.post(Contacts.MANAGERCONTACT, params, new MyBaseHttpRequestCallback<ContactResponse>(getActivity()) {
            @Override
            public void onLogicSuccess(ContactResponse contactResponse) {
                super.onLogicSuccess(contactResponse);
                // The empty page is hidden up front and shown again by any of the no-data branches
                // below, so the list and the empty page are never visible together.
                dismisContactEmptyView();
                List<UserListBean> userListBeanList;
                if (contactResponse == null || contactResponse.getData() == null) {
                    setContactEmptyResource("暂无人员", R.mipmap.img_empty);
                    return;
                }
                userListBeanList = contactResponse.getData().getUserList();
                if (userListBeanList == null) {
                    setContactEmptyResource("暂无人员", R.mipmap.img_empty);
                    return;
                }
                int sizeless = userListBeanList.size();
                // Local list that shadows the field; the field is only replaced after every group
                // has been read, so a partial response never reaches the adapter.
                ArrayList<SortModel> mList = new ArrayList<>();
                if (sizeless > 0) {
                    // Each UserListBean is one letter group; every user inside it gets that
                    // group's letter as its sort letter, so the flattened list keeps the server's
                    // grouping order.
                    for (int k = 0; k < sizeless; k++) {
                        UserListBean userListBean = userListBeanList.get(k);
                        List<UserInfoListBean> userInfoList = userListBean.getUserInfoList();
                        if (userInfoList == null) {
                            // A group with a null user list ends the whole callback, leaving the
                            // previously shown contacts unchanged.
                            return;
                        }
                        int sizeAaa = userInfoList.size();
                        for (int i = 0; i < sizeAaa; i++) { //循环姓名
                            UserInfoListBean userInfoListBean = userInfoList.get(i);
                            String organizationName = userInfoListBean.getOrganizationName();
                            // Falls back to the company short name when a user has no organization
                            // name, so the department label is not left empty.
                            if (TextUtils.isEmpty(organizationName)) {
                                organizationName = userInfoListBean.getCompanyshortName();
                            }

                            SortModel sortModel = new SortModel();
                            sortModel.setDepartmentCode(userInfoListBean.getDepartmentCode());
                            sortModel.setCompanyCode(userListBean.getCompanyCode());
                            sortModel.setDepartment(organizationName);
                            sortModel.setActive(userInfoListBean.getFlagActive());
                            sortModel.setName(userInfoListBean.getUserName());
                            sortModel.setSortLetters(userListBeanList.get(k).getLetter());
                            sortModel.setThumbnail("" + userInfoListBean.getThumbnail());
                            sortModel.setUid(userInfoListBean.getUid());
                            sortModel.setPhone(userInfoListBean.getUserPhone());
                            mList.add(sortModel);
                        }

                    }
                    // Replacing the contents in place keeps the adapter's reference valid;
                    // notifyDataSetChanged then redraws the rows.
                    TongXunActivity.this.mList.clear();
                    TongXunActivity.this.mList.addAll(mList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty user list shows the empty page; the old mList contents stay in the
                    // adapter but the list itself is hidden.
                    setContactEmptyResource("暂无人员", R.mipmap.img_empty);
                }
            }

            @Override
            public void onLogicFailure(ContactResponse contactResponse) {
                super.onLogicFailure(contactResponse);
                setContactEmptyResource("哎呀! 页面出错了!\n请刷新页面重试~", R.mipmap.img_404);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 初始化部门选择控件
     */
    private void initPopWindow() {
        // Builds the department popup once; later openings through showPop reuse this window and
        // only swap its adapter.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.contact_pop_item, null);
        //获取列表的位置情况。
        float spinnertY = mPullToRefreshScrollView.getY();

        //获取屏幕的大小。
        WindowManager mWindowManager = (WindowManager) getContext().getSystemService(WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        int screenHeight = mDisplay.getHeight();
        // The height is the screen height minus the scroll view's Y as read while onCreate runs,
        // for example 1920 − 300 = 1620 pixels; the final true makes the popup focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight - spinnertY), true);

        popupWindow.setContentView(view);
        //给新建的弹出框里的ListView设置适配器。
        listView = (ListView) view.findViewById(R.id.contact_pop_list);
        ManagerPopAdapter popAdapter = new ManagerPopAdapter(mDepartments, mTitleDepartmentBean);
        listView.setAdapter(popAdapter);

        // Picking a department closes the popup, updates the header title and selection, then
        // reloads with the current search text, showing the loading view.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                mSpinnerUp.setRotation(360);
                TongXunActivity.this.mTextViewTitle.setText(mDepartments.get(position).getDepartmentName());
                mTitleDepartmentBean = mDepartments.get(position);
                getPerson(mTitleDepartmentBean.getCompanyCode(), mTitleDepartmentBean.getDepartmentCode(), mClearEditText.getText().toString(), true);
            }
        });
        //当PopupWindow消失时，设置监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow however the popup is closed, including by the back key or an
                // outside touch, not only by picking an item.
                mSpinnerUp.setRotation(360);
            }
        });

        //当ＰｏｐｕｐWIndow 出现后，屏幕其他地方设置监听

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the popup's root view without being handled by the list close
                // the popup; returning false leaves the event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    mSpinnerUp.setRotation(360);
                }
                return false;
            }
        });
        // A background drawable is set because, on older platform versions, a popup without one
        // does not close on outside touches or the back key.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_background));
    }

    /**
     * 弹出选择部门的弹框。
     */
    public void showPop() {
        // A fresh adapter is built each time with the current selection bean, so the list reflects
        // the department chosen most recently.
        ManagerPopAdapter popAdapter = new ManagerPopAdapter(mDepartments, mTitleDepartmentBean);
        listView.setAdapter(popAdapter);
        int[] location = new int[2];
        mTextViewTitle.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        // Placement differs by API level: below 24 it drops down from the title with a vertical
        // offset; from 24 on it is placed on the decor view in window coordinates, for example a
        // title at y=200 and 60 high puts the popup top at 260.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(mTextViewTitle, 0, location[1] - mTextViewTitle.getHeight());
        } else {
            popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mTextViewTitle.getHeight());
        }
        // The arrow points up while the popup is open; the dismiss paths rotate it back to 360.
        mSpinnerUp.setRotation(180);
    }

    /**
     * 设置请求无数据，空页面的资源图片（400、500、404 or View_Empty）
     *
     * @param txt      较少的字
     * @param drawable 图片
     */
    public void setContactEmptyResource(String txt, int drawable) {
        // Shows the empty page with the given text and image and hides the list;
        // dismisContactEmptyView reverses both.
        emptyView.setVisibility(View.VISIBLE);
        empty_image.setBackgroundResource(drawable);
        empty_txt.setText(txt);
        sortListView.setVisibility(View.GONE);
    }


    /**
     * 消失空页面
     */
    public void dismisContactEmptyView() {
        emptyView.setVisibility(View.GONE);
        sortListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are recorded under the same name in onResume and onPause, so each
        // visit to the screen is counted as one matched pair.
        MobclickAgent.onPageStart("TongXunActivity");//统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TongXunActivity");
        MobclickAgent.onPause(this);
    }
}
