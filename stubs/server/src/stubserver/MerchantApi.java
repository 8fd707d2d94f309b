package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.mask;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Stand-in backend: merchant onboarding (MCC list, draft steps, photo upload, submission) and merchant query.
 * A merchant record has the keys the app's list reads (MERC_NM, WFF_FLG, JRN_NO ...) and PARAMS, the onboarding data.
 * WFF_FLG: "0" draft (待提交), "3" under audit (审核中), "2" rejected (审核拒绝), "1" opened (已开通).
 */
class MerchantApi {

    /** Fields a submission needs, with the words of the reply when one is missing. */
    private static final String[][] REQUIRED = {
            {"mercNm", "签购单名称"}, {"usrOprMbl", "手机号码"}, {"mccCd", "商户类别"}, {"mercArea", "商户地址"},
            {"busAddr", "详细地址"}, {"dcardTfee", "借记卡费率"}, {"wxpayFee", "微信费率"}, {"alipayFee", "支付宝费率"},
            {"corpNm", "法人姓名"}, {"cerNo", "法人身份证号"}, {"pidenddate", "证件有效期"}, {"acoTyp", "账户类型"},
            {"stlAcoNm", "账户名称"}, {"stlAcoNo", "入账账户"}, {"stlBnkNo", "开户支行"},
            {"upFileUrl6", "身份证人像面照片"}, {"upFileUrl7", "身份证国徽面照片"}, {"upFileUrl5", "银行卡/开户许可证照片"}};
    private static final String[][] REQUIRED_ENTERPRISE = {
            {"busNo", "营业执照号"}, {"licenseenddate", "营业执照有效期"}, {"upFileUrl1", "营业执照照片"},
            {"upFileUrl2", "门头照片"}, {"upFileUrl9", "收银台照片"}, {"upFileUrl15", "经营场所内景照片"}};
    private static final List<String> FILE_TYPES = Arrays.asList("1", "2", "5", "6", "7", "9", "11", "12", "13", "15");

    static void register(StubServer s) {
        JsonObject merchant = s.data.getAsJsonObject("merchant");
        JsonArray mccs = merchant.getAsJsonArray("mcc");
        JsonArray merchants = merchant.getAsJsonArray("merchants");
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> regions = regions(Paths.get("src/main/assets/region.json"));

        s.on("qrySmallCateGoryList", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : mccs) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "topCode").equals(c.str("topCode")) && str(m, "name").contains(c.str("mccName").trim())) {
                    JsonObject info = new JsonObject();
                    info.addProperty("code", str(m, "code"));
                    info.addProperty("name", str(m, "name"));
                    list.add(info);
                }
            }
            return ok(list);
        });
        s.on("cacheIncomingData", true, c -> {
            JsonObject data;
            try {
                JsonReader reader = new JsonReader(new StringReader(c.str("data")));
                reader.setLenient(true);
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail("1101", "进件资料格式有误");
            }
            JsonObject record = draft(merchants, c.agent, c.str("logNo"));
            JsonObject params = merge(record, data);
            if (!Arrays.asList("1", "2").contains(str(params, "mercTyp")) || str(params, "mercNm").isEmpty()) {
                return fail("1102", "请选择商户类型并填写签购单名称");
            }
            if ("true".equals(c.str("flag")) && (str(params, "stlAcoNo").isEmpty() || str(params, "stlBnkNo").isEmpty())) {
                return fail("1103", "请填写结算账户");
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("AGT_MERC_ID", str(c.agent, "agtMercId"));
                record.addProperty("WFF_FLG", "0");
                record.addProperty("CRE_TM", now());
                params.addProperty("logNo", "LOG" + now() + merchants.size());
                merchants.add(record);
            }
            describe(params, mccs, regions);
            save(record, params);
            return ok("保存成功", "\"" + str(params, "logNo") + "\"");
        });
        s.on("uploadRealNameFile", true, c -> {
            if (!FILE_TYPES.contains(c.str("fileType"))) {
                return fail("1104", "图片类型有误");
            }
            byte[] image;
            try {
                image = Base64.getDecoder().decode(c.str("fileData"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            boolean jpeg = image.length > 2 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
            boolean png = image.length > 2 && (image[0] & 0xFF) == 0x89 && image[1] == 'P';
            if (!jpeg && !png) {
                return fail("1105", "图片格式有误");
            }
            String token = "F" + now() + files.size();
            files.put(token, image);
            JsonObject data = new JsonObject();
            data.addProperty("fileToken", token);
            JsonObject reply = ok("上传成功", data);
            reply.addProperty("code", "000000");
            return reply;
        });
        s.on("addMerchament", true, c -> {
            JsonObject record = draft(merchants, c.agent, c.str("logNo"));
            if (record == null) {
                return fail("1106", "进件资料不存在，请重新填写");
            }
            JsonObject params = merge(record, c.body);
            List<String[]> required = new ArrayList<>(Arrays.asList(REQUIRED));
            if ("2".equals(str(params, "mercTyp"))) {
                required.addAll(Arrays.asList(REQUIRED_ENTERPRISE));
            }
            for (String[] field : required) {
                if (str(params, field[0]).trim().isEmpty()) {
                    return fail("1107", "请填写" + field[1]);
                }
                if (field[0].startsWith("upFileUrl") && !files.containsKey(str(params, field[0]))) {
                    return fail("1108", field[1] + "未上传成功，请重新上传");
                }
            }
            JsonObject branch = find(s.data.getAsJsonObject("mine").getAsJsonArray("branches"), "branchBankNo", str(params, "stlBnkNo"));
            if (branch == null || !str(branch, "areaCode").equals(str(params, "stlBankCity"))) {
                return fail("1109", "开户支行与开户地区不符");
            }
            describe(params, mccs, regions);
            save(record, params);
            record.addProperty("WFF_FLG", "3");
            record.addProperty("JRN_NO", "JRN" + now() + merchants.size());
            return ok("商户进件提交成功，请等待审核", null);
        });
        s.on("qryMerchantQueryList", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            String criterion = c.str("mercQryCri").trim();
            for (JsonElement e : merchants) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "AGT_MERC_ID").equals(str(c.agent, "agtMercId"))
                        && matches(m, "WFF_FLG", c.str("wffFlg")) && matches(m, "MERC_STS", c.str("mercSts"))
                        && matches(m, "PRODUCT_TYP", c.str("productTyp"))
                        && str(m, "MERC_NM").contains(c.str("mercNm")) && str(m, "CORP_NM").contains(c.str("corpNm"))
                        && (str(m, "MERC_NM").contains(criterion) || str(m, "MERC_ID").contains(criterion)
                        || str(m, "POS_MER_ID").contains(criterion))) {
                    found.add(m);
                }
            }
            found.sort((a, b) -> str(b, "TM_SMP").compareTo(str(a, "TM_SMP")));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", page(list, c.body));
            data.addProperty("total", list.size());
            return ok(data);
        });
        s.on("qryMerInfo", true, c -> {
            JsonObject m = own(merchants, c.agent, "MERC_ID", c.str("mercId"));
            if (m == null || !"1".equals(str(m, "WFF_FLG"))) {
                return fail("1110", "商户不存在");
            }
            JsonObject p = m.getAsJsonObject("PARAMS");
            JsonObject info = new JsonObject();
            info.addProperty("mercTyp", str(p, "mercTyp"));
            info.addProperty("mercId", str(m, "MERC_ID"));
            info.addProperty("posMerId", str(m, "POS_MER_ID"));
            info.addProperty("mercCnm", str(p, "mercNm"));
            info.addProperty("mercNm", str(p, "mercNm"));
            info.addProperty("mercSts", str(m, "MERC_STS"));
            info.addProperty("productTyp", str(m, "PRODUCT_TYP"));
            copy(p, info, "corpNm", "cerNo", "pidbegindate", "pidenddate", "licensebegindate", "licenseenddate", "mccCd");
            info.addProperty("mercAddr", address(p));
            info.addProperty("creTm", str(m, "CRE_TM"));
            JsonObject stl = new JsonObject();
            copy(p, stl, "acoTyp", "stlAcoNm", "stlAcoNo", "stlBnkNo", "stlBnkNm");
            stl.addProperty("stlBankCity", str(p, "stlBankProvDescp") + str(p, "stlBankCityDescp"));
            JsonArray fees = new JsonArray();
            fees.add(fee("2".equals(str(m, "PRODUCT_TYP")) ? "POS" : "UNIQC", str(p, "ccardTfee"), str(p, "dcardTfee"), str(p, "dcardMax")));
            fees.add(fee("ALI", "", str(p, "alipayFee"), ""));
            fees.add(fee("WX", "", str(p, "wxpayFee"), ""));
            JsonObject data = new JsonObject();
            data.add("urmtminf", info);
            data.add("urmtmstl", stl);
            data.add("urmtmfeeList", fees);
            data.addProperty("stlAcoPhoneTm", mask(str(p, "usrOprMbl")));
            data.addProperty("snNo", str(m, "SN_NO"));
            data.addProperty("busNoTm", mask(str(p, "busNo")));
            data.addProperty("licenseNm", "2".equals(str(p, "mercTyp")) ? str(p, "mercNm") : "");
            copy(p, data, "ccardTfee", "dcardTfee", "dcardMax", "alipayFee", "wxpayFee");
            return ok(data);
        });
        s.on("regToCfmMer", true, c -> {
            JsonObject m = own(merchants, c.agent, "JRN_NO", c.str("mercJrnNo"));
            if (m == null) {
                return fail("1111", "进件申请不存在");
            }
            JsonObject p = m.getAsJsonObject("PARAMS");
            JsonObject map = new JsonObject();
            copy(p, map, "mercTyp", "corpNm", "pidbegindate", "pidenddate", "licensebegindate", "licenseenddate", "acoTyp",
                    "stlAcoNm", "stlBnkNm", "ccardTfee", "dcardTfee", "dcardMax", "alipayFee", "wxpayFee", "mccCd", "prductTyp");
            map.addProperty("jrnNo", str(m, "JRN_NO"));
            map.addProperty("mercCnm", str(p, "mercNm"));
            map.addProperty("stlAcoPhoneTm", mask(str(p, "usrOprMbl")));
            map.addProperty("cerNoTm", mask(str(p, "cerNo")));
            map.addProperty("mercAddr", address(p));
            map.addProperty("snNo", str(m, "SN_NO"));
            map.addProperty("busNoTm", mask(str(p, "busNo")));
            map.addProperty("licenseNm", "2".equals(str(p, "mercTyp")) ? str(p, "mercNm") : "");
            map.addProperty("addDate", str(m, "TM_SMP"));
            map.addProperty("stlAcoNoTm", mask(str(p, "stlAcoNo")));
            map.addProperty("stlBankAddr", str(p, "stlBankProvDescp") + str(p, "stlBankCityDescp"));
            map.addProperty("audMsg", str(m, "AUD_MSG"));
            JsonObject data = new JsonObject();
            data.add("inpDatMap", map);
            return ok(data);
        });
    }


    /** The agent's draft with this log number, or null. */
    private static JsonObject draft(JsonArray merchants, JsonObject agent, String logNo) {
        for (JsonElement e : merchants) {
            JsonObject m = e.getAsJsonObject();
            if (!logNo.isEmpty() && "0".equals(str(m, "WFF_FLG")) && str(m, "AGT_MERC_ID").equals(str(agent, "agtMercId"))
                    && logNo.equals(str(m.getAsJsonObject("PARAMS"), "logNo"))) {
                return m;
            }
        }
        return null;
    }

    /** The agent's merchant whose key has this value, or null. */
    private static JsonObject own(JsonArray merchants, JsonObject agent, String key, String value) {
        for (JsonElement e : merchants) {
            JsonObject m = e.getAsJsonObject();
            if (!value.isEmpty() && value.equals(str(m, key)) && str(m, "AGT_MERC_ID").equals(str(agent, "agtMercId"))) {
                return m;
            }
        }
        return null;
    }

    /** A copy of the draft's data with the given fields laid over it; the log number stays the server's. */
    private static JsonObject merge(JsonObject record, JsonObject data) {
        JsonObject params = record == null ? new JsonObject() : record.getAsJsonObject("PARAMS").deepCopy();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonNull() && !"logNo".equals(e.getKey())) {
                params.addProperty(e.getKey(), str(data, e.getKey()));
            }
        }
        return params;
    }

    /** Names for the codes: MCC, the merchant's and the bank's region. */
    private static void describe(JsonObject p, JsonArray mccs, Map<String, String> regions) {
        JsonObject mcc = find(mccs, "code", str(p, "mccCd"));
        p.addProperty("mccCdDescp", mcc == null ? "" : str(mcc, "name"));
        for (String key : new String[]{"mercProv", "mercCity", "mercArea", "stlBankProv", "stlBankCity"}) {
            p.addProperty(key + "Descp", regions.getOrDefault(str(p, key), ""));
        }
    }

    private static void save(JsonObject record, JsonObject params) {
        record.add("PARAMS", params);
        record.addProperty("MERC_NM", str(params, "mercNm"));
        record.addProperty("CORP_NM", str(params, "corpNm"));
        record.addProperty("PRODUCT_TYP", str(params, "prductTyp"));
        record.addProperty("TM_SMP", now());
    }

    private static boolean matches(JsonObject m, String key, String filter) {
        return filter.isEmpty() || filter.equals(str(m, key));
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.addProperty(key, str(from, key));
        }
    }

    private static String address(JsonObject p) {
        return str(p, "mercProvDescp") + str(p, "mercCityDescp") + str(p, "mercAreaDescp") + str(p, "busAddr");
    }

    private static JsonObject fee(String payType, String ccardTfee, String dcardTfee, String dcardMax) {
        JsonObject fee = new JsonObject();
        fee.addProperty("payType", payType);
        fee.addProperty("ccardTfee", ccardTfee);
        fee.addProperty("dcardTfee", dcardTfee);
        fee.addProperty("dcardMax", dcardMax);
        return fee;
    }

    /** Region id -> name, from the region list the app's picker shows (empty when the file is not there). */
    private static Map<String, String> regions(Path file) {
        Map<String, String> names = new HashMap<>();
        try {
            collect(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray(), names);
        } catch (Exception e) {
            System.out.println("region names not loaded: " + e);
        }
        return names;
    }

    private static void collect(JsonArray list, Map<String, String> names) {
        for (JsonElement e : list) {
            JsonObject region = e.getAsJsonObject();
            names.put(str(region, "id"), str(region, "name"));
            if (region.has("children")) {
                collect(region.getAsJsonArray("children"), names);
            }
        }
    }
}
