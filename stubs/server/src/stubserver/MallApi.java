package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Stand-in backend: mall products, orders and delivery addresses. Data under "mall": products (type "1" 产品,
 * "2" 物料, "3" 其他), orders and addresses (each with the owner's usrNo). Order status: 1 待支付, 2 待发货,
 * 3 已发货, 4 已完成; no payment service is called, paying marks the order paid.
 */
class MallApi {

    private static int serial;

    static void register(StubServer s) {
        JsonObject mall = s.data.getAsJsonObject("mall");
        JsonArray products = mall.getAsJsonArray("products");
        JsonArray orders = mall.getAsJsonArray("orders");
        JsonArray addresses = mall.getAsJsonArray("addresses");

        s.on("mallProductList", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : products) {
                if (c.str("type").equals(str(e.getAsJsonObject(), "type"))) {
                    list.add(e);
                }
            }
            return ok(list);
        });
        s.on("mallProducDetail", true, c -> {
            JsonObject product = find(products, "id", c.str("id"));
            return product == null ? fail("404", "商品不存在") : ok(product);
        });
        s.on("mallOrderConfirm", true, c -> {
            JsonObject product = find(products, "id", c.str("id"));
            if (product == null) {
                return fail("404", "商品不存在");
            }
            int count = c.body.has("count") ? c.body.get("count").getAsInt() : 0;
            if (count <= 0 || count % 5 != 0) {
                return fail("1001", "数量须为大于0的5的倍数");
            }
            BigDecimal fee = new BigDecimal(str(product, "transportFee"));
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "M" + now() + String.format("%03d", ++serial % 1000));
            order.addProperty("usrNo", str(c.agent, "usrNo"));
            order.addProperty("productId", str(product, "id"));
            for (String key : new String[]{"name", "descp", "image"}) {
                order.add(key, product.get(key));
            }
            order.addProperty("count", count);
            order.addProperty("transportFee", fee);
            order.addProperty("amount", new BigDecimal(str(product, "price")).multiply(new BigDecimal(count)).add(fee));
            order.addProperty("status", 1);
            order.addProperty("creTm", now());
            for (JsonObject a : own(addresses, c)) {
                if (a.get("defaultFlag").getAsBoolean()) {
                    order.add("receiver", a.deepCopy());
                }
            }
            orders.add(order);
            return ok(order);
        });
        s.on("mallOrderPay", true, c -> {
            JsonObject order = order(orders, c);
            if (order == null) {
                return fail("404", "订单不存在");
            }
            if (order.get("status").getAsInt() != 1) {
                return fail("1002", "订单不是待支付状态");
            }
            if (!"wechat_app".equals(c.str("payMethod")) && !"alipay_app".equals(c.str("payMethod"))) {
                return fail("1003", "不支持的支付方式");
            }
            JsonObject receiver = c.body.has("receiver") && c.body.get("receiver").isJsonObject() ? c.body.getAsJsonObject("receiver") : null;
            if (receiver == null || str(receiver, "name").isEmpty() || str(receiver, "address").isEmpty()) {
                return fail("1004", "请先选择收货地址");
            }
            order.add("receiver", receiver);
            order.addProperty("payMethod", c.str("payMethod"));
            order.addProperty("status", 2);
            JsonObject paid = new JsonObject();
            paid.addProperty("orderNo", str(order, "orderNo"));
            return ok("支付成功", paid);
        });
        s.on("mallOrderList", true, c -> {
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (str(o, "usrNo").equals(str(c.agent, "usrNo")) && (c.str("status").isEmpty() || c.str("status").equals(str(o, "status")))) {
                    list.add(o);
                }
            }
            return ok(list);
        });
        s.on("mallOrderDetail", true, c -> {
            JsonObject order = order(orders, c);
            return order == null ? fail("404", "订单不存在") : ok(order);
        });
        s.on("mallOrderConfirmReceived", true, c -> {
            JsonObject order = order(orders, c);
            if (order == null) {
                return fail("404", "订单不存在");
            }
            if (order.get("status").getAsInt() != 3) {
                return fail("1005", "订单未发货，不能确认收货");
            }
            order.addProperty("status", 4);
            return ok("确认收货成功", order);
        });
        s.on("receiverAddressList", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : own(addresses, c)) {
                list.add(a);
            }
            return ok(page(list, c.body));
        });
        s.on("receiverAddressDelete", true, c -> {
            for (JsonObject a : own(addresses, c)) {
                if (str(a, "id").equals(c.str("id"))) {
                    addresses.remove(a);
                    return ok("删除成功", null);
                }
            }
            return fail("404", "地址不存在");
        });
        s.on("receiverAddressSave", true, c -> {
            for (String key : new String[]{"name", "phone", "province", "city", "address"}) {
                if (c.str(key).trim().isEmpty()) {
                    return fail("1006", "请填写完整的收货信息");
                }
            }
            if (!c.str("phone").matches("1\\d{10}")) {
                return fail("1007", "手机号格式不正确");
            }
            Iterable<JsonObject> own = own(addresses, c);
            JsonObject address = null;
            for (JsonObject a : own) {
                if (str(a, "id").equals(c.str("id"))) {
                    address = a;
                }
            }
            if (address == null) {
                if (!c.str("id").isEmpty()) {
                    return fail("404", "地址不存在");
                }
                address = new JsonObject();
                address.addProperty("id", "R" + now() + String.format("%03d", ++serial % 1000));
                address.addProperty("usrNo", str(c.agent, "usrNo"));
                addresses.add(address);
            }
            boolean isDefault = "true".equals(c.str("defaultFlag")) || !own.iterator().hasNext();
            for (JsonObject a : own) {
                if (isDefault) {
                    a.addProperty("defaultFlag", false);
                }
            }
            for (String key : new String[]{"name", "phone", "province", "city", "country", "address"}) {
                address.addProperty(key, c.str(key).trim());
            }
            address.addProperty("defaultFlag", isDefault);
            return ok("保存成功", address);
        });
    }

    /** The caller's addresses. */
    private static Iterable<JsonObject> own(JsonArray addresses, StubServer.Call c) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : addresses) {
            if (str(e.getAsJsonObject(), "usrNo").equals(str(c.agent, "usrNo"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The caller's order named by "orderNo", or null. */
    private static JsonObject order(JsonArray orders, StubServer.Call c) {
        JsonObject order = find(orders, "orderNo", c.str("orderNo"));
        return order != null && str(order, "usrNo").equals(str(c.agent, "usrNo")) ? order : null;
    }

}
