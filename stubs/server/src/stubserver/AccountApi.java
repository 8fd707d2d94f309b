package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.mask;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/** Stand-in backend: login, the agent's profile, version check, logout. */
class AccountApi {

    static void register(StubServer s) {
        s.on("login", false, c -> {
            String account = c.str("phone");
            JsonObject agent = find(s.data.getAsJsonArray("agents"), "usrNo", account);
            if (agent == null) {
                agent = find(s.data.getAsJsonArray("agents"), "usrOprMbl", account);
            }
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
    }
}
