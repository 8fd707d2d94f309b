package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Stand-in backend: terminal stock and its operations (allocate, call back, migrate by SN ranges, recorded as batches),
 * sub-agent search, activation and transaction sums and the transaction journal. Data under "stock": terminals
 * (owner = agtMercId, trmType "1" mpos / "2" big POS, vipSts "1" activated), batches, journal.
 */
class StockApi {

    static void register(StubServer s) {
        JsonObject stock = s.data.getAsJsonObject("stock");
        JsonArray terminals = stock.getAsJsonArray("terminals");
        JsonArray batches = stock.getAsJsonArray("batches");
        JsonArray journal = stock.getAsJsonArray("journal");
        shiftToToday(stock);

        s.on("qryAgtTrmStock", true, c -> {
            String me = str(c.agent, "agtMercId");
            List<String> team = s.team(me);
            int[] n = new int[6];
            for (JsonElement e : terminals) {
                JsonObject t = e.getAsJsonObject();
                int i = me.equals(str(t, "owner")) ? 0 : team.contains(str(t, "owner")) ? 3 : -1;
                if (i >= 0) {
                    n[i]++;
                    n[i + ("1".equals(str(t, "vipSts")) ? 1 : 2)]++;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("myCount", n[0]);
            d.addProperty("myActiveCount", n[1]);
            d.addProperty("mySurplusCount", n[2]);
            if (!team.isEmpty()) {
                d.addProperty("teamCount", n[3]);
                d.addProperty("teamActiveCount", n[4]);
                d.addProperty("teamSurplusCount", n[5]);
            }
            return ok(d);
        });

        s.on("qryActivateDetailGroup", true, c -> {
            String me = str(c.agent, "agtMercId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : terminals) {
                JsonObject t = e.getAsJsonObject();
                if (me.equals(str(t, "owner")) && str(t, "sn").contains(c.str("sn"))
                        && matches(c.str("trmType"), str(t, "trmType")) && matches(c.str("trmVipSts"), str(t, "vipSts"))
                        && inDays(str(t, "inTm"), c.str("startDat"), c.str("endDat"))) {
                    found.add(t);
                }
            }
            found.sort(Comparator.comparing((JsonObject t) -> str(t, "inTm")).reversed().thenComparing(t -> str(t, "sn")));
            JsonArray rows = new JsonArray();
            for (JsonObject t : found) {
                rows.add(row(s, t));
            }
            JsonArray groups = new JsonArray();
            JsonArray detail = page(rows, c.body);
            if (detail.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("sum", rows.size());
                group.add("detailList", detail);
                groups.add(group);
            }
            return ok(groups);
        });

        s.on("qryTermDetail", true, c -> {
            String me = str(c.agent, "agtMercId");
            String sn = c.str("snNo").trim();
            List<String> team = s.team(me);
            for (JsonElement e : terminals) {
                JsonObject t = e.getAsJsonObject();
                boolean same = str(t, "sn").equals(sn) || sn.matches("\\d{9,}") && str(t, "sn").endsWith(sn);
                if (same && (me.equals(str(t, "owner")) || team.contains(str(t, "owner")))) {
                    return ok(row(s, t));
                }
            }
            return fail("1002", "未查询到该终端，请核对SN号");
        });

        s.on("moveTransByRange", true, c -> {
            JsonObject to = member(s, c, c.str("agtMercId"));
            if (to == null) {
                return fail("1001", "请选择下级代理商");
            }
            return operate(s, c, "TRM_TRANSFER", c.agent, to, c.body.get("moveList"), "batNo");
        });

        s.on("moveBackByRange", true, c -> {
            JsonObject from = member(s, c, c.str("agtMercId"));
            if (from == null) {
                return fail("1001", "请选择下级代理商");
            }
            return operate(s, c, "TRM_CALLBACK", from, c.agent, c.body.get("moveList"), "batNo");
        });

        s.on("migrate", true, c -> {
            JsonObject from = member(s, c, c.str("fromAgtId"));
            JsonObject to = member(s, c, c.str("toAgtId"));
            if (from == null || to == null) {
                return fail("1001", "请选择迁出方和迁入方");
            }
            if (from == to) {
                return fail("1001", "迁出方与迁入方不能相同");
            }
            return operate(s, c, "TRM_MIGRATE", from, to, c.body.get("batch"), "batchNo");
        });

        s.on("qryTotBatchTransList", true, c -> {
            String me = str(c.agent, "agtMercId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : batches) {
                JsonObject b = e.getAsJsonObject();
                if (me.equals(str(b, "AGT_MERC_ID")) && matches(c.str("qryType"), str(b, "qryType"))
                        && matches(c.str("trmType"), str(b, "trmType")) && inDays(str(b, "CRE_T"), c.str("startDat"), c.str("endDat"))) {
                    found.add(b);
                }
            }
            found.sort(Comparator.comparing((JsonObject b) -> str(b, "CRE_T")).reversed());
            JsonArray rows = new JsonArray();
            found.forEach(rows::add);
            JsonObject d = new JsonObject();
            d.addProperty("total", rows.size());
            d.add("list", page(rows, c.body));
            return ok(d);
        });

        s.on("qryBatchTrans", true, c -> {
            JsonObject b = find(batches, "TOT_BAT_NO", c.str("totBatNo"));
            if (b == null || !str(b, "AGT_MERC_ID").equals(str(c.agent, "agtMercId"))) {
                return fail("1004", "未查询到该批次");
            }
            JsonObject d = new JsonObject();
            d.addProperty("batchNo", str(b, "TOT_BAT_NO"));
            d.addProperty("mercName", str(b, "mercName"));
            d.addProperty("successCount", b.get("TOT_SUC_NUM").getAsInt());
            d.addProperty("failedCount", b.get("TOT_FAIL_NUM").getAsInt());
            d.addProperty("happenedTime", str(b, "CRE_T"));
            d.add("batchList", b.get("batchList"));
            d.add("errorBatch", b.get("errorBatch"));
            return ok(d);
        });

        s.on("nextAgentInfo", true, c -> {
            JsonArray rows = new JsonArray();
            for (String id : s.team(str(c.agent, "agtMercId"))) {
                JsonObject a = find(s.data.getAsJsonArray("agents"), "agtMercId", id);
                if (str(a, "usrOprNm").contains(c.str("name").trim())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("agtMercId", id);
                    row.addProperty("agtMercNm", str(a, "usrOprNm"));
                    row.addProperty("agtMercLv", str(a, "curLev"));
                    rows.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", rows.size());
            d.add("list", page(rows, c.body));
            return ok(d);
        });

        s.on("qryAchSum", true, c -> {
            String typ = c.str("qryTyp");
            if (!typ.equals("0") && !typ.equals("1")) {
                return fail("1001", "查询类型有误");
            }
            String me = str(c.agent, "agtMercId");
            List<String> team = s.team(me);
            String today = now().substring(0, 8);
            double[][] sums = new double[4][3];
            for (JsonElement e : typ.equals("0") ? terminals : journal) {
                JsonObject r = e.getAsJsonObject();
                String who = str(r, typ.equals("0") ? "owner" : "agtMercId");
                String tm = str(r, typ.equals("0") ? "actTm" : "txnTm");
                boolean counts = typ.equals("0") ? "1".equals(str(r, "vipSts")) : "S".equals(str(r, "ttxnSts"));
                if (!counts || !me.equals(who) && !team.contains(who)) {
                    continue;
                }
                // PRODUCT_TYP "0" = big POS, "1" = mpos; OWN_TYP "0" = own, "1" = team
                boolean pos = "2".equals(str(r, typ.equals("0") ? "trmType" : "productTyp"));
                double[] sum = sums[(pos ? 0 : 2) + (me.equals(who) ? 0 : 1)];
                double value = typ.equals("0") ? 1 : r.get("txnAmt").getAsDouble();
                sum[0] += value;
                sum[1] += tm.startsWith(today.substring(0, 6)) ? value : 0;
                sum[2] += tm.startsWith(today) ? value : 0;
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < 4; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("PRODUCT_TYP", String.valueOf(i / 2));
                row.addProperty("OWN_TYP", String.valueOf(i % 2));
                String[] keys = {"SUM", "MONTH", "DAY"};
                for (int k = 0; k < 3; k++) {
                    row.addProperty(keys[k], typ.equals("0") ? String.valueOf((int) sums[i][k]) : String.format(Locale.ROOT, "%.2f", sums[i][k]));
                }
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return ok(d);
        });

        s.on("qryTransDetailList", true, c -> {
            String typ = c.str("qryTyp");
            if (!typ.equals("0") && !typ.equals("1")) {
                return fail("1001", "查询类型有误");
            }
            String me = str(c.agent, "agtMercId");
            String own = c.str("ownTyp");
            List<String> team = s.team(me);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : journal) {
                JsonObject r = e.getAsJsonObject();
                String who = str(r, "agtMercId");
                boolean mine = me.equals(who);
                if ((mine && !own.equals("1") || team.contains(who) && !own.equals("0"))
                        && (typ.equals("1") || "1".equals(str(r, "actFlg")))
                        && matches(c.str("crdFlg"), str(r, "crdFlg")) && matches(c.str("productTyp"), str(r, "productTyp"))
                        && matches(c.str("txnCd"), str(r, "txnCd")) && inDays(str(r, "txnTm"), c.str("startDat"), c.str("endDat"))) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> str(r, "txnTm")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject r : found) {
                JsonObject jnl = r.deepCopy();
                jnl.addProperty("txnCdZh", TXN_NAMES.getOrDefault(str(r, "txnCd"), "其他"));
                jnl.addProperty("ttxnStsZh", "S".equals(str(r, "ttxnSts")) ? "交易成功" : "交易失败");
                jnl.addProperty("txnSts", str(r, "ttxnSts"));
                jnl.addProperty("txnTypZh", "消费");
                JsonObject merchant = new JsonObject();
                for (String key : new String[]{"mercId", "mercNm", "posMerId"}) {
                    merchant.addProperty(key, str(r, key));
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", str(r, "logNo"));
                item.addProperty("jsAmt", String.format(Locale.ROOT, "%.2f", r.get("txnAmt").getAsDouble() - r.get("mercFeeAmt").getAsDouble()));
                item.add("hpstjnl", jnl);
                item.add("urmtminf", merchant);
                rows.add(item);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", rows.size());
            d.add("list", page(rows, c.body));
            return ok(d);
        });
    }

    static final Map<String, String> TXN_NAMES = new HashMap<>();

    static {
        TXN_NAMES.put("01", "刷卡");
        TXN_NAMES.put("06", "微信");
        TXN_NAMES.put("08", "支付宝");
        TXN_NAMES.put("10", "银联扫码");
    }

    /**
     * Moves, for each row {snNoStart, snNoEnd (numeric tails), snNoStartTemp, snNoEndTemp (as typed or scanned)}, the
     * terminals of trmType in that range from one agent to another, and records the batch with its failures.
     */
    private static JsonObject operate(StubServer s, StubServer.Call c, String qryType, JsonObject from, JsonObject to,
                                      JsonElement list, String batchKey) {
        String trmType = c.str("trmType");
        if (!trmType.equals("1") && !trmType.equals("2")) {
            return fail("1001", "未选择设备类型");
        }
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return fail("1001", "台数列表数据不可为空");
        }
        String title = qryType.equals("TRM_TRANSFER") ? "划拨" : qryType.equals("TRM_CALLBACK") ? "回调" : "移库";
        int digits = trmType.equals("1") ? 9 : 18;
        List<String[]> ranges = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            String start = str(r, "snNoStart"), end = str(r, "snNoEnd");
            String prefix = prefix(str(r, "snNoStartTemp"));
            String name = title + "批次" + (ranges.size() + 1);
            if (!start.matches("\\d{" + digits + "}") || !end.matches("\\d{" + digits + "}") || !prefix.equals(prefix(str(r, "snNoEndTemp")))) {
                return fail("1003", name + "的起止SN号有误");
            }
            long count = Long.parseLong(end) - Long.parseLong(start) + 1;
            if (count < 1 || count > 10000) {
                return fail("1003", name + "的台数须在1到10000台之间");
            }
            ranges.add(new String[]{name, prefix, start, end});
        }
        Map<String, JsonObject> bySn = new HashMap<>();
        for (JsonElement e : s.data.getAsJsonObject("stock").getAsJsonArray("terminals")) {
            bySn.put(str(e.getAsJsonObject(), "sn"), e.getAsJsonObject());
        }
        String now = now();
        String fromId = str(from, "agtMercId");
        int success = 0, failed = 0;
        JsonArray batchList = new JsonArray();
        Map<String, Map<String, JsonArray>> failures = new LinkedHashMap<>();
        for (String[] range : ranges) {
            long first = Long.parseLong(range[2]), last = Long.parseLong(range[3]);
            for (long n = first; n <= last; n++) {
                String sn = range[1] + String.format("%0" + digits + "d", n);
                JsonObject t = bySn.get(sn);
                String reason = t == null || !trmType.equals(str(t, "trmType")) ? "终端不存在或型号不符"
                        : !fromId.equals(str(t, "owner")) ? "终端不在" + (from == c.agent ? "您" : "划出方") + "的库存中"
                        : "1".equals(str(t, "vipSts")) ? "终端已激活，不可" + title : null;
                if (reason == null) {
                    t.addProperty("owner", str(to, "agtMercId"));
                    t.addProperty("inTm", now);
                    success++;
                } else {
                    failures.computeIfAbsent(reason, k -> new LinkedHashMap<>()).computeIfAbsent(range[0], k -> new JsonArray()).add(sn);
                    failed++;
                }
            }
            batchList.add(range[1] + range[2] + " 至 " + range[1] + range[3] + " 共" + (last - first + 1) + "台");
        }
        JsonArray errorBatch = new JsonArray();
        failures.forEach((reason, rows) -> {
            JsonObject error = new JsonObject();
            error.addProperty("failedReason", reason);
            JsonArray failedList = new JsonArray();
            rows.forEach((name, sns) -> {
                JsonObject row = new JsonObject();
                row.addProperty("batchName", name);
                row.add("snoList", sns);
                failedList.add(row);
            });
            error.add("failedList", failedList);
            errorBatch.add(error);
        });
        JsonArray batches = s.data.getAsJsonObject("stock").getAsJsonArray("batches");
        String no = "TB" + now + String.format("%04d", batches.size() + 1);
        JsonObject b = new JsonObject();
        b.addProperty("TOT_BAT_NO", no);
        b.addProperty("qryType", qryType);
        b.addProperty("AGT_MERC_ID", str(c.agent, "agtMercId"));
        b.addProperty("AGT_MERC_NM", str(c.agent, "usrOprNm"));
        b.addProperty("trmType", trmType);
        b.addProperty("fromAgtId", fromId);
        b.addProperty("fromAgtName", name(from));
        b.addProperty("toAgtId", str(to, "agtMercId"));
        b.addProperty("toAgtName", name(to));
        b.addProperty("mercName", qryType.equals("TRM_TRANSFER") ? name(to)
                : qryType.equals("TRM_CALLBACK") ? name(from) : name(from) + " → " + name(to));
        b.addProperty("CRE_T", now);
        b.addProperty("TOT_NUM", success + failed);
        b.addProperty("TOT_SUC_NUM", success);
        b.addProperty("TOT_FAIL_NUM", failed);
        b.add("batchList", batchList);
        b.add("errorBatch", errorBatch);
        batches.add(b);
        JsonObject d = new JsonObject();
        d.addProperty("succNum", success);
        d.addProperty("failNum", failed);
        d.addProperty(batchKey, no);
        return ok(d);
    }

    private static final String[][] TIMES = {{"terminals", "inTm", "bindTm", "actTm"}, {"journal", "txnTm"}, {"batches", "CRE_T"}};

    /**
     * The seed's times are fixed, so that "this month" and "today" would soon hold nothing: moves them all by the
     * same number of whole days, so that the newest of them falls on the day the server starts.
     */
    private static void shiftToToday(JsonObject stock) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String newest = "";
        for (String[] times : TIMES) {
            for (JsonElement e : stock.getAsJsonArray(times[0])) {
                for (int i = 1; i < times.length; i++) {
                    String time = str(e.getAsJsonObject(), times[i]);
                    newest = time.compareTo(newest) > 0 ? time : newest;
                }
            }
        }
        long days = ChronoUnit.DAYS.between(LocalDateTime.parse(newest, format).toLocalDate(), LocalDate.now());
        for (String[] times : TIMES) {
            for (JsonElement e : stock.getAsJsonArray(times[0])) {
                for (int i = 1; i < times.length; i++) {
                    String time = str(e.getAsJsonObject(), times[i]);
                    if (!time.isEmpty()) {
                        e.getAsJsonObject().addProperty(times[i], LocalDateTime.parse(time, format).plusDays(days).format(format));
                    }
                }
            }
        }
    }

    /** The 7-character prefix of an SN that holds letters ("" for an all-digit SN). */
    private static String prefix(String sn) {
        return sn.length() > 7 && sn.matches(".*[A-Za-z].*") ? sn.substring(0, 7) : "";
    }

    /** The agent with this id when it is in the caller's downline, else null. */
    private static JsonObject member(StubServer s, StubServer.Call c, String id) {
        return s.team(str(c.agent, "agtMercId")).contains(id) ? find(s.data.getAsJsonArray("agents"), "agtMercId", id) : null;
    }


    private static JsonObject row(StubServer s, JsonObject t) {
        JsonObject owner = find(s.data.getAsJsonArray("agents"), "agtMercId", str(t, "owner"));
        JsonObject r = new JsonObject();
        r.addProperty("trmType", str(t, "trmType"));
        r.addProperty("SN_NO", str(t, "sn"));
        r.addProperty("TRM_VIP_STS", str(t, "vipSts"));
        r.addProperty("TM_SMP", str(t, "inTm"));
        r.addProperty("inStockDate", str(t, "inTm").substring(0, 8));
        r.addProperty("VIP_EFF_DT", str(t, "bindTm"));
        r.addProperty("VIP_EXT_DT", str(t, "actTm"));
        r.addProperty("AGT_MERC_ID", str(t, "owner"));
        r.addProperty("AGT_MERC_NM", str(owner, "usrOprNm"));
        r.addProperty("MERC_ID", str(t, "mercId"));
        r.addProperty("MERC_NM", str(t, "mercNm"));
        r.addProperty("mercName", str(t, "mercNm"));
        r.addProperty("POS_MER_ID", str(t, "posMerId"));
        return r;
    }

    private static String name(JsonObject agent) {
        return str(agent, "usrOprNm").isEmpty() ? "未实名用户" : str(agent, "usrOprNm");
    }

    /** An empty filter matches everything. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** Whether the day of a yyyyMMddHHmmss time lies in [start, end] (yyyyMMdd, either may be empty). */
    private static boolean inDays(String time, String start, String end) {
        String day = time.length() < 8 ? time : time.substring(0, 8);
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }
}
