package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

// Lets the user choose the file of the event tab's first text.
class OpenFileListener2 implements ActionListener {

	final SettingsTabDialog owner;

	OpenFileListener2(SettingsTabDialog p_dialog) {

		owner = p_dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent p_event) {

		// A cancelled chooser changes neither the text nor the modified flag.
		File l_file = owner.sessionInfo.chooseSourceFile();

		if (l_file != null) {

			SettingsTabDialog.getEventPanelOf(owner).setFirstText(l_file.getPath());

			owner.sessionInfo.getSource().setModified(true);
		}
	}
}
