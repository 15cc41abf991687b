/*
 * Builds a settings panel from three combo boxes and up to two spinners, whose items and
 * arrangement are fixed once, in the constructor, from the project flags and the p4 field. The
 * constructor fills the top row (secondCombo and its spinners) only for some flag combinations,
 * always fills the bottom row (firstCombo and thirdCombo), places the rows under titled borders,
 * and then pins each row panel to the panel width and its preferred height. After that the panel
 * is only queried: the is... methods compare the current combo selections with the same decoded
 * strings that were added as items, and buildLabelText turns a spinner value plus the firstCombo
 * selection into decoded text or null.
 */
package app.ui;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.text.StringDecoder;

public class ComboPanel extends BasePanel {
   /**
    * firstCombo belongs to the bottom row and is filled by fillFirstCombo; secondCombo is the
    * top-row combo that most query methods read; thirdCombo holds two or three items depending on
    * hasSecondEntry.
    */
   protected JComboBox firstCombo, secondCombo, thirdCombo;
   protected JLabel firstLabel, secondLabel;
   private JLabel spinnerLabel;

   /**
    * Both stay null when the constructor skips initFirstRow, and secondSpinner is also null
    * whenever initFirstRow runs with hasSecondEntry false, so getSecondSpinner can return null.
    */
   private JSpinner secondSpinner, firstSpinner;

   protected JPanel mainPanel = new JPanel(), bottomPanel = new JPanel();
   boolean p4;

   public ComboPanel(int projectType, boolean hasSecondEntry, boolean spreadsheetProject, boolean emptyItemList, boolean forkerProject, boolean p4) {
      this.firstCombo = new JComboBox();
      this.secondCombo = new JComboBox();
      this.thirdCombo = new JComboBox();

      // p4 is stored before any init method runs because addItemsToCombo, fillFirstCombo,
      // initSecondRow and layoutRows all branch on it first.
      this.p4 = p4;

      initLabels();
      // initFirstRow runs when forkerProject is set or when hasSecondEntry is clear; with
      // hasSecondEntry set and forkerProject clear it is skipped, leaving secondCombo empty and
      // both spinners null.
      if (forkerProject)
         initFirstRow(projectType, spreadsheetProject, emptyItemList, hasSecondEntry, forkerProject);
      if (!forkerProject && !hasSecondEntry)
         initFirstRow(projectType, spreadsheetProject, emptyItemList, hasSecondEntry, forkerProject);
      initSecondRow(projectType, hasSecondEntry);
      layoutRows(hasSecondEntry, forkerProject);
      // Heights are read only after layoutRows, since a panel's preferred size depends on what it
      // now contains; both rows get the same width from getPanelWidth.
      int mainPanelHeight = mainPanel.getPreferredSize().height;
      setPanelSize(mainPanel, getPanelWidth(), mainPanelHeight);
      int bottomPanelHeight = bottomPanel.getPreferredSize().height;
      setPanelSize(bottomPanel, getPanelWidth(), bottomPanelHeight);
   }


   /**
    * Fills secondCombo, creates the disabled firstSpinner (range 1..9, starting at 1) with its
    * change listener, attaches the item listener to secondCombo and builds mainPanel. With
    * hasSecondEntry, mainPanel gets the combo row above a column holding the secondSpinner (range
    * 1..4) and firstSpinner with their labels; otherwise it gets the combo row and, unless p4 is
    * set, a row with the spinner label and firstSpinner, so under p4 firstSpinner is created but
    * not placed in any panel.
    */
   protected void initFirstRow(int projectType, boolean hasSecondEntry, boolean spreadsheetProject, boolean emptyItemList, boolean forkerProject) {
      addItemsToCombo(spreadsheetProject, emptyItemList, forkerProject);

      this.spinnerLabel = new JLabel(StringDecoder.decode(19757));
      this.firstSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 9, 1));
      this.firstSpinner.addChangeListener(new FirstSpinnerListener(this));
      setComponentWidth(this.firstSpinner, getSpinnerWidth());
      this.firstSpinner.setEnabled(false);

      // listener for secondCombo
      addComboListener();

      if (hasSecondEntry) {
         JLabel appendItem = new JLabel(StringDecoder.decode(19778));
         this.secondSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 4, 1));
         setComponentWidth(this.secondSpinner, getSpinnerWidth());

         JPanel spinnerPanelB = new JPanel();
         layoutColumn(spinnerPanelB, appendItem, this.secondSpinner, this.spinnerLabel, this.firstSpinner, true);
         JPanel firstComboPanel = new JPanel();
         layoutRow(firstComboPanel, secondCombo, true);
         layoutColumn(mainPanel, firstComboPanel, spinnerPanelB, true);        
      } else {
         JPanel spinnerPanel = new JPanel();
         layoutRow(spinnerPanel, this.spinnerLabel, this.firstSpinner, true);
         JPanel firstComboPanel = new JPanel();
         layoutRow(firstComboPanel, this.secondCombo, true);
         if (p4)
            layoutRow(mainPanel, firstComboPanel, true);
         else
            layoutColumn(mainPanel, firstComboPanel, spinnerPanel, true);
      }
   }


   /**
    * Fills firstCombo for the project type and thirdCombo with two items, adding a third only when
    * hasSecondEntry is false, so isThirdComboLast can be true only in that case. Under p4
    * bottomPanel shows just secondLabel and firstCombo, leaving thirdCombo and firstLabel out of
    * the layout; otherwise all four go into a grid.
    */
   protected void initSecondRow(int projectType, boolean hasSecondEntry) {
      // second row
      fillFirstCombo(projectType);
      // THIRDCOMBO
      thirdCombo.addItem(StringDecoder.decode(19477));
      thirdCombo.addItem(StringDecoder.decode(16497));
      if (!hasSecondEntry)
         thirdCombo.addItem(StringDecoder.decode(16445));

      setComponentWidth(thirdCombo, getComboWidth());
      
      if (p4)
         layoutColumn(this.bottomPanel, this.secondLabel, this.firstCombo, true);
      else 
         layoutGrid(bottomPanel, secondLabel, firstCombo, firstLabel, thirdCombo, true);
      
   }


   /**
    * Chooses which row panels get titled borders: forkerProject and p4 both add the two rows but
    * with different bottom titles, and otherwise hasSecondEntry adds only bottomPanel, matching
    * the constructor skipping initFirstRow in that case.
    */
   protected void layoutRows(boolean hasSecondEntry, boolean forkerProject) {
      if (forkerProject)
         addTitledPanels(this, mainPanel, StringDecoder.decode(14873), bottomPanel, StringDecoder.decode(19431));
      else if (p4) {
         addTitledPanels(this, mainPanel, StringDecoder.decode(14873), bottomPanel, StringDecoder.decode(17461));
      }
      else {
         if (hasSecondEntry)
            addTitledPanels(this, bottomPanel, StringDecoder.decode(19431));
         else
            addTitledPanels(this, mainPanel, StringDecoder.decode(14873), bottomPanel, StringDecoder.decode(19431));
      }
   }

   /**
    * The labels must exist before initSecondRow lays them out, which is why the constructor calls
    * this first.
    */
   protected final void initLabels() {
      this.firstLabel = new JLabel(StringDecoder.decode(19886));
      this.secondLabel = new JLabel(StringDecoder.decode(19899));
   }


   /**
    * forkerProject gives six fixed items, p4 gives three items used by no other branch, and the
    * default gives the forker items with one extra item inserted fourth only for
    * spreadsheetProject. Since the first item added to an empty JComboBox becomes its selection,
    * secondCombo starts on its first item.
    */
   protected void addItemsToCombo(boolean spreadsheetProject, boolean emptyItemList, boolean forkerProject) {
      if (forkerProject) {
         secondCombo.addItem(StringDecoder.decode(19797));
         secondCombo.addItem(StringDecoder.decode(16462));
         secondCombo.addItem(StringDecoder.decode(16517));
         secondCombo.addItem(StringDecoder.decode(14814));
         secondCombo.addItem(StringDecoder.decode(14789));
         secondCombo.addItem(StringDecoder.decode(14830));
      } else if (p4) {
         secondCombo.addItem(StringDecoder.decode(15043));
         secondCombo.addItem(StringDecoder.decode(15061));
         secondCombo.addItem(StringDecoder.decode(15079));
      } else {
         secondCombo.addItem(StringDecoder.decode(19797));
         secondCombo.addItem(StringDecoder.decode(16462));
         secondCombo.addItem(StringDecoder.decode(16517));

         if (spreadsheetProject)
            secondCombo.addItem(StringDecoder.decode(16535));

         secondCombo.addItem(StringDecoder.decode(14814));
         secondCombo.addItem(StringDecoder.decode(14789));
         secondCombo.addItem(StringDecoder.decode(14830));
      }
      int secondComboWidth = getComboWidth();
      setComponentWidth(this.secondCombo, secondComboWidth);
   }

   private void addComboListener() {
      secondCombo.addItemListener(new SizeToggleListener(this));
   }


   // the items depend on the project type
   private void fillFirstCombo(int projectType) {
      // p4 takes precedence over projectType; otherwise type 0 gets two items, type 2 a seven-item
      // list and any other value another seven-item list. Both seven-item lists share their fourth
      // and last items with the type 0 list, and those two are the selections for which
      // buildLabelText returns null.
      if (p4) {
         firstCombo.addItem(StringDecoder.decode(19505));
         firstCombo.addItem(StringDecoder.decode(16062));
      }
      else if (projectType == 0) {

         firstCombo.addItem(StringDecoder.decode(317));
         firstCombo.addItem(StringDecoder.decode(16125));
      }
      else {
         if (projectType == 2) {
            firstCombo.addItem(StringDecoder.decode(19525));
            firstCombo.addItem(StringDecoder.decode(16193));
            firstCombo.addItem(StringDecoder.decode(19553));
            firstCombo.addItem(StringDecoder.decode(317));
            firstCombo.addItem(StringDecoder.decode(19581));
            firstCombo.addItem(StringDecoder.decode(19608));
            firstCombo.addItem(StringDecoder.decode(16125));
         }
         else {
            firstCombo.addItem(StringDecoder.decode(19635));
            firstCombo.addItem(StringDecoder.decode(16156));
            firstCombo.addItem(StringDecoder.decode(19666));
            firstCombo.addItem(StringDecoder.decode(317));
            firstCombo.addItem(StringDecoder.decode(19697));
            firstCombo.addItem(StringDecoder.decode(19727));
            firstCombo.addItem(StringDecoder.decode(16125));
         }
      }
      int firstComboWidth = getComboWidth();
      setComponentWidth(this.firstCombo, firstComboWidth);
   }

   /**
    * Matches either of two items that only the forker and default lists contain; an empty
    * secondCombo, as when initFirstRow was skipped, has a null selection and yields false, as in
    * each method below that checks for null first.
    */
   public final boolean isFirstGroupSelected() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(14814)) || secondCombo.getSelectedItem().equals(StringDecoder.decode(14830)))
         return true;
      else
         return false;
   }

   /**
    * Matches the last item of the forker and default lists; isFinalChoice makes the identical
    * comparison.
    */
   public final boolean isLastChoice() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(14830)))
         return true;
      else
         return false;
   }


   /**
    * Matches the second-to-last item of the forker and default lists.
    */
   public final boolean isSecondChoice() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(14789)))
         return true;
      else
         return false;
   }


   /**
    * That item is added only in the default branch with spreadsheetProject set, so this is false
    * in every other configuration.
    */
   public final boolean isBoldChoice() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(16535)))
         return true;
      else
         return false;
   }


   /**
    * Matches the third item of the forker and default lists, or the item that directly follows it
    * in the forker list.
    */
   public final boolean isPlainChoice() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(16517)) || 
            secondCombo.getSelectedItem().equals(StringDecoder.decode(14814)))
         return true;
      else
         return false;
   }

   /**
    * Matches the second item of the forker and default lists.
    */
   public final boolean isThirdChoice() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(16462)))
         return true;
      else
         return false;
   }

   public final boolean isFinalChoice() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(14830)))
         return true;
      else
         return false;
   }

   /**
    * Matches the second item of the p4 list, so this can be true only under p4.
    */
   public final boolean isAltChoice() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(15061)))
         return true;
      else
         return false;
   }

   /**
    * Matches the third item of the p4 list.
    */
   public final boolean isBoldChoiceAlt() {
      if (secondCombo.getSelectedItem() == null)
         return false;

      if (secondCombo.getSelectedItem().equals(StringDecoder.decode(15079)))
         return true;
      else
         return false;
   }

   /**
    * Returns 1, the spinner's own minimum and start value, when initFirstRow never created the
    * spinner, so callers always get a value in 1..9.
    */
   public final int getFirstSpinnerValue() {
      if (firstSpinner == null)
         return 1;
      return ((Integer) firstSpinner.getValue()).intValue();
   }

   /**
    * Under p4 only the spinner value matters: 0 gives null, 2 one decoded text and any other value
    * another. Otherwise null also comes back for the two firstCombo items shared by all non-p4
    * lists; the range items tested by isFirstComboRange get a three-part text, and the remaining
    * items use the same 2-versus-other split as p4. Example: without p4, spinnerValue 3 and a
    * range item selected join the strings decoded from 16105, 16150 and 16143.
    */
   public String buildLabelText(int spinnerValue, boolean ampClicked) {
      String providers = new String();
      if (p4) {
         if (spinnerValue == 0)
            return null;

         if (spinnerValue == 2)
            return StringDecoder.decode(16083) + providers + StringDecoder.decode(16100);

         return StringDecoder.decode(16105) + providers + StringDecoder.decode(15917);
      }

      // fillFirstCombo adds at least two items in every branch, so firstCombo's selection is
      // non-null here and in the firstCombo tests below.
      if (spinnerValue == 0 || 
            this.firstCombo.getSelectedItem().equals(StringDecoder.decode(317)) || 
            this.firstCombo.getSelectedItem().equals(StringDecoder.decode(16125)))
         return null;

      if (isFirstComboRange()) {
         if (spinnerValue == 2)
            return StringDecoder.decode(16083) + providers + StringDecoder.decode(16137) + providers
                  + StringDecoder.decode(16143);
         return StringDecoder.decode(16105) + providers + StringDecoder.decode(16150) + providers
               + StringDecoder.decode(16143);
      }
      if (spinnerValue == 2)
         return StringDecoder.decode(16083) + providers + StringDecoder.decode(16100);
      return StringDecoder.decode(16105) + providers + StringDecoder.decode(15917);
   }

   /**
    * Compares with the second item of the p4 list for firstCombo.
    */
   public final boolean isFirstComboItem() {
      if (((String) this.firstCombo.getSelectedItem()).equals(StringDecoder.decode(16062)))
         return true;
      return false;
   }


   /**
    * True when the selection starts with either of two decoded prefixes.
    */
   public final boolean isFirstComboPrefixed() {
      if (!((String) firstCombo.getSelectedItem()).startsWith(StringDecoder.decode(16631)) && !((String) firstCombo
            .getSelectedItem()).startsWith(StringDecoder.decode(16642)))
         return false;

      return true;
   }


   /**
    * The two items compared are the second entries of the type 2 list and of the other seven-item
    * list.
    */
   public final boolean isFirstComboRange() {
      if (!((String) this.firstCombo.getSelectedItem()).equals(StringDecoder.decode(16156)) &&
            !((String) this.firstCombo.getSelectedItem()).equals(StringDecoder.decode(16193)))
         return false;
      return true;
   }


   /**
    * Counts the shared last item itself as well as any item that begins or ends with the same
    * text.
    */
   public final boolean isFirstComboEdge() {
      if (!((String) this.firstCombo.getSelectedItem()).startsWith(StringDecoder.decode(16125)) && 
            !((String) this.firstCombo.getSelectedItem()).endsWith(StringDecoder.decode(16125)))
         return false;
      return true;
   }


   /**
    * Matches the second item of thirdCombo, which exists in every configuration.
    */
   public final boolean isThirdComboFirst() {
      if (thirdCombo.getSelectedItem() == null)
         return false;

      if (thirdCombo.getSelectedItem().equals(StringDecoder.decode(16497)))
         return true;
      else
         return false;
   }

   /**
    * Matches the third item, which initSecondRow adds only when hasSecondEntry is false.
    */
   public final boolean isThirdComboLast() {
      if (thirdCombo.getSelectedItem() == null)
         return false;

      if (thirdCombo.getSelectedItem().equals(StringDecoder.decode(16445)))
         return true;
      else
         return false;
   }

   public final JSpinner getSecondSpinner() {
      return secondSpinner;
   }

   /**
    * Static package-level accessor exposing the private firstSpinner to other classes in app.ui;
    * returns null when initFirstRow never ran.
    */
   static final JSpinner getFirstSpinner(ComboPanel jb) {
      return jb.firstSpinner;
   }


}
