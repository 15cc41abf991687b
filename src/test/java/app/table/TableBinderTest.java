package app.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.report.PageSet;
import app.report.ValueParser;
import app.table2.ResultTable;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/** The sorted view of the mapping table with its header-click binder, as the mapping view builds it. */
public class TableBinderTest {

   private final TableEditor settings = new ResultTable(0, false);
   private final ValueParser document;
   private final TableBinder binder;
   private final JTable table;

   public TableBinderTest() {
      settings.setSourceName("A");
      settings.createSession(true, false);
      document = settings.getSession();
      addPage("Berg", 20);
      addPage("Arndt", 3);
      addPage("Cole", 100);
      binder = new TableBinder(new MappingTableModel(settings, false, false));
      table = new JTable(binder);
      binder.bind(table);
   }

   private PageSet addPage(String surname, int number) {
      PageSet page = document.createPage(false);
      page.setSurname(surname);
      page.setLineCount(Integer.valueOf(number));
      document.attachLink(page);
      document.getLines().addElement(page);
      return page;
   }

   private void clickHeader(int column) {
      JTableHeader header = table.getTableHeader();
      int x = table.getColumnModel().getColumn(column).getWidth() * column + 5;
      header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
   }

   private Object[] surnames() {
      Object[] values = new Object[table.getRowCount()];
      for (int i = 0; i < values.length; i++) {
         values[i] = table.getValueAt(i, 2);
      }
      return values;
   }

   @Test
   public void headerClickSortsByThatColumnAndASecondClickReverses() {
      assertArrayEquals(new Object[] { "Berg", "Arndt", "Cole" }, surnames());
      clickHeader(2);
      assertArrayEquals(new Object[] { "Arndt", "Berg", "Cole" }, surnames());
      clickHeader(2);
      assertArrayEquals(new Object[] { "Cole", "Berg", "Arndt" }, surnames());
      // Numbers sort by value, not by their text.
      clickHeader(1);
      assertArrayEquals(new Object[] { "Arndt", "Berg", "Cole" }, surnames());
   }

   @Test
   public void equalValuesKeepTheModelOrder() {
      ((PageSet) document.getLines().elementAt(2)).setSurname("Berg");
      binder.getInner().rebuild();
      clickHeader(2);
      assertArrayEquals(new Object[] { "Arndt", "Berg", "Berg" }, surnames());
      assertEquals(100, table.getValueAt(2, 1));
   }

   /** An edit, trimmed and cut to the field's length, reaches the line of the row shown. */
   @Test
   public void anEditReachesTheLineOfTheRowThatIsShown() {
      clickHeader(2);
      table.setValueAt(" Dahl ", 0, 2);
      table.setValueAt(" Department ", 1, 7);
      assertEquals("Dahl", ((PageSet) document.getLines().elementAt(1)).getSurname());
      PageSet berg = (PageSet) document.getLines().elementAt(0);
      assertEquals("Berg", berg.getSurname());
      assertEquals("Departm", berg.getDepartment());
   }

   @Test
   public void linesDroppedByARebuildAreNoLongerShown() {
      clickHeader(2);
      document.getLines().removeElementAt(0);
      binder.getInner().rebuild();
      assertArrayEquals(new Object[] { "Arndt", "Cole" }, surnames());
   }
}
