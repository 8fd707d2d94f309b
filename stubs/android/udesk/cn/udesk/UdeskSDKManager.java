// Stand-in for the Udesk online customer service SDK, written from this app's callers. The service
// can't be reached from here, so entryChat tells the user so in a toast instead of opening a chat.
package cn.udesk;

import android.content.Context;
import android.widget.Toast;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Toast.makeText(context, "在线客服暂时无法连接，请稍后再试", Toast.LENGTH_LONG).show();
    }
}
