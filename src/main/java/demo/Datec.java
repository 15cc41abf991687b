package demo;

import app.report.PageSet;
import app.report.ReportLine;
import app.report.ValueParser;
import app.table.TableEditor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Reads and writes the record files of the Data menu's import and export. Every kind uses one
 * form: UTF-8 text, one record a line, its fields separated by a tab, in the order of the row
 * that ReportLine's row constructor reads (surname, forename, department, job title, reference,
 * type code, hours, secondary type, comment, bonus, extra A, extra B, extra C, notes), then the
 * end code (the start number, or the points of a points list) and the remark. A team (a
 * PageSet) goes on with the same fields of each of its members, on the same line.
 */
public class Datec {

   private static final String SEPARATOR = "\t";

   /** Fields of one record. */
   private static final int FIELDS = 16;

   /**
    * The records of the file; the caller merges them into the document.
    */
   public Vector importieren(File file, ValueParser session, boolean confirmed, boolean option) {
      return read(file, false, 0);
   }

   public Vector importierenFIS(File file, ValueParser session, boolean confirmed) {
      return read(file, false, 0);
   }

   /**
    * Each record's end code holds its points.
    */
   public Vector importierenPokalpunkte(File file, ValueParser session, boolean confirmed) {
      return read(file, false, 0);
   }

   /**
    * The teams, each with as many members as its record holds.
    */
   public Vector importierenStaffel(File file, ValueParser session, boolean confirmed) {
      return read(file, true, 0);
   }

   /**
    * The teams, each with legs members at most. Unless checkOnly, each team is also added to
    * the document's teams with its config and entered as the caller's answers say.
    */
   public Vector importierenStaffel_Rennmeldung(File file, ValueParser session, int legs,
         int pokalOption, boolean checkOnly, boolean option, int extraOption) {
      Vector teams = read(file, true, legs);
      if (!checkOnly) {
         for (int i = 0; i < teams.size(); i++) {
            PageSet team = (PageSet) teams.elementAt(i);
            session.getRowVector().addElement(team);
            session.attachLink(team);
            enter(session, team, pokalOption, extraOption);
         }
      }
      return teams;
   }

   /**
    * The start numbers read. Unless checkOnly, each document line that matches a record on the
    * first match field takes the record's end code as its start number.
    */
   public Vector stnrTPIDimportieren(File file, ValueParser session, boolean checkOnly) {
      Vector records = read(file, false, 0);
      if (!checkOnly) {
         Vector lines = session.getLines();
         for (int i = 0; i < records.size(); i++) {
            ReportLine record = (ReportLine) records.elementAt(i);
            for (int j = 0; j < lines.size(); j++) {
               ReportLine line = (ReportLine) lines.elementAt(j);
               if (line.matchesField(record, 0)) {
                  line.setLineCount(record.getEndCode());
               }
            }
         }
      }
      return records;
   }

   /**
    * Writes count records of each group at most. The flags tell the caller's options apart;
    * every option is written in the one form.
    */
   public void exportierenSimple(String path, Vector rows, TableEditor document, boolean team,
         int count, boolean hasRows, boolean optionA, boolean optionB) {
      exportierenSimple(path, rows, document, team, count, hasRows, optionA, optionB, false,
            false);
   }

   public void exportierenSimple(String path, Vector rows, TableEditor document, boolean team,
         int count, boolean hasRows, boolean optionA, boolean optionB, boolean optionC,
         boolean optionD) {
      write(path, rows, count);
   }

   public void exportierenPokalSimple(String path, Vector rows, TableEditor document,
         Integer count) {
      write(path, rows, count.intValue());
   }

   public void exportierenVereinspokal(String path, Vector rows, TableEditor document,
         Integer count) {
      write(path, rows, count.intValue());
   }

   /**
    * Writes the teams with their members; others are the table's other rows, which are not
    * written.
    */
   public void exportierenMannschaftSimple(TableEditor document, String path, Vector teams,
         Integer count, Object others) {
      write(path, teams, count.intValue());
   }

   /**
    * The record of one row in the row constructor's layout; a team when team is set.
    */
   protected ReportLine createLine(Vector row, boolean team) {
      if (team) {
         return new PageSet(row, true);
      }
      return new ReportLine(row, true);
   }

   /**
    * Enters an imported team into the document when the first answer was Yes (0).
    */
   protected void enter(ValueParser session, PageSet team, int pokalOption, int extraOption) {
      if (pokalOption == 0) {
         session.updateNode(team, true, true);
      }
   }

   /**
    * The records of the file, or those read before it could not be read on; teams with their
    * members when team is set, at most legs members unless legs is 0. A line shorter than a
    * record, or one whose number fields do not parse, is no record.
    */
   private Vector read(File file, boolean team, int legs) {
      Vector records = new Vector();
      try (BufferedReader in = new BufferedReader(
            new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
         for (String text = in.readLine(); text != null; text = in.readLine()) {
            String[] fields = text.split(SEPARATOR, -1);
            if (fields.length < FIELDS) {
               continue;
            }
            ReportLine record;
            try {
               record = toRecord(fields, 0, team);
               if (team) {
                  int members = fields.length / FIELDS - 1;
                  ((PageSet) record).setPageCount(legs == 0 ? members : legs);
                  for (int m = 1; m <= members; m++) {
                     ((PageSet) record).addPage(toRecord(fields, m * FIELDS, false));
                  }
               }
            } catch (NumberFormatException e) {
               continue;
            }
            records.addElement(record);
         }
      } catch (IOException e) {
         return records;
      }
      return records;
   }

   private ReportLine toRecord(String[] fields, int at, boolean team) {
      Vector row = new Vector();
      for (int i = 0; i < 5; i++) {
         row.addElement(fields[at + i]);
      }
      row.addElement(Integer.valueOf(fields[at + 5]));
      row.addElement(Double.valueOf(fields[at + 6]));
      row.addElement(Integer.valueOf(fields[at + 7]));
      row.addElement(fields[at + 8]);
      row.addElement(Double.valueOf(fields[at + 9]));
      for (int i = 10; i < 14; i++) {
         row.addElement(fields[at + i]);
      }
      ReportLine record = createLine(row, team);
      record.setLineCount(Integer.valueOf(fields[at + 14]));
      record.setRemark(fields[at + 15]);
      return record;
   }

   /**
    * Writes the records, count of each group at most; rows holds records or groups of them.
    */
   private void write(String path, Vector rows, int count) {
      try (Writer out = new BufferedWriter(
            new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8))) {
         writeRows(out, rows, count);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   private void writeRows(Writer out, Vector rows, int count) throws IOException {
      int written = 0;
      for (int i = 0; i < rows.size(); i++) {
         if (rows.elementAt(i) instanceof Vector) {
            writeRows(out, (Vector) rows.elementAt(i), count);
         } else if (written < count) {
            ReportLine record = (ReportLine) rows.elementAt(i);
            out.write(fieldsOf(record));
            if (record instanceof PageSet) {
               PageSet team = (PageSet) record;
               for (int m = 0; m < team.getPageCount(); m++) {
                  if (team.getPage(m) != null) {
                     out.write(SEPARATOR + fieldsOf(team.getPage(m)));
                  }
               }
            }
            out.write(System.lineSeparator());
            written++;
         }
      }
   }

   private String fieldsOf(ReportLine record) {
      Object[] fields = {record.getSurname(), record.getForename(), record.getDepartment(),
            record.getJobTitle(), record.getReferenceValue(), record.getTypeCode(),
            Double.valueOf(record.getHoursWorked()), record.getSecondaryType(),
            record.getComment(), Double.valueOf(record.getBonus()), record.getExtraA(),
            record.getExtraB(), record.getExtraC(), record.getNotes(), record.getEndCode(),
            record.getRemark()};
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < fields.length; i++) {
         if (i > 0) {
            text.append(SEPARATOR);
         }
         text.append(fields[i]);
      }
      return text.toString();
   }
}
