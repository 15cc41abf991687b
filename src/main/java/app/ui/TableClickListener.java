/*
 * Sends each mouse click on the table to the row handler, which loads its data from that table.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Forwards table clicks to the row handler.
 */
class TableClickListener extends java.awt.event.MouseAdapter {
    final RowEditorApi handler;
    final JTable table;
    final MainFrame owner;

    TableClickListener(MainFrame owner, RowEditorApi handler, JTable table) {
        super();
        this.owner = owner;
        this.handler = handler;
        this.table = table;
    }

    @Override
    public final void mouseClicked(MouseEvent me) {
        // mouseClicked runs on every click, including each click of a double click, so the handler
        // may load the same row more than once.
        this.handler.loadFromTable(table);
    }
}
