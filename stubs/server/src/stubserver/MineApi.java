package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/** Stand-in backend: agent real-name authentication, operators, password change, bank cards and branches. */
class MineApi {

    static void register(StubServer s) {
        JsonObject mine = s.data.getAsJsonObject("mine");
        JsonArray operators = mine.getAsJsonArray("operators");
        JsonArray bankCards = mine.getAsJsonArray("bankCards");
        JsonArray branches = mine.getAsJsonArray("branches");

        s.on("agtAuth", true, c -> {
            JsonObject a = c.agent;
            if ("1".equals(str(a, "agtAuthStatus"))) {
                return fail("1004", "已完成实名认证");
            }
            String corpNm = c.str("corpNm").trim();
            String cerNo = c.str("cerNo");
            String stlAcoNo = c.str("stlAcoNo");
            if (corpNm.isEmpty() || !cerNo.matches("\\d{17}[\\dXx]")) {
                return fail("1005", "姓名或身份证号有误");
            }
            if (!stlAcoNo.matches("\\d{10,19}")) {
                return fail("1006", "结算账户有误");
            }
            JsonObject branch = find(branches, "branchBankNo", c.str("stlBnkNo"));
            if (branch == null || !str(branch, "areaCode").equals(c.str("stlBankCity"))) {
                return fail("1007", "请选择开户支行");
            }
            a.addProperty("usrOprNm", corpNm);
            a.addProperty("cerNo", cerNo);
            a.addProperty("accountNo", stlAcoNo);
            a.addProperty("bankNm", str(branch, "branchBankName"));
            a.addProperty("stlBankProv", c.str("stlBankProv"));
            a.addProperty("stlBankCity", c.str("stlBankCity"));
            a.addProperty("stlBnkNo", c.str("stlBnkNo"));
            a.addProperty("agtAuthStatus", "1");
            return ok("实名认证成功", null);
        });
        s.on("qryOperatorList", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : operators) {
                if (str(e.getAsJsonObject(), "usrNo").equals(c.str("usrNo"))) {
                    list.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", page(list, c.body));
            data.addProperty("total", list.size());
            return ok(data);
        });
        s.on("addOperator", true, c -> {
            String name = c.str("usrOprNm").trim();
            String phone = c.str("usrOprMbl");
            if (name.isEmpty() || !phone.matches("1[3-9]\\d{9}")) {
                return fail("1008", "请输入正确的姓名和手机号");
            }
            String usrNo = str(c.agent, "usrNo");
            for (JsonElement e : operators) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "usrNo").equals(usrNo) && str(o, "usrOprMbl").equals(phone)) {
                    return fail("1009", "该手机号已是操作员");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("usrNo", usrNo);
            o.addProperty("usrOprNm", name);
            o.addProperty("usrOprMbl", phone);
            operators.add(o);
            return ok("添加成功", null);
        });
        s.on("changePassword", true, c -> {
            if (!str(c.agent, "password").equals(c.str("oldPwd"))) {
                return fail("1003", "原密码错误");
            }
            if (!c.str("newPwd").matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}")) {
                return fail("1010", "登录密码由8-20个英文字母和数字组成");
            }
            c.agent.addProperty("password", c.str("newPwd"));
            return ok("密码修改成功", null);
        });
        s.on("qryBankBranchList", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : branches) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "areaCode").equals(c.str("cityId")) && str(b, "branchBankName").contains(c.str("bankName").trim())) {
                    list.add(b);
                }
            }
            return ok(list);
        });
        s.on("qryBankCardList", true, c -> {
            JsonArray list = new JsonArray();
            if ("1".equals(str(c.agent, "agtAuthStatus"))) {
                list.add(card(str(c.agent, "bankNm"), str(c.agent, "accountNo")));
            }
            for (JsonElement e : bankCards) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "usrNo").equals(str(c.agent, "usrNo"))) {
                    list.add(card(str(b, "bankNm"), str(b, "acctNo")));
                }
            }
            return ok(list);
        });
        s.on("addBankCard", true, c -> {
            String acctNo = c.str("acctNo");
            if (!acctNo.matches("\\d{10,19}")) {
                return fail("1006", "请输入正确的银行卡号");
            }
            JsonObject branch = find(branches, "branchBankNo", c.str("bankNo"));
            if (branch == null) {
                return fail("1007", "请选择开户支行");
            }
            String usrNo = str(c.agent, "usrNo");
            boolean known = acctNo.equals(str(c.agent, "accountNo"));
            for (JsonElement e : bankCards) {
                known |= str(e.getAsJsonObject(), "usrNo").equals(usrNo) && str(e.getAsJsonObject(), "acctNo").equals(acctNo);
            }
            if (known) {
                return fail("1011", "该银行卡已添加");
            }
            JsonObject b = new JsonObject();
            b.addProperty("usrNo", usrNo);
            b.addProperty("acctNo", acctNo);
            b.addProperty("bankNo", str(branch, "branchBankNo"));
            b.addProperty("bankNm", str(branch, "branchBankName"));
            bankCards.add(b);
            return ok("添加成功", null);
        });
    }

    /** A card row as the app reads it, the number masked: 6222 **** **** 3445 */
    private static JsonObject card(String bankNm, String acctNo) {
        JsonObject o = new JsonObject();
        o.addProperty("BANK_NM", bankNm);
        o.addProperty("ACCT_NO", acctNo.substring(0, 4) + " **** **** " + acctNo.substring(acctNo.length() - 4));
        return o;
    }
}
