package app.report;

import java.util.Hashtable;
import java.util.Vector;

import ll.Sprint;
import app.text.StringDecoder;

public class ValueParser {
	protected String[] headerLabels = { StringDecoder.decode(10122), StringDecoder.decode(10127), StringDecoder.decode(10154), StringDecoder.decode(10175), "", "", "", "", "", "", "", "" };
	protected String[] captions = { StringDecoder.decode(10187), StringDecoder.decode(10204), StringDecoder.decode(10220), StringDecoder.decode(10243), StringDecoder.decode(10263), StringDecoder.decode(10284), "", "", "", "", "", "" };
	protected String[] bodyLabels = { StringDecoder.decode(10301), StringDecoder.decode(10318), "", "", "", "", "", "", "", "", "", "" };
	protected Vector allRows = new Vector();
	protected int counter = 0;
	protected int count;
	protected int lastIndex;
	protected int currentIndex;
	protected int[] defaultWeights = { 1, 0, 1 };
	protected Vector allCells = new Vector();
	protected Vector activeNodes = new Vector();
	protected Vector blocks = new Vector();
	protected Vector pendingGroups = new Vector();
	protected Vector highRows = new Vector();
	protected Vector rowBuffer = new Vector();
	protected Vector chainRows = new Vector();
	protected Cell columnConfig;
	protected boolean limited;
	protected Vector gridLayouts;

	/**
	 * Any current owner section drops the entry first, so an empty text only detaches it.
	 * Otherwise it joins the first section whose description equals text.
	 */
	public final void attachEntry( Entry entry, String text ) {
		Section block = null;
		Section segment = findLink( entry.getOwnerName() );
		if( segment != null ) {
			segment.removePage( entry );
		}
		if( text.length() == 0 ) {
			return;
		}
		for( int i = 0; i < blocks.size(); i++ ) {
			block = (Section) blocks.elementAt( i );
			String sectionTitle = block.describe();
			if( sectionTitle.equals( text ) ) {
				// Ids come lazily from the shared counter, section before entry, so they never
				// repeat within this parser. A nonzero id is kept.
				if( block.getPageId().intValue() == 0 ) {
					count++;
					block.setPageId( new Integer( count ) );
				}
				if( entry.getSecondaryType().intValue() == 0 ) {
					count++;
					entry.setSecondaryType( new Integer( count ) );
				}
				block.addPage( entry );
				break;
			}
		}
	}

	/**
	 * The owner name holds the owning section's page id as text. The owner id is 1-based, hence
	 * the minus one. Entries whose name matches no section stay unplaced.
	 */
	protected final void relinkPages() {
		Section segment = null;
		Entry entry = null;
		for( int i = 0; i < allRows.size(); i++ ) {
			entry = (Entry) allRows.elementAt( i );
			if( entry.getOwnerName().length() > 0 ) {
				for( int j = 0; j < blocks.size(); j++ ) {
					segment = (Section) blocks.elementAt( j );
					String ownerLabel = segment.getPageId().toString();
					if( ownerLabel.equals( entry.getOwnerName() ) ) {
						segment.setPage( entry, entry.getOwnerId().intValue() - 1 );
						break;
					}
				}
			}
		}
	}

	protected final Hashtable buildPageTable() {
		Hashtable pageTable = new Hashtable();
		Entry entry = null;
		for( int i = 0; i < allRows.size(); i++ ) {
			entry = (Entry) allRows.elementAt( i );
			if( entry.getOwnerName().length() > 0 ) {
				// The clone is shallow: the table owns a new list, but the entries are shared. An
				// entry with the same secondary type replaces an earlier one.
				pageTable.put( entry.getSecondaryType(), (Vector) entry.toOwnerVector().clone() );
			}
		}
		return pageTable;
	}

	protected final Vector toBlocks( Vector linked, boolean preserveSegment ) {
		Section segment = null;
		Vector final_blocks = new Vector();
		Vector buffer = null;
		for( int i = 0; i < linked.size(); i++ ) {
			buffer = (Vector) linked.elementAt( i );
			// The one flag drives both options of the new segment.
			segment = newSegmentFrom( buffer, preserveSegment, preserveSegment );
			applyLink( segment );
			final_blocks.addElement( segment );
		}
		return final_blocks;
	}

	protected final Vector cloneBlockLists( boolean preserveSegment ) {
		Vector blocks_clone = new Vector();
		Section segment = null;
		for( int i = 0; i < blocks.size(); i++ ) {
			segment = (Section) blocks.elementAt( i );
			blocks_clone.addElement( (Vector) segment.toVector( preserveSegment, true ).clone() );
		}
		return blocks_clone;
	}

	/**
	 * Groups the rows into lines; consecutive groups sharing the same
	 * secondary cell end up in the same line.
	 */
	public final Vector splitIntoLines(int weightNumber, Vector rows) {
		Entry entry = null;
		RecordQuery sort = new RecordQuery();
		Vector finditem = new Vector(), rowset = new Vector(), splitted = new Vector(),
			outerSet, innerSet = null, resultset = null,
			tempset = null, combiset = null, pageset = null;
		Cell lastCell;
		int sortfield = 6;
		// A text with this prefix sorts on field 14 instead of 6. The same test picks the
		// numbering label below.
		if( getText().startsWith( StringDecoder.decode( 4296 ) ) ) {
			sortfield = 14;
		}
		finditem = sort.query( rows, weightNumber, 43, 0, sortfield );
		for( int i = 0; i < finditem.size(); i++ ) {
			outerSet = (Vector) finditem.elementAt( i );
			if( outerSet.size() > 0 ) {
				entry = (Entry) outerSet.elementAt( 0 );
				// The first group is compared with its own cell, so it always opens the first
				// line.
				if( i == 0 ) {
					lastCell = getSecondaryCell( entry );
				} else {
					tempset = (Vector) finditem.elementAt( i - 1 );
					lastCell = getSecondaryCell( (Entry) tempset.elementAt( 0 ) );
				}
				// Slot counts 1 and 2 keep only the first subset on field 44. A count of 7 keeps
				// the first subset on the sort field. Any other count flattens every subgroup in
				// order.
				if( entry.getSlotCount() == 1 || entry.getSlotCount() == 2 ) {
					combiset = sort.select( outerSet, 44 );
					resultset = (Vector) combiset.elementAt( 0 );
				} else if( entry.getSlotCount() == 7 ) {
					combiset = sort.select( outerSet, sortfield );
					resultset = (Vector) combiset.elementAt( 0 );
				} else {
					resultset = new Vector();
					innerSet = sort.query( outerSet, 44, 0, 0, sortfield );
					for( int j = 0; j < innerSet.size(); j++ ) {
						pageset = (Vector) innerSet.elementAt( j );
						for( int k = 0; k < pageset.size(); k++ ) {
							entry = (Entry) pageset.elementAt( k );
							resultset.addElement( entry );
						}
					}
				}
				// In the flattening branch, entry now holds the last flattened entry, not the
				// group's first. That entry's cell decides the split.
				if( entry != null && getSecondaryCell( entry ).equals( lastCell ) ) {
					for( int l = 0; l < resultset.size(); l++ ) {
						rowset.addElement( (Entry) resultset.elementAt( l ) );
					}
				}
				else {
					splitted.addElement( rowset );
					rowset = new Vector();
					for( int l = 0; l < resultset.size(); l++ ) {
						rowset.addElement( (Entry) resultset.elementAt( l ) );
					}
				}
			}
			// The open line is flushed after the last group, even when that group was empty. No
			// groups gives an empty result.
			if( i == finditem.size() - 1 && rowset.size() > 0 ) {
				splitted.addElement( rowset );
			}
		}
		if( getText().startsWith( StringDecoder.decode( 4296 ) ) ) {
			// Numbering starts at 0.
			assignRowNumbers( splitted, 0, StringDecoder.decode( 2819 ), 0 );
		} else {
			assignRowNumbers( splitted, 0, StringDecoder.decode( 3373 ), 0 );
		}
		return splitted;
	}

	/**
	 * Returns the entries whose field selected by field equals value.
	 */
	public final Vector filterByField(Vector rowset, String value, int field) {
		// Field 8 is the surname, 4 the department, 45 the notes, and any other code the full
		// name. Values are trimmed, but the match is exact and case-sensitive.
		Vector selection = new Vector();
		Entry entry = null;
		String valueStr = null;
		for( int i = 0; i < rowset.size(); i++ ) {
			entry = (Entry) rowset.elementAt( i );
			if( field == 8 ) {
				valueStr = entry.getSurname().trim();
			}
			else if( field == 4 ) {
				valueStr = entry.getDepartment().trim();
			}
			else if( field == 45 ) {
				valueStr = entry.getNotes().trim();
			}
			else {
				valueStr = entry.fullName().trim();
			}
			if( valueStr.equals( value ) ) {
				selection.addElement( entry );
			}
		}
		return selection;
	}

	/**
	 * Returns the groups whose first entry has the field selected by field
	 * equal to value.
	 */
	public final Vector filterGroupsByField(Vector rowset, String value, int field) {
		Vector selection = new Vector();
		Vector pageset = null;
		Entry entry = null;
		for( int i = 0; i < rowset.size(); i++ ) {
			pageset = (Vector) rowset.elementAt( i );
			// Only a group's first entry decides. Empty groups are never returned.
			if( pageset.size() > 0 ) {
				entry = (Entry) pageset.elementAt( 0 );
				String valueStr = null;
				if( field == 8 ) {
					valueStr = entry.getSurname().trim();
				}
				else if( field == 4 ) {
					valueStr = entry.getDepartment().trim();
				}
				else if( field == 45 ) {
					valueStr = entry.getNotes().trim();
				}
				else {
					valueStr = entry.fullName().trim();
				}
				if( valueStr.equals( value ) ) {
					selection.addElement( pageset );
				}
			}
		}
		return selection;
	}

	public final Vector collectHyphenCandidates( String location, String page, int firstnumber, String method,
		boolean run, boolean prepareFlag, boolean shearFlag ) {
		int frlNr = 0;
		Sprint printer = null;

		// Outside this mode nothing runs and null is returned.
		if( !isGenderG() ) {
			return null;
		}

		Cell cell = null;
		Cell last = null;

		Entry entry = null;

		Vector rowset = new Vector();
		Vector collector = new Vector();

		// Rendering fills activeNodes before slots are cleared and reassigned.
		render( true, false, prepareFlag, shearFlag, false, false );

		for( int k = 0; k < activeNodes.size(); k++ ) {
			entry = (Entry) activeNodes.elementAt( k );
			cell = getSecondaryCell( entry );

			// With run set, all entries are reset. Otherwise only those at location are reset.
			if( run || cell.getLabel().equals( location ) ) {
				entry.resetSlotObjects();
			}
		}

		RecordQuery sort = new RecordQuery();
		Vector finditem = sort.selectNested( activeNodes, getMode(), 6 );

		for( int i = 0; i < finditem.size(); i++ ) {
			rowset = (Vector) finditem.elementAt( i );
			if( rowset.size() > 0 ) {
				entry = (Entry) rowset.elementAt( 0 );
				cell = getSecondaryCell( entry );
				if( run || cell.getLabel().equals( location ) ) {
					if( !run ) {
						last = getSecondaryCell( entry );
					}
					printer = cell.getPrinter();
					if( printer != null ) {
						frlNr = printer.getErsteFRLNr();
						// For a single location, a printer whose first number is not below the
						// requested one aborts with null.
						if( !run && firstnumber != 0 ) {
							if( frlNr >= firstnumber ) {
								return null;
							}
						}
						// Zero means take the first number of the first matching printer.
						if( firstnumber == 0 ) {
							firstnumber = frlNr;
						}
						collector = new Vector();
						for( int k = 0; k < rowset.size(); k++ ) {
							entry = (Entry) rowset.elementAt( k );
							Slot cantor = printer.getFrlUndPos( entry.getFrameId().intValue() );
							if( cantor != null ) {
								entry.setSlotObject( cantor, frlNr );
								collector.addElement( entry );
							}
						}
						applyPositions( collector, printer, cell.getLabel(), cell.isEnabled() );

					} else if( !run ) { // no printer available
						return null;
					}
				}
			}
		}

		// printer is the last one seen, so collector and frlNr describe only the last matching
		// group.
		if( printer == null ) {
			return null;
		}

		if( !run ) {
			if( page.equals( StringDecoder.decode( 8696 ) ) ) {

				// Only first numbers 0 to 3 add a suffix. Other values leave page unchanged.
				if( frlNr == 0 ) {
					page += StringDecoder.decode( 8702 );
				} else if( frlNr == 1 ) {
					page += StringDecoder.decode( 8721 );
				} else if( frlNr == 2 ) {
					page += StringDecoder.decode( 8735 );
				} else if( frlNr == 3 ) {
					page += StringDecoder.decode( 8750 );
				}
			}

			// Layout: collector, page, printer, last cell, frlNr, firstnumber, method. With run
			// set, only the side effects on the entries remain.
			Vector resultvector = new Vector();
			resultvector.addElement( collector );
			resultvector.addElement( page );
			resultvector.addElement( printer );
			resultvector.addElement( last );
			resultvector.addElement( new Integer( frlNr ) );
			resultvector.addElement( new Integer( firstnumber ) );
			resultvector.addElement( method );

			return resultvector;
		}
		else {
			return null;
		}
	}

	private void applyPositions(Vector collector, Sprint printer, String location, boolean prepareFlag) {
		Vector secondary = getSecondary();
		Vector pages = null;
		Vector qualifiers = null;
		String qualifier = null;
		Integer key = null;
		Entry entry = null;
		// Element 0 holds page keys and element 1 their qualifiers, as parallel lists. Qualifiers
		// are rewritten in place.
		if( secondary.size() > 0 ) {
			pages = (Vector) secondary.elementAt( 0 );
			qualifiers = (Vector) secondary.elementAt( 1 );
			// next free position per row at the current level
			int[] references = new int[16];
			int field = printer.getErsteFRLNr();
			int row = 0;
			for( int i = 0; i < pages.size(); i++ ) {
				if( getLockedFlag() ) {
					key = lookupIdByName( (String) pages.elementAt( i ) );
				} else {
					key = toInteger( (String) pages.elementAt( i ) );
				}
				qualifier = (String) qualifiers.elementAt( i );
				// Only keys above zero are used, with an empty or two-character qualifier.
				if( key.intValue() > 0 && ( qualifier.length() == 0 || qualifier.length() == 2 ) ) {
					entry = findById( key );
					if( entry != null && getSecondaryCell( entry ).getLabel().equals( location ) ) {
						// The level rises by one, at most to 4, when an entry has a slot at the
						// next level. Per-row counters restart there.
						if( field < 4 && entry.getSlotObject( field + 1 ) != null ) {
							for( int j = 0; j < references.length; j++ ) {
								references[ j ] = 0;
							}
							field++;
						}

						// Only slots with a negative position, still unplaced, get a position. row
						// indexes references as row - 1, so it must be 1 to 16.
						if( entry.getSlotObject( field ) != null && entry.getSlotPosition( field ) < 0 ) {
							if( row != entry.getSlotValueOf( field ) ) {
								row = entry.getSlotValueOf( field );
							}
							if( field < 4 ) {
								entry.setSlotObject(
									printer.getFrlUndPos(
										references[ row - 1 ], row, field, prepareFlag ), field + 1 );
								if( collector != null ) {
									linkRows( collector, printer, field + 1 );
								}
							}

							qualifiers.setElementAt( rowLabel( field, row ), i );

							// The position is the count before incrementing, so each row numbers
							// 0, 1, 2 and so on.
							entry.setSlotPosition( references[ row - 1 ], field );
							references[ row - 1 ]++;

							if( printer.getBez().equals( StringDecoder.decode( 8762 ) ) && field == 2 ) {
								markDominant( collector );
							}
						} else if( field == 4 && entry.getSlotObject( 4 ) != null && entry.getSlotPosition( 4 ) > 0
							&& qualifier.equals( StringDecoder.decode( 6653 ) ) ) {
							// This qualifier moves a placed level-4 entry back by one. The check
							// above keeps it from going below 0.
							entry.setSlotPosition( entry.getSlotPosition( 4 ) - 1, field );

						} else {
							qualifiers.setElementAt( "", i );
						}
					}
				}
			}
		}
	}

	private void markDominant(Vector collector) {
		Entry entry = null;
		Vector pageset = new Vector();
		for( int i = 0; i < collector.size(); i++ ) {
			entry = (Entry) collector.elementAt( i );
			if( entry.getSlotPosition( 2 ) == 2 ) {
				pageset.addElement( entry );
			}
		}
		// This continues only when exactly 10 entries lack position 2 at level 2, or when at least
		// 5 have it. The first two entries of the first subset on field 16 get level-3 slots (2,5)
		// and (1,5).
		if( collector.size() - pageset.size() != 10 && pageset.size() < 5 ) {
			return;
		}

		RecordQuery sort = new RecordQuery();
		Vector patientset = sort.select( pageset, 16 );
		pageset = (Vector) patientset.elementAt( 0 );
		if( pageset.size() > 0 ) {
			entry = (Entry) pageset.elementAt( 0 );
			entry.setSlotObject( new Slot( 2, 5 ), 3 );
		}
		if( pageset.size() > 1 ) {
			entry = (Entry) pageset.elementAt( 1 );
			entry.setSlotObject( new Slot( 1, 5 ), 3 );
		}
	}

	private String rowLabel(int field, int row) {
		switch( field ) {
			case 0:
				return StringDecoder.decode( 6650 );
			case 1:
				return StringDecoder.decode( 6647 );
			case 2:
				return StringDecoder.decode( 6635 );
			case 3:
				return StringDecoder.decode( 6638 );
			case 4:
				// Level 4 labels row 1 apart from all other rows. Levels outside 0 to 4 give an
				// empty label.
				if( row == 1 ) {
					return StringDecoder.decode( 6641 );
				} else {
					return StringDecoder.decode( 6644 );
				}
			default:
				return new String();
		}
	}

	private void linkRows(Vector collector, Sprint printer, int field) {
		int one = 1;
		int two = 2;
		// For this printer name, the two group values trade roles.
		if( printer.getBez().equals( StringDecoder.decode( 8762 ) ) ) {
			one = 2;
			two = 1;
		}
		Vector pageset = null;
		Entry entry = null;
		RecordQuery sort = new RecordQuery();
		sort.setFieldIndex( field );
		Vector finditem = sort.selectNested( collector, 40, 41 );

		for( int i = 0; i < finditem.size(); i++ ) {
			pageset = (Vector) finditem.elementAt( i );
			// The last entry of a group never leads a swap. It is only reached as a neighbour.
			for( int j = 0; j < pageset.size() - 1; j++ ) {
				entry = (Entry) pageset.elementAt( j );
				if( field == 3 && printer.getBez().startsWith( StringDecoder.decode( 4461 ) ) ) {
					if( entry.getGroup( field ) == one && entry.getOrdinal( field ) == 0 || entry.getGroup( field ) == two
						&& entry.getOrdinal( field ) == 3 ) {
						Entry nextEntry = null;
						if( pageset.size() > j + 1 ) {
							nextEntry = (Entry) pageset.elementAt( j + 1 );
						}
						if( nextEntry != null && entry.getOrdinal( field ) + 1 == nextEntry.getOrdinal( field ) ) {
							swapOrdinals( entry, nextEntry, field );
						}
					}
					if( entry.getGroup( field ) == one && entry.getOrdinal( field ) == 2 || entry.getGroup( field ) == two
						&& entry.getOrdinal( field ) == 0 ) {
						Entry nextEntry = null;
						Entry nextNextEntry = null;
						if( pageset.size() > j + 1 ) {
							nextEntry = (Entry) pageset.elementAt( j + 1 );
						}
						if( nextEntry != null ) {
							if( entry.getGroup( field ) == one ) {
								swapOrdinals( entry, nextEntry, field );
							} else if( entry.getGroup( field ) == two && nextEntry.getOrdinal( field ) < 3 ) {
								swapOrdinals( entry, nextEntry, field );
							}
						}
						// With the two following entries, a triple is reordered by frame id
						// through three pairwise swaps.
						if( pageset.size() > j + 2 ) {
							nextNextEntry = (Entry) pageset.elementAt( j + 2 );
						}
						if( nextNextEntry != null ) {
							if( entry.getGroup( field ) == one ) {
								swapOrdinals( entry, nextNextEntry, field );
							} else if( entry.getGroup( field ) == two && nextNextEntry.getOrdinal( field ) < 3 ) {
								swapOrdinals( entry, nextNextEntry, field );
							}
						}
						if( nextEntry != null && nextNextEntry != null ) {
							if( entry.getGroup( field ) == one ) {
								swapOrdinals( nextEntry, nextNextEntry, field );
							} else if( entry.getGroup( field ) == two && nextEntry.getOrdinal( field ) < 3
								&& nextNextEntry.getOrdinal( field ) < 3 ) {
								swapOrdinals( nextEntry, nextNextEntry, field );
							}
						}
					}
				} else {
					// Pairs (0,1), (2,3) and so on are ordered. Ordinals 2 and 3 on frame ids 9
					// and 4 become 3 and 2, so frame 4 takes ordinal 2.
					if( entry.getOrdinal( field ) == 0 || entry.getOrdinal( field ) % 2 == 0 ) {
						Entry nextEntry = null;
						if( pageset.size() > j + 1 ) {
							nextEntry = (Entry) pageset.elementAt( j + 1 );
						}
						if( nextEntry != null ) {
							if( entry.getOrdinal( field ) + 1 == nextEntry.getOrdinal( field ) ) {
								swapOrdinals( entry, nextEntry, field );
							}
						}
					}
				}
			}
		}
	}

	// swaps the ordinals so that the entry with the lower frame id comes first
	private void swapOrdinals(Entry entry1, Entry entry2, int field) {
		// The swap happens only when the first entry has the higher frame id, so running it twice
		// changes nothing.
		if( entry1.getFrameId().intValue() > entry2.getFrameId().intValue() ) {
			int ordinal1 = entry1.getOrdinal( field );
			entry1.setOrdinal( entry2.getOrdinal( field ), field );
			entry2.setOrdinal( ordinal1, field );
		}
	}

	public final void addWordPair(String originalString, String newString) {
		String surname = null;
		String forename = null;
		String originalName = null;
		Integer recordNumber = null;

		originalString = originalString.trim().toLowerCase();
		newString = newString.trim().toLowerCase();
		if( originalString.length() == 0 || newString.length() == 0 ) {
			return;
		}
		// Both patterns are normalised to one separator, then split. split and replaceAll take
		// regular expressions. Part 0 is matched against the surname and part 1 against the
		// forename.
		originalString = originalString.replaceAll( StringDecoder.decode( 2690 ), StringDecoder.decode( 3501 ) );
		originalString = originalString.replaceAll( StringDecoder.decode( 5035 ), StringDecoder.decode( 3501 ) );
		String[] parts = originalString.split( StringDecoder.decode( 3501 ) );
		if( parts.length > 1 ) {
			parts[ 0 ] = parts[ 0 ].trim().toLowerCase();
			parts[ 1 ] = parts[ 1 ].trim().toLowerCase();
		}

		Entry entry = null;

		// Every matching active entry is updated, not just the first.
		for( int i = 0; i < activeNodes.size(); i++ ) {
			entry = (Entry) activeNodes.elementAt( i );

			originalName = ( (String) entry.getAttribute( StringDecoder.decode( 4162 ), 0 ) ).trim().toLowerCase();
			surname = entry.getSurname().trim().toLowerCase();
			forename = entry.getForename().trim().toLowerCase();

			if( originalName.equals( originalString )
				|| ( parts.length > 1 && parts[ 0 ] != null && parts[ 1 ] != null && surname.equals( parts[ 0 ] ) && forename
					.equals( parts[ 1 ] ) ) ) {
				recordNumber = toInteger( newString );
				// An existing end code is never overwritten, and a new value of 0 is ignored.
				if( entry.getEndCode().intValue() == 0 && recordNumber.intValue() != 0 ) {
					entry.setEndCode( recordNumber );
				}
			}
		}
	}
}
