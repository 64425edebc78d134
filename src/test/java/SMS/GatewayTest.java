package SMS;

import com.sun.net.httpserver.HttpServer;
import gateway.SmsGatewayServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs each test against a fresh gateway stand-in in-process, reached through the HTTP proxy
 * setting, with the account filled in on the shared Demo and no recipients left ticked.
 */
abstract class GatewayTest implements globalClass {

    private HttpServer gateway;

    @BeforeEach
    void startGateway() throws Exception {
        gateway = SmsGatewayServer.start(0, new SmsGatewayServer("demo", "secret", 100, Paths.get("stubs/gateway/seed.txt")));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        type(Demo, "username_txt", "demo");
        type(Demo, "password_txt", "secret");
        click(Phonebook, "cancel1_btn");
    }

    @AfterEach
    void stopGateway() {
        gateway.stop(0);
    }

    /** A private component of one of the program's forms. */
    static <T> T field(Object form, String name) throws ReflectiveOperationException {
        Field field = form.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(form);
    }

    static void type(Object form, String name, String text) throws ReflectiveOperationException {
        ((JTextComponent) field(form, name)).setText(text);
    }

    static void click(Object form, String name) throws ReflectiveOperationException {
        ((AbstractButton) field(form, name)).doClick();
    }

    static String monitor(Object form) throws ReflectiveOperationException {
        return ((JTextArea) field(form, "response_monitor")).getText();
    }

    /** Row i of a table as text, its columns joined by " | ". */
    static String row(JTable table, int i) {
        StringBuilder row = new StringBuilder();
        for (int c = 0; c < table.getColumnCount(); c++) {
            row.append(c == 0 ? "" : " | ").append(table.getValueAt(i, c));
        }
        return row.toString();
    }
}
