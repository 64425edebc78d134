/*
 * Modal dialog that collects a schedule's recipient, message, trigger, type, sender and timing.
 * Each protected getter returns one field, ready for the request smsFunction builds. Free text
 * goes through Demo.encode, and spinners and combos are sent as their values or positions. A save
 * writes its answer to this dialog's own monitor and then has Demo re-list schedules. The dialog
 * shares both Demo's table selection and the Phonebook's ticked contacts, so what is selected in
 * those windows changes which request is sent and what it acts on.
 */
package SMS;

import com.qt.datapicker.DatePicker;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Modal schedule editor. Add and Update send its fields, read through the getters below, and
 * then refresh the schedule table in Demo; Update acts on the schedule selected there.
 */
public class SchedularEditor extends JDialog implements globalClass {

    public SchedularEditor(java.awt.Frame parent, boolean modal) {

        super(parent, modal);
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("image/isms.png")).getImage()); // to set the app icon
    }

    private void serverResponse(String line) {

        // The method accept string as parameter to display server response
        response_monitor.append("\n" + "---   Command Breaker   ---" + "\n");
        response_monitor.append(line);
    }

    private void initComponents() {

        // Reusing Demo's METHODS and TYPES keeps the recipient method and message type encoded the
        // same way as on the send tabs.
        method_combo = new JComboBox(Demo.METHODS);
        recipient_txt = new JTextField(20);
        message_txt = new JTextField();
        description_txt = new JTextField();
        // The trigger is sent as its item text, so these strings are the values the request
        // receives.
        trigger_combo = new JComboBox(new String[]{"once", "daily", "weekly", "monthly", "yearly"});
        type_combo = new JComboBox(Demo.TYPES);
        sendid_txt = new JTextField();
        date_txt = new CompilationDate_textfield();
        date_btn = new JButton("Pick date");
        // The spinner models bound what the getters can send: hour 0 to 23, minute 0 to 59, day of
        // week 1 to 7, month 1 to 12, day 1 to 31. The day limit does not vary with the month.
        hour_spn = new JSpinner(new SpinnerNumberModel(0, 0, 23, 1));
        minute_spn = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
        week_spn = new JSpinner(new SpinnerNumberModel(1, 1, 7, 1));
        month_spn = new JSpinner(new SpinnerNumberModel(1, 1, 12, 1));
        day_spn = new JSpinner(new SpinnerNumberModel(1, 1, 31, 1));
        phonebook_btn = new JButton("Phonebook", new ImageIcon(getClass().getResource("/SMS/image/person.png")));
        add_btn = new JButton("Add New", new ImageIcon(getClass().getResource("/SMS/image/add.png")));
        update_btn = new JButton("Update", new ImageIcon(getClass().getResource("/SMS/image/edit.png")));
        response_monitor = new JTextArea(5, 20);
        response_monitor.setEditable(false);

        // The picker is handed the date field, which receives the chosen day and shows it as text.
        // dateSchedule then reads that text back.
        date_btn.addActionListener(evt -> new DatePicker(date_txt).start(date_txt));
        phonebook_btn.addActionListener(evt -> phonebook_btnActionPerformed(evt));
        // Add saves straight away. Only Update first checks that a schedule is selected.
        add_btn.addActionListener(evt -> save(14));
        update_btn.addActionListener(evt -> update_btnActionPerformed(evt));

        // The empty label pairs with the date button, keeping the two arrays the same length for
        // Demo.fields.
        JPanel fields = Demo.fields(
            new String[]{"Recipient by :", "Recipient :", "Message :", "Description :", "Trigger :", "Type :", "Sender ID :",
                "Date :", "", "Hour :", "Minute :", "Day of week :", "Month :", "Day :"},
            new JComponent[]{method_combo, recipient_txt, message_txt, description_txt, trigger_combo, type_combo, sendid_txt,
                date_txt, date_btn, hour_spn, minute_spn, week_spn, month_spn, day_spn});
        JScrollPane monitor = new JScrollPane(response_monitor);
        monitor.setBorder(BorderFactory.createTitledBorder("Server Response Monitor"));

        setTitle("Scheduler");
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(Demo.buttons(phonebook_btn, add_btn, update_btn), BorderLayout.CENTER);
        getContentPane().add(monitor, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    private void phonebook_btnActionPerformed(ActionEvent evt) {

        //  to tick the contacts whose numbers are scheduled, handed back on Set
        Phonebook.setDefault();
        Phonebook.setVisible(true);
    }

    private void update_btnActionPerformed(ActionEvent evt) {

        //  update the schedule selected in the main window
        if (scheduleID().equals("")) {

            JOptionPane.showMessageDialog(null, "Please select a schedule from the table.");
        } else {

            save(15);
        }
    }

    /**
     * Sends mod (14 add, 15 update) for the typed recipient, or mod + 3 (17, 18) once a number
     * for the contacts ticked in the Phonebook, then refreshes Demo's schedule table.
     */
    private void save(int mod) {

        // Only ticked contact numbers are checked here; ticked groups do not change the request.
        // With any contact ticked, 14 becomes 17 and 15 becomes 18.
        if (!Phonebook.getSelectedPersonTel().isEmpty()) {
            // The combo stays on "dstno" after the save.
            method_combo.setSelectedItem("dstno"); // the ticked contacts go as numbers
            mod += 3;
        }
        // The answer lands in this dialog's monitor. setScheduleTable then logs request 13's
        // answer in Demo's monitor.
        serverResponse(smsFunction.getResponse(mod));
        // The refresh rebuilds Demo's table and clears its selection, so a further Update needs a
        // row selected again.
        Demo.setScheduleTable();
    }

    protected String selectrecipientmethodSchedule() {
        return String.valueOf(method_combo.getSelectedItem());
    }

    protected String recipientSchedule() {
        return Demo.encode(recipient_txt.getText().trim());
    }

    protected String messageSchedule() {
        return Demo.encode(message_txt.getText());
    }

    protected String taskdescriptionSchedule() {
        return Demo.encode(description_txt.getText());
    }

    protected String triggerSchedule() {
        return String.valueOf(trigger_combo.getSelectedItem());
    }

    protected String typeSchedule() {
        return String.valueOf(type_combo.getSelectedIndex() + 1);
    }

    protected String sendidSchedule() {
        return Demo.encode(sendid_txt.getText().trim());
    }

    protected String dateSchedule() {
        // The field holds no text until a date is picked, and then this sends an empty value.
        return Demo.encode(date_txt.getText().trim());
    }

    protected String hourSchedule() {
        // The spinner values are Integers, so these getters send plain digits such as "0" or "12".
        return String.valueOf(hour_spn.getValue());
    }

    protected String minuteSchedule() {
        return String.valueOf(minute_spn.getValue());
    }

    protected String weekSchedule() {
        return String.valueOf(week_spn.getValue());
    }

    protected String monthSchedule() {
        return String.valueOf(month_spn.getValue());
    }

    protected String daySchedule() {
        return String.valueOf(day_spn.getValue());
    }

    protected String scheduleID() {
        // Delegating to Demo means Update acts on the row selected in the main window.
        return Demo.scheduleID();
    }

    // Variables declaration
    private JButton add_btn;
    private JButton date_btn;
    /**
     * The date picker writes the picked day into this field, which is why it is a
     * CompilationDate_textfield rather than a plain JTextField.
     */
    private CompilationDate_textfield date_txt;
    private JSpinner day_spn;
    private JTextField description_txt;
    private JSpinner hour_spn;
    private JTextField message_txt;
    private JComboBox method_combo;
    private JSpinner minute_spn;
    private JSpinner month_spn;
    private JButton phonebook_btn;
    private JTextField recipient_txt;
    private JTextArea response_monitor;
    private JTextField sendid_txt;
    private JComboBox trigger_combo;
    private JComboBox type_combo;
    private JButton update_btn;
    private JSpinner week_spn;
    // End of variables declaration
}
