package app.table2;

import app.base.LabelBase;
import app.text.StringDecoder;

/**
 * Fixed labels for this row type; labels returning empty text give those parts no caption.
 */
public final class RowLabels extends LabelBase {

  @Override
  final public String getHeaderLabel() {
    return StringDecoder.decode(953);
  }

  @Override
  final public String getFooterLabel() {
    return StringDecoder.decode(1002);
  }

  @Override
  final public String getRowLabel() {
    return StringDecoder.decode(1128);
  }

  @Override
  final public String getColumnLabel() {
    return StringDecoder.decode(1171);
  }

  @Override
  final public String getSubtotalLabel() {
    return "";
  }

  @Override
  final public String getGrandTotalLabel() {
    return "";
  }

  @Override
  final public String getAverageLabel() {
    return StringDecoder.decode(1102);
  }

  @Override
  final public String getMinLabel() {
    // Negative codes are passed to the decoder as they stand.
    return StringDecoder.decode(-20513);
  }

  @Override
  final public String getMaxLabel() {
    return "";
  }

  @Override
  final public String getCountLabel() {
    return "";
  }

  @Override
  final public String getSumLabel() {
    return StringDecoder.decode(-20525);
  }

  @Override
  final public String getRateLabel() {
    return StringDecoder.decode(-20539);
  }

  @Override
  final public String getNoteLabel() {
    return "";
  }
}
