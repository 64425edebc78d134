/*
 * Exercises the Phonebook through its private tables, search combo and buttons. It covers listing
 * groups and contacts, narrowing contacts by group through the auto-suggest box, and adding,
 * renaming and deleting groups with requests 10, 11 and 12. It also checks the lists handed back
 * on Set and cleared on Cancel. The modal name prompt is sidestepped by assigning groupname and
 * calling the request directly. Each change is followed by setDefault to reload the tables before
 * checking them.
 */
package SMS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class PhonebookTest extends GatewayTest {

    @Test
    void openListsGroupsAndAllContacts() throws Exception {
        Phonebook.setDefault();
        JTable groups = field(Phonebook, "group_tbl"), people = field(Phonebook, "personal_tbl");
        assertEquals(2, groups.getRowCount());
        // A row reads as its tick, then ID, then name; a freshly loaded row is unticked.
        assertEquals("false | 2 | My Friends", row(groups, 1));
        assertEquals(3, people.getRowCount());
        assertEquals("false | Chan Mei | 60120000003", row(people, 2));
    }

    @Test
    void searchListsTheContactsOfTheGroupPickedOrTyped() throws Exception {
        Phonebook.setDefault();
        JComboBox search = field(Phonebook, "search_combo");
        JTable people = field(Phonebook, "personal_tbl");
        assertEquals(3, search.getItemCount()); // kept after the contact request cleared the IDs
        JTextField editor = (JTextField) search.getEditor().getEditorComponent();
        editor.setText("2");
        // Calling keyReleased directly runs AutoSuggest's filter without a visible window. VK_2 is
        // neither Enter nor an arrow key, so the model is rebuilt from the typed "2".
        for (KeyListener listener : editor.getKeyListeners()) { // the key typed, with no window shown
            listener.keyReleased(new KeyEvent(editor, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_2, '2'));
        }
        // Only the one item starting with "2" survives the filter.
        assertEquals(1, search.getItemCount());
        click(Phonebook, "search_btn");
        assertEquals(1, people.getRowCount());
        assertEquals("false | Chan Mei | 60120000003", row(people, 0));
        // "Show All" lists every contact again, all three.
        search.setSelectedItem("Show All");
        click(Phonebook, "search_btn");
        assertEquals(3, people.getRowCount());
    }

    @Test
    void groupsAreAddedRenamedAndRemoved() throws Exception {
        // Add New and Update ask for the name in a modal box; past it, they send 10 and 11.
        JTable groups = field(Phonebook, "group_tbl");
        // Assigning groupname stands in for the answer to the modal name prompt.
        Phonebook.groupname = "Work Mates";
        smsFunction.getResponse(10);
        Phonebook.setDefault();
        assertEquals("false | 3 | Work Mates", row(groups, 2));
        groups.setRowSelectionInterval(2, 2);
        Phonebook.groupname = " Old Friends ";
        smsFunction.getResponse(11);
        Phonebook.setDefault();
        // The padded name " Old Friends " is stored and listed trimmed.
        assertEquals("false | 3 | Old Friends", row(groups, 2));
        groups.setRowSelectionInterval(0, 0);
        // Request 12 deletes the selected row's group, ID 1. After the reload, group 2 moves up to
        // row 0.
        assertTrue(smsFunction.getResponse(12).endsWith("OK: group 1 deleted"));
        Phonebook.setDefault();
        assertEquals(2, groups.getRowCount());
        assertEquals("false | 2 | My Friends", row(groups, 0));
    }

    @Test
    void setHandsBackTheTickedRowsAndCancelNone() throws Exception {
        Phonebook.setDefault();
        JTable groups = field(Phonebook, "group_tbl"), people = field(Phonebook, "personal_tbl");
        groups.setValueAt(true, 1, 0);
        people.setValueAt(true, 2, 0);
        click(Phonebook, "set_btn");
        assertEquals(List.of("2"), Phonebook.getSelectedGroupID());
        // Names come back URL-encoded, with the space as '+', while numbers come back as listed.
        assertEquals(List.of("Chan+Mei"), Phonebook.getSelectedPersonName());
        assertEquals(List.of("60120000003"), Phonebook.getSelectedPersonTel());
        // Cancel empties all three lists, the state GatewayTest sets before each test.
        click(Phonebook, "cancel1_btn");
        assertTrue(Phonebook.getSelectedGroupID().isEmpty() && Phonebook.getSelectedPersonName().isEmpty()
                && Phonebook.getSelectedPersonTel().isEmpty());
    }
}
