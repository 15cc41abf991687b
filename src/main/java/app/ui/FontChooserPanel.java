/*
 * Builds a font picker panel: a single-selection list of installed font families that pass
 * isUsableFont, with bold and italic check boxes below it, wrapped in a titled section. The list's
 * selection is written to Settings by FontListListener, which reads the list through getFontList.
 * The check boxes are handled by toggle listeners, which call the static applyStyle bridge to
 * write the combined style back. The constructor's order matters: the check boxes must exist
 * before buildFontList configures and lays them out, and fontPanel must be filled before
 * buildPanels wraps it and the height is measured.
 */
package app.ui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;

import app.report.Settings;
import app.text.StringDecoder;

public final class FontChooserPanel extends BasePanel {
    // Font list, style check boxes and the panel holding them.
    private JList fontList;
    private JPanel fontPanel;
    private JCheckBox boldBox;
    private JCheckBox italicBox;

    public FontChooserPanel() {
        fontPanel = new JPanel();
        boldBox = new JCheckBox();
        italicBox = new JCheckBox();
        buildFontList();
        buildPanels();
        // The height is read only after buildFontList has laid out fontPanel, so it fits the
        // content; the width comes from getPanelWidth instead.
        int newHeight = (int)fontPanel.getPreferredSize().getHeight();
        setPanelSize(fontPanel, getPanelWidth(), newHeight);
    }

    // Set the check boxes from the current font style setting.
    private void loadStyle() {
        // The saved style is matched against the three exact Font combinations (BOLD 1, ITALIC 2,
        // BOLD+ITALIC 3); any other value, including PLAIN 0, leaves both boxes cleared.
        int saved = Settings.getFontStyle();

        // Both boxes are cleared first so that only the matching branch below decides their state.
        italicBox.setSelected(false);
        boldBox.setSelected(false);

        if (saved == Font.BOLD) {
            boldBox.setSelected(true);
        }
        else if (saved == Font.ITALIC) {
            italicBox.setSelected(true);
        }
        else if (saved == (Font.BOLD + Font.ITALIC)) {
            italicBox.setSelected(true);
            boldBox.setSelected(true);
        }
    }

    // Translate toggle states back into the font style setting.
    private void applyStyle() {
        // The combined case is tested first; otherwise a bold-and-italic state would stop at the
        // bold-only branch and save 1 instead of 3.
        if (boldBox.isSelected() && italicBox.isSelected()) {
            Settings.setFontStyle(Font.BOLD + Font.ITALIC);
        }
        else if (boldBox.isSelected()) {
            Settings.setFontStyle(Font.BOLD);
        }
        else if (italicBox.isSelected()) {
            Settings.setFontStyle(Font.ITALIC);
        }
        else {
            Settings.setFontStyle(Font.PLAIN);
        }
    }

    // Filters out font families that are not offered in the picker.
    private boolean isUsableFont(String name) {
        // A family is rejected if it starts with one of the decoded prefixes, equals one of the
        // decoded names, or contains the decoded substring; every other name is kept. The method
        // is called twice per family by buildFontList, so it must give the same answer both times.
        if (name.startsWith(StringDecoder.decode(31058)))          return false;
        if (name.equals(StringDecoder.decode(31069)))       return false;
        if (name.equals(StringDecoder.decode(31077)))  return false;
        if (name.equals(StringDecoder.decode(31083)))   return false;
        if (name.equals(StringDecoder.decode(31090)))      return false;
        if (name.equals(StringDecoder.decode(31098)))       return false;

        if (name.equals(StringDecoder.decode(31109)))             return false;
        if (name.equals(StringDecoder.decode(31117)))        return false;
        if (name.equals(StringDecoder.decode(31123)))      return false;
        if (name.equals(StringDecoder.decode(31130)))     return false;
        if (name.equals(StringDecoder.decode(31137)))    return false;

        if (name.startsWith(StringDecoder.decode(31143)))          return false;
        if (name.startsWith(StringDecoder.decode(31152)))            return false;
        if (name.contains(StringDecoder.decode(31162))) return false;

        return true;
    }
    // Build and initialize the list of usable font family names.
    private void buildFontList() {
        // Derive the visible subset before constructing the Swing widget.
        GraphicsEnvironment ge =
            GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] allFonts = ge.getAvailableFontFamilyNames();

        // The first pass only counts the accepted families so that the array below can be sized
        // exactly.
        int count = 0;
        for (int i = 0; i < allFonts.length; i++) {
            if (isUsableFont(allFonts[i])) {
                count++;
            }
        }

        String[] visibleFonts = new String[count];
        int idx = 0;
        // The second pass fills the array in the order the graphics environment returns them;
        // afterwards idx equals count, the number of visible fonts, which the scrolling code below
        // reuses.
        for (int i = 0; i < allFonts.length; i++) {
            if (isUsableFont(allFonts[i])) {
                visibleFonts[idx] = allFonts[i];
                idx++;
            }
        }

        fontList = new JList(visibleFonts);
        fontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontList.setLayoutOrientation(JList.VERTICAL);


        // When the system property under the first decoded key equals the second decoded value,
        // one particular saved name is replaced by another before it is looked up in the list.
        String prevSelection = Settings.getFontName();
        if (System.getProperty(StringDecoder.decode(1)).equals(StringDecoder.decode(9))) {
            if (prevSelection.equals(StringDecoder.decode(15404))) {
                prevSelection = StringDecoder.decode(15392);
            }
        }
        fontList.setSelectedValue(prevSelection, true);
        // The listener is added only after the initial selection is set, so restoring the saved
        // font does not write it back to Settings.
        fontList.addListSelectionListener
            (new FontListListener(this));

        JScrollPane listScroller = new JScrollPane(fontList);
        setPanelSize(listScroller, getComboWidth(), 200);
        JViewport vp = listScroller.getViewport();
        if (vp != null) {
            // Scroll near the current selection so it stays visible.
            vp.setViewPosition(new Point(0, 100 * idx));
            double currPos = vp.getViewPosition().getY();
            currPos = currPos / (double)idx;
            int selIdx = fontList.getSelectedIndex();
            if ((selIdx + 5) < idx) {
                vp.setViewPosition(new Point(0, (int)currPos * (selIdx - 3)));
            }
            else {
                vp.setViewPosition(new Point(0, (int)currPos * (selIdx)));
            }
        }

        boldBox.setFont(new Font(null, Font.BOLD, 12));
        boldBox.setText(StringDecoder.decode(31046));
        italicBox.setFont(new Font(null, Font.ITALIC, 12));
        italicBox.setText(StringDecoder.decode(31051));
        // The box states are loaded from Settings before the toggle listeners are attached.
        loadStyle();
        boldBox.addActionListener(new BoldToggleListener(this));
        italicBox.addActionListener(new ItalicToggleListener(this));

        JPanel cbPan = new JPanel();
        layoutRow(cbPan, boldBox, italicBox, true);

        layoutColumn(fontPanel, listScroller, cbPan, true);
    }

    // Wrap the chooser panel in a titled section.
    private void buildPanels() {
        addTitledPanels(this, fontPanel, StringDecoder.decode(31020));
    }
    /**
     * Static accessor that lets FontListListener in the same package read the private list.
     */
    static final JList getFontList(FontChooserPanel ec) {
        return ec.fontList;
    }
    /**
     * Static bridge that lets the toggle listeners run the private applyStyle after a box changes.
     */
    static final void applyStyle(FontChooserPanel ec) {
        ec.applyStyle();
    }
}
