package app.dialog;

import app.ui.ListPairPanel;
import app.ui.ExtraOptionsPanel;
import app.ui.EventOptionsPanel;
import app.ui.MainFrame;
import app.ui.MultiRowFormPanel;
import app.ui.PairedFieldPanel;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui3.MainWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Modal dialog presenting settings in several tabs, each holding the
 * controls for one part of the settings.
 */
public class SettingsTabDialog
    extends JDialog
{
    /**
     * Created in the constructor; addOkListener and addCancelListener rely on both buttons
     * existing.
     */
    private JButton okButton;
    private JButton cancelButton;
    /** The first tab panel. */
    protected MultiRowFormPanel firstPanel;
    private ListPairPanel secondPanel;
    private ListPairPanel thirdPanel;
    private ListPairPanel fourthPanel;
    private ListPairPanel fifthPanel;
    private ExtraOptionsPanel extraPanel;
    private EventOptionsPanel eventPanel;
    private MainWindow mainWindow;
    /**
     * Kept so that createFirstPanel and addOptionalTabs, both overridable, can read the session
     * model after the constructor has started.
     */
    protected TableEditor sessionInfo;
    /** First optional tab, added by {@link #addOptionalTabs()}. */
    protected PairedFieldPanel fileTab;
    protected PairedFieldPanel archiveTab;
    /** This groups the dialog tabs. */
    protected JTabbedPane tabbedPane = new JTabbedPane();
    /** Second optional tab, added by {@link #addOptionalTabs()}. */
    protected PairedFieldPanel folderTab;

    /**
	 * Creates a new <CODE>SettingsTabDialog</CODE> attached to a
	 * particular frame, corresponding to a particular session.
	 *
	 * @param frame The <CODE>MainFrame</CODE> to which this dialog
	 * is attached.
	 *
	 * @param session The corresponding session.
	 *
     * @param settingsSource Supplies the initial check box states of
     * the event tab.
     *
	 * @param panelList The choice vectors of the panels.
	 *
	 * @param panelList2 Its third element is the last vector of the
	 * first panel.
     *
     * @param addTabs Whether to add the two optional tabs.
	 */
    public SettingsTabDialog(MainFrame frame,
							 TableEditor session,
                             MainWindow settingsSource,
							 Vector panelList,
							 Vector panelList2,
							 boolean addTabs) {
		// The third argument true makes the dialog modal.
		super(frame,StringDecoder.decode(-25031),true);
		mainWindow = settingsSource;
		sessionInfo = session;
        JPanel outerPanel = new JPanel(new BorderLayout());
        outerPanel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		tabbedPane.setPreferredSize(new Dimension(480,540));
		tabbedPane.setMinimumSize(new Dimension(480,540));
		// Fourteen slots, one per choice vector. Slots 7 and 8 are never read here.
		Vector[] panelVector = new Vector[14];
        for (int ctr=0; ctr<panelVector.length; ctr++)
			panelVector[ctr] = new Vector();
        // Entries past the end of panelList become empty vectors, so a short or empty list still
        // yields fourteen non-null vectors. Every element that is present must be a Vector, or the
        // cast fails.
        for (int ctr=0; ctr<panelVector.length; ctr++)
			if (panelList.size()>ctr)
				panelVector[ctr] = (Vector) panelList.elementAt(ctr);
			else
				panelVector[ctr] = new Vector();
		// panelList2 must hold at least three elements, the third a Vector. Otherwise this throws
		// before any tab exists.
		Vector panelVector2 = (Vector) panelList2.elementAt(2);
		// Slot 9 feeds the first panel's last vector. Slots 3 to 6 and 10 to 13 go two by two to
		// the four list-pair tabs below.
		createFirstPanel(panelVector[0],panelVector[1],
						 panelVector[2],panelVector[9],panelVector2);
        // Tabs are added in display order: first, second, third, fourth, fifth, event, extra, then
        // the optional pair.
        tabbedPane.addTab(StringDecoder.decode(30303),firstPanel);
		secondPanel = new ListPairPanel(panelVector[3],panelVector[4]);
		String tabName2 = session.getModel().getFirstLabel();
		String tabName3 = session.getModel().getSecondLabel();
		tabbedPane.addTab(tabName2,secondPanel);
		thirdPanel = new ListPairPanel(panelVector[5],panelVector[6]);
		tabbedPane.addTab(tabName3,thirdPanel);
		String tabName4 = session.getModel().getThirdLabel();
		String tabName5 = session.getModel().getFourthLabel();
		fourthPanel = new ListPairPanel(panelVector[10],panelVector[11]);
		fifthPanel = new ListPairPanel(panelVector[12],panelVector[13]);
		tabbedPane.addTab(tabName4,fourthPanel);
		tabbedPane.addTab(tabName5,fifthPanel);
        // The six texts come from the session model, while the four check box states come from
        // settingsSource.
        eventPanel = new EventOptionsPanel(session.getModel().getNamePrefix(),
							session.getModel().getNameSecond(),
							session.getModel().getNameThird(),
							session.getModel().getNameFourth(),
							settingsSource.isShowHints(),
                            settingsSource.isShowTimer(),
                            session.getModel().getNameFifth(),
                            session.getModel().getNameSixth(),
                            settingsSource.isShowErrors(),
                            settingsSource.isShowNotes());
        tabbedPane.addTab(StringDecoder.decode(-25001),eventPanel);
		extraPanel = new ExtraOptionsPanel();
		tabbedPane.addTab(StringDecoder.decode(-24979),
											extraPanel);
        // Must follow the creation of eventPanel and extraPanel, since it attaches listeners to
        // both.
        bindTabListeners();
		// Added after the extra tab, so the optional tabs are always the last two.
		if (addTabs)
			addOptionalTabs();
        JPanel southPanel = new JPanel();
        okButton = new JButton(StringDecoder.decode(17389));
        okButton.setMnemonic('N');
        // Cancel takes the OK button's preferred size, so both buttons share the size set by the
        // OK label.
        int buttonWidth = (int)okButton.getPreferredSize().getWidth();
        int buttonHeight = (int)okButton.getPreferredSize().getHeight();
        cancelButton = new JButton(StringDecoder.decode(5466));
        cancelButton.setMnemonic('A');
        cancelButton.setPreferredSize(new Dimension(buttonWidth,
													buttonHeight));
        southPanel.add(okButton);
        southPanel.add(cancelButton);
        // The string constraints choose BorderLayout regions: the tabs in one, the button row in
        // another.
        outerPanel.add(tabbedPane,StringDecoder.decode(2004));
        outerPanel.add(southPanel,StringDecoder.decode(2011));
        getContentPane().add(outerPanel,StringDecoder.decode(2004));
    }

	/**
	 * Adds the two optional tabs.
	 */
	protected void addOptionalTabs() {
		// Both optional tabs are filled from the session model. The trailing booleans differ:
		// false,false here and false,true for the folder tab.
		fileTab = new PairedFieldPanel(sessionInfo.getModel().getLabelNames(),
									  sessionInfo.getModel().getShortNames(),false,false);
		tabbedPane.addTab(StringDecoder.decode(-24971),fileTab);
		folderTab = new PairedFieldPanel(sessionInfo.getModel().getLongNames(),
										sessionInfo.getModel().getBlanks(),
										false,true);
		tabbedPane.addTab(StringDecoder.decode(-24958),folderTab);
	}

	/** Creates the first tab panel. */
	protected void createFirstPanel(Vector panelVectorA,
									Vector panelVectorB,
									Vector panelVectorC,
									Vector panelVectorD,
									Vector panelVector2) {
        // Overridable, but it must assign firstPanel, because the constructor adds that field as a
        // tab right after this call.
        firstPanel = new MultiRowFormPanel(panelVectorA,panelVectorB,
										   panelVectorC,panelVectorD,
										   panelVector2,
										   sessionInfo.getModel().getDisplayName(),
										 sessionInfo.getModel().getFirstFlag());
	}

    /**
	 * Add a listener for cancellation events.
	 *
	 * @param addThis The listener to be added.
	 */
    public final void addCancelListener(ActionListener addThis) {
		// Each call adds one more listener; none is replaced.
		cancelButton.addActionListener(addThis);
    }

    /**
	 * Add a listener for validation events.
	 *
	 * @param addThis The listener to be added.
	 */
    public final void addOkListener(ActionListener addThis) {
		okButton.addActionListener(addThis);
    }

	/**
	 * For each panel, sets all choice vectors.
	 *
	 * @param panelList The choice vectors of the panels.
	 */
	public final void setPanelVectors(Vector panelList) {
		// Pads the same way as the constructor: missing trailing entries become empty vectors.
		Vector[] panelVector = new Vector[14];
        for (int ctr=0; ctr<panelVector.length; ctr++)
			panelVector[ctr] = new Vector();
        for (int ctr=0; ctr<panelVector.length; ctr++)
			if (panelList.size()>ctr)
				panelVector[ctr] = (Vector) panelList.elementAt(ctr);
			else
				panelVector[ctr] = new Vector();
		firstPanel.setFirstTwoValues(panelVector[0]);
		firstPanel.setMiddleValues(panelVector[1]);
		firstPanel.setComboValue(panelVector[2]);
		secondPanel.setFirstList(panelVector[3]);
		secondPanel.setSecondList(panelVector[4]);
		thirdPanel.setFirstList(panelVector[5]);
		thirdPanel.setSecondList(panelVector[6]);
		fourthPanel.setFirstList(panelVector[10]);
		fourthPanel.setSecondList(panelVector[11]);
		fifthPanel.setFirstList(panelVector[12]);
		fifthPanel.setSecondList(panelVector[13]);
		// Slot 9 is applied only when panelList has at least ten entries. A shorter list keeps the
		// panel's current last value instead of clearing it with the empty pad.
		if (panelList.size()>9)
			firstPanel.setLastValue(panelVector[9]);
		// Runs after the values above are set, using the model's first flag.
		firstPanel.populateComboBox(sessionInfo.getModel().getFirstFlag());
	}

	/** Returns choice Vector "A" from the first panel. */
    public final Vector getFirstPanelListA() {
		return firstPanel.getFirstTwoValues();
    }

	/** Returns choice Vector "B" from the first panel. */
    public final Vector getFirstPanelListB() {
		return firstPanel.getMiddleValues();
    }

	/** Returns choice Vector "C" from the first panel. */
    public final Vector getFirstPanelListC() {
		return firstPanel.getComboValue();
    }

	/** Returns choice Vector "D" from the first panel. */
    public final Vector getFirstPanelListD() {
		return firstPanel.getLastValue();
	}

	/** Returns a single text value from the first panel. */
    public final String getFirstPanelText() {
		return firstPanel.getSingleValue();
    }

	/** Returns choice Vector "A" from the second panel tab. */
    public final Vector getSecondPanelListA() {
		return secondPanel.getFirstList();
    }

	/** Returns choice Vector "B" from the second panel tab. */
    public final Vector getSecondPanelListB() {
		return secondPanel.getSecondList();
    }

	/** Returns choice Vector "A" from the third panel tab. */
    public final Vector getThirdPanelListA() {
		return thirdPanel.getFirstList();
    }

	/** Returns choice Vector "B" from the third panel tab. */
    public final Vector getThirdPanelListB() {
		return thirdPanel.getSecondList();
	}

	/** Returns choice Vector "A" from the fourth panel tab. */
    public final Vector getFourthPanelListA() {
		return fourthPanel.getFirstList();
    }

	/** Returns choice Vector "B" from the fourth panel tab. */
    public final Vector getFourthPanelListB() {
		return fourthPanel.getSecondList();
    }

	/** Returns choice Vector "A" from the fifth panel tab. */
    public final Vector getFifthPanelListA() {
		return fifthPanel.getFirstList();
    }

	/** Returns choice Vector "B" from the fifth panel tab. */
    public final Vector getFifthPanelListB() {
		return fifthPanel.getSecondList();
	}

	/**
	 * Returns the values of the first optional tab, or null if it
	 * was not added.
	 */
	public final String[] getFileTabNames() {
		// Null when the dialog was built with addTabs false.
		if (fileTab != null)
			return fileTab.getValues();
		else
			return null;
	}

	/**
	 * Returns null here.
	 */
	public String[] getExtraFileTabNames() {
		// Not final, so a subclass can return its own values; this class always returns null.
		return null;
	}

	/**
	 * Returns the values of the second optional tab, or null if it
	 * was not added.
	 */
	public final String[] getFolderTabNames() {
		if (folderTab != null)
			return folderTab.getValues();
		else
			return null;
	}

	/**
	 * Returns null here.
	 */
	public String[] getExtraFolderTabNames() {
		return null;
	}

    /**
     * Attaches the listeners of the event and extra tab panels.
     */
    private void bindTabListeners() {
        // Each of the two open actions gets its own listener class.
        eventPanel.setFirstOpenListener(new OpenFileListener2(this));
        eventPanel.setSaveListener(new SaveFileListener(this));
        eventPanel.setExportListener(new ExportFileListener(this));
        eventPanel.setFileSelectListener(new FileSelectListener(this));
        eventPanel.setImportListener(new ImportFileListener(this));
        eventPanel.setSecondOpenListener(new OpenFileListener(this));
        extraPanel.setFirstListener(new FirstExtraListener(this));
        extraPanel.setSecondListener(new SecondExtraListener(this));
    }

    /** Returns the first text of the event tab. */
	public final String getEventTextA() {
		return eventPanel.getFirstText();
	}

    /** Returns the second text of the event tab. */
	public final String getEventTextB() {
		return eventPanel.getSecondText();
	}

    /** Returns the third text of the event tab. */
	public final String getEventTextC() {
		return eventPanel.getThirdText();
	}

    /** Returns the fourth text of the event tab. */
	public final String getEventTextD() {
		return eventPanel.getFourthText();
	}

    /** Returns the fifth text of the event tab. */
	public final String getEventTextE() {
		return eventPanel.getFifthText();
	}

    /** Returns the sixth text of the event tab. */
	public final String getEventTextF() {
		return eventPanel.getSixthText();
	}

	/** Returns true if the first check box of the event tab is selected. */
	public final boolean isEventFlagA() {
		return eventPanel.isFirstChecked();
	}

	/** Returns true if the second check box of the event tab is selected. */
	public final boolean isEventFlagB() {
		return eventPanel.isSecondChecked();
	}

	/** Returns true if the third check box of the event tab is selected. */
	public final boolean isEventFlagC() {
		return eventPanel.isThirdChecked();
	}

	/** Returns true if the fourth check box of the event tab is selected. */
	public final boolean isEventFlagD() {
		return eventPanel.isFourthChecked();
	}

    /**
     * Returns the event panel of the given dialog.
     */
    static final EventOptionsPanel getEventPanelOf(SettingsTabDialog obfuscate) {
        // Gives other classes in this package read access to the private event panel.
        return obfuscate.eventPanel;
    }

    /**
     * Returns the settings source of the given dialog.
     */
	static final MainWindow getSettingsSourceOf(SettingsTabDialog obfuscate) {
		// Gives other classes in this package the settings source passed to the constructor.
		return obfuscate.mainWindow;
	}

}
