package stubserver;

/** Stand-in backend: agent real-name authentication, operators, password reset. */
class MineApi {

    static void register(StubServer s) {
    }
}
