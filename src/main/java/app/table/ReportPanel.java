/*
 * Paints a printable report onto a white Swing panel: a page frame, two title lines, a grid of
 * ruled tables filled from ReportLine entries, and a footer with a date range and a legend box.
 * The constructor stores its inputs and calls initLayout, which derives every measure from
 * millimetres through rpp and sets the panel size. paintComponent draws the header and calls
 * drawRows, which calls drawBlock once per level from ebMinus to 4; drawBlock then places each
 * drawTable call. When ls.getBez() matches one decoded value, the grid is drawn again for a second
 * page, and the fields seite and cyW carry the current page and the running baseline between the
 * methods.
 */
package app.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPanel;

import app.report.DateFormatter;
import app.report.Messages;
import app.report.RecordQuery;
import app.report.ReportConfig;
import app.report.ReportLine;
import app.text.StringDecoder;
import ll.Sprint;

public final class ReportPanel extends JPanel {

	private String title;

	private double rpp = 2.834645669291339; // 72dpi / 25.4mm

	/**
	 * Row pitch, set to 4 * zSpace; with zSpace 4 this is 16 pixels.
	 */
	private double lines;
	/**
	 * Running text baseline, shared by paintComponent, drawTable and drawInfo, so each method
	 * resets it before use.
	 */
	private double cyW;
	private double xa;
	private double lya;
	private double colWidth;
	/**
	 * Page being drawn, 0 or 1; drawTable and drawInfo add one page height to their y when it is
	 * 1.
	 */
	private int seite;
	private int zSpace;
	private Vector records;
	private int pages = 0;
	private int ebMinus;
	private int minusBez;
	private Sprint ls;
	private ReportConfig rc;
	private String datum = new String();

	private double bildbreite;
	private double hoehe;
	private double breite;
	private double links;

	public ReportPanel(final Vector recordList, final String xtitle,
			final Sprint ls1, final ReportConfig r, final int emb, final int gm, final String dval) {
		title = xtitle;
		records = recordList;
		ebMinus = emb;
		minusBez = gm;
		ls = ls1;
		rc = r;
		datum = dval;

		// ls1 is used here rather than ls so that pages is set before initLayout, which reads both
		// ls and pages.
		if (ls1.getBez().equals(StringDecoder.decode(15097))) {
			pages = 2;
		} else {
			pages = 1;
		}

		this.setBackground(Color.white);
		initLayout();
	}

	private String getTitleFontName() {
		// System.getProperty returns null for an unset key, so the equals call would then throw a
		// NullPointerException.
		if (System.getProperty(StringDecoder.decode(1)).equals(
				StringDecoder.decode(9))) {
			return StringDecoder.decode(15392);
		}
		return StringDecoder.decode(15404);
	}

	private String getFontName() {
		if (System.getProperty(StringDecoder.decode(1)).equals(
				StringDecoder.decode(9))) {
			return StringDecoder.decode(15347);
		}
		return StringDecoder.decode(15379);
	}

	private void initLayout() {

		// About 42.52 pixels (10 mm at 1.5 scale); it serves as the outer margin and as the gap
		// between stacked pages.
		bildbreite = 10.0d * rpp * 1.5d;

		if (ls.getBez().equals(StringDecoder.decode(15097))) {
			hoehe = 892.5d;
			breite = 1263d;

			// For the single-page case below: width 892.5 + 2 * 42.52 gives 977, and height (1263
			// + 42.52) * 1 + 42.52 gives 1348.
			setPreferredSize(new Dimension((int) (breite + 2 * bildbreite),
					(int) ((hoehe + bildbreite) * pages + bildbreite)));

			setMaximumSize((new Dimension((int) (breite + 2 * bildbreite),
					(int) ((hoehe + bildbreite) * pages + bildbreite))));

		} else { 
			hoehe = 1263d;
			breite = 892.5d;

			setPreferredSize(new Dimension((int) (breite + 2 * bildbreite),
					(int) ((hoehe + bildbreite) * pages + bildbreite)));

			setMaximumSize((new Dimension((int) (breite + 2 * bildbreite),
					(int) ((hoehe + bildbreite) * pages + bildbreite))));

		}

		double lh = (6.0d * rpp);
		double lineSpace = 6.0d * rpp;
		xa = 6.0d * rpp * 1.5d;
		lya = 6.0d * rpp * 1.5d;
		links = bildbreite + lh * 1.5d;

		colWidth = 10.0d * rpp * 1.5d; 
		// The cast truncates 4.25 to 4, and most offsets in the drawing code are multiples of this
		// value.
		zSpace = (int) (1.0d * rpp * 1.5d); 

		lines = 4 * zSpace;

	}

	private void drawRows(final Graphics2D g,int pagey) {
		int z = 0;
		// z counts the levels drawn so far and becomes the x argument of drawBlock; nothing is
		// drawn when ebMinus is 5 or more.
		for (int i = ebMinus; i < 5; i++) {
			drawBlock(g, z, i,pagey);
			z++;
		}
	}

	private void drawBlock(final Graphics2D g, final int x, final int eb, int pagey) {
		Vector tables = null;
		RecordQuery rq = new RecordQuery();
		rq.setFieldIndex(eb);
		tables = null;
		// Levels equal to minusBez and levels below it select nested tables from records with
		// different trailing arguments, while levels above it get an empty list, so only their
		// frames are drawn.
		if (eb == minusBez) {
			tables = rq.selectNested(records, 40, 41);
		} else if (eb > minusBez) {
			tables = new Vector();
		} else {
			tables = rq.selectNested(records, 40, 42);
		}

		int anzahl = ls.getAnzahlFRL(eb, rc.isEnabled());
		int toffset = 0;
		if (ls.getBez().equals(StringDecoder.decode(15097))) {
			// In two-page mode the table count is halved unless it is 1 for the first level, and
			// for x == 1 the second half of tables is used through toffset.
			if ((anzahl != 1) || (x != 0)) {
				anzahl = anzahl / 2;
			}
			if (x == 1) {
				toffset = anzahl;
			}
		}
		Vector table = null;

		for (int t = 0; t < anzahl; t++) {
			table = null;
			// Missing tables become empty Vectors, so a frame is still drawn for every slot up to
			// anzahl.
			if (tables.size() > (t + toffset)) {
				table = (Vector) tables.elementAt(t + toffset);
			} else {
				table = new Vector();
			}

			int blockY = 0;

			// The usable height is split into anzahl slots; for example, with height 1263 and
			// anzahl 2, (1263 - 51.02 - 48) / 2 gives 581, so t = 1 and x = 0 yield 581 + 25 + 48
			// = 654.
			blockY = (t
					* (int) ((hoehe - 2 * lya - 12 * zSpace) / anzahl)
					+ (int) lya + 12 * zSpace + x * 3 * blockHeight(eb) / 4);
			// the last level shows its two blocks side by side, the first one on the right
			if (eb == 4) {
				int slot = 0;
				if (t == 0) {
					slot = 1;
				}
				// The vertical position is centred on the page, and t == 0 is placed one block
				// height plus 10 * zSpace below t == 1.
				blockY = (int) hoehe / 2 - blockHeight(eb) / 2 + slot
						* (blockHeight(eb) + 10 * zSpace);
			}

			// Each page step moves the block 53 * zSpace, or 212 pixels, to the right.
			int blockX = pagey * (53 * zSpace) + (int) (links) + zSpace;
			drawTable(g, table, blockX, (int) (blockY + bildbreite), t + toffset, eb);

		}

	}

	private int blockHeight(final int zm) {
		int zeilenzahl = ls.getGruppSt(zm);
		return (int) (16 * zSpace + zeilenzahl * lines);
	}

	private void drawTable(final Graphics2D g, final Vector entries, final int xx,
			final int yy, final int z, final int zm) {

		int xxpos = xx;
		int yypos = yy;
		if (ls.getBez().equals(StringDecoder.decode(15097))) {
			if (seite == 1) {
				// On the second page the frame moves down by one page height plus the gap,
				// matching the second rectangle drawn in paintComponent.
				yypos = yy + (int) hoehe + (int) bildbreite;
			}
		}

		// These locals shadow the page fields breite and hoehe, which are not used in this method.
		int breite = (int) (9 * colWidth / 2);
		int hoehe = blockHeight(zm);
		int x2 = (int) (6 * colWidth / 10);
		int y2 = (int) (11 * colWidth / 10);
		g.drawRect(xxpos, yypos, breite, hoehe);

		g.drawLine(xxpos, yypos + x2, xxpos + breite, yypos + x2);
		g.drawLine(xxpos, yypos + y2, xxpos + breite, yypos + y2);

		int x3 = (int) (6 * colWidth / 10);
		int x4 = (int) (12 * colWidth / 10);
		g.drawLine(xxpos + x3, yypos + x2, xxpos + x3, yypos + hoehe);
		g.drawLine(xxpos + x4, yypos + x2, xxpos + x4, yypos + hoehe);

		String bezeichnung = null;

		if (zm == 0) {
			bezeichnung = StringDecoder.decode(15310) + (z + 1);
		} else if (zm == 1) {
			bezeichnung = StringDecoder.decode(15314) + (z + 1);
		} else if (zm == 2) {
			bezeichnung = StringDecoder.decode(15318) + (z + 1);
		} else if (zm == 3) {
			bezeichnung = StringDecoder.decode(15322) + (z + 1);
		} else {
			if (z == 0) {
				bezeichnung = StringDecoder.decode(15326);
			} else {
				bezeichnung = StringDecoder.decode(15329);
			}
		}
		g.drawString(bezeichnung, xxpos + zSpace, yypos + x2 - 2 * zSpace);

		g.drawString(StringDecoder.decode(15332), xxpos + x4 + zSpace, yypos
				+ x2 - 2 * zSpace);

		g.drawString(rc.getListItem(zm, z), xxpos + x4 + zSpace
						+ 15 * zSpace, yypos + x2 - 2 * zSpace);

		g.drawString(StringDecoder.decode(15343), xxpos + zSpace, yypos + y2
				- zSpace);
		g.drawString(StringDecoder.decode(3592), xxpos + x3 + zSpace, yypos
				+ y2 - zSpace);
		g.drawString(StringDecoder.decode(3489), xxpos + x4 + zSpace, yypos
				+ y2 - zSpace);

		ReportLine er = null;

		// The first entry sits one row pitch plus a margin below the header line at y2.
		cyW = yypos + y2 - zSpace + lines + 2 * zSpace;
		for (int i = 0; i < entries.size(); i++) {
			er = (ReportLine) entries.elementAt(i);
			// textOffset pads the number so that it ends at 45% of colWidth from the column start.
			g.drawString(er.getEndCode() + "", xxpos + zSpace
					+ textOffset(g, new String("" + er.getEndCode())), (int) cyW);
		
			g.drawString(er.getDuration() + "", xxpos + x3
					+ zSpace + textOffset(g, new String("" + er.getDuration())), (int) cyW);

			String v = (String) er.getProperty(StringDecoder.decode(3503), 0);
			g.drawString(v, xxpos + x4 + zSpace, (int) cyW);

			cyW = cyW + lines;
		}
	}

	private int textOffset(final Graphics2D g, final String s) {
		Rectangle2D r = g.getFont().getStringBounds(s, g.getFontRenderContext());
		// The result is about 19 pixels minus the measured width, and it is negative for text
		// wider than that.
		return (int) (45 * colWidth / 100 - r.getWidth());
	}

	@Override
	public final void paintComponent(final Graphics g1) {
		super.paintComponent(g1);

		int pagey = 0;
		// seite is reset on every repaint, because drawing the second page leaves it at 1.
		seite = 0;

		Graphics2D g = (Graphics2D) g1;
		cyW = links + 4 * lines / 3;
		
		g.drawRect((int) bildbreite, (int) bildbreite, (int) breite,
				(int) hoehe);

		// Fonts are set before drawRows because textOffset measures strings with the current font.
		g.setFont(new Font(getTitleFontName(), 0, 18));
		if (seite >= pagey) {
			g.drawString(rc.getLabel(), (float) (links),
					(float) cyW);

		}
		cyW = cyW + 4 * lines / 3;

		g.setFont(new Font(getTitleFontName(), 1, 18));

		if (seite >= pagey) {
			g.drawString(title, (float) (links),
					(float) cyW);
		}
		g.setFont(new Font(getFontName(), 0, 15));
		drawRows(g,pagey);

		if (pagey == 0) {
			if (ls.getBez().equals(StringDecoder.decode(15097))) {

				// seite must rise before the second drawRows call so that drawTable shifts its
				// tables down to the second frame.
				seite++;

				g.drawRect((int) bildbreite, (int) (bildbreite * 2 + hoehe),
						(int) breite, (int) hoehe);
				
				pagey++;
				drawRows(g,pagey);
			}
		}
		// footer

		drawInfo(g,pagey);

	}

	private void drawInfo(final Graphics2D g,int pagey) {
		// For a single page: 1263 - 25.51 - 32 + 16 + 42.52 gives about 1264.
		cyW = hoehe - lya - 2 * lines + 4 * zSpace + bildbreite;
		if (ls.getBez().equals(StringDecoder.decode(15097))) {
			if (seite == 1) {
				cyW = cyW + hoehe + bildbreite;
			}
		}

		g.setFont(new Font(getFontName(), 0, 13));
		StringBuffer sb = new StringBuffer();

		DateFormatter  dateFormatter = new DateFormatter();
		String start = dateFormatter.format(StringDecoder.decode(15102));
		String end = dateFormatter.format(StringDecoder.decode(15111));
		sb = new StringBuffer();
		sb.append(getPageLabel(0));
		sb.append(start);
		sb.append(StringDecoder.decode(5035));
		sb.append(end);
		sb.append(StringDecoder.decode(15117));
		sb.append(datum);
		g.drawString(sb.toString(), 55 * zSpace + (int) links + zSpace,
				(float) cyW);
		sb = new StringBuffer();

		sb.append(StringDecoder.decode(15137));
		sb.append((pagey + 1));
		sb.append(StringDecoder.decode(2260));

		sb.toString();

		int cyC = 3;
		int cyD = 3;
		if (ls.getBez().equals(StringDecoder.decode(15097))) {
			cyC = 4;
			cyD = 2;
		}

		int cyE = cyD - 1;
		// ebone is one slot height for cyD slots, computed as in drawBlock, so the legend lines up
		// with the last row of blocks.
		int ebone = (int) (hoehe - 2 * lya - 12 * zSpace) / cyD;
		int hhone = (int) (16 * zSpace + 4 * lines);
		int legendY = cyE * ebone + (int) lya + 12 * zSpace + 6 * hhone / 4
				+ (int) bildbreite;
		if (ls.getBez().equals(StringDecoder.decode(15097))) {
			if (seite == 1) {
				legendY = legendY + (int) hoehe + (int) bildbreite;
			}
		}

		int legendX = cyC * (53 * zSpace) + (int) links + zSpace;
		int breite = (int) (9 * colWidth / 2);
		int hoehe = hhone;
		// The coordinates are multiplied by 1.5 under a 2/3 scale, so the box keeps its position
		// while its outline is scaled down; the second scale call restores the transform.
		g.scale(6d / 9d, 6d / 9d);
		g.drawRect((int) (legendX * 1.5d), (int) (legendY * 1.5d),
				(int) (breite * 1.5d), (int) (hoehe * 1.5d));
		g.scale(9d / 6d, 9d / 6d);
		String[] legende = { StringDecoder.decode(15144),
				StringDecoder.decode(15153), StringDecoder.decode(15170),
				StringDecoder.decode(15193), StringDecoder.decode(15208),
				StringDecoder.decode(15226), StringDecoder.decode(15243) };

		// Each legend line goes one row pitch lower, and after the first line there is an extra 2
		// * zSpace.
		for (int t = 0; t < legende.length; t++) {
			g.drawString(legende[t], (float) (legendX + 2 * zSpace), (float) (legendY + 4 * zSpace));
			legendY = (int) (legendY + lines);
			if (t == 0) {
				legendY = legendY + 2 * zSpace;
			}
		}

	}
	/**
	 * drawInfo calls this with 0 and puts the result before the date range.
	 */
	protected final String getPageLabel(int np) {
		return Messages.pickLabel(np);
	}

}
