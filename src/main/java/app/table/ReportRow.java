package app.table;

import java.util.Hashtable;

import app.report.ReportConfig;
import app.text.StringDecoder;

/**
 * One record of the report table: name, address, group, selection and amounts per period. The
 * report table creates the rows (createRow) and finds them by code and number; RecordTableModel
 * shows and edits them.
 */
public class ReportRow {

   private Integer index;
   private Integer number = new Integer(0);
   private Integer groupNumber = new Integer(1);
   private Integer amount = new Integer(0);
   private String lastName = "";
   private String firstName = "";
   private String initials = "";
   private String title = "";
   private String town = "";
   private String postalCode = "";
   private String mailCode = "";
   private String location = "";
   private String shortNote = "";
   private String webAddress = "";
   private String notes = "";
   private String status = "";
   private String position = "";
   private double debit;
   private double credit;
   private double amountPaid;
   private boolean marked;
   private int visitCount;
   private int pageNumber;
   private Integer pageSetKey;
   /** The entry set the row is selected in; null while it is in none. */
   private Integer selectedSet;
   private ReportConfig account;
   /** Amounts due and carried, by period. */
   private Hashtable amountsDue = new Hashtable();
   private Hashtable carriedAmounts = new Hashtable();

   public final Integer getIndex() {
      return index;
   }

   public final void setIndex(Integer index) {
      this.index = index;
   }

   public final Integer getNumber() {
      return number;
   }

   public final void setNumber(Integer number) {
      this.number = number;
   }

   public final Integer getGroupNumber() {
      return groupNumber;
   }

   public final void setGroupNumber(Integer groupNumber) {
      this.groupNumber = groupNumber;
   }

   public final Integer getAmount() {
      return amount;
   }

   public final void setAmount(Integer amount) {
      this.amount = amount;
   }

   public final String getLastName() {
      return lastName;
   }

   public final void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public final String getFirstName() {
      return firstName;
   }

   public final void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public final String getInitials() {
      return initials;
   }

   public final void setInitials(String initials) {
      this.initials = initials;
   }

   public final String getTitle() {
      return title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final String getTown() {
      return town;
   }

   public final void setTown(String town) {
      this.town = town;
   }

   public final String getPostalCode() {
      return postalCode;
   }

   public final void setPostalCode(String postalCode) {
      this.postalCode = postalCode;
   }

   public final String getMailCode() {
      return mailCode;
   }

   public final void setMailCode(String mailCode) {
      this.mailCode = mailCode;
   }

   public final String getLocation() {
      return location;
   }

   public final void setLocation(String location) {
      this.location = location;
   }

   public final String getShortNote() {
      return shortNote;
   }

   public final void setShortNote(String shortNote) {
      this.shortNote = shortNote;
   }

   public final String getWebAddress() {
      return webAddress;
   }

   public final void setWebAddress(String webAddress) {
      this.webAddress = webAddress;
   }

   public final String getNotes() {
      return notes;
   }

   public final void setNotes(String notes) {
      this.notes = notes;
   }

   public final String getStatus() {
      return status;
   }

   public final void setStatus(String status) {
      this.status = status;
   }

   public final String getPosition() {
      return position;
   }

   public final double getDebit() {
      return debit;
   }

   public final void setDebit(double debit) {
      this.debit = debit;
   }

   public final double getCredit() {
      return credit;
   }

   public final void setCredit(double credit) {
      this.credit = credit;
   }

   public final double getAmountPaid() {
      return amountPaid;
   }

   public final boolean getMarked() {
      return marked;
   }

   public final void setMarked(boolean marked) {
      this.marked = marked;
   }

   public final int getVisitCount() {
      return visitCount;
   }

   public final int getPageNumber() {
      return pageNumber;
   }

   public final Integer getPageSetKey() {
      return pageSetKey;
   }

   public final ReportConfig getAccount() {
      return account;
   }

   public final boolean isSelected() {
      return selectedSet != null;
   }

   public final boolean isSelectedIn(int entrySet) {
      return selectedSet != null && selectedSet.intValue() == entrySet;
   }

   public final Integer getSelectedSet() {
      return selectedSet;
   }

   /** The amount due in the period; 0 when none was set. */
   public final Integer getAmountDue(int period) {
      Integer due = (Integer) amountsDue.get(new Integer(period));
      if (due == null)
         return new Integer(0);
      return due;
   }

   public final void setAmountDue(int amount, int period) {
      amountsDue.put(new Integer(period), new Integer(amount));
   }

   public final void setCarriedAmount(int amount, int period) {
      carriedAmounts.put(new Integer(period), new Integer(amount));
   }

   /**
    * The row's text for a column label, as the warnings name a row: the name column gives the
    * last name and the first name; any other label is returned as it is.
    */
   public final String format(String field, int index) {
      if (field.equals(StringDecoder.decode(4162)))
         return lastName + " " + firstName;
      return field;
   }
}
