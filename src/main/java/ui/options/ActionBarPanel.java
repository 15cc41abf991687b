package ui.options;

import app.text.StringDecoder;
import app.ui.MainFrame;
import app.widgets.ComboButtonPanel;

import java.awt.event.ActionListener;

public final class ActionBarPanel extends ComboButtonPanel {

	/** Creates the panel.
	 * @param ownerFrame Parent frame.
	 * @param undoMode Flag passed to the base panel.
	 * @param sourceName Name passed to the base panel.
	 * @param readOnly Flag passed to the base panel. */
	public ActionBarPanel(MainFrame ownerFrame, boolean undoMode, String sourceName, boolean readOnly) {
		super(ownerFrame, undoMode, sourceName, readOnly);
	}

	/** Configures the action button.
	 * @param readOnly Unused. */
	@Override
	protected final void initActionButton(boolean readOnly) {
		// The mnemonic is F. The readOnly flag has no effect on the action button.
		configureButton(actionButton, StringDecoder.decode(27584),
				'F', StringDecoder.decode(-25834),
				StringDecoder.decode(-25794));
	}

	/** Creates the secondary button only when the flag is false.
	 * @param readOnly Whether to skip the secondary button. */
	@Override
	protected final void initSecondaryButton(boolean readOnly) {
		// Button creation and listener registration are both skipped on readOnly. Callers must
		// pass the same value to both, so that a listener is never registered for a button that
		// was not built.
		if (!readOnly) {
			super.initSecondaryButton(readOnly);
		}
	}

	/** Registers the secondary button listener only when the flag is false.
	 * @param actionListener Listener to register.
	 * @param readOnly Whether to skip registration. */
	@Override
	public final void addSecondaryButtonListener(ActionListener actionListener, boolean readOnly) {
		if (!readOnly) {
			super.addSecondaryButtonListener(actionListener, readOnly);
		}
	}
}
