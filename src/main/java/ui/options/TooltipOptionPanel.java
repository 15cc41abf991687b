package ui.options;

import app.text.StringDecoder;
import app.ui.MainFrame;
import app.widgets.OptionToolBar;

/**
 * Toolbar variant that gives the inherited extra button a tooltip, but only in the full,
 * non-compact layout.
 */
public final class TooltipOptionPanel extends OptionToolBar {

	/** Creates and configures the toolbar panel.
	 * @param parentFrame Main parent frame.
	 * @param compactMode Whether compact layout is enabled. */
	public TooltipOptionPanel(MainFrame parentFrame, boolean compactMode) {
		super(parentFrame, compactMode);
		// The extra button only gets a tooltip outside compact mode.
		if (!compactMode) {
			extraButton.setToolTipText(StringDecoder.decode(-22380));
		}
	}
}
