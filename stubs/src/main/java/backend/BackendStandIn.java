/*
 * Serves a JSON REST API on a loopback HttpServer from in-memory state seeded from a bundled JSON
 * resource, with one synchronized handler that routes each request by path segments and method and
 * turns any uncaught runtime exception into a 400. Registration creates a token and a confirmation
 * link, and guest paths need a confirmed instance whose app instance id and e-mail or guest id
 * match the path. Updates answer with a result link that gives 404 for the configured number of
 * polls before it returns status and payload. Reservations and assignments are copied per e-mail
 * on first use, with dates counted from today, and each card number of an enrolled instance is
 * pushed to EndpointServer once.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.assaabloy.mobilekeys.api.EndpointServer;
import com.assaabloy.mobilekeys.api.MobileKey;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stands in for the hotel backend REST server that the app's Retrofit interfaces talk to (the
 * real server can't be had). It listens on loopback only and serves the paths of UserApi,
 * ReservationAPI, AssignmentAPI, LegalConsentVersionAPI, ForceUpdateAPI, LockInfoAPI,
 * PollAtomLinkAPI, MessageApi and FeedbackApi from its own state: guests with their app instances
 * and tokens, the e-mail confirmation link, reservations and assignments loaded from
 * {@value #DATA} (for its "guestEmail" and its "otherGuests", each at its hotel's check-in and
 * check-out times; a reservation carries the conversation its guest started), arrival times, key
 * requests and issued keys, results
 * polled through RequestContext links ("OK-1" plus payload, or an error status), legal-consent
 * versions, the force-update answer, lock info uploads, conversations and feedback. Enrollment
 * hands out the invitation code of the key SDK endpoint, and every key the backend issues (a
 * reservation in KEY_ISSUED, an assignment in KEY_ARRIVED) goes to the SDK's EndpointServer
 * stand-in under that code, with the reservation id or credential id as card number. An unknown
 * token gets 401, and so does an instance whose e-mail is not confirmed yet.
 * <p>
 * Start alone: {@code java -cp <classes> backend.BackendStandIn [port]}; the app reads the URL
 * printed from the system property {@code backend.url}.
 */
public final class BackendStandIn {

    public static final String DATA = "/backend/data.json";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private final HttpServer server;
    private final JsonObject data;

    private final Map<String, Instance> byToken = new HashMap<>();
    private final Set<String> retiredTokens = new HashSet<>();
    private final Map<String, Instance> byConfirmCode = new HashMap<>();
    private final Map<String, String> guestIds = new HashMap<>();
    private final Map<String, String> mails = new HashMap<>();
    private final Map<String, JsonArray> reservations = new HashMap<>();
    private final Map<String, JsonArray> assignments = new HashMap<>();
    private final Map<String, PolledResult> results = new HashMap<>();
    private final Map<String, JsonObject> conversations = new HashMap<>();
    private final Map<String, JsonArray> lockInfo = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private String minimumAppVersion;
    private int pendingPolls = 1;
    private long pollIntervalMillis = 200;
    private int counter;
    private int requests;

    private static final class Instance {
        String email;
        String guestId;
        String appInstanceId;
        String token;
        boolean confirmed;
        String pushUID;
        String deviceName;
        String invitationCode;
        final Set<String> issuedCards = new HashSet<>();
    }

    private static final class PolledResult {
        String status;
        JsonObject payload;
        int pending;
    }

    private BackendStandIn(int port) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream(DATA)) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        minimumAppVersion = data.get("minimumAppVersion").getAsString();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on a loopback port (0 = any free port). */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in at " + backend.url());
    }

    /** The base URL the app's Retrofit takes (system property backend.url). */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The link of the last confirmation mail sent to this address, or null. */
    public synchronized String confirmationLink(String email) {
        return mails.get(email);
    }

    /** Apps older than this version are told to update. */
    public synchronized void setMinimumAppVersion(String version) {
        minimumAppVersion = version;
    }

    /** The legal-consent versions served from now on. */
    public synchronized void setLegalVersions(String eulaVersion, String privacyPolicyVersion) {
        data.getAsJsonObject("legal").addProperty("eulaVersion", eulaVersion);
        data.getAsJsonObject("legal").addProperty("privacyPolicyVersion", privacyPolicyVersion);
    }

    /** How many polls of a new result answer "not ready" (404) before it is there. */
    public synchronized void setPendingPolls(int polls) {
        pendingPolls = polls;
    }

    public synchronized void setPollIntervalMillis(long millis) {
        pollIntervalMillis = millis;
    }

    /** A result link with the given status and payload, as an asynchronous call would leave it. */
    public synchronized String newResultLocation(String status, JsonObject payload) {
        return "/results/" + newResult(status, payload);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The push token the app last sent for this guest's device, or null. */
    public synchronized String pushToken(String email) {
        return byToken.values().stream().filter(i -> i.email.equals(email)).findFirst().map(i -> i.pushUID).orElse(null);
    }

    public synchronized JsonArray lockInfo(String hotelId) {
        return lockInfo.get(hotelId);
    }

    /** The hotel answers in a conversation. */
    public synchronized void operatorReply(String conversationId, String text) {
        addMessage(conversations.get(conversationId), "OPERATOR", text);
    }

    // ---- HTTP ----

    /** How many requests the stand-in has answered. */
    public synchronized int requestCount() {
        return requests;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        requests++;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String[] s = path.replaceFirst("^/api/", "").split("/");
        Reply reply;
        try {
            JsonElement body = readBody(exchange);
            if (s[0].equals("guests") && s.length == 2 && s[1].equals("registrations") && method.equals("POST")) {
                reply = register(body.getAsJsonObject());
            } else if (s[0].equals("confirm") && s.length == 2) {
                reply = confirm(s[1]);
            } else if (path.endsWith("legal/versions")) {
                reply = Reply.ok(data.get("legal"));
            } else if (path.endsWith("app/force-update")) {
                reply = forceUpdate(query(exchange, "appVersion"));
            } else if (s[0].equals("guests") && s.length >= 4) {
                reply = guest(exchange, method, s, body);
            } else if (s[0].equals("hotels") && s.length == 3 && method.equals("POST")) {
                reply = sendLockInfo(exchange, s[1], body);
            } else if (s[0].equals("results") && s.length == 2) {
                reply = poll(exchange, s[1]);
            } else if (s[0].equals("conversations")) {
                reply = conversation(exchange, method, s, body);
            } else {
                reply = Reply.error(404, "RESOURCE_NOT_FOUND");
            }
        } catch (RuntimeException e) {
            reply = Reply.error(400, "UNPROCESSABLE_ENTITY");
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply register(JsonObject request) {
        String email = string(request, "reference");
        String appInstanceId = string(request, "appInstanceId");
        if (email == null || !EMAIL.matcher(email).matches() || appInstanceId == null) {
            return Reply.error(422, "UNPROCESSABLE_ENTITY");
        }
        for (JsonElement restricted : data.getAsJsonArray("restrictedGuests")) {
            if (restricted.getAsString().equalsIgnoreCase(email)) return Reply.error(403, "GUEST_RESTRICTED");
        }
        byToken.values().removeIf(i -> i.email.equals(email) && i.appInstanceId.equals(appInstanceId));
        long devices = byToken.values().stream().filter(i -> i.email.equals(email)).count();
        if (devices >= data.get("maxDevicesPerGuest").getAsInt()) {
            return Reply.error(403, "REGISTRATION_LIMIT_REACHED");
        }
        Instance instance = new Instance();
        instance.email = email;
        instance.guestId = guestIds.computeIfAbsent(email, e -> "G-" + (++counter));
        instance.appInstanceId = appInstanceId;
        instance.token = UUID.randomUUID().toString().replace("-", "");
        instance.pushUID = string(request, "pushUID");
        instance.deviceName = string(request, "deviceName");
        byToken.put(instance.token, instance);
        String code = UUID.randomUUID().toString();
        byConfirmCode.put(code, instance);
        String link = url() + "confirm/" + code;
        mails.put(email, link);
        System.out.println("backend stand-in: mail to " + email + ": confirm your e-mail at " + link);
        JsonObject token = new JsonObject();
        token.addProperty("guestId", instance.guestId);
        token.addProperty("token", instance.token);
        return Reply.ok(token);
    }

    private Reply confirm(String code) {
        Instance instance = byConfirmCode.remove(code);
        if (instance == null || !byToken.containsKey(instance.token)) {
            return new Reply(404, "text/html", "<html><body>This link is no longer valid.</body></html>");
        }
        instance.confirmed = true;
        return new Reply(200, "text/html", "<html><body>Your e-mail address is confirmed.</body></html>");
    }

    private Reply forceUpdate(String appVersion) {
        JsonObject status = new JsonObject();
        status.addProperty("update", appVersion == null || compareVersions(appVersion, minimumAppVersion) < 0);
        return Reply.ok(status);
    }

    /** guests/{userId}/instances/{appInstanceId}[/...] */
    private Reply guest(HttpExchange exchange, String method, String[] s, JsonElement body) {
        Instance instance = byToken.get(token(exchange));
        if (instance == null || !instance.confirmed || !s[3].equals(instance.appInstanceId)
                || !(s[1].equals(instance.email) || s[1].equals(instance.guestId))) {
            return Reply.error(401, "UNAUTHORIZED");
        }
        String what = s.length > 4 ? s[4] : "";
        switch (what) {
            case "":
                if (method.equals("DELETE")) {
                    byToken.remove(instance.token);
                    retiredTokens.add(instance.token);
                } else {
                    instance.pushUID = string(body.getAsJsonObject(), "pushUID");
                    instance.deviceName = string(body.getAsJsonObject(), "deviceName");
                }
                return context(newResult("OK-1", new JsonObject()), false);
            case "reservations":
                if (s.length == 5) return Reply.ok(envelope(reservationsOf(instance.email)));
                return updateReservation(instance, s[5], s[6], body);
            case "assignments":
                if (s.length == 5) return Reply.ok(envelope(assignmentsOf(instance.email)));
                return requestKey(instance, s[5]);
            case "consent": {
                JsonObject accepted = new JsonObject();
                accepted.add("eulaVersion", body.getAsJsonObject().get("eulaVersion"));
                accepted.add("privacyPolicyVersion", body.getAsJsonObject().get("privacyPolicyVersion"));
                return context(newResult("OK-1", accepted), false);
            }
            case "enrollment": {
                if (instance.invitationCode == null) instance.invitationCode = "INV-" + UUID.randomUUID();
                issueKeys(instance);
                JsonObject enrollment = new JsonObject();
                enrollment.addProperty("invitationCode", instance.invitationCode);
                enrollment.addProperty("guestId", instance.guestId);
                return context(newResult("OK-1", enrollment), true);
            }
            case "feedback":
                feedback.add(string(body.getAsJsonObject(), "text"));
                return context(newResult("OK-1", new JsonObject()), false);
            default:
                return Reply.error(404, "RESOURCE_NOT_FOUND");
        }
    }

    /** Arrival time (check-in) or an entry request: the key is issued (once the phone is set up), or the state refuses it. */
    private Reply updateReservation(Instance instance, String reservationId, String action, JsonElement body) {
        JsonObject reservation = find(reservationsOf(instance.email), "reservationId", reservationId);
        if (reservation == null) return Reply.error(404, "RESOURCE_NOT_FOUND");
        String state = reservation.get("state").getAsString();
        String status;
        if (action.equals("arrival")) {
            boolean open = state.startsWith("WAITING_FOR_CHECK_IN") || state.equals("WAITING_FOR_KEY_TRANSFER_REQUEST");
            status = !open ? "RESERVATION_NOT_UPDATABLE"
                    : !reservation.get("readyForCheckIn").getAsBoolean() ? "CHECK_IN_CLOSED" : "OK-1";
            if (status.equals("OK-1")) reservation.add("arrival", body.getAsJsonObject().get("arrival"));
        } else {
            boolean requestable = state.equals("NOT_READY_FOR_CHECK_IN") || state.equals("WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY")
                    || state.startsWith("WAITING_FOR_CHECK_IN");
            status = requestable ? "OK-1" : "RESERVATION_NOT_UPDATABLE";
        }
        if (status.equals("OK-1")) {
            // A phone not yet set up as a key gets none: the stay waits for the app to set it up and ask again.
            reservation.addProperty("state", instance.invitationCode == null ? "WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY" : "KEY_ISSUED");
            reservation.addProperty("readyForCheckIn", true);
            issueKeys(instance);
        }
        return context(newResult(status, new JsonObject()), true);
    }

    private Reply requestKey(Instance instance, String assignmentId) {
        JsonObject assignment = find(assignmentsOf(instance.email), "id", assignmentId);
        if (assignment == null) return Reply.error(404, "RESOURCE_NOT_FOUND");
        assignment.addProperty("keyState", instance.invitationCode == null ? "KEY_NOT_REQUESTED" : "KEY_ARRIVED");
        issueKeys(instance);
        return context(newResult("OK-1", new JsonObject()), true);
    }

    private Reply sendLockInfo(HttpExchange exchange, String hotelId, JsonElement body) {
        Instance instance = byToken.get(token(exchange));
        if (instance == null || !instance.confirmed) return Reply.error(401, "UNAUTHORIZED");
        JsonObject guest = guestData(instance.email); // the locks of the guest's hotel
        if (guest == null || !hotelId.equals(guest.getAsJsonObject("hotel").get("id").getAsString())) {
            return Reply.error(422, "UNPROCESSABLE_ENTITY");
        }
        lockInfo.computeIfAbsent(hotelId, h -> new JsonArray()).addAll(body.getAsJsonArray());
        return context(newResult("OK-1", new JsonObject()), false);
    }

    /** results/{id}: 404 while pending, then {status, payload}. */
    private Reply poll(HttpExchange exchange, String id) {
        String token = token(exchange);
        if (token == null || !(byToken.containsKey(token) || retiredTokens.contains(token))) {
            return Reply.error(401, "UNAUTHORIZED");
        }
        PolledResult result = results.get(id);
        if (result == null) return Reply.error(404, "RESOURCE_NOT_FOUND");
        if (result.pending > 0) {
            result.pending--;
            return Reply.error(404, "RESOURCE_NOT_FOUND");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", result.status);
        answer.add("payload", result.payload);
        return Reply.ok(answer);
    }

    private Reply conversation(HttpExchange exchange, String method, String[] s, JsonElement body) {
        Instance instance = byToken.get(token(exchange));
        if (instance == null || !instance.confirmed) return Reply.error(401, "UNAUTHORIZED");
        if (s.length == 1) {
            JsonObject conversation = new JsonObject();
            String id = "C-" + (++counter);
            conversation.addProperty("id", id);
            String reservationId = string(body.getAsJsonObject(), "reservationId");
            conversation.addProperty("reservationId", reservationId);
            conversation.add("messages", new JsonArray());
            conversations.put(id, conversation);
            JsonObject reservation = reservationId == null ? null : find(reservationsOf(instance.email), "reservationId", reservationId);
            if (reservation != null) {
                JsonObject chat = new JsonObject();
                chat.addProperty("id", id);
                reservation.add("conversation", chat);
            }
            addMessage(conversation, "GUEST", string(body.getAsJsonObject(), "text"));
            return conversationResult(id);
        }
        JsonObject conversation = conversations.get(s[1]);
        if (conversation == null) return Reply.error(404, "RESOURCE_NOT_FOUND");
        if (s[2].equals("seen")) {
            conversation.add("lastSeenIndex", body.getAsJsonObject().get("index"));
            return context(newResult("OK-1", new JsonObject()), false);
        }
        if (method.equals("GET")) {
            JsonObject messages = new JsonObject();
            messages.add("messages", conversation.getAsJsonArray("messages"));
            return Reply.ok(messages);
        }
        addMessage(conversation, "GUEST", string(body.getAsJsonObject(), "text"));
        return conversationResult(s[1]);
    }

    private Reply conversationResult(String conversationId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("conversationId", conversationId);
        return context(newResult("OK-1", payload), false);
    }

    private void addMessage(JsonObject conversation, String senderType, String text) {
        JsonArray messages = conversation.getAsJsonArray("messages");
        JsonObject message = new JsonObject();
        message.addProperty("index", messages.size());
        message.addProperty("senderType", senderType);
        message.addProperty("text", text);
        message.addProperty("timestamp", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")));
        messages.add(message);
    }

    // ---- state ----

    /** The file's guest, or one of its "otherGuests", with this e-mail; null for anyone else. */
    private JsonObject guestData(String email) {
        if (email.equalsIgnoreCase(data.get("guestEmail").getAsString())) return data;
        for (JsonElement guest : data.getAsJsonArray("otherGuests")) {
            if (email.equalsIgnoreCase(guest.getAsJsonObject().get("guestEmail").getAsString())) return guest.getAsJsonObject();
        }
        return null;
    }

    private JsonArray reservationsOf(String email) {
        return reservations.computeIfAbsent(email, e -> {
            JsonArray list = new JsonArray();
            JsonObject guest = guestData(e);
            if (guest == null) return list;
            JsonObject hotel = guest.getAsJsonObject("hotel");
            for (JsonElement element : guest.getAsJsonArray("reservations")) {
                JsonObject reservation = element.getAsJsonObject().deepCopy();
                int inDays = reservation.remove("checkInInDays").getAsInt();
                int nights = reservation.remove("nights").getAsInt();
                reservation.addProperty("checkIn", at(inDays, hotel.getAsJsonObject("checkIn").get("time").getAsString()));
                reservation.addProperty("checkOut", at(inDays + nights, hotel.get("checkOut").getAsString()));
                reservation.add("hotelId", hotel.get("id"));
                reservation.add("hotel", hotel);
                list.add(reservation);
            }
            return list;
        });
    }

    private JsonArray assignmentsOf(String email) {
        return assignments.computeIfAbsent(email, e -> {
            JsonArray list = new JsonArray();
            JsonObject guest = guestData(e);
            if (guest == null) return list;
            for (JsonElement element : guest.getAsJsonArray("assignments")) {
                JsonObject assignment = element.getAsJsonObject().deepCopy();
                int inDays = assignment.remove("startInDays").getAsInt();
                int days = assignment.remove("days").getAsInt();
                assignment.addProperty("startDate", at(inDays, "07:00"));
                assignment.addProperty("endDate", at(inDays + days, "07:00"));
                assignment.addProperty("guestId", guestIds.get(email));
                assignment.add("hotel", guest.getAsJsonObject("hotel"));
                list.add(assignment);
            }
            return list;
        });
    }

    /** Sends the keys issued so far to the instance's SDK endpoint (once enrolled). */
    private void issueKeys(Instance instance) {
        if (instance.invitationCode == null) return;
        for (JsonElement element : reservationsOf(instance.email)) {
            JsonObject reservation = element.getAsJsonObject();
            if (reservation.get("state").getAsString().equals("KEY_ISSUED")) {
                JsonObject accessPoint = reservation.getAsJsonObject("accessPoint");
                String room = accessPoint == null ? "" : accessPoint.get("name").getAsString();
                issueKey(instance, reservation.get("reservationId").getAsString(), room);
            }
        }
        for (JsonElement element : assignmentsOf(instance.email)) {
            JsonObject assignment = element.getAsJsonObject();
            if (assignment.get("keyState").getAsString().equals("KEY_ARRIVED")) {
                issueKey(instance, assignment.get("credentialId").getAsString(),
                        assignment.getAsJsonArray("accessPoints").get(0).getAsString());
            }
        }
    }

    private void issueKey(Instance instance, String cardNumber, String room) {
        if (instance.issuedCards.add(cardNumber)) {
            // label: credential id | lock service code | room number | door id
            EndpointServer.issueKey(instance.invitationCode, new MobileKey(cardNumber + "|1|" + room + "|" + room, cardNumber));
        }
    }

    private String newResult(String status, JsonObject payload) {
        PolledResult result = new PolledResult();
        result.status = status;
        result.payload = payload;
        result.pending = pendingPolls;
        String id = UUID.randomUUID().toString();
        results.put(id, result);
        return id;
    }

    /** A RequestContext: where to poll the result and how often; in "data" when enveloped. */
    private Reply context(String resultId, boolean enveloped) {
        JsonObject context = new JsonObject();
        context.addProperty("location", "/results/" + resultId);
        context.addProperty("resultId", resultId);
        JsonObject polling = new JsonObject();
        polling.addProperty("interval", pollIntervalMillis);
        context.add("polling", polling);
        return Reply.ok(enveloped ? envelope(context) : context);
    }

    private static JsonObject envelope(JsonElement value) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", value);
        return envelope;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            if (value.equals(element.getAsJsonObject().get(key).getAsString())) return element.getAsJsonObject();
        }
        return null;
    }

    private static String at(int days, String time) {
        return ZonedDateTime.of(LocalDate.now().plusDays(days), LocalTime.parse(time), ZoneId.systemDefault()).format(ISO);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : header.replaceFirst("^Token ", "");
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) return kv[1];
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
    }

    private static final class Reply {
        final int code;
        final String contentType;
        final String body;

        Reply(int code, String contentType, String body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply ok(JsonElement json) {
            return new Reply(200, "application/json", json.toString());
        }

        static Reply error(int code, String errorCode) {
            JsonObject body = new JsonObject();
            body.addProperty("code", errorCode);
            return new Reply(code, "application/json", body.toString());
        }
    }
}
