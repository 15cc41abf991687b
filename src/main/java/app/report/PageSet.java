package app.report;

import java.util.Vector;

import app.text.StringDecoder;
import app.table.TextUtil;

/**
 * Groups up to 20 ReportLine pages in numbered slots, of which the first pageCount are in use. In
 * paired mode only slots 0 and 1 are used and day indexes alternate between them.
 */
public class PageSet extends ReportLine
{
    private String label2 = new String();
    private int pageCount = 2; // Default to 2 pages per block
    protected ReportLine[] pages = new ReportLine[20]; // Hard limit of 20 pages
    private boolean paired; // Pages alternate between the first two slots
    public PageSet()
    {
    }
    public PageSet( String first, String second, String third, String fourth, String fifth )
    {
        super( first, second, third, fourth, fifth );
    }
    public PageSet( boolean paired )
    {
        this.paired = paired;
    }
    /**
     * Sets pageCount and empties every slot from that count up, or from slot 2 in paired mode,
     * through removePage, so removed pages also lose their owner id and name. Lowering the count
     * from 5 to 3 clears slots 3 to 19.
     */
    public final void setPageCount( int newPageCount )
    {
        this.pageCount = newPageCount;
        int startAt = newPageCount;
        if ( paired )
        {
            startAt = 2;
        }
        for ( int n = pages.length - 1; n >= startAt; n-- ) // Clear out any page slots that are not to be used
        {
            if ( pages[n] != null )
		this.removePage( pages[n] );
        }
    }
    public final int getPageCount()
    {
        return this.pageCount;
    }
    public final void setLabel2( String label2 )
    {
        this.label2 = label2;
    }
    public final String getKey()
    {
        return this.label2;
    }
    /**
     * label2 holds the label of the config this set belongs to, so it keys the set to that config.
     */
    public final void setKey( String key )
    {
        this.label2 = key;
    }
    /**
     * The secondary type is the id that addPage writes into each page's owner name.
     */
    public final Integer getPageId()
    {
        return this.getSecondaryType();
    }
    public final void setPageId( Integer id )
    {
        this.setSecondaryType( id );
    }
    public final Integer getId()
    {
        return this.getSecondaryType();
    }
    /**
     * The set number, which goes before each page number in the keys of its pages.
     */
    public final Integer getPageKey()
    {
        return this.getEndCode();
    }
    public final boolean isActiveAt( int column )
    {
        return this.isCategory( column );
    }
    public final void setConfig( ReportConfig config )
    {
        this.setStringTable( config );
    }
    public final ReportConfig getConfig()
    {
        return this.getStringTable();
    }
    public final String describe()
    {
        return this.getSurname() + StringDecoder.decode(4790) + this.getStringTable().getLabel() + StringDecoder.decode(2776);
    }
    /**
     * Unlike addPage, this leaves the page's owner id and name unchanged and may fill a slot at or
     * beyond pageCount; n must be 0 to 19.
     */
    public final void setPage( ReportLine pg, int n )
    {
        this.pages[n] = pg;
    }
    public final ReportLine getPage( int n )
    {
        if ( this.pages[n] != null )
            return this.pages[n];
        return null;
    }
    /**
     * Two names are answered here, one by joinTitles and one by the inherited reference; all
     * others go to the superclass.
     */
    @Override
    public Object getProperty( String propertyName, int index )
    {
	if ( propertyName.equals(StringDecoder.decode(4256)) )
	    return this.joinTitles();
	if ( propertyName.equals(StringDecoder.decode(2939)) )
	    return super.getReference();
        return super.getProperty( propertyName, index );
    }
    public Object getFormattedValue( String propertyName, int index )
    {
	if ( propertyName.length() == 0 )
	    return new String();
	if ( propertyName.equals(StringDecoder.decode(3959)) )
	{
	    if ( getEndCode() > 0 )
		return "" + getEndCode() + StringDecoder.decode(2262) + ( index + 1 );
	    else
		return "";
	}
	if ( propertyName.startsWith(StringDecoder.decode(3431)) || propertyName.equals(StringDecoder.decode(4140)) || propertyName.startsWith(StringDecoder.decode(3749)) || propertyName.equals(StringDecoder.decode(3794)) || propertyName.startsWith(StringDecoder.decode(4081)) || propertyName.equals(StringDecoder.decode(4151)) )
	{
	    if ( paired )
	    {
		if ( propertyName.startsWith(StringDecoder.decode(3431)) || propertyName.startsWith(StringDecoder.decode(4081)) )
		{
		    // Indexes 0, 2, 4 read slot 0 and 1, 3, 5 read slot 1; an empty slot falls through to
		    // the checks below.
		    if ( ( index + 1 ) % 2 != 0 ) // Odd
		    {
			if ( pages[0] != null )
			{
			    if ( propertyName.startsWith(StringDecoder.decode(4081)) )
				return pages[0].getProperty(StringDecoder.decode(303), 0);
			    else
				return pages[0].getProperty(StringDecoder.decode(4162), 0);
			}
		    }
		    else // Even
		    {
			if ( pages[1] != null )
			{
			    if ( propertyName.startsWith(StringDecoder.decode(4081)) )
				return pages[1].getProperty(StringDecoder.decode(303), 0);
			    else
				return pages[1].getProperty(StringDecoder.decode(4162), 0);
			}
		    }
		}
		else if ( propertyName.startsWith(StringDecoder.decode(3749)) )
		{
		    Integer weekNumber = new Integer( 0 );
		    try
		    {
			// Only the last character is parsed, so a non-digit keeps 0 and a name ending in 12
			// reads week 2.
			weekNumber = new Integer( propertyName.substring( propertyName.length() - 1, propertyName.length() ) );
		    }
		    catch ( NumberFormatException nex )
		    {
		    }
		    if ( weekNumber == 0 )
			return new String();
		    // Week 3 gives ptr 5, so index 0 reads entry 4 and any other index reads entry 5.
		    int ptr = ( weekNumber * 2 ) - 1;
		    if ( index == 0 )
			 return this.getProperty(StringDecoder.decode(3755), ptr - 1);
		    else
			return this.getProperty(StringDecoder.decode(3755), ptr);	
		}
		else if ( propertyName.equals(StringDecoder.decode(4140)) || propertyName.equals(StringDecoder.decode(4151)) )
		{
		    return this.getProperty(StringDecoder.decode(3755), index);
		}
	    }
	    else
	    {
		// Outside paired mode the days are split into pageCount blocks of ptr days. With 9 working
		// days and 2 pages, ptr is (9 + 1) / 2 = 5, so indexes 0 to 4 read slot 0 and 5 to 9 read
		// slot 1. A pageCount of 0 throws ArithmeticException here.
		int workingDays = this.getStringTable().getWorkingDays();
		int ptr = ( workingDays + 1 ) / this.pageCount;
		if ( workingDays == 0 )
		    ptr = 1;
		// Happens when there are more pages than working days plus one, e.g. 1 day and 3 pages
		// gives 2 / 3 = 0.
		if ( ptr < 1 )
		    return new String();
		int slot = 0;
		if ( ptr != 0 )
		    slot = index / ptr; // index / ((workingdays+1)/pagecount)
		if ( propertyName.startsWith(StringDecoder.decode(3431)) || propertyName.startsWith(StringDecoder.decode(4081)) )
		{
		    // For these names the slot is the index itself, not its block, so index must stay
		    // within 0 to 19.
		    if ( propertyName.endsWith(StringDecoder.decode(4176)) || propertyName.startsWith(StringDecoder.decode(4081)) )
			slot = index;
		    if ( this.pages[slot] != null )
		    {
			if ( propertyName.startsWith(StringDecoder.decode(4081)) )
			    return this.pages[slot].getProperty(StringDecoder.decode(303), 0);
			else if ( propertyName.equals(StringDecoder.decode(4179)) )
			{
			    return StringDecoder.decode(3501) + this.pages[slot].getProperty(StringDecoder.decode(4162), 0);
			}
			else
			    return this.pages[slot].getProperty(StringDecoder.decode(4162), 0);
		    }
		}
		else if ( propertyName.equals(StringDecoder.decode(4140)) || propertyName.equals(StringDecoder.decode(4151)) )
		{
		    // A one-day block reads a single entry; longer blocks are shown as a range.
		    if ( ptr == 1 )
			return this.getProperty( StringDecoder.decode(3755), index );
		    else
			return this.buildRange( index, workingDays, ptr );
		}
		else if ( propertyName.equals(StringDecoder.decode(3794)) && ptr == 1 )
		    return this.getProperty( propertyName, index );
	    }
	}
	// The slot is read only after a name matches, and index must then be 0 to 19. Unmatched names
	// and empty slots give an empty string, never null.
	if ( ( propertyName.equals(StringDecoder.decode(3976)) || propertyName.equals(StringDecoder.decode(4188)) || propertyName.equals(StringDecoder.decode(3600)) || propertyName.equals(StringDecoder.decode(4162)) || propertyName.equals(StringDecoder.decode(3489)) || propertyName.equals(StringDecoder.decode(4048)) || propertyName.equals(StringDecoder.decode(3354)) || propertyName.equals(StringDecoder.decode(3363)) || propertyName.equals(StringDecoder.decode(2751)) || propertyName.equals(StringDecoder.decode(2762)) || propertyName.equals(StringDecoder.decode(4011)) || propertyName.equals(StringDecoder.decode(3563)) || propertyName.equals(StringDecoder.decode(4194)) || propertyName.equals(StringDecoder.decode(303)) || propertyName.equals(StringDecoder.decode(2594)) || propertyName.equals(StringDecoder.decode(2600)) || propertyName.equals(StringDecoder.decode(3950)) || propertyName.equals(StringDecoder.decode(3938)) || propertyName.equals(StringDecoder.decode(2678)) || propertyName.equals(StringDecoder.decode(3966)) || propertyName.equals(StringDecoder.decode(3985)) ) && pages[index] != null )
	{
	    return pages[index].getProperty( propertyName, 0 );
	}
	return new String();
    }
    private String buildRange( int index, int workingDays, int mod )
    {
	DateFormatter df = new DateFormatter();
	String label = new String();
	// With mod 5, index 1 spans entries 4 to 9. Index 0 gives -1, so the start text then comes
	// from a property instead of an entry.
	int a = ( index * mod ) - 1;
	int b = a + mod;
	String sA, sB;
	if ( a <= 0 )
	    sA = ( String ) this.getProperty( StringDecoder.decode(3845), 0 );
	else
	    sA = this.getEntryText( a );
	sB = this.getEntryText( b );
	label = df.span( sA, sB );
	return trimLeading( label );
    }
    /**
     * Only slots below pageCount count and empty ones are skipped, so a set with no pages gives 0.
     */
    public final double totalWeight( boolean bonus )
    {
// Add up total hours across all pages
        double totalWeight = 0D;
        for ( int n = 0; n < pageCount; n++ )
        {
            if ( pages[n] != null )
            {
                if ( bonus )
                    totalWeight += pages[n].getBonus();
                else
                    totalWeight += pages[n].getHoursWorked();
            }
        }
        return totalWeight;
    }
    private String formatName( String name ) // Keeps the first letter of each part and lower-cases the rest
    {
	return TextUtil.formatName( name );
    }
// Join initials and names of all pages
    public final String joinTitles()
    {
        StringBuffer sb = new StringBuffer();
        // A separator follows every entry but the last, even for empty slots. A page with an empty
        // forename gets no initial.
        for ( int count = 0; count < this.pageCount; count++ )
        {
            if ( pages[count] != null && pages[count].getForename() != null && pages[count].getSurname() != null )
            {
		if ( pages[count].getForename().length() > 0 )
		{
		    sb.append( pages[count].getForename().charAt( 0 ) );
		    sb.append( StringDecoder.decode(4262));
		}
                sb.append( formatName( pages[count].getSurname() ) );
            }
            if ( count < this.pageCount - 1 )
                sb.append( StringDecoder.decode(4265) );
        }
        return sb.toString();
    }
    /**
     * Takes the first empty slot below pageCount and gives the page a 1-based owner id. When every
     * slot is full the page is not added and nothing signals it; the same page can be added into
     * two slots.
     */
    public final void addPage( ReportLine page )
    {
        for ( int n = 0; n < this.pageCount; n++ )
        {
            if ( this.pages[n] == null )
            {
                page.setOwnerName("" + this.getSecondaryType());
                page.setOwnerId( new Integer( n + 1 ) );
                this.pages[n] = page;
                break;
            }
        }
    }
    /**
     * Scans all 20 slots, not only those below pageCount, and clears every slot holding an equal
     * page. A page not found is left unchanged.
     */
    public final void removePage( ReportLine page ) // Removes target and clears corresponding reference from group
    {
        for ( int n = 0; n < this.pages.length; n++ )
        {
            if ( this.pages[n] != null && this.pages[n].equals( page ) )
            {
                this.pages[n] = null;
                page.setOwnerId( new Integer( 0 ) );
                page.setOwnerName("");
            }
        }
    }
    public final void clearPages( ) // Removes all pages from group and clears PageSet references
    {
        for ( int n = 0; n < this.pages.length; n++ )
        {
            if ( this.pages[n] != null )
            {
		    pages[n].setOwnerId( new Integer( 0 ) );
		    pages[n].setOwnerName("");
		    this.pages[n] = null;
            }
        }
    }
    /**
     * Returns the position inside a block, while getCount returns the block number. With 9 working
     * days and 2 pages the block size is 5, so index 7 gives 2 here and slot 1 from getCount. A
     * block size below 1 gives -1.
     */
    protected final int pageSlot( int index )
    {
	if ( paired )
	{
	    int slot = index / 2; // Index 0 and 1 return page slot 0
	    return slot;
	}
	else
	{
	    int mod = ( this.getStringTable().getWorkingDays() + 1 ) / this.pageCount;
	    if ( mod < 1 )
		    return -1;
	    if ( mod == 1 )
		return index;
	    else
		return index % mod;
	}
    }
    /**
     * With a block size of 5, indexes 0 to 4 give slot 0 and 5 to 9 slot 1. Returns null for an
     * empty slot or a block size below 1; a slot of 20 or more throws.
     */
    public final ReportLine getCount( int index ) // Gets the appropriate page from a block based on a day index
    {
	if ( paired ) // Even indexes use page 0, odd indexes page 1
	{
	    if ( ( index + 1 ) % 2 == 0 )
	    {
		if ( pages[1] != null )
			return pages[1];
	    }
	    else
	    {
		if ( pages[0] != null )
			return pages[0];
	    }
	}
	else
	{
	    int mod = ( this.getStringTable().getWorkingDays() + 1 ) / this.pageCount;
	    if ( mod < 1 )
		    return null;
	    int slot = 0;
	    if ( mod != 0 )
		slot = index / mod;
	    if ( pages[slot] != null )
		return pages[slot];
	}
	return null;
    }
    /**
     * The page's stored owner id decides which slot is vacated, so it has to match the slot the
     * page occupies. Ids outside 1 to pageCount change nothing.
     */
    public final void movePage( ReportLine page, int newPageId ) // Moves page to the given slot, if occupied then swaps page reverse. Uses owner id of page and 1-based ids
    {
	int targetId = newPageId - 1; // 0-based page ID (ie. page slots)
	if ( targetId < 0 || targetId >= pageCount )
	    return;
	int oldId = page.getOwnerId() - 1;
	if ( oldId < 0 || oldId >= pageCount )
	    return;
	if ( pages[targetId] == null ) // Slot is empty to move into
	{
	    pages[oldId] = null;
	}
	else
	{
	    ReportLine swap = pages[targetId];
	    pages[oldId] = swap;
	    swap.setOwnerId( new Integer( oldId + 1 ) );
	}
	page.setOwnerId( new Integer( targetId + 1 ) ); // Update moved page with its new owner ID
	pages[targetId] = page;
    }
    public PageSet( Vector Properties, boolean extra )
    {
    	super( Properties, extra );
    }
    /**
     * Reads the layout written by toVector: 0 surname, 1 department, then with leagues 2 page
     * count, 3 label2, 4 to 8 codes and flags, 9 paired, 10 secondary type, 11 job title, 12 rank,
     * 13 type code, 14 reference. Without leagues, job title is at 2.
     */
    public PageSet( Vector Properties, boolean leagues, boolean filter )
    {
	surname = (String) Properties.elementAt( 0 );
	department = ( String ) Properties.elementAt( 1 );
        if ( leagues )
        {
            pageCount = ( ( Integer ) Properties.elementAt( 2 ) ).intValue();
            label2 = (String) Properties.elementAt( 3 );
            startCode = ( Integer ) Properties.elementAt( 4 );
            lineCount = ( Integer ) Properties.elementAt( 5 );
            flagged = ( Boolean ) Properties.elementAt( 6 );
            sequence = ( Integer ) Properties.elementAt( 7 );
            active = ( Boolean ) Properties.elementAt( 8 );
            if ( Properties.size() > 9 )
            {
                this.paired = ( ( Boolean ) Properties.elementAt( 9 ) ).booleanValue();
                // Paired mode uses only slots 0 and 1, so the stored count is overridden.
                if ( paired )
                    this.pageCount = 2;
            }
            if ( Properties.size() > 10 )
            {
                this.secondaryType = ( Integer ) Properties.elementAt( 10 );
            }
	    if ( Properties.size() > 11 )
            {
                this.jobTitle = ( String ) Properties.elementAt( 11 );
            }
	    if ( Properties.size() > 12 )
	    {
	    }
	    if ( Properties.size() > 12 )
	    {
	    }
	    // Rank is read only from vectors of 13 to 16 elements.
	    if ( Properties.size() > 12 && Properties.size() < 17 )
            {
                Integer temp = ( Integer ) Properties.elementAt( 12 );
                this.rank = temp;
            }
            // Element 14 must be present whenever there are more than 13 elements.
            if ( filter && Properties.size() > 13 )
            {
                Integer temp1 = ( Integer ) Properties.elementAt( 13 );
                this.typeCode = temp1;
                this.reference = ( String ) Properties.elementAt( 14 );
            }
        }
        else
        {
            if ( Properties.size() > 2 )
                jobTitle = ( String ) Properties.elementAt( 2 );
        }
    }
    /**
     * Element order must match the Vector constructor; pages are not written.
     */
    protected Vector toVector( boolean leagues, boolean filter )
    {
        Vector tempPopulation = new Vector();
        tempPopulation.addElement( surname );
        tempPopulation.addElement( this.department );
        if ( leagues )
        {
            tempPopulation.addElement( new Integer( this.pageCount ) );
            tempPopulation.addElement( this.label2 );
            tempPopulation.addElement( this.startCode );
            tempPopulation.addElement( this.lineCount );
            tempPopulation.addElement( this.flagged );
            tempPopulation.addElement( this.sequence );
            tempPopulation.addElement( this.active );
            tempPopulation.addElement( new Boolean( this.paired ) );
            tempPopulation.addElement( this.secondaryType );
        }
        tempPopulation.addElement( jobTitle );
        if ( leagues && filter )
        {
            tempPopulation.addElement( this.rank );
        }
        if ( leagues && filter )
        {
            tempPopulation.addElement( typeCode );
            tempPopulation.addElement( reference );
        }
        return tempPopulation;
    }
}
