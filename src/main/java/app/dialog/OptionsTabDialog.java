package app.dialog;

import app.ui.FlagOptionsPanel;
import app.ui.ListOptionsPanel;
import app.ui.FontChooserPanel;
import app.ui.MiscOptionsPanel;
import app.ui.MainFrame;
import app.ui.FlagPairPanel;
import app.ui.SpinnerPanel;
import app.table.TableEditor;
import app.text.StringDecoder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Modal dialog presenting options in several tabs, each holding the
 * controls for one part of the options.
 */
public class OptionsTabDialog
    extends JDialog
{
	private JButton okButton;
	private JButton cancelButton;
	protected JTabbedPane tabbedPane;
	private JPanel mainPanel;
	private FontChooserPanel fontListPanel;
	private ListOptionsPanel listPanel;
	private MiscOptionsPanel miscOptionsPanel;
	private SpinnerPanel spinnerPanel;
	protected FlagOptionsPanel flagOptionsPanel;
	private FlagPairPanel flagPairPanel;
	private FontChooserPanel fontChooserPanel;

    /**
	 * Creates a new <CODE>OptionsTabDialog</CODE> attached to a
	 * particular frame, corresponding to a particular session.
	 *
	 * @param frame The <CODE>MainFrame</CODE> to which this dialog
	 * is attached.
	 *
	 * @param session The corresponding session.
	 *
	 * @param flag1 First option flag.
	 *
	 * @param flag2 Second option flag.
	 *
	 * @param rangeMin Integer minimum of each spin-controlled
	 * integer range.
	 *
	 * @param rangeMax Integer maximum of each spin-controlled
	 * integer range.
	 */
    public OptionsTabDialog(MainFrame frame,
							TableEditor session,
							boolean flag1,
							boolean flag2,
							int[] rangeMin,
							int[] rangeMax) {
		// The third argument true makes the dialog modal. Its size is fixed.
		super(frame,StringDecoder.decode(30289),true);
		setResizable(false);
		// Must run before buildButtons, which adds tabbedPane into mainPanel; both are created
		// here.
		buildTabs(session,flag1,flag2,rangeMin,rangeMax);
		buildButtons();
    }

	/** Creates the modal dialog tabs. */
	private void buildTabs(TableEditor session,
						   boolean flag1,
						   boolean flag2,
						   int[] rangeMin,
						   int[] rangeMax) {
        mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		tabbedPane = new JTabbedPane();
		listPanel = new ListOptionsPanel(session.isShaded(),
										  TableEditor.getShadeLevel());
        tabbedPane.addTab(StringDecoder.decode(30303),listPanel);
		fontListPanel = new FontChooserPanel();
        tabbedPane.addTab(StringDecoder.decode(30315),fontListPanel);
		// The model's first and second flags fill createFlagsPanel's flag1 and flag2, and the
		// constructor's flag1 goes in as tripleFlag. The parameter names do not line up across the
		// two methods.
		createFlagsPanel(session.getModel().getFirstFlag(),
					   session.getModel().getFixedFlag(),
					   flag1,
					   session.getModel().getLockedFlag(),
					   session.getModel().isAltSource());
        tabbedPane.addTab(StringDecoder.decode(30331),flagOptionsPanel);
		fontChooserPanel = new FontChooserPanel();
        tabbedPane.addTab(StringDecoder.decode(30347),
											fontChooserPanel);
		miscOptionsPanel = new MiscOptionsPanel();
        tabbedPane.addTab(StringDecoder.decode(30362),miscOptionsPanel);
		// The spinner tab takes rangeMin and rangeMax index for index. getRangeMinimum and
		// getRangeMaximum read back by the same index.
		spinnerPanel = new SpinnerPanel(rangeMin,rangeMax);
        tabbedPane.addTab(StringDecoder.decode(30378),
											spinnerPanel);
		// The constructor's flag1 also reaches this tab, so it feeds two tabs.
		flagPairPanel = new FlagPairPanel(flag1,flag2);
        tabbedPane.addTab(StringDecoder.decode(30393),flagPairPanel);
	}

	/**
	 * Creates the tab holding five option flags.
	 */
	protected final void createFlagsPanel(boolean flag1,
													boolean flag2,
													boolean tripleFlag,
													boolean flag3,
													boolean flag4) {
		// Final, so subclasses can call it but not replace it. It must assign flagOptionsPanel
		// before buildTabs adds it as a tab.
		flagOptionsPanel = new FlagOptionsPanel(flag1,flag2,tripleFlag,
											flag3,flag4);
	}

	private void buildButtons() {
        JPanel southPanel = new JPanel();
        okButton = new JButton(StringDecoder.decode(17389));
        okButton.setMnemonic('N');
        // Cancel takes the OK button's preferred size, so both buttons match.
        int buttonWidth = (int)okButton.getPreferredSize().getWidth();
        int buttonHeight = (int)okButton.getPreferredSize().getHeight();
        cancelButton = new JButton(StringDecoder.decode(5466));
        cancelButton.setMnemonic('A');
        cancelButton.setPreferredSize(new Dimension(buttonWidth,
													buttonHeight));
        southPanel.add(okButton);
        southPanel.add(cancelButton);
        // The string constraints choose BorderLayout regions for the tabs and the button row.
        mainPanel.add(tabbedPane,StringDecoder.decode(2004));
        mainPanel.add(southPanel,StringDecoder.decode(2011));
        getContentPane().add(mainPanel,StringDecoder.decode(2004));
    }

	/**
	 * Add a listener for cancellation events.
	 *
	 * @param addThis The listener to be added.
	 */
    public final void addCancelListener(ActionListener addThis) {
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
	/** Returns true if the list tab is enabled. */
	public final boolean isListEnabled() {
		return listPanel.isListEnabled();
	}

	/** Returns the count set in the list tab. */
	public final int getListCount() {
		return listPanel.getListCount();
    }

    /** Returns the minimum integer specified by a spin-controlled
    * range. */
	public final int getRangeMinimum(int index) {
		// index selects one of the ranges given to the constructor.
		return spinnerPanel.getMinValue(index);
	}

    /** Returns the maximum integer specified by a spin-controlled
    * range. */
    public final int getRangeMaximum(int index) {
		return spinnerPanel.getMaxValue(index);
    }

}
