/*
 * Runs a modal phonebook dialog that lists group and personal contacts, lets the user tick
 * recipients, and hands the ticked group IDs, contact names and numbers back through getter lists.
 * Tables are filled from the shared smsFunction instance: a refresh sends a numbered getResponse
 * request, appends the reply to the read-only response monitor, then rebuilds rows from
 * smsFunction's ID, name and number lists. The group tab's add, update and remove buttons each
 * send their own request and then reload the group table. The search combo chooses between request
 * 4 for Show All and request 3 for any other entry before the personal table is rebuilt. Set fills
 * the three selection lists before disposing and Cancel empties them, so callers read the results
 * after the dialog closes.
 */
package SMS;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Implements globalClass so the shared Demo and smsFunction constants can be used by bare name, as
 * in smsFunction.getResponse(2).
 */
public class Phonebook extends JDialog implements globalClass {

    /**
     * Group IDs of the ticked group rows, filled by setGroupRecipient and emptied by Set, by
     * Cancel and by every group-table refresh.
     */
    ArrayList<String> selected_grpid_list = new ArrayList<String>();
    /**
     * URL-encoded contact names of ticked personal rows; setPersonalRecipient and setTelRecipient
     * walk the table top to bottom with the same tick test, so index i here and in
     * selected_tel_list refer to the same row.
     */
    ArrayList<String> selected_person_list = new ArrayList<String>();
    ArrayList<String> selected_tel_list = new ArrayList<String>();
    /**
     * Field initializers run before the constructor body, so this object already exists when
     * initComponents takes its combo; the field name hides the type, so AutoSuggest.combo and
     * AutoSuggest.setValue act on this instance.
     */
    AutoSuggest AutoSuggest = new AutoSuggest();
    /**
     * Items last handed to AutoSuggest: the group IDs followed by a final Show All entry.
     */
    ArrayList<String> combo_list = new ArrayList<String>();
    /**
     * Last name typed into the add or update dialog, stored as typed (null if that dialog was
     * cancelled) until groupName() trims it.
     */
    String groupname = "";

    /**
     * Builds the widgets only; the tables stay empty until setDefault is called. globalClass
     * creates one shared modal instance with a new JFrame as its parent.
     */
    public Phonebook(java.awt.Frame parent, boolean modal) {

        super(parent, modal);
        initComponents();
        // A relative resource name resolves against this class's package, so this reads
        // SMS/image/isms.png, the same folder the absolute /SMS/image paths below use.
        setIconImage(new ImageIcon(getClass().getResource("image/isms.png")).getImage()); // to set the app icon
    }

    /**
     * Order matters: the group refresh runs first and sends request 2, then request 4 is sent and
     * logged, and only afterwards does setPersonalContact read the contact lists, the same
     * sequence as the Show All branch of a search.
     */
    protected void setDefault(){

        // setting default table value at start up
        setGroupContact();
        serverResponse(smsFunction.getResponse(4));
        setPersonalContact();
    }

    /**
     * Rebuilds the group table and the search combo; selected group IDs, combo items and the table
     * selection are dropped first, so earlier ticks and the chosen row are lost after every add,
     * update or remove.
     */
    private void setGroupContact() {

        //  to refresh group table contact
        selected_grpid_list.clear();
        search_combo.removeAllItems();
        combo_list.clear();
        group_tbl.clearSelection();
        DefaultTableModel group_model = (DefaultTableModel) group_tbl.getModel();
        // Together with the next line this leaves the model with zero rows: an empty row is
        // inserted, then the backing vector is emptied directly, removing every row including that
        // one.
        group_model.addRow(new Object[0]);
        group_model.getDataVector().removeAllElements();

        // Request 2 is sent and its reply logged before the ID and name lists are read below.
        serverResponse(smsFunction.getResponse(2));
        // With no group IDs, the table and combo stay empty and no Show All item is added, so the
        // combo has no selection and a search stops at the select-a-group message.
        if (!smsFunction.getGroupID().isEmpty()) {
            // Row i pairs getGroupID().get(i) with getGroupName().get(i), so the name list must be
            // at least as long as the ID list; every row starts unticked.
            for (int i = 0; i < smsFunction.getGroupID().size(); i++) {
                group_model.addRow(new Object[]{
                            false,
                            smsFunction.getGroupID().get(i),
                            smsFunction.getGroupName().get(i)
                        });
            }
            // combo_list now refers to the list getGroupID() returns, and Show All is appended to
            // that list as its last item; for IDs G1 and G2 the combo offers G1, G2, Show All and
            // preselects Show All.
            combo_list = smsFunction.getGroupID();
            combo_list.add("Show All");
            AutoSuggest.setValue(combo_list);
            search_combo.setSelectedItem("Show All");
        }
    }

    /**
     * Rebuilds the personal table from smsFunction's contact lists without sending a request
     * itself; the callers in this class send request 3 or 4 first. Selected names and numbers are
     * cleared so they cannot outlive the rows they came from.
     */
    private void setPersonalContact() {

        //  to refresh personal contact table

        selected_person_list.clear();
        selected_tel_list.clear();
        DefaultTableModel personal_model = (DefaultTableModel) personal_tbl.getModel();
        personal_model.addRow(new Object[0]);
        personal_model.getDataVector().removeAllElements();

        // The row count follows getContactID(); the name and number lists are read with the same
        // index i, so each must be at least that long. Rows start unticked.
        if (!smsFunction.getContactID().isEmpty()) {
            for (int i = 0; i < smsFunction.getContactID().size(); i++) {
                personal_model.addRow(new Object[]{
                            false,
                            smsFunction.getContactName().get(i),
                            smsFunction.getContactTel().get(i)
                        });
            }
        }
    }

    /**
     * Appends and never replaces, so the log keeps growing; each reply is preceded by a newline
     * and a separator line, and the next call's leading newline ends it.
     */
    private void serverResponse(String line) {

        // The method accept string as parameter to display server response
        response_monitor.append("\n" + "---   Command Breaker   ---" + "\n");
        response_monitor.append(line);
    }

    /**
     * Creates and lays out every widget and wires the button listeners; search_combo alone is
     * taken from AutoSuggest rather than created here.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        group_tbl = new javax.swing.JTable();
        remove_btn = new javax.swing.JButton();
        add_btn = new javax.swing.JButton();
        update_btn = new javax.swing.JButton();
        import_btn = new javax.swing.JButton();
        export_btn = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        search_btn = new javax.swing.JButton();
        jLabel44 = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        // Reuses the combo held by the AutoSuggest field instead of making a new one, so the items
        // AutoSuggest.setValue installs are what search_combo shows.
        search_combo = AutoSuggest.combo;
        jScrollPane2 = new javax.swing.JScrollPane();
        personal_tbl = new javax.swing.JTable();
        remove_btn1 = new javax.swing.JButton();
        add_btn1 = new javax.swing.JButton();
        update_btn1 = new javax.swing.JButton();
        import_btn1 = new javax.swing.JButton();
        export_btn1 = new javax.swing.JButton();
        set_btn = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        response_monitor = new javax.swing.JTextArea();
        cancel1_btn = new javax.swing.JButton();

        // The window's close button does nothing, so in this code the dialog closes only through
        // Set or Cancel, each of which leaves the selection lists in a defined state.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Phonebook");

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));

        group_tbl.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Select Receipient", "Group ID", "Group Name"
            }
        ) {
            // Declaring column 0 as Boolean makes JTable render and edit it as a checkbox, and
            // setGroupRecipient casts that cell to Boolean.
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.Object.class, java.lang.Object.class
            };
            // Only the tick column is editable, so group IDs and names change only through a table
            // reload.
            boolean[] canEdit = new boolean [] {
                true, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        group_tbl.setRowHeight(40);
        jScrollPane1.setViewportView(group_tbl);
        // The model always has three columns, so this guard passes and column indices 0 to 2 are
        // valid.
        if (group_tbl.getColumnModel().getColumnCount() > 0) {
            group_tbl.getColumnModel().getColumn(0).setResizable(false);
            group_tbl.getColumnModel().getColumn(0).setPreferredWidth(50);
            group_tbl.getColumnModel().getColumn(1).setResizable(false);
            group_tbl.getColumnModel().getColumn(2).setResizable(false);
        }
        // Single selection keeps getSelectedRow, used by update, remove and updategroupID,
        // pointing at one group at most.
        group_tbl.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        remove_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/remove.png")));
        remove_btn.setText("Remove");
        remove_btn.setToolTipText("Remove Group");
        remove_btn.setDisabledSelectedIcon(null);
        remove_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                remove_btnActionPerformed(evt);
            }
        });

        add_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/add.png")));
        add_btn.setText("Add New");
        add_btn.setToolTipText("Add New Group");
        add_btn.setDisabledSelectedIcon(null);
        add_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                add_btnActionPerformed(evt);
            }
        });

        update_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/edit.png")));
        update_btn.setText("Update");
        update_btn.setToolTipText("Update Group");
        update_btn.setDisabledSelectedIcon(null);
        update_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                update_btnActionPerformed(evt);
            }
        });

        import_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/import.png")));
        import_btn.setText("Import");
        import_btn.setToolTipText("Import Contact");
        // Import and export on this tab are disabled and get no listener here.
        import_btn.setEnabled(false);

        export_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/export.png")));
        export_btn.setText("Export");
        export_btn.setToolTipText("Export Contact");
        export_btn.setEnabled(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(remove_btn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(add_btn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(update_btn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(import_btn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(export_btn)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(add_btn)
                    .addComponent(update_btn)
                    .addComponent(remove_btn)
                    .addComponent(import_btn)
                    .addComponent(export_btn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Tabs show only an icon; the title is empty and the tooltip names the tab.
        jTabbedPane1.addTab("", new ImageIcon(getClass().getResource("/SMS/image/group.png")), jPanel2, "Group Contact");

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));

        search_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/search.png")));
        search_btn.setToolTipText("Search");
        search_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                search_btnActionPerformed(evt);
            }
        });

        jLabel44.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel44.setText("Search by Group ID");

        jLabel45.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel45.setText(":");

        search_combo.setBackground(new java.awt.Color(255, 255, 255));
        search_combo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        search_combo.setToolTipText("Title search");

        personal_tbl.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Select Receipient", "Contact Name", "Contact Number"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.Object.class, java.lang.Object.class
            };
            // Unlike the group table, the number column is editable here, so an edited number is
            // what setTelRecipient collects; names stay read-only.
            boolean[] canEdit = new boolean [] {
                true, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        personal_tbl.setRowHeight(40);
        jScrollPane2.setViewportView(personal_tbl);
        if (personal_tbl.getColumnModel().getColumnCount() > 0) {
            personal_tbl.getColumnModel().getColumn(0).setResizable(false);
            personal_tbl.getColumnModel().getColumn(0).setPreferredWidth(50);
            personal_tbl.getColumnModel().getColumn(1).setResizable(false);
            personal_tbl.getColumnModel().getColumn(2).setResizable(false);
        }
        personal_tbl.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        remove_btn1.setIcon(new ImageIcon(getClass().getResource("/SMS/image/remove.png")));
        remove_btn1.setText("Remove");
        remove_btn1.setToolTipText("Remove");
        remove_btn1.setDisabledSelectedIcon(null);
        // The personal tab's remove, add, update, import and export buttons are all disabled with
        // no listener attached, so personal contacts cannot be changed from this dialog.
        remove_btn1.setEnabled(false);

        add_btn1.setIcon(new ImageIcon(getClass().getResource("/SMS/image/add.png")));
        add_btn1.setText("Add New");
        add_btn1.setToolTipText("Add New");
        add_btn1.setDisabledSelectedIcon(null);
        add_btn1.setEnabled(false);

        update_btn1.setIcon(new ImageIcon(getClass().getResource("/SMS/image/edit.png")));
        update_btn1.setText("Update");
        update_btn1.setToolTipText("Update");
        update_btn1.setDisabledSelectedIcon(null);
        update_btn1.setEnabled(false);

        import_btn1.setIcon(new ImageIcon(getClass().getResource("/SMS/image/import.png")));
        import_btn1.setText("Import");
        import_btn1.setToolTipText("Import Contact");
        import_btn1.setEnabled(false);

        export_btn1.setIcon(new ImageIcon(getClass().getResource("/SMS/image/export.png")));
        export_btn1.setText("Export");
        export_btn1.setToolTipText("Export Contact");
        export_btn1.setEnabled(false);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel44)
                        .addGap(0, 0, 0)
                        .addComponent(jLabel45, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(search_combo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addComponent(search_btn, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(remove_btn1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(add_btn1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(update_btn1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(import_btn1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(export_btn1)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(add_btn1)
                    .addComponent(update_btn1)
                    .addComponent(remove_btn1)
                    .addComponent(import_btn1)
                    .addComponent(export_btn1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(search_btn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel45, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel44, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(search_combo, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        jTabbedPane1.addTab("", new ImageIcon(getClass().getResource("/SMS/image/person.png")), jPanel3, "Personal Contact");

        set_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/select_recipient.png")));
        set_btn.setText("Set");
        set_btn.setToolTipText("Set recipient");
        set_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                set_btnActionPerformed(evt);
            }
        });

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Server Response Monitor", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("sansserif", 1, 12), new java.awt.Color(0, 0, 0))); // NOI18N

        // The monitor is output only; serverResponse is the only method in this class that writes
        // to it.
        response_monitor.setEditable(false);
        response_monitor.setColumns(20);
        response_monitor.setRows(5);
        jScrollPane3.setViewportView(response_monitor);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3)
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                .addContainerGap())
        );

        cancel1_btn.setIcon(new ImageIcon(getClass().getResource("/SMS/image/cancel.png")));
        cancel1_btn.setText("Cancel");
        cancel1_btn.setToolTipText("Cancel");
        cancel1_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancel1_btnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(set_btn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel1_btn)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(set_btn)
                    .addComponent(cancel1_btn))
                .addGap(1, 1, 1)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Starting size is 542 by 527 pixels; passing null to setLocationRelativeTo centres the
        // dialog on the screen.
        setSize(new Dimension(542, 527));
        setLocationRelativeTo(null);
    }// </editor-fold>                        

    private void search_btnActionPerformed(ActionEvent evt) {                                           

        //  to search contact by group ID

        if (search_combo.getSelectedItem() == null || search_combo.getSelectedItem().equals("")) {
            JOptionPane.showMessageDialog(null, "Please select a group from the search box.");
            return;
        }
        // Show All sends request 4 and any other entry sends request 3; either way the reply is
        // logged before the personal table is rebuilt.
        if (groupID().equals("Show All")) {
            serverResponse(smsFunction.getResponse(4));
        } else {
            serverResponse(smsFunction.getResponse(3));
        }
        // Rebuilding clears the selected names and numbers, so ticks in the personal table are
        // lost on every search.
        setPersonalContact();
    }                                          

    private void set_btnActionPerformed(ActionEvent evt) {                                        

        //  to collect the selected recipients and close phonebook

        selected_grpid_list.clear();
        selected_person_list.clear();
        selected_tel_list.clear();
        setGroupRecipient();
        setPersonalRecipient();
        setTelRecipient();
        // Disposing ends a modal setVisible call, so a caller that opened the dialog reaches the
        // getters only after the lists have been filled.
        dispose();
    }                                       

    private void cancel1_btnActionPerformed(ActionEvent evt) {                                            

        //  cancel all seleted recipient and close phonebook

        selected_grpid_list.clear();
        selected_person_list.clear();
        selected_tel_list.clear();
        dispose();
    }                                           

    private void add_btnActionPerformed(ActionEvent evt) {                                        

        //  add new group contact method

        groupname = JOptionPane.showInputDialog("Please insert new group name.");
        // Null or whitespace-only input shows a message and sends nothing. For input "  Team  "
        // the check passes and groupName() later yields Team, trimmed and URL-encoded.
        if (groupname == null || groupname.trim().equals("")) {

            JOptionPane.showMessageDialog(null, "Please insert new group name.");
        } else {

            // Request 10 is sent first, then the reload sends request 2, so the monitor shows both
            // replies in that order.
            serverResponse(smsFunction.getResponse(10));
            setGroupContact();
        }
    }                                       

    private void update_btnActionPerformed(ActionEvent evt) {                                           

        //  update the selected group in group table

        if (group_tbl.getSelectedRow() == -1) {

            JOptionPane.showMessageDialog(null, "Please select a group from the table.");
        } else {

            groupname = JOptionPane.showInputDialog("Please insert group name.");
            if (groupname == null || groupname.trim().equals("")) {

                JOptionPane.showMessageDialog(null, "Please insert group name.");
            } else {

                // Request 11 is sent while the row is still selected; setGroupContact clears the
                // selection afterwards, so updategroupID has no row to read after the reload.
                serverResponse(smsFunction.getResponse(11));
                setGroupContact();
            }
        }
    }                                          

    private void remove_btnActionPerformed(ActionEvent evt) {                                           

        //  remove the selected group from group table

        if (group_tbl.getSelectedRow() == -1) {

            JOptionPane.showMessageDialog(null, "Please select a group from the table.");
        } else {

            // Only an explicit Yes sends request 12; No or closing the confirm box leaves the
            // group untouched.
            int dialogResult = JOptionPane.showConfirmDialog(null, "Would you like to remove this group ?", "System Message", JOptionPane.YES_NO_OPTION);
            if (dialogResult == JOptionPane.YES_OPTION) {
                // Sent before setGroupContact clears the table selection, so the selected row
                // still exists while the request runs.
                serverResponse(smsFunction.getResponse(12));
                setGroupContact();
            }
        }
    }                                          

    /**
     * Adds the Group ID column of each ticked row in table order, not URL-encoded unlike names and
     * numbers; ticking rows 0 and 2 adds those two IDs in that order. The cast needs every tick
     * cell to hold a Boolean, which rows added by setGroupContact do.
     */
    protected void setGroupRecipient(){
        for (int i = 0; i < group_tbl.getRowCount(); i++) {

            if ((Boolean) group_tbl.getValueAt(i, 0)) {

                selected_grpid_list.add(String.valueOf(group_tbl.getValueAt(i, 1)));
            }
        }
    }

    /**
     * Adds the contact name of each ticked row, in table order, URL-encoded for requests 6 and 20.
     */
    protected void setPersonalRecipient() {
        for (int i = 0; i < personal_tbl.getRowCount(); i++) {
            if ((Boolean) personal_tbl.getValueAt(i, 0)) {
                selected_person_list.add(Demo.encode(String.valueOf(personal_tbl.getValueAt(i, 1))));
            }
        }
    }

    /**
     * Adds the number cell of each ticked row, including any edits made in the table, URL-encoded
     * for requests 17 and 18.
     */
    protected void setTelRecipient() {
        for (int i = 0; i < personal_tbl.getRowCount(); i++) {
            if ((Boolean) personal_tbl.getValueAt(i, 0)) {
                selected_tel_list.add(Demo.encode(String.valueOf(personal_tbl.getValueAt(i, 2))));
            }
        }
    }

    /**
     * Returns the combo's current item as text; with no selection, String.valueOf gives the text
     * null.
     */
    protected String groupID(){
        return String.valueOf(search_combo.getSelectedItem());
    }

    /**
     * Reads the Group ID column of the selected row; with no selection getSelectedRow returns -1
     * and that index goes straight to getValueAt.
     */
    protected String updategroupID(){
        return String.valueOf(group_tbl.getValueAt(group_tbl.getSelectedRow(), 1));
    }

    /**
     * These getters hand out the live lists, not copies, so a later Set, Cancel or table refresh
     * empties or refills the list a caller already holds.
     */
    protected ArrayList getSelectedGroupID(){
        return selected_grpid_list;
    }
    protected ArrayList getSelectedPersonName(){
        return selected_person_list;
    }
    protected ArrayList getSelectedPersonTel(){
        return selected_tel_list;
    }

    /**
     * Trims and stores back, so later reads return the trimmed value; hands it out URL-encoded.
     */
    protected String groupName(){
        groupname = groupname.trim();
        return Demo.encode(groupname);
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton add_btn;
    private javax.swing.JButton add_btn1;
    private javax.swing.JButton cancel1_btn;
    private javax.swing.JButton export_btn;
    private javax.swing.JButton export_btn1;
    private javax.swing.JTable group_tbl;
    private javax.swing.JButton import_btn;
    private javax.swing.JButton import_btn1;
    private javax.swing.JLabel jLabel44;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTable personal_tbl;
    private javax.swing.JButton remove_btn;
    private javax.swing.JButton remove_btn1;
    private javax.swing.JTextArea response_monitor;
    private javax.swing.JButton search_btn;
    private javax.swing.JComboBox search_combo;
    private javax.swing.JButton set_btn;
    private javax.swing.JButton update_btn;
    private javax.swing.JButton update_btn1;
    // End of variables declaration                   
}
