/*
 * Part of the backend replacement (stubs/server): coupons, buying, paying, orders, addresses and bargains.
 */
package backend;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
    }
}
