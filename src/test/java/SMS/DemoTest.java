/*
 * Drives Demo's buttons against an in-process gateway and checks what reaches the response monitor
 * and the schedule table. The cases cover the balance request, a send combining ticked groups,
 * ticked contacts and typed numbers, a verification to a typed name, and listing and deleting
 * schedules. Each test starts from the account details and the empty phonebook selection that
 * GatewayTest sets up.
 */
package SMS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class DemoTest extends GatewayTest {

    @Test
    void balanceShowsTheCreditLeft() throws Exception {
        click(Demo, "balance_btn");
        // The monitor ends with the balance request's URL carrying the account's encoded
        // credentials, then the answer, a credit of 100.
        assertTrue(monitor(Demo).endsWith("isms_balance.php?un=demo&pwd=secret\n100"), monitor(Demo));
    }

    @Test
    void smsGoesToTickedGroupsAndContactsAndTypedNumbers() throws Exception {
        Phonebook.setDefault();
        JTable groups = field(Phonebook, "group_tbl"), people = field(Phonebook, "personal_tbl");
        groups.setValueAt(true, 0, 0); // Family: Ann Lee and Bob
        people.setValueAt(true, 2, 0); // Chan Mei
        click(Phonebook, "set_btn");
        type(Demo, "sendidSMS_txt", "Shop");
        // The '&' has to be encoded or it would split the query. The check below asserts that no
        // answer reports ERROR.
        type(Demo, "messageSMS_txt", "Sale & more");
        ((JComboBox) field(Demo, "methodSMS_combo")).setSelectedItem("dstno");
        type(Demo, "recipientSMS_txt", "60111;60222");
        click(Demo, "sendSMS_btn");
        assertFalse(monitor(Demo).contains("ERROR"), monitor(Demo));
        // Starting from 100 credits, the five messages leave 95 in the closing balance answer.
        assertTrue(monitor(Demo).endsWith("\n95"), monitor(Demo)); // 2 + 1 + 2 sent
    }

    @Test
    void verificationGoesToATypedName() throws Exception {
        // A blank sender ID is still sent, since send checks only the message and the recipients.
        type(Demo, "sendidVerification_txt", "");
        type(Demo, "messageVerification_txt", "Your code is 1234");
        ((JComboBox) field(Demo, "methodVerification_combo")).setSelectedItem("name");
        type(Demo, "recipientVerification_txt", "Chan Mei");
        click(Demo, "sendVerification_btn");
        // Spaces in the name and message arrive as '+', type=1 comes from the first TYPES entry,
        // and the balance answer follows after a separator.
        assertTrue(monitor(Demo).endsWith("name=Chan+Mei&msg=Your+code+is+1234&type=1\nOK: 1 SMS sent"
                + "\n---   Command Breaker   ---\nhttp://www.isms.com.my/isms_balance.php?un=demo&pwd=secret\n99"), monitor(Demo));
    }

    @Test
    void scheduleTableListsAndDeletesTheSelectedSchedule() throws Exception {
        type(SchedularEditor, "recipient_txt", "60123");
        type(SchedularEditor, "description_txt", "First");
        // Each Add also refreshes Demo's table, but the explicit refresh below makes the listing
        // under test come from request 13.
        click(SchedularEditor, "add_btn");
        type(SchedularEditor, "description_txt", "Second one");
        click(SchedularEditor, "add_btn");
        JTable schedules = field(Demo, "schedule_tbl");
        click(Demo, "refresh_btn");
        assertEquals(2, schedules.getRowCount());
        assertEquals("1 | 60123 | First", row(schedules, 0));
        assertEquals("2 | 60123 | Second one", row(schedules, 1));

        // Delete's confirmation is modal; past it, the button sends 16 for the selected row.
        schedules.setRowSelectionInterval(0, 0);
        // The request reads the selection set just above, the same way the Delete button does.
        smsFunction.getResponse(16);
        click(Demo, "refresh_btn");
        assertEquals(1, schedules.getRowCount());
        assertEquals("2 | 60123 | Second one", row(schedules, 0));
    }
}
