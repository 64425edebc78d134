/*
 * Stand-in for the SMS gateway's HTTP API, which can't be had here: a small local server on the
 * JDK's com.sun.net.httpserver. The client reaches it through the JVM's HTTP proxy setting, so it
 * receives the gateway's absolute URLs and answers by page name. Its state lives in memory, seeded
 * with groups and contacts from a file; every answer, errors too, is HTTP 200 with a text body.
 * A sent SMS is printed here, one line each, in place of the phone network; schedules are kept
 * and listed but never fired.
 *
 * Start: java -cp target/classes gateway.SmsGatewayServer PORT USER PASSWORD CREDIT SEED_FILE
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves only the one account passed to the constructor, where the public gateway holds many: each
 * page first checks un and pwd against it, then chooses its work by the last path segment alone,
 * so any host or folder in the URL reaches the same handler. Credit, group IDs and schedule IDs
 * restart from the constructor's values and the seed file on each start, and a send costs one
 * credit per recipient number.
 */
public class SmsGatewayServer implements HttpHandler {

    private final String user, password;
    private int credit, nextGroupId = 1, nextScheduleId = 1;
    private final Map<String, String> groups = new LinkedHashMap<>(); // group ID -> name
    private final List<String[]> contacts = new ArrayList<>(); // {ID, name, number, group ID}
    private final Map<String, String[]> schedules = new LinkedHashMap<>(); // ID -> its listed fields

    public SmsGatewayServer(String user, String password, int credit, Path seed) throws IOException {
        this.user = user;
        this.password = password;
        this.credit = credit;
        for (String line : Files.readAllLines(seed)) {
            String[] field = line.split("\\|");
            if (field[0].equals("group")) {
                groups.put(String.valueOf(nextGroupId++), field[1]);
            } else if (field[0].equals("contact")) {
                contacts.add(new String[]{String.valueOf(contacts.size() + 1), field[1], field[2], String.valueOf(nextGroupId - 1)});
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new SmsGatewayServer(args[1], args[2], Integer.parseInt(args[3]), Paths.get(args[4])));
        System.out.println("Gateway stand-in listening on 127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port, SmsGatewayServer gateway) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", gateway);
        server.start();
        return server;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().replaceAll(".*/", ""), parameters(exchange.getRequestURI().getRawQuery()));
        } catch (RuntimeException ex) {
            answer = "ERROR: " + ex;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                parameters.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private String answer(String page, Map<String, String> p) {
        if (!user.equals(p.get("un")) || !password.equals(p.get("pwd"))) {
            return "ERROR: wrong user name or password";
        }
        String groupId = p.get("groupid");
        StringBuilder list = new StringBuilder();
        switch (page) {
            case "isms_balance.php":
                return String.valueOf(credit);
            case "api_list_of_contact_group.php":
                groups.forEach((id, name) -> list.append(id).append("|v|").append(name).append("||"));
                return list.toString();
            case "api_list_of_contact.php":
                for (String[] c : contacts) {
                    if (groupId == null || c[3].equals(groupId)) {
                        list.append(c[1]).append("|v|").append(c[2]).append("|v|").append(c[0]).append("||");
                    }
                }
                return list.toString();
            case "api_add_contact_group.php":
                groups.put(String.valueOf(nextGroupId), p.get("name"));
                return "OK: group " + nextGroupId++ + " added";
            case "api_edit_contact_group.php":
                if (groups.replace(groupId, p.get("name")) == null) {
                    return "ERROR: unknown group ID " + groupId;
                }
                return "OK: group " + groupId + " renamed";
            case "api_delete_contact_group.php":
                if (groups.remove(groupId) == null) {
                    return "ERROR: unknown group ID " + groupId;
                }
                return "OK: group " + groupId + " deleted";
            case "isms_send.php":
                return send(Arrays.stream(p.getOrDefault("dstno", "").split("[;,\\s]+")).filter(n -> !n.isEmpty()).toList(), p);
            case "api_send_sms_by_name.php":
                return send(numbers(1, p.get("name")), p);
            case "api_send_sms_by_group.php":
                return send(numbers(3, groupId), p);
            case "api_list_of_schedule.php":
                schedules.values().forEach(s -> list.append(String.join("|v|", s)).append("||"));
                return list.toString();
            case "isms_scheduler.php":
                return schedule(p);
            default:
                return "ERROR: unknown page " + page;
        }
    }

    /** Numbers of the contacts whose field (1 name, 3 group ID) is the value. */
    private List<String> numbers(int field, String value) {
        return contacts.stream().filter(c -> c[field].equals(value)).map(c -> c[2]).toList();
    }

    private String send(List<String> numbers, Map<String, String> p) {
        String msg = p.getOrDefault("msg", "");
        if (numbers.isEmpty()) {
            return "ERROR: no recipient found";
        } else if (msg.isEmpty()) {
            return "ERROR: empty message";
        } else if (credit < numbers.size()) {
            return "ERROR: not enough credit";
        }
        credit -= numbers.size();
        for (String number : numbers) {
            System.out.println("SMS to " + number + " from \"" + p.getOrDefault("sendid", "") + "\" type " + p.get("type") + ": " + msg);
        }
        return "OK: " + numbers.size() + " SMS sent";
    }

    private String schedule(Map<String, String> p) {
        String action = p.getOrDefault("action", ""), id = p.get("scid");
        if (action.isEmpty()) {
            id = String.valueOf(nextScheduleId++);
        } else if (!schedules.containsKey(id)) {
            return "ERROR: unknown schedule ID " + id;
        } else if (action.equals("delete")) {
            schedules.remove(id);
            return "OK: schedule " + id + " deleted";
        } else if (!action.equals("update")) {
            return "ERROR: unknown action " + action;
        }
        schedules.put(id, new String[]{id, p.getOrDefault("dstno", p.get("name")), p.get("det"), p.get("msg"), p.get("tr"), p.get("type"),
            p.get("sendid"), p.get("date"), p.get("hour") + ":" + p.get("min"), p.get("week"), p.get("month") + "-" + p.get("day")});
        return action.isEmpty() ? id : "OK: schedule " + id + " updated";
    }
}
