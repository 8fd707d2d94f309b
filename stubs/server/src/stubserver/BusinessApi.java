package stubserver;

/** Stand-in backend: wallet, profit, team and invitation. */
class BusinessApi {

    static void register(StubServer s) {
    }
}
