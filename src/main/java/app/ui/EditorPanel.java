/*
 * Builds a one-row Swing editing strip of text fields and combo boxes that mirrors columns of a
 * JTable row. It has two layouts: a compact one (primaryField, two combos and a mode combo) and a
 * full one with extra fields and an optional fifth field. The constructor sets fonts and component
 * names, removes Tab from the last field's traversal keys, then adds components in a fixed
 * left-to-right order. Callers attach their own key, popup and resize listeners, and
 * updateFieldWidths divides the panel width into units that setFieldWidths hands out.
 * loadFromTable fills each component from the first column whose name starts with that component's
 * name.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuListener;

import app.text.StringDecoder;

/**
 * compactMode and hasFifthField are set only in the constructor, and almost every later method
 * branches on them, so they decide which components exist in the row, get listeners and get
 * loaded.
 */
public class EditorPanel extends JPanel
        implements RowEditorApi {
    protected MainFrame tableValueReader;
    protected JTextField primaryField = new JTextField();
    protected JTextField secondField = new JTextField();
    protected JTextField thirdField = new JTextField();
    protected JTextField fourthField = new JTextField();
    protected JTextField fifthField = new JTextField();
    protected JTextField sixthField = new JTextField();
    protected JTextField seventhField = new JTextField();
    protected JTextField eighthField = new JTextField();
    protected JComboBox firstCombo = new JComboBox();
    protected JComboBox secondCombo = new JComboBox();
    protected JComboBox singleModeCombo = new JComboBox();
    protected JComboBox thirdCombo = new JComboBox();
    /**
     * When true, only primaryField, secondCombo, firstCombo and singleModeCombo are configured,
     * added and loaded; the remaining text fields and thirdCombo stay detached.
     */
    protected boolean compactMode;
    protected boolean hasFifthField;
    /**
     * Point size used by every configure method, so it must be final before they run; the
     * constructor lowers it to 16 unless the main frame is full screen.
     */
    protected int fontSize = 18;
    /**
     * Last choice saved by saveSingleSelection; it starts empty, so loadFromTable restores nothing
     * until a save has happened.
     */
    protected String lastSelected = new String();
    /**
     * Kept so updateFieldWidths can read the horizontal gap of the layout actually installed.
     */
    private FlowLayout flowLayout;

    /**
     * This constructor assigns no fields, installs no layout and adds no components, so flowLayout
     * stays null.
     */
    public EditorPanel() {
    }

    public EditorPanel(MainFrame mainFrame, boolean compact, boolean hasFifthField) {
        tableValueReader = mainFrame;
        compactMode = compact;
        this.hasFifthField = hasFifthField;
        if (!mainFrame.isFullScreen()) {
            fontSize = 16;
        }
        // All configuration runs before the add calls. configureModeField calls the overridable
        // getColumnKey, so a subclass override runs before that subclass's own field initialisers.
        configureLayout();
        configureCombos();
        configureModeField();
        configureExtraFonts();
        removeTabTraversalKeys();
        addMainComponents();
        addExtraComponents();
    }

    protected final void configureLayout() {
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLoweredBevelBorder(),
                BorderFactory.createEmptyBorder(8, 3, 4, 3)));
        // FlowLayout(1) is centre alignment with the default gaps; its horizontal gap feeds the
        // width calculation.
        flowLayout = new FlowLayout(1);
        this.setLayout(flowLayout);
    }

    protected final void configureCombos() {
        primaryField.setFont(new Font(null, 0, fontSize));

        firstCombo.setEditable(true);
        firstCombo.setFont(new Font(null, 0, fontSize));
        secondCombo.setEditable(true);
        secondCombo.setFont(new Font(null, 0, fontSize));
        // Each name equals the column-name prefix that loadFromTable uses for the same value. An
        // editable combo names both the combo and its editor component, so key events (from the
        // editor) and popup events (from the combo) carry the same name.
        primaryField.setName(StringDecoder.decode(3489));
        secondCombo.getEditor().getEditorComponent().setName(StringDecoder.decode(303));
        firstCombo.getEditor().getEditorComponent().setName(StringDecoder.decode(4056));
        secondCombo.setName(StringDecoder.decode(303));
        firstCombo.setName(StringDecoder.decode(4056));
        if (!compactMode) {
            thirdCombo.setEditable(true);
            thirdCombo.setFont(new Font(null, 0, fontSize));
            thirdCombo.getEditor().getEditorComponent().setName(StringDecoder.decode(3494));
            thirdCombo.setName(StringDecoder.decode(3494));
        }
    }

    protected final void configureModeField() {
        if (compactMode) {
            singleModeCombo.setFont(new Font(null, 0, fontSize));
            // The name comes from getColumnKey, so a subclass can bind this combo to another
            // column; loadFromTable looks the column up with the same key.
            singleModeCombo.getEditor().getEditorComponent().setName(getColumnKey());
            singleModeCombo.setName(getColumnKey());
        } else {
            eighthField.setFont(new Font(null, 0, fontSize));
            eighthField.setName(StringDecoder.decode(2939));
        }
    }

    /**
     * Compact mode skips all of these fields; fifthField is styled and named only when
     * hasFifthField is set.
     */
    protected void configureExtraFonts() {
        if (!compactMode) {
            secondField.setFont(new Font(null, 0, fontSize));
            sixthField.setFont(new Font(null, 0, fontSize));
            seventhField.setFont(new Font(null, 0, fontSize));
            thirdField.setFont(new Font(null, 0, fontSize));
            fourthField.setFont(new Font(null, 0, fontSize));
            if (hasFifthField) {
                fifthField.setFont(new Font(null, 0, fontSize));
            }
            secondField.setName(StringDecoder.decode(4948));
            sixthField.setName(StringDecoder.decode(2719));
            seventhField.setName(StringDecoder.decode(2725));
            thirdField.setName(StringDecoder.decode(4957));
            fourthField.setName(StringDecoder.decode(3812));
            if (hasFifthField) {
                fifthField.setName(StringDecoder.decode(4108));
            }
        }
    }

    /**
     * Removes plain Tab from the forward traversal keys of the last component in the row, the one
     * getFocusComponent returns, so a Tab typed there reaches key listeners instead of being
     * consumed by focus traversal. The set is copied into a HashSet because Swing returns an
     * unmodifiable set. Every other component keeps normal Tab behaviour.
     */
    protected final void removeTabTraversalKeys() {
        if (!compactMode) {
            if (hasFifthField) {
                Set focusTraversalKeys = fifthField.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
                Set set = new HashSet(focusTraversalKeys);
                set.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
                fifthField.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
            } else {
                Set focusTraversalKeys = fourthField.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
                Set set = new HashSet(focusTraversalKeys);
                set.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
                fourthField.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
            }
        } else {
            Set focusTraversalKeys = singleModeCombo.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
            Set set = new HashSet(focusTraversalKeys);
            set.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
            singleModeCombo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        }
    }

    /**
     * Add order is FlowLayout's left-to-right order: secondCombo sits before firstCombo, and the
     * full layout continues in addExtraComponents.
     */
    protected final void addMainComponents() {
        add(primaryField);
        add(secondCombo);
        add(firstCombo);
        if (compactMode) {
            add(singleModeCombo);
        } else {
            add(thirdCombo);
            add(eighthField);
        }
    }

    protected void addExtraComponents() {
        if (!compactMode) {
            add(secondField);
            add(sixthField);
            add(seventhField);
            add(thirdField);
            add(fourthField);
            if (hasFifthField) {
                add(fifthField);
            }
        }
    }

    /**
     * In compact mode only primaryField gets the listener here; the combos get theirs through
     * attachEditorKeyListeners.
     */
    public void attachKeyListeners(KeyAdapter adapter) {
        primaryField.addKeyListener(adapter);
        if (compactMode) {
            return;
        }
        eighthField.addKeyListener(adapter);
        secondField.addKeyListener(adapter);
        sixthField.addKeyListener(adapter);
        seventhField.addKeyListener(adapter);
        thirdField.addKeyListener(adapter);
        fourthField.addKeyListener(adapter);
        if (hasFifthField) {
            fifthField.addKeyListener(adapter);
        }
    }

    /**
     * An editable combo receives typed keys in its editor component, so the listener goes there;
     * singleModeCombo is never made editable and takes the listener on the combo itself.
     */
    public final void attachEditorKeyListeners(KeyAdapter adapter) {
        secondCombo.getEditor().getEditorComponent().addKeyListener(adapter);
        firstCombo.getEditor().getEditorComponent().addKeyListener(adapter);
        if (compactMode) {
            singleModeCombo.addKeyListener(adapter);
        } else {
            thirdCombo.getEditor().getEditorComponent().addKeyListener(adapter);
        }
    }

    public final void attachPopupListeners(PopupMenuListener listener) {
        secondCombo.addPopupMenuListener(listener);
        firstCombo.addPopupMenuListener(listener);
        if (compactMode) {
            singleModeCombo.addPopupMenuListener(listener);
        } else {
            thirdCombo.addPopupMenuListener(listener);
        }
    }

    /**
     * Widths are not recalculated automatically; they change only when updateFieldWidths or
     * setFieldWidths is called.
     */
    public final void attachResizeListener(ComponentAdapter a) {
        addComponentListener(a);
    }

    /**
     * Normalises the second combo's text. Two decoded patterns are each replaced by a decoded
     * separator, the result is split on that separator, and each part that does not start with a
     * digit gets an upper-case first letter. Parts of two or three characters then go through
     * normalizeShortPart. Longer parts are split on a second separator and, when that gives
     * exactly two pieces, the second piece is capitalised as well. For example a part abcd becomes
     * Abcd, and a part 7ab is left as is.
     */
    protected final String capitalizeParts(String value) {
        String[] parts = value
                .replaceAll(StringDecoder.decode(2690), StringDecoder.decode(3501))
                .replaceAll(StringDecoder.decode(5035), StringDecoder.decode(3501))
                .split(StringDecoder.decode(3501));

        if (parts.length > 0) {
            for (int i = 0; i < parts.length; i++) {
                if ((parts[i].length() > 0) && !Character.isDigit(parts[i].charAt(0))) {
                    char upperChar = Character.toUpperCase(parts[i].charAt(0));
                    StringBuffer buffer = new StringBuffer(parts[i]);
                    buffer.setCharAt(0, upperChar);
                    parts[i] = buffer.toString();
                    // By this point the part's first letter is already upper case, so
                    // normalizeShortPart either upper-cases the whole part or returns it
                    // unchanged.
                    if (parts[i].length() == 2 || parts[i].length() == 3) {
                        parts[i] = normalizeShortPart(parts[i]);
                    } else {
                        String[] subParts = parts[i].split(StringDecoder.decode(4214));

                        if (subParts.length == 2) {
                            char upperRest = Character.toUpperCase(subParts[1].charAt(0));
                            subParts[1] = upperRest + subParts[1].substring(1);
                            parts[i] = subParts[0] + StringDecoder.decode(4214) + subParts[1];
                        }
                    }
                }
            }
        }
        // Parts are rejoined with the first separator; an empty input splits into one empty part
        // and comes back empty.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            buffer.append(parts[i]);
            if (i < parts.length - 1) {
                buffer.append(StringDecoder.decode(3501));
            }
        }
        return buffer.toString();
    }

    /**
     * Upper-cases the whole part only when its upper-case form matches one of a fixed set of codes
     * grouped by first letter (N, R, S, T, V, W). For S, the candidate list depends on whether the
     * part is two or three characters long. Any other part, including one that starts with a
     * different letter, is returned exactly as passed in.
     */
    private String normalizeShortPart(String value) {
        String upper = value.toUpperCase();
        switch (upper.charAt(0)) {
            case 'N':
                if (upper.equals(StringDecoder.decode(21550))) {
                    return upper;
                }
                break;
            case 'R':
                if (upper.equals(StringDecoder.decode(21554))) {
                    return upper;
                }
                break;
            case 'S':
                if (upper.length() == 2) {
                    if (upper.equals(StringDecoder.decode(21558)) || upper.equals(StringDecoder.decode(21561)) || upper.equals(StringDecoder.decode(21564)) || upper.equals(StringDecoder.decode(21567)) || upper.equals(StringDecoder.decode(21570))) {
                        return upper;
                    }
                } else {
                    if (upper.equals(StringDecoder.decode(21573)) || upper.equals(StringDecoder.decode(21577)) || upper.equals(StringDecoder.decode(21581)) || upper.equals(StringDecoder.decode(21585)) || upper.equals(StringDecoder.decode(21589))) {
                        return upper;
                    }
                }
                break;
            case 'T':
                if (upper.equals(StringDecoder.decode(21534)) || upper.equals(StringDecoder.decode(21538)) || upper.equals(StringDecoder.decode(21542))) {
                    return upper;
                }
                break;
            case 'V':
                if (upper.equals(StringDecoder.decode(21546))) {
                    return upper;
                }
                break;
            case 'W':
                if (upper.equals(StringDecoder.decode(21526)) || upper.equals(StringDecoder.decode(21530))) {
                    return upper;
                }
                break;
        }
        return value;
    }

    /**
     * The current editor text is read and normalised before removeAllItems, because clearing the
     * list also clears the selection. It is re-selected afterwards, and because the combo is
     * editable the text is kept even when it is not in the new list.
     */
    public final void setSecondComboItems(String[] items) {
        String selected = getSecondComboText();
        secondCombo.removeAllItems();
        for (int i = 0; i < items.length; i++) {
            secondCombo.addItem(items[i]);
        }
        secondCombo.setSelectedItem(selected);
    }

    /**
     * Same pattern as setSecondComboItems, except the kept text is upper-cased instead of passed
     * through capitalizeParts.
     */
    public final void setFirstComboItems(String[] items) {
        String selected = getFirstComboText();
        firstCombo.removeAllItems();
        for (int i = 0; i < items.length; i++) {
            firstCombo.addItem(items[i]);
        }
        firstCombo.setSelectedItem(selected);
    }

    public final void setThirdComboItems(String[] items) {
        String selected = getThirdComboText();
        thirdCombo.removeAllItems();
        for (int i = 0; i < items.length; i++) {
            thirdCombo.addItem(items[i]);
        }
        thirdCombo.setSelectedItem(selected);
    }

    private String getThirdComboText() {
        return ((String) thirdCombo.getEditor().getItem()).toUpperCase();
    }

    /**
     * Ignored outside compact mode. The kept value is the selected item, not editor text, and
     * because this combo is not editable, setSelectedItem keeps it only if it appears in the new
     * list.
     */
    public final void setSingleComboItems(String[] items) {
        if (!compactMode) {
            return;
        }
        String selected = getSingleComboSelection();
        singleModeCombo.removeAllItems();
        for (int i = 0; i < items.length; i++) {
            singleModeCombo.addItem(items[i]);
        }
        singleModeCombo.setSelectedItem(selected);
    }

    /**
     * Total width units in the row, matching the multipliers in setFieldWidths: 12+6+3+12 = 33 in
     * compact mode, 11+6+3+3+1+3+2+2+3+3 = 37 in full mode, and 3 more for fifthField gives 40.
     */
    protected int getFieldWidthUnits() {
        if (compactMode) {
            return 33;
        }
        if (hasFifthField) {
            return 40;
        }
        return 37;
    }

    /**
     * Number of components in the row (4, 10 or 11); updateFieldWidths reserves one horizontal gap
     * per component plus one.
     */
    protected int getFixedColumnCount() {
        if (compactMode) {
            return 4;
        }
        if (hasFifthField) {
            return 11;
        }
        return 10;
    }

    @Override
    public final void updateFieldWidths() {
        // 20 pixels are held back for the border, then the gaps are subtracted and the rest is
        // split into units by integer division. Example: an 800-wide panel in full mode with
        // fifthField and the default gap of 5 gives (780 - 12*5) / 40 = 18, so primaryField
        // becomes 198 wide.
        int width = getSize().width - 20;
        int hgap = flowLayout.getHgap();
        setFieldWidths((width - ((getFixedColumnCount() + 1) * hgap)) / getFieldWidthUnits());
    }

    /**
     * In each branch the multipliers add up to getFieldWidthUnits for that mode, so changing one
     * means changing the other to keep the row within the panel width.
     */
    public void setFieldWidths(int unit) {
        // primary:12 + second:6 + first:3 + singleModeCombo:12 = 33
        if (compactMode) {
            primaryField.setPreferredSize(new Dimension(12 * unit, 30));
            secondCombo.setPreferredSize(new Dimension(6 * unit, 30));
            firstCombo.setPreferredSize(new Dimension(3 * unit, 30));
            singleModeCombo.setPreferredSize(new Dimension(12 * unit, 30));
        } else {
            primaryField.setPreferredSize(new Dimension(11 * unit, 30));
            secondCombo.setPreferredSize(new Dimension(6 * unit, 30));
            firstCombo.setPreferredSize(new Dimension(3 * unit, 30));
            thirdCombo.setPreferredSize(new Dimension(3 * unit, 30));
            eighthField.setPreferredSize(new Dimension(unit, 30));
            secondField.setPreferredSize(new Dimension(3 * unit, 30));
            sixthField.setPreferredSize(new Dimension(2 * unit, 30));
            seventhField.setPreferredSize(new Dimension(2 * unit, 30));
            thirdField.setPreferredSize(new Dimension(3 * unit, 30));
            fourthField.setPreferredSize(new Dimension(3 * unit, 30));
            if (hasFifthField) {
                fifthField.setPreferredSize(new Dimension(3 * unit, 30));
            }
        }
        // Preferred sizes take effect only after revalidate makes FlowLayout lay the row out
        // again.
        this.revalidate();
        this.repaint();
    }

    @Override
    public final JTextField getPrimaryField() {
        return primaryField;
    }

    /**
     * Returns the last component of the row, the same one whose Tab key was taken out of focus
     * traversal.
     */
    @Override
    public JComponent getFocusComponent() {
        if (compactMode) {
            return singleModeCombo;
        }
        if (hasFifthField) {
            return fifthField;
        }
        return fourthField;
    }

    /**
     * Reads the editor's text rather than the selected item, so text typed but not yet committed
     * is kept.
     */
    private String getSecondComboText() {
        return capitalizeParts((String) secondCombo.getEditor().getItem());
    }

    private String getFirstComboText() {
        return ((String) firstCombo.getEditor().getItem()).toUpperCase();
    }

    private String getSingleComboSelection() {
        return (String) singleModeCombo.getSelectedItem();
    }

    /**
     * Only in compact mode. The saved value is what loadFromTable falls back to when the row's
     * cell for this combo is empty.
     */
    public final void saveSingleSelection() {
        if (!compactMode) {
            return;
        }
        lastSelected = (String) singleModeCombo.getSelectedItem();
    }

    /**
     * Overridable column-name prefix for singleModeCombo, used both as its component name and for
     * the column lookup in loadFromTable.
     */
    protected String getColumnKey() {
        return StringDecoder.decode(3867);
    }

    /**
     * Reads the current row through tableValueReader. primaryField gets range text built from
     * getRowSpan() and 4 or 6, depending on the mode. Every other component is filled from the
     * first column whose name starts with its key.
     */
    @Override
    public void loadFromTable(JTable table) {
        if (compactMode) {
            primaryField.setText(tableValueReader.getCellRangeText(table, getRowSpan(), 4));
        } else {
            primaryField.setText(tableValueReader.getCellRangeText(table, getRowSpan(), 6));
        }
        firstCombo.setSelectedItem(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(4056))));
        secondCombo.setSelectedItem(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(303))));
        if (compactMode) {
            singleModeCombo.setSelectedItem(tableValueReader.getCellText(table, findColumnIndex(table, getColumnKey())));
            // An empty cell is replaced by the last saved selection, but only once one has been
            // saved; a null selection is left as it is.
            if ((singleModeCombo.getSelectedItem() != null)
                    && (((String) singleModeCombo.getSelectedItem()).length() == 0)
                    && (lastSelected.length() > 0)) {
                singleModeCombo.setSelectedItem(lastSelected);
            }
        } else {
            thirdCombo.setSelectedItem(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(3494))));
            eighthField.setText(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(2939))));
            secondField.setText(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(4948))));
            sixthField.setText(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(2719))));
            seventhField.setText(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(2725))));
            thirdField.setText(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(4957))));
            fourthField.setText(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(3812))));
            if (hasFifthField) {
                fifthField.setText(tableValueReader.getCellText(table, findColumnIndex(table, StringDecoder.decode(4108))));
            }
        }
    }

    /**
     * Linear prefix scan, so the first matching column wins. With no match it returns 0, and the
     * caller then reads the first column.
     */
    public final int findColumnIndex(JTable table, String prefix) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).startsWith(prefix)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Overridable first number passed to getCellRangeText for primaryField.
     */
    protected int getRowSpan() {
        return 2;
    }
}
