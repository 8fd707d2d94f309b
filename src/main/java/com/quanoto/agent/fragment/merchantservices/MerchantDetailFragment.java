/*
 * Shows one section of a merchant's details as a list of name/value rows, picking the section from
 * the type argument: "0" is base info, "1" is the settlement account and "2" is fees. getInstant
 * packs the arguments into a Bundle, and initData reads them back and then calls onRefresh.
 * getListAsync picks a server query by the bean's wffFlg: "1" queries an activated merchant by
 * merchant id, and any other value queries a pending merchant by journal number. Each HTTP
 * callback decodes the JSON reply and posts the payload and page to mHandler. mHandler turns the
 * payload into rows with one of six builder methods and hands them to onLoadSucceed.
 */
package com.quanoto.agent.fragment.merchantservices;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.MerchantDetailAdapter;
import com.quanoto.agent.adapter.view.MerchantDetailView;
import com.quanoto.agent.entity.InpDatMap;
import com.quanoto.agent.entity.InpDatMapBean;
import com.quanoto.agent.entity.MerchDetailInfo;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.entity.RequestBean.MerchantDetailItem;
import com.quanoto.agent.entity.RequestBean.MerchantRequestBean;
import com.quanoto.agent.entity.UrmtmfeeItem;
import com.quanoto.agent.util.DateUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;
import com.quanoto.agent.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseRecyclerFragment;
import tft.mpos.library.interfaces.AdapterCallBack;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * Each row is a MerchantDetailItem holding a label (name) and a display string (data), shown
 * through MerchantDetailAdapter and MerchantDetailView.
 */
public class MerchantDetailFragment extends BaseRecyclerFragment<MerchantDetailItem, MerchantDetailView, MerchantDetailAdapter> {

    /**
     * Message codes for activated merchants, one per section; the value equals the type string
     * ("0" to "2") read as a number.
     */
    protected final int GET_MSG_OPEN_BASE_INFO = 0;
    protected final int GET_MSG_OPEN_CLOSE_ACCOUNT = 1;
    protected final int GET_MSG_OPEN_RATE = 2;

    /**
     * Message codes for pending merchants; each is its section number plus 3, so a pending
     * settlement-account reply (type "1") is sent as 4.
     */
    protected final int GET_MSG_UNOPEN_BASE_INFO = 3;
    protected final int GET_MSG_UNOPEN_CLOSE_ACCOUNT = 4;
    protected final int GET_MSG_UNOPEN_RATE = 5;

    /**
     * Only its wffFlg is read here; "1" chooses the activated query, "2" also shows the rejection
     * banner, and anything else chooses the pending query.
     */
    private MerchantRequestBean bean;
    /**
     * Supplies MERC_ID for the activated query, JRN_NO for the pending query and AUD_MSG for the
     * rejection text.
     */
    private MerchantInfo merchantInfo;
    /**
     * Section selector from the arguments; both the message code and the builder method are chosen
     * from it.
     */
    private String type;
    /**
     * Rejection-reason banner; it is made visible only for the base-info section of a merchant
     * whose wffFlg is "2".
     */
    private TextView tv_status;
    /**
     * payType used to find the card fee entry among an activated merchant's fee list; set from the
     * flag argument in initData.
     */
    private String tFlag;

    /**
     * Stores all four values as Serializable under the keys "type", "flag", "bean" and
     * "merchantInfo"; initData reads these same keys, so renaming one side breaks the lookup.
     */
    public static MerchantDetailFragment getInstant(String type, String flag, MerchantRequestBean bean, MerchantInfo merchantInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("flag", flag);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("merchantInfo", merchantInfo);
        MerchantDetailFragment fragment = new MerchantDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs the setup in a fixed order: the layout is set before findViewById can work, and
     * initView binds tv_status before initData starts the refresh that may write to it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.item_merchant_detail);
        initView();
        initData();
        initEvent();
        // view is the root view held by the base class once setContentView has run.
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tv_status = findViewById(R.id.tv_status);
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are read back as Strings and beans, so the values put in by getInstant must be
        // of these types.
        type = (String) getArguments().get("type");
        bean = (MerchantRequestBean) getArguments().get("bean");
        String flag = (String) getArguments().get("flag");
        // Maps the flag to the fee payType: "1" gives "UNIQC" and "2" gives "POS"; any other flag
        // leaves tFlag unset.
        switch (flag) {
            case "1":
                tFlag = "UNIQC";
                break;
            case "2":
                tFlag = "POS";
                break;
            default:
                break;
        }
        // merchantInfo is read before onRefresh because the queries take their merchant id or
        // journal number from it.
        merchantInfo = (MerchantInfo) getArguments().get("merchantInfo");
        onRefresh();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the fragment, so
     * row building and onLoadSucceed run on that thread rather than in the HTTP callback; the
     * annotation only silences the lint warning about a non-static inner handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every case does the same four steps: read the payload from the Bundle, build rows
            // for its section, read the page back, and report the rows; a what value outside 0 to
            // 5 does nothing.
            switch (msg.what) {
                case GET_MSG_OPEN_BASE_INFO:     // 已开通基本信息
                    // The key "merchDetailInfo" must match the one opened() writes.
                    final MerchDetailInfo openBaseInfo = (MerchDetailInfo) msg.getData().get("merchDetailInfo");
                    List<MerchantDetailItem> merchantDetailBaseInfoItems = openedBaseInfo(openBaseInfo);
                    int openBaseInfoPage = msg.getData().getInt("page");
                    // The page from the request is handed back negated; for example, page 2 is
                    // reported as -2 and page 0 stays 0.
                    onLoadSucceed(-openBaseInfoPage, merchantDetailBaseInfoItems);
                    break;
                case GET_MSG_OPEN_CLOSE_ACCOUNT: // 已开通结算账户
                    final MerchDetailInfo openCloseAccount = (MerchDetailInfo) msg.getData().get("merchDetailInfo");
                    List<MerchantDetailItem> merchantDetailCloseAccountItems = openedCloseAccount(openCloseAccount);
                    int openCloseAccountPage = msg.getData().getInt("page");
                    onLoadSucceed(-openCloseAccountPage, merchantDetailCloseAccountItems);
                    break;
                case GET_MSG_OPEN_RATE: // 已开通商户费率
                    final MerchDetailInfo openRate = (MerchDetailInfo) msg.getData().get("merchDetailInfo");
                    List<MerchantDetailItem> merchantDetailRateItems = openedRate(openRate);
                    int openRatePage = msg.getData().getInt("page");
                    onLoadSucceed(-openRatePage, merchantDetailRateItems);
                    break;
                case GET_MSG_UNOPEN_BASE_INFO:  // 待完善基本信息
                    // Pending replies use the key "inpDatMapBean", matching what unOpened()
                    // writes.
                    final InpDatMapBean unOpenBaseInfo = (InpDatMapBean) msg.getData().get("inpDatMapBean");
                    List<MerchantDetailItem> merchantDetailUnOenBaseInfoItems = unOpenedBaseInfo(unOpenBaseInfo);
                    int unOpenBaseInfoPage = msg.getData().getInt("page");
                    onLoadSucceed(-unOpenBaseInfoPage, merchantDetailUnOenBaseInfoItems);
                    break;
                case GET_MSG_UNOPEN_CLOSE_ACCOUNT: // 待完善结算账户
                    final InpDatMapBean unOpenCloseAccount = (InpDatMapBean) msg.getData().get("inpDatMapBean");
                    List<MerchantDetailItem> merchantDetailUnOenCloseAccountItems = unOpenedCloseAccount(unOpenCloseAccount);
                    int unOpenCloseAccountPage = msg.getData().getInt("page");
                    onLoadSucceed(-unOpenCloseAccountPage, merchantDetailUnOenCloseAccountItems);
                    break;
                case GET_MSG_UNOPEN_RATE:   // 待完善商户费率
                    final InpDatMapBean unOpenRate = (InpDatMapBean) msg.getData().get("inpDatMapBean");
                    List<MerchantDetailItem> merchantDetailUnOenRateItems = unOpenedRate(unOpenRate);
                    int unOpenRatePage = msg.getData().getInt("page");
                    onLoadSucceed(-unOpenRatePage, merchantDetailUnOenRateItems);
                    break;
            }
        }
    };

    /**
     * Supplies the base class with a factory for the adapter and a refresh step that pushes the
     * list given to this call into the adapter.
     */
    @Override
    public void setList(final List<MerchantDetailItem> list) {
        setList(new AdapterCallBack<MerchantDetailAdapter>() {
            @Override
            public MerchantDetailAdapter createAdapter() {
                return new MerchantDetailAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }


    /**
     * Chooses the query by wffFlg; the page is only carried through to the reply so it can be
     * passed back to onLoadSucceed.
     */
    @Override
    public void getListAsync(final int page) {

        if (StringUtil.get(bean.getWffFlg()).equals("1")) {   // 已开通
            opened(page, type, merchantInfo.getMERC_ID());
        } else {      // 待完善 审核失败的
            // The rejection banner belongs only to the base-info section, and only when wffFlg is
            // "2"; other cases leave tv_status as the layout set it.
            if (type.equals("0")) {
                if (StringUtil.get(bean.getWffFlg()).equals("2")) {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("拒绝原因：" + StringUtil.get(merchantInfo.getAUD_MSG()));
                }
            }

            // Pending merchants have no merchant id yet, so they are looked up by journal number
            // instead.
            unOpened(page, type, merchantInfo.getJRN_NO());
        }
    }

    /**
     * Queries an activated merchant by id and, on success, posts a MerchDetailInfo with the
     * section's message code (0 to 2) and the page to mHandler.
     */
    private void opened(final int page, final String type, String mercId) {
        HttpRequest.qryMerInfo(mercId, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int id, String result, Exception error) {
                // A null result means no reply arrived; the user sees "network error, try again
                // later" and nothing is posted, so no rows are reported for this page.
                if (result == null) {
                    showShortToast("网络异常，请稍后重试！");
                    return;
                }
                if (result != null) {
                    // The reply is read as a flat map of strings; "code" chooses the branch,
                    // "data" holds the payload JSON and "message" holds the server text.
                    Map<String, String> map = StringUtil.json2mapString(result);
                    Message message;
                    if ("200".equals(map.get("code"))) {
                        // The "data" string is decoded into MerchDetailInfo; a missing part then
                        // turns into an empty row list in the builder methods.
                        MerchDetailInfo info = JsonUtils.jsonToClass(map.get("data"), MerchDetailInfo.class);
                        message = new Message();
                        // The section type picks the message code, for example type "2" gives
                        // GET_MSG_OPEN_RATE.
                        switch (type) {
                            case "0":
                                message.what = GET_MSG_OPEN_BASE_INFO;
                                break;
                            case "1":
                                message.what = GET_MSG_OPEN_CLOSE_ACCOUNT;
                                break;
                            case "2":
                                message.what = GET_MSG_OPEN_RATE;
                                break;
                            default:
                                break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("page", page);
                        bundle.putSerializable("merchDetailInfo", info);
                        message.setData(bundle);
                        // Posting instead of building rows here moves the work onto the handler's
                        // thread.
                        mHandler.sendMessage(message);
                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Any other code shows "query failed" and posts nothing.
                        showShortToast("查询失败");
                    }
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the activated base-info rows, returning an empty list when the info or its Urmtminf
     * part is missing. A personal merchant gets 10 rows: type, id, name, legal person, phone, ID
     * number, ID validity, address, SN and join time. An enterprise merchant gets 3 licence rows
     * before the join time, 13 in all.
     */
    private List<MerchantDetailItem> openedBaseInfo(MerchDetailInfo openBaseInfo) {
        if (openBaseInfo == null) {
            return new ArrayList<>();
        }
        if (openBaseInfo.getUrmtminf() == null) {
            return new ArrayList<>();
        }
        List<MerchantDetailItem> merchantDetailBaseInfoItems = new ArrayList<>();
        MerchantDetailItem lvitem = new MerchantDetailItem();
        lvitem.setName("商户类型");
        lvitem.setData(StringUtil.get(openBaseInfo.getUrmtminf().getMercTyp_Value()));
        merchantDetailBaseInfoItems.add(lvitem);
        MerchantDetailItem lvitem1 = new MerchantDetailItem();
        lvitem1.setName("商户编号");
        lvitem1.setData(StringUtil.get(openBaseInfo.getUrmtminf().getMercId()));
        merchantDetailBaseInfoItems.add(lvitem1);
        MerchantDetailItem lvitem2 = new MerchantDetailItem();
        lvitem2.setName("商户名称");
        lvitem2.setData(StringUtil.get(openBaseInfo.getUrmtminf().getMercCnm()));
        merchantDetailBaseInfoItems.add(lvitem2);
        MerchantDetailItem lvitem3 = new MerchantDetailItem();
        lvitem3.setName("法人姓名");
        lvitem3.setData(StringUtil.get(openBaseInfo.getUrmtminf().getCorpNm()));
        merchantDetailBaseInfoItems.add(lvitem3);
        MerchantDetailItem lvitem4 = new MerchantDetailItem();
        lvitem4.setName("手机号");
        // The phone is read from the outer MerchDetailInfo, not from Urmtminf like the rows around
        // it.
        lvitem4.setData(StringUtil.get(openBaseInfo.getStlAcoPhoneTm()));
        merchantDetailBaseInfoItems.add(lvitem4);
        MerchantDetailItem lvitem5 = new MerchantDetailItem();
        lvitem5.setName("法人身份证号");
        lvitem5.setData(StringUtil.get(openBaseInfo.getUrmtminf().getCerNo()));
        merchantDetailBaseInfoItems.add(lvitem5);
        MerchantDetailItem lvitem6 = new MerchantDetailItem();
        lvitem6.setName("身份证有效期");
        // The validity row is always added, but it gets data only when both dates are non-empty,
        // formatted as "begin~end"; with either date empty the row shows no value.
        if (StringUtils.isNotEmpty(openBaseInfo.getUrmtminf().getPidbegindate()) && StringUtils.isNotEmpty(openBaseInfo.getUrmtminf().getPidenddate())) {
            lvitem6.setData(DateUtil.DateConvertyyyymmmdd(openBaseInfo.getUrmtminf().getPidbegindate()) + "~" + DateUtil.DateConvertyyyymmmdd(openBaseInfo.getUrmtminf().getPidenddate()));
        }
        merchantDetailBaseInfoItems.add(lvitem6);
        MerchantDetailItem lvitem7 = new MerchantDetailItem();
        lvitem7.setName("商户地址");
        lvitem7.setData(StringUtil.get(openBaseInfo.getUrmtminf().getMercAddr()));
        merchantDetailBaseInfoItems.add(lvitem7);
        MerchantDetailItem lvitem10 = new MerchantDetailItem();
        lvitem10.setName("SN号");
        lvitem10.setData(openBaseInfo.getSnNo());
        merchantDetailBaseInfoItems.add(lvitem10);
        // 商户类型 1个人商户 2企业商户
        if (StringUtil.get(openBaseInfo.getUrmtminf().getMercTyp()).equals("2")) {
            MerchantDetailItem lvitem8 = new MerchantDetailItem();
            lvitem8.setName("营业执照号");
            lvitem8.setData(openBaseInfo.getBusNoTm());
            merchantDetailBaseInfoItems.add(lvitem8);
            MerchantDetailItem lvitem9 = new MerchantDetailItem();
            lvitem9.setName("营业执照名称");
            lvitem9.setData(openBaseInfo.getLicenseNm());
            merchantDetailBaseInfoItems.add(lvitem9);
            MerchantDetailItem lvitem10_01 = new MerchantDetailItem();
            lvitem10_01.setName("营业执照有效期");
            // Licence validity follows the same both-dates rule as ID validity.
            if (StringUtils.isNotEmpty(openBaseInfo.getUrmtminf().getLicensebegindate()) && StringUtils.isNotEmpty(openBaseInfo.getUrmtminf().getLicenseenddate())) {
                lvitem10_01.setData(DateUtil.DateConvertyyyymmmdd(openBaseInfo.getUrmtminf().getLicensebegindate()) +
                        "~" + DateUtil.DateConvertyyyymmmdd(openBaseInfo.getUrmtminf().getLicenseenddate()));
            }
            merchantDetailBaseInfoItems.add(lvitem10_01);
        }
        MerchantDetailItem lvitem11 = new MerchantDetailItem();
        lvitem11.setName("入网时间");
        // creTm is turned into a display date by DateUtil.timeStampDate.
        lvitem11.setData(DateUtil.timeStampDate(openBaseInfo.getUrmtminf().getCreTm()));
        merchantDetailBaseInfoItems.add(lvitem11);
        return merchantDetailBaseInfoItems;
    }

    /**
     * Builds the 5 settlement rows (account type, account name, account number, bank city and
     * branch) from Urmtmstl; it returns an empty list when the info or Urmtmstl is missing.
     */
    private List<MerchantDetailItem> openedCloseAccount(MerchDetailInfo openCloseAccount) {
        if (openCloseAccount == null) {
            return new ArrayList<>();
        }
        if (openCloseAccount.getUrmtmstl() == null) {
            return new ArrayList<>();
        }
        List<MerchantDetailItem> merchantDetailCloseAccountItems = new ArrayList<>();
        MerchantDetailItem lvitem8 = new MerchantDetailItem();
        lvitem8.setName("账户类型");
        lvitem8.setData(StringUtil.get(openCloseAccount.getUrmtmstl().getAcoTyp_Value()));
        merchantDetailCloseAccountItems.add(lvitem8);
        MerchantDetailItem lvitem9 = new MerchantDetailItem();
        lvitem9.setName("账户名称");
        lvitem9.setData(StringUtil.get(openCloseAccount.getUrmtmstl().getStlAcoNm()));
        merchantDetailCloseAccountItems.add(lvitem9);
        MerchantDetailItem lvitem10 = new MerchantDetailItem();
        lvitem10.setName("入账账号");
        lvitem10.setData(StringUtil.get(openCloseAccount.getUrmtmstl().getStlAcoNo()));
        merchantDetailCloseAccountItems.add(lvitem10);
        MerchantDetailItem lvitem11 = new MerchantDetailItem();
        lvitem11.setName("开户地址");
        lvitem11.setData(StringUtil.get(openCloseAccount.getUrmtmstl().getStlBankCity()));
        merchantDetailCloseAccountItems.add(lvitem11);
        MerchantDetailItem lvitem12 = new MerchantDetailItem();
        lvitem12.setName("开户支行");
        lvitem12.setData(StringUtil.get(openCloseAccount.getUrmtmstl().getStlBnkNm()));
        merchantDetailCloseAccountItems.add(lvitem12);
        return merchantDetailCloseAccountItems;
    }

    /**
     * 按支付类型查找费率信息
     *
     * @param list    费率列表
     * @param payType 支付类型
     * @return 匹配的费率项，没有则为 null
     */
    private UrmtmfeeItem getUrmtmfeeItem(List<UrmtmfeeItem> list, String payType) {
        if (list == null || list.size() == 0) {
            return null;
        }
        // Linear scan that returns the first entry whose payType equals the given one, so any
        // later duplicate is never seen.
        for (UrmtmfeeItem item : list) {
            if (payType.equals(item.getPayType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds 5 fee rows from the activated fee list, returning an empty list when the info or the
     * list is missing. The three card rows come from the entry found by tFlag, and the Alipay and
     * WeChat rows come from the "ALI" and "WX" entries. A row whose entry is not found is still
     * added, just with no data.
     */
    private List<MerchantDetailItem> openedRate(MerchDetailInfo openRate) {
        if (openRate == null) {
            return new ArrayList<>();
        }
        if (openRate.getUrmtmfeeList() == null) {
            return new ArrayList<>();
        }
        List<MerchantDetailItem> merchantDetailRateItems = new ArrayList<>();
        UrmtmfeeItem uniqItem = getUrmtmfeeItem(openRate.getUrmtmfeeList(), tFlag);
        UrmtmfeeItem alipayItem = getUrmtmfeeItem(openRate.getUrmtmfeeList(), "ALI");
        UrmtmfeeItem wxpayItem = getUrmtmfeeItem(openRate.getUrmtmfeeList(), "WX");
        MerchantDetailItem lvitem12 = new MerchantDetailItem();
        lvitem12.setName("贷记卡费率(%)");
        if (uniqItem != null) {
            lvitem12.setData(StringUtil.get(uniqItem.getCcardTfee()));
        }
        merchantDetailRateItems.add(lvitem12);
        MerchantDetailItem lvitem13 = new MerchantDetailItem();
        lvitem13.setName("借记卡费率(%)");
        if (uniqItem != null) {
            lvitem13.setData(StringUtil.get(uniqItem.getDcardTfee()));
        }
        merchantDetailRateItems.add(lvitem13);
        MerchantDetailItem lvitem14 = new MerchantDetailItem();
        lvitem14.setName("借记卡封顶(元)");
        if (uniqItem != null) {
            lvitem14.setData(StringUtil.get(uniqItem.getDcardMax()));
        }
        merchantDetailRateItems.add(lvitem14);
        MerchantDetailItem lvitem15 = new MerchantDetailItem();
        lvitem15.setName("支付宝费率(%)");
        if (alipayItem != null) {
            // Alipay and WeChat rates are both read from the entry's debit-card fee field.
            lvitem15.setData(StringUtil.get(alipayItem.getDcardTfee()));
        }
        merchantDetailRateItems.add(lvitem15);
        MerchantDetailItem lvitem16 = new MerchantDetailItem();
        lvitem16.setName("微信费率(%)");
        if (wxpayItem != null) {
            lvitem16.setData(StringUtil.get(wxpayItem.getDcardTfee()));
        }
        merchantDetailRateItems.add(lvitem16);
        return merchantDetailRateItems;
    }

    /**
     * Queries a pending merchant by journal number; it works like opened() but decodes an
     * InpDatMapBean and posts codes 3 to 5.
     */
    private void unOpened(final int page, final String type, String mercJrnNo) {

        HttpRequest.regToCfmMer(mercJrnNo, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int id, String result, Exception error) {
                if (result == null) {
                    showShortToast("网络异常，请稍后重试！");
                    return;
                }
                if (result != null) {
                    Map<String, String> map = StringUtil.json2mapString(result);
                    Message message;
                    if ("200".equals(map.get("code"))) {
                        // The local bean shadows the fragment's bean field only inside this
                        // callback.
                        InpDatMapBean bean = JsonUtils.jsonToClass(map.get("data"), InpDatMapBean.class);
                        message = new Message();
                        switch (type) {
                            case "0":
                                message.what = GET_MSG_UNOPEN_BASE_INFO;
                                break;
                            case "1":
                                message.what = GET_MSG_UNOPEN_CLOSE_ACCOUNT;
                                break;
                            case "2":
                                message.what = GET_MSG_UNOPEN_RATE;
                                break;
                            default:
                                break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("page", page);
                        bundle.putSerializable("inpDatMapBean", bean);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast("查询失败");
                    }
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds pending base-info rows from the flat InpDatMap. Unlike the activated version it has
     * no merchant-id row, and the SN row appears only when the SN is non-empty. A personal
     * merchant gets 8 or 9 rows, and an enterprise merchant gets 3 more licence rows.
     */
    private List<MerchantDetailItem> unOpenedBaseInfo(InpDatMapBean unOpenBaseInfo) {
        if (unOpenBaseInfo == null) {
            return new ArrayList<>();
        }
        InpDatMap inpDatMap = unOpenBaseInfo.getInpDatMap();
        if (inpDatMap == null) {
            return new ArrayList<>();
        }
        List<MerchantDetailItem> merchantDetailUnOenBaseInfoItems = new ArrayList<>();

        MerchantDetailItem lvitem = new MerchantDetailItem();
        lvitem.setName("商户类型");
        lvitem.setData(StringUtil.get(inpDatMap.getMercTyp_Value()));
        merchantDetailUnOenBaseInfoItems.add(lvitem);
        MerchantDetailItem lvitem2 = new MerchantDetailItem();
        lvitem2.setName("商户名称");
        lvitem2.setData(StringUtil.get(inpDatMap.getMercCnm()));
        merchantDetailUnOenBaseInfoItems.add(lvitem2);
        MerchantDetailItem lvitem3 = new MerchantDetailItem();
        lvitem3.setName("法人姓名");
        lvitem3.setData(StringUtil.get(inpDatMap.getCorpNm()));
        merchantDetailUnOenBaseInfoItems.add(lvitem3);
        MerchantDetailItem lvitem4 = new MerchantDetailItem();
        lvitem4.setName("手机号");
        lvitem4.setData(StringUtil.get(inpDatMap.getStlAcoPhoneTm()));
        merchantDetailUnOenBaseInfoItems.add(lvitem4);
        MerchantDetailItem lvitem5 = new MerchantDetailItem();
        lvitem5.setName("法人身份证号");
        // The ID number is read from CerNoTm here, while the activated view reads CerNo.
        lvitem5.setData(StringUtil.get(inpDatMap.getCerNoTm()));
        merchantDetailUnOenBaseInfoItems.add(lvitem5);
        MerchantDetailItem lvitem6 = new MerchantDetailItem();
        lvitem6.setName("身份证有效期");
        if (StringUtils.isNotEmpty(inpDatMap.getPidbegindate()) && StringUtils.isNotEmpty(inpDatMap.getPidenddate())) {
            lvitem6.setData(DateUtil.DateConvertyyyymmmdd(inpDatMap.getPidbegindate()) + "~" + DateUtil.DateConvertyyyymmmdd(inpDatMap.getPidenddate()));
        }
        merchantDetailUnOenBaseInfoItems.add(lvitem6);
        MerchantDetailItem lvitem7 = new MerchantDetailItem();
        lvitem7.setName("商户地址");
        lvitem7.setData(StringUtil.get(inpDatMap.getMercAddr()));
        merchantDetailUnOenBaseInfoItems.add(lvitem7);
        if (StringUtils.isNotEmpty(inpDatMap.getSnNo())) {
            MerchantDetailItem lvitem10 = new MerchantDetailItem();
            lvitem10.setName("SN号");
            lvitem10.setData(StringUtil.get(inpDatMap.getSnNo()));
            merchantDetailUnOenBaseInfoItems.add(lvitem10);
        }
        // 商户类型 1个人商户 2企业商户
        if (StringUtil.get(inpDatMap.getMercTyp()).equals("2")) {
            MerchantDetailItem lvitem8 = new MerchantDetailItem();
            lvitem8.setName("营业执照号");
            lvitem8.setData(StringUtil.get(inpDatMap.getBusNoTm()));
            merchantDetailUnOenBaseInfoItems.add(lvitem8);
            MerchantDetailItem lvitem9 = new MerchantDetailItem();
            lvitem9.setName("营业执照名称");
            lvitem9.setData(StringUtil.get(inpDatMap.getLicenseNm()));
            merchantDetailUnOenBaseInfoItems.add(lvitem9);
            MerchantDetailItem lvitem10_01 = new MerchantDetailItem();
            lvitem10_01.setName("营业执照有效期");
            if (StringUtils.isNotEmpty(inpDatMap.getLicensebegindate()) && StringUtils.isNotEmpty(inpDatMap.getLicenseenddate())) {
                lvitem10_01.setData(DateUtil.DateConvertyyyymmmdd(inpDatMap.getLicensebegindate()) +
                        "~" + DateUtil.DateConvertyyyymmmdd(inpDatMap.getLicenseenddate()));
            }
            merchantDetailUnOenBaseInfoItems.add(lvitem10_01);
        }
        MerchantDetailItem lvitem11 = new MerchantDetailItem();
        lvitem11.setName("入网时间");
        // The join time comes from AddDate instead of creTm.
        lvitem11.setData(DateUtil.timeStampDate(inpDatMap.getAddDate()));
        merchantDetailUnOenBaseInfoItems.add(lvitem11);
        return merchantDetailUnOenBaseInfoItems;
    }

    /**
     * Builds the same 5 settlement rows as the activated version, but takes the account number
     * from StlAcoNoTm and the bank address from StlBankAddr.
     */
    private List<MerchantDetailItem> unOpenedCloseAccount(InpDatMapBean unOpenCloseAccount) {
        if (unOpenCloseAccount == null) {
            return new ArrayList<>();
        }
        InpDatMap inpDatMap = unOpenCloseAccount.getInpDatMap();
        if (inpDatMap == null) {
            return new ArrayList<>();
        }
        List<MerchantDetailItem> merchantDetailUnOenCloseAccountItems = new ArrayList<>();

        MerchantDetailItem lvitem8 = new MerchantDetailItem();
        lvitem8.setName("账户类型");
        lvitem8.setData(StringUtil.get(inpDatMap.getAcoTyp_Value()));
        merchantDetailUnOenCloseAccountItems.add(lvitem8);
        MerchantDetailItem lvitem9 = new MerchantDetailItem();
        lvitem9.setName("账户名称");
        lvitem9.setData(StringUtil.get(inpDatMap.getStlAcoNm()));
        merchantDetailUnOenCloseAccountItems.add(lvitem9);

        MerchantDetailItem lvitem10 = new MerchantDetailItem();
        lvitem10.setName("入账账号");
        lvitem10.setData(StringUtil.get(inpDatMap.getStlAcoNoTm()));
        merchantDetailUnOenCloseAccountItems.add(lvitem10);
        MerchantDetailItem lvitem11 = new MerchantDetailItem();
        lvitem11.setName("开户地址");
        lvitem11.setData(StringUtil.get(inpDatMap.getStlBankAddr()));
        merchantDetailUnOenCloseAccountItems.add(lvitem11);

        MerchantDetailItem lvitem12 = new MerchantDetailItem();
        lvitem12.setName("开户支行");
        lvitem12.setData(StringUtil.get(inpDatMap.getStlBnkNm()));
        merchantDetailUnOenCloseAccountItems.add(lvitem12);
        return merchantDetailUnOenCloseAccountItems;
    }

    /**
     * Pending fees are flat fields on InpDatMap, so no payType lookup is done and tFlag plays no
     * part; all 5 rows are filled directly.
     */
    private List<MerchantDetailItem> unOpenedRate(InpDatMapBean unOpenRate) {
        if (unOpenRate == null) {
            return new ArrayList<>();
        }
        InpDatMap inpDatMap = unOpenRate.getInpDatMap();
        if (inpDatMap == null) {
            return new ArrayList<>();
        }
        List<MerchantDetailItem> merchantDetailUnOenRateItems = new ArrayList<>();

        MerchantDetailItem lvitem12 = new MerchantDetailItem();
        lvitem12.setName("贷记卡费率(%)");
        lvitem12.setData(StringUtil.get(inpDatMap.getCcardTfee()));
        merchantDetailUnOenRateItems.add(lvitem12);
        MerchantDetailItem lvitem13 = new MerchantDetailItem();
        lvitem13.setName("借记卡费率(%)");
        lvitem13.setData(StringUtil.get(inpDatMap.getDcardTfee()));
        merchantDetailUnOenRateItems.add(lvitem13);
        MerchantDetailItem lvitem14 = new MerchantDetailItem();
        lvitem14.setName("借记卡封顶(元)");
        lvitem14.setData(StringUtil.get(inpDatMap.getDcardMax()));
        merchantDetailUnOenRateItems.add(lvitem14);
        MerchantDetailItem lvitem15 = new MerchantDetailItem();
        lvitem15.setName("支付宝费率(%)");
        lvitem15.setData(StringUtil.get(inpDatMap.getAlipayFee()));
        merchantDetailUnOenRateItems.add(lvitem15);
        MerchantDetailItem lvitem16 = new MerchantDetailItem();
        lvitem16.setName("微信费率(%)");
        lvitem16.setData(StringUtil.get(inpDatMap.getWxpayFee()));
        merchantDetailUnOenRateItems.add(lvitem16);
        return merchantDetailUnOenRateItems;
    }
}
