package app.ui;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.text.StringDecoder;

/**
 * Options panel of a result list: a slot row with the mode combos, an option row and a button row
 * that ends in the length panel. The selected mode and checks decide the column labels that
 * buildLabels hands on to the list. Subclasses replace the hooks and call them from their own
 * constructors, after setting the fields the hooks read.
 */
public class OptionsPanel extends BasePanel {
   protected JComboBox modeCombo = new JComboBox();
   protected JComboBox modeCombo2 = new JComboBox();
   protected JPanel slotPanel = new JPanel();
   protected JPanel mainPanel = new JPanel();
   protected JPanel optionPanel = new JPanel();
   protected JPanel lengthPanel = new JPanel();
   /** Set by the label builders: the labels come in two halves, the second printed under the first. */
   protected boolean twoColumn;
   protected int variant;
   protected int layoutMode;
   protected int columnCount;
   protected JCheckBox optionOne = new JCheckBox();
   protected JCheckBox optionTwo = new JCheckBox();
   protected JCheckBox optionThree = new JCheckBox();
   protected JCheckBox optionFour = new JCheckBox();
   protected JCheckBox leadingCheck = new JCheckBox();
   protected JCheckBox middleCheck = new JCheckBox();
   protected JCheckBox trailingCheck = new JCheckBox();
   protected JCheckBox singleCheck = new JCheckBox();
   private JCheckBox lowerCheck = new JCheckBox();
   private JCheckBox digitCheck = new JCheckBox();
   private JCheckBox symbolCheck = new JCheckBox();
   private JCheckBox spaceCheck = new JCheckBox();

   /** For subclasses, which call the hooks themselves. */
   protected OptionsPanel() {
   }

   /**
    * The hooks run in the order the subclasses use: buildSlotPanel (which fills the mode combo and
    * then adds its listener), buildOptionPanel, initButtons, layoutPanels. The heights are read
    * only after that.
    */
   public OptionsPanel(int formMode, boolean compact, int treeMode, int viewMode, int depth) {
      this.variant = treeMode;
      this.layoutMode = viewMode;
      this.columnCount = depth;
      buildSlotPanel(formMode, false, false, false, null, 0);
      buildOptionPanel(compact);
      initButtons(formMode, compact);
      layoutPanels(formMode, compact);
      setPanelSize(this.slotPanel, getPanelWidth(), this.slotPanel.getPreferredSize().height);
      setPanelSize(this.optionPanel, getPanelWidth(), this.optionPanel.getPreferredSize().height);
      setPanelSize(this.mainPanel, getPanelWidth(), this.mainPanel.getPreferredSize().height);
   }

   protected void buildSlotPanel(int formMode, boolean twoColumn, boolean inclNincarPresent, boolean inclTe, int[] categoryCounters, int classType) {
      fillModeItems(formMode, twoColumn, inclNincarPresent);
      addModeListener(formMode);
      this.modeCombo2.addItem(StringDecoder.decode(19027));
      this.modeCombo2.addItem(StringDecoder.decode(19047));
      this.modeCombo2.addItem(StringDecoder.decode(14206));
      setComponentWidth(this.modeCombo2, getComboWidth());
      layoutRow(this.slotPanel, this.modeCombo, new JLabel(StringDecoder.decode(19011)), this.modeCombo2, true);
   }

   protected void buildOptionPanel(boolean compact) {
      setupCheck(this.optionTwo, StringDecoder.decode(18318), 50);
      setupCheck(this.optionFour, StringDecoder.decode(18375), 80);
      layoutRow(this.optionPanel, this.optionOne, this.optionTwo, this.optionThree, this.optionFour);
   }

   protected void initButtons(int formMode, boolean compact) {
      buildLengthPanel();
      setupCheck(this.leadingCheck, StringDecoder.decode(14973), 67);
      setupCheck(this.middleCheck, StringDecoder.decode(14991), 68);
      setupCheck(this.trailingCheck, StringDecoder.decode(15009), 83);
      setupCheck(this.singleCheck, StringDecoder.decode(14939), 86);
      this.singleCheck.setSelected(true);
      layoutRow(this.mainPanel, this.leadingCheck, this.middleCheck, this.trailingCheck, this.singleCheck, this.lengthPanel);
   }

   /** Without the option row when compact. */
   protected void layoutPanels(int formMode, boolean compact) {
      if (compact)
         addTitledPanels(this, this.slotPanel, StringDecoder.decode(14873), this.mainPanel, StringDecoder.decode(17956));
      else
         addTitledPanels(this, this.slotPanel, StringDecoder.decode(14873), this.optionPanel, StringDecoder.decode(18077), this.mainPanel, StringDecoder.decode(17956));
   }

   /**
    * EnableListener switches the option controls off for the two locked modes; the combo tells
    * the last added listener first, so ComboSelectionListener, added before it, then sets the
    * option checks and the busy state of the other modes over it.
    */
   protected void addModeListener(int formMode) {
      this.modeCombo.addItemListener(new ui.options.ComboSelectionListener(this));
      this.modeCombo.addItemListener(new EnableListener(this, formMode));
   }

   /** The extended item needs a variant above 1; the last item is offered in form mode 3 only. */
   protected void fillModeItems(int formMode, boolean twoColumn, boolean inclNincarPresent) {
      this.modeCombo.addItem(StringDecoder.decode(18477));
      this.modeCombo.addItem(StringDecoder.decode(14554));
      this.modeCombo.addItem(StringDecoder.decode(14571));
      if (this.variant > 1)
         this.modeCombo.addItem(StringDecoder.decode(14260));
      this.modeCombo.addItem(StringDecoder.decode(18425));
      this.modeCombo.addItem(StringDecoder.decode(18452));
      if (formMode == 3)
         this.modeCombo.addItem(StringDecoder.decode(14742));
      setComponentWidth(this.modeCombo, getComboWidth());
   }

   /** The column labels for the list; slotValue picks the last label as buildOptionStrings does. */
   public String[] buildLabels(boolean columnLayout, boolean flagMode, int slotValue, int[] genderTemplate, boolean reading) {
      return buildOptionStrings(slotValue);
   }

   public boolean isTwoColumn() {
      return this.twoColumn;
   }

   public final boolean isSecondaryMode() {
      return isModeSelected(14554);
   }

   public final boolean isLeadingMode() {
      return this.leadingCheck.isSelected();
   }

   public final boolean isAdvancedMode() {
      return isModeSelected(14571);
   }

   /** Position in the second combo. */
   public final int getModeIndex() {
      return this.modeCombo2.getSelectedIndex();
   }

   public final boolean isCustomMode() {
      if (this.modeCombo2.getSelectedItem() == null)
         return false;
      return this.modeCombo2.getSelectedItem().equals(StringDecoder.decode(14206));
   }

   public final boolean isSubModeA() {
      return isModeSelected(18425);
   }

   /** True in either of the two modes in which the option controls are switched off. */
   public final boolean isSubModeAny() {
      return isSubModeA() || isSubModeB();
   }

   public final boolean isSubModeB() {
      return isModeSelected(18452);
   }

   public boolean isFirstItem() {
      return isModeSelected(18477);
   }

   public boolean isExtendedItem() {
      return isModeSelected(14260);
   }

   public boolean isOptionTwo() {
      return this.optionTwo.isSelected();
   }

   public final boolean isOptionThree() {
      return this.optionThree.isSelected();
   }

   public boolean isOptionFour() {
      return this.optionFour.isSelected();
   }

   /** Position in the mode combo. */
   public final int getIndex() {
      return this.modeCombo.getSelectedIndex();
   }

   private boolean isModeSelected(int id) {
      if (this.modeCombo.getSelectedItem() == null)
         return false;
      return this.modeCombo.getSelectedItem().equals(StringDecoder.decode(id));
   }

   /** The second item of the mode combo. */
   protected final boolean isSecondModeSelected() {
      return getIndex() == 1;
   }

   /** The preselected single check adds the column that follows the first half. */
   protected final boolean hasExtraColumn() {
      return this.singleCheck.isSelected();
   }

   protected final void buildLengthPanel() {
      layoutRow(this.lengthPanel, this.lowerCheck, this.digitCheck, this.symbolCheck, this.spaceCheck);
   }

   /**
    * Two halves of equal length: the upper label of each column, then the label under it. The last
    * entry names the slot: type 0 and 2 have their own label, any other type keeps the default.
    * The checked leading, middle and trailing options insert their labels at index 2.
    */
   protected final String[] buildOptionStrings(int slotValue) {
      this.twoColumn = true;
      String[] options = {
            StringDecoder.decode(3600), StringDecoder.decode(4841), StringDecoder.decode(4162), StringDecoder.decode(4194), StringDecoder.decode(4056), StringDecoder.decode(5111), StringDecoder.decode(5397),
            "", "", StringDecoder.decode(303), "", "", "", StringDecoder.decode(5356)};
      if (slotValue == 0)
         options[options.length - 1] = StringDecoder.decode(5368);
      else if (slotValue == 2)
         options[options.length - 1] = StringDecoder.decode(5362);
      Vector<String> rows = new Vector<>();
      for (int i = 0; i < options.length; i++)
         rows.addElement(options[i]);
      if (this.trailingCheck.isSelected())
         insertRow(rows, StringDecoder.decode(3812), 2);
      if (this.middleCheck.isSelected())
         insertRow(rows, StringDecoder.decode(4957), 2);
      addLeadingRow(rows);
      String[] labels = new String[rows.size()];
      rows.copyInto(labels);
      return labels;
   }

   protected final void addLeadingRow(Vector<String> rows) {
      if (this.leadingCheck.isSelected())
         insertRow(rows, StringDecoder.decode(4948), 2);
   }

   /** In two columns the second half gets a blank at the same place, so both halves stay equal. */
   protected final void insertRow(Vector<String> rows, String label, int index) {
      if (this.twoColumn)
         rows.insertElementAt("", index + rows.size() / 2);
      rows.insertElementAt(label, index);
   }

   // accessors for the mode listeners
   static final JCheckBox getLowerCheck(OptionsPanel panel) {
      return panel.lowerCheck;
   }

   static final JCheckBox getDigitCheck(OptionsPanel panel) {
      return panel.digitCheck;
   }

   static final JCheckBox getSymbolCheck(OptionsPanel panel) {
      return panel.symbolCheck;
   }

   static final JCheckBox getSpaceCheck(OptionsPanel panel) {
      return panel.spaceCheck;
   }

   public static final JComboBox getItemCombo(OptionsPanel panel) {
      return panel.modeCombo;
   }

   public static final JCheckBox getMainCheckBox(OptionsPanel panel) {
      return panel.optionOne;
   }

   public static final JCheckBox getAddElementCheckBox(OptionsPanel panel) {
      return panel.optionTwo;
   }

   public static final JCheckBox getDCheckBox(OptionsPanel panel) {
      return panel.optionFour;
   }
}
