package stubserver;

/** Stand-in backend: mall products, orders and delivery addresses. */
class MallApi {

    static void register(StubServer s) {
    }
}
