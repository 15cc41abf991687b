/*
 * Runs one document job off the event thread. It first writes the open model to a side file and
 * copies it over the document's file, or over the chosen alternative file. It can then clear the
 * session and run the requested action. Last, it starts or reopens a session and re-enables the
 * window's controls from the model's flags. Callers fill the frame, table editor and flags with
 * configure, attach a MainWindow with setListener, then call startWorker; resetState clears all of
 * these at the end, so each job needs a fresh configure and setListener. Action codes 30, 40 and
 * 100 go to import, team export and position change; any other non-zero code goes through
 * performAction, dispatchAction and afterAction.
 */
package app.ui3;

import app.file.DirectoryChooser;
import app.io.SerialRead2;
import app.io.XmlBuilder;
import app.io.XmlWriter;
import app.report.PageSet;
import app.report.RecordQuery;
import app.report.ReportLine;
import app.table.TableEditor;
import app.dialog.NameListDialog;
import app.dialog.OptionDialog;
import app.dialog.SpinnerDialog;
import app.dialog.DialogCloser;
import app.text.StringDecoder;
import app.ui.MainFrame;

import demo.Datec;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;

/**
 * The object serves as a Runnable: startWorker wraps it in a new Thread, and run only loops while
 * that wrapper is the current thread, so with worker still null a direct run returns at once.
 */
public class DataTransferThread extends Thread {

    /**
     * When true, run calls finishJob(true) after the save step, which resets the window and
     * document; the action and refresh steps still run afterwards.
     */
    private boolean refreshOnly;
    /**
     * When true, run ends by opening a session, through runSuccess or runFailure, and then enables
     * or disables the controls from the resulting model.
     */
    private boolean needsRefresh;
    /**
     * Read only when needsRefresh is set: true starts a new session through runSuccess, false
     * opens the selected file through runFailure.
     */
    private boolean succeeded;
    /**
     * Set once by the constructor and passed to every createSession call; resetState does not
     * clear it, so it carries over between jobs.
     */
    private boolean hasPrompt;
    /**
     * Passed unchanged to the import readers in importFile; it changes only through setConfirmed.
     */
    private boolean confirmed;

    /**
     * Zero means no action; 30 imports, 40 exports, 100 changes the position, and any other value
     * is an op number handed to performAction.
     */
    private int actionCode;
    /**
     * Non-null while a job runs; startWorker starts nothing until resetState sets it back to null.
     * Being volatile, the value written on the starting thread is seen by the running worker.
     */
    private volatile Thread worker;

    /**
     * The window, document and frame that run works on. configure and setListener fill them,
     * resetState nulls them, and run dereferences them without null checks.
     */
    protected MainWindow listener;
    protected TableEditor document;
    protected MainFrame owner;

    /**
     * Returns the running job's thread, or null when no job has started or the last one has
     * finished.
     */
    public final Thread getWorker() {
        return this.worker;
    }

    /**
     * Called at the end of each pass of run. Clearing worker makes the loop condition false, so
     * run returns after a single pass and startWorker can start the next job.
     */
    private void resetState() {
        this.document = null;
        this.owner = null;
        this.listener = null;
        this.worker = null;
    }

    /**
     * Must be set before startWorker: run, finishJob and runFailure call the listener without a
     * null check, though some action paths do test it.
     */
    public final void setListener(MainWindow listener) {
        this.listener = listener;
    }

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * hasPrompt is the only state fixed at construction; everything else comes from configure for
     * each job.
     */
    public DataTransferThread(boolean hasPrompt) {
        this.hasPrompt = hasPrompt;
    }

    /**
     * Must be called before each startWorker, because resetState clears owner and document after
     * every job.
     */
    public final void configure(MainFrame owner, TableEditor document,
            boolean refreshOnly, boolean needsRefresh, boolean succeeded,
            int actionCode) {
        this.owner = owner;
        this.document = document;
        this.refreshOnly = refreshOnly;
        this.needsRefresh = needsRefresh;
        this.succeeded = succeeded;
        this.actionCode = actionCode;
    }

    @Override
    public final void run() {
        // The body runs once per start: resetState at its end nulls worker, which no longer equals
        // the current thread.
        while (this.worker == Thread.currentThread()) {

            // copy actual file
            if (this.document.isEditable() && this.document.getModel() != null) {
                if (this.document.getFile() != null) {
                    this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // The model is written to a side file whose path is the document path plus a
                    // fixed suffix. The real target is replaced only by the copy that follows, and
                    // only a successful copy clears the pending and modified markers.
                    File sf = new File(this.document.getFile().getPath() + StringDecoder.decode(21071));
                    this.document.getModel().saveState(sf);
                    SerialRead2 serialRead2 = new SerialRead2();
                    // With the alternative flag set, the copy goes to the chosen file and the flag
                    // is cleared. The model's modified flag and the window title stay as they were
                    // in that case.
                    if (this.document.isChosenAltFlag()) {
                        if (serialRead2.copyFile(this.document.getFile().getPath() + StringDecoder.decode(21071), this.document.getChosenFile().getPath())) {
                            this.document.setChosenAltFlag(false);
                            this.document.setPending(false);
                        }
                    } else if (serialRead2.copyFile(this.document.getFile().getPath() + StringDecoder.decode(21071), this.document.getFile().getPath())) {
                        this.document.setPending(false);
                        this.document.getModel().setDirty(false);
                        this.owner.setTitle(this.document.formatTitle((String) null));
                    }
                    // The side file is deleted whether or not the copy succeeded.
                    sf.delete();
                }
            }

            // finishJob(true) saves settings and resets the window. The action and refresh steps
            // below still run on the same document afterwards.
            if (this.refreshOnly) {
                if (this.document.getModel() != null) {
                    finishJob(true);
                }
            }

            if (this.actionCode != 0) {

                switch (this.actionCode) {
                case 30: {
                    importFile();
                    break;
                }
                case 40: {
                    exportTeamSimple();
                    break;
                }
                case 100: {
                    // The dialogs built for the old level are dropped when the level changes.
                    int level = this.document.getModel().getLevel();
                    changePosition();
                    if (this.document.getModel().getLevel() != level) {
                        this.listener.clearDialogs();
                    }
                    break;
                }
                default:
                    // Any code other than 30, 40 and 100 is treated as an op. For an unknown code
                    // above 22 the prompt texts are empty, and requiresFileChoice is true, so a
                    // confirmed prompt still opens the file chooser.
                    performAction(this.actionCode);
                    break;
                }
            }

            if (this.needsRefresh) {
                this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // succeeded starts a new document; otherwise the chosen file is opened.
                if (this.succeeded) {
                    runSuccess();
                } else {
                    runFailure();
                }
                // With a model, the controls are set from its flags and the window is refreshed;
                // without one, every control is disabled.
                if (this.document.getModel() != null) {
                    this.owner.setControlsEnabled(true,
                            this.document.getModel().hasRows(),
                            this.document.getModel().isTeam(),
                            this.document.getModel().isSummary(),
                            this.document.getModel().isSpecial(),
                            this.document.getModel().isRanked(),
                            this.document.getModel().getKind(),
                            this.document.getModel().getFixedFlag(),
                            this.document.getModel().getLockedFlag(),
                            this.document.getModel().isCompact());
                    this.listener.refreshWindow();
                } else {
                    this.owner.disableControls();
                }
            }

            // The default cursor is restored at the end of each pass, including passes where a
            // dialog was cancelled after a wait cursor had been set.
            this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            resetState();
        }
    }

    /**
     * Starts a job only when none is running; a call during a running job is ignored.
     */
    public final void startWorker() {
        if (this.worker == null) {
            this.worker = new Thread(this);
            this.worker.start();
        }
    }

    /**
     * Writes the settings and pauses the calling thread for 300 ms. With resetAll it also resets
     * the title, files, dialogs, hint panel, selection and controls, then asks for garbage
     * collection. An interrupt cuts the pause short and is otherwise ignored.
     */
    private void finishJob(boolean resetAll) {
        File sfile = this.document.getFile();
        if (sfile != null) {
            // The current file is handed back to setFile unchanged; a null file is skipped, so
            // setFile gets no null here.
            this.document.setFile(sfile);
        }
        this.listener.saveSettings();
        try {
            this.worker.sleep(300);
        } catch (InterruptedException ex) {
        }
        if (resetAll) {
            this.owner.resetTitle();
            this.listener.resetFiles();
            this.listener.disposeAll();
            this.listener.clearHintPanel();
            this.document.clearSelection();
            this.owner.disableControls();
        }
        System.gc();
    }

    // default handlers
    private void runSuccess() {
        // true asks createSession for a fresh session; runFailure passes false and then reads a
        // file into it.
        this.document.createSession(true, hasPrompt);
        // A new document has no file yet, so its first save asks for one.
        this.document.setFile((File) null);
    }

    /**
     * Opens the chosen file into an empty document. A file that cannot be read is reported and
     * leaves no document; it is not added to the recent list.
     */
    private void runFailure() {
        this.document.createSession(false, hasPrompt);
        try {
            // restoreState may fail for any reason, and every exception lands in the catch below.
            this.document.getModel().restoreState(this.document.getSelected());
        } catch (Exception e) {
            // A null selection gets a general message. Otherwise a message names the file, except
            // when the selection equals the original file, so a failed reopen of the original file
            // is silent.
            if (this.document.getSelected() == null) {
                JOptionPane.showMessageDialog(this.owner,
                        StringDecoder.decode(1906));
            } else {
                if (this.document.getOriginal() == null ||
                        !this.document.getSelected().equals(this.document.getOriginal())) {
                    JOptionPane.showMessageDialog(this.owner,
                            StringDecoder.decode(1947) + this.document.getSelected().getName() + StringDecoder.decode(1959));
                }
            }
            // On failure the selection and the file are cleared and no recent-file entry is added.
            this.document.clearSelection();
            this.document.resetFile((File) null);
            return;
        }
        // Only a file that was read becomes the current file and is recorded as recent; the
        // settings file, which the recent-file items are read from, is written with it.
        this.document.setFile(this.document.getSelected());
        this.document.addRecentFile(this.document.getSelected());
        this.listener.saveSettings();
        this.document.resetFile((File) null);
    }

    /* default dialogs and action handlers */
    protected final boolean showConfirmDialog(boolean remarkedAction) {

        // show confirmation dialog
        String question = StringDecoder.decode(24562);
        String title = StringDecoder.decode(24597);
        if (remarkedAction) {
            question = StringDecoder.decode(24615);
            title = StringDecoder.decode(17239);
        }

        // The two custom buttons sit at positions 0 and 1, so showOptionDialog returns 0
        // (YES_OPTION) or 1; closing the window returns CLOSED_OPTION (-1). The second button is
        // preselected.
        Object[] options = new Object[2];
        options[0] = StringDecoder.decode(5458); // JOptionPane.YES_OPTION
        options[1] = StringDecoder.decode(5461); // JOptionPane.NO_OPTION
        int n = JOptionPane.showOptionDialog(this.owner,
                question, title,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                null,
                options, options[1]);
        // Only the first button yields true; the second button and a closed dialog both yield
        // false.
        if (n != JOptionPane.YES_OPTION) {
            return false;
        }
        return true;
    }

    /**
     * Works only when the model has rounds. It asks for a position with a spinner, then for
     * confirmation, converts the 1-based spinner value to 0-based, applies it through
     * applyCellState, and marks the model modified.
     */
    protected void changePosition() {
        if (this.document.getModel().getRoundCount() != 0) {

            // The message about existing raw rows only informs; the method goes on once it is
            // closed.
            if (this.document.getModel().getRawRows().size() > 0) {
                JOptionPane.showMessageDialog(this.document.getParentFrame(),
                        StringDecoder.decode(24405)
                        );

            }

            // input optional
            SpinnerDialog dialog;
            // With isGenderH the spinner starts at the current index plus one, the index in
            // 1-based form, and its flag is false. Otherwise it starts at the model's depth and
            // its flag is true.
            if (this.document.getModel().isGenderH()) {
                dialog = this.document.createSpinner(this.document.getModel().getCurrentIndex() + 1, StringDecoder.decode(16811), false);
            } else {
                dialog = this.document.createSpinner(this.document.getModel().getDepth(), StringDecoder.decode(24460), true);
            }
            // The pane value is an Integer only when a number was confirmed; a cancelled or closed
            // spinner gives some other value and nothing changes.
            Object option = ((JOptionPane) dialog.getContentPane()).getValue();
            if (option instanceof Integer) {

                // show confirmation dialog
                boolean options = showConfirmDialog(false);
                this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // get location
                int min = (Integer) option;
                // Spinner values are 1-based; for example, 3 gives min 2.
                --min;

                // apply
                if (this.document.getModel().isGenderH()) {

                    // Before applying, the selected records' rows are renumbered from a nested
                    // query. The query code is 15 for team or alternative-source models and 11
                    // otherwise, each with its own label.
                    RecordQuery recordQuery = new RecordQuery();
                    int seasonId = this.document.getModel().getSeasonId();
                    Vector subRosters;
                    if (this.document.getModel().isTeam() ||
                            this.document.getModel().isAltSource()) {
                        subRosters = recordQuery.selectNested(this.document.getModel().getSelectedRows(),
                                seasonId, 15);
                        this.document.getModel().assignRowNumbers(subRosters, 1, StringDecoder.decode(2899), 0);
                    } else {
                        subRosters = recordQuery.selectNested(this.document.getModel().getSelectedRows(),
                                seasonId, 11);
                        this.document.getModel().assignRowNumbers(subRosters, 1, StringDecoder.decode(3419), 0);
                    }

                    // Applies at the current index and level and passes min + 1, which is the
                    // spinner's 1-based value again.
                    this.document.getModel().applyCellState(this.document.getModel().getCurrentIndex(),
                            this.document.getModel().getLevel(), true, min + 1, options, false, 0);


                    // notify requester
                    if (this.listener != null) {
                        this.listener.attachHandler(15);
                    }
                    this.document.refreshSecondaryTable();

                } else {

                    // apply if changed
                    if (this.document.getModel().getCurrentIndex() != min) {

                        int typeCode = dialog.getSpinnerValue();

                        this.document.getModel().applyCellState(min, typeCode, false,
                                0, options, false, 0);

                        // notify requester
                        if (this.listener != null) {
                            this.listener.attachHandler(15);
                        }
                        this.document.refreshSecondaryTable();
                    }
                }
                // save handled
                this.document.getModel().setDirty(true);
            }

        } else {
            // Without rounds the method shows only a message and changes nothing.
            JOptionPane.showMessageDialog(this.owner,
                    StringDecoder.decode(24485));
        }
    }

    /**
     * Returns a two-element array {text, title} for ops 1 to 22; any other op gives two empty
     * strings. Ops 6, 15 and 16 pick their texts from the model's flags, and op 21 prefixes both
     * with getSeasonLabel, so overriding that label changes them.
     */
    protected String[] getDialogTexts(int op) {

        // default texts
        String text = new String();
        String title = new String();

        // text retrieve
        if (op == 1) {
            text = StringDecoder.decode(21593);
            title = StringDecoder.decode(21691);
        } else if (op == 2) {
            text = StringDecoder.decode(21725);
            title = StringDecoder.decode(21782);
        } else if (op == 3) {
            text = StringDecoder.decode(21816);
            title = StringDecoder.decode(21894);
        } else if (op == 4) {
            text = StringDecoder.decode(21915);
            title = StringDecoder.decode(21962);
        } else if (op == 5) {
            text = StringDecoder.decode(21990);
            title = StringDecoder.decode(22038);
        } else if (op == 6) {
            // For ops 6 and 15 the special or compact flag wins over ranked; op 16 checks only
            // special before ranked.
            if (this.document.getModel().isSpecial() ||
                    this.document.getModel().isCompact()) {
                text = StringDecoder.decode(22067);
                title = StringDecoder.decode(22114);
            } else if (this.document.getModel().isRanked()) {
                text = StringDecoder.decode(22142);
                title = StringDecoder.decode(22183);
            } else {
                text = StringDecoder.decode(22205);
                title = StringDecoder.decode(22254);
            }
        } else if (op == 7) {
            text = StringDecoder.decode(22284);
            title = StringDecoder.decode(22364);
        } else if (op == 8) {
            text = StringDecoder.decode(22385);
            title = StringDecoder.decode(22364);
        } else if (op == 9) {
            text = StringDecoder.decode(22474);
            title = StringDecoder.decode(22364);
        } else if (op == 10) {
            text = StringDecoder.decode(22554);
            title = StringDecoder.decode(21691);
        } else if (op == 11) {
            text = StringDecoder.decode(22631);
            title = StringDecoder.decode(21782);
        } else if (op == 12) {
            text = StringDecoder.decode(22687);
            title = StringDecoder.decode(22754);
        } else if (op == 13) {
            text = StringDecoder.decode(22781);
            title = StringDecoder.decode(22847);
        } else if (op == 14) {
            text = StringDecoder.decode(22873);
            title = StringDecoder.decode(22956);
        } else if (op == 15) {
            if (this.document.getModel().isSpecial() ||
                    this.document.getModel().isCompact()) {
                text = StringDecoder.decode(22985);
                title = StringDecoder.decode(23051);
            } else if (this.document.getModel().isRanked()) {
                text = StringDecoder.decode(23077);
                title = StringDecoder.decode(23137);
            } else {
                text = StringDecoder.decode(23157);
                title = StringDecoder.decode(23225);
            }
        } else if (op == 16) {
            if (this.document.getModel().isSpecial()) {
                text = StringDecoder.decode(23253);
                title = StringDecoder.decode(23340);
            } else {
                if (this.document.getModel().isRanked()) {
                    text = StringDecoder.decode(23369);
                    title = StringDecoder.decode(23453);
                } else {
                    text = StringDecoder.decode(23476);
                    title = StringDecoder.decode(23567);
                }
            }
        } else if (op == 17) {
            text = StringDecoder.decode(23598);
            title = StringDecoder.decode(23647);
        } else if (op == 18) {
            text = StringDecoder.decode(23677);
            title = StringDecoder.decode(23745);
        } else if (op == 19) {
            text = StringDecoder.decode(23773);
            title = StringDecoder.decode(23858);
        } else if (op == 20) {
            text = StringDecoder.decode(23889);
            title = StringDecoder.decode(23946);
        } else if (op == 21) {
            text = getSeasonLabel() +
                    StringDecoder.decode(23963);
            title = getSeasonLabel() +
                    StringDecoder.decode(24021);
        } else if (op == 22) {
            text = StringDecoder.decode(24039);
            title = StringDecoder.decode(21782);
        }

        return new String[]{text, title};
    }

    /**
     * Ops listed here get a warning icon instead of the question icon on performAction's first
     * prompt; the buttons and the default stay the same.
     */
    protected boolean needsOptionDialog(int op) {
        // warning dialog needed for
        return op == 4 ||
                op == 5 ||
                op == 6 ||
                op == 12 ||
                op == 13 ||
                op == 15 ||
                op == 17 ||
                op == 18;
    }

    /**
     * True for ops 7 to 16, 18 to 21 and any op above 22; ops 1 to 6, 17 and 22 run without a
     * file.
     */
    protected boolean requiresFileChoice(int op) {
        // selector needed for
        return op > 6 &&
                op != 17 &&
                op != 22;
    }

    /**
     * True for ops 10 to 16, 18 and 19. These read a count from the chosen file and may ask for a
     * start value.
     */
    protected boolean isCountAction(int op) {
        // counted pick
        return op >= 10 &&
                op < 20 &&
                op != 17;

    }

    /**
     * The same set minus 10 and 11. For these ops the spinner opens even when the file's count is
     * 0, and it is created with its flag set to true.
     */
    protected boolean isRangeAction(int op) {
        // wide range
        return op >= 12 &&
                op <= 19 &&
                op != 17;
    }

    /**
     * Flow: first a Yes/No prompt with No preselected, then maybe a file chooser, a file-kind
     * check, a spinner and an append question; each cancel ends the action before the model is
     * touched.
     */
    protected final void performAction(int op) {

        // init
        boolean remarks = false;

        // default texts
        String[] texts = getDialogTexts(op);
        // The second text is the prompt's title here, and later the spinner's text and the append
        // question's title.
        String prompt = texts[0];
        String error = texts[1];

        // show confirmation dialog (prompt)
        Object options[] = new Object[2];
        options[0] = StringDecoder.decode(5458); // JOptionPane.YES_OPTION
        options[1] = StringDecoder.decode(5461); // JOptionPane.NO_OPTION
        int n;
        if (needsOptionDialog(op)) {
            // warning dialog needed for
            n = JOptionPane.showOptionDialog(this.owner,
                    prompt, error,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null,
                    options, options[1]);
        } else {
            n = JOptionPane.showOptionDialog(this.owner,
                    prompt, error,
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    null,
                    options, options[1]);
        }
        if (n != JOptionPane.YES_OPTION) {
            return;
        }
        // Example: op 3 runs at once with a null file and zeros, while op 7 first asks for a file.
        if (!requiresFileChoice(op)) {
            dispatchAfterPrompt(op, null, 0, 0, false);
            return;
        }
        // choose dialog
        File selFile = this.document.chooseFileOrGet(true, null);
        if (selFile == null) {
            return;
        }
        String name = selFile.getName();

        try {
            // records file test
            if (op >= 12 && op < 20 && op != 17) {
                boolean cr = this.document.getModel().isSpecialFile(selFile);
                if (this.document.getModel().isYearCategory() != cr) {
                    String partString = StringDecoder.decode(13143);
                    if (cr) {
                        partString = "";
                    }
                    JOptionPane.showMessageDialog(this.owner,
                            StringDecoder.decode(1947) + name +
                            StringDecoder.decode(21077) +
                            partString + StringDecoder.decode(21084) +
                            getSeasonLabel() +
                            StringDecoder.decode(21089));
                    return;
                }
            }

            // default
            int data = 0;
            int mode = 0;
            // For ops 10 and 11, a file with count 0 skips the spinner and leaves data and mode at
            // 0; range ops show the spinner in every case.
            if (isCountAction(op)) {

                // round count
                int cr = this.document.getModel().getFileCount(selFile);
                if (cr > 0 || isRangeAction(op)) {

                    SpinnerDialog dialog;
                    if (isRangeAction(op)) {
                        dialog = this.document.createSpinner(cr, error, true);
                    } else {
                        dialog = this.document.createSpinner(cr, error, false);
                    }
                    // input optional
                    Object option = ((JOptionPane) dialog.getContentPane()).getValue();
                    if (!(option instanceof Integer)) {
                        return;
                    }
                    // data becomes the 0-based form of the spinner value (1 gives 0), and mode
                    // takes the spinner's second value.
                    data = (Integer) option;
                    --data;
                    mode = dialog.getSpinnerValue();
                }
            }

            // check appending
            if (this.document.getModel().getRoundCount() > 0 &&
                    this.document.getModel().getCurrentIndex() < this.document.getModel().getRoundCount() &&
                    (op == 10 || op == 11)) {
                Object vextOptions[] = new Object[3];
                vextOptions[0] = StringDecoder.decode(5458); // JOptionPane.YES_OPTION
                vextOptions[1] = StringDecoder.decode(5461); // JOptionPane.NO_OPTION
                vextOptions[2] = StringDecoder.decode(5466); // JOptionPane.CANCEL_OPTION
                String message;
                if (op == 10) {
                    message = StringDecoder.decode(21100);
                } else {
                    message = StringDecoder.decode(21129);
                }
                n = JOptionPane.showOptionDialog(this.owner,
                        message + StringDecoder.decode(5488), error,
                        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null,
                        vextOptions, vextOptions[1]);
                if (n == JOptionPane.YES_OPTION) {
                    remarks = true;
                }
                if (n == JOptionPane.CANCEL_OPTION) {
                    return;
                }
            }
            dispatchAfterPrompt(op, selFile, data, mode, remarks);

        } catch (Exception e) {
            JOptionPane.showMessageDialog(this.owner,
                    StringDecoder.decode(1947) + name +
                    StringDecoder.decode(1959));
        }
    }

    /**
     * Sets the wait cursor and hands the arguments on unchanged; run restores the default cursor
     * when its pass ends.
     */
    private void dispatchAfterPrompt(
            int op,
            File selFile,
            int data,
            int mode,
            boolean promptOpt) {
        this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // apply
        dispatchAction(op, selFile, data, mode, promptOpt);

    }

    /**
     * Focus goes to the main panel for ops 4, 13 and 14, the secondary panel for 5 and 12, the
     * length panel for 6, 15 and 16, and the tertiary panel for 17 to 19. Ops 20 and up pass the
     * outer test but match no inner one, so focus stays where it was.
     */
    protected void afterAction(int op) {
        if (op == 4 ||
                op == 5 ||
                op == 6 ||
                op >= 12) {

            if (op == 4 ||
                    op == 13 ||
                    op == 14) {
                this.listener.focusMain();
            } else if (op == 5 ||
                    op == 12) {
                this.listener.focusSecondary();
            } else if (op == 6 ||
                    op == 15 ||
                    op == 16) {
                this.listener.focusLengthPanel();
            } else if (op == 17 ||
                    op == 18 ||
                    op == 19) {
                this.listener.focusTertiary();
            }
        }

        // convert from pending
        if (this.document.getPendingItem() != null) {
            // A pending item left on the document is applied, handlers are attached and the
            // tertiary view is refreshed, whatever op ran.
            this.document.applyPending(this.document.getPendingItem());

            // notify requester
            if (this.listener != null) {
                this.listener.attachHandler(15);
            }

            this.document.refreshTertiaryView();
        }

        // refresh table
        if (op == 4 || op == 5 ||
                op == 6 ||
                op == 17) {
            // These are the setRule ops in dispatchAction; only they refresh the main view.
            this.document.refreshMainView();
        }

        if (op == 2 ||
                op == 11 ||
                op == 22) {
            // Ops 2, 11 and 22 reset the listener's counter, and op 3 updates its display below.
            this.listener.resetCounter();
        }

        if (op == 3) {
            this.listener.updateDisplay();
        }
    }

    /**
     * Each op calls one model method. The pairs 13/14, 15/16 and 18/19 differ only in the last
     * flag, and ops 4, 5, 6 and 17 call setRule with different arguments. The model is marked
     * modified after any op, even an unknown one, and afterAction runs afterwards.
     */
    protected void dispatchAction(int op, File selFile, int data,
            int mode, boolean promptOpt) {

        if (op == 1) {
            this.document.getModel().reloadCurrentPage();

        } else if (op == 2) {
            this.document.getModel().rebuildCells();

        } else if (op == 3) {
            this.document.getModel().reloadLeadPage();

        } else if (op == 4) {
            this.document.getModel().setRule(false, 3, false);

        } else if (op == 5) {
            this.document.getModel().setRule(true, 3, false);

        } else if (op == 6) {
            this.document.getModel().setRule(false, 7, false);

        } else if (op == 7) {
            this.document.getModel().loadNotes(selFile);

        } else if (op == 8) {
            this.document.getModel().loadFooter(selFile);

        } else if (op == 9) {
            this.document.getModel().loadHeader(selFile);

        } else if (op == 10) {
            // data is the 0-based spinner value and promptOpt the answer to the append question;
            // ops 12 to 19 also pass the spinner's mode.
            this.document.getModel().loadElement(selFile, data, promptOpt);

        } else if (op == 11) {
            this.document.getModel().loadBlock(selFile, data, promptOpt);

        } else if (op == 12) {
            this.document.getModel().loadSegment(selFile, data, mode);

        } else if (op == 13) {
            this.document.getModel().loadRangeEx(selFile, data, mode, false);

        } else if (op == 14) {
            this.document.getModel().loadRangeEx(selFile, data, mode, true);

        } else if (op == 15) {
            this.document.getModel().loadRangeTwo(selFile, data, mode, false);

        } else if (op == 16) {
            this.document.getModel().loadRangeTwo(selFile, data, mode, true);

        } else if (op == 17) {
            this.document.getModel().setRule(false, 3, true);

        } else if (op == 18) {
            this.document.getModel().loadRangeThree(selFile, data, mode, false);

        } else if (op == 19) {
            this.document.getModel().loadRangeThree(selFile, data, mode, true);

        } else if (op == 20) {
            this.document.getModel().loadBorders(selFile);

        } else if (op == 21) {
            this.document.getModel().loadTotals(selFile);

        } else if (op == 22) {
            this.document.getModel().buildSectionLabels();
        }

        // set modified
        this.document.getModel().setDirty(true);

        // report requested
        afterAction(op);
    }

    /**
     * Runs only for an Integer, the value a confirmed spinner gives; null or any other value does
     * nothing.
     */
    private void applyExportOption(Object data) {
        if (data != null && data instanceof Integer) {

            // choose dialog, cut prefix
            String name = this.document.getSourceName().substring(1);
            if (name.startsWith(StringDecoder.decode(24976))) {
                name = StringDecoder.decode(24976);
            }

            File selFile = this.document.chooseFileNamed(StringDecoder.decode(25131) + name);
            if (selFile == null) {
                return;
            }
            // start wait cursor
            this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            Datec datec = (Datec) createDatec();
            // refreshTable(true) runs first; refreshTable() runs as an argument when the export
            // call is evaluated.
            Vector nested = listener.refreshTable(true);
            datec.exportierenMannschaftSimple(this.document, selFile.getPath(), nested,
                    (Integer) data, this.listener.refreshTable());
        }
    }

    /**
     * Overridable label: op 21's texts, one import message and the file-kind mismatch message use
     * it.
     */
    protected String getSeasonLabel() {
        return StringDecoder.decode(3867);
    }

    /**
     * Overridable label: several import type names are built by appending a fixed suffix to it, so
     * an override changes which types importFile recognises.
     */
    protected String getPokalLabel() {
        return StringDecoder.decode(26790);
    }

    /**
     * Asks for an export kind from the model's record labels, then takes one of three paths. One
     * writes XML for a single name, one writes a serial export into a chosen directory, and the
     * rest export to a file, some first asking for a number.
     */
    private void exportTeamSimple() {
        // With rows, the prefix becomes the season label; it goes into the choice title and, for
        // most kinds, the number prompt.
        String prefix = StringDecoder.decode(24665);
        if (this.document.getModel().hasRows()) {
            prefix = getSeasonLabel();
        }
        Object data = null;
        String[] options = this.document.getModel().getRecordLabels();
        OptionDialog dialog = getChoice(
                prefix + StringDecoder.decode(24676),
                StringDecoder.decode(24689),
                options[0], options);
        String option = dialog.getResult();
        // A closed or cancelled choice gives null, and nothing is exported.
        if (option == null) {
            return;
        }
        if (option.equals(StringDecoder.decode(24706))) {

            // show selection helper
            NameListDialog aDlg = new NameListDialog(this.owner, this.document);
            // The name list is shown through the owner, and its selection is read after showWindow
            // returns; a null or empty name ends the export.
            this.owner.showWindow((Window) aDlg);

            // export selected
            String selName = aDlg.getSelectedName();
            if (selName != null && selName.length() > 0) {
                String[] names = this.document.getModel().getShortNames();
                // Entries 4 and 3 of the short names form the suggested file name, so
                // getShortNames must return at least five entries.
                File selFile = this.document.chooseFile(names[4] +
                        names[3] + StringDecoder.decode(24726), true);
                if (selFile == null) {
                    return;
                }
                // start export
                Vector rows = this.document.getModel().recordsWithKey(selName);
                Vector vector = new Vector();
                // The records for the name become the single element of an outer vector before the
                // nested query with code 16.
                vector.addElement(rows);
                RecordQuery recordQuery = new RecordQuery();
                Vector departments = recordQuery.selectNested(vector,
                        this.document.getModel().getSeasonId(), 16);
                // No file is written when the query gives no groups, when its first group is
                // empty, or when XmlBuilder returns null.
                if (departments.size() == 0) {
                    return;
                }
                // dept must be present
                if (((Vector) departments.elementAt(0)).size() == 0) {
                    return;
                }
                Document xml = XmlBuilder.build(departments, this.document);
                if (null != xml) {
                    XmlWriter.write(xml, selFile.getPath());
                }
            }
            return;

        } else if (option.equals(StringDecoder.decode(24731))) {
            String curDir = null;
            // The directory chooser starts in the first slot directory, or in a directory named by
            // a system property when that slot is null.
            if (this.document.getSlotDir(0) == null) {
                curDir = System.getProperty(StringDecoder.decode(24766));
            } else {
                curDir = this.document.getSlotDir(0);
            }
            DirectoryChooser dirChooser = new DirectoryChooser(curDir, true, null);
            // Only a result of 0 from showDialog goes on, and only when the selection is a
            // directory; the path passed on ends with another system property's value.
            if (dirChooser.showDialog(this.owner, StringDecoder.decode(24775)) == 0) {
                SerialRead2 serialRead2 = new SerialRead2();
                if (dirChooser.getSelectedFile().isDirectory()) {
                    serialRead2.exportSerial(dirChooser.getSelectedFile().toString() +
                            System.getProperty(StringDecoder.decode(9651)), this.document.getModel(), this.document);
                }
            }
            return;
        } else if (option.equals(StringDecoder.decode(24792))) {
            // This kind only swaps the prefix here; it then goes through the number spinner below
            // and is handed to applyExportOption.
            prefix = StringDecoder.decode(24815);
        }
        if (option.equals(StringDecoder.decode(24827))
                || option.equals(StringDecoder.decode(24845))
                || option.equals(StringDecoder.decode(24792))
                || ((String) option).startsWith(StringDecoder.decode(24863))) {
            // The spinner starts at 0. Its pane value is an Integer only when a number was
            // confirmed, and that Integer is the number passed to the exporter.
            SpinnerDialog dialog2 = this.document.createSpinner(
                    0, prefix + StringDecoder.decode(24887), false);
            data = ((JOptionPane) dialog2.getContentPane()).getValue();
            if (option.equals(StringDecoder.decode(24792))) {
                applyExportOption(data);
                return;
            }
        }
        // Kinds matching the first three tests export without a number. A spinner kind that
        // matches none of them reaches this block only when the spinner returned an Integer, so a
        // cancelled spinner ends the export here.
        if (option.equals(StringDecoder.decode(24909)) ||
                ((String) option).startsWith(StringDecoder.decode(24924)) ||
                option.equals(StringDecoder.decode(24939)) ||
                data != null && data instanceof Integer) {

            // choose dialog, cut prefix
            String name = this.document.getSourceName().substring(1);
            if (name.startsWith(StringDecoder.decode(24976))) {
                name = StringDecoder.decode(24976);
            }
            if (option.equals(StringDecoder.decode(24939))) {
                name = StringDecoder.decode(24976);
            }
            // name2 starts at a default, and each later test that matches overwrites it, so the
            // last matching test decides.
            String name2 = StringDecoder.decode(24981);
            if (option.equals(StringDecoder.decode(24909))) {
                name2 = StringDecoder.decode(24995);
            }
            if (((String) option).startsWith(StringDecoder.decode(24924)) || option.equals(StringDecoder.decode(24939))) {
                name2 = StringDecoder.decode(1455);
            }
            if (option.equals(StringDecoder.decode(25013))) {
                name2 = StringDecoder.decode(25033);
            }
            if (option.equals(StringDecoder.decode(24845))) {
                name2 = StringDecoder.decode(25051);
            }
            if (((String) option).startsWith(StringDecoder.decode(24863))) {
                name2 = StringDecoder.decode(25072);
            }
            File selFile = this.document.chooseFileNamed(name2 + name);
            if (selFile == null) {
                return;
            }
            if (selFile != null) {
                // start wait cursor
                this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // export generically
                Datec datec = (Datec) createDatec();
                Vector rostSet = new Vector();
                RecordQuery recordQuery = new RecordQuery();
                // The record set depends on the kind. It is either nested query code 16 or 8 over
                // all records, code 5 grouped by the model's group mode, an empty vector from
                // newVector, or code 16 over the selected rows.
                if (option.equals(StringDecoder.decode(24827))) {
                    rostSet = recordQuery.selectNested(
                            this.document.getModel().getRecords(), this.document.getModel().getSeasonId(),
                            16);

                } else if (option.equals(StringDecoder.decode(24909))) {
                    rostSet = recordQuery.selectNested(
                            this.document.getModel().getRecords(), this.document.getModel().getSeasonId(),
                            8);

                } else if (option.equals(StringDecoder.decode(25100))
                        || option.equals(StringDecoder.decode(24939))
                        || option.equals(StringDecoder.decode(24924))) {
                    // Group mode 1 is queried as 222 and mode 2 as 223; any other mode value is
                    // passed through unchanged.
                    if (this.document.getModel().getGroupMode() == 1) {
                        rostSet = recordQuery.selectNested(this.document.getModel().getRecords(),
                                222, 5);
                    } else if (this.document.getModel().getGroupMode() == 2) {
                        rostSet = recordQuery.selectNested(this.document.getModel().getRecords(),
                                223, 5);
                    } else {
                        rostSet = recordQuery.selectNested(this.document.getModel().getRecords(),
                                this.document.getModel().getGroupMode(),
                                5);
                    }
                } else if (option.equals(StringDecoder.decode(25013))) {
                    rostSet = newVector();

                } else if (option.equals(StringDecoder.decode(24845))) {
                    rostSet = recordQuery.selectNested(
                            this.document.getModel().getSelectedRows(), this.document.getModel().getSeasonId(),
                            16);

                }
                // flag is true for team or special models. Each exportierenSimple call passes it,
                // except the newVector kind, which passes false.
                boolean flag = false;
                if (this.document.getModel().isTeam() ||
                        this.document.getModel().isSpecial()) {
                    flag = true;
                }
                if (option.equals(StringDecoder.decode(24827))) {
                    // Only this kind passes the spinner's number to exportierenSimple; the others
                    // pass 9999 in that place.
                    datec.exportierenSimple(selFile.getPath(),
                            rostSet,
                            this.document,
                            flag, ((Integer) data).intValue(),
                            this.document.getModel().hasRows(), true, false);
                } else if (option.equals(StringDecoder.decode(24909))) {
                    datec.exportierenSimple(selFile.getPath(),
                            rostSet,
                            this.document,
                            flag, 9999,
                            this.document.getModel().hasRows(), false, false);

                } else if (option.equals(StringDecoder.decode(25100))
                        || option.equals(StringDecoder.decode(24924))) {
                    datec.exportierenSimple(selFile.getPath(),
                            rostSet,
                            this.document,
                            flag, 9999,
                            this.document.getModel().hasRows(), false, true, false,
                            false);

                } else if (option.equals(StringDecoder.decode(25013))) {
                    datec.exportierenSimple(selFile.getPath(),
                            rostSet,
                            this.document,
                            false, 9999,
                            false, false, true, true, false);

                } else if (option.equals(StringDecoder.decode(24939))) {
                    datec.exportierenSimple(selFile.getPath(),
                            rostSet,
                            this.document,
                            flag, 9999,
                            this.document.getModel().hasRows(), false, true, false,
                            true);

                } else if (option.equals(StringDecoder.decode(24845))) {
                    datec.exportierenPokalSimple(selFile.getPath(),
                            rostSet,
                            this.document,
                            (Integer) data);

                } else if (((String) option).startsWith(StringDecoder.decode(24863))) {
                    Vector top;
                    // The exact match label uses collectMatches; longer labels with the same start
                    // use collectMatchesByCount.
                    if (option.equals(StringDecoder.decode(24863))) {
                        top = this.document.getModel().collectMatches();
                    } else {
                        top = this.document.getModel().collectMatchesByCount();
                    }
                    datec.exportierenVereinspokal(selFile.getPath(),
                            top,
                            this.document,
                            (Integer) data);
                }
            }
        }
    }

    /**
     * Overridable source of the record set for one export kind; the base class returns a new empty
     * Vector.
     */
    public Vector newVector() {
        return new Vector();
    }

    /**
     * Callers cast the result to Datec, so an override must return a Datec or a subclass, or the
     * cast throws ClassCastException.
     */
    protected Object createDatec() {
        return new Datec();
    }

    /**
     * The buttons at positions 0, 1 and 2 give YES_OPTION, NO_OPTION and CANCEL_OPTION, with No
     * preselected; closing the window returns CLOSED_OPTION (-1). importFile stops only on
     * CANCEL_OPTION.
     */
    private int askPokalOption(String text) {

        Object vextOptions[] = new Object[3];
        vextOptions[0] = StringDecoder.decode(5458); // JOptionPane.YES_OPTION
        vextOptions[1] = StringDecoder.decode(5461); // JOptionPane.NO_OPTION
        vextOptions[2] = StringDecoder.decode(5466); // JOptionPane.CANCEL_OPTION
        return JOptionPane.showOptionDialog(this.owner,
                text + StringDecoder.decode(26861), StringDecoder.decode(26150),
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                null,
                vextOptions, vextOptions[1]);
    }

    /**
     * Hook called once per import, after the pokal question. Returning CANCEL_OPTION (2) ends the
     * import; any other value reaches applyMatchEntry and two of the import readers.
     */
    protected int getExtraOption() {
        return 0;
    }

    /**
     * In the base class only pokalOption 0, the Yes answer, updates the node, and extraOption is
     * ignored. importFile keeps pokalOption at 1 when it asks nothing, so no node is updated then.
     */
    protected void applyMatchEntry(ReportLine pendingItem, int pokalOption, int extraOption, boolean continueImport) {
        if (pokalOption == 0) {
            this.document.getModel().updateNode(pendingItem, true, continueImport);
        }
    }

    /**
     * getSimpleOptions and getOptionAt must list the same labels in the same order: importFile
     * shows the array and uses the chosen index as the field for matchesField. Valid indexes are 0
     * to 3; any other throws ArrayIndexOutOfBoundsException.
     */
    protected final String[] getSimpleOptions() {

        return new String[]{
                    StringDecoder.decode(4948),
                    StringDecoder.decode(4957),
                    StringDecoder.decode(26882),
                    StringDecoder.decode(15827)
                };
    }

    protected final String getOptionAt(int ix) {

        String options[] = {
                StringDecoder.decode(4948),
                StringDecoder.decode(4957),
                StringDecoder.decode(26882),
                StringDecoder.decode(15827)
            };
        return options[ix];
    }

    /**
     * Same first two labels as the simple list, kept in step with getBaseOptionAt; valid indexes
     * are 0 and 1.
     */
    protected final String[] getBaseOptions() {

        return new String[]{
                    StringDecoder.decode(4948),
                    StringDecoder.decode(4957)
                };
    }

    protected final String getBaseOptionAt(int ix) {

        String options[] = {
                StringDecoder.decode(4948),
                StringDecoder.decode(4957)
            };
        return options[ix];
    }

    // command set import
    private void importFile() {
        // Offers the model's column labels as file types, with the first preselected; a null
        // result means cancelled.
        String fileTypes[] = this.document.getModel().getColumnLabels();
        String option = getChoice(
                StringDecoder.decode(26150),
                StringDecoder.decode(24689),
                fileTypes[0],
                fileTypes).getResult();
        if (option == null) {
            return;
        }
        // Three labels select chooser indexes 1, 2 and 3; every other type uses index 0.
        int op = 0;
        if (option.equals(StringDecoder.decode(26162))) {
            op = 1;
        }
        if (option.equals(StringDecoder.decode(26196))) {
            op = 2;
        }
        if (option.equals(StringDecoder.decode(26223))) {
            op = 3;
        }
        // choose dialog
        File selFile = this.document.chooseFileByIndex(op);
        if (selFile == null) {
            return;
        }
        Object data = null;
        String name = selFile.getName();
        String prefix = StringDecoder.decode(26251);
        String suffix = StringDecoder.decode(26256);
        // For indexes 0 and 3 the name must end with one of two suffixes, and for 1 and 2 with a
        // third one; a failed check ends the import.
        if (!(op == 1 || op == 2)) {
            if (!this.document.checkEndsWithEither(name, prefix, suffix)) {
                return;
            }
        } else {
            if (!this.document.checkEndsWith(name, StringDecoder.decode(26262))) {
                return;
            }
        }
        // A file that does not exist ends the import without a message.
        boolean ok = selFile.exists();
        if (ok) {
            String simple = StringDecoder.decode(4948);
            int ix = 0;
            // Two types ask a second question, one offering the two base options and the other the
            // four simple options. The chosen index becomes ix, the field used for matching when
            // merging; other types keep ix 0.
            if (option.equals(StringDecoder.decode(26267)) ||
                    option.equals(StringDecoder.decode(26223))) {

                OptionDialog dialog;
                if (option.equals(StringDecoder.decode(26223))) {
                    dialog = getChoice(
                            StringDecoder.decode(26294),
                            StringDecoder.decode(26308),
                            getBaseOptionAt(0),
                            getBaseOptions());
                } else {
                    dialog = getChoice(
                            StringDecoder.decode(26294),
                            StringDecoder.decode(26308),
                            getOptionAt(0),
                            getSimpleOptions());
                }
                // Here data holds the answer only so a cancelled choice, which gives null, can be
                // detected.
                data = dialog.getResult();
                if (data == null) {
                    return;
                }
                ix = dialog.getSelectedIndex();
            }
            // start wait cursor
            this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // import generic
            Vector nested = new Vector();
            SerialRead2 serialRead2 = new SerialRead2();
            Datec datec = (Datec) createDatec();
            // Each type maps to one reader. The copyInto type writes straight into the model and
            // leaves nested empty. An unknown type ends the import after the wait cursor has been
            // set.
            if (option.equals(StringDecoder.decode(26267))) {
                nested = datec.importieren(selFile, this.document.getModel(), this.confirmed, false);

            } else if (option.equals(StringDecoder.decode(26336))) {
                nested = datec.importierenFIS(selFile, this.document.getModel(), this.confirmed);

            } else if (option.equals(StringDecoder.decode(26223))) {
                nested = datec.importierenPokalpunkte(selFile, this.document.getModel(), this.confirmed);

            } else if (option.equals(StringDecoder.decode(26162))) {
                nested = serialRead2.readVector(selFile, this.document.getModel());

            } else if (option.equals(getPokalLabel() + StringDecoder.decode(26367))) {
                nested = datec.importierenStaffel(selFile, this.document.getModel(), this.confirmed);

            } else if (option.equals(getPokalLabel() + StringDecoder.decode(26384))) {
                nested = datec.importierenStaffel_Rennmeldung(selFile, this.document.getModel(),
                        3, 1, true, false, 1);

            } else if (option.equals(getPokalLabel() + StringDecoder.decode(26415))) {
                nested = datec.importierenStaffel_Rennmeldung(selFile, this.document.getModel(),
                        3, 1, true, true, 1);

            } else if (option.equals(StringDecoder.decode(26196))) {
                serialRead2.copyInto(selFile, this.document.getModel());

            } else if (option.equals(StringDecoder.decode(26447))) {
                nested = datec.stnrTPIDimportieren(selFile, this.document.getModel(), true);

            } else {
                return;
            }

            // check results
            if (!option.equals(StringDecoder.decode(26196))) {
                // An empty result ends the import. For types starting with the season label, the
                // message also names that label.
                if (nested.size() == 0) {
                    if (((String) option).startsWith(getSeasonLabel())) {
                        JOptionPane.showMessageDialog(this.owner,
                                StringDecoder.decode(1947) + name +
                                StringDecoder.decode(26471) +
                                getSeasonLabel() +
                                StringDecoder.decode(26527));
                    } else {
                        JOptionPane.showMessageDialog(this.owner,
                                StringDecoder.decode(1947) + name +
                                StringDecoder.decode(26535));
                    }
                    return;
                }
            }
            // roundMode starts at 3. For four types it becomes 2 with isGenderD, or else takes the
            // value of a spinner that starts at 3; cancelling that spinner ends the import.
            int roundMode = 3;

            // merge questions on demand
            if (option.equals(StringDecoder.decode(26608)) ||
                    option.equals(StringDecoder.decode(26647)) ||
                    option.equals(StringDecoder.decode(26687)) ||
                    option.equals(StringDecoder.decode(26723))) {

                // scope question
                if (this.document.getModel().isGenderD()) {
                    roundMode = 2;
                } else {

                    // scoring required
                    JOptionPane pane = (JOptionPane) this.document.createSpinner(roundMode,
                            getPokalLabel() +
                            StringDecoder.decode(26760),
                            false).getContentPane();
                    Object operation = pane.getValue();
                    if (!(operation instanceof Integer)) {
                        return;
                    }
                    roundMode = (Integer) operation;
                }
            }

            // pokalOption stays 1 (No) unless asked. Two type prefixes ask with their own label,
            // and a third prefix asks only when the model has no rows. Cancel ends the import,
            // while a closed dialog gives -1 and goes on.
            int pokalOption = 1;
            /* check pokal option */
            if (!this.document.getModel().hasRows() ||
                    ((String) option).startsWith(StringDecoder.decode(26773)) ||
                    ((String) option).startsWith(StringDecoder.decode(26783))) {
                if (((String) option).startsWith(StringDecoder.decode(26773))) {
                    pokalOption = askPokalOption(StringDecoder.decode(26790));
                } else if (((String) option).startsWith(StringDecoder.decode(26783))) {
                    pokalOption = askPokalOption(StringDecoder.decode(26799));
                } else {
                    if (!this.document.getModel().hasRows() &&
                            ((String) option).startsWith(StringDecoder.decode(26805))) {
                        pokalOption = askPokalOption(StringDecoder.decode(24665));
                    }
                }
                if (pokalOption == JOptionPane.CANCEL_OPTION) {
                    return;
                }
            }

            // subclasses may ask for an extra option
            int extraOption = getExtraOption();
            if (extraOption == JOptionPane.CANCEL_OPTION) {
                return;
            }
            // absoluteCode, pokalMode and pokalWind stay 0, 1 and 0 unless the scores dialog runs.
            int absoluteCode = 0;

            int pokalMode = 1;
            int pokalWind = 0;

            // scores question
            if (option.equals(StringDecoder.decode(26223))) {
                SpinnerDialog dialog2 = this.document.openOptionsDialog(this.document.getModel().getDepth(),
                        StringDecoder.decode(16695), true, true);
                Object intrace = ((JOptionPane) dialog2.getContentPane()).getValue();
                if (!(intrace instanceof Integer)) {
                    return;
                }
                absoluteCode = (Integer) intrace;
                // absoluteCode is the 0-based form of the dialog value (5 gives 4), and a selected
                // order of 1 sets pokalWind.
                --absoluteCode;

                // get mode
                pokalMode = dialog2.getSelectedMode();

                if (dialog2.getSelectedOrder() == 1) {
                    pokalWind = 1;
                }
            }

            if (option.equals(StringDecoder.decode(26447))) {
                // This type's reader runs a second time with its last flag false, after the first
                // run above with true.
                datec.stnrTPIDimportieren(selFile, this.document.getModel(), false);
            }
            if (((String) option).startsWith(StringDecoder.decode(26773)) ||
                    ((String) option).startsWith(StringDecoder.decode(26783))) {
                // For the two pokal prefixes, four types are read again with the chosen roundMode,
                // pokalOption and extraOption, which replaces nested.
                if (!(option.equals(StringDecoder.decode(26608)) ||
                        option.equals(StringDecoder.decode(26687)))) {
                    if (option.equals(StringDecoder.decode(26647)) ||
                            option.equals(StringDecoder.decode(26723))) {
                        nested = datec.importierenStaffel_Rennmeldung(selFile,
                                this.document.getModel(), roundMode, pokalOption, false, true, extraOption);
                    } else {
                        // Any other type under these prefixes adds the entries already read to the
                        // model's row vector. Each is linked and passed to applyMatchEntry with
                        // continueImport true.
                        Vector rowWrappers = this.document.getModel().getRowVector();
                        for (int px = 0; px < nested.size(); px++) {
                            PageSet pageSet = (PageSet) nested.elementAt(px);
                            rowWrappers.addElement(pageSet);
                            this.document.getModel().attachLink(pageSet);
                            applyMatchEntry(pageSet, pokalOption, extraOption, true);
                        }
                    }
                } else {
                    nested = datec.importierenStaffel_Rennmeldung(selFile,
                            this.document.getModel(), roundMode, pokalOption, false, false, extraOption);
                }
                // The secondary view is refreshed only when a secondary table exists.
                if (this.document.getSecondaryTable() != null) {
                    this.document.refreshSecondaryView();
                }
            }
            // Merge: each imported line is matched against the model's lines on field ix. A match
            // updates the existing line; no match inserts the imported one.
            if (((String) option).startsWith(StringDecoder.decode(24665)) ||
                    ((String) option).startsWith(StringDecoder.decode(26817))) {
                Vector lines = this.document.getModel().getLines();

                int pos = 0;
                ReportLine matchItem = null;
                boolean exists = false;
                // matchItem keeps the last line scanned, and exists is reset after each matched
                // line, so it is true only right after a match in the inner loop.
                for (int tx = 0; tx < nested.size(); tx++) {
                    ReportLine line = (ReportLine) nested.elementAt(tx);
                    for (int rx = 0, size = lines.size(); rx < size; rx++) {
                        matchItem = (ReportLine) lines.elementAt(rx);
                        if (matchItem.matchesField(line, ix)) {
                            exists = true;
                            break;
                        }
                    }
                    if (exists) {
                        // For this prefix only the names and one value at the imported line's end
                        // code are written into the match. pokalWind picks setIndexValue over
                        // setValueAt, and applyMatchEntry gets extraOption 1 instead of the hook's
                        // value.
                        if (((String) option).startsWith(StringDecoder.decode(26817))) {
                            matchItem.setSurname(line.getSurname());
                            matchItem.setForename(line.getForename());
                            pos = line.getEndCode();
                            if (pokalWind != 0) {
                                matchItem.setIndexValue(absoluteCode, pos, pokalMode);
                            } else {
                                matchItem.setValueAt(absoluteCode, pos, pokalMode);
                            }
                            exists = false;
                            applyMatchEntry(matchItem, pokalOption, 1, false);
                        } else {
                            copyEntry(line, matchItem);

                            // override name
                            matchItem.setSurname(line.getSurname());
                            matchItem.setForename(line.getForename());
                            if (line.getTypeCode() > 0) {
                                matchItem.setTypeCode(line.getTypeCode());
                            }
                            if (line.getHoursWorked() > 0.0d) {
                                matchItem.setHours(line.getHoursWorked());
                            }
                            if (line.getBonus() > 0.0d) {
                                matchItem.setBonus(line.getBonus());
                            }
                            if (line.getReferenceValue().trim().length() > 0) {
                                matchItem.setReference(line.getReferenceValue());
                            }
                            if (line.getDepartment().trim().length() > 0) {
                                matchItem.setDepartment(line.getDepartment());
                            }
                            if (line.getJobTitle().trim().length() > 0) {
                                matchItem.setJobTitle(line.getJobTitle());
                            }

                            matchItem.setLineCount(line.getEndCode());
                            if (line.getReferenceValue().trim().length() > 0) {
                                matchItem.setReference(line.getReferenceValue());
                            }
                            if (line.getExtraA().trim().length() > 0) {
                                matchItem.setExtraA(line.getExtraA());
                            }
                            if (line.getExtraB().trim().length() > 0) {
                                matchItem.setCategoryName(line.getExtraB());
                            }
                            if (line.getExtraC().trim().length() > 0) {
                                matchItem.setExtraC(line.getExtraC());
                            }
                            if (line.getComment().trim().length() > 0) {
                                matchItem.setComment(line.getComment());
                            }
                            if (line.getRemark().trim().length() > 0) {
                                matchItem.setRemark(line.getRemark());
                            }
                            if (line.getNotes().trim().length() > 0) {
                                matchItem.setNotes(line.getNotes());
                            }
                            // The edited existing line is passed to addLine again.
                            this.document.getModel().addLine(matchItem);
                            exists = false;
                            applyMatchEntry(matchItem, pokalOption, extraOption, false);
                        }
                    } else {
                        // Once the list holds 2000 lines, the first unmatched imported line ends
                        // the whole merge loop, so no later line is processed, matched or not.
                        if (lines.size() >= 2000) {
                            break;
                        }
                        // For this prefix the new line gets its value and a line count of 0, and
                        // is added to the model before the insert below.
                        if (((String) option).startsWith(StringDecoder.decode(26817))) {
                            pos = line.getEndCode();
                            if (pokalWind != 0) {
                                line.setIndexValue(absoluteCode, pos, pokalMode);
                            } else {
                                line.setValueAt(absoluteCode, pos, pokalMode);
                            }
                            line.setLineCount(Integer.valueOf(0));
                            this.document.getModel().addLine(line);
                        }

                        // ensure sentinel
                        if (lines.size() == 0) {
                            ReportLine sentinel = this.document.getModel().newLine();
                            this.document.getModel().addLine(sentinel);
                            lines.addElement(sentinel);
                        }

                        // Inserting at size - 1 keeps the sentinel last: with [a, s] the new line
                        // goes to index 1, giving [a, line, s].
                        lines.insertElementAt(line, lines.size() - 1);
                        applyMatchEntry(line, pokalOption, extraOption, false);
                    }
                }
            }
            // As in afterAction, a pending item left on the document is applied, handlers are
            // attached and the tertiary view is refreshed.
            if (this.document.getPendingItem() != null) {
                this.document.applyPending(this.document.getPendingItem());

                // notify requester
                if (this.listener != null) {
                    this.listener.attachHandler(15);
                }
                this.document.refreshTertiaryView();
            }

            // adopt changes
            this.listener.refreshHints();
            // Every import that gets this far refreshes the hints and marks the model modified.
            this.document.getModel().setDirty(true);
        }
    }

    protected final void copyEntry(ReportLine line, ReportLine curLine) {
    }

    /**
     * Builds the choice dialog with a ChoiceListener tied to this object and a DialogCloser on OK,
     * shows it through the owner, and returns it. Callers read getResult and getSelectedIndex
     * right afterwards, and a null result means no choice.
     */
    protected final OptionDialog getChoice(String title, String text, String current, String[] options) {
        OptionDialog dialog = new OptionDialog(this.owner, title, text,
                current, options);
        dialog.addApplyListener(new ChoiceListener(this, dialog));
        dialog.addOkListener(new DialogCloser(dialog));
        this.owner.showWindow(dialog);
        return dialog;
    }

}
