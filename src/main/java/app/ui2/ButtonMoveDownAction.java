package app.ui2;

/**
 * The row bar's extra button: its tooltip (24460) is the title of data operation 100, so it is
 * the listener that starts that operation, ShowOptionsPanelListener.
 */
class ButtonMoveDownAction extends ShowOptionsPanelListener {

   ButtonMoveDownAction(TableWindow owner) {
      super(owner);
   }
}
