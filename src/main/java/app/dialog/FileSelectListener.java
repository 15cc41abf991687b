package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

// Lets the user choose a file and stores its path.
class FileSelectListener implements ActionListener {

	final SettingsTabDialog owner;

	FileSelectListener(SettingsTabDialog p_dialog) {

		owner = p_dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent p_event) {

		// When no file comes back, neither the path nor the finished state is changed.
		File l_file = owner.sessionInfo.chooseTargetFile();

		if (l_file != null) {

			// Enter the file path
			SettingsTabDialog.getEventPanelOf(owner).setPath(
					l_file.getPath());

			owner.sessionInfo.getGlobalState().setFinished(true);
		}
	}
}
