/*
 * Shows two titled columns of twelve text fields each and returns their 24 texts. Entry i of vals
 * and titles goes to the left column and entry i+12 to the right. The compact and localized flags
 * choose the column titles and decide whether the right column uses the caller's titles, a
 * built-in set, or none. setupField makes a titled cell editable and turns an untitled cell into
 * read-only padding. getValues reads the fields back in the same index layout.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import app.text.StringDecoder;

/**
 * Paired label/value editor grid.
 */
public class PairedFieldPanel extends JPanel {
    // Fields of the left and right columns.
    private JTextField[] lTexts;
    private JTextField[] rTexts;

    // Builds the left and right columns of titled fields.
    public PairedFieldPanel(String[] titles, String[] vals, boolean compact,
            boolean localized) {
        // The grid is fixed at twelve rows, so titles and vals need at least 12 entries, and 24
        // when localized is set.
        lTexts = new JTextField[12];
        rTexts = new JTextField[12];

        JPanel lPanel;
        JPanel rPanel;
        String[] dTitles = new String[12];
        String[] dVals = new String[12];

        // These built-in titles are used for the right column in compact mode; the empty entries
        // at positions 4 and 8 turn those cells into read-only spacers.
        dTitles[0] = StringDecoder.decode(25624);
        dTitles[1] = StringDecoder.decode(-24890);
        dTitles[2] = StringDecoder.decode(25561);
        dTitles[3] = StringDecoder.decode(3494);
        dTitles[4] = "";
        dTitles[5] = StringDecoder.decode(-24863);
        dTitles[6] = StringDecoder.decode(25561);
        dTitles[7] = StringDecoder.decode(3494);
        dTitles[8] = "";
        dTitles[9] = StringDecoder.decode(-24834);
        dTitles[10] = StringDecoder.decode(25561);
        dTitles[11] = StringDecoder.decode(3494);

        // Every entry is empty, so in non-compact, non-localized mode every right-column cell
        // becomes read-only padding.
        dVals[0] = "";
        dVals[1] = "";
        dVals[2] = "";
        dVals[3] = "";
        dVals[4] = "";
        dVals[5] = "";
        dVals[6] = "";
        dVals[7] = "";
        dVals[8] = "";
        dVals[9] = "";
        dVals[10] = "";
        dVals[11] = "";


        setLayout(new GridLayout(1, 2));

        lPanel = new JPanel();
        rPanel = new JPanel();
        // Column titles depend on the mode flags.
        String t1 = StringDecoder.decode(-24947);
        String t2 = "";

        // Compact mode replaces the default left title and gives the right column a title;
        // localized together with compact overrides both again. Localized alone keeps the default
        // left title and a blank right title.
        if (compact) {
            t1 = StringDecoder.decode(-24918);
            t2 = StringDecoder.decode(-24804);
        }

        if (localized && compact) {
            t1 = StringDecoder.decode(-24785);
            t2 = StringDecoder.decode(-24758);
        }

        lPanel.setLayout(new GridLayout(12, 1));
        lPanel.setBorder(BorderFactory.createTitledBorder(null, t1));

        rPanel.setLayout(new GridLayout(12, 1));
        rPanel.setBorder(BorderFactory.createTitledBorder(null, t2));

        for (int i = 0; i < 12; i++) {
            lTexts[i] = new JTextField();
            rTexts[i] = new JTextField();
            if (localized) {
                setupField(lTexts[i], vals[i], titles[i], i);
                setupField(rTexts[i], vals[i + 12], titles[i + 12], i);
            }
            else {
                String lTitle = new String();

                lTitle = titles[i];
                setupField(lTexts[i], vals[i], lTitle, i);

                // The right column uses the default titles in compact mode and
                // blank, read-only cells otherwise.
                if (compact) {
                    // If only twelve values are passed, the right-column cells start empty instead
                    // of reading past the array.
                    if (vals.length > 12) {
                        setupField(rTexts[i], vals[i+12], dTitles[i], i);
                    }
                    else {
                        setupField(rTexts[i], "", dTitles[i], i);
                    }
                }
                else {
                    if (vals.length > 12) {
                        setupField(rTexts[i], vals[i+12], dVals[i], i);
                    }
                    else {
                        setupField(rTexts[i], "", dVals[i], i);
                    }
                }
            }
            lPanel.add(lTexts[i]);
            rPanel.add(rTexts[i]);
        }

        add(lPanel);
        add(rPanel);
    }

    private void setupField(JTextField f, String text, String title, int i) {
        // An untitled cell is never given the text and becomes a borderless, read-only cell in the
        // panel's background colour.
        if (title.length() > 0) {
            // Titled cells show the text and stay editable.
            f.setText(text);
            f.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLoweredBevelBorder(), title,
                TitledBorder.LEADING, TitledBorder.TOP, new Font(null,
                    Font.PLAIN, 10)));
            f.setBackground(new Color(220, 220, 220));
        }
        else {
            // Untitled cells become read-only padding.
            f.setBackground(getBackground());
            f.setBorder(null);
            f.setEditable(false);
        }
    }

    public final String[] getValues() {
        // The output uses the constructor's layout: left field i at index i and right field i at
        // index i+12, including the text of read-only cells.
        String[] vals = new String[24];

        for (int i = 0; i < lTexts.length; i++) {
            vals[i] = lTexts[i].getText();
            vals[i + 12] = rTexts[i].getText();
        }

        return vals;
    }
}
