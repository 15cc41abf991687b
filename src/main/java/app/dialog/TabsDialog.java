package app.dialog;

import app.text.StringDecoder;
import app.ui.PrimaryListPanel;
import app.ui.ImportExportPanel;
import app.ui.MainFrame;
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
 * Modal dialog presenting settings in three tabs.
 */
public final class TabsDialog
    extends JDialog
{
    private JButton okButton;
    private JButton cancelButton;
    private PrimaryListPanel firstTab;
    private PrimaryListPanel secondTab;
    private ImportExportPanel thirdTab;
	private MainWindow mainWindow;

    /**
	 * Creates a new <CODE>TabsDialog</CODE> attached to a
     * particular frame, relying on particular global settings.
	 *
	 * @param frame The <CODE>MainFrame</CODE> to which this dialog
	 * is attached.
	 *
	 * @param mainWindow Provides access to global settings.
     *
	 * @param tabsList The list vectors of the tabs.
	 */
    public TabsDialog(MainFrame frame,
						 MainWindow mainWindow,
						 Vector tabsList) {
		super(frame,StringDecoder.decode(-28952),true);
		this.mainWindow = mainWindow;
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
        JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setPreferredSize(new Dimension(400,435));
		tabbedPane.setMinimumSize(new Dimension(400,435));
		// Seven slots, of which only slots 3 and 5 are read, by the first and second tabs.
		Vector[] tabVector = new Vector[7];
        for (int ctr=0; ctr<tabVector.length; ctr++)
			tabVector[ctr] = new Vector();
        // tabsList may be shorter than seven, leaving empty vectors, but never longer: an eighth
        // element would index past the array. Every element must be a Vector.
        for (int ctr=0; ctr<tabsList.size(); ctr++)
			tabVector[ctr] = (Vector) tabsList.elementAt(ctr);
		firstTab = new PrimaryListPanel(tabVector[3]);
        tabbedPane.addTab(StringDecoder.decode(-28919),firstTab);
		secondTab = new PrimaryListPanel(tabVector[5]);
        tabbedPane.addTab(StringDecoder.decode(-28901),secondTab);
		thirdTab = new ImportExportPanel();
        tabbedPane.addTab(StringDecoder.decode(-28882),thirdTab);
        // Must follow the creation of thirdTab, since it attaches that tab's listener.
        bindTabListeners();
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

	/**
	 * Sets the list vectors of the first two tabs.
	 *
	 * @param panelList The list vectors of the tabs.
	 */
	public final void setTabVectors(Vector panelList) {
		// Same padding and the same upper bound of seven elements as the constructor.
		Vector[] tabVector = new Vector[7];
        for (int ctr=0; ctr<tabVector.length; ctr++)
			tabVector[ctr] = new Vector();
        for (int ctr=0; ctr<panelList.size(); ctr++)
			tabVector[ctr] = (Vector) panelList.elementAt(ctr);
		// Only the first two tabs take vectors; the third tab has none to set.
		firstTab.setValues(tabVector[3]);
		secondTab.setValues(tabVector[5]);
	}

	/** Returns the list for the first tab panel. */
    public final Vector getFirstTabList() {
		return firstTab.getValues();
    }

	/** Returns the list for the second tab panel. */
    public final Vector getSecondTabList() {
		return secondTab.getValues();
    }

    /**
     * Attaches the listener of the third tab panel.
     */
    private void bindTabListeners() {
        thirdTab.setTransferListener(new TransferListener(this));
    }

    /**
     * Returns the main window of the given dialog.
     */
    static final MainWindow getSessionOf(TabsDialog obfuscate) {
        // Despite its name, returns the MainWindow given to the constructor, for use by classes in
        // this package.
        return obfuscate.mainWindow;
    }

}
