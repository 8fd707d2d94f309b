/*
 * Registers wallet, profit, team and invitation handlers that work out each answer on every call
 * from the ledger and agent list in s.data: records picks the caller's entries, the handlers sum
 * their fen amounts, and yuan turns each sum into a two-decimal string.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.mask;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Stand-in backend: wallet, profit, team and invitation. Every figure is computed from the profit ledger
 * business.profits: one record per credit (C) or debit (D) of an agent, amounts in fen, busTyp as the app's
 * ProfitFilterType flags (21/22 大POS, 11/12/13 超收, T1 调账, W1 提现, W2 手续费, W3 税费, W4 提现退款);
 * fromAgt names the direct sub-agent whose business earned a team record.
 */
class BusinessApi {

    /** Business types that are profit (分润), deposit back (押返) and extra back (高返). */
    private static final List<String> PROFIT = Arrays.asList("21", "11"), BACK = Arrays.asList("22", "12"), EXTRA = Arrays.asList("13");
    private static final List<String> DPOS = Arrays.asList("21", "22");
    private static final String[] ACCOUNTS = {"101", "102", "103"}, ACCOUNT_NAMES = {"交易分润", "押金返现", "激活返现"};

    static void register(StubServer s) {
        JsonObject business = s.data.getAsJsonObject("business");
        JsonArray profits = business.getAsJsonArray("profits");
        JsonArray agents = s.data.getAsJsonArray("agents");

        s.on("qryWithdrawInfo", true, c -> {
            if (!c.str("usrNo").equals(str(c.agent, "usrNo"))) {
                return fail("1101", "无权查询该账户");
            }
            long[] balance = new long[3];
            for (JsonObject r : records(profits, str(c.agent, "agtMercId"))) {
                int i = Arrays.asList(ACCOUNTS).indexOf(account(r));
                if (i >= 0) {
                    // Credits add to their account and debits subtract; a negative total is shown
                    // as 0 below, e.g. C 500 and D 800 on 101 give withDrawAmt101 "0".
                    balance[i] += "C".equals(str(r, "cdFlg")) ? amount(r) : -amount(r);
                }
            }
            JsonObject amounts = new JsonObject();
            for (int i = 0; i < 3; i++) {
                amounts.addProperty("withDrawAmt" + ACCOUNTS[i], String.valueOf(Math.max(0, balance[i])));
            }
            JsonObject data = new JsonObject();
            data.add("data", amounts);
            return ok(data);
        });
        s.on("qryProfitByMonth", true, c -> {
            String month = c.str("month");
            if (!month.matches("\\d{6}")) {
                return fail("1102", "月份有误");
            }
            // One row per product (0 DPOS, 1 MPOS) and owner (0 own, 1 team) that has records that month.
            JsonArray list = new JsonArray();
            for (String product : new String[]{"0", "1"}) {
                for (String own : new String[]{"0", "1"}) {
                    long profit = 0, back = 0, extra = 0;
                    boolean any = false;
                    for (JsonObject r : records(profits, str(c.agent, "agtMercId"))) {
                        String typ = str(r, "busTyp");
                        // A record counts for a row only when its product group matches (21/22 for
                        // product 0) and its owner matches: an empty fromAgt is own business (0),
                        // any other value is team business (1).
                        if (!str(r, "regTim").startsWith(month) || !"C".equals(str(r, "cdFlg"))
                                || !(PROFIT.contains(typ) || BACK.contains(typ) || EXTRA.contains(typ))
                                || DPOS.contains(typ) != "0".equals(product) || str(r, "fromAgt").isEmpty() == "1".equals(own)) {
                            continue;
                        }
                        any = true;
                        profit += PROFIT.contains(typ) ? amount(r) : 0;
                        back += BACK.contains(typ) ? amount(r) : 0;
                        extra += EXTRA.contains(typ) ? amount(r) : 0;
                    }
                    if (any) {
                        JsonObject row = new JsonObject();
                        row.addProperty("PRODUCT_TYP", product);
                        row.addProperty("OWN_TYP", own);
                        row.addProperty("PROFIT", yuan(profit));
                        row.addProperty("BACK", yuan(back));
                        row.addProperty("EXTRA_BACK", yuan(extra));
                        list.add(row);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        s.on("qryProfitDetail", true, c -> {
            String cdFlg = c.str("cdFlg"), busTyp = c.str("busTyp"), start = c.str("startDate"), end = c.str("endDate");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : records(profits, str(c.agent, "agtMercId"))) {
                // regTim begins with yyyyMMdd, so comparing it as a string with the request dates
                // puts the days in the right order.
                String day = str(r, "regTim").substring(0, 8);
                if (str(r, "cdFlg").equals(cdFlg) && (busTyp.isEmpty() || busTyp.equals(str(r, "busTyp")))
                        && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> str(r, "regTim")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject r : found) {
                JsonObject row = new JsonObject();
                row.addProperty("ROW_ID", str(r, "id"));
                row.addProperty("BUS_TYP", str(r, "busTyp"));
                row.addProperty("REG_TIM", str(r, "regTim"));
                row.addProperty("TXN_AMT", String.valueOf(amount(r)));
                row.addProperty("CD_FLG", str(r, "cdFlg"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("pageInfo", pageInfo(list, c.body));
            return ok(data);
        });
        s.on("qryWithdrawList", true, c -> {
            // The filter sends the ticked labels: account names and statuses, "全部类型"/"全部状态" for any.
            Set<String> conditions = new HashSet<>();
            if (c.body.has("conditions") && c.body.get("conditions").isJsonArray()) {
                for (JsonElement e : c.body.getAsJsonArray("conditions")) {
                    conditions.add(e.getAsString());
                }
            }
            // Ticked labels that are account names filter by type; the rest, without the two "all"
            // labels, filter by status; an empty set on either side means no filter on that side.
            Set<String> types = new HashSet<>(conditions), statuses = new HashSet<>(conditions);
            types.retainAll(Arrays.asList(ACCOUNT_NAMES));
            statuses.removeAll(Arrays.asList(ACCOUNT_NAMES));
            statuses.removeAll(Arrays.asList("全部类型", "全部状态"));
            String start = c.str("startDate"), end = c.str("endDate");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : records(profits, str(c.agent, "agtMercId"))) {
                String day = str(r, "regTim").substring(0, 8);
                if ("W1".equals(str(r, "busTyp"))
                        && (types.isEmpty() || conditions.contains("全部类型") || types.contains(accountName(r)))
                        && (statuses.isEmpty() || conditions.contains("全部状态") || statuses.contains(str(r, "status")))
                        && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> str(r, "regTim")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject r : found) {
                JsonObject row = new JsonObject();
                row.addProperty("type", accountName(r));
                row.addProperty("status", str(r, "status"));
                row.addProperty("amount", String.valueOf(amount(r)));
                row.addProperty("time", str(r, "regTim"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", page(list, c.body));
            data.addProperty("total", list.size());
            return ok(data);
        });
        s.on("qrySerList", true, c -> {
            String me = str(c.agent, "agtMercId"), start = c.str("startDate"), end = c.str("endDate");
            String dateSort = c.str("dateSort"), contriSort = c.str("contriSort");
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement e : agents) {
                JsonObject a = e.getAsJsonObject();
                // Padding creTm with zeros keeps the substring at eight characters even for a
                // short or empty date, e.g. an empty creTm gives 00000000.
                String day = (str(a, "creTm") + "00000000").substring(0, 8);
                if (me.equals(str(a, "parent")) && (start.isEmpty() || day.compareTo(start) >= 0)
                        && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    JsonObject row = new JsonObject();
                    boolean real = "1".equals(str(a, "agtAuthStatus"));
                    row.addProperty("AGT_MERC_ID", str(a, "agtMercId"));
                    row.addProperty("AGT_MERC_NM", real ? str(a, "usrOprNm") : "");
                    row.addProperty("AGT_PHONE", str(a, "usrOprMbl"));
                    row.addProperty("AGT_PHONE_TM", mask(str(a, "usrOprMbl")));
                    row.addProperty("CRE_TM", str(a, "creTm"));
                    row.addProperty("VIP_LV", str(a, "curLev"));
                    row.addProperty("CONTRI_PROFIT", yuan(contribution(profits, me, str(a, "agtMercId"), "", null)));
                    row.addProperty("REALNAMSTS", real ? "1" : "0");
                    members.add(row);
                }
            }
            Comparator<JsonObject> order = null;
            // When both orders are sent, contribution order wins over date order; "1" means
            // descending in both.
            if (!contriSort.isEmpty()) {
                order = Comparator.comparing(r -> new BigDecimal(str(r, "CONTRI_PROFIT")));
                order = "1".equals(contriSort) ? order.reversed() : order;
            } else if (!dateSort.isEmpty()) {
                order = Comparator.comparing(r -> str(r, "CRE_TM"));
                order = "1".equals(dateSort) ? order.reversed() : order;
            }
            if (order != null) {
                members.sort(order);
            }
            JsonArray list = new JsonArray();
            members.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("pageInfo", pageInfo(list, c.body));
            return ok(data);
        });
        s.on("qrySerAch", true, c -> {
            String me = str(c.agent, "agtMercId"), member = c.str("agtMercId"), month = c.str("month");
            if (!s.team(me).contains(member)) {
                return fail("1103", "该代理商不在您的团队中");
            }
            if (!month.matches("\\d{6}")) {
                return fail("1102", "月份有误");
            }
            // Product codes here: 1 考拉超收, 2 传统大POS.
            JsonArray list = new JsonArray();
            for (String product : new String[]{"1", "2"}) {
                long amt = 0, active = 0, profit = 0;
                Set<String> merchants = new HashSet<>();
                for (JsonObject r : records(profits, member)) {
                    String typ = str(r, "busTyp");
                    if (str(r, "regTim").startsWith(month) && "C".equals(str(r, "cdFlg"))
                            && (PROFIT.contains(typ) || BACK.contains(typ) || EXTRA.contains(typ)) && DPOS.contains(typ) == "2".equals(product)) {
                        amt += r.has("txnAmt") ? r.get("txnAmt").getAsLong() : 0;
                        active += BACK.contains(typ) ? 1 : 0;
                        profit += amount(r);
                        if (!str(r, "mercId").isEmpty()) {
                            merchants.add(str(r, "mercId"));
                        }
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("PRODUCT_TYP", product);
                row.addProperty("TOT_AMT", yuan(amt));
                row.addProperty("TOT_ACTIVE", String.valueOf(active));
                row.addProperty("TOT_MERC", String.valueOf(merchants.size()));
                row.addProperty("TOT_CONTRI_PROFIT", yuan(contribution(profits, me, member, month, "2".equals(product))));
                row.addProperty("TOT_PROFIT", yuan(profit));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        s.on("getRegCode", true, c -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", str(business, "regUrl") + "?inviteCode=" + str(c.agent, "agtMercId"));
            return ok(data);
        });
    }

    private static List<JsonObject> records(JsonArray profits, String agtMercId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : profits) {
            if (agtMercId.equals(str(e.getAsJsonObject(), "agtMercId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static long amount(JsonObject record) {
        return record.get("amt").getAsLong();
    }

    /** The withdrawable balance a record moves: 101 trade profit, 102 deposit back, 103 activation back. */
    private static String account(JsonObject record) {
        String typ = str(record, "busTyp");
        // && binds tighter than ||, so a T1 adjustment with no acct goes to 101, while one that
        // has an acct keeps that acct.
        return PROFIT.contains(typ) || "T1".equals(typ) && str(record, "acct").isEmpty() ? "101"
                : BACK.contains(typ) ? "102" : EXTRA.contains(typ) ? "103" : str(record, "acct");
    }

    private static String accountName(JsonObject record) {
        // An account outside 101 to 103 falls back to the first name, 交易分润.
        return ACCOUNT_NAMES[Math.max(0, Arrays.asList(ACCOUNTS).indexOf(account(record)))];
    }

    /** Profit credited to agent through member's business, in a month ("" for all) and product (null for both). */
    private static long contribution(JsonArray profits, String agent, String member, String month, Boolean dpos) {
        long sum = 0;
        for (JsonObject r : records(profits, agent)) {
            if (member.equals(str(r, "fromAgt")) && "C".equals(str(r, "cdFlg")) && str(r, "regTim").startsWith(month)
                    && (dpos == null || DPOS.contains(str(r, "busTyp")) == dpos)) {
                sum += amount(r);
            }
        }
        return sum;
    }


    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private static JsonObject pageInfo(JsonArray list, JsonObject body) {
        JsonObject info = new JsonObject();
        info.add("list", page(list, body));
        info.addProperty("total", list.size());
        return info;
    }
}
