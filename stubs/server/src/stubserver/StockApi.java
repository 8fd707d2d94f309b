package stubserver;

/** Stand-in backend: terminal stock and operations, activations and transactions. */
class StockApi {

    static void register(StubServer s) {
    }
}
