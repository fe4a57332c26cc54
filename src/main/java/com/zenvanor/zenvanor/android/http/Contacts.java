/*
 * Holds the app's endpoint addresses as static strings computed once, when the class initializes.
 * A few base addresses go through server(), which can move them onto one local root. Every other
 * URL is a base plus a fixed path, so it follows that move. Fields initialize in declaration
 * order, so each derived field reads the base above it, and the login, account, product and
 * merchant addresses all sit under the gateway base. Fields without final can be reassigned at
 * runtime, but URLs already built from them keep the values read at class initialization.
 */
package com.zenvanor.zenvanor.android.http;

/**
 * Class Des：网络URL
 */
public class Contacts {
    /**
     * With the JVM system property zenvanor.server (e.g. http://127.0.0.1:8080) set, each base address below
     * goes to that server instead, under its own host name as the first path segment.
     */
    static String server(String base) {
        // The property is read on every call. The bases below call this only during class
        // initialization, so setting the property after the class has loaded leaves them
        // unchanged.
        String root = System.getProperty("zenvanor.server");
        return root == null ? base : root + "/" + base.substring(base.indexOf("//") + 2);
    }

    //开关
    public static boolean BUGLY = false;

    /**
     * These two IDs and LeftText are literal compile-time constants, so the compiler inlines them
     * into calling classes and changing them means recompiling those callers; server() never
     * touches them.
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";//QQ APPID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信 APPID
    public static final String LeftText = "leftText";

    /**
     * Run through server() once. BASE_HTML_API_URL and the three '/newshareh5/' bases append to
     * it, so under the redirect BASE_HTML_API_URL becomes root + '/' + host + '/dfx2H5/v2'.
     */
    public static String BASE_B2B_DOMAIN = server("http://staticdfx.appvendor.example");
    /**
     * Must stay below BASE_B2B_DOMAIN: static fields initialize in textual order, and reading it
     * early through a qualified name would see null and build 'null/dfx2H5/v2'.
     */
    public static String BASE_HTML_API_URL = BASE_B2B_DOMAIN + "/dfx2H5/v2";


    /**
     * The b2b, dfx and b2c bases differ only in their last segment. B2B, GERENZHONGXIN,
     * CONCEAL_INDEX, the protocol pages, ACCOUNT_MANAGER, CLASSIC and CART are built on this one.
     */
    public static String BASE_B2B_API_URL = BASE_B2B_DOMAIN + "/newshareh5/b2b"; //b2b接口

    /**
     * Only VISITOR_LIST and VISITOR_DETAIL are built on this base.
     */
    public static String BASE_DFX_API_URL = BASE_B2B_DOMAIN + "/newshareh5/dfx"; //顾客来访(访客)接口


    /**
     * Only Marketing is built on this base.
     */
    public static String BASE_MARKETING_API_URL = BASE_B2B_DOMAIN + "/newshareh5/b2c"; //营销内容接口

    /**
     * Each of these four bases calls server() on its own. Under the redirect they share one root,
     * but each keeps its own host as the first path segment, and that segment keeps their paths
     * apart.
     */
    public static String B2B_GATEWAY_URL = server("https://b2b-gateway.appvendor.example"); //Gateway服务
    public static String NEW_VERSION_BASE = server("https://hbp.appvendor.example");  //新接口地址
    public static String UPLOAD_FILE = server("https://ccp.appvendor.example");  //上传文件

    /**
     * Base of IS_START_B2B and of every '/api/http/...' and '/api/httpH5/...' endpoint below;
     * those endpoints differ only by prefix and trailing number.
     */
    public static String BASE_API_URL_MD5 = server("https://route.appvendor.example"); //老接口地址

    /**
     * A literal, not passed through server(). Like BUGLY it lacks final, so it can be overwritten
     * at runtime.
     */
    public static String BUGLY_KEY = "YOUR_BUGLY_APP_ID";//bugly的ID
    /**
     * An alias for the gateway base. Reassigning B2B_GATEWAY_URL later does not change this or the
     * UAA, product and merchant bases, because each took the string at initialization.
     */
    public static String NEW_LOGIN_BASE_URL = B2B_GATEWAY_URL;
    /**
     * The UAA, product and merchant bases are gateway sub-paths. REGISTER and
     * REGISTER_SEND_VALIDATION use the merchant base. The *_NEW register, reset, update and SMS
     * URLs, USER_INFO and LOGIN_SEND_VALIDATION use UAA.
     */
    public static String NEW_UAA_BASE_URL = B2B_GATEWAY_URL + "/uaa";
    public static String NEW_APP_IMAGE_URL = B2B_GATEWAY_URL + "/product";

    public static String REGISTER_BASE = B2B_GATEWAY_URL + "/merchant";

    /**
     * From here on the final URLs depend on values computed by server(), so none is a compile-time
     * constant. Callers read them at runtime instead of inlining them, and they reflect the
     * redirect property.
     */
    public static final String MANAGERCONTACT = BASE_API_URL_MD5 + "/api/http/167";
    public static final String SellContact = BASE_API_URL_MD5 + "/api/http/3172";
    public static final String CRMCUSTOMADDRESS = BASE_API_URL_MD5 + "/api/http/3039";

    /**
     * The '/upload/' segment before the number sets these apart from plain numbered paths;
     * AdviceReturn, GetStringImgs, Qianzi and BossCalcuSign use the same form.
     */
    public static final String UPLOAD_HEADIMG = BASE_API_URL_MD5 + "/api/http/upload/3070";
    /**
     * Unlike UPLOAD_HEADIMG, this upload path sits under NEW_VERSION_BASE and '/tms/', so it moves
     * with that base under the redirect.
     */
    public static final String UPLOAD_IMG_IN_H5 = NEW_VERSION_BASE + "/tms/files/upload";
    /**
     * 登录 及修改密码 相关接口
     */
    public static final String LOGIN_URL = BASE_API_URL_MD5 + "/api/http/3077";  //老的登录
    /**
     * The new login URLs hang off NEW_LOGIN_BASE_URL, which is the gateway, while LOGIN_URL above
     * stays on BASE_API_URL_MD5, so the two logins use different bases.
     */
    public static final String LOGIN_URL_NEW = NEW_LOGIN_BASE_URL + "/auth/login";  // new 登录
    public static final String PHONE_LOGIN_URL_NEW = NEW_LOGIN_BASE_URL + "/auth/phone-login";  // new 验证码登录

    public static final String UPDATE_PASSWORD = BASE_API_URL_MD5 + "/api/http/3072";
    /**
     * Shares its trailing number with GetVerifyMessage but uses '/api/http/' rather than
     * '/api/httpH5/', so the URLs differ; CHECK_VERIFICATION_CODE and CheckVerifyMessage differ
     * the same way.
     */
    public static final String SEND_VERIFICATION_CODE = BASE_API_URL_MD5 + "/api/http/3071";
    public static final String CHECK_VERIFICATION_CODE = BASE_API_URL_MD5 + "/api/http/3073";

    public static final String SET_NEW_PASSWORD = BASE_API_URL_MD5 + "/api/http/3074";

    /**
     * CRM 相关接口
     */
    public static final String CRMREPORTCUSTOMLIST = BASE_API_URL_MD5 + "/api/http/3111";
    public static final String YouJian = BASE_API_URL_MD5 + "/api/http/3170";   //邮件箱
    public static final String BaoBiaoPersonNum = BASE_API_URL_MD5 + "/api/http/3181";

    /**
     * 老板报表接口
     */
    public static final String EditLeaveMessage = BASE_API_URL_MD5 + "/api/http/9304";

    public static final String BossData = BASE_API_URL_MD5 + "/api/httpH5/15191";

    /**
     * 首页
     */
    public static final String IS_START_B2B = BASE_API_URL_MD5 + "/api/organization/is-start-b2b";  // 查询b2b开关


    public static final String FindDesigbPicture = BASE_API_URL_MD5 + "/api/http/227";


    /**
     * 订单跟踪
     */
    public static final String ManagerDingdanList = BASE_API_URL_MD5 + "/api/http/2337";
    public static final String AdviceReturn = BASE_API_URL_MD5 + "/api/http/upload/2336";
    public static final String GetStringImgs = BASE_API_URL_MD5 + "/api/http/upload/6998";
    /**
     * 下单跟进
     */
    public static final String OrderfollowSave = BASE_API_URL_MD5 + "/api/http/4153";

    /**
     * 客户界面 订单列表
     */
    public static final String DingdanList = BASE_API_URL_MD5 + "/api/http/165";
    /**
     * Ends in '?', so whatever a caller appends becomes the page's query string. The other H5
     * constants here that end in '?' take the same kind of concatenation.
     */
    public static final String Dingdan_Xiangqing = BASE_HTML_API_URL + "/html/boss/orderDetail.html?";
    public static final String ShaiXuan_xiaoshou = BASE_API_URL_MD5 + "/api/http/184";   //老板筛选
    public static final String UpdateOrderAddress = BASE_API_URL_MD5 + "/api/httpH5/15187";

    public final static String
            Sell_LengDongSecond = BASE_API_URL_MD5 + "/api/http/4702"; //冻结
    public final static String Sell_SiDanSecond = BASE_API_URL_MD5 + "/api/http/4707"; //私单


    /**
     * 转单
     */
    public static final String Qianzi = BASE_API_URL_MD5 + "/api/http/upload/4304";
    //算月结
    public static final String CacluMonth = BASE_API_URL_MD5 + "/api/http/226";

    public static final String ZhuandanGeiXiaoshou = BASE_API_URL_MD5 + "/api/http/4202";
    public static final String ZhuanjieJieshou = BASE_API_URL_MD5 + "/api/http/4302";
    public static final String ZhuanjieNoJieshou = BASE_API_URL_MD5 + "/api/http/4005";
    /**
     * Same URL as DingdanList; both end in '/api/http/165'.
     */
    public static final String ManagerHomeDingdanList = BASE_API_URL_MD5 + "/api/http/165";
    public static final String CRMRECEIVEDETAIL = BASE_API_URL_MD5 + "/api/http/10011";
    /**
     * Shares 15199 with QueryDingdanStatus but sits under '/api/http/' instead of '/api/httpH5/',
     * so the two URLs differ.
     */
    public static final String CRMRECEIVEDETAIL_CHECK = BASE_API_URL_MD5 + "/api/http/15199";
    public static final String CRMSIGN = BASE_API_URL_MD5 + "/api/http/4305";
    public static final String CRMNOFREEZ = BASE_API_URL_MD5 + "/api/http/4701";
    public static final String CRM_DingdanList = BASE_API_URL_MD5 + "/api/http/4175";
    public static final String CRMRECEIVEPAY = BASE_API_URL_MD5 + "/api/http/3055";
    public static final String CRMREPORTRECEIVEPAY = BASE_API_URL_MD5 + "/api/http/3110";
    public static final String CRMCOLLECDETAIL = BASE_API_URL_MD5 + "/api/http/3053";
    public static final String YiZhuandan = BASE_API_URL_MD5 + "/api/http/4173";
    public static final String DaiQueren = BASE_API_URL_MD5 + "/api/http/4172";

    /**
     * 设计 -方案
     */
    public static final String ShejiQuerenList = BASE_API_URL_MD5 + "/api/http/4178";
    public static final String GenjinTiXingList = BASE_API_URL_MD5 + "/api/http/4180";
    public static final String ShejiBianGeng = BASE_API_URL_MD5 + "/api/http/4706";

    /**
     * 集团界面
     */
    public static final String COMPANYCONTRACT = BASE_API_URL_MD5 + "/api/http/12011";
    public static final String COMPANYJIHUI = BASE_API_URL_MD5 + "/api/http/12010";
    public static final String Look_CAD = BASE_API_URL_MD5 + "/api/http/8017";

    /**
     * CRM 老板 概览
     */
    public static final String Crm_PersonNum = BASE_API_URL_MD5 + "/api/http/10014";
    public static final String Crm_CompanyNum = BASE_API_URL_MD5 + "/api/http/10015";

    /**
     * 客户主页
     */
    public static final String Select_Quotation = BASE_API_URL_MD5 + "/api/httpH5/10005"; //查询合同
    public static final String Selection_Quotation = BASE_API_URL_MD5 + "/api/httpH5/12002"; // 根据订单id查询方案


    public static final String QueryDingdanStatus = BASE_API_URL_MD5 + "/api/httpH5/15199";   //查看订单状态


    //冻结 或者解冻订单
    public static final String SetDingdanStatus = BASE_API_URL_MD5 + "/api/httpH5/15219";


    /**
     * 找设计
     */
    public static final String ShouyeYunSheji = BASE_API_URL_MD5 + "/api/http/8006";
    public static final String YunShejiZidong = BASE_API_URL_MD5 + "/api/http/8009";
    public static final String TuiJanDesigner = BASE_API_URL_MD5 + "/api/http/8019";
    public static final String AllDesigner = BASE_API_URL_MD5 + "/api/http/8020";


    public static final String YunShejiDaiqueren = BASE_API_URL_MD5 + "/api/http/8026";
    public static final String YunShejiQuerenorBohui = BASE_API_URL_MD5 + "/api/http/8062";


    /**
     * 留言管理
     */
    public static final String LeaveMessageList = BASE_API_URL_MD5 + "/api/http/10000";

    /**
     * 结算
     */
    public static final String BossCalcu = BASE_API_URL_MD5 + "/api/http/3021";
    public static final String BossCalcuSign = BASE_API_URL_MD5 + "/api/http/upload/3024";
    public static final String BossSeeSign = BASE_API_URL_MD5 + "/api/http/3025";
    public static final String CRMCOLLECDETAILSub = BASE_API_URL_MD5 + "/api/http/3063";


    public static final String ShouyeCalcu = BASE_API_URL_MD5 + "/api/http/4803";//结算首页

    /**
     * 录单板块  app和 h5
     */
    public static final String SELECT_System = BASE_API_URL_MD5 + "/api/httpH5/6259";
    public static final String SELECT_Brand = BASE_API_URL_MD5 + "/api/httpH5/6217";
    public static final String SELECT_Goods = BASE_API_URL_MD5 + "/api/httpH5/6228";
    public static final String Goods_Count = BASE_API_URL_MD5 + "/api/httpH5/6227";
    public static final String SAVE_Order = BASE_API_URL_MD5 + "/api/httpH5/4306";
    public static final String UPDATE_Order = BASE_API_URL_MD5 + "/api/httpH5/4307";

    /**
     * 跟进状态
     */
    public static final String Follow_All = BASE_API_URL_MD5 + "/api/httpH5/15116";
    public static final String Follow_Add = BASE_API_URL_MD5 + "/api/httpH5/15110";
    public static final String Follow_Detail = BASE_API_URL_MD5 + "/api/httpH5/15113";
    public static final String Follow_Sign = BASE_API_URL_MD5 + "/api/httpH5/15114";
    public static final String Follow_Del = BASE_API_URL_MD5 + "/api/httpH5/15115";

    /**
     * 跟进 跟踪 接口
     */
    public static final String SelectCustomList = BASE_API_URL_MD5 + "/api/httpH5/15135";
    public static final String CustomerDetail = BASE_API_URL_MD5 + "/api/httpH5/15128";
    public static final String EditFollowDetail = BASE_API_URL_MD5 + "/api/httpH5/15111";
    public static final String Follow_One = BASE_API_URL_MD5 + "/api/httpH5/15117";
    public static final String Follow_StatusList = BASE_API_URL_MD5 + "/api/httpH5/15120";
    public static final String Follow_SaveStatu = BASE_API_URL_MD5 + "/api/httpH5/15122";

    /**
     * 账户余额
     */
    // 查找 账户信息
    public static final String SEARCH_BALANCE_URL = BASE_API_URL_MD5 + "/api/httpH5/13010";
    /**
     * 检测 提现开关
     */
    public static final String CHECK_WITHDRAW_CONTROL = BASE_API_URL_MD5 + "/api/http/get/15232";

    /**
     * 查询 银行账户信息
     */
    public static final String SEARCH_BANK_ACCOUNT_INFO_URL = BASE_API_URL_MD5 + "/api/httpH5/3029";

    //提款操作
    public static final String WITHDRAW_DEPOSIT_URL = BASE_API_URL_MD5 + "/api/httpH5/13026";


    /**
     * 提现
     */
    public static final String SendMessage_If = BASE_API_URL_MD5 + "/api/httpH5/15188";

    public static final String WaitCashDrawalsFragment = BASE_API_URL_MD5 + "/api/httpH5/13025";  //查询待结算
    public static final String WithdrawalsrecordFragment = BASE_API_URL_MD5 + "/api/httpH5/13023";//查看 提现记录  已结算

    //查询是否归属于系统
    public static final String BELONG_TO_SYSTEM_URL = BASE_API_URL_MD5 + "/api/httpH5/3056";


    public static final String Get_CashForReminder = BASE_API_URL_MD5 + "/api/httpH5/15189"; //查询提醒
    public static final String Set_CashForReminder = BASE_API_URL_MD5 + "/api/httpH5/15190"; //修改提醒


    //发送 验证码
    public static final String GetVerifyMessage = BASE_API_URL_MD5 + "/api/httpH5/3071";
    //校验 验证码
    public static final String CheckVerifyMessage = BASE_API_URL_MD5 + "/api/httpH5/3073";



    /**
     * 业绩统计    H5
     */
    public static final String BossBalanceYear = BASE_HTML_API_URL + "/html/boss/balanceYear.html?";
    /**
     * The year and month pages share '/html/boss/' under BASE_HTML_API_URL. Like BossCalcuDetail,
     * they end in '?' for an appended query string.
     */
    public static final String BossBalanceMonth = BASE_HTML_API_URL + "/html/boss/balanceMonth.html?";


    public static final String BossCalcuDetail = BASE_HTML_API_URL + "/html/find/settlement/settlement.html?";


    /**
     *
     * H5订单界面
     */
    public static final String CREATEORDER = BASE_HTML_API_URL + "/html/crm/salerChance/order/cjchance.html"; //创建新订单
    /**
     * These '.html' addresses end without '?', so parameters added by concatenation must start
     * with their own '?'.
     */
    public static final String CREATEADDRESS = BASE_HTML_API_URL + "/html/crm/customer/customerAdress/addAddress.html";//客户地址,客户添加地址
    public static final String EDITADDRESS = BASE_HTML_API_URL + "/html/crm/customer/customerAdress/editAddress.html";///客户地址,客户编辑地址
    public static final String CREATECUSTOM = BASE_HTML_API_URL + "/html/crm/customer/customerInfo/addCustomer.html";//客户信息创建
    public static final String EDITCUSTOM = BASE_HTML_API_URL + "/html/crm/customer/customerInfo/editCustomerAdd.html";//客户信息编辑
    public static final String watchLogs = BASE_HTML_API_URL + "/html/crm/salerChance/assist/trackLog.html";///查看系统生成追踪日志
    public static final String addCurrency = BASE_HTML_API_URL + "/html/crm/salerChance/order/addSystems.html";//添加通用单品
    public static final String editCurrency = BASE_HTML_API_URL + "/html/crm/salerChance/order/editSystem.html";//编辑通用单品
    public static final String addSystem = BASE_HTML_API_URL + "/html/crm/salerChance/order/addSystem.html"; //添加系统
    public static final String addForecastmoney = BASE_HTML_API_URL + "/html/crm/salerChance/order/estimatedPrice.html";//预计签单金额
    public static final String editForecastmoney = BASE_HTML_API_URL + "/html/crm/salerChance/order/editEstimatedPrice.html";//编辑预计签单金额
    public static final String signContract = BASE_HTML_API_URL + "/html/crm/salerChance/order/newpreContract.html";//签订合同info
    public static final String qrcodeShow = BASE_HTML_API_URL + "/html/crm/salerChance/assist/qrcode.html";     //二维码
    public static final String showQuotation = BASE_HTML_API_URL + "/html/crm/salerChance/order/quotation.html";//报价单info
    public static final String moreDetail = BASE_HTML_API_URL + "/html/crm/salerChance/order/orderMore.html";//更多订单列表
    public static final String contract = BASE_HTML_API_URL + "/html/crm/salerChance/order/contractListG.html";
    public static final String contract2 = BASE_HTML_API_URL + "/html/crm/salerChance/order/contractListG2.html";
    public static final String letter = BASE_HTML_API_URL + "/html/crm/salerChance/contract/letter.html";//委托书info
    public static final String salesContract = BASE_HTML_API_URL + "/html/crm/salerChance/contract/salesContract.html";//销售合同info
    public static final String ei = BASE_HTML_API_URL + "/html/crm/salerChance/contract/ei.html";
    public static final String quotation = BASE_HTML_API_URL + "/html/crm/salerChance/contract/quotation.html";//订单报价单info
    public static final String customerInformation = BASE_HTML_API_URL + "/html/crm/salerChance/contract/customerInformation.html";//客户登记表info
    public static final String warranty = BASE_HTML_API_URL + "/html/crm/salerChance/contract/warranty.html";//产品售后担保函info
    public static final String bpm = BASE_HTML_API_URL + "/html/crm/salerChance/contract/bpm.html";//BPM流程info
    public static final String CRMORDERDETAIL = BASE_HTML_API_URL + "/html/crm/salerChance/order/neworderDetail.html?";  //订单详情
    /**
     * Same address as HeTongXiangqing below.
     */
    public static final String CRMORDERDETAILFINISH = BASE_HTML_API_URL + "/html/crm/salerChance/order/orderSuccess.html?";
    public static final String PAY = BASE_HTML_API_URL + "/html/payment/payment.html";//支付跳转
    public static final String PAY2 = BASE_HTML_API_URL + "/html/payment/newpayment.html";//支付跳转

    /**
     * 我--模块
     */
    public static final String MINEHELP = BASE_HTML_API_URL + "/html/my/train.html"; //使用帮助
    public static final String HeTongXiangqing = BASE_HTML_API_URL + "/html/crm/salerChance/order/orderSuccess.html?";
    public static final String HeTongXiangqing2 = BASE_HTML_API_URL + "/html/crm/salerChance/order/orderSuccess2.html?";
    public static final String CRMORDERDETAIL2 = BASE_HTML_API_URL + "/html/crm/salerChance/order/orderDetail2.html?";
    public static final String ZhuandanH5 = BASE_HTML_API_URL + "/html/crm/salerChance/order/singleTurn.html?";

    public static final String YunSheji_XiangQing = BASE_HTML_API_URL + "/html/find/cloud/cloudCreate/cloudDetail.html?";
    public static final String YunSheji_Baojiadan = BASE_HTML_API_URL + "/html/find/cloud/cloudCreate/cloudQuation.html?";
    public static final String LookFamily = BASE_HTML_API_URL + "/html/crm/salerChance/order/scheme.html";

    /**
     * Under the redirect this becomes root + '/' + host + '/newshareh5/b2c/home', since only the
     * domain part passed through server().
     */
    public static final String Marketing = BASE_MARKETING_API_URL + "/home"; //营销内容
    public static final String B2B = BASE_B2B_API_URL + "/home/index"; //b2b界面

    /**
     * Crm_Visitors and Crm_SHOW_E_SHOP sit under '/tms/' on NEW_VERSION_BASE, next to
     * UPLOAD_IMG_IN_H5 and H5_ACTIVITY_SHARED_PIC.
     */
    public static final String Crm_Visitors = NEW_VERSION_BASE + "/tms/customer-records/dfx";

    /**
     * Ends in '/', as does H5_ACTIVITY_SHARED_PIC, so a caller appends the next path segment
     * directly.
     */
    public static final String Crm_SHOW_E_SHOP = NEW_VERSION_BASE + "/tms/wechat/open-wechat/";

    //获取最新版本
    public static final String GET_APP_UPDATE_STATE = NEW_VERSION_BASE + "/ims/app-versions/app";
    //顾客来访(访客)
    public static final String VISITOR_LIST = BASE_DFX_API_URL + "/visitor/visitorList";
    public static final String VISITOR_DETAIL = BASE_DFX_API_URL + "/visitor/visitorDetail";

    /* --------------------------------埋点统计接口---------------------------------------*/
    public static final String BuryUrl = NEW_VERSION_BASE + "/ets/api/event-tracks";

    /**
     * 公共接口：生成分享图片
     */
    public static final String H5_ACTIVITY_SHARED_PIC = NEW_VERSION_BASE + "/tms/pic/activity-posters/";


    /**
     * These b2b pages, and the protocol pages after them, are fixed paths on BASE_B2B_API_URL with
     * no '?' or trailing '/'.
     */
    public static final String GERENZHONGXIN = BASE_B2B_API_URL + "/order/index";        //个人中心页

    public static final String CONCEAL_INDEX = BASE_B2B_API_URL + "/conceal/index";


    public static final String SERVER_INDEX = BASE_B2B_API_URL + "/server/index";       //服务协议页面
    public static final String VIP_SERVER_PROTOCOL = BASE_B2B_API_URL + "/server/memberServer";   //会员服务协议

    public static final String USER_REGISTER_PROTOCOL = BASE_B2B_API_URL + "/server/registerServer";   //用户注册协议
    public static final String AFTER_SALE_PROTOCOL = BASE_B2B_API_URL + "/server/salesServer";  //售后服务协议

    public static final String ACCOUNT_MANAGER = BASE_B2B_API_URL + "/accountManage/index";          //账户管理

    /**
     * CLASSIC and CART lack final, unlike the pages around them, so they can be reassigned at
     * runtime without touching the other b2b URLs.
     */
    public static String CLASSIC = BASE_B2B_API_URL + "/goods/allGoods";    //全部分类

    public static String CART = BASE_B2B_API_URL + "/cart/cart";                            //购物车


    /**
     * Registration has two forms: REGISTER on the merchant base and REGISTER_NEW on UAA. Both
     * reach the gateway, so both follow its redirect.
     */
    public static final String REGISTER = REGISTER_BASE + "/openapi/members/register";
    public static final String REGISTER_NEW = NEW_UAA_BASE_URL + "/openapi/user/register";

    public static final String RESET_PASSWORD_NEW = NEW_UAA_BASE_URL + "/openapi/user/reset-password";
    public static final String UPDATE_PASSWORD_NEW = NEW_UAA_BASE_URL + "/api/user/update-password"; //修改密码
    /**
     * Ends in a literal '/0' segment rather than taking an id by concatenation.
     */
    public static final String USER_INFO = NEW_UAA_BASE_URL + "/api/user/user-info/0";

    public static final String REGISTER_SEND_VALIDATION = REGISTER_BASE + "/openapi/members/register/send-verification-code";
    /**
     * Sits under '/uaa/auth/phone-login', while PHONE_LOGIN_URL_NEW puts '/auth/phone-login'
     * straight on the gateway, so the two differ by the '/uaa' segment.
     */
    public static final String LOGIN_SEND_VALIDATION = NEW_UAA_BASE_URL + "/auth/phone-login/send-verification-code";

    /**
     * The new SMS send and confirm URLs live under '/openapi/user/' on UAA, not under the merchant
     * base.
     */
    public static final String REGISTER_SEND_VALIDATION_NEW = NEW_UAA_BASE_URL + "/openapi/user/send-sms";
    public static final String REGISTER_CONFIRM_VALIDATION_NEW = NEW_UAA_BASE_URL + "/openapi/user/confirm-sms";

    /**
     * The only URL built on NEW_APP_IMAGE_URL, the gateway's '/product' path.
     */
    public final static String APP_SHARE_IMG = NEW_APP_IMAGE_URL + "/app/share-image";
}
