/*
 * Stand-in for the company's HTTP API, which can't be had here. It serves the three calls the app makes
 * (recharge, getbilllist, getPlan/postpaid) from its own memory and from postpaid-bills.txt beside it.
 * Run it from the project's root: java stubs/ApiStub.java <port>
 * The app reaches it through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>):
 * the hosts in the app's URLs stay as written, and the absolute-form request lines are answered by their path.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ApiStub {
    /** The postpaid operator codes the app sends, and their names. */
    private static final Map<String, String> OPERATORS = Map.of(
            "PA", "Airtel Postpaid", "PB", "BSNL Postpaid", "PI", "Idea Postpaid",
            "PD", "Docomo Postpaid", "PV", "Vodafone Postpaid");

    /** Open bills: operator|number|customer name|Billamount|Netamount|Duedate|Billdate|desc */
    private final List<String[]> bills = new ArrayList<>();
    /** Recorded payments, as JSON objects, by username. */
    private final Map<String, List<String>> payments = new HashMap<>();
    private int lastId = 1000;

    /** Starts the stand-in on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        ApiStub api = new ApiStub();
        for (String line : Files.readAllLines(Paths.get("stubs", "postpaid-bills.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                api.bills.add(line.split("\\|", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/appapi1/recharge", exchange -> answer(exchange, api::recharge));
        server.createContext("/appapi1/getbilllist", exchange -> answer(exchange, api::billList));
        server.createContext("/appapi1/getPlan/postpaid", exchange -> answer(exchange, api::postpaidBill));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("API stand-in listening on port " + server.getAddress().getPort());
    }

    private synchronized String recharge(Map<String, String> query) {
        String number = query.getOrDefault("number", "");
        String amount = query.getOrDefault("amount", "");
        String code = query.getOrDefault("operatorcode", "");
        if (!number.matches("\\d{10}")) {
            return object("status", "Failed", "message", "The number must have 10 digits");
        }
        if (!amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) {
            return object("status", "Failed", "message", "The amount must be a positive number");
        }
        if (!OPERATORS.containsKey(code)) {
            return object("status", "Failed", "message", "Unknown operator code " + code);
        }
        String[] bill = findBill(code, number);
        String id = String.valueOf(++lastId);
        String reference = "OP" + (700000 + lastId);
        payments.computeIfAbsent(query.getOrDefault("username", ""), user -> new ArrayList<>()).add(object(
                "id", id, "mcode", code, "company_name", OPERATORS.get(code), "service_no", number,
                "bill_amount", amount, "status", "Success", "opr_id", reference,
                "DateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "customer_name", bill == null ? "" : bill[2], "customer_mobile", number));
        return object("status", "Success", "message",
                "Paid Rs. " + amount + " for " + number + " (" + OPERATORS.get(code) + "), reference " + reference);
    }

    private synchronized String billList(Map<String, String> query) {
        List<String> mine = payments.getOrDefault(query.getOrDefault("username", ""), List.of());
        return "{\"data\":[" + String.join(",", mine) + "]}";
    }

    private synchronized String postpaidBill(Map<String, String> query) {
        String[] bill = findBill(query.getOrDefault("operator", ""), query.getOrDefault("number", ""));
        if (bill == null) {
            return "{\"records\":[]}";
        }
        return "{\"records\":" + object("Billamount", bill[3], "Netamount", bill[4], "Duedate", bill[5],
                "Billdate", bill[6], "desc", bill[7]) + "}";
    }

    private String[] findBill(String operator, String number) {
        for (String[] bill : bills) {
            if (bill[0].equals(operator) && bill[1].equals(number)) {
                return bill;
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, Function<Map<String, String>, String> call) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        byte[] body = call.apply(query).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON object of string values from name, value pairs. */
    private static String object(String... pairs) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
