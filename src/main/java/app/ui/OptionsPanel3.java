/*
 * Builds an options panel of up to four titled sections: two exclusive choice buttons, three
 * exclusive mode buttons with a count spinner, a row of check boxes, and a second row of check
 * boxes. Controls left enabled start from values in Settings or GlobalState and get a listener
 * that is handed this panel. Which check boxes exist, which controls are disabled and which
 * sections are added depend on the constructor flags, and each section is then pinned to the panel
 * width and its preferred height. Static package-level accessors expose the spinner and check
 * boxes to other classes in app.ui.
 */
package app.ui;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.report.GlobalState;
import app.report.Settings;
import app.text.StringDecoder;

public final class OptionsPanel3 extends BasePanel {
   private JRadioButton firstChoiceButton, secondChoiceButton, firstModeButton, secondModeButton, thirdModeButton;
   /**
    * thirdCheckBox and fourthCheckBox are null unless initExtraCheckBoxes ran, and firstCheckBox
    * and secondCheckBox are null when initCheckBoxes took the p4 path, so the matching accessors
    * can return null.
    */
   private JCheckBox thirdCheckBox, fourthCheckBox, firstCheckBox, secondCheckBox, fifthCheckBox;
   private JSpinner countSpinner;
   private JPanel firstPanel = new JPanel(), secondPanel = new JPanel(), 
   thirdPanel = new JPanel(), fourthPanel = new JPanel();
   /**
    * Set from the constructor's forkerProject argument before any init method runs, and read by
    * initCheckBoxes and initExtraCheckBoxes to disable options.
    */
   private boolean restricted;

   
   public OptionsPanel3(boolean spreadsheetProject, boolean emptyItemList, boolean restricted, boolean p4, 
         boolean report, boolean forker, boolean forkerProject) {
      
      this.restricted = forkerProject;
      initRadioButtons();
      initModeButtons(emptyItemList, report);
      initCheckBoxes(emptyItemList, p4, report);
      // The fourth section's check boxes are built only when neither report nor forker is set, the
      // same case in which layoutPanels adds fourthPanel.
      if (!(report || forker) )
         initExtraCheckBoxes(emptyItemList, spreadsheetProject, p4, restricted);
      
      layoutPanels(report, forker);
      
      // fix each panel to its current preferred height
      int firstPanelHeight = firstPanel.getPreferredSize().height, secondPanelHeight = secondPanel.getPreferredSize().height, 
            thirdPanelHeight = thirdPanel.getPreferredSize().height, fourthPanelHeight = fourthPanel.getPreferredSize().height;
      setPanelSize(firstPanel, getPanelWidth(), firstPanelHeight);
      setPanelSize(secondPanel, getPanelWidth(), secondPanelHeight);
      setPanelSize(thirdPanel, getPanelWidth(), thirdPanelHeight);
      setPanelSize(fourthPanel, getPanelWidth(), fourthPanelHeight);
   }

   
   /**
    * The two buttons start as opposites of Settings.isFirstChoice(), so exactly one is selected
    * and the ButtonGroup keeps it that way.
    */
   private void initRadioButtons() {
      firstChoiceButton = new JRadioButton(StringDecoder.decode(-32610), Settings.isFirstChoice());
      firstChoiceButton.addActionListener(new FirstChoiceButtonListener(this));
      secondChoiceButton = new JRadioButton(StringDecoder.decode(-32573), !Settings.isFirstChoice());
      secondChoiceButton.addActionListener(new SecondChoiceButtonListener(this));
      ButtonGroup group = new ButtonGroup();
      group.add(firstChoiceButton);
      group.add(secondChoiceButton);
      layoutRow(firstPanel, firstChoiceButton, secondChoiceButton);
   }

   
   /**
    * A stored count outside 1..10, for example 0 or 12, falls back to 3, since SpinnerNumberModel
    * throws when its initial value lies outside its bounds.
    */
   private void initModeButtons(boolean spreadsheetProject, boolean report) {
      JLabel join = new JLabel(StringDecoder.decode(-32750)), extJoin = new JLabel(StringDecoder.decode(-32724));
      // /////////////////////////////
      // set spinner value
      // /////////////////////////////
      if (Settings.getCount() >= 1 && Settings.getCount() <= 10)
         countSpinner = new JSpinner(new SpinnerNumberModel(Settings.getCount(), 1, 10, 1));
      else
         countSpinner = new JSpinner(new SpinnerNumberModel(3, 1, 10, 1));

      setComponentWidth(countSpinner, 50);
      countSpinner.addChangeListener(new CountSpinnerListener(this));
      // //////////////////////////////
      firstModeButton = new JRadioButton(StringDecoder.decode(-32715));
      firstModeButton.addActionListener(new FirstModeButtonListener(this, join, extJoin));
      secondModeButton = new JRadioButton(StringDecoder.decode(-32686));
      secondModeButton.addActionListener(new SecondModeButtonListener(this, join, extJoin));
      thirdModeButton = new JRadioButton(StringDecoder.decode(-32650));
      thirdModeButton.addActionListener(new ThirdModeButtonListener(this, join, extJoin));
      ButtonGroup group = new ButtonGroup();
      group.add(firstModeButton);
      group.add(secondModeButton);
      group.add(thirdModeButton);
      
      // Modes 0 and 1 pick the first two buttons and any other value the third, but the join
      // labels and spinner stay enabled only for exactly 2, so a stored value of 5 selects the
      // third button with those controls disabled.
      if (Settings.getMode() == 0)
         firstModeButton.setSelected(true);
      else if (Settings.getMode() == 1)
         secondModeButton.setSelected(true);
      else
         thirdModeButton.setSelected(true);

      // labels and spinner are only active for the third mode
      if (Settings.getMode() != 2) {
         join.setEnabled(false);
         countSpinner.setEnabled(false);
         extJoin.setEnabled(false);
      }

      // disable all mode controls
      if (spreadsheetProject) {
         // The stored mode is still shown as selected even though every mode control becomes
         // inactive.
         if (report) {
            join.setEnabled(false);
            countSpinner.setEnabled(false);
            extJoin.setEnabled(false);
            firstModeButton.setEnabled(false);
            secondModeButton.setEnabled(false);
            thirdModeButton.setEnabled(false);
         }
      }

      // The spinner row sits below the three mode buttons in one column.
      JPanel spinnerPanel = new JPanel();
      layoutRow(spinnerPanel, join, countSpinner, extJoin, true);
      layoutColumn(secondPanel, firstModeButton, secondModeButton, thirdModeButton, spinnerPanel);
   }


   /**
    * With p4 only fifthCheckBox is laid out and the other two stay null. Otherwise both are
    * created; when spreadsheetProject, emptyItemList or restricted is set they start unchecked,
    * disabled and without listeners, else they mirror Settings and get listeners. restricted must
    * already be set, which the constructor does before calling this.
    */
   private void initCheckBoxes(boolean spreadsheetProject, boolean emptyItemList, boolean p4) {
      this.fifthCheckBox = new JCheckBox(StringDecoder.decode(32644), GlobalState.isFlagV());
      this.fifthCheckBox.addActionListener(new FifthCheckBoxListener(this));
      if (p4) {
         layoutRow(thirdPanel, fifthCheckBox);
      }      
      else {
         if (spreadsheetProject || emptyItemList || restricted) {
            this.firstCheckBox = new JCheckBox(StringDecoder.decode(32697), false);
            this.secondCheckBox = new JCheckBox(StringDecoder.decode(32746), false);
            // disable options
            firstCheckBox.setEnabled(false);
            secondCheckBox.setEnabled(false);
         }
         else {
            this.firstCheckBox = new JCheckBox(StringDecoder.decode(32697), Settings.isFirstOptionEnabled());
            this.firstCheckBox.addActionListener(new FirstCheckBoxListener(this));
            this.secondCheckBox = new JCheckBox(StringDecoder.decode(32746), Settings.isSecondOptionEnabled());
            this.secondCheckBox.addActionListener(new SecondCheckBoxListener(this));
         }
         layoutRow(thirdPanel, fifthCheckBox, firstCheckBox, secondCheckBox);
      }      
   }

   /**
    * The third box is disabled by any of the five flags, the fourth by the same flags except
    * emptyItemList, so emptyItemList alone leaves the fourth box active. Disabled boxes start
    * unchecked without listeners; enabled ones start from GlobalState.
    */
   private void initExtraCheckBoxes(boolean spreadsheetProject, boolean emptyItemList, boolean forker, boolean forkerProject) {
      if (spreadsheetProject || emptyItemList || forker || forkerProject || restricted) {
         this.thirdCheckBox = new JCheckBox(StringDecoder.decode(32590), false);
         this.thirdCheckBox.setEnabled(false);
      }
      else {
         this.thirdCheckBox = new JCheckBox(StringDecoder.decode(32590), GlobalState.isPrintFlag());
         this.thirdCheckBox.addActionListener(new ThirdCheckBoxListener(this));
      }
      if (spreadsheetProject || forker || forkerProject || restricted) {
         this.fourthCheckBox = new JCheckBox(StringDecoder.decode(32613), false);
         this.fourthCheckBox.setEnabled(false);
      }
      else {
         this.fourthCheckBox = new JCheckBox(StringDecoder.decode(32613), GlobalState.isFinished());
         this.fourthCheckBox.addActionListener(new FourthCheckBoxListener(this));
      }
      layoutRow(fourthPanel, thirdCheckBox, fourthCheckBox);
   }

   /**
    * The cast holds because the model was built from int values, which it stores as Integer.
    */
   private int getSpinnerCount() {
      return ((Integer) this.countSpinner.getValue()).intValue();
   }
   
   /**
    * p4 and report add the same three sections; only when both are false is fourthPanel added as
    * well.
    */
   private void layoutPanels(boolean p4, boolean report) {
      if (p4) {
         addTitledPanels(this, firstPanel, StringDecoder.decode(32563), secondPanel, StringDecoder.decode(1789), thirdPanel, StringDecoder.decode(1497));
      }
      else if (report) {
         addTitledPanels(this, firstPanel, StringDecoder.decode(32563), secondPanel, StringDecoder.decode(1789), thirdPanel, StringDecoder.decode(1497));         
      }
      else {
         addTitledPanels(this, firstPanel, StringDecoder.decode(32563), secondPanel, StringDecoder.decode(1789), thirdPanel, StringDecoder.decode(1497),
               fourthPanel, StringDecoder.decode(32579));
      }
   }
   
   
   /**
    * Static package-level accessors give other classes in app.ui the current spinner count and the
    * private controls.
    */
   static final int readSpinnerValue(OptionsPanel3 qp) {
      return qp.getSpinnerCount();
   }
   
   static final JSpinner getCountSpinner(OptionsPanel3 qp) {
      return qp.countSpinner;
   }
   
   static final JCheckBox getFifthCheckBox(OptionsPanel3 qp) {
      return qp.fifthCheckBox;
   }

   static final JCheckBox getFirstCheckBox(OptionsPanel3 qp) {
      return qp.firstCheckBox;
   }

   static final JCheckBox getSecondCheckBox(OptionsPanel3 qp) {
      return qp.secondCheckBox;
   }
   
   static final JCheckBox getThirdCheckBox(OptionsPanel3 qp) {
      return qp.thirdCheckBox;
   }
   
   static final JCheckBox getFourthCheckBox(OptionsPanel3 qp) {
      return qp.fourthCheckBox;
   }
}
