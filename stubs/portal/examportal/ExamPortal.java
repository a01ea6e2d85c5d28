/*
 * Stand-in for the exam portal: the PHP/JSON server behind the URLs of Constant (admin/json and
 * the Instamojo payment scripts), its upload folder, and the private object store that presigned
 * S3 URLs point at, which serves only requests whose signature checks out. None of them can be
 * had here. It serves HTTP on 127.0.0.1 on a free port, from the data in stubs/portal/data, and
 * answers with the app's own JSON models. start() also sends every http and https URL that the
 * JVM opens to it, so the app's URLs stay as they are.
 */
package examportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import paymentgateway.instamojo.GetOrderIDResponse;
import paymentgateway.instamojo.OrderResponse;
import sylarix.master.json.CityResponse;
import sylarix.master.json.ConfigurationResponse;
import sylarix.master.json.CountryResponse;
import sylarix.master.json.InstituteResponse;
import sylarix.master.json.LoginResponse;
import sylarix.master.json.ProfileDetail;
import sylarix.master.json.RegisterResponse;
import sylarix.master.json.RegistrationSettingResponse;
import sylarix.master.json.StateResponse;

public class ExamPortal {

    public static final Path DATA = Paths.get("stubs/portal/data");
    /** The registration answers that RegistrationActivity.showMessage tells apart, by activation setting. */
    private static final Map<String, String> CREATED = Map.of(
            "none", "Account created successfully!",
            "mail", "Account created successfully!Kindly check the mail and activate the link!",
            "admin", "Account created successfully! Kindly contact to administration to activate the account!");

    /** The system property that names the running portal, where the JVM's http and https URLs go. */
    private static final String BASE = "examportal.base";
    /** One portal for each class loader: Robolectric loads the tests once for each of its sandboxes. */
    private static ExamPortal running;

    private String base;

    private final Gson gson = new Gson();
    private JsonObject data;
    private final Map<String, ProfileDetail> students = new ConcurrentHashMap<>();
    private final Map<String, Boolean> active = new ConcurrentHashMap<>();
    private final Map<String, String> paymentRequests = new ConcurrentHashMap<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    /** What the portal was sent, in order: each request's path with its form. */
    public final List<Map.Entry<String, Map<String, String>>> requests = new CopyOnWriteArrayList<>();
    private String activation;

    /** Starts the portal once for this JVM, or resets the running one to its data file. */
    public static synchronized ExamPortal start() throws IOException {
        if (running == null) {
            ExamPortal portal = new ExamPortal();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", portal::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "exam-portal");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
            portal.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            URL jdkHttp = new URL("http://127.0.0.1/"); // made before the factory: it keeps the JDK's handler
            // Android's URL connection sends a space in the path as %20; the JDK's would send it raw.
            // The host that the app asked for goes along, as a proxy sends it: S3 signatures cover it.
            URLStreamHandler handler = new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    URLConnection connection = new URL(jdkHttp, System.getProperty(BASE) + u.getFile().substring(1).replace(" ", "%20")).openConnection();
                    connection.setRequestProperty("X-Forwarded-Host", u.getAuthority());
                    return connection;
                }
            };
            try {
                URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? handler : null);
            } catch (Error alreadySet) {
                // A portal of another class loader in this JVM set it: that handler reads BASE too.
            }
            running = portal;
        }
        System.setProperty(BASE, running.base);
        running.load();
        return running;
    }

    private synchronized void load() throws IOException {
        data = gson.fromJson(Files.readString(DATA.resolve("portal.json")), JsonObject.class);
        activation = data.get("activation").getAsString();
        students.clear();
        active.clear();
        paymentRequests.clear();
        tokens.clear();
        requests.clear();
        for (JsonElement row : data.getAsJsonArray("students")) {
            ProfileDetail student = gson.fromJson(row, ProfileDetail.class);
            students.put(student.email, student);
            active.put(student.email, row.getAsJsonObject().get("active").getAsBoolean());
        }
    }

    /** How new accounts are activated: "none" (active at once), "mail" or "admin". */
    public void setActivation(String activation) {
        this.activation = activation;
    }

    public ProfileDetail student(String email) {
        return students.get(email);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        requests.add(Map.entry(path, form));
        if (!path.endsWith(".php")) {
            boolean upload = path.startsWith("/uploaded/document/");
            if (!upload && !presigned(exchange)) {
                // A failed check gets 403 with no body, whereas S3 answers a refused presigned
                // request with an XML error document.
                send(exchange, 403, new byte[0]);
                return;
            }
            Path file = upload
                    ? DATA.resolve("documents").resolve(path.substring("/uploaded/document/".length()))
                    : DATA.resolve("bucket").resolve(path.substring(1));
            send(exchange, Files.isRegularFile(file) ? 200 : 404, Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".php".length()).toLowerCase();
        Object answer = answer(name, form, exchange.getRequestHeaders().getFirst("access_token"));
        if (answer == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Object answer(String name, Map<String, String> form, String tokenHeader) {
        String token = form.getOrDefault("access_token", tokenHeader);
        switch (name) {
            case "registrationsetting":
                return gson.fromJson(data.get("registrationsetting"), RegistrationSettingResponse.class);
            case "getconfiguration":
                return gson.fromJson(data.get("configuration"), ConfigurationResponse.class);
            case "getcourse":
                return data.get("courses");
            case "getsubjects":
                return data.get("subjects");
            case "getbatch":
                return rows("batches", "courseid", Arrays.asList(form.getOrDefault("courseid", "").split(",")));
            case "getcountry": {
                CountryResponse countries = new CountryResponse();
                countries.result = "success";
                countries.error = "";
                countries.data = gson.fromJson(data.get("countries"), new TypeToken<List<CountryResponse.Data>>() { }.getType());
                return countries;
            }
            case "getstate": {
                StateResponse states = new StateResponse();
                states.data = gson.fromJson(rows("states", "countryid", List.of(form.getOrDefault("countryid", ""))),
                        new TypeToken<List<StateResponse.Data>>() { }.getType());
                return states;
            }
            case "getcity": {
                CityResponse cities = new CityResponse();
                cities.data = gson.fromJson(rows("cities", "stateid", List.of(form.getOrDefault("stateid", ""))),
                        new TypeToken<List<CityResponse.Data>>() { }.getType());
                return cities;
            }
            case "getinstitute": {
                InstituteResponse institutes = new InstituteResponse();
                institutes.data = gson.fromJson(data.get("institutes"), new TypeToken<List<InstituteResponse.Data>>() { }.getType());
                return institutes;
            }
            case "insertappuser":
                return register(form);
            case "login":
                return login(form.getOrDefault("Email", ""), form.getOrDefault("Password", ""));
            case "getprofile":
                return students.values().stream().filter(s -> s.id.equals(form.get("studentid"))).findFirst().orElse(null);
            case "getdocument": {
                String subject = form.getOrDefault("subjectid", "0");
                return subject.equals("0") ? data.get("documents") : rows("documents", "subjectid", List.of(subject));
            }
            case "access_token": {
                String given = UUID.randomUUID().toString();
                tokens.add(given);
                return given;
            }
            case "payment_request": {
                if (!tokens.contains(token)) {
                    return Map.of("error", "Invalid access token");
                }
                GetOrderIDResponse request = new GetOrderIDResponse();
                request.id = "PR" + UUID.randomUUID().toString().replace("-", "");
                paymentRequests.put(request.id, token);
                return request;
            }
            case "create_order": {
                if (token == null || !token.equals(paymentRequests.get(form.get("id")))) {
                    return Map.of("error", "Invalid access token");
                }
                OrderResponse order = new OrderResponse();
                order.order_id = "OR" + UUID.randomUUID().toString().replace("-", "");
                return order;
            }
            case "sendpaymentmail": {
                RegisterResponse mail = new RegisterResponse();
                mail.result = "1".equals(form.get("status")) ? "Payment Success." : "Payment Failed.";
                return mail;
            }
            default:
                return null;
        }
    }

    private RegisterResponse register(Map<String, String> form) {
        RegisterResponse response = new RegisterResponse();
        String email = form.getOrDefault("email", "");
        if (students.containsKey(email)) {
            response.result = "Email id already exists.";
            response.error = "1";
            return response;
        }
        ProfileDetail student = gson.fromJson(data.get("profile"), ProfileDetail.class);
        student.id = String.valueOf(1000 + students.size());
        student.name = form.get("studentname");
        student.email = email;
        student.password = form.get("password");
        student.mobileno = form.get("mobileno");
        students.put(email, student);
        active.put(email, activation.equals("none"));
        response.result = "success";
        response.message = CREATED.get(activation);
        response.error = "0";
        return response;
    }

    private LoginResponse login(String email, String password) {
        LoginResponse response = new LoginResponse();
        ProfileDetail student = students.get(email);
        if (student == null || !student.password.equals(password)) {
            response.result = "Invalid email or password.";
        } else if (!active.get(email)) {
            response.result = "Activation Not Done";
        } else {
            response.result = "success";
            response.enable = "1";
            response.Studentid = student.id;
        }
        return response;
    }

    /**
     * Whether a request to the private object store carries a valid SigV4 query signature (GET,
     * host signed, unsigned payload) by a student's IAM key, and is not past its expiry.
     */
    private boolean presigned(HttpExchange exchange) throws IOException {
        Map<String, String> query = new TreeMap<>(form(Objects.toString(exchange.getRequestURI().getRawQuery(), "")));
        String signature = query.remove("X-Amz-Signature");
        String[] credential = query.getOrDefault("X-Amz-Credential", "").split("/", 2);
        String secret = students.values().stream().filter(s -> !credential[0].isEmpty() && credential[0].equals(s.iamkey))
                .map(s -> s.iamsecret).findFirst().orElse(null);
        if (signature == null || secret == null || credential.length < 2) {
            return false;
        }
        String date = query.get("X-Amz-Date");
        Instant signed = LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")).toInstant(ZoneOffset.UTC);
        // Any X-Amz-Expires value is accepted here, whereas S3 refuses presigned URLs whose expiry
        // is longer than seven days, which is 604800 seconds.
        if (Instant.now().isAfter(signed.plusSeconds(Long.parseLong(query.get("X-Amz-Expires"))))) {
            return false;
        }
        StringBuilder canonicalQuery = new StringBuilder();
        query.forEach((key, value) -> canonicalQuery.append(canonicalQuery.length() == 0 ? "" : "&")
                .append(encode(key)).append('=').append(encode(value)));
        // Only GET with the host header signed and an unsigned payload is rebuilt, whereas S3
        // checks whatever method and headers X-Amz-SignedHeaders names, so URLs that sign other
        // headers fail here but not on S3.
        String request = "GET\n" + encode(exchange.getRequestURI().getPath()).replace("%2F", "/") + "\n" + canonicalQuery
                + "\nhost:" + exchange.getRequestHeaders().getFirst("X-Forwarded-Host") + "\n\nhost\nUNSIGNED-PAYLOAD";
        try {
            String toSign = "AWS4-HMAC-SHA256\n" + date + "\n" + credential[1] + "\n"
                    + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(request.getBytes(StandardCharsets.UTF_8)));
            byte[] key = ("AWS4" + secret).getBytes(StandardCharsets.UTF_8);
            for (String part : credential[1].split("/")) {
                key = hmac(key, part);
            }
            return HexFormat.of().formatHex(hmac(key, toSign)).equals(signature);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] hmac(byte[] key, String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /** URI encoding as SigV4 asks: every byte but the unreserved characters. */
    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    /** The rows of a data list whose field holds one of the values. */
    private JsonArray rows(String list, String field, List<String> values) {
        JsonArray picked = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(list)) {
            if (values.contains(row.getAsJsonObject().get(field).getAsString())) {
                picked.add(row);
            }
        }
        return picked;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // Every answer, object-store files included, is labelled application/json, whereas S3
        // sends the content type stored with the object.
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The forms posted to a script, oldest first. */
    public List<Map<String, String>> formsOf(String script) {
        List<Map<String, String>> sent = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> request : requests) {
            if (request.getKey().endsWith("/" + script)) {
                sent.add(request.getValue());
            }
        }
        return sent;
    }
}
