/*
 * Main Swing window of the SMS client. Its buttons each trigger one or more numbered smsFunction
 * requests, and those requests read the form back through the protected getters, which trim and
 * URL-encode free text. The fields therefore have to hold their values before a button fires. The
 * schedule table only mirrors the last answer to request 13. The delete button and SchedularEditor
 * both rebuild it after changing schedules, and Update in SchedularEditor reads the row selected
 * here.
 */
package SMS;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Main window. It holds the account, and the SMS, Verification and Schedule tabs whose values
 * smsFunction reads to build its requests; every answer goes to the response monitor.
 */
public class Demo extends JFrame implements globalClass {

    /**
     * Builds only its own form: the other shared instances are still null while globalClass
     * creates this one.
     */
    public Demo() {

        initComponents();
        // The relative path resolves inside the SMS package, the same image the buttons load as
        // "/SMS/image/isms.png". A missing resource fails here, at construction.
        setIconImage(new ImageIcon(getClass().getResource("image/isms.png")).getImage()); // to set the app icon
    }

    public static void main(String args[]) {

        // the shared instance is the one smsFunction reads
        java.awt.EventQueue.invokeLater(() -> globalClass.Demo.setVisible(true));
    }

    /**
     * Each answer gets a separator line first, so the monitor reads as a running log in request
     * order. Nothing in this class clears it.
     */
    private void serverResponse(String line) {

        // The method accept string as parameter to display server response
        response_monitor.append("\n" + "---   Command Breaker   ---" + "\n");
        response_monitor.append(line);
    }

    private void initComponents() {

        username_txt = new JTextField(12);
        password_txt = new JPasswordField(12);
        balance_btn = new JButton("Balance");
        sendidSMS_txt = new JTextField();
        // Both send tabs use the same TYPES and METHODS arrays, so the index and item mapping in
        // the getters below holds for either tab.
        typeSMS_combo = new JComboBox(TYPES);
        methodSMS_combo = new JComboBox(METHODS);
        recipientSMS_txt = new JTextField();
        messageSMS_txt = new JTextArea(4, 30);
        phonebookSMS_btn = new JButton("Phonebook", new ImageIcon(getClass().getResource("/SMS/image/person.png")));
        sendSMS_btn = new JButton("Send", new ImageIcon(getClass().getResource("/SMS/image/isms.png")));
        sendidVerification_txt = new JTextField();
        typeVerification_combo = new JComboBox(TYPES);
        methodVerification_combo = new JComboBox(METHODS);
        recipientVerification_txt = new JTextField();
        messageVerification_txt = new JTextArea(4, 30);
        phonebookVerification_btn = new JButton("Phonebook", new ImageIcon(getClass().getResource("/SMS/image/person.png")));
        sendVerification_btn = new JButton("Send", new ImageIcon(getClass().getResource("/SMS/image/isms.png")));
        // The model refuses user edits, so the Schedule ID column that scheduleID reads holds what
        // the last refresh put there.
        schedule_tbl = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"Schedule ID", "Recipient", "Description"}) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // Single selection matches delete and Update, which each act on the one ID taken from
        // getSelectedRow.
        schedule_tbl.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        refresh_btn = new JButton("Refresh", new ImageIcon(getClass().getResource("/SMS/image/search.png")));
        delete_btn = new JButton("Delete", new ImageIcon(getClass().getResource("/SMS/image/remove.png")));
        scheduler_btn = new JButton("Scheduler", new ImageIcon(getClass().getResource("/SMS/image/edit.png")));
        response_monitor = new JTextArea(6, 30);
        response_monitor.setEditable(false);

        balance_btn.addActionListener(evt -> balance_btnActionPerformed(evt));
        phonebookSMS_btn.addActionListener(evt -> phonebook_btnActionPerformed(evt));
        phonebookVerification_btn.addActionListener(evt -> phonebook_btnActionPerformed(evt));
        // 5 and 19 are the first of four consecutive request numbers that send picks from for each
        // tab.
        sendSMS_btn.addActionListener(evt -> send(5, messageSMS_txt, recipientSMS_txt, methodSMS_combo));
        sendVerification_btn.addActionListener(evt -> send(19, messageVerification_txt, recipientVerification_txt, methodVerification_combo));
        refresh_btn.addActionListener(evt -> setScheduleTable());
        delete_btn.addActionListener(evt -> delete_btnActionPerformed(evt));
        // Opening the scheduler does not refresh the table. SchedularEditor refreshes it after
        // each add or update.
        scheduler_btn.addActionListener(evt -> SchedularEditor.setVisible(true));

        JPanel account = new JPanel(new FlowLayout(FlowLayout.LEFT));
        account.add(new JLabel("User name :"));
        account.add(username_txt);
        account.add(new JLabel("Password :"));
        account.add(password_txt);
        account.add(balance_btn);

        JPanel schedule = new JPanel(new BorderLayout());
        schedule.add(new JScrollPane(schedule_tbl), BorderLayout.CENTER);
        schedule.add(buttons(refresh_btn, delete_btn, scheduler_btn), BorderLayout.SOUTH);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("SMS", sendPanel(sendidSMS_txt, typeSMS_combo, methodSMS_combo, recipientSMS_txt, messageSMS_txt, phonebookSMS_btn, sendSMS_btn));
        tabs.addTab("Verification", sendPanel(sendidVerification_txt, typeVerification_combo, methodVerification_combo, recipientVerification_txt, messageVerification_txt, phonebookVerification_btn, sendVerification_btn));
        tabs.addTab("Schedule", schedule);

        JScrollPane monitor = new JScrollPane(response_monitor);
        monitor.setBorder(BorderFactory.createTitledBorder("Server Response Monitor"));

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("SMS");
        getContentPane().add(account, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(monitor, BorderLayout.SOUTH);
        // pack sizes the frame to its contents' preferred sizes, such as the 12-column account
        // fields and the 4-row message areas.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * One send tab: the labelled fields, the message, then the Phonebook and Send buttons.
     */
    private static JPanel sendPanel(JTextField sendid, JComboBox type, JComboBox method, JTextField recipient, JTextArea message, JButton phonebook, JButton send) {

        // The label and input arrays are paired by position, so each label sits beside the
        // component at the same index.
        JPanel fields = fields(new String[]{"Sender ID :", "Type :", "Recipient by :", "Recipient :"},
                new JComponent[]{sendid, type, method, recipient});
        JScrollPane text = new JScrollPane(message);
        text.setBorder(BorderFactory.createTitledBorder("Message"));
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.add(fields, BorderLayout.NORTH);
        panel.add(text, BorderLayout.CENTER);
        panel.add(buttons(phonebook, send), BorderLayout.SOUTH);
        return panel;
    }

    /**
     * A two-column form: each label beside its input.
     */
    static JPanel fields(String[] labels, JComponent[] inputs) {

        // Zero rows with two columns lets GridLayout grow one row per label and input pair. An
        // empty label keeps a row aligned, as the scheduler's date button uses.
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        // The loop follows labels. Extra inputs are dropped, and too few inputs throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < labels.length; i++) {
            panel.add(new JLabel(labels[i]));
            panel.add(inputs[i]);
        }
        return panel;
    }

    static JPanel buttons(JButton... buttons) {

        // JPanel's default FlowLayout keeps the buttons centred in one row, in the order given.
        JPanel panel = new JPanel();
        for (JButton button : buttons) {
            panel.add(button);
        }
        return panel;
    }

    private void balance_btnActionPerformed(ActionEvent evt) {

        //  to check the credit balance
        serverResponse(smsFunction.getResponse(1));
    }

    private void phonebook_btnActionPerformed(ActionEvent evt) {

        //  to tick recipients in the phonebook, handed back on Set
        Phonebook.setDefault();
        // Both tabs open the same phonebook and share its ticked selection, so ticks made for one
        // tab apply to the next send from either tab.
        Phonebook.setVisible(true);
    }

    /**
     * Sends to the ticked groups (first), the ticked contacts (first + 1), then the typed name
     * (first + 2) or numbers (first + 3), and shows the credit left. first is 5 for the SMS tab
     * and 19 for the Verification tab.
     */
    private void send(int first, JTextArea message, JTextField recipient, JComboBox method) {

        // A blank recipient field leaves the phonebook ticks as the only possible recipients.
        boolean typed = !recipient.getText().trim().equals("");
        if (message.getText().trim().equals("")) {

            JOptionPane.showMessageDialog(null, "Please insert message.");
        } else if (!typed && Phonebook.getSelectedGroupID().isEmpty() && Phonebook.getSelectedPersonName().isEmpty()) {

            JOptionPane.showMessageDialog(null, "Please insert recipient or select from phonebook.");
        } else {

            // Each recipient source is its own request, followed by a balance request. For
            // example, ticking one group of two members and one contact and typing two numbers
            // makes three sends, and the balance drops from 100 to 95.
            if (!Phonebook.getSelectedGroupID().isEmpty()) {
                serverResponse(smsFunction.getResponse(first));
            }
            if (!Phonebook.getSelectedPersonName().isEmpty()) {
                serverResponse(smsFunction.getResponse(first + 1));
            }
            if (typed) {
                // Any item other than "name" sends first + 3. On the SMS tab, "name" gives 7 and
                // "dstno" gives 8; on the Verification tab they give 21 and 22.
                serverResponse(smsFunction.getResponse(method.getSelectedItem().equals("name") ? first + 2 : first + 3));
            }
            // The balance request runs after the sends whatever they answered, since no answer is
            // checked.
            serverResponse(smsFunction.getResponse(9));
        }
    }

    /**
     * Rebuilds the schedule table from request 13; the selection goes with the old rows.
     */
    protected void setScheduleTable() {

        // The cast holds because initComponents installs a DefaultTableModel subclass.
        DefaultTableModel schedule_model = (DefaultTableModel) schedule_tbl.getModel();
        // The rows are cleared before the request, so the table ends up with exactly the rows the
        // three lists hold after it.
        schedule_model.setRowCount(0);
        serverResponse(smsFunction.getResponse(13));
        // The three lists are read at the same index and must be the same length. getScheduleID's
        // size sets the row count.
        for (int i = 0; i < smsFunction.getScheduleID().size(); i++) {
            schedule_model.addRow(new Object[]{
                        smsFunction.getScheduleID().get(i),
                        smsFunction.getScheduleName().get(i),
                        smsFunction.getScheduleDescription().get(i)
                    });
        }
    }

    private void delete_btnActionPerformed(ActionEvent evt) {

        //  remove the selected schedule
        if (schedule_tbl.getSelectedRow() == -1) {

            JOptionPane.showMessageDialog(null, "Please select a schedule from the table.");
        } else if (JOptionPane.showConfirmDialog(null, "Would you like to delete this schedule ?", "System Message", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

            // Request 16 reads the selected ID through scheduleID, so it has to run before the
            // refresh, which removes the rows and with them the selection.
            serverResponse(smsFunction.getResponse(16));
            setScheduleTable();
        }
    }

    /**
     * Free text goes into the request URL, so it is URL-encoded.
     */
    static String encode(String text) {
        // Spaces become '+' and '&' becomes %26, so text such as "Sale & more" stays one query
        // value. The Charset overload throws no checked exception.
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    protected String usernameSMS() {
        return encode(username_txt.getText().trim());
    }

    protected String passwordSMS() {
        // The password is not trimmed, so leading or trailing spaces in it are sent, encoded.
        return encode(new String(password_txt.getPassword()));
    }

    protected String sendidSMS() {
        return encode(sendidSMS_txt.getText().trim());
    }

    protected String messageSMS() {
        // Message text is not trimmed. send only rejects it when it is blank after trimming.
        return encode(messageSMS_txt.getText());
    }

    protected String typeSMS() {
        // Index 0, "ASCII", sends "1", and index 1, "Unicode", sends "2".
        return String.valueOf(typeSMS_combo.getSelectedIndex() + 1);
    }

    protected String selectrecipientmethodSMS() {
        return String.valueOf(methodSMS_combo.getSelectedItem());
    }

    protected String recipientSMS() {
        return encode(recipientSMS_txt.getText().trim());
    }

    protected String sendidVerification() {
        return encode(sendidVerification_txt.getText().trim());
    }

    protected String messageVerification() {
        return encode(messageVerification_txt.getText());
    }

    protected String typeVerification() {
        return String.valueOf(typeVerification_combo.getSelectedIndex() + 1);
    }

    protected String selectrecipientmethodVerification() {
        return String.valueOf(methodVerification_combo.getSelectedItem());
    }

    protected String recipientVerification() {
        return encode(recipientVerification_txt.getText().trim());
    }

    /**
     * ID of the schedule selected in the Schedule tab, or "" with none selected.
     */
    protected String scheduleID() {
        int row = schedule_tbl.getSelectedRow();
        // No row sorter is installed, so the view row is also the model row. Column 0 holds the
        // Schedule ID.
        return row == -1 ? "" : String.valueOf(schedule_tbl.getValueAt(row, 0));
    }

    /**
     * The message types, sent as their position from 1, and the recipient methods, sent as the
     * request's parameter name.
     */
    static final String[] TYPES = {"ASCII", "Unicode"};
    static final String[] METHODS = {"dstno", "name"};

    // Variables declaration
    private JButton balance_btn;
    private JButton delete_btn;
    private JTextArea messageSMS_txt;
    private JTextArea messageVerification_txt;
    private JComboBox methodSMS_combo;
    private JComboBox methodVerification_combo;
    private JPasswordField password_txt;
    private JButton phonebookSMS_btn;
    private JButton phonebookVerification_btn;
    private JTextField recipientSMS_txt;
    private JTextField recipientVerification_txt;
    private JButton refresh_btn;
    /**
     * The tests reach this and the other components here by field name through reflection, so
     * renaming a field breaks them.
     */
    private JTextArea response_monitor;
    private JTable schedule_tbl;
    private JButton scheduler_btn;
    private JButton sendSMS_btn;
    private JButton sendVerification_btn;
    private JTextField sendidSMS_txt;
    private JTextField sendidVerification_txt;
    private JComboBox typeSMS_combo;
    private JComboBox typeVerification_combo;
    private JTextField username_txt;
    // End of variables declaration
}
