/*
 * Lets the user pick one product (category, brand, goods item, model text and price) and then
 * saves it in one of three ways. Launch extras set the mode: with no tag the screen starts blank,
 * while a tag plus a JSON text prefills every field from either a DataBean or a
 * DingDanProductBean. The category, brand and goods rows open picker screens for results, and each
 * result writes the shared String fields that the save paths read later. Saving either broadcasts
 * the product as JSON and closes, or posts a new or changed order line to the server. Each save
 * first posts a usage record without waiting for it.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.DingDanProductBean;
import com.zenvanor.zenvanor.android.model.GoodsBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The String fields below hold the current selection; the picker results, the prefill parsers and
 * the save button all read and write them, so the fields and the displayed rows have to be kept in
 * step.
 */
public class AddProductActivity extends BaseActivity {
    private String systemName;
    private String parentCategoryName;
    private String parentCategoryCode;
    private String categoryName;
    private String categoryCode;
    private String brandCode;
    /**
     * Set from the launch extras or, in order edit mode, replaced by the code in the parsed JSON;
     * when empty, the save button broadcasts instead of calling the server.
     */
    private String orderCode;
    private String subOrderCode;
    private String brandName;
    private String goods;
    /**
     * Code of the chosen goods item; when it is empty the usage record marks the goods as custom,
     * and prefill makes the price editable.
     */
    private String brandModelCode;
    /**
     * Free model text, filled from the goods picker or the prefill JSON, and on save from
     * whichever model view is shown.
     */
    private String model;
    private String id;
    /**
     * Face price kept as text; it is never parsed as a number here, and on save it is read from
     * whichever price view is visible.
     */
    private String price;
    private LinearLayout lin_xitong;
    private LinearLayout lin_pinpai;
    private LinearLayout lin_guige;
    private LinearLayout lin_add;
    private RelativeLayout rela_xinghao;
    private TextView add_xitong;
    private TextView add_pinpai;
    private TextView add_guige;
    private TextView add_xinghao;
    private TextView add_price;
    private TextView add_add;
    private EditText add_mianjia_edit;
    private LinearLayout lin_mianjia;
    private EditText add_xinghao_edit;
    private String titleName;//标题
    private String tag;//判断是商品信息还是Json
    private String text;//详细信息
    private String specification;//规格
    private String isCustom;//1为自定义
    /**
     * Only set by the DataBean prefill, kept apart from specification, and only sent in the
     * broadcast.
     */
    private String brandModel;
    private TextView del_product;
    /**
     * Passed back unchanged in the save broadcast when it is non-empty.
     */
    private String index;
    /**
     * Only filled from the DataBean prefill and only sent in the broadcast.
     */
    private String productCode;

    /**
     * Opens the screen in add mode (no tag) with a category already chosen; the id is echoed in
     * the save broadcast. Without an orderCode, saving broadcasts rather than posting.
     */
    public static void skipFromSystem(Context context, String systemName, String parentCategoryName,
                                      String parentCategoryCode, String categoryName, String categoryCode, String id) {
        Intent intent = new Intent(context, AddProductActivity.class);
        intent.putExtra("systemName", systemName);
        intent.putExtra("parentCategoryName", parentCategoryName);
        intent.putExtra("parentCategoryCode", parentCategoryCode);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    //从订单过来
    public static void skipFormOrder(Context context,String systemName, String parentCategoryCode, String categoryCode,
                                       String orderCode){
        // Supplies an orderCode but no tag, so the save button posts a new order line through
        // saveOrder; no category names are passed, so the system row shows only systemName.
        Intent intent = new Intent(context, AddProductActivity.class);
        intent.putExtra("systemName", systemName);
        intent.putExtra("parentCategoryCode", parentCategoryCode);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("orderCode",orderCode);
        context.startActivity(intent);

    }

    /**
     * initData has to run first, because initTitle needs titleName and initView needs the tag,
     * text and codes that initData sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chanpin);
        initData();
        initTitle();
        initView();
        initEvent();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 100 are used; any other code, including the platform's cancel
        // code, leaves every field as it was.
        if (resultCode==100){
            switch (requestCode){
                case 1000:
                    systemName = data.getStringExtra("systemName");
                    parentCategoryName = data.getStringExtra("parentCategoryName");
                    parentCategoryCode = data.getStringExtra("parentCategoryCode");
                    categoryName = data.getStringExtra("categoryName");
                    String categoryCodes = data.getStringExtra("categoryCode");
                    // A different category makes the brand, goods, model and price invalid, so
                    // their texts are cleared and model and price switch to editable inputs.
                    // Example: with categoryCode "A", a result of "B" clears all four rows, while
                    // a result of "A" clears nothing.
                    if (!categoryCodes.equals(categoryCode)) {
                        add_pinpai.setText("");
                        add_guige.setText("");
                        add_xinghao.setText("");
                        add_xinghao_edit.setText("");
                        add_xinghao_edit.setVisibility(View.VISIBLE);
                        add_xinghao.setVisibility(View.GONE);
                        add_price.setText("");
                        add_mianjia_edit.setText("");
                        add_mianjia_edit.setVisibility(View.VISIBLE);
                        add_price.setVisibility(View.GONE);
                    }
                    categoryCode =categoryCodes;
                    add_xitong.setText(systemName);
                    break;
                case 1001:
                    brandName = data.getStringExtra("brandName");
                    String brands = data.getStringExtra("brandCode");
                    // A different brand clears goods, model and price in the same way but keeps
                    // the system row.
                    if (!brands.equals(brandCode)){
                        add_guige.setText("");
                        add_xinghao.setText("");
                        add_xinghao_edit.setText("");
                        add_xinghao_edit.setVisibility(View.VISIBLE);
                        add_xinghao.setVisibility(View.GONE);
                        add_price.setText("");
                        add_mianjia_edit.setText("");
                        add_mianjia_edit.setVisibility(View.VISIBLE);
                        add_price.setVisibility(View.GONE);
                    }
                    brandCode = brands;
                    add_pinpai.setText(brandName);
                    break;
                case 1002:
                    // The goods row always shows the name and a line break, followed by the
                    // specification when there is one.
                    goods = data.getStringExtra("goods");
                    model = data.getStringExtra("model");
                    brandModelCode = data.getStringExtra("brandModelCode");
                    price = data.getStringExtra("price");
                    specification = data.getStringExtra("specification");
                    isCustom = data.getStringExtra("isCustom");
                    if(TextUtils.isEmpty(specification)) {
                        add_guige.setText(goods+"\n");
                    }else{
                        add_guige.setText(goods+"\n"+specification);
                    }
                    // A goods item with no fixed model or price lets the user type it; otherwise
                    // the picked value is shown read-only.
                    if (TextUtils.isEmpty(model)){
                        add_xinghao.setVisibility(View.GONE);
                        add_xinghao_edit.setVisibility(View.VISIBLE);
                    }else{
                        add_xinghao.setVisibility(View.VISIBLE);
                        add_xinghao_edit.setVisibility(View.GONE);
                        add_xinghao.setText(model);
                    }
                    if (TextUtils.isEmpty(price)){
                        add_price.setVisibility(View.GONE);
                        add_mianjia_edit.setVisibility(View.VISIBLE);
                        add_mianjia_edit.setText("");
                    }else{
                        add_price.setVisibility(View.VISIBLE);
                        add_mianjia_edit.setVisibility(View.GONE);
                        add_price.setText(price);
                    }
                    // A goods item marked custom posts a usage record at once, with its name
                    // included (key "1").
                    if(!TextUtils.isEmpty(isCustom)){
                        if ("1".equals(isCustom)) {
                            saveCount("1");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Reads every launch extra; any extra missing from the Intent leaves its field null. A
     * non-empty tag selects the edit title.
     */
    private void initData() {
        systemName = getIntent().getStringExtra("systemName");
        parentCategoryName = getIntent().getStringExtra("parentCategoryName");
        parentCategoryCode = getIntent().getStringExtra("parentCategoryCode");
        categoryName = getIntent().getStringExtra("categoryName");
        categoryCode = getIntent().getStringExtra("categoryCode");
        id = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        text = getIntent().getStringExtra("text");
        index = getIntent().getStringExtra("index");
        subOrderCode = getIntent().getStringExtra("subOrderCode");
        orderCode = getIntent().getStringExtra("orderCode");
        if (!TextUtils.isEmpty(tag)) {
            titleName = "修改意向产品";
        } else {
            titleName = "添加产品";
        }

    }

    /**
     * The back action only finishes the screen and sets no result.
     */
    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("返回", R.drawable.ic_arrow_back_black_24dp, titleName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        add_xitong = (TextView) findViewById(R.id.add_xitong);
        add_pinpai = (TextView) findViewById(R.id.add_pinpai);
        add_guige = (TextView) findViewById(R.id.add_guige);
        add_xinghao = (TextView) findViewById(R.id.add_xinghao);
        add_xinghao_edit = (EditText) findViewById(R.id.add_xinghao_edit);
        add_mianjia_edit = (EditText) findViewById(R.id.add_mianjia_edit);
        add_price = (TextView) findViewById(R.id.add_price);
        add_add = (TextView) findViewById(R.id.add_add);
        lin_xitong = (LinearLayout) findViewById(R.id.lin_xitong);
        lin_pinpai = (LinearLayout) findViewById(R.id.lin_pinpai);
        lin_guige = (LinearLayout) findViewById(R.id.lin_guige);
        lin_add = (LinearLayout) findViewById(R.id.lin_add);
        rela_xinghao = (RelativeLayout) findViewById(R.id.rela_xinghao);
        lin_mianjia = (LinearLayout) findViewById(R.id.lin_mianjia);
        del_product = (TextView) findViewById(R.id.del_product);
        // Edit mode. Tag "1001" parses text as a DataBean and hides delete; any other non-empty
        // tag parses it as order data and shows delete. The parse has to come before the lines
        // below, which display its fields.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("1001")) {
                getJihuiData();
                del_product.setVisibility(View.GONE);
            } else {
                getOrderData();
                del_product.setVisibility(View.VISIBLE);
            }
            // systemName is rebuilt from the parsed names, e.g. "X" and "Y" give "X/Y".
            systemName = parentCategoryName +"/"+categoryName;
            add_xitong.setText(systemName);
            add_pinpai.setText(brandName);
            if (TextUtils.isEmpty(specification))
                specification = "";
            if (TextUtils.isEmpty(goods)) {
                add_guige.setText("\n" + specification);
            } else {
                add_guige.setText(goods + "\n" + specification);
            }
            // In edit mode the model is always editable and prefilled with the stored text.
            add_xinghao.setVisibility(View.GONE);
            add_xinghao_edit.setVisibility(View.VISIBLE);
            add_xinghao_edit.setText(model);
            add_add.setText("保存");
            // Without a goods code the price is typed by hand. With one, requestMoney decides
            // later which price view shows, so both views get the price text and whichever ends up
            // visible shows it.
            if (TextUtils.isEmpty(brandModelCode)){
                add_price.setVisibility(View.GONE);
                add_mianjia_edit.setVisibility(View.VISIBLE);
            }else {
                requestMoney();
            }
            add_mianjia_edit.setText(price);
            add_price.setText(price);
        } else {
            add_xitong.setText(systemName);
            add_xinghao.setVisibility(View.VISIBLE);
            add_price.setVisibility(View.VISIBLE);
            add_xinghao_edit.setVisibility(View.GONE);
            add_mianjia_edit.setVisibility(View.GONE);
            add_add.setText("添加");
            del_product.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the selected goods by its codes plus the user's province, city, company and store,
     * and uses only the first result. A non-empty priceMj makes the price read-only and an empty
     * one makes it editable; an error, a non-200 code or an empty list changes nothing.
     */
    private void requestMoney() {
        OkHttpUtils.post().addParams("goods", goods).addParams("goodsCode", brandModelCode)
                .addParams("provinceCode",loginBean.getProvince())
                .addParams("cityCode",loginBean.getCity())
                .addParams("brandCode", brandCode).addParams("categoryCode", categoryCode)
                .addParams("companyCode", loginBean.getActPlatform().getOrganizationCode())
                .addParams("storeCode", loginBean.getCompanyCode())
                .url(Contacts.SELECT_Goods).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {


            }

            @Override
            public void onResponse(Call call, String response) {
                Bean bean = JSON.parseObject(response, Bean.class);
                String code = bean.getCode();
                String message = bean.getMessage();
                // The response is parsed twice: first as a plain Bean for the status code and
                // message, then as a GoodsBean for the goods list.
                if (!code.equals("200")){
                    if (!TextUtils.isEmpty(message))
                        showToast(message);
                    return;
                }
                GoodsBean bean1 = JSON.parseObject(response, GoodsBean.class);
                List<GoodsBean.DataBean.PageGoodsListBean.PageContentBean> pageContent = bean1.getData().getPageGoodsList().getPageContent();
                if (pageContent.size() > 0) {
                    if (TextUtils.isEmpty(pageContent.get(0).getPriceMj())){
                        add_price.setVisibility(View.GONE);
                        add_mianjia_edit.setVisibility(View.VISIBLE);
                    }else {
                        add_price.setVisibility(View.VISIBLE);
                        add_mianjia_edit.setVisibility(View.GONE);

                    }
                }
            }
        });

    }

    private void initEvent() {
        // One listener serves every clickable row by switching on the view id; its intent field is
        // reused from click to click.
        View.OnClickListener clickListener = new View.OnClickListener() {
            Intent intent = null;
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lin_xitong:
                        intent = new Intent(getContext(), SelectSystemActivity.class);
                        intent.putExtra("parentCategoryCode", parentCategoryCode);
                        intent.putExtra("categoryCode", categoryCode);
                        startActivityForResult(intent, 1000);
                        break;
                    case R.id.lin_pinpai:
                        // The brand picker needs a system; the goods picker below needs a system
                        // and a brand. The request codes 1000 to 1002 match the cases in
                        // onActivityResult.
                        if (TextUtils.isEmpty(add_xitong.getText())) {
                            showSingerDilogNoMessage("系统不能为空");
                        } else {
                            intent = new Intent(getContext(), SelectBrandActivity.class);
                            intent.putExtra("categoryCode", categoryCode);
                            startActivityForResult(intent, 1001);
                        }
                        break;
                    case R.id.lin_guige:
                        if (TextUtils.isEmpty(add_xitong.getText())) {
                            showSingerDilogNoMessage("系统不能为空");
                        } else if (TextUtils.isEmpty(add_pinpai.getText())) {
                            showSingerDilogNoMessage("品牌不能为空");
                        } else {
                            intent = new Intent(getContext(), SelectGoodsActivity.class);
                            intent.putExtra("categoryCode", categoryCode);
                            intent.putExtra("brandCode", brandCode);
                            intent.putExtra("brandModelCode", brandModelCode);
                            intent.putExtra("goodsName", goods);
                            startActivityForResult(intent, 1002);
                        }
                        break;
                    case R.id.lin_add:
                        // isShown is true only when the view and all its ancestors are visible, so
                        // model and price come from whichever view of each pair the earlier logic
                        // left visible.
                        if (add_xinghao_edit.isShown()) {
                            model = add_xinghao_edit.getText().toString().trim();
                        } else {
                            model = add_xinghao.getText().toString();
                        }
                        if (add_mianjia_edit.isShown()) {
                            price = add_mianjia_edit.getText().toString();
                        } else {
                            price = add_price.getText().toString();
                        }
                        // Validation checks the displayed row texts, not the fields; model and
                        // price are not required.
                        if (TextUtils.isEmpty(add_xitong.getText())) {
                            showSingerDilogNoMessage("系统不能为空");
                        } else if (TextUtils.isEmpty(add_pinpai.getText())) {
                            showSingerDilogNoMessage("品牌不能为空");
                        } else if (TextUtils.isEmpty(add_guige.getText())) {
                            showSingerDilogNoMessage("商品规格不能为空");
                        }  else {
                            // With no order code the product goes back by broadcast. A goods item
                            // that was marked custom at pick time already posted a record with its
                            // name, so this record (key "0") leaves the name out. The usage post
                            // is not awaited, and jumpSystem finishes the screen straight away.
                            if (TextUtils.isEmpty(orderCode)){
                                //意向产品跳过来的
                                if(!TextUtils.isEmpty(isCustom) && "1".equals(isCustom)){
                                    saveCount("0");
                                }else {
                                    saveCount2();
                                }
                                jumpSystem();
                            }else{
                                //订单界面跳过来的
                                if (!TextUtils.isEmpty(tag)) {
                                    // With an order code, only tag "1002" updates the line; any
                                    // other non-empty tag sends nothing from this branch. In that
                                    // mode orderCode and subOrderCode come from the parsed JSON.
                                    if (tag.equals("1002")) {
                                        if(!TextUtils.isEmpty(isCustom) && "1".equals(isCustom)){
                                            saveCount("0");
                                        }else {
                                            saveCount2();
                                        }
                                        updateOrder();
                                    }
                                } else {
                                    if(!TextUtils.isEmpty(isCustom) && "1".equals(isCustom)){
                                        saveCount("0");
                                    }else {
                                        saveCount2();
                                    }
                                    saveOrder();
                                }
                            }
                        }
                        break;
                    case R.id.rela_xinghao:
                        // Tapping the row focuses the model input and opens the keyboard, but only
                        // while the input is the visible one.
                        if (add_xinghao_edit.isShown()) {
                            add_xinghao_edit.setFocusable(true);
                            add_xinghao_edit.setFocusableInTouchMode(true);
                            add_xinghao_edit.requestFocus();
                            InputMethodManager imm = (InputMethodManager) add_xinghao_edit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(add_xinghao_edit,0);
                        }
                        break;
                    case R.id.lin_mianjia:
                        if (add_mianjia_edit.isShown()) {
                            add_mianjia_edit.setFocusable(true);
                            add_mianjia_edit.setFocusableInTouchMode(true);
                            add_mianjia_edit.requestFocus();
                            InputMethodManager imm = (InputMethodManager) add_mianjia_edit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(add_mianjia_edit,0);

                        }
                        break;
                    case R.id.del_product:
                        // The confirm button calls deleteOrder and closes the dialog; cancel only
                        // closes it.
                        showDilogNoMessage("是否删除该商品", "取消", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDilog();

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteOrder();
                                dismissDilog();

                            }
                        });
                        break;
                }
            }
        };

        lin_xitong.setOnClickListener(clickListener);
        lin_pinpai.setOnClickListener(clickListener);
        lin_guige.setOnClickListener(clickListener);
        lin_add.setOnClickListener(clickListener);
        rela_xinghao.setOnClickListener(clickListener);
        lin_mianjia.setOnClickListener(clickListener);
        del_product.setOnClickListener(clickListener);
        // Limits the hand-typed price. Returning "" replaces the typed text with nothing, which
        // rejects it, and returning null accepts it unchanged. A deletion already has an empty
        // source, so returning "" still lets it through.
        add_mianjia_edit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //整数部分最多7位，小数最多2位，总长度不超过10
                String dValue = dest.toString();
                // With a dot at index, typing before the dot is refused once the integer part has
                // 7 digits, and typing after it is refused when the cursor is 3 or more past the
                // dot. Example: "12.34" with the cursor at the end gives dend 5 and index 2, so
                // length is 3 and a third decimal is refused.
                if (dValue.contains(".")) {
                    int index = dValue.indexOf(".");
                    if (dend < index) {
                        if (index >=7) {
                            return "";
                        }
                    } else {
                        int length = dend - index;
                        if (length >= 3) {
                            return "";
                        }
                    }
                } else {
                    // With no dot, a dot may always be typed, but any other character is refused
                    // once there are 7 characters; e.g. "1234567" refuses "8" but accepts ".".
                    if (!source.toString().equals(".")) {
                        if (dValue.length() >= 7) {
                            return "";
                        }
                    }
                }
                // Overall cap: at 10 characters, e.g. "1234567.12", nothing more is accepted.
                if (dValue.length() >= 10) {
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * Prefill from order-line JSON in text. specification comes from the brandModel key and price
     * from faceMomey. orderCode and subOrderCode are replaced by the JSON values, which
     * updateOrder and deleteOrder then send. A null or empty brandCode becomes "".
     */
    private void getOrderData() {
        DingDanProductBean bean = new Gson().fromJson(text, DingDanProductBean.class);
        parentCategoryName = bean.getSystemName();
        categoryName = bean.getSubSystemName();
        parentCategoryCode = bean.getSystemCode();
        categoryCode = bean.getSubSystemCode();
        goods = bean.getGoodsName();
        model = bean.getModelText();
        brandName = bean.getBrand();
        brandCode = bean.getBrandCode();
        specification = bean.getBrandModel();
        price = bean.getFaceMomey();
        orderCode = bean.getOrderCode();
        subOrderCode = bean.getSubOrderCode();
        brandModelCode = bean.getBrandModelCode();
        if (TextUtils.isEmpty(brandCode))
            brandCode = "";

    }

    /**
     * Prefill from DataBean JSON. Here specification comes from the model key, and brandModel is
     * kept separately for the broadcast.
     */
    private void getJihuiData() {
        DataBean bean = new Gson().fromJson(text, DataBean.class);
        categoryName = bean.getSubSystemName();
        parentCategoryName = bean.getSystemName();
        goods = bean.getGoodsName();
        specification = bean.getModel();
        model = bean.getModelText();
        brandName = bean.getBrand();
        brandCode = bean.getBrandCode();
        price = bean.getFaceMomey();
        // A zero price with no faceMomeyStr is shown empty: "0", "0.0" and "0.00" become "", while
        // "0.000", or any price when faceMomeyStr is set, is kept.
        if(TextUtils.isEmpty(bean.getFaceMomeyStr()) && !TextUtils.isEmpty(price) && (price.equals("0") || price.equals("0.00") || price.equals("0.0"))){
            price = "";
        }
        brandModelCode = bean.getBrandModelCode();
        brandModel = bean.getBrandModel();
        parentCategoryCode = bean.getSystemCode();
        categoryCode = bean.getSubSystemCode();
        categoryName = bean.getSubSystemName();
        productCode = bean.getProductCode();

    }

    /**
     * Sends the product to receivers of action "com.zai". The fields go into a map that uses the
     * keys DataBean reads, plus name; fastjson serializes the map, and the result is sent with id
     * and, when present, index. The screen then finishes.
     */
    public void jumpSystem() {
        Map<String, String> map = new HashMap<>();
        map.put("systemCode", parentCategoryCode);
        map.put("systemName", parentCategoryName);
        map.put("subSystemCode", categoryCode);
        map.put("subSystemName", categoryName);
        map.put("brandCode", brandCode);
        map.put("brand", brandName);
        map.put("goodsName", goods);
        map.put("brandModelCode", brandModelCode);
        map.put("model", specification);
        map.put("modelText", model);
        map.put("faceMomey", price);
        // name and Did are derived values: names "X" and "Y" give name "X/Y", and codes "S1" and
        // "C1" give Did "S1,C1".
        map.put("name", parentCategoryName + "/" + categoryName);
        map.put("brandModel", brandModel);
        map.put("Did", parentCategoryCode + "," + categoryCode);
        map.put("productCode",productCode);
        String json = JSONObject.toJSONString(map);
        Intent intent = new Intent();
        intent.setAction("com.zai");
        intent.putExtra("json", json);
        intent.putExtra("id", id);
        if(!TextUtils.isEmpty(index))
        intent.putExtra("index",index);
        sendBroadcast(intent);
        finish();

    }


    /**
     * Posts a new line under orderCode. A null or empty goods name, goods code or specification is
     * sent as "". On code 200 it shows a toast and closes; otherwise it shows the server message,
     * or the exception message on error, and stays open.
     */
    private void saveOrder() {
        showLoading();
        if (TextUtils.isEmpty(goods))
            goods = "";
        if (TextUtils.isEmpty(brandModelCode))
            brandModelCode = "";
        if (TextUtils.isEmpty(specification))
            specification = "";

        OkHttpUtils.post().addParams("brand", brandName).addParams("brandCode", brandCode).addParams("brandModel", specification)
                .addParams("faceMomey", price).addParams("modelText", model).addParams("operatorCompanyCode", loginBean.getActPlatform().getOrganizationCode())
                .addParams("operatorUid", loginBean.getUid())
                .addParams("orderCode", orderCode).addParams("subSystemCode", categoryCode)
                .addParams("systemCode", parentCategoryCode).addParams("goodsName", goods).addParams("brandModelCode", brandModelCode).addParams("versionFlag", "1")
                .url(Contacts.SAVE_Order).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage()))
                    showToast(e.getMessage());

            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean = new Gson().fromJson(response, Bean.class);
                String message = bean.getMessage();
                if (bean.getCode().equals("200")) {
                    showToast("添加成功");
                    finish();

                } else {
                    if (!TextUtils.isEmpty(message))
                        showToast(message);
                }
            }
        });
    }

    /**
     * Posts one usage record for the chosen category and brand to Goods_Count. Key "1" adds the
     * goods name and any other key leaves it out. goodsIsCustom is "1" when no goods code is set
     * and "0" otherwise. Success is silent, and only failures show a message.
     */
    private void saveCount(String key) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("companyCode", loginBean.getActPlatform().getOrganizationCode());
        map.put("storeCode", loginBean.getCompanyCode());
        map.put("categoryCode", categoryCode);
        if(TextUtils.isEmpty(brandModelCode)){
            map.put("goodsIsCustom", "1");
        }else{
            map.put("goodsIsCustom", "0");
        }
        if (key.equals("1")){
            map.put("goodsName",goods);
        }
        map.put("brandCode", brandCode);

        String json = JSONObject.toJSONString(map);
        // The map serializes as one JSON object, so when the text contains no "[" it is wrapped in
        // brackets to send a one-element array.
        if (!json.contains("[")) {
            json = "[" + json + "]";
        }
        OkHttpUtils.post().addParams("commonlyUsedJson", json).url(Contacts.Goods_Count).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage()))
                    showToast(e.getMessage());

            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean = new Gson().fromJson(response, Bean.class);
                String message = bean.getMessage();
                if (bean.getCode().equals("200")) {

                } else {
                    if (!TextUtils.isEmpty(message))
                        showToast(message);
                }
            }
        });
    }

    /**
     * Posts the same record as saveCount but always includes goodsCode and goodsName. Because this
     * runs before saveOrder or updateOrder, brandModelCode and goods can still be null here, not
     * yet normalized to "".
     */
    private void saveCount2() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("companyCode", loginBean.getActPlatform().getOrganizationCode());
        map.put("storeCode", loginBean.getCompanyCode());
        map.put("categoryCode", categoryCode);
        map.put("goodsCode",brandModelCode);
        map.put("goodsName",goods);
        if(TextUtils.isEmpty(brandModelCode)){
            map.put("goodsIsCustom", "1");
        }else{
            map.put("goodsIsCustom", "0");
        }
        map.put("brandCode", brandCode);

        String json = JSONObject.toJSONString(map);
        if (!json.contains("[")) {
            json = "[" + json + "]";
        }
        OkHttpUtils.post().addParams("commonlyUsedJson", json).url(Contacts.Goods_Count).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage()))
                    showToast(e.getMessage());

            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean = new Gson().fromJson(response, Bean.class);
                String message = bean.getMessage();
                if (bean.getCode().equals("200")) {

                } else {
                    if (!TextUtils.isEmpty(message))
                        showToast(message);
                }
            }
        });
    }

    /**
     * Sends the same parameters as saveOrder plus subOrderCode to UPDATE_Order, which changes the
     * existing line. On code 200 it shows a toast and closes; failures are reported the same way
     * as in saveOrder.
     */
    private void updateOrder() {
        showLoading();
        if (TextUtils.isEmpty(goods))
            goods = "";
        if (TextUtils.isEmpty(brandModelCode))
            brandModelCode = "";
        if (TextUtils.isEmpty(specification))
            specification = "";
        OkHttpUtils.post().addParams("brand", brandName).addParams("brandCode", brandCode).addParams("brandModel", specification)
                .addParams("faceMomey", price).addParams("modelText", model).addParams("operatorCompanyCode", loginBean.getActPlatform().getOrganizationCode())
                .addParams("operatorUid", loginBean.getUid())
                .addParams("orderCode", orderCode).addParams("subSystemCode", categoryCode)
                .addParams("systemCode", parentCategoryCode).addParams("subOrderCode", subOrderCode).addParams("goodsName", goods)
                .addParams("brandModelCode", brandModelCode).addParams("versionFlag", "1")
                .url(Contacts.UPDATE_Order).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage()))
                    showToast(e.getMessage());

            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean = new Gson().fromJson(response, Bean.class);
                String message = bean.getMessage();
                if (bean.getCode().equals("200")) {
                    showToast("修改成功");
                    finish();
                } else {
                    if (!TextUtils.isEmpty(message))
                        showToast(message);
                }
            }
        });
    }

    /**
     * Marks the line deleted by sending deleted=1 to the same UPDATE_Order endpoint, keyed by
     * orderCode and subOrderCode. operatorCompanyCode here is the login's company code, not the
     * organization code that the other posts send. Success closes the screen without a toast.
     */
    private void deleteOrder() {
        showLoading();
        OkHttpUtils.post().addParams("deleted", "1").addParams("orderCode", orderCode).addParams("subOrderCode", subOrderCode)
                .addParams("operatorUid", loginBean.getUid()).addParams("operatorCompanyCode", loginBean.getCompanyCode()).url(Contacts.UPDATE_Order)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                if (!TextUtils.isEmpty(e.getMessage()))
                    showToast(e.getMessage());

            }

            @Override
            public void onResponse(Call call, String response) {
                dismissLoading();
                Bean bean = new Gson().fromJson(response, Bean.class);
                String message = bean.getMessage();
                if (bean.getCode().equals("200")) {
                    finish();
                } else {
                    if (!TextUtils.isEmpty(message))
                        showToast(message);
                }
            }
        });


    }

    //意向产品属性
    public class DataBean {
        /**
         * Gson target for the text extra when the tag is "1001". The field names are the JSON
         * keys, so renaming a field such as Did stops that key from being read.
         */
        private String Did;
        private String brand;
        private String brandCode;
        private String brandModel;
        private String faceMomey;
        /**
         * Only read to decide whether a zero faceMomey is cleared in getJihuiData.
         */
        private String faceMomeyStr;
        private String goodsName;
        private String model;
        private String modelText;
        private String subSystemCode;
        private String subSystemName;
        private String systemCode;
        private String systemName;
        private String brandModelCode;
        private String productCode;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getFaceMomeyStr() {
            return faceMomeyStr;
        }

        public void setFaceMomeyStr(String faceMomeyStr) {
            this.faceMomeyStr = faceMomeyStr;
        }

        public String getBrandModel() {
            return brandModel;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
        }

        public String getDid() {
            return Did;
        }

        public void setDid(String Did) {
            this.Did = Did;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getModelText() {
            return modelText;
        }

        public void setModelText(String modelText) {
            this.modelText = modelText;
        }

        public String getSubSystemName() {
            return subSystemName;
        }

        public void setSubSystemName(String subSystemName) {
            this.subSystemName = subSystemName;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getSystemCode() {
            return systemCode;
        }

        public void setSystemCode(String systemCode) {
            this.systemCode = systemCode;
        }

        public String getSubSystemCode() {
            return subSystemCode;
        }

        public void setSubSystemCode(String subSystemCode) {
            this.subSystemCode = subSystemCode;
        }

        public String getBrandModelCode() {
            return brandModelCode;
        }

        public void setBrandModelCode(String brandModelCode) {
            this.brandModelCode = brandModelCode;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getFaceMomey() {
            return faceMomey;
        }

        public void setFaceMomey(String faceMomey) {
            this.faceMomey = faceMomey;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }
    }
}
