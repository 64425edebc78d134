/*
 * Turns a Swing combo box into a type-ahead field. After each key release in its editor, the
 * drop-down is rebuilt from a private list of values, keeping those whose lowercase form starts
 * with the lowercase typed text, and the typed text is put back as the selection. setValue
 * replaces that list and shows every value. The popup is opened only while the combo is on screen
 * and has matches.
 */
package SMS;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * An editable combo box whose drop-down narrows to the values that start with the typed text.
 */
public class AutoSuggest {

    JComboBox combo = new JComboBox();
    /**
     * Own copy of the values: the list handed in is cleared by the next request.
     */
    private ArrayList<String> values = new ArrayList<String>();

    public AutoSuggest() {

        combo.setEditable(true);
        final JTextField editor = (JTextField) combo.getEditor().getEditorComponent();
        editor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Enter and the arrow keys are passed over, because rebuilding the model on them
                // would replace the list being navigated and reset the selection to the typed
                // text.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    return;
                }
                String text = editor.getText();
                DefaultComboBoxModel model = new DefaultComboBoxModel();
                for (String value : values) {
                    if (value.toLowerCase().startsWith(text.toLowerCase())) {
                        model.addElement(value);
                    }
                }
                // Installing a new model changes the selection, so the typed text is restored
                // right after. An empty text matches every value.
                combo.setModel(model);
                combo.setSelectedItem(text);
                // Off screen the model is still filtered and only the popup call is skipped.
                if (combo.isShowing()) {
                    combo.setPopupVisible(model.getSize() > 0);
                }
            }
        });
    }

    protected void setValue(ArrayList<String> list) {
        // The model is built from this copy, so the next key release filters from the full list
        // again.
        values = new ArrayList<String>(list);
        combo.setModel(new DefaultComboBoxModel(values.toArray()));
    }
}
