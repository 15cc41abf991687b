/*
 * Edits a table whose session is a ValueParser-backed DataSource. It creates that session,
 * composes titles and column headers, and sums line values into totals that are written back
 * rounded. It lays out consecutive column ranges for a span of settings, validates raw rows and
 * grade matrices with message dialogs, recalculates rows with ScoreCalculator and loads the
 * changed line into the table model, and builds a remark text for each line. Most branches turn on
 * the session's kind, extended state, text formatting and source type (2, 3 or other). updateRow
 * sets selectedRow, which writeHeaderLine appends.
 */
package app.table2;

import app.dialog.ChooseItemDialog;
import app.dialog.DialogCloser;
import app.dialog.SpinnerDialog;
import app.report.DateFormatter;
import app.report.GlobalState;
import app.report.PageSet;
import app.report.ReportLine;
import app.report.Settings;
import app.report.TextFormatter;
import app.report.ValueParser;
import app.table.TableEditor;
import app.text.StringDecoder;
import app.ui.MainFrame;
import java.awt.Cursor;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import ui.options.SelectionPanel;

/**
 * Most methods cast tableSession to ValueParser without a check, so the session must always hold a
 * ValueParser; it holds the sheet edition's DataSource.
 */
public final class ResultTable extends TableEditor
{
    // Private fields
    private int selectedRow = 1;

    /**
     * Constructor calls the base class constructor with the given parameter
     * values.
     *
     * @param levelTags  passed on to the base class
     * @param fileTag    passed on to the base class
     */
    public ResultTable(int levelTags, boolean fileTag)
    {
        super (levelTags, fileTag);
    }

    /**
     * Creates the data source if there is none yet.
     *
     * @param loadSaved  whether the source is created from the source name
     *                   and the current year
     * @param alphaTag   passed on to the data source
     */
    public final void createSession(boolean loadSaved, boolean alphaTag)
    {
        // A session is created only once. Later calls keep the first session and ignore their
        // arguments.
        if (tableSession == null)
        {
            if (loadSaved)
            {
                // The loaded source is keyed by the source name and the year from DateFormatter.
                int year = (new DateFormatter()).currentYear();

                // Only a source built from the name and year is prepared; a source built from
                // alphaTag alone is not.
                tableSession = new DataSource
                    (getSourceName (), year, alphaTag)
                    ;
                ((ValueParser)tableSession).prepare();
            }
            else tableSession = new DataSource ( alphaTag );
        }
    }

    /**
     * Joins the two title parts and a fixed suffix.
     */
    protected final String joinPath(String courseName, String schoolYear)
    {
        // The two parts are joined with no separator between them, and the decoded suffix follows.
        return courseName +schoolYear + StringDecoder.decode(21227) ;
    }

    /**
     * Composes the report title from the current file, the ordinal,
     * the label text and the last path.
     *
     * @param fileName  the new last path, or null to keep the old one
     * @return the composed title
     */
    public final String formatTitle (String fileName)
    {
        // Set field file name, if given
        if( fileName != null)
        {
            // lastPath persists across calls, so passing null reuses the path from the previous
            // call.
            lastPath = fileName;
        }

        StringBuffer  titleComposer = new StringBuffer  ();

        // Without a current file the title starts directly with the 9625 text, and the separator
        // after the path is left out.
        if (currentFile != null)
        {
            titleComposer.   append(currentFile.getPath());
            titleComposer.   append(StringDecoder.decode(2262));
        }
        titleComposer.   append(StringDecoder.decode(9625));
        // The current index is zero-based and shown one-based, so index 0 prints as 1.
        titleComposer.   append (tableSession.getCurrentIndex() + 1 );

        String referenceString = ((ValueParser)tableSession).getLabelText();

        titleComposer.   append (StringDecoder.decode(2260));
        titleComposer.   append(referenceString);
        titleComposer.   append(StringDecoder.decode(2262));
        titleComposer.   append(lastPath);

        return titleComposer.toString( );
    }

    /**
     * Override appends the selected row.
     */
    protected final void writeHeaderLine(StringBuffer suffixComposer)
    {
        suffixComposer.append( StringDecoder.decode(9002) );
        // selectedRow starts at 1, and updateRow sets it to rowIndex + 1, so this is always a
        // one-based row number.
        suffixComposer.append ( selectedRow );
    }

    /**
     * Returns the header bytes of this table.
     */
    protected final byte[] getTypeBytes()
    {
        // A fresh one-byte array is built on every call, so a caller that changes it does not
        // affect later calls.
        byte identifierBytes[] = new byte[1];

        identifierBytes[0]  = 0x07;

        return identifierBytes;
    }

    /**
     * Sets the column headers of the given table, depending on
     * whether the data source is extended.
     */
    public final void setNumberEditor(JTable serviceTable)
    {
        // The column count is 3 when the session is not extended, 5 when it is extended and
        // text-formatted, and 6 when it is extended but not text-formatted.
        int columnCount = 3;

        if( ((ValueParser)tableSession).isExtended()  )
        {
            columnCount = 5;

            if( ! getSession().isTextFormatted() )
                columnCount = 6;
        }

        String columnIds[] = new String[columnCount];

        // These are the same conditions used above, so the number of headers filled always equals
        // the array length.
        if( ((ValueParser)tableSession).isExtended() )
        {
            columnIds[0] = StringDecoder.decode(2324);
            columnIds[1] = StringDecoder.decode(6623);
            columnIds[2] = StringDecoder.decode(9203);
            columnIds[3]  = StringDecoder.decode(9252);
            columnIds[4]  = StringDecoder.decode(9226);
            if( !getSession().isTextFormatted() )
                columnIds[5] = StringDecoder.decode(9078);
        }
        else
        {
            columnIds[0] = StringDecoder.decode(2324);
            columnIds[1] = StringDecoder.decode(-27766);
            columnIds[2] = StringDecoder.decode(6623);
        }

        setColumnEditor (serviceTable, columnIds, 1, false);
    }

    /**
     * Returns the string key of the title.
     */
    public final String getExtension()
    {
        return StringDecoder.decode(10102);
    }

    /**
     * Returns the prefix key.
     */
    protected final String getDialogName()
    {
        return StringDecoder.decode(21247);
    }

    /**
     * Returns the key for a data line in the report.
     */
    protected final String getPageLabel(ReportLine lineItem)
    {
        // The line is not examined, so every data line gets the same key.
        return StringDecoder.decode(-23830);
    }

    /**
     * Returns the separator key.
     */
    protected final String getCommandName()
    {
        return StringDecoder.decode(-23841);
    }

    /**
     * Selects in the given table with the final argument set to true.
     */
    public final void restoreRows  (JTable targetTable, boolean valFlag)
    {
        // The third argument is always true for this table.
        confirmAndRun (targetTable, valFlag, true);
    }

    /**
     * Refuses a row that has a flag set, with a message, and marks
     * any other row as done.
     */
    protected final boolean checkRowValid(Vector tableRows, int rowPosition)
    {
        // rowPosition must be a valid index into tableRows, and the element there must be a
        // RowData.
        RowData sampleRow = ((RowData)tableRows.elementAt(rowPosition));

        // Inform about the flagged row and take no action
        if( sampleRow.hasAnyFlag() )
        {
            // The message puts the row's surname between two texts, and the method returns false
            // without resetting the row's notes.
            JOptionPane.showMessageDialog (parentFrame,
                StringDecoder.decode(-29270) + sampleRow.getSurname() +
                StringDecoder.decode(-29264)
            );
            return false;
        }
        else
            sampleRow.resetNotes( );

        return true;
    }

    /**
     * Returns the level label, with its own texts when alphaTag is set.
     */
    protected final String getRowLabel(int tagLevel, boolean alphaTag)
    {
        // With alphaTag set, levels above 1 get one label, and level 1 and below, including 0, get
        // the other.
        if(alphaTag)
        {
            if(tagLevel > 1)
                return StringDecoder.decode(-29184);
            else
                return StringDecoder.decode(-29176);
        }
        else
            return super.getRowLabel(tagLevel, alphaTag);
    }

    /**
     * For kinds other than 0, lets the user choose a range of settings
     * and lays their columns out one after another.
     */
    public final void applyBatchEdit(JTable panel)
    {
        // Kind 0 uses the base behaviour; any other kind lays out columns, with the kind used as
        // the slot index for dimension and metric.
        switch(tableSession.getKind())
        {
        case 0:

            super.applyBatchEdit (panel);
            break;
         default:

            Vector subjectList = tableSession.getSettingsList();
            int flagIndex  = tableSession.getKind();

            // With an empty settings list nothing happens and no dialog is shown.
            if( subjectList.size() > 0 )
            {
                ScoreSettings fromPage = null;
                ScoreSettings toPage   = null;

                // The dialog is created once and reused on later calls.
                if( pageDialog == null )
                {
                    pageDialog = new ChooseItemDialog (
                        (MainFrame)parentFrame, this, true);
                }
                ((MainFrame)parentFrame).showWindow((Window)pageDialog);

                if( ! pageDialog.isConfirmed() ) return;

                int fromIndex = pageDialog.getFromIndex();
                int toIndex = pageDialog.getToIndex();

                // A reversed range or an end index past the list returns silently. Equal indexes
                // are accepted and lay out a single settings object.
                if( fromIndex > toIndex )
                {
                    return;
                }
                if( toIndex >= subjectList.size() )
                {
                    return;
                }

                fromPage = ((ScoreSettings)subjectList.elementAt( fromIndex));
                toPage   = ((ScoreSettings)subjectList.elementAt(  toIndex  ));

                Object[] options =
                {
                    StringDecoder.decode(29652),
                    StringDecoder.decode(5466)
                };
                int n = JOptionPane.showOptionDialog( parentFrame,
                    StringDecoder.decode(-26087) +
                    fromPage .getLabel()            +
                    StringDecoder.decode(-26394)            +
                    toPage   .getLabel()            +
                    StringDecoder.decode(-26040),
                    StringDecoder.decode(-26016),
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE,

                    // Do not display an icon
                    null,

                    options,
                    options[0]
                );

                // Only index 0, the first option, goes on with the layout; any other result stops it.
                if( n != 0) return;

                // For this kind, the dimension is the start column and the metric is the inclusive
                // end column. Example: start 0 becomes 1, and with count 4 the end is 1+4-1 = 4,
                // so the next settings starts at 5. A next count of 3 then gives 5 to 7, and the
                // one after starts at 8.
                int startColumn = fromPage.getDimension( flagIndex);

                // A start of zero is replaced by the first column
                if(startColumn ==0)
                {
                   startColumn    = 1;
                   fromPage.setDimension(startColumn, flagIndex );
                }

                int cumulateSpan = startColumn +fromPage .getCount( ) -1;
                fromPage.setMetric (cumulateSpan, flagIndex );

                cumulateSpan ++;

                ScoreSettings sample = null;

                // Each following settings starts right after the previous one
                for(int p= fromIndex; p < toIndex; p++)
                {
                    // Each pass sets the element after p, so the loop covers fromIndex+1 through
                    // toIndex; the element at fromIndex was set above.
                    sample = ((ScoreSettings)subjectList.elementAt(p));
                    sample = ((ScoreSettings)subjectList.elementAt(p+1));

                    sample.setDimension (cumulateSpan, flagIndex);
                    cumulateSpan  = cumulateSpan + sample.getCount() -1;
                    sample.setMetric (cumulateSpan, flagIndex);
                    cumulateSpan  ++ ;
                }

                // The layout is committed and marked dirty before the table is refreshed, so the
                // refreshed view shows the new columns.
                tableSession.commitChanges();
                tableSession.setDirty(true);

                refreshTable( panel );
            }
        }
    }

    /**
     * Adds the value of the given line to the running total.
     */
    protected final Object getCellValue(ReportLine lineItem, int countRows,
        Object sampleTotal, boolean conversionType)
    {
        // The starting total is a String when kind is 0 and the session is not extended, because
        // the base class accumulates that case. Every other case starts from BigDecimal zero.
        if(sampleTotal == null)
        {
            if(tableSession.getKind() ==0
                && ! ((ValueParser)tableSession).isExtended() )
            {
                sampleTotal = new String ();
            }
            else
                sampleTotal = new BigDecimal(0.0);
        }

        // The value summed depends on the case. Kind 0 extended adds the center value; kind 0 not
        // extended defers to the base class with false, whatever conversionType is. Other kinds
        // add the total when extended and the end value otherwise. lineItem must be a SheetRow
        // outside the base-class case.
        if(((ValueParser)tableSession).getKind()  ==0)
        {
            if( ((ValueParser)tableSession).isExtended() )
            {
                // A null value makes the total null, and each later addValues keeps it null, so
                // one missing value blanks the whole sum.
                sampleTotal  = addValues(sampleTotal,
                    ((SheetRow)lineItem).getCenterValue());
            }
            else
                sampleTotal = super.getCellValue(lineItem,
                    countRows, sampleTotal, false);

        }
        else
        {
            if( ((ValueParser)tableSession).isExtended() )
            {
                sampleTotal  = addValues(sampleTotal,
                    ((SheetRow)lineItem).getTotal());
            }
            else
            {
                sampleTotal = addValues(
                    sampleTotal, ((SheetRow)lineItem).getEndValue());
            }
        }

        return sampleTotal;
    }

    /**
     * Returns the sum of both values, or null if either is null.
     */
    private Object addValues (Object runningTotal, Object sampleTotal)
    {
        // Both operands must be BigDecimal, as the casts require.
        if ( runningTotal != null && sampleTotal != null )
        {
            // The sum goes through double, so new BigDecimal carries the binary expansion: 0.1 +
            // 0.2 gives 0.3000000000000000444089209850062616169452667236328125. setCellTextValue
            // rounds it to one decimal.
            double sum = (
                ((BigDecimal)runningTotal).doubleValue() +
                ((BigDecimal)sampleTotal ).doubleValue()
            );
            sampleTotal  = new BigDecimal ( sum );
        }
        else sampleTotal = null;

        return sampleTotal;
    }

    /**
     * Applies a new value to the given page, if both are non-null.
     */
    protected final void setCellTextValue(PageSet subjectPage,
        Object columns)
    {
        // A null page or a null value leaves the page unchanged.
        if ( subjectPage != null && columns != null )
        {
            if (columns instanceof BigDecimal)
            {
                // Rounds half up to one decimal, so 2.25 becomes 2.3.
                columns = ((BigDecimal) columns).setScale(1,
                    BigDecimal.ROUND_HALF_UP);
            }

            // The branches mirror getCellValue, so each total lands where its kind and extended
            // state read it; outside the base-class branch the value must be a BigDecimal.
            if(((ValueParser)tableSession).getKind()  ==0)
            {
                if( ((ValueParser)tableSession).isExtended() )
                    ((RowData)subjectPage).setCenterValue((BigDecimal)columns);
                else super.setCellTextValue   (subjectPage, columns);

            }
            else
            {
                // subjectPage must be a RowData. Extended sessions store the value through
                // setEndValueField, others through setEndValue.
                if( ((ValueParser)tableSession).isExtended() )
                    ((RowData)subjectPage).setEndValueField( (BigDecimal) columns);
                else ((RowData)subjectPage).setEndValue( (BigDecimal) columns);
            }
        }
    }

    /**
     * Shows the wait cursor and starts the action choice dialog.
     */
    protected final void runWithCursor(int slotCount)
    {
        // The wait cursor is set here and is not restored by this method.
        parentFrame.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ActionChoiceDialog editor = new ActionChoiceDialog(
            parentFrame, this, slotCount);
        editor.begin();
    }

    /**
     * Codes with a certain prefix open this class's own options dialog,
     * all others the base class's.
     */
    public final SpinnerDialog createDialog
        (int rowCount, String code, boolean specificColumn)
    {
        // code must not be null. Codes without the prefix go to the base dialog with both flags
        // false, which ignores specificColumn.
        if( code.startsWith(StringDecoder.decode(17313)))
        {
            return openOptionsDialog
                (rowCount, code, specificColumn, false);
        }
        else
        {
            return super.openOptionsDialog
                (rowCount, code, false, false);
        }
    }

    /**
     * Opens a selection panel with its listeners attached.
     */
    public final SpinnerDialog openOptionsDialog(int rowCount,
        String operation, boolean specificColumn, boolean contrastRatio)
    {
        // The panel is built for the session's current index. Its OK listener stores the value and
        // then disposes the panel; the apply listener is a DialogCloser.
        SelectionPanel selDialog = new SelectionPanel (parentFrame, rowCount, operation,
            specificColumn, tableSession.getCurrentIndex() );

        selDialog.addOkListener( new CloseDialogListener
            ( this, selDialog ) );

        selDialog.addApplyListener ( new DialogCloser ( selDialog ) );

        ((MainFrame)parentFrame).centerWindow
            (selDialog);

        return selDialog;
    }

    /**
     * Accepts null, an empty or blank string, the three special tokens, and any text that
     * BigDecimal can parse. For example, "12.5" passes and "1,5" fails.
     */
    private boolean isValidNumber(String sampleText)
    {
        if(sampleText == null)
            return true;

        sampleText = sampleText.trim ();

        if (sampleText.equals ("") ||
            sampleText.equals (StringDecoder.decode(6497)) ||
            sampleText.equals (StringDecoder.decode(4212)) ||
            sampleText.equals (StringDecoder.decode(4210))   )
        {
            return true;
        }
        else
        {
            BigDecimal newNumber = null;

            try
            {
                newNumber =
                    new BigDecimal (sampleText);
            }
            catch(NumberFormatException  g) { return false; }
        }

        return true;
    }

    /**
     * Checks the raw rows and matrices of the data source
     * and reports what was found in message dialogs.
     */
    public final void validate()
    {
        BigDecimal newNumber = null;

        Vector     records = null;
        // When there are no raw rows the method returns without showing any message.
        Vector     rawRows = ((ValueParser)tableSession).getRawRows ();

        if(rawRows == null)
        {
            return;
        }

        ReportLine subjectVal = null;
        String numVal     = null;
        Integer subjectKey = null;

        // Each vector collects Integer ids, not cell text, because collectSubjectId converts them.
        // familySubjects receives ids that occur twice under the same column-0 marker; an id
        // marked once with each of two different markers is not added.
        Vector invalidSubjects = new Vector();
        Vector missingSubjects = new Vector();
        Vector slowerSubjects = new Vector();
        Vector fasterSubjects = new Vector();
        Vector knownSubjects = new Vector();
        Vector unknownSubjects = new Vector();
        Vector directSubjects = new Vector();
        Vector oppositeSubjects = new Vector();
        Vector sequentSubjects = new Vector();
        Vector familySubjects = new Vector();

        for (int m = 0; m< rawRows.size (); m++)
        {
            String[] subjectLine = (String[])rawRows.elementAt (m);

            // Each raw row is a String[], and the scan of a row stops at its first null cell.
            for (int h = 0; h < subjectLine.length; h++)
            {
                if (subjectLine[h] == null)
                {
                    break;
                }

                // A text-formatted session replaces cell 1 with formatText applied to the
                // untrimmed cell.
                numVal = subjectLine[h].trim( );

                if( h==1)
                {
                    if(tableSession.isTextFormatted())
                    {
                        numVal = TextFormatter.formatText( subjectLine[h], 0);
                    }
                }

                // Cell 1 holds the subject id. An id that findById cannot resolve is reported as
                // missing; a known id is recorded and then sorted by its column-0 marker.
                if (h == 1)
                {
                    subjectKey  = tableSession.toInteger((Object) numVal);
                    subjectVal  = tableSession.findById(subjectKey);

                    if(subjectVal == null)
                    {
                        collectSubject(missingSubjects, subjectLine[1]);
                    }
                    if(subjectVal  != null)
                    {
                        collectSubject(knownSubjects, subjectLine[1]);

                        if(subjectLine[0].equals(StringDecoder.decode(8254)))
                            collectSubjectId( directSubjects, subjectLine[1], true, familySubjects );
                        else if(subjectLine[0].equals(StringDecoder.decode(2549)))
                            collectSubjectId( oppositeSubjects, subjectLine[1], true, familySubjects   );
                        else if(subjectLine[0].equals(StringDecoder.decode(8256)))
                            collectSubjectId( sequentSubjects, subjectLine[1], true, familySubjects    );
                    }
                }
                // Cell 2 holds one of two tokens that put the subject in the slower or the faster
                // list.
                if(h == 2)
                {
                    if(subjectLine[h].trim().equals(StringDecoder.decode(4210)))
                        collectSubject(slowerSubjects, subjectLine[1]);
                    else if(subjectLine[h].trim().equals(StringDecoder.decode(4212)))
                        collectSubject(fasterSubjects, subjectLine[1]);
                }

                // Columns 5 to 9 must lie between 3 and 20 at depths up to 2
                if(!isValidNumber(numVal))
                {
                    collectSubject(invalidSubjects, subjectLine[1]);
                }
                else if( ((ValueParser)tableSession).getDepth() <=2
                    && h >= 5 && h < 10 && numVal.length() > 0)
                {
                    // Example: "2.5" is below 3 and "20.1" is above 20, so both are invalid, while
                    // "20" passes.
                    newNumber = tableSession.toDecimal((Object) numVal, 1);

                    if(newNumber.doubleValue() >20 ||
                        newNumber.doubleValue() < 3)
                        collectSubject(invalidSubjects, subjectLine[1]);
                }
            }
        }

        // Source type 3 checks the default matrices, type 2 the column-two matrices, and any other
        // type skips the matrix check.
        if(((DataSource)tableSession).getSourceType() ==3)
        {
            Vector aggregateMatrix = ((ValueParser)tableSession).slotsDefault();
            records =  aggregateMatrix;
        }
        if(((DataSource)tableSession).getSourceType() ==2)
        {
            Vector trickleMatrix = ((ValueParser)tableSession).slotsColumnTwo();
            records =  trickleMatrix;
        }
        if (records != null)
        {
            String[][] gradeArray;
            String[] subjectLine;
            for (int m=0; m< records.size (); m++)
            {
                gradeArray   = (String[][]) records.elementAt(m);
                // Matrix m is paired with raw row m, so the matrices must follow raw-row order and
                // must not outnumber the raw rows.
                subjectLine = (String[]  ) rawRows.elementAt(m);

                // Column 2 may reach 7, all others 5
                for(int p = 0; p< gradeArray.length ; p++)
                {
                    // The column count comes from row 0 of the matrix, so an empty matrix is
                    // skipped entirely.
                    for(int z = 0; z< gradeArray[0].length ; z++)
                    {
                        if(!isValidNumber(gradeArray[p][z]))
                            collectSubject(invalidSubjects, subjectLine[1]);
                        else
                        {
                            newNumber = tableSession.toDecimal( (Object) gradeArray[p][z], 1);

                            // Example: a value of 6 passes in column 2 but is invalid in any other
                            // column.
                            if(z ==2)
                            {
                                if(newNumber.doubleValue() >7)
                                    collectSubject(invalidSubjects, subjectLine[1]);
                            }
                            else if(newNumber.doubleValue() >5)
                                collectSubject(invalidSubjects, subjectLine[1]);
                        }
                    }
                }
            }
        }

        Vector lineItems = tableSession.getLines();
        ReportLine lineItem;

        Integer linearSche = null;

        // Lines whose code was not found in the raw rows
        for(int b=0; b<lineItems.size(); b++)
        {
            lineItem    = (ReportLine)lineItems.elementAt(b);
            // The end code is an Integer, so contains compares it against the Integer ids
            // collected in knownSubjects.
            linearSche  = lineItem.getEndCode() ;

            if(linearSche.intValue() != 0)
            {
                if(!knownSubjects.contains(linearSche ))
                {
                    unknownSubjects.addElement(linearSche);
                }
            }
        }

        // alertable stays true only when none of the dialogs below is shown, and then the
        // all-clear message appears. The dialogs appear one after another in this fixed order.
        boolean alertable = true;

        if(missingSubjects.size() >0)
        {
            JOptionPane.showMessageDialog( parentFrame,
                StringDecoder.decode(27114)  +
                joinVector( missingSubjects )
            );
            alertable= false;
        }

        if(unknownSubjects.size() >0)
        {
            JOptionPane.showMessageDialog
            (
                parentFrame,
                StringDecoder.decode(27152)              +
                joinVector( unknownSubjects )
            );
            alertable= false;
        }

        if( familySubjects.size() >0 )
        {
            JOptionPane.showMessageDialog
            (
                parentFrame,
                StringDecoder.decode(27172)              +
                joinVector( familySubjects )
            );
            alertable= false;
        }

        if(invalidSubjects.size() >0)
        {
            JOptionPane.showMessageDialog
            (
                parentFrame,
                StringDecoder.decode(27192)              +
                joinVector( invalidSubjects )
            );
            alertable= false;
        }

        if(slowerSubjects.size () >0 ||
           fasterSubjects.size () >0    )
        {
            // One dialog lists the slower ids first and the faster ids after the second text.
            JOptionPane.showMessageDialog
            (
                parentFrame,
                StringDecoder.decode(27230)           +
                joinVector( slowerSubjects ) +
                StringDecoder.decode(27247)           +
                joinVector( fasterSubjects )
            );
            alertable= false;
        }

        if(alertable)
        {
            JOptionPane.showMessageDialog
            (
                parentFrame,
                StringDecoder.decode(27266)
            );
        }
    }

    private void collectSubject(Vector invalidSubjects, String newSubject)
    {
        // Adds the id once, without any duplicate tracking.
        collectSubjectId(invalidSubjects, newSubject, false, null);
    }

    /**
     * Adds the id of the given subject to the vector once. If captureFirst
     * is set, an id that was already there is also added to captureSecond.
     */
    private void collectSubjectId(Vector captureVector, String subject, boolean captureFirst, Vector captureSecond)
    {
        // Example: the cell " 12 " becomes id 12. An empty cell, or one that converts to 0, adds
        // nothing.
        String subjectItem = subject.trim();

        if(tableSession.isTextFormatted())
        {
            subjectItem = TextFormatter.formatText(subjectItem, 0);
        }

        if(subjectItem.length () == 0)
        {
            return ;
        }

        Integer subjectIndex = tableSession.toInteger
            ( (Object) subjectItem);

        if(subjectIndex.intValue() == 0)
            return ;

        if( captureFirst )
        {
            // captureSecond must not be null when captureFirst is set. Example: the first 12 goes
            // into captureVector, the second also goes into captureSecond, and a third changes
            // nothing.
            if(captureVector.contains( subjectIndex ) &&
               ! captureSecond.contains( subjectIndex ))
            {
                captureSecond.addElement( subjectIndex );
            }
        }

        if( ! captureVector.contains( subjectIndex ) )
            captureVector.addElement ( subjectIndex );
    }

    /**
     * Recalculates the rows and, for a given line, updates the table model.
     */
    public final void updateRow(ReportLine subjectLine,int rowIndex, ReportLine lineBefore)
    {
        selectedRow = rowIndex +1;

        // The matrices are chosen by source type as in validate, with null for source types other
        // than 2 and 3.
        ScoreCalculator calculator = new ScoreCalculator   ( );

        if (((DataSource)tableSession).getSourceType() ==3)
        {
            calculator.calculateRows ( (ValueParser)tableSession ,
                tableSession.getLines(),
                ((ValueParser)tableSession).getRawRows(), ((ValueParser)tableSession).slotsDefault() );
        }
        else if (((DataSource)tableSession).getSourceType() ==2)
            calculator.calculateRows ( (ValueParser)tableSession ,
                tableSession.getLines(),
                ((ValueParser)tableSession).getRawRows(), ((ValueParser)tableSession).slotsColumnTwo() );
        else calculator.calculateRows ( (ValueParser)tableSession,
            tableSession.getLines(),
            ((ValueParser)tableSession).getRawRows(), null);

        // Text-formatted sessions receive the recalculated lines back as their rows.
        if(tableSession.isTextFormatted())
        {
            ((ValueParser)tableSession).setRows(
                tableSession.getLines());
        }

        // With a null line, only the recalculation above runs, and the model and the global state
        // stay unchanged.
        if (subjectLine != null)
        {
            ReportTableModel model;

            // A text-formatted session needs a CompactReportTableModel on the main table; any
            // other session needs a ReportTableModel.
            if( tableSession.isTextFormatted() )
                model = (CompactReportTableModel)mainTable.getModel ();
            else model = (ReportTableModel)mainTable.getModel ();

            model.loadRows(subjectLine, rowIndex, lineBefore);
            // The row count shown is refreshed from the model after loadRows, using its selected
            // index.
            refreshRowCount(model.getSelectedIndex(), model.getRowCount ());

            if(Settings.isDebugMode())
            {
                // In debug mode the line and its row are sent with request code 8.
                sendRequest( null, null, null, null, 8, 0,
                    subjectLine, rowIndex);
            }

            GlobalState.setCurrentText
                (tableSession.sourceText(subjectLine));
            // The class of the line entered is the list in front, which the board's list cycle shows.
            GlobalState.setCurrentReport(tableSession.getConfig(subjectLine));
        }
    }

    /**
     * Sets the flag of the data source and refreshes it, if it changes.
     *
     * @param markOnly the new flag value
     */
    public final void setEnabledFlag(boolean markOnly)
    {
        // An unchanged value does nothing. A change marks the session dirty and refreshes all
        // rows, which setCompact and setLevel do not do.
        if(markOnly !=
            ((ValueParser)tableSession).getBoolFlag())
        {
            ((ValueParser)tableSession).setBoolFlag(markOnly);

            tableSession.setDirty(true);
            tableSession.refreshAll ();
        }
    }

    /**
     * Sets whether the data source is extended, if it changes.
     *
     * @param markCompact the new value
     */
    public final void setCompact(boolean markCompact)
    {
        if(markCompact != ((ValueParser)tableSession).isExtended())
        {
            ((ValueParser)tableSession).setExtended(markCompact);
            tableSession.setDirty(true);
        }
    }

    /**
     * Sets the depth of the data source, if it changes.
     *
     * @param levelOption the new depth
     */
    public final void setLevel(int levelOption)
    {
        // The depth also controls validate, which applies the 3-to-20 range only at depth 2 or
        // below.
        if(levelOption != ((ValueParser)tableSession).getDepth())
        {
            ((ValueParser)tableSession).setDepth(levelOption);
            tableSession.setDirty(true);
        }
    }

    /**
     * Builds a remark from the SheetRow values at columnPosition. Each value is turned into text
     * with + "", so a null value appears as the text null. lineItem must be a SheetRow.
     */
    public final String buildRemark(ReportLine lineItem,
        int columnPosition, boolean compactForm)
    {
        String subjectName = new String();

        String keyText = lineItem.getEndCode ()+ "";
        String valueText = ((SheetRow)lineItem).getTotalValueAt(
            columnPosition) + "";
        String evalText = ((SheetRow)lineItem).getSizeValueAt (columnPosition) + "";
        String letText = lineItem.getStartCode()+ "";

        String filterText = ((SheetRow)lineItem).getHighValueAt(columnPosition) + "";
        String periodText = ((SheetRow)lineItem).getSecondaryValueAt(columnPosition) + "";
        String rangeText = ((SheetRow)lineItem).getLowValueAt(columnPosition) + "";
        String gradeText = ((SheetRow)lineItem).getMinValueAt(columnPosition) + "";
        String addressText = ((SheetRow)lineItem).getCountValueAt(columnPosition) + "";
        String preText = ((SheetRow)lineItem).getCounterAt(columnPosition) + "";
        String sumText = ((SheetRow)lineItem).getPrimaryValueAt(columnPosition) + "";

        // These values are read by decoded property keys rather than by dedicated getters.
        String weightText = ((SheetRow)lineItem).getProperty(
            StringDecoder.decode(5168),   columnPosition) + "";
        String factorText = ((SheetRow)lineItem).getProperty(
            StringDecoder.decode(5172),    columnPosition) + "";
        String compareText  = ((SheetRow)lineItem).getProperty(
            StringDecoder.decode(5176),    columnPosition) + "";
        String texText = ((SheetRow)lineItem).getProperty(
            StringDecoder.decode(5180),     columnPosition) + "";
        String compactText   = ((SheetRow)lineItem).getProperty(
            StringDecoder.decode(5184),      columnPosition) + "";

        String extent = ((SheetRow)lineItem).getRateValueAt (columnPosition) + "";

        subjectName = ((SheetRow)lineItem).getExpression();

        String text = null;

        // Three expression tokens produce a short text around the key; two of them are the same
        // decoded keys that validate reads in cell 2.
        if( subjectName.trim().equals(StringDecoder.decode(4210)) )
        {
            text = StringDecoder.decode(7233) + keyText +  StringDecoder.decode(7255);
        }
        else if( subjectName.trim().equals(StringDecoder.decode(4212)) )
        {
            text = StringDecoder.decode(7271) + keyText +  StringDecoder.decode(7255);
        }
        else if( subjectName.trim().equals(StringDecoder.decode(4138)) )
        {
            text = StringDecoder.decode(7292) + keyText +  StringDecoder.decode(7255);
        }
        else
        {
            // Every other expression gets the long text, which repeats keyText before each
            // labelled value; letText appears twice, in the value and size parts.
            text =
                StringDecoder.decode(7424) + keyText +   StringDecoder.decode(7169)+
                StringDecoder.decode(7454) + addressText     +  StringDecoder.decode(7462) +
                StringDecoder.decode(7462) + StringDecoder.decode(7471)  + keyText +   StringDecoder.decode(7169)+

                StringDecoder.decode(7485) + rangeText  + StringDecoder.decode(7494) +
                StringDecoder.decode(7504) + StringDecoder.decode(7521)  +

                gradeText  + StringDecoder.decode(7530) + StringDecoder.decode(7494) +
                StringDecoder.decode(7540) + keyText  +  StringDecoder.decode(7169) + StringDecoder.decode(7521)  +

                weightText + StringDecoder.decode(7530) + StringDecoder.decode(7559) +

                StringDecoder.decode(7568) + keyText  + StringDecoder.decode(7169) +
                StringDecoder.decode(7521) +    factorText  + StringDecoder.decode(7530) + StringDecoder.decode(7559) +

                StringDecoder.decode(7587) + keyText  + StringDecoder.decode(7169) +
                StringDecoder.decode(7521) +  compareText     + StringDecoder.decode(7530) + StringDecoder.decode(7559) +

                StringDecoder.decode(7606) + keyText  + StringDecoder.decode(7169) +
                StringDecoder.decode(7521) +texText     + StringDecoder.decode(7530) + StringDecoder.decode(7559) +

                StringDecoder.decode(7625) + keyText  + StringDecoder.decode(7169) +
                StringDecoder.decode(7521) + compactText  + StringDecoder.decode(7530) + StringDecoder.decode(7559) +

                StringDecoder.decode(7644) +keyText   + StringDecoder.decode(7169) +
                StringDecoder.decode(7521) +extent   + StringDecoder.decode(7530) + StringDecoder.decode(7662) +
                StringDecoder.decode(7677) + keyText   + StringDecoder.decode(7169) +
                StringDecoder.decode(7521) + valueText  + StringDecoder.decode(7530)  +  StringDecoder.decode(7386)+
                letText  + StringDecoder.decode(7393) +     StringDecoder.decode(7530) +
                StringDecoder.decode(7691) + keyText   + StringDecoder.decode(7169) +  StringDecoder.decode(7521) + evalText + StringDecoder.decode(7530) + StringDecoder.decode(7386)  + letText  + StringDecoder.decode(7393) + StringDecoder.decode(7704) +

                StringDecoder.decode(7713)   + keyText + StringDecoder.decode(7169) +   StringDecoder.decode(7737) +
                filterText   + StringDecoder.decode(7744) + StringDecoder.decode(7521) +    periodText + StringDecoder.decode(7530) + StringDecoder.decode(7752) + StringDecoder.decode(7772) + keyText + StringDecoder.decode(7169) +
                StringDecoder.decode(7796)  + preText  + StringDecoder.decode(7803) +  StringDecoder.decode(7521)  +   sumText + StringDecoder.decode(7530) +   StringDecoder.decode(7811)+  StringDecoder.decode(7411);
        }

        return text;
    }
}
