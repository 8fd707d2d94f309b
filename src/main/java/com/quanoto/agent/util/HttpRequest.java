/*
 * Sends every server call as a JSON POST on a background pool and hands the outcome back on the
 * main thread. Each public method picks an endpoint name and a body, which is a key/value map from
 * params, a request bean or a merged JsonObject, and passes them to post. post serializes the body
 * with Gson, builds the URL from the stored or default server address, reads the saved token and
 * queues send on the pool. send does the blocking HTTP exchange. Its returned text or thrown
 * exception is posted to MAIN and given to the listener with the caller's requestCode, so one
 * listener can tell several requests apart.
 */
package com.quanoto.agent.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.Incoming;
import com.quanoto.agent.entity.RequestBean.AddressListRequestBean;
import com.quanoto.agent.entity.RequestBean.AgentListRequestBean;
import com.quanoto.agent.entity.RequestBean.MallProductDetailRequestBean;
import com.quanoto.agent.entity.RequestBean.MerchantRequestBean;
import com.quanoto.agent.entity.RequestBean.OrderConfirmRequestBean;
import com.quanoto.agent.entity.RequestBean.OrderPayRequestBean;
import com.quanoto.agent.entity.RequestBean.StockTerminalListRequestBean;
import com.quanoto.agent.entity.RequestBean.StockTerminalOperationDetailRequestBean;
import com.quanoto.agent.entity.RequestBean.StockTerminalOperationListRequestBean;
import com.quanoto.agent.entity.RequestBean.TerminalQueryRequestBean;
import com.quanoto.agent.entity.ResponseBean.ReceiverBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.thread.pool.CacheThreadPool;

/**
 * 服务器接口：每个方法 POST 一个 JSON 到 <服务器地址>/<方法名>，带上登录得到的 token，
 * 在主线程回调 listener；网络异常时 resultJson 为 null。
 * 服务器地址取偏好 SERVER_URL，未设置时取 R.string.server_url。
 */
public class HttpRequest {

    /**
     * One shared Gson instance turns every request body into JSON, including the merged JsonObject
     * built in qryMerchantQueryList.
     */
    private static final Gson GSON = new Gson();
    /**
     * Each request's blocking send runs on this pool rather than on the calling thread.
     */
    private static final CacheThreadPool POOL = new CacheThreadPool();
    /**
     * Bound to the main looper, so listener callbacks arrive on the UI thread and may touch views
     * directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Read again on every request, so a new SERVER_URL preference applies from the next call on;
     * the string resource is used only when the preference is absent. post appends a slash and the
     * method name, so a stored base ending in a slash would give a double slash.
     */
    public static String getServerUrl() {
        AppApplication app = AppApplication.getInstance();
        return AppApplication.sp.getString("SERVER_URL", app.getString(R.string.server_url));
    }

    /**
     * Pairs alternating arguments as key, value, key, value; LinkedHashMap keeps the listed order
     * in the JSON. Keys must be Strings or the cast throws ClassCastException, and an odd count
     * throws ArrayIndexOutOfBoundsException when the last key looks for its value. Example:
     * params("agentCode", "A1") gives one entry, and params() gives an empty map that is sent as
     * {}.
     */
    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Serialization, URL and token are all read on the calling thread before the task is queued,
     * so a token saved after this call is not used for this request. The listener is called
     * exactly once per call: with the response text and a null error, or with a null resultJson
     * and the exception.
     */
    private static void post(final String method, Object body, final int requestCode, final OnHttpResponseListener listener) {
        final String json = GSON.toJson(body);
        final String url = getServerUrl() + "/" + method;
        // Defaults to an empty string when no token has been stored; send then leaves the token
        // header off.
        final String token = AppApplication.sp.getString("token", "");
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                // The outcome is copied into final locals below because the inner Runnable can
                // only capture effectively final variables.
                String result = null;
                Exception exception = null;
                try {
                    result = send(url, json, token);
                } catch (Exception e) {
                    exception = e;
                }
                final String resultJson = result;
                final Exception error = exception;
                // The failure path reaches the listener too, so callers must check error or a null
                // resultJson before parsing.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onHttpResponse(requestCode, resultJson, error);
                    }
                });
            }
        });
    }

    /**
     * Blocking, and must run off the main thread because Android rejects network access there.
     * Connecting times out after 10 s and each read after 30 s. Any status outside 200-299 becomes
     * an Exception with the message HTTP and the code, so error bodies never reach the caller. For
     * example, a 401 arrives at the listener as an error with the message HTTP 401 and a null
     * resultJson.
     */
    private static String send(String url, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The header is added only when a token exists.
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("token", token);
            }
            // The body must be fully written and closed before getResponseCode, which sends the
            // request and reads the status line.
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new Exception("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until end of stream and decodes the whole body as UTF-8 once,
            // so multibyte characters split across chunks stay intact.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on both the success and the exception path, so the connection is released even
            // when a status or I/O error is thrown.
            connection.disconnect();
        }
    }

    // 账户

    public static void login(String phone, String password, int requestCode, OnHttpResponseListener listener) {
        // The body is {"phone":..., "password":...}. This method does not store the returned
        // token; the caller must save it under the token preference for later calls to send it.
        post("login", params("phone", phone, "password", password), requestCode, listener);
    }

    public static void qryLogInfo(int requestCode, OnHttpResponseListener listener) {
        // Posts an empty object; only the token header tells the server whose data to return.
        post("qryLogInfo", params(), requestCode, listener);
    }

    public static void logout(int requestCode, OnHttpResponseListener listener) {
        post("logout", params(), requestCode, listener);
    }

    public static void update(int requestCode, OnHttpResponseListener listener) {
        post("update", params(), requestCode, listener);
    }

    public static void getVerifyCode(String agentCode, int requestCode, OnHttpResponseListener listener) {
        // The verify code and reset calls identify the account by agentCode in the body, not by a
        // token.
        post("getVerifyCode", params("agentCode", agentCode), requestCode, listener);
    }

    public static void resetpassword(String agentCode, String verifyCode, String newPwd, int requestCode, OnHttpResponseListener listener) {
        post("resetpassword", params("agentCode", agentCode, "verifyCode", verifyCode, "newPwd", newPwd), requestCode, listener);
    }

    public static void getRegCode(int requestCode, OnHttpResponseListener listener) {
        post("getRegCode", params(), requestCode, listener);
    }

    public static void agtAuth(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        // Pass-through variants like this send the caller's map as is, so the caller chooses the
        // field names and value types.
        post("agtAuth", params, requestCode, listener);
    }

    public static void qryOperatorList(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("qryOperatorList", params, requestCode, listener);
    }

    public static void addOperator(String usrOprNm, String usrOprMbl, int requestCode, OnHttpResponseListener listener) {
        post("addOperator", params("usrOprNm", usrOprNm, "usrOprMbl", usrOprMbl), requestCode, listener);
    }

    public static void changePassword(String oldPwd, String newPwd, int requestCode, OnHttpResponseListener listener) {
        post("changePassword", params("oldPwd", oldPwd, "newPwd", newPwd), requestCode, listener);
    }

    public static void qryBankBranchList(String cityId, String bankName, int requestCode, OnHttpResponseListener listener) {
        post("qryBankBranchList", params("cityId", cityId, "bankName", bankName), requestCode, listener);
    }

    public static void qryBankCardList(int requestCode, OnHttpResponseListener listener) {
        post("qryBankCardList", params(), requestCode, listener);
    }

    public static void addBankCard(String acctNo, String bankNo, int requestCode, OnHttpResponseListener listener) {
        post("addBankCard", params("acctNo", acctNo, "bankNo", bankNo), requestCode, listener);
    }

    // 钱包、统计、团队

    public static void qryWithdrawInfo(String usrNo, int requestCode, OnHttpResponseListener listener) {
        post("qryWithdrawInfo", params("usrNo", usrNo), requestCode, listener);
    }

    public static void qryAchSum(String qryTyp, int requestCode, OnHttpResponseListener listener) {
        post("qryAchSum", params("qryTyp", qryTyp), requestCode, listener);
    }

    public static void qryTransDetailList(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("qryTransDetailList", params, requestCode, listener);
    }

    public static void qryProfitByMonth(String month, int requestCode, OnHttpResponseListener listener) {
        post("qryProfitByMonth", params("month", month), requestCode, listener);
    }

    public static void qrySerList(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("qrySerList", params, requestCode, listener);
    }

    public static void qrySerAch(String agtMercId, String month, int requestCode, OnHttpResponseListener listener) {
        post("qrySerAch", params("agtMercId", agtMercId, "month", month), requestCode, listener);
    }

    public static void nextAgentInfo(AgentListRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        // Bean variants are serialized field by field; default Gson leaves out null fields, so
        // unset bean fields are absent from the request rather than sent as null.
        post("nextAgentInfo", requestBean, requestCode, listener);
    }

    public static void qryProfitDetail(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("qryProfitDetail", params, requestCode, listener);
    }

    public static void qryWithdrawList(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("qryWithdrawList", params, requestCode, listener);
    }

    // 终端库存

    public static void qryAgtTrmStock(int requestCode, OnHttpResponseListener listener) {
        post("qryAgtTrmStock", params(), requestCode, listener);
    }

    public static void qryActivateDetailGroup(StockTerminalListRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("qryActivateDetailGroup", requestBean, requestCode, listener);
    }

    public static void qryTermDetail(TerminalQueryRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("qryTermDetail", requestBean, requestCode, listener);
    }

    public static void moveTransByRange(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("moveTransByRange", params, requestCode, listener);
    }

    public static void moveBackByRange(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("moveBackByRange", params, requestCode, listener);
    }

    public static void migrate(Map<String, Object> params, int requestCode, OnHttpResponseListener listener) {
        post("migrate", params, requestCode, listener);
    }

    public static void qryTotBatchTransList(StockTerminalOperationListRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("qryTotBatchTransList", requestBean, requestCode, listener);
    }

    public static void qryBatchTrans(StockTerminalOperationDetailRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("qryBatchTrans", requestBean, requestCode, listener);
    }

    // 商户

    public static void qrySmallCateGoryList(String topCode, String mccName, int requestCode, OnHttpResponseListener listener) {
        post("qrySmallCateGoryList", params("topCode", topCode, "mccName", mccName), requestCode, listener);
    }

    public static void cacheIncomingData(boolean flag, String data, String logNo, int requestCode, OnHttpResponseListener listener) {
        // flag is autoboxed and serialized as a JSON true or false, not as a string.
        post("cacheIncomingData", params("flag", flag, "data", data, "logNo", logNo), requestCode, listener);
    }

    public static void uploadRealNameFile(String fileData, String fileType, int requestCode, OnHttpResponseListener listener) {
        // fileData travels inline in the JSON body, so the whole file content sits in memory as
        // one String and goes in one request.
        post("uploadRealNameFile", params("fileData", fileData, "fileType", fileType), requestCode, listener);
    }

    public static void addMerchament(Incoming incoming, int requestCode, OnHttpResponseListener listener) {
        // The whole Incoming entity is serialized as the body, with each non-null field becoming a
        // top-level JSON field.
        post("addMerchament", incoming, requestCode, listener);
    }

    public static void qryMerchantQueryList(String currentPage, String pageSize, Incoming incoming, MerchantRequestBean bean,
                                            int requestCode, OnHttpResponseListener listener) {
        // Flattens incoming and bean into one JSON object. Incoming's fields come first, and
        // bean's fields then replace any fields of the same name; for example, if both set mercId,
        // the bean's value is sent. Neither argument may be null, because toJsonTree(null) yields
        // JsonNull and getAsJsonObject then throws IllegalStateException.
        JsonObject body = GSON.toJsonTree(incoming).getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : GSON.toJsonTree(bean).getAsJsonObject().entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        // Added last, so these page fields override same-named fields from either object; they are
        // sent as JSON strings such as "1", not as numbers.
        body.addProperty("currentPage", currentPage);
        body.addProperty("pageSize", pageSize);
        post("qryMerchantQueryList", body, requestCode, listener);
    }

    public static void qryMerInfo(String mercId, int requestCode, OnHttpResponseListener listener) {
        // A single-field body keyed mercId; the reply is handed back raw, with no parsing here.
        post("qryMerInfo", params("mercId", mercId), requestCode, listener);
    }

    public static void regToCfmMer(String mercJrnNo, int requestCode, OnHttpResponseListener listener) {
        post("regToCfmMer", params("mercJrnNo", mercJrnNo), requestCode, listener);
    }

    // 商城、收货地址

    public static void mallProducDetail(MallProductDetailRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("mallProducDetail", requestBean, requestCode, listener);
    }

    public static void mallOrderConfirm(OrderConfirmRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("mallOrderConfirm", requestBean, requestCode, listener);
    }

    public static void mallOrderPay(OrderPayRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("mallOrderPay", requestBean, requestCode, listener);
    }

    public static void receiverAddressList(AddressListRequestBean requestBean, int requestCode, OnHttpResponseListener listener) {
        post("receiverAddressList", requestBean, requestCode, listener);
    }

    public static void receiverAddressDelete(ReceiverBean receiverBean, int requestCode, OnHttpResponseListener listener) {
        // The delete call sends the whole ReceiverBean, not just an id, so any filled fields go
        // with it.
        post("receiverAddressDelete", receiverBean, requestCode, listener);
    }

    public static void mallProductList(String type, int requestCode, OnHttpResponseListener listener) {
        post("mallProductList", params("type", type), requestCode, listener);
    }

    public static void mallOrderList(String status, int requestCode, OnHttpResponseListener listener) {
        post("mallOrderList", params("status", status), requestCode, listener);
    }

    public static void mallOrderDetail(String orderNo, int requestCode, OnHttpResponseListener listener) {
        // The order-detail and confirm-received calls both send just orderNo and differ only in
        // the endpoint name.
        post("mallOrderDetail", params("orderNo", orderNo), requestCode, listener);
    }

    public static void mallOrderConfirmReceived(String orderNo, int requestCode, OnHttpResponseListener listener) {
        post("mallOrderConfirmReceived", params("orderNo", orderNo), requestCode, listener);
    }

    public static void receiverAddressSave(ReceiverBean receiverBean, int requestCode, OnHttpResponseListener listener) {
        // The save call posts the same ReceiverBean shape as delete; only the method name tells
        // the server which action to take.
        post("receiverAddressSave", receiverBean, requestCode, listener);
    }
}
