/*
 * Checks SchedularEditor against the in-process gateway. Add schedules a typed number and then
 * each contact ticked in the Phonebook, Update replaces the schedule selected in Demo's table, and
 * the date field returns a picked day as the text dateSchedule sends. fill sets a number
 * recipient, a fixed message and a description through reflection.
 */
package SMS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qt.datapicker.DatePicker;

import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class SchedularEditorTest extends GatewayTest {

    private void fill(String recipient, String description) throws Exception {
        ((JComboBox) field(SchedularEditor, "method_combo")).setSelectedItem("dstno");
        type(SchedularEditor, "recipient_txt", recipient);
        type(SchedularEditor, "message_txt", "Happy birthday!");
        type(SchedularEditor, "description_txt", description);
    }

    @Test
    void addSchedulesTheTypedRecipientOrEachTickedContact() throws Exception {
        fill("60123", "Birthday wish");
        click(SchedularEditor, "add_btn");
        Phonebook.setDefault();
        JTable people = field(Phonebook, "personal_tbl");
        people.setValueAt(true, 0, 0);
        people.setValueAt(true, 1, 0);
        // Set hands back the cell as edited, so the third schedule carries the edited text rather
        // than the listed number.
        people.setValueAt("+60 12 000 0002", 1, 2); // number edited in the table
        click(Phonebook, "set_btn");
        // With two contacts ticked, this Add sends request 17 and yields one schedule per contact,
        // three rows in all.
        click(SchedularEditor, "add_btn");

        JTable schedules = field(Demo, "schedule_tbl");
        assertEquals(3, schedules.getRowCount());
        assertEquals("1 | 60123 | Birthday wish", row(schedules, 0));
        assertEquals("2 | 60120000001 | Birthday wish", row(schedules, 1));
        assertEquals("3 | +60 12 000 0002 | Birthday wish", row(schedules, 2));
    }

    @Test
    void updateReplacesTheScheduleSelectedInDemo() throws Exception {
        fill("60123", "First");
        click(SchedularEditor, "add_btn");
        // Two identical adds produce schedules 1 and 2, leaving a second row to select.
        click(SchedularEditor, "add_btn");
        JTable schedules = field(Demo, "schedule_tbl");
        // Selecting in Demo's table is what Update reads through scheduleID.
        schedules.setRowSelectionInterval(1, 1);
        fill("60999", "Moved");
        click(SchedularEditor, "update_btn");
        assertTrue(monitor(SchedularEditor).endsWith("OK: schedule 2 updated"), monitor(SchedularEditor));
        assertEquals("1 | 60123 | First", row(schedules, 0));
        assertEquals("2 | 60999 | Moved", row(schedules, 1));
    }

    @Test
    void pickedDateIsWhatTheScheduleSends() throws Exception {
        CompilationDate_textfield date = field(SchedularEditor, "date_txt");
        // what the picker does on OK: notify its observer, the date field, with the chosen day
        date.update(new DatePicker(date), new GregorianCalendar(2027, 0, 5));
        // GregorianCalendar counts months from 0. The text comes back zero-padded in
        // year-month-day order, and URL-encoding leaves digits and '-' unchanged.
        assertEquals("2027-01-05", SchedularEditor.dateSchedule());
    }
}
