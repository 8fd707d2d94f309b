package stubserver;

/** Stand-in backend: merchant onboarding and merchant query. */
class MerchantApi {

    static void register(StubServer s) {
    }
}
