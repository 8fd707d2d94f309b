package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.mask;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/** Stand-in backend: login, the agent's profile, version check, logout, password reset by SMS code. */
class AccountApi {

    /** Codes stay valid this long. */
    static final long CODE_MILLIS = 5 * 60 * 1000;

    /** The agent whose login number or phone is the account, or null. */
    private static JsonObject agent(StubServer s, String account) {
        JsonObject agent = find(s.data.getAsJsonArray("agents"), "usrNo", account);
        return agent != null ? agent : find(s.data.getAsJsonArray("agents"), "usrOprMbl", account);
    }

    static void register(StubServer s) {
        // usrNo -> {code, time sent}; the SMS is not sent, the code is printed for a tester
        Map<String, Object[]> codes = new HashMap<>();
        Random random = new Random();
        s.on("login", false, c -> {
            JsonObject agent = agent(s, c.str("phone"));
            if (agent == null || !str(agent, "password").equals(c.str("password"))) {
                return fail("1001", "账号或密码错误");
            }
            return ok("登录成功", s.newSession(agent));
        });
        s.on("qryLogInfo", true, c -> {
            JsonObject a = c.agent;
            JsonObject info = new JsonObject();
            for (String key : new String[]{"usrOprNm", "usrOprMbl", "usrNo", "cerNo", "agtAuthStatus", "agtGrade", "curLev",
                    "MNG-TX-101", "MNG-TX-102", "MNG-TX-103"}) {
                info.addProperty(key, str(a, key));
            }
            info.addProperty("usrOprMblTm", mask(str(a, "usrOprMbl")));
            if ("1".equals(str(a, "agtAuthStatus"))) {
                info.addProperty("bankNm", str(a, "bankNm"));
                info.addProperty("accountNo", str(a, "accountNo"));
            }
            return ok(info);
        });
        s.on("update", false, c -> ok(s.data.getAsJsonArray("versions")));
        s.on("logout", true, c -> {
            s.sessions.remove(c.token);
            return ok("已退出", null);
        });
        s.on("getVerifyCode", false, c -> {
            JsonObject agent = agent(s, c.str("agentCode"));
            if (agent == null) {
                return fail("1002", c.str("agentCode").isEmpty() ? "请输入登录帐号" : "账号不存在");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(str(agent, "usrNo"), new Object[]{code, System.currentTimeMillis()});
            System.out.println("SMS verify code for " + str(agent, "usrNo") + ": " + code);
            return ok("验证码已发送");
        });
        s.on("resetpassword", false, c -> {
            JsonObject agent = agent(s, c.str("agentCode"));
            Object[] sent = agent == null ? null : codes.get(str(agent, "usrNo"));
            if (sent == null || !sent[0].equals(c.str("verifyCode"))) {
                return fail("1003", "验证码错误");
            }
            // A code more than five minutes old is removed, so a new one must be requested; e.g.
            // sent at t and checked at t + 300001 ms, it fails with 1004.
            if (System.currentTimeMillis() - (Long) sent[1] > CODE_MILLIS) {
                codes.remove(str(agent, "usrNo"));
                return fail("1004", "验证码已过期，请重新获取");
            }
            if (!c.str("newPwd").matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,20}")) {
                return fail("1005", "登录密码由8-20个英文字母和数字组成");
            }
            codes.remove(str(agent, "usrNo"));
            agent.addProperty("password", c.str("newPwd"));
            return ok("密码重置成功");
        });
    }
}
