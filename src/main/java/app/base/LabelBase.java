package app.base;

/**
 * The captions of a row type's parts; an empty text gives that part no caption.
 */
public abstract class LabelBase {

   public abstract String getHeaderLabel();

   public abstract String getFooterLabel();

   public abstract String getRowLabel();

   public abstract String getColumnLabel();

   public abstract String getSubtotalLabel();

   public abstract String getGrandTotalLabel();

   public abstract String getAverageLabel();

   public abstract String getMinLabel();

   public abstract String getMaxLabel();

   public abstract String getCountLabel();

   public abstract String getSumLabel();

   public abstract String getRateLabel();

   public abstract String getNoteLabel();
}
