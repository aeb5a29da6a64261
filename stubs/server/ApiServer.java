// Stand-in for the app's backend HTTP API (the real server can't be had): a JDK HttpServer on 127.0.0.1,
// on a free port, that answers the endpoints the app calls from in-memory state that requests change.
package server;

import static java.util.stream.Collectors.toList;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

public final class ApiServer {
    /** One endpoint: returns what is sent back as JSON (a String is sent as it is). */
    public interface Route {
        Object handle(Call call);
    }

    /** A refused request: its status and message. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the routes read it. */
    public final class Call {
        public final Headers headers;
        public final Map<String, String> query;
        public final String body;

        Call(Headers headers, Map<String, String> query, String body) {
            this.headers = headers;
            this.query = query;
            this.body = body;
        }

        /** The signed-in user of the request's token; a request without a valid token is refused. */
        public JsonObject user() {
            JsonObject user = optUser();
            if (user == null) throw new Failure(401, "Unauthorized");
            return user;
        }

        public JsonObject optUser() {
            String email = tokens.get(String.valueOf(headers.getFirst("Authorization")));
            return email == null ? null : users.get(email);
        }

        public String email() {
            return str(user(), "email");
        }

        public String q(String name) {
            return query.get(name);
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        public Map<String, String> form() {
            return parse(body);
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final Gson gson = new Gson();
    private int nextId = 1;
    /** Users by e-mail ("social": "provider:token" for a social sign-in), and the e-mail of each issued token. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** The catalogue: stores (vendors), categories and items (foods). */
    public final List<JsonObject> stores = new ArrayList<>(), categories = new ArrayList<>(), items = new ArrayList<>();
    /** Per user (by e-mail): cart rows, addresses, vouchers, notifications (newest first), favourite item ids. */
    public final Map<String, List<JsonObject>> carts = new HashMap<>(), addresses = new HashMap<>(),
            vouchers = new HashMap<>(), notifications = new HashMap<>();
    public final Map<String, Set<Integer>> favourites = new HashMap<>();
    /** Feedback of every kind, logged click actions, e-mails that asked for a password reset. */
    public final List<JsonObject> feedback = new ArrayList<>(), clickLogs = new ArrayList<>();
    public final List<String> passwordResets = new ArrayList<>();
    /** Places that address lookup finds, voucher codes with their discount, app settings, form texts. */
    public final List<JsonObject> places = new ArrayList<>();
    public final Map<String, Integer> voucherCodes = new LinkedHashMap<>();
    public final JsonObject appInfo = obj("minAppVersion", "5.0.0", "deliveryCharge", 100,
            "deliverySchedules", List.of(obj("title", "Schedule for later", "targetIcon", "android.resource://com.app.foodmandu/drawable/ic_schedule")));
    public final List<String> deleteReasons = new ArrayList<>(List.of("I have another account", "I don't order any more", "Other"));
    public final List<String> feedbackQuestions = new ArrayList<>(List.of("How was the food?", "How was the delivery?"));
    /** The headers of every request, in order. */
    public final List<Headers> requests = new ArrayList<>();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        categories.add(obj("categoryId", 1, "name", "Pizza"));
        categories.add(obj("categoryId", 2, "name", "Momo"));
        categories.add(obj("categoryId", 3, "name", "Drinks"));
        stores.add(obj("vendorId", 1, "name", "Pizza Place", "locationLat", 27.712, "locationLng", 85.312, "open", true, "openingTime", "10:00", "closingTime", "22:00"));
        stores.add(obj("vendorId", 2, "name", "Momo House", "locationLat", 27.705, "locationLng", 85.325, "open", true, "openingTime", "09:00", "closingTime", "21:00"));
        Object[][] foods = {{101, 1, 1, "Margherita", 650}, {102, 1, 1, "Pepperoni", 750}, {103, 1, 3, "Cola", 120},
            {201, 2, 2, "Chicken Momo", 280}, {202, 2, 2, "Veg Momo", 220}, {203, 2, 3, "Lemon Soda", 150}};
        for (Object[] f : foods) items.add(obj("foodId", f[0], "vendorId", f[1], "categoryId", f[2], "name", f[3], "price", f[4]));
        places.add(obj("addressTitle", "Central Square", "address1", "Central Square", "locationLat", "27.704", "locationLng", "85.307"));
        places.add(obj("addressTitle", "North Market", "address1", "North Market Road", "locationLat", "27.735", "locationLng", "85.320"));
        voucherCodes.put("WELCOME50", 50);
        voucherCodes.put("TREAT100", 100);

        route("POST connect/token", c -> {
            Map<String, String> f = c.form();
            boolean social = "social".equals(f.get("grant_type"));
            JsonObject user = social ? find(new ArrayList<>(users.values()), "social", f.get("username") + ":" + f.get("password")) : users.get(f.get("username"));
            if (f.get("client_id") == null || f.get("client_secret") == null || !social && !"password".equals(f.get("grant_type")))
                throw new Failure(400, "Unsupported client or grant type");
            if (user == null || !social && !str(user, "password").equals(f.get("password"))) throw new Failure(400, "Invalid username or password");
            return obj("accessToken", issueToken(str(user, "email")));
        });
        route("POST User/SignUp", c -> {
            JsonObject b = c.json();
            String email = str(b, "email"), password = str(b, "password");
            if (email == null || password == null || email.isEmpty() || password.isEmpty()) throw new Failure(400, "E-mail and password are required");
            if (users.containsKey(email)) throw new Failure(409, "This e-mail is already registered");
            addUser(email, password);
            copy(b, users.get(email), "fullName", "phone");
            return ok("Welcome, " + str(b, "fullName"));
        });
        route("GET User/Profile", c -> {
            JsonObject user = c.user().deepCopy();
            user.remove("password");
            return user;
        });
        route("POST User/UpdateProfile", c -> {
            copy(c.json(), c.user(), "fullName", "firstName", "lastName", "phone");
            return ok("Profile updated");
        });
        route("POST User/ChangePassword", c -> {
            JsonObject user = c.user(), b = c.json();
            String password = str(b, "newPassword");
            if (!str(user, "password").equals(str(b, "oldPassword"))) throw new Failure(400, "The old password is wrong");
            if (password == null || password.length() < 6 || !password.equals(str(b, "confirmPassword")))
                throw new Failure(400, "The new password is too short or does not match");
            user.addProperty("password", password);
            return ok("Password changed");
        });
        route("POST User/ForgotPassword", c -> {
            String email = str(c.json(), "email");
            if (!users.containsKey(email)) throw new Failure(404, "No account for " + email);
            passwordResets.add(email);
            return ok("A reset link was sent to " + email);
        });
        route("GET User/DeleteAccountForm", c -> obj("email", c.email(), "reasons", deleteReasons));
        route("POST User/DeleteAccount", c -> {
            String email = c.email();
            feedback.add(obj("email", email, "reason", str(c.json(), "reason")));
            users.remove(email);
            tokens.values().removeIf(email::equals);
            return ok("The account " + email + " was deleted");
        });
        route("POST User/PushToken", c -> {
            copy(c.json(), c.user(), "pushToken");
            return ok("Push token saved");
        });
        route("GET User/Notifications", c -> list(notifications, c.email()));
        route("POST User/Address", c -> {
            JsonObject b = c.json();
            List<JsonObject> mine = list(addresses, c.email());
            JsonObject address = find(mine, "addressId", str(b, "addressId"));
            if (address == null) {
                mine.add(address = new JsonObject());
                b.addProperty("addressId", nextId++);
            }
            if ("true".equals(str(b, "isDefault"))) mine.forEach(a -> a.addProperty("isDefault", false));
            copy(b, address, b.keySet().toArray(new String[0]));
            return address;
        });
        route("DELETE User/Address", c -> {
            if (!list(addresses, c.email()).removeIf(a -> str(a, "addressId").equals(c.q("addressId")))) throw new Failure(404, "No such address");
            return "Address " + c.q("addressId") + " deleted";
        });
        route("GET General/Address", c -> {
            String text = String.valueOf(c.q("query")).toLowerCase();
            return Stream.concat(list(addresses, c.email()).stream(), places.stream())
                    .filter(a -> (str(a, "addressTitle") + " " + str(a, "address1")).toLowerCase().contains(text)).collect(toList());
        });
        route("GET General/Directions", c -> {
            String[] from = String.valueOf(c.q("origin")).split(",");
            JsonObject to = find(Stream.concat(list(addresses, c.email()).stream(), places.stream()).collect(toList()), "addressTitle", c.q("destination"));
            if (to == null || from.length != 2) throw new Failure(404, "No way to " + c.q("destination"));
            return obj("destination", to.get("addressTitle"), "distanceKm", km(from[0], from[1], to));
        });
        route("GET General/HomePageLayoutV2", c -> obj("categories", categories, "stores", near(location(c, "Lat"), location(c, "Lng"), Double.MAX_VALUE),
                "deliverySchedules", appInfo.get("deliverySchedules")));
        route("GET General/CityStatus", c -> {
            List<JsonObject> near = near(c.q("lat"), c.q("lng"), 10);
            return obj("serviceAvailable", !near.isEmpty(), "storeCount", near.size());
        });
        route("GET General/AppInfo", c -> {
            JsonObject info = appInfo.deepCopy();
            info.addProperty("signedIn", c.optUser() != null);
            return info;
        });
        route("POST General/LogAction", c -> {
            clickLogs.add(c.json());
            return ok("Logged action " + clickLogs.size());
        });
        route("POST General/CustomerFeedback", c -> {
            JsonObject b = c.json();
            b.addProperty("email", c.email());
            feedback.add(b);
            return ok("Feedback " + feedback.size() + " received, thank you");
        });
        route("GET General/Search", c -> {
            String text = c.query.getOrDefault("query", "").toLowerCase();
            int page = number(c.q("page"), 1);
            return obj("stores", page(named(stores, text), page, 10), "items", page(named(items, text), page, 10));
        });
        route("GET Vendor/Items", c -> {
            JsonObject user = c.optUser();
            Set<Integer> liked = user == null ? Set.of() : favourites.getOrDefault(str(user, "email"), Set.of());
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(i -> i.get("price").getAsDouble());
            String sort = String.valueOf(c.q("sort"));
            Stream<JsonObject> found = items.stream().filter(i -> is(i, "vendorId", c.q("vendorId")) && is(i, "categoryId", c.q("categoryId")))
                    .map(JsonObject::deepCopy).peek(i -> i.addProperty("favourite", liked.contains(i.get("foodId").getAsInt())));
            if (sort.startsWith("PRICE")) found = found.sorted(sort.endsWith("DESC") ? byPrice.reversed() : byPrice);
            if (sort.equals("FAVOURITE")) found = found.filter(i -> i.get("favourite").getAsBoolean());
            List<JsonObject> list = found.collect(toList());
            return obj("items", list, "categories", having(categories, "categoryId", list), "brands", having(stores, "vendorId", list),
                    "deliverySchedule", appInfo.getAsJsonArray("deliverySchedules").get(0));
        });
        route("GET Vendor/Timing", c -> {
            JsonObject store = store(c.q("vendorId"));
            return obj("vendorId", store.get("vendorId"), "openingTime", store.get("openingTime"), "closingTime", store.get("closingTime"), "isOpen", store.get("open"));
        });
        route("GET Vendor/Availability", c -> obj("vendorId", store(c.q("vendorId")).get("vendorId"), "available", store(c.q("vendorId")).get("open")));
        route("GET Cart", c -> list(carts, c.email()));
        route("POST Cart/Item", c -> {
            JsonObject b = c.json();
            return setCartItem(c.email(), b.get("productId").getAsInt(), b.has("quantity") ? b.get("quantity").getAsDouble() : 0);
        });
        route("DELETE Cart", c -> {
            list(carts, c.email()).removeIf(row -> str(row, "shoppingCartId").equals(c.q("cartId")));
            return list(carts, c.email());
        });
        route("POST Cart/Favourite", c -> {
            JsonObject b = c.json(), item = item(b.get("productId").getAsInt());
            Set<Integer> liked = favourites.computeIfAbsent(c.email(), k -> new LinkedHashSet<>());
            boolean add = "Add".equalsIgnoreCase(str(b, "action"));
            if (add) liked.add(item.get("foodId").getAsInt()); else liked.remove(item.get("foodId").getAsInt());
            return ok(str(item, "name") + (add ? " added to" : " removed from") + " favourites");
        });
        route("POST Checkout/Validate", c -> {
            JsonObject b = c.json(), user = c.user();
            List<JsonObject> cart = list(carts, c.email());
            if (cart.isEmpty()) throw new Failure(400, "Your cart is empty");
            String code = str(b, "couponCode");
            JsonObject voucher = code == null || code.isEmpty() ? null : find(list(vouchers, c.email()), "code", code.toUpperCase());
            if (code != null && !code.isEmpty() && (voucher == null || !"ACTIVE".equals(str(voucher, "status")))) throw new Failure(400, "Invalid coupon " + code);
            user.add("coupon", voucher == null ? null : voucher.get("code"));
            user.add("amount", b.get("amount"));
            return bill(c.email(), cart);
        });
        route("POST Checkout/Order", c -> {
            JsonObject b = c.json();
            String email = c.email(), cartId = str(b, "shoppingCartId"), addressId = str(b, "addressId");
            List<JsonObject> rows = list(carts, email).stream().filter(r -> cartId == null || str(r, "shoppingCartId").equals(cartId)).collect(toList());
            if (rows.isEmpty()) throw new Failure(400, "Your cart is empty");
            if (addressId != null && find(list(addresses, email), "addressId", addressId) == null) throw new Failure(400, "No such address");
            JsonObject bill = bill(email, rows), voucher = find(list(vouchers, email), "code", str(c.user(), "coupon"));
            JsonObject order = order(email, str(store(str(rows.get(0), "vendorId")), "name"), bill.get("total").getAsDouble() + (b.has("tip") ? b.get("tip").getAsDouble() : 0));
            copy(bill, order, "subTotal", "discount", "deliveryCharge");
            order.add("items", gson.toJsonTree(rows));
            order.addProperty("status", "Placed");
            copy(b, order, "addressId", "paymentMethod", "tip");
            if (voucher != null) voucher.addProperty("status", "USED");
            c.user().remove("coupon");
            list(carts, email).removeAll(rows);
            notify(email, "Order #" + str(order, "orderId") + " placed", "OrderDetail");
            return order;
        });
        route("GET Voucher/VoucherVault", c -> {
            String search = c.query.getOrDefault("search", "").toUpperCase();
            List<JsonObject> found = list(vouchers, c.email()).stream().filter(v -> is(v, "status", c.q("status")) && str(v, "code").contains(search)).collect(toList());
            return obj("total", found.size(), "vouchers", page(found, number(c.q("page"), 1), number(c.q("pageSize"), 10)));
        });
        route("POST Voucher/Add", c -> {
            String code = String.valueOf(str(c.json(), "voucherCode")).toUpperCase();
            JsonObject own = find(list(vouchers, c.email()), "voucherId", code);
            if (own != null) return own;
            if (!voucherCodes.containsKey(code)) throw new Failure(404, "Unknown voucher " + code);
            if (find(list(vouchers, c.email()), "code", code) != null) throw new Failure(409, "Voucher " + code + " is already added");
            addVoucher(c.email(), code);
            return ok("Voucher " + code + " added");
        });
        route("GET Order/OrderHistory", this::usersOrders);
        route("GET Order/OrderHistoryFilters", c -> {
            List<JsonObject> mine = usersOrders(c);
            return obj("statuses", mine.stream().map(o -> str(o, "status")).distinct().collect(toList()),
                    "vendors", mine.stream().map(o -> str(o, "vendorName")).distinct().collect(toList()));
        });
        route("GET Order/OrderHistoryDetail", c -> usersOrder(c, c.q("orderId")));
        route("POST Order/Reorder", c -> {
            JsonObject order = usersOrder(c, str(c.json(), "orderId"));
            if (order.getAsJsonArray("items").isEmpty()) throw new Failure(400, "Order #" + str(order, "orderId") + " has no items to reorder");
            for (JsonElement row : order.getAsJsonArray("items"))
                setCartItem(c.email(), row.getAsJsonObject().get("productId").getAsInt(), row.getAsJsonObject().get("quantity").getAsDouble());
            return list(carts, c.email());
        });
        route("POST Order/CancelRecurringOrder", c -> {
            String id = str(c.json(), "orderId");
            JsonObject order = find(orders, "orderId", id);
            if (order == null) throw new Failure(404, "No such order");
            order.addProperty("status", "Cancelled");
            notify(str(order, "email"), "Order #" + id + " cancelled", "OrderDetail");
            return ok("Order #" + id + " cancelled");
        });
        route("GET Order/Feedback", c -> {
            JsonObject order = usersOrder(c, c.q("orderId"));
            return obj("orderId", order.get("orderId"), "questions", feedbackQuestions, "rating", order.get("rating"));
        });
        route("POST Order/Feedback", c -> {
            JsonObject b = c.json(), order = usersOrder(c, str(b, "orderId"));
            copy(b, order, "rating", "comment");
            b.addProperty("email", c.email());
            feedback.add(b);
            return ok("Thank you for rating order #" + str(order, "orderId"));
        });
    }

    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    /** Registers a user (with a welcome voucher and notification) and signs them in; returns the new token. */
    public synchronized String addUser(String email, String password) {
        users.put(email, obj("userId", nextId++, "email", email, "password", password));
        addVoucher(email, "WELCOME50");
        notify(email, "Welcome! A voucher is waiting in your vault", "VoucherVault");
        return issueToken(email);
    }

    synchronized String issueToken(String email) {
        String token = "Bearer " + UUID.randomUUID();
        tokens.put(token, email);
        return token;
    }

    /** Places an order for the user; returns its id. */
    public synchronized String addOrder(String email, String vendorName, double total) {
        return str(order(email, vendorName, total), "orderId");
    }

    private JsonObject order(String email, String vendorName, double total) {
        JsonObject order = obj("orderId", String.valueOf(1000 + orders.size() + 1), "email", email, "vendorName", vendorName,
                "status", "Delivered", "total", total, "items", new JsonArray());
        orders.add(order);
        return order;
    }

    private List<JsonObject> usersOrders(Call call) {
        String email = call.email();
        return orders.stream().filter(o -> str(o, "email").equals(email)).collect(toList());
    }

    private JsonObject usersOrder(Call call, String id) {
        JsonObject order = find(orders, "orderId", id);
        if (order == null || !str(order, "email").equals(call.email())) throw new Failure(404, "No such order");
        return order;
    }

    /** Sets the quantity of an item in the user's cart (0 removes it); returns the cart. One cart per store. */
    private List<JsonObject> setCartItem(String email, int foodId, double quantity) {
        JsonObject item = item(foodId);
        List<JsonObject> cart = list(carts, email);
        JsonObject row = find(cart, "productId", foodId);
        if (quantity <= 0) {
            cart.remove(row);
            return cart;
        }
        if (row == null) cart.add(row = obj("shoppingCartId", item.get("vendorId"), "shoppingCartItemId", nextId++, "productId", foodId,
                "vendorId", item.get("vendorId"), "name", item.get("name"), "price", item.get("price")));
        row.addProperty("quantity", quantity);
        return cart;
    }

    /** The amounts for these cart rows, less the user's validated coupon. */
    private JsonObject bill(String email, List<JsonObject> rows) {
        double sub = rows.stream().mapToDouble(r -> r.get("price").getAsDouble() * r.get("quantity").getAsDouble()).sum();
        JsonObject voucher = find(list(vouchers, email), "code", str(users.get(email), "coupon"));
        double discount = voucher == null ? 0 : Math.min(sub, voucher.get("discount").getAsDouble()), delivery = appInfo.get("deliveryCharge").getAsDouble();
        return obj("subTotal", sub, "discount", discount, "deliveryCharge", delivery, "total", sub - discount + delivery);
    }

    private void addVoucher(String email, String code) {
        list(vouchers, email).add(obj("voucherId", nextId++, "code", code, "discount", voucherCodes.get(code), "status", "ACTIVE"));
    }

    private void notify(String email, String title, String layoutName) {
        list(notifications, email).add(0, obj("id", nextId++, "messageTitle", title, "link", obj("layoutName", layoutName)));
    }

    /** The rows of all whose key some item shares. */
    private static List<JsonObject> having(List<JsonObject> all, String key, List<JsonObject> items) {
        return all.stream().filter(a -> items.stream().anyMatch(i -> i.get(key).equals(a.get(key)))).collect(toList());
    }

    private JsonObject store(String vendorId) {
        JsonObject store = find(stores, "vendorId", vendorId);
        if (store == null) throw new Failure(404, "No such store");
        return store;
    }

    private JsonObject item(int foodId) {
        JsonObject item = find(items, "foodId", foodId);
        if (item == null) throw new Failure(404, "No such item");
        return item;
    }

    /** The stores within km of the point, with their distance; every store when the point is unknown. */
    private List<JsonObject> near(String lat, String lng, double km) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores) {
            JsonObject copy = store.deepCopy();
            if (lat != null && lng != null) {
                double distance = km(lat, lng, store);
                if (distance > km) continue;
                copy.addProperty("distance", distance);
            }
            found.add(copy);
        }
        return found;
    }

    /** Km from the point to the place, to 0.1. */
    private static double km(String lat, String lng, JsonObject to) {
        double dy = (Double.parseDouble(lat) - to.get("locationLat").getAsDouble()) * 110.57;
        double dx = (Double.parseDouble(lng) - to.get("locationLng").getAsDouble()) * 111.32 * Math.cos(Math.toRadians(Double.parseDouble(lat)));
        return Math.round(Math.hypot(dx, dy) * 10) / 10.0;
    }

    /** The query's LocationLat/Lng, else the Meta header; null when unset ("0"). */
    private static String location(Call call, String axis) {
        String value = call.query.getOrDefault("Location" + axis, call.headers.getFirst("Meta-Location" + axis));
        return "0".equals(value) ? null : value;
    }

    private static List<JsonObject> named(List<JsonObject> list, String text) {
        return list.stream().filter(o -> str(o, "name").toLowerCase().contains(text)).collect(toList());
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        return list.stream().skip((long) Math.max(page - 1, 0) * size).limit(size).collect(toList());
    }

    private static int number(String value, int otherwise) {
        return value == null ? otherwise : Integer.parseInt(value);
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> lists, String email) {
        return lists.computeIfAbsent(email, k -> new ArrayList<>());
    }

    private static JsonObject find(List<JsonObject> list, String key, Object value) {
        return list.stream().filter(o -> value != null && String.valueOf(value).equals(str(o, key))).findFirst().orElse(null);
    }

    /** Whether the object's key has the value (any value when null). */
    private static boolean is(JsonObject o, String key, String value) {
        return value == null || value.equals(str(o, key));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()
                ? e.getAsBigDecimal().stripTrailingZeros().toPlainString() : e.getAsString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) if (from.has(key)) to.add(key, from.get(key));
    }

    private JsonObject ok(String message) {
        return obj("message", message);
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestHeaders());
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(exchange.getRequestMethod() + " " + path);
        int status = 200;
        String reply;
        try {
            if (route == null) throw new Failure(404, "No such endpoint: " + path);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object result = route.handle(new Call(exchange.getRequestHeaders(), parse(exchange.getRequestURI().getRawQuery()), body));
            reply = result instanceof String ? (String) result : gson.toJson(result instanceof JsonElement ? result : gson.toJsonTree(result));
        } catch (RuntimeException e) {
            status = e instanceof Failure ? ((Failure) e).status : 400;
            reply = ok(String.valueOf(e.getMessage())).toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
