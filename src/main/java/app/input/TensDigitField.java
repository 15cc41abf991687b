package app.input;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
* This is a single-digit field entry object,
* where the dominant factor is whether or
* not it's for the tens digit of minutes,
* which allows only digits of 0-5.
*/

public final class TensDigitField extends JTextField
 {
   // Default to minutes:
 
   private boolean minuteTens = true;
    

 public TensDigitField(boolean minuteTens)
 {
    // This is assigned after the superclass constructor creates the document. The document reads
    // it only on insert.
    this.minuteTens = minuteTens;
 }
 
 
 /**
 * This returns a TensDigitDocument, which restricts
 * the digit to 0-5 for minute tens and to 0-9
 * otherwise.
 */



    @Override
  protected final Document createDefaultModel()
 {
  final TensDigitField t = this;
  Document d = new TensDigitDocument(t);

  return d;
 }
 


// ***********************************************
// The next method allows a getter() call from the
// TensDigitDocument class, which needs to know
// whether this field holds minute tens in
// order to sift the digits.
// ************************************************

static final boolean isMinuteTens(TensDigitField v)
 {
  // Package-level so TensDigitDocument can read the private flag.
  return v.minuteTens;
 }

}
// end of class TensDigitField.
