package ui.options;

import static app.BareObjects.allocate;
import static app.BareObjects.get;
import static app.BareObjects.set;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

import app.ui.MainFrame;

/** The frame variant's items: built by its menus, enabled by its setMenuState. */
public class MenuStateTest {

   private static boolean enabled(MainWindow frame, Class owner, String item) throws Exception {
      return ((JMenuItem) get(frame, owner, item)).isEnabled();
   }

   /**
    * Mode 20 leaves sort; mode 10 locks the variant's own items and the file items it names, and
    * leaves the list and data items the base enables; mode 0 enables search.
    */
   @Test
   public void modeTenLocksTheVariantsItemsAndLeavesTheLists() throws Exception {
      MainWindow frame = (MainWindow) allocate(MainWindow.class);
      set(frame, MainFrame.class, "menuBar", new JMenuBar());
      set(frame, MainFrame.class, "recentFileItems", new JMenuItem[5]);
      set(frame, MainFrame.class, "filePath", "");
      set(frame, MainFrame.class, "saveButton", new JButton());
      Method menus = MainFrame.class.getDeclaredMethod("buildMenus");
      menus.setAccessible(true);
      menus.invoke(frame);

      frame.setMenuState(true, false, false, false, false, true, 20, false, false, false);
      assertEquals(true, enabled(frame, MainWindow.class, "sortItem"));
      frame.setMenuState(true, false, false, false, false, true, 10, false, false, false);
      for (String item : new String[] {"searchItem", "deleteItem", "pasteItem", "formatItem",
            "sortItem", "propertiesItem"}) {
         assertEquals(item, false, enabled(frame, MainWindow.class, item));
      }
      for (String item : new String[] {"closeItem", "copyItem", "recentItem", "printItem"}) {
         assertEquals(item, false, enabled(frame, MainFrame.class, item));
      }
      for (String item : new String[] {"windowItemG", "windowItemM", "windowItemK", "dataItemP",
            "dataHeadItemW", "helpItemTwo", "helpItemL"}) {
         assertEquals(item, true, enabled(frame, MainFrame.class, item));
      }
      frame.setMenuState(true, false, false, false, false, true, 0, false, false, false);
      assertEquals(true, enabled(frame, MainWindow.class, "searchItem"));
   }
}
