/*
 * Asks the user which operation to run on a set of levels and carries it out through the session
 * reached via controller. applyChanges builds a list of choice labels from the session's extended
 * flag, level, group count and current index, and shows that list in a dialog. It then clears the
 * flag on lines whose secondary cell has it enabled. Depending on the label chosen, it selects
 * nested columns and passes them to applySelection, or it applies an order picked in an options
 * dialog. Every cancelled or empty path sets committed to false. getStart and getEnd read a
 * ScoreSettings' dimension and metric at the session's level.
 */
package app.table2;

import app.report.ReportConfig;
import app.report.ReportLine;
import app.report.ValueParser;
import app.dialog.SpinnerDialog;
import app.table.SlotAssigner;
import app.table.TableEditor;
import app.text.StringDecoder;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import ui.options.SelectionPanel;

/**
 * Dialog that lets the user choose an action on the selected rows.
 */
public final class ActionChoiceDialog extends SlotAssigner
{
    //  Public constructors

    /**
     * Constructor passes its arguments on to the base class.
     *
     * @param mainFrame   the main window
     * @param tableEditor the table editor
     * @param slotCount   passed on to the base class
     */
    public ActionChoiceDialog(JFrame mainFrame,
        TableEditor tableEditor, int slotCount)
    {
        super(mainFrame, tableEditor, slotCount);
    }

    //----------------------------------------------------------
    //  Methods overridden
    //----------------------------------------------------------

    /**
     * Asks the user for an action and applies it to the selection.
     */
    protected final void applyChanges(Vector levels,
        Vector slots,
        Vector ports,
        ReportConfig portSetting,
        int table,
        int insert)
    {
        // Holds the choice labels in display order; entry 0 becomes the preselected default.
        Vector tableTexts = new Vector ();

        // Only non-extended sessions get the four base choices, so an extended session starts from
        // an empty list.
        if( ! controller.getSession().isExtended () )
        {
            tableTexts.addElement (StringDecoder.decode(-26475));
            tableTexts.addElement (StringDecoder.decode(-26449));
            tableTexts.addElement (StringDecoder.decode(-26947));
            tableTexts.addElement (StringDecoder.decode(15028));
        }

        if ( ((ValueParser)controller.getSession()).isExtended() &&
            controller.getSession().getLevel() ==0   )
        {
            // In an extended session the list is still empty here, so this choice becomes the
            // first entry and the default.
            tableTexts.add(0, StringDecoder.decode(9188));
        }
        else if(!((ValueParser)controller.getSession()).isExtended()  &&
            controller.getSession().getLevel() ==30)
        {
            tableTexts.addElement (StringDecoder.decode(-26749));
        }

        // For example, an extended session at level 5 with groups and current index 2 ends up with
        // this label as its only choice.
        if(controller.getSession().getGroupCount( ) > 0 &&
           controller.getSession().getCurrentIndex( ) > 0 )
            tableTexts.addElement (StringDecoder.decode(-26927));

        String[] choices = new String [tableTexts.size()];
        // An empty list, such as an extended session not at level 0 with no groups, ends without
        // showing any dialog.
        if( choices.length == 0 )
        {
            this.committed = false;
            return;
        }
        for (int g=0; g<tableTexts.size(); g++)
            choices[g] = (String)tableTexts.elementAt (g);

        // The result is the chosen label itself, and the branches below match it by string
        // equality against the same decoded texts used to build the list.
        String typeModel =
            showDialog(
                StringDecoder.decode(-27058),
                StringDecoder.decode(-26817),
                choices[0],
                choices).getResult ();

        Vector columnArray = new Vector ();

        // A null result means the dialog was closed without a choice.
        if( typeModel == null )
        {
            this.committed = false;
            return;
        }

        ReportLine oldPage;

        // Clear the flag of every line whose settings have it enabled
        for(int e= 0; e< levels.size(); e++)
        {
            // This reassigns the portSetting parameter, so applySelection later receives the
            // secondary cell of the last level, or the caller's argument when levels is empty. The
            // flags are cleared before any branch runs, so they stay cleared even when a later
            // step cancels.
            oldPage = (ReportLine)levels.elementAt(e);
            portSetting   = controller.getSession().getSecondaryCell( oldPage);

            if (portSetting.getFlagEnabled())
            {
                oldPage.setFlagged(new Boolean(false));
            }
        }

        // Shared by the refreshRows branch and the four base choices, both of which select with
        // 16.
        FilteredTableModel editor =
            new FilteredTableModel();

        int kind = controller.getSession().getCurrentIndex();

        // This is the only branch that commits the session after applySelection; it then returns
        // before the shared applySelection call at the end.
        if( typeModel.equals(StringDecoder.decode(9188)))
        {
            controller.getSession().refreshAll( );
            FilteredTableModel mapper = new FilteredTableModel( );
            mapper.setDescending(true);
            columnArray = mapper.selectNested
                (levels, kind, 74);

            applySelection (levels,slots,ports,
                portSetting,table,insert,columnArray, typeModel);

            controller.getSession().commitChanges();
            return;
        }
        else if( typeModel.equals(StringDecoder.decode(-26749)))
        {
            ((ValueParser) controller.getSession()).refreshRows( );

            // After the main view refreshes, this path falls through to the shared applySelection
            // call.
            columnArray = editor.selectNested(levels, kind, 16);
            controller.refreshMainView ( );
        }
        else
        {
            if( typeModel.equals(StringDecoder.decode(-26927)))
            {
                // The returned dialog must be a SelectionPanel whose content pane is a
                // JOptionPane, as the casts below require.
                SpinnerDialog picker = controller.openOptionsDialog
                    (controller.getSession().getCurrentIndex( ),
                     StringDecoder.decode(17239), true, true);

                Object selection = ((JOptionPane)picker.getContentPane()).getValue();

                // Only a chosen value is applied
                if(selection instanceof Integer)
                {
                    // The chosen value is one-based, so a value of 3 gives order index 2.
                    int durationMasks = ((Integer)selection).intValue()-1;

                    int flipSliding  = ((SelectionPanel)picker).getSelectedCode();

                    ValueParser loadedDoc =
                        ((ValueParser)controller.getSession());

                    loadedDoc.applyOrder(durationMasks, flipSliding);

                    controller.getSession().commitChanges();
                    controller.getSession().setDirty( true );
                    return;
                }

                committed = false;
                return;
            }

            int choiceIndex;

            // A label that matches none of the four base choices returns and leaves committed
            // unchanged.
            if (typeModel.equals(StringDecoder.decode(-26475)))
                choiceIndex = 0;
            else if (typeModel.equals(StringDecoder.decode(-26449)))
                choiceIndex = 1;
            else if (typeModel.equals(StringDecoder.decode(-26947)))
                choiceIndex = 2;
            else if (typeModel.equals(StringDecoder.decode(15028)))
                choiceIndex = 3;
            else return;

            Object[] options =
            {
                StringDecoder.decode(5458),
                StringDecoder.decode( 5466)
            };

            // Option 1 is the default button; only option 0 proceeds. Choosing option 1 or closing
            // the dialog, which yields -1, cancels.
            int n =
                JOptionPane.showOptionDialog(frame,
                StringDecoder.decode(-26789),
                StringDecoder.decode(-27058),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]
            );

            if( n != 0)
            {
                this.committed = false;
                return;
            }

            columnArray = editor.selectNested (levels, kind, 16);
        }

        applySelection (levels,slots,ports,
            portSetting,table,insert,columnArray, typeModel);
    }

    /**
     * Returns the start of the given settings for the current kind.
     */
    protected final int getStart(ReportConfig
        portSetting)
    {
        // The settings must be a ScoreSettings, or the cast fails; the dimension is read at the
        // session's level.
        return ( (ScoreSettings)portSetting).getDimension(
            controller.getSession().getLevel( ));
    }

    /**
     * Returns the end of the given settings for the current kind.
     */
    protected final int getEnd(ReportConfig
        portSetting)
    {
        return ( (ScoreSettings)portSetting).getMetric(
            controller.getSession().getLevel( ));
    }
}
