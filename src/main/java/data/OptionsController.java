package data;

/**
 * The controller as the options menu item reaches it: it opens the program options.
 */
public interface OptionsController {

   void openOptions();
}
