/*
 * Builds and drives the application's main Swing window. The constructor shows a splash window for
 * two seconds, loads icons, calls eight menu builders and builds a three-button toolbar, lays out
 * the toolbar, a status label and a content panel, and then switches the controls off through
 * setMenuState. Callers attach behavior through the add...Listener methods, switch groups of items
 * through setControlsEnabled, and place views in the content area through the show... methods.
 * Each show method wraps tables or panels in titled scroll panes or split panes, often caches them
 * in fields, and hands them to showContent, which swaps the content panel's children. Column
 * widths and renderers come from a name-driven pass (columnWidthKind, then configureColumns), and
 * recent-file texts are re-read from the settings file on each state change.
 */
package app.ui;

import static java.awt.event.KeyEvent.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.table.TableColumnModel;

import app.config.PropertiesLoader;
import app.render.ByteRowRenderer;
import app.render.DateRowRenderer;
import app.render.DoubleRowRenderer;
import app.render.DoubleTableHeaderRenderer;
import app.render.DualTableHeaderRenderer;
import app.render.FirstColumnRenderer;
import app.render.GenericTableHeaderRenderer;
import app.render.StringRowRenderer;
import app.render.TableHeaderRenderer;
import app.report.TextFormatter;
import app.resources.ResourceAnchor;
import app.text.StringDecoder;

/**
 * 应用程序框架类 <br>
 * 负责管理主应用程序窗口, 包括菜单栏, 工具栏和状态栏,
 * 并初始化程序中的所有菜单项和工具栏按钮
 */
public class MainFrame extends JFrame {

    /**
     * Status line in the root panel; the constructor gives it a plain 14-point default font (style
     * 0 is Font.PLAIN) and its first text.
     */
    protected JLabel statusLabel = new JLabel();
    /**
     * Cached split panes reused when a show method is called with rebuild false, and reset to null
     * by clearComponents: topSplitPane holds the three-table view, centerSplitPane the two tables
     * of showSplitTables and bottomSplitPane the four-table grid.
     */
    protected JSplitPane topSplitPane;
    protected JSplitPane centerSplitPane;
    protected JSplitPane bottomSplitPane;

    /**
     * leftScrollPane holds the table of the editor-panels view and is the only pane that
     * updateLeftTitle retitles; rightScrollPane holds the table of showWideColumnTable.
     */
    protected JScrollPane leftScrollPane;
    protected JScrollPane rightScrollPane;
    /**
     * Outer vertical split of the editor-panels view, with the table pane above and the panel row
     * below.
     */
    private JSplitPane editorSplitPane;
    /**
     * Cached view of showTableGroup, holding two or three stacked tables.
     */
    private JSplitPane tableGroupSplitPane;
    /**
     * Horizontal panel row of the editor-panels view, kept so showEditorPanels can put a new table
     * above it without rebuilding the panels.
     */
    private JSplitPane panelsSplitPane;
    /**
     * Cached titled scroll panes, one per show method, built when that method runs with rebuild
     * true (editPanelScrollPane on first use instead) and dropped by clearComponents;
     * panelScrollPane is the exception, since only clearPanel resets it.
     */
    private JScrollPane rowEditorScrollPane;
    private JScrollPane keyedTableScrollPane;
    private JScrollPane detailScrollPane;
    private JScrollPane reportScrollPane;
    private JScrollPane editPanelScrollPane;
    private JScrollPane panelScrollPane;
    private JScrollPane firstListScrollPane;
    private JScrollPane secondListScrollPane;
    private JScrollPane lowerTableScrollPane;
    /**
     * Default title, set in the constructor and restored by resetTitle.
     */
    protected String windowTitle = StringDecoder.decode(-21984);
    /**
     * Center area of the root panel whose children showContent replaces; it uses BorderLayout so a
     * toolbar, one main component and one side panel are placed by constraint.
     */
    private JPanel contentPanel;
    /**
     * The menu bar uses menuBarLayout instead of its default layout, installed before any menu is
     * added.
     */
    protected JMenuBar menuBar = new JMenuBar();

    /**
     * Holds the new, open and save buttons; buildToolBar pins its height to 32.
     */
    private JToolBar mainToolBar = new JToolBar();

    /**
     * Chosen once in the constructor and applied to the main toolbar and to every toolbar handed
     * to the show methods, so all toolbars share one look.
     */
    protected Border toolBorder;
    /**
     * Left-aligned flow layout (FlowLayout.LEFT is 0) with no vertical gap and a 2-pixel
     * horizontal gap between menus.
     */
    private FlowLayout menuBarLayout;
    private JPanel rootPanel;
    /**
     * Preferred height of the file menu, measured before its items are added and exposed through
     * getMenuHeight.
     */
    private int menuHeight;
    /**
     * Preferred height of the last toolbar button added; with the fixed button size this is 24.
     */
    private int buttonHeight;
    /**
     * Icons loaded once in the constructor; getIconByKey maps text keys to them and falls back to
     * defaultIcon for any key it does not know.
     */
    private ImageIcon openIcon;
    private ImageIcon newIcon;
    private ImageIcon saveIcon;
    private ImageIcon lookupIcon9;
    private ImageIcon defaultIcon;
    private ImageIcon lookupIcon4;
    private ImageIcon spareIcon;
    private ImageIcon lookupIcon3;
    private ImageIcon lookupIcon1;
    private ImageIcon lookupIcon5;
    private ImageIcon lookupIcon6;
    private ImageIcon lookupIcon7;
    private ImageIcon lookupIcon8;
    private ImageIcon lookupIcon10;
    private ImageIcon lookupIcon12;
    private ImageIcon lookupIcon13;
    private ImageIcon lookupIcon11;
    private ImageIcon lookupIcon14;
    private ImageIcon lookupIcon2;
    private ImageIcon lookupIcon15;
    private ImageIcon lookupIcon16;
    private ImageIcon lookupIcon17;
    /**
     * Toolbar buttons; new, open and save each share their listeners with the matching file-menu
     * item through addNewListener, addOpenListener and addSaveListener.
     */
    private JButton newButton;
    private JButton openButton;
    private JButton saveButton;

    /**
     * Submenu of the view menu holding two items and the speed slider; setMenuState enables or
     * disables it as one unit.
     */
    private JMenu viewSubMenu;
    private JMenu fileMenu;

    /**
     * Protected items visible to subclasses; many of them are switched by the mode flags of
     * setMenuState rather than by the enabled flag alone.
     */
    protected JMenuItem exitItem;
    protected JMenuItem helpItem;
    protected JMenuItem editTailItemA;

    protected JMenuItem dataHeadItemW;
    protected JMenuItem dataHeadItemA;
    protected JMenuItem dataItemP;

    protected JMenuItem editItem;
    protected JMenuItem toolsItemW;
    protected JMenuItem helpItemTwo;
    protected JMenuItem optionalHelpItem;
    protected JMenuItem helpItemL;
    protected JMenuItem windowItemM;
    protected JMenuItem windowItemQ;
    protected JMenuItem windowItemG;
    protected JMenuItem windowItemN;
    protected JMenuItem windowItemK;
    protected JMenuItem windowItemV;
    protected JMenuItem helpItemV;
    protected JMenuItem helpItemS;
    protected JMenuItem toolsItemZ;
    protected JMenuItem dataItemW;
    protected JMenuItem windowItemS;
    protected JMenuItem windowItemZ;
    protected JMenuItem windowItemR;
    protected JMenuItem dataItemF;
    protected JMenuItem toolsItemK;
    protected JMenuItem viewItem;

    protected JMenuItem dataTailItemE;
    protected JMenuItem infoItemB;
    private JMenuItem newItem;
    protected JMenuItem openItem;
    private JMenuItem fileItemC;
    private JMenuItem saveItem;
    private JMenuItem fileItemA;
    private JMenuItem fileItemK;
    private JMenuItem fileItemB;
    private JMenuItem viewItemE;
    private JMenuItem viewSubItemE;
    private JMenuItem viewSubItemA;
    /** The board's speed: the seconds its list cycle waits between blocks. */
    private JSlider speedSlider;
    private JMenuItem toolsItemM;
    private JMenuItem viewItemS;
    private JMenuItem viewItemN;
    private JMenuItem toolsItemS;
    private JMenuItem toolsItemD;
    private JMenuItem toolsItemE;
    private JMenuItem windowTailItemP;
    private JMenuItem windowTailItemR;
    private JMenuItem windowItemB;
    private JMenuItem windowItemF;
    private JMenuItem editItemA;
    private JMenuItem editSubMenuS;
    private JMenuItem editSubMenuG;
    private JMenuItem editSubItemN;
    private JMenuItem editTailItemR;
    private JMenuItem viewItemA;
    private JMenuItem dataHeadItemK;
    private JMenuItem dataTailItemI;
    private JMenuItem dataTailItemG;
    private JMenuItem dataTailItemS;

    private JMenuItem dataTailItemD;
    private JMenuItem toolsItemL;
    private JMenuItem dataTailItemZ;
    private JMenuItem dataTailItemT;
    private JMenuItem dataTailItemA;

    /**
     * Five recent-file slots filled with the placeholders "1" to "5" by buildFileMenu and renamed
     * from the settings file by updateRecentFileItem; index i holds the item numbered i + 1.
     */
    private JMenuItem[] recentFileItems = new JMenuItem[5];
    /** The close, save-a-copy, first recent-file and print items under the frame variant's names. */
    protected JMenuItem closeItem, copyItem, recentItem, printItem;

    /**
     * Two pairs of check-box items, the first pair under editSubMenuG and the second under
     * editSubMenuS; each of their listener methods also attaches an internal listener bound to
     * this frame.
     */
    private JCheckBoxMenuItem checkItemFirst;
    private JCheckBoxMenuItem checkItemSecond;
    private JCheckBoxMenuItem checkItemThird;
    private JCheckBoxMenuItem checkItemFourth;

    /**
     * Window shown by showSplashScreen and released by hideSplash, after which it is null.
     */
    private JWindow splashWindow;
    protected JLabel splashLabel;
    /**
     * Set from the constructor argument. The splash window is created whatever its value; when
     * true it only changes the subtitle text and makes setMenuState keep ten controls off, among
     * them saveItem, saveButton and the second check-item pair.
     */
    protected boolean showSplash;
    /**
     * Stored from the constructor and reported by isFullScreen.
     */
    protected boolean fullScreen;
    /**
     * Recorded window geometry. The size defaults are replaced by the constructor's arguments; the
     * position stays 0, 0 when no point is given. The static setters at the end of the class
     * update these records without moving or resizing the frame.
     */
    private int windowWidth = 920;
    private int windowHeight = 690;
    private int windowX;
    private int windowY;

    /**
     * Lazily built tabbed panes indexed by the type argument of showTab, so valid types run from 0
     * to 27.
     */
    private JTabbedPane[] contentTabs = new JTabbedPane[28];
    /**
     * Path of the properties file read by updateRecentFileItem; it must be assigned before
     * buildMenus runs, because buildFileMenu reads it.
     */
    protected String filePath;

    /**
     * 是否全屏
     */
    public final boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 窗口宽度
     */
    public final int getWidth2() {
        // Returns the recorded width rather than the live getWidth value; it changes only through
        // the constructor and setFrameWidth.
        return windowWidth;
    }

    /**
     * 窗口高度
     */
    public final int getHeight2() {
        return windowHeight;
    }

    /**
     * X坐标
     */
    public final int getPosX() {
        // Recorded x position; 0 when the constructor got no point and setPosX was never called.
        return windowX;
    }

    /**
     * Y坐标
     */
    public final int getPosY() {
        return windowY;
    }

    /** The settings file the recent-file items are read from. */
    public final String getFilePath() {
        return filePath;
    }

    /**
     * Steps run in a fixed order: size and location first, because showSplashScreen centers the
     * splash on this frame's bounds; filePath before buildMenus, because the file menu reads
     * recent paths from it; icons before the menus and toolbar that attach them; and
     * disableControls last, because setMenuState touches items the builders created. The splash
     * sleep holds this constructor for two seconds.
     */
    public MainFrame(int width, int height, Point point, boolean showSplash, boolean fullScreen, String filePath) {
        this.fullScreen = fullScreen;
        this.windowWidth = width;
        this.windowHeight = height;
        // Set before the splash so centerWindow reads this size: a frame of 920 by 690 at (100,
        // 50) puts a 400 by 300 splash at (360, 245).
        setSize(new Dimension(width, height));

        this.showSplash = showSplash;
        this.filePath = filePath;

        // A null point leaves the frame where Swing places it and the recorded position at 0, 0.
        if (point != null) {
            setLocation(point);
            windowX = (int) point.getX();
            windowY = (int) point.getY();
        }

        // Closing from the title bar does nothing by itself; a window listener has to handle it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(this.windowTitle);

        ResourceAnchor loader = new ResourceAnchor();
        // The icon path is resolved against ResourceAnchor's class, the same way every loadIcon
        // call resolves its path.
        setIconImage(Toolkit.getDefaultToolkit().getImage(loader.getClass().getResource(StringDecoder.decode(-21934))));

        // 显示启动画面
        showSplashScreen();

        // The default content pane of a JFrame is a JPanel, so this cast holds unless a content
        // pane of another type was installed.
        rootPanel = (JPanel) this.getContentPane();
        rootPanel.setLayout(new BorderLayout());

        // Center area for views; showContent swaps its children and sets its border.
        contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        if (contentPanel.getComponentCount() > 0) {
            contentPanel.removeAll();
        }

        // 菜单栏使用的流布局
        menuBarLayout = new FlowLayout(0);
        menuBarLayout.setVgap(0);
        menuBarLayout.setHgap(2);

        // 加载图标
        defaultIcon = loadIcon(StringDecoder.decode(-21925));
        // All icons load here, before buildMenus and buildToolBar attach them to items and
        // buttons.
        newIcon = loadIcon(StringDecoder.decode(-21916));
        openIcon = loadIcon(StringDecoder.decode(-21907));
        saveIcon = loadIcon(StringDecoder.decode(-21898));
        spareIcon = loadIcon(StringDecoder.decode(-21889));
        lookupIcon8 = loadIcon(StringDecoder.decode(-21880));
        lookupIcon1 = loadIcon(StringDecoder.decode(-21871));
        lookupIcon3 = loadIcon(StringDecoder.decode(-21862));
        lookupIcon10 = loadIcon(StringDecoder.decode(-21853));
        lookupIcon17 = loadIcon(StringDecoder.decode(-21844));
        lookupIcon5 = loadIcon(StringDecoder.decode(-21834));
        lookupIcon7 = loadIcon(StringDecoder.decode(-21824));
        lookupIcon9 = loadIcon(StringDecoder.decode(-21814));
        lookupIcon6 = loadIcon(StringDecoder.decode(-21804));
        lookupIcon4 = loadIcon(StringDecoder.decode(-21794));
        lookupIcon11 = loadIcon(StringDecoder.decode(-21784));
        lookupIcon12 = loadIcon(StringDecoder.decode(-21774));
        lookupIcon13 = loadIcon(StringDecoder.decode(-21764));
        lookupIcon14 = loadIcon(StringDecoder.decode(-21754));
        lookupIcon2 = loadIcon(StringDecoder.decode(-21744));
        lookupIcon15 = loadIcon(StringDecoder.decode(-21734));
        lookupIcon16 = loadIcon(StringDecoder.decode(-21724));

        // Installed before buildMenus so each menu is laid out by the flow layout as it is added.
        menuBar.setLayout(menuBarLayout);
        // The builders are overridable and run from this constructor, so a subclass override runs
        // before that subclass's own field initializers have executed.
        buildMenus();
        setJMenuBar(menuBar);

        // 根据系统属性选择工具栏边框
        if (System.getProperty(StringDecoder.decode(1)).equals(StringDecoder.decode(9))) {
            // A system property compared with a fixed value selects one of two UIManager borders;
            // the result is shared by every toolbar in the frame.
            toolBorder = UIManager.getBorder(StringDecoder.decode(-21714));
        } else {
            toolBorder = UIManager.getBorder(StringDecoder.decode(-21698));
        }

        // Needs newIcon, openIcon and saveIcon, which were loaded above.
        buildToolBar();

        mainToolBar.setBorder(toolBorder);

        // 配置状态栏的字体和文本
        statusLabel.setFont(new Font(null, 0, 14));
        statusLabel.setText(StringDecoder.decode(-21683));
        // Toolbar, status label and content panel go into the root BorderLayout under constraint
        // strings from StringDecoder; showContent uses the same strings for its toolbar, main
        // component and side panel.
        rootPanel.add(mainToolBar, StringDecoder.decode(1998));
        rootPanel.add(statusLabel, StringDecoder.decode(2011));
        rootPanel.add(contentPanel, StringDecoder.decode(2004));

        // 添加监听器监听窗口大小的调整和移动
        addComponentListener(new FrameComponentListener(this));

        // 禁用菜单和工具栏项
        this.disableControls();

    }

    /**
     * 创建并显示一个闪屏
     */
    private void showSplashScreen() {
        // One blue serves as the splash label's matte border and the background of the text panel,
        // so the two read as one block.
        Color color = new Color(0, 96, 160);
        // createSplashLabel also stores the label in splashLabel; the matte border paints 15
        // pixels on top, left and bottom and none on the right.
        splashLabel = createSplashLabel();
        splashLabel.setBorder(BorderFactory.createMatteBorder(15, 15, 15, 0, color));

        // The splash window's content pane gets BorderLayout so the image and the text panel can
        // be placed by constraint.
        splashWindow = new JWindow();
        splashWindow.getContentPane().setLayout(new BorderLayout());

        // 创建一组标签
        JPanel panel = new JPanel();
        // Two rows with a 10-pixel margin: title above subtitle.
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new GridLayout(2, 1));
        panel.setBackground(color);

        JLabel titleLabel = createTitleLabel();
        JLabel subtitleLabel = createSubtitleLabel();
        // Only the subtitle text depends on showSplash; the splash window itself is always built
        // and shown.
        if (this.showSplash) {
            subtitleLabel.setText(StringDecoder.decode(15410));
        }
        panel.add(titleLabel);
        panel.add(subtitleLabel);

        // 将闪屏和文本标签添加到JWindow
        splashWindow.getContentPane().add(splashLabel, StringDecoder.decode(6449));
        splashWindow.getContentPane().add(panel, StringDecoder.decode(2004));

        // 居中并显示splash
        centerWindow(splashWindow);

        // 睡眠2秒
        try {
            // Thread.sleep pauses the calling thread, so construction stalls for 2000 ms while the
            // splash is up; an interruption ends the wait early and is swallowed by the catch.
            Thread thread = new Thread();
            thread.sleep(2000);
        } catch (Exception error) {
            // 忽视任何异常
        }
    }

    /**
     * 创建一个包含在启动画面中显示的图像的标签
     */
    protected JLabel createSplashLabel() {
        // Stores the new label in splashLabel as well as returning it; showSplashScreen then
        // assigns the same field again from the return value.
        splashLabel = new JLabel(loadIcon(StringDecoder.decode(28645)));
        return splashLabel;
    }

    /**
     * 创建主标题
     */
    protected JLabel createTitleLabel() {
        JLabel label = new JLabel(StringDecoder.decode(10107));
        // Style 2 is Font.ITALIC; the title uses 36 points and the subtitle 24, both white on the
        // blue panel.
        label.setFont(new Font(StringDecoder.decode(-20936), 2, 36));
        label.setForeground(Color.white);
        return label;
    }

    /**
     * 创建一个包含应用程序小标题的JLabel
     */
    protected JLabel createSubtitleLabel() {
        // showSplashScreen replaces this text when showSplash is true.
        JLabel label = new JLabel(StringDecoder.decode(28843));
        label.setFont(new Font(StringDecoder.decode(-20936), 2, 24));
        label.setForeground(Color.white);
        return label;
    }

    /**
     * 关闭启动画面
     */
    public final void hideSplash() {
        // Meant to run once after construction: the fields are then null, so a second call throws
        // NullPointerException on splashWindow.
        splashWindow.setVisible(false);
        splashWindow.dispose();
        splashWindow = null;
        splashLabel = null;
    }

    /**
     * 建立并返回图像图标
     */
    protected final ImageIcon loadIcon(String path) {
        // Class.getResource resolves path relative to ResourceAnchor's package, or from the
        // classpath root when it begins with a slash; the path must name an existing resource.
        ResourceAnchor loader = new ResourceAnchor();
        return new ImageIcon(loader.getClass().getResource(path));
    }

    /**
     * 禁用菜单项和工具栏按钮
     */
    public final void disableControls() {
        // Passing enabled false with all mode flags off switches every item setMenuState handles
        // off, but items it never touches stay enabled: newItem, openItem, fileItemB, infoItemB,
        // the recent-file items and the new and open buttons.
        setControlsEnabled(false, false, false, false, false, false, 0, false, false, false);
    }

    /**
     * 为当前窗口启用或禁用菜单项和工具栏按钮
     */
    public void setControlsEnabled(boolean enabled, boolean viewMode, boolean tableMode, boolean toolsMode, boolean windowMode, boolean unusedMode, int unusedCount, boolean toolsItemDMode, boolean lockedMode, boolean windowItemFMode) {
        // Overridable entry point that passes all ten arguments unchanged to setMenuState.
        setMenuState(enabled, viewMode, tableMode, toolsMode, windowMode, unusedMode, unusedCount, toolsItemDMode, lockedMode, windowItemFMode);
    }

    /**
     * The states of setControlsEnabled; the frame variant overrides this under this name.
     */
    public void setMenuState(boolean enabled, boolean viewMode, boolean tableMode, boolean toolsMode, boolean windowMode, boolean unusedMode, int unusedCount, boolean toolsItemDMode, boolean lockedMode, boolean windowItemFMode) {
        // enabled is the base state; the mode flags then force particular items off or, in the
        // tableMode-with-viewMode case, on. Later blocks undo earlier assignments, so the
        // viewMode, lockedMode and showSplash blocks must stay after the lines they override.
        // Items tested for null may be absent; untested ones must exist. Example: enabled true,
        // viewMode true, rest false leaves viewItem and dataItemW on but exitItem, windowItemK,
        // windowItemR, windowItemB and dataHeadItemW off.
        fileItemC.setEnabled(enabled);
        saveItem.setEnabled(enabled);
        fileItemA.setEnabled(enabled);
        fileItemK.setEnabled(enabled);
        viewItemE.setEnabled(enabled);
        viewSubMenu.setEnabled(enabled);
        viewSubItemE.setEnabled(enabled);
        viewSubItemA.setEnabled(enabled);
        // viewItem follows enabled only in viewMode; otherwise it is forced off.
        if (viewMode) {
            viewItem.setEnabled(enabled);
        } else if (viewItem != null) {
            viewItem.setEnabled(false);
        }
        viewItemA.setEnabled(enabled);
        viewItemS.setEnabled(enabled);
        viewItemN.setEnabled(enabled);
        editItem.setEnabled(enabled);
        editItemA.setEnabled(enabled);
        editSubMenuS.setEnabled(enabled);
        editSubMenuG.setEnabled(enabled);
        checkItemFirst.setEnabled(enabled);
        checkItemSecond.setEnabled(enabled);

        checkItemThird.setEnabled(enabled);

        checkItemFourth.setEnabled(enabled);
        editSubItemN.setEnabled(enabled);
        toolsItemM.setEnabled(enabled);
        toolsItemS.setEnabled(enabled);
        // toolsItemD is live only when toolsItemDMode is set.
        if (toolsItemDMode) {
            if (toolsItemD != null) {
                toolsItemD.setEnabled(enabled);
            }
        } else if (toolsItemD != null) {
            toolsItemD.setEnabled(false);
        }

        toolsItemE.setEnabled(enabled);
        toolsItemL.setEnabled(enabled);
        toolsItemZ.setEnabled(enabled);
        toolsItemW.setEnabled(enabled);
        // toolsItemK and dataItemF follow enabled only in toolsMode and are off otherwise.
        if (toolsMode) {
            toolsItemK.setEnabled(enabled);
            dataItemF.setEnabled(enabled);
        } else {
            if (toolsItemK != null) {
                toolsItemK.setEnabled(false);
            }
            if (dataItemF != null) {
                dataItemF.setEnabled(false);
            }
        }
        // Set from enabled here; the viewMode block further down switches these off again.
        exitItem.setEnabled(enabled);
        helpItem.setEnabled(enabled);
        helpItemTwo.setEnabled(enabled);
        if (optionalHelpItem != null) {
            optionalHelpItem.setEnabled(enabled);
        }
        // helpItemS follows enabled unless lockedMode. With viewMode, editTailItemA and
        // windowTailItemR are switched on even when enabled is false, and editTailItemR off;
        // without viewMode, editTailItemA follows enabled unless locked, and editTailItemR is on
        // only when locked and enabled. Without tableMode all four are off.
        if (tableMode) {
            if (lockedMode) {
                helpItemS.setEnabled(false);
            } else {
                helpItemS.setEnabled(enabled);
            }
            if (viewMode) {
                editTailItemA.setEnabled(true);
                windowTailItemR.setEnabled(true);
                if (editTailItemR != null) {
                    editTailItemR.setEnabled(false);
                }
            } else {
                if (editTailItemA != null) {
                    if (lockedMode) {
                        editTailItemA.setEnabled(false);
                    } else {
                        editTailItemA.setEnabled(enabled);
                    }
                }
                if (windowTailItemR != null) {
                    windowTailItemR.setEnabled(enabled);
                }
                if (editTailItemR != null) {
                    if (lockedMode) {
                        editTailItemR.setEnabled(enabled);
                    } else {
                        editTailItemR.setEnabled(false);
                    }
                }
            }
        } else {
            if (helpItemS != null) {
                helpItemS.setEnabled(false);
            }
            if (editTailItemA != null) {
                editTailItemA.setEnabled(false);
            }
            if (windowTailItemR != null) {
                windowTailItemR.setEnabled(false);
            }
            if (editTailItemR != null) {
                editTailItemR.setEnabled(false);
            }
        }
        // Assigned here so the viewMode block right below can override it.
        helpItemL.setEnabled(enabled);
        // viewMode switches off exitItem, helpItem, helpItemTwo, optionalHelpItem, helpItemS and
        // helpItemL, overriding the tableMode rules above for helpItemS.
        if (viewMode) {
            exitItem.setEnabled(false);
            helpItem.setEnabled(false);
            helpItemTwo.setEnabled(false);
            if (optionalHelpItem != null) {
                optionalHelpItem.setEnabled(false);
            }
            if (helpItemS != null) {
                helpItemS.setEnabled(false);
            }
            helpItemL.setEnabled(false);
        }

        windowItemM.setEnabled(enabled);
        windowItemQ.setEnabled(enabled);
        windowItemG.setEnabled(enabled);
        windowItemN.setEnabled(enabled);
        // viewMode disables helpItemV, windowItemV and windowItemK; otherwise they follow enabled.
        if (viewMode) {
            if (helpItemV != null) {
                helpItemV.setEnabled(false);
            }
            if (windowItemV != null) {
                windowItemV.setEnabled(false);
            }
            windowItemK.setEnabled(false);
        } else {
            if (helpItemV != null) {
                helpItemV.setEnabled(enabled);
            }
            if (windowItemV != null) {
                windowItemV.setEnabled(enabled);
            }
            windowItemK.setEnabled(enabled);
        }
        // windowItemR follows enabled only when viewMode, windowMode, toolsMode and toolsItemDMode
        // are all false; lockedMode below can still turn it off.
        if (!viewMode && !windowMode && !toolsMode && !toolsItemDMode) {
            if (windowItemR != null) {
                windowItemR.setEnabled(enabled);
            }
        } else {
            if (windowItemR != null) {
                windowItemR.setEnabled(false);
            }
        }
        // windowItemB is off under toolsItemDMode and otherwise follows enabled only when
        // viewMode, tableMode and windowMode are all false. Example: enabled true with only
        // tableMode set leaves it off.
        if (toolsItemDMode) {
            if (windowItemB != null) {
                windowItemB.setEnabled(false);
            }
        } else if (!viewMode && !tableMode && !windowMode) {
            if (windowItemB != null) {
                windowItemB.setEnabled(enabled);
            }
        } else {
            if (windowItemB != null) {
                windowItemB.setEnabled(false);
            }
        }

        // windowItemF follows enabled when either windowMode or windowItemFMode is set, and is off
        // otherwise.
        if (windowMode || windowItemFMode) {
            windowItemF.setEnabled(enabled);
        } else {
            if (windowItemF != null) {
                windowItemF.setEnabled(false);
            }
        }
        // windowTailItemP follows enabled only in tableMode.
        if (tableMode) {
            windowTailItemP.setEnabled(enabled);
        } else {
            if (windowTailItemP != null) {
                windowTailItemP.setEnabled(false);
            }
        }
        windowItemZ.setEnabled(enabled);
        windowItemS.setEnabled(enabled);
        // Applied after the individual window-menu rules, so lockedMode wins over all of them,
        // including the tableMode-with-viewMode case that switched windowTailItemR on.
        if (lockedMode) {
            windowItemS.setEnabled(false);
            windowItemZ.setEnabled(false);
            if (windowItemR != null) {
                windowItemR.setEnabled(false);
            }
            if (windowItemB != null) {
                windowItemB.setEnabled(false);
            }
            if (windowItemF != null) {
                windowItemF.setEnabled(false);
            }
            if (windowTailItemP != null) {
                windowTailItemP.setEnabled(false);
            }
            if (windowTailItemR != null) {
                windowTailItemR.setEnabled(false);
            }
        }
        dataHeadItemK.setEnabled(enabled);
        dataTailItemS.setEnabled(enabled);
        dataTailItemD.setEnabled(enabled);
        dataTailItemI.setEnabled(enabled);
        dataTailItemE.setEnabled(enabled);
        dataTailItemG.setEnabled(enabled);
        dataTailItemZ.setEnabled(enabled);
        dataTailItemT.setEnabled(enabled);
        dataTailItemA.setEnabled(enabled);
        // viewMode switches off dataHeadItemW, dataHeadItemA and dataItemP but lets dataItemW
        // follow enabled; outside viewMode, dataItemW is off when locked.
        if (viewMode) {
            dataHeadItemW.setEnabled(false);
            dataHeadItemA.setEnabled(false);
            dataItemP.setEnabled(false);
            dataItemW.setEnabled(enabled);
        } else {
            dataHeadItemW.setEnabled(enabled);
            dataHeadItemA.setEnabled(enabled);
            dataItemP.setEnabled(enabled);
            if (dataItemW != null) {
                if (lockedMode) {
                    dataItemW.setEnabled(false);
                } else {
                    dataItemW.setEnabled(enabled);
                }
            }
        }
        saveButton.setEnabled(enabled);
        // Last override: with showSplash set, these ten controls stay off whatever the other
        // arguments say.
        if (showSplash) {
            saveItem.setEnabled(false);
            fileItemA.setEnabled(false);
            fileItemK.setEnabled(false);
            saveButton.setEnabled(false);
            dataTailItemI.setEnabled(false);
            dataTailItemE.setEnabled(false);
            editSubMenuS.setEnabled(false);
            checkItemThird.setEnabled(false);
            checkItemFourth.setEnabled(false);
            editSubItemN.setEnabled(false);
        }
        // Recent-file texts are reloaded from the settings file on every state change.
        updateRecentFileItems();
    }

    /**
     * 释放窗口使用的缓存组件
     */
    public void clearComponents() {
        // After this call the next show call for each cached view must pass rebuild true; with
        // rebuild false it would hand a null pane to showContent. panelScrollPane is left alone
        // here and is cleared by clearPanel.
        editorSplitPane = null;
        tableGroupSplitPane = null;
        bottomSplitPane = null;
        topSplitPane = null;
        centerSplitPane = null;
        panelsSplitPane = null;
        rowEditorScrollPane = null;
        rightScrollPane = null;
        keyedTableScrollPane = null;
        leftScrollPane = null;
        lowerTableScrollPane = null;
        detailScrollPane = null;
        reportScrollPane = null;
        editPanelScrollPane = null;
        firstListScrollPane = null;
        secondListScrollPane = null;
        // Dropping the tabbed panes makes showTab build fresh ones, titled from its next call.
        for (int i = 0; i < contentTabs.length; i++) {
            contentTabs[i] = null;
        }
    }

    /**
     * 释放面板滚动窗格
     */
    public final void clearPanel() {
        panelScrollPane = null;
    }

    /**
     * 根据指定的键返回图标, 未知的键返回默认图标
     */
    public final ImageIcon getIconByKey(String key) {
        // Keys are compared in order by calling equals on key, so key must not be null; any key
        // matching none of the listed strings returns defaultIcon.
        if (key.equals(StringDecoder.decode(27506))) {
            return lookupIcon1;
        } else if (key.equals(StringDecoder.decode(27512))) {
            return this.lookupIcon2;
        } else if (key.equals(StringDecoder.decode(27516))) {
            return this.openIcon;
        } else if (key.equals(StringDecoder.decode(27521))) {
            return this.lookupIcon3;
        } else if (key.equals(StringDecoder.decode(27525))) {
            return this.lookupIcon4;
        } else if (key.equals(StringDecoder.decode(27530))) {
            return this.lookupIcon5;
        } else if (key.equals(StringDecoder.decode(27540))) {
            return this.lookupIcon6;
        } else if (key.equals(StringDecoder.decode(27549))) {
            return this.lookupIcon7;
        } else if (key.equals(StringDecoder.decode(27555))) {
            return this.lookupIcon8;
        } else if (key.equals(StringDecoder.decode(27561))) {
            return this.lookupIcon9;
        } else if (key.equals(StringDecoder.decode(27567))) {
            return this.lookupIcon10;
        } else if (key.equals(StringDecoder.decode(27570))) {
            return this.newIcon;
        } else if (key.equals(StringDecoder.decode(27577))) {
            return this.lookupIcon11;
        } else if (key.equals(StringDecoder.decode(27584))) {
            return this.lookupIcon12;
        } else if (key.equals(StringDecoder.decode(27590))) {
            return this.lookupIcon13;
        } else if (key.equals(StringDecoder.decode(27595))) {
            return this.lookupIcon14;
        } else if (key.equals(StringDecoder.decode(27600))) {
            return this.lookupIcon15;
        } else if (key.equals(StringDecoder.decode(27607))) {
            return this.lookupIcon16;
        } else if (key.equals(StringDecoder.decode(27615))) {
            return this.lookupIcon17;
        }

        return this.defaultIcon;
    }

    /**
     * 向工具栏添加按钮
     */
    private void buildToolBar() {

        // 禁用工具栏浮动
        mainToolBar.setFloatable(false);

        // 在工具栏中添加一个小间隔
        mainToolBar.addSeparator(new Dimension(2, 0));

        // Addition order fixes the button order new, open, save, each followed by a separator.
        newButton = new JButton(newIcon);
        addToolBarButton(newButton, StringDecoder.decode(-22177),
                StringDecoder.decode(-21672));
        openButton = new JButton(openIcon);
        this.addToolBarButton(openButton, StringDecoder.decode(21178),
                StringDecoder.decode(-21668));
        saveButton = new JButton(saveIcon);
        this.addToolBarButton(saveButton, StringDecoder.decode(-21661),
                StringDecoder.decode(-21661));
        // 调整工具栏以适合按钮
        int i = (int) (mainToolBar.getPreferredSize().getWidth());
        // The toolbar keeps the width computed from its buttons but is pinned to 32 pixels high.
        mainToolBar.setPreferredSize(new Dimension(i, 32));
    }

    /**
     * 设置按钮的外观和工具提示文本, 禁用按钮上的焦点, 并将按钮添加到工具栏
     */
    private void addToolBarButton(JButton button, String tooltip, String label) {

        // 将按钮的rollover属性设置为true
        button.setRolloverEnabled(true);

        // 设置属性preferredSize
        button.setPreferredSize(new Dimension(24, 24));

        // Records 24 with the size set above; getButtonHeight reads it.
        buttonHeight = button.getPreferredSize().height;

        // 将指定的字符串设置为该组件的工具提示文本
        button.setToolTipText(tooltip);

        // Buttons cannot take focus, so clicking one leaves keyboard focus in the current view.
        button.setFocusable(false);
        mainToolBar.add(button);
        mainToolBar.addSeparator();
    }

    /**
     * 向主应用程序窗口添加菜单
     */
    private void buildMenus() {
        // Each builder adds its menu to the bar as it finishes, so the bar shows file, view, edit,
        // tools, help, window, data, info in call order; the edit menu goes on the bar before its
        // tail items are appended, which still appear in it.
        buildFileMenu();
        this.buildViewMenu();
        this.buildEditMenu();
        this.buildToolsMenu();
        this.buildHelpMenu();
        this.buildWindowMenu();
        buildDataMenu();
        buildInfoMenu();
    }

    /**
     * 创建文件菜单对象
     */
    protected final void buildFileMenu() {
        fileMenu = new JMenu(StringDecoder.decode(-21002));
        // Measured before items are added; getMenuHeight exposes it.
        menuHeight = fileMenu.getPreferredSize().height;

        fileMenu.setMnemonic(VK_D);

        newItem = new JMenuItem(StringDecoder.decode(-22177), VK_N);
        newItem.setIcon(newIcon);
        fileMenu.add(newItem);

        openItem = new JMenuItem(StringDecoder.decode(-20996), VK_F);
        openItem.setIcon(openIcon);
        // Modifier 2 is InputEvent.CTRL_MASK, so this is Ctrl+O; the other accelerators in this
        // class use the same modifier.
        openItem.setAccelerator(KeyStroke.getKeyStroke(
                VK_O, 2));
        fileMenu.add(openItem);

        fileItemC = new JMenuItem(StringDecoder.decode(-27903), VK_C);
        fileItemC.setIcon(defaultIcon);
        fileMenu.add(fileItemC);

        fileMenu.addSeparator();

        saveItem = new JMenuItem(StringDecoder.decode(-21661), VK_S);
        saveItem.setIcon(saveIcon);
        saveItem.setAccelerator(KeyStroke.getKeyStroke(VK_S, 2));
        fileMenu.add(saveItem);

        fileItemA = new JMenuItem(StringDecoder.decode(-20986), VK_A);
        fileItemA.setIcon(defaultIcon);
        fileMenu.add(fileItemA);

        fileItemK = new JMenuItem(StringDecoder.decode(-20969), VK_K);
        fileItemK.setIcon(defaultIcon);
        fileMenu.add(fileItemK);

        fileMenu.addSeparator();

        for (int i = 0; i < recentFileItems.length; i++) {
            // Placeholder texts "1" to "5"; updateRecentFileItems replaces a text only when the
            // settings file holds a non-empty path for that slot.
            recentFileItems[i] = new JMenuItem((i + 1) + ("" ));

            fileMenu.add(recentFileItems[i]);
        }

        // Reads filePath, which the constructor assigns before buildMenus.
        updateRecentFileItems();
        // These names refer to the same item objects, so a listener added through either name
        // reaches the same item.
        closeItem = fileItemC;
        copyItem = fileItemK;
        recentItem = recentFileItems[0];

        fileMenu.addSeparator();

        fileItemB = new JMenuItem(StringDecoder.decode(-20944), VK_B);
        fileItemB.setIcon(defaultIcon);
        fileMenu.add(fileItemB);

        menuBar.add(fileMenu);
    }

    /**
     * 根据当前项目文件, 动态设置最近打开的文件菜单项文本
     */
    private void updateRecentFileItems() {
        // Each slot reloads the whole settings file, so one refresh reads it five times.
        for (int i = 0; i < recentFileItems.length; i++) {
            updateRecentFileItem(i);
        }
    }

    /**
     * 根据项目文件中保存的路径, 格式化并设置特定菜单项
     */
    private void updateRecentFileItem(int i) {
        File file = new File(filePath);
        // The property name is a fixed prefix plus the one-based slot number; a missing or empty
        // value leaves the item's text as it was.
        String path = (new PropertiesLoader()).load(filePath).getProperty(StringDecoder.decode(354) + (i + 1));
        if (path != null) {
            if (path.length() > 0) {
                // Paths longer than 32 characters are shortened first; shorter ones are shown
                // whole.
                if (path.length() > 32) {
                    path = shortenPath(path);
                }
                // A slot is null only before buildFileMenu has filled the array; that branch gives
                // the new item a mnemonic from VK_1 to VK_5 matching its number.
                if (recentFileItems[i] == null) {
                    if (i == 4) {
                        recentFileItems[i] = new JMenuItem((i + 1)
                                + StringDecoder.decode(3501) + path, VK_5);
                    } else if (i == 3) {
                        recentFileItems[i] = new JMenuItem((i + 1)
                                + StringDecoder.decode(3501) + path, VK_4);
                    } else if (i == 2) {
                        recentFileItems[i] = new JMenuItem((i + 1)
                                + StringDecoder.decode(3501) + path, VK_3);
                    } else if (i == 1) {
                        recentFileItems[i] = new JMenuItem((i + 1)
                                + StringDecoder.decode(3501) + path, VK_2);
                    } else {
                        recentFileItems[i] = new JMenuItem((i + 1)
                                + StringDecoder.decode(3501) + path, VK_1);
                    }
                } else {
                    // Example: slot index 1 with stored path P gets the text "2", a separator
                    // string, then P; the item keeps its listeners because only its text changes.
                    recentFileItems[i].setText((i + 1) + StringDecoder.decode(3501) + path);
                }
            }
        }
    }

    /**
     * 缩短以反斜杠分隔的文件路径: 省略中间目录, 结果最长32个字符
     */
    private String shortenPath(String path) {
        // First pass counts backslashes so the segment array has one entry more than there are
        // separators; a path without backslashes is a single segment, and only the final
        // 32-character cut can change it.
        int i = 0;
        // Segments are rejoined with a separator read from a system property, so the result need
        // not use backslashes.
        String separator = System.getProperty(StringDecoder.decode(9651));
        for (int id = 0; id < path.length(); id++) {
            if (path.charAt(id) == '\\') {
                i++;
            }
        }
        String[] pathArray = new String[i + 1];
        StringBuffer buffer = new StringBuffer();
        int i1 = 0;
        // Second pass splits on backslash; two backslashes in a row yield an empty segment.
        for (int id = 0; id < path.length(); id++) {
            char c = path.charAt(id);
            if (c == '\\') {
                pathArray[i1] = buffer.toString();
                buffer = new StringBuffer();
                i1++;
            } else {
                buffer.append(c);
            }
        }
        pathArray[i1] = buffer.toString();
        // Three segments: the middle one is replaced by a marker only if it is longer than 8
        // characters. Four or more: the first and last are kept, the second is also kept when it
        // has at most 8 characters, and everything between is replaced by the marker.
        if (pathArray.length > 2) {
            if (pathArray.length == 3) {
                if (pathArray[1].length() > 8) {
                    path = pathArray[0] + separator + (StringDecoder.decode(9666)) + separator + pathArray[2];
                }
            } else {
                // Example: C:\work\alpha\beta\gamma\report.dat splits into six segments; work has
                // 4 characters, so the result is C:, work, the marker and report.dat joined by the
                // separator.
                int len = pathArray.length;
                if (pathArray[1].length() <= 8) {
                    path = pathArray[0] + separator + pathArray[1]
                            + separator + (StringDecoder.decode(9666)) + separator
                            + pathArray[len - 1];
                } else {
                    path = pathArray[0] + separator + (StringDecoder.decode(9666)) + separator
                            + pathArray[len - 1];
                }
            }
        }
        // A result still over 32 characters keeps its first 30 characters followed by the marker.
        if (path.length() > 32) {
            path = path.substring(0, 30) + (StringDecoder.decode(9666));
        }
        return path;
    }

    /**
     * 创建视图菜单对象
     */
    protected void buildViewMenu() {
        // viewItem sits between the head items and the tail items; the tail step is the one that
        // adds the menu to the bar.
        JMenu jMenu = new JMenu(StringDecoder.decode(2017));
        jMenu.setMnemonic(VK_V);
        addViewHeadItems(jMenu);
        viewItem = new JMenuItem(StringDecoder.decode(-21093), VK_F);
        jMenu.add(viewItem);
        addViewTailItems(jMenu);
    }

    /**
     * 向视图菜单中添加前面的菜单项和子菜单
     */
    protected final void addViewHeadItems(JMenu jMenu) {
        viewItemE = new JMenuItem(StringDecoder.decode(32150), VK_E);
        // Ctrl+W.
        viewItemE.setAccelerator(KeyStroke.getKeyStroke(
                VK_W, 2));
        jMenu.add(viewItemE);
        jMenu.addSeparator();

        viewSubMenu = new JMenu(StringDecoder.decode(-21050));
        viewSubMenu.setMnemonic(VK_M);

        viewSubItemE = new JMenuItem(StringDecoder.decode(-21036), VK_E);
        viewSubItemE.setAccelerator(KeyStroke.getKeyStroke(
                VK_M, 2));
        viewSubMenu.add(viewSubItemE);

        viewSubItemA = new JMenuItem(StringDecoder.decode(-21026), VK_A);
        viewSubMenu.add(viewSubItemA);

        // Range 1 to 10, starting at 5, placed inside the submenu; getSpeedValue reads it and
        // addSpeedListener hears each change, including those made while dragging.
        speedSlider = new JSlider(1, 10, 5);
        viewSubMenu.add(speedSlider);

        jMenu.add(viewSubMenu);
    }

    /**
     * 完成视图菜单的创建并将其添加到菜单栏
     */
    protected final void addViewTailItems(JMenu jMenu) {
        jMenu.addSeparator();
        viewItemA = new JMenuItem(StringDecoder.decode(-24665), VK_A);
        viewItemA.setAccelerator(KeyStroke.getKeyStroke(
                VK_D, 2));
        jMenu.add(viewItemA);
        viewItemS = new JMenuItem(StringDecoder.decode(-21074), VK_S);
        viewItemS.setAccelerator(KeyStroke.getKeyStroke(
                VK_G, 2));
        jMenu.add(viewItemS);
        viewItemN = new JMenuItem(StringDecoder.decode(317), VK_N);
        jMenu.add(viewItemN);
        menuBar.add(jMenu);
    }

    /**
     * 向MainFrame菜单栏添加编辑下拉菜单对象
     */
    protected void buildEditMenu() {
        JMenu editMenu = new JMenu(StringDecoder.decode(13147));
        editMenu.setMnemonic(VK_A);
        // Head item, submenus, then tail items; addEditSubMenus puts the menu on the bar before
        // the tail items are appended.
        addEditHeadItem(editMenu);
        addEditSubMenus(editMenu);
        addEditTailItems(editMenu);
    }

    /**
     * 向编辑菜单中添加第一个菜单项和键盘快捷键
     */
    protected final void addEditHeadItem(JMenu editMenu) {
        editItem = new JMenuItem(StringDecoder.decode(-21110), VK_Z);
        editItem.setAccelerator(KeyStroke.getKeyStroke(
                VK_Z, 2));
        editMenu.add(editItem);
    }

    /**
     * 向编辑菜单添加两个带复选菜单项的子菜单, 并将编辑菜单添加到菜单栏
     */
    protected final void addEditSubMenus(JMenu menu) {
        editSubMenuG = new JMenu(StringDecoder.decode(-21174));
        editSubMenuG.setMnemonic(VK_G);

        // Both submenus use the same two labels and the mnemonics V and T for their check items.
        checkItemFirst = new JCheckBoxMenuItem(
                StringDecoder.decode(-21155));
        checkItemFirst.setMnemonic(VK_V);
        editSubMenuG.add(checkItemFirst);

        checkItemSecond = new JCheckBoxMenuItem(StringDecoder.decode(-21145));
        checkItemSecond.setMnemonic(VK_T);
        editSubMenuG.add(checkItemSecond);

        menu.add(editSubMenuG);

        editItemA = new JMenuItem(StringDecoder.decode(-21137), VK_A);
        menu.add(editItemA);

        editSubMenuS = new JMenu(StringDecoder.decode(-21125));
        editSubMenuS.setMnemonic(VK_S);

        checkItemThird = new JCheckBoxMenuItem(StringDecoder.decode(-21155));
        checkItemThird.setMnemonic(VK_V);
        editSubMenuS.add(checkItemThird);

        checkItemFourth = new JCheckBoxMenuItem(StringDecoder.decode(-21145));
        checkItemFourth.setMnemonic(VK_T);
        editSubMenuS.add(checkItemFourth);

        editSubItemN = new JMenuItem(StringDecoder.decode(13180), VK_N);
        editSubItemN.setAccelerator(KeyStroke.getKeyStroke(
                VK_N, 2));
        editSubMenuS.add(editSubItemN);

        menu.add(editSubMenuS);

        menuBar.add(menu);
    }

    /**
     * 完成编辑菜单的创建
     */
    protected final void addEditTailItems(JMenu menu) {
        // editTailItemA and editTailItemR are driven by tableMode, viewMode and lockedMode in
        // setMenuState.
        editTailItemA = new JMenuItem(StringDecoder.decode(-21209), VK_A);
        menu.add(editTailItemA);
        editTailItemR = new JMenuItem(StringDecoder.decode(-21189), VK_R);
        menu.add(editTailItemR);
    }

    /**
     * 创建一个工具菜单并将它添加到MainFrame应用程序窗口的菜单栏中
     */
    protected void buildToolsMenu() {
        // Builders run in display order: three head items, toolsItemD, toolsItemL, a separator,
        // toolsItemZ, toolsItemK, a separator and toolsItemW.
        JMenu menu = new JMenu(StringDecoder.decode(1448));
        menu.setMnemonic(VK_L);

        addToolsHeadItems(menu);
        addToolsItemD(menu);
        addToolsMiddleItems(menu);
        addToolsItemK(menu);
        addToolsTailItem(menu);

        menuBar.add(menu);
    }

    /**
     * 向工具菜单添加前三个菜单项
     */
    protected final void addToolsHeadItems(JMenu menu) {
        toolsItemM = new JMenuItem(StringDecoder.decode(1437), VK_M);
        menu.add(toolsItemM);

        toolsItemS = new JMenuItem(StringDecoder.decode(1455), VK_S);
        toolsItemS.setAccelerator(KeyStroke.getKeyStroke(
                VK_L, 2));
        menu.add(toolsItemS);

        toolsItemE = new JMenuItem(StringDecoder.decode(1483), VK_E);
        toolsItemE.setAccelerator(KeyStroke.getKeyStroke(
                VK_R, 2));
        menu.add(toolsItemE);
    }

    private void addToolsItemD(JMenu menu) {
        // Private, so an overriding buildToolsMenu cannot call it and toolsItemD then stays null;
        // setMenuState and addToolsItemDListener test for that.
        toolsItemD = new JMenuItem(StringDecoder.decode(-21231), VK_D);
        menu.add(toolsItemD);
    }

    protected final void addToolsMiddleItems(JMenu menu) {
        toolsItemL = new JMenuItem(StringDecoder.decode(-21289), VK_L);
        menu.add(toolsItemL);
        menu.addSeparator();
        toolsItemZ = new JMenuItem(StringDecoder.decode(-21251), VK_Z);
        menu.add(toolsItemZ);
        // printItem is the same object as toolsItemZ, and setPrintAction adds listeners to it.
        printItem = toolsItemZ;
    }

    private void addToolsItemK(JMenu menu) {
        // toolsItemK and dataItemF are switched together by toolsMode in setMenuState.
        toolsItemK = new JMenuItem(StringDecoder.decode(-21324), VK_K);
        menu.add(toolsItemK);
    }

    /**
     * 完成工具菜单的创建
     */
    protected final void addToolsTailItem(JMenu menu) {
        menu.addSeparator();
        toolsItemW = new JMenuItem(StringDecoder.decode(1520), VK_W);
        menu.add(toolsItemW);
    }

    /**
     * 创建帮助菜单
     */
    protected void buildHelpMenu() {
        // Item order: exitItem, helpItem, helpItemTwo, helpItemV, a separator, helpItemS, a
        // separator, helpItemL; the tail step adds the menu to the bar.
        JMenu jMenu = (new JMenu(StringDecoder.decode(1539)));
        jMenu.setMnemonic(VK_S);
        addExitItem(jMenu);
        addHelpItem(jMenu);
        addHelpItemTwo(jMenu);
        addHelpMiddleItems(jMenu);
        addHelpTailItem(jMenu);
    }

    protected final void addExitItem(JMenu jMenu) {
        this.exitItem = new JMenuItem(StringDecoder.decode(2175), VK_P);
        jMenu.add(this.exitItem);
    }

    protected final void addHelpItem(JMenu jMenu) {
        this.helpItem = new JMenuItem(StringDecoder.decode(2189), VK_V);
        jMenu.add(this.helpItem);
    }

    protected final void addHelpItemTwo(JMenu jMenu) {
        helpItemTwo = new JMenuItem(StringDecoder.decode(-21377), VK_2);
        jMenu.add(helpItemTwo);
    }

    protected final void addHelpMiddleItems(JMenu jMenu) {
        helpItemV = new JMenuItem(StringDecoder.decode(1588), VK_V);
        jMenu.add(helpItemV);
        jMenu.addSeparator();
        helpItemS = new JMenuItem(StringDecoder.decode(1616),
                VK_S);
        jMenu.add(helpItemS);
    }

    /**
     * 完成帮助菜单的创建并将其添加到菜单栏
     */
    protected final void addHelpTailItem(JMenu jMenu) {
        jMenu.addSeparator();
        helpItemL = new JMenuItem(StringDecoder.decode(-21411), VK_L);
        jMenu.add(helpItemL);
        menuBar.add(jMenu);
    }

    /**
     * 创建窗口菜单并将其添加到菜单栏
     */
    protected void buildWindowMenu() {
        // Builders run in display order; windowItemN is added before windowItemG, unlike its field
        // order.
        JMenu jMenu = new JMenu(StringDecoder.decode(1654));
        jMenu.setMnemonic(VK_T);
        addWindowHeadItems(jMenu);
        addWindowItemV(jMenu);
        addWindowMiddleItems(jMenu);
        addWindowLowerItems(jMenu);
        addWindowTailItems(jMenu);
        menuBar.add(jMenu);
    }

    protected final void addWindowHeadItems(JMenu jMenu) {
        windowItemM = new JMenuItem(StringDecoder.decode(1639), VK_M);
        jMenu.add(windowItemM);
        windowItemQ = new JMenuItem(StringDecoder.decode(1664), VK_Q);
        jMenu.add(windowItemQ);
        windowItemN = new JMenuItem(StringDecoder.decode(1711), VK_N);
        jMenu.add(windowItemN);
        windowItemG = new JMenuItem(StringDecoder.decode(1684), VK_G);
        jMenu.add(windowItemG);
    }

    private void addWindowItemV(JMenu jMenu) {
        windowItemV = new JMenuItem(StringDecoder.decode(1886), VK_V);
        jMenu.add(windowItemV);
    }

    protected final void addWindowMiddleItems(JMenu jMenu) {
        jMenu.addSeparator();
        windowItemK = new JMenuItem(StringDecoder.decode(1777), VK_K);
        jMenu.add(windowItemK);
        jMenu.addSeparator();

        // Both are created before either is added; lockedMode turns both off in setMenuState.
        windowItemS = new JMenuItem(StringDecoder.decode(1789), VK_S);
        windowItemZ = new JMenuItem(StringDecoder.decode(1810), VK_Z);
        jMenu.add(windowItemS);
        jMenu.add(windowItemZ);
    }

    private void addWindowLowerItems(JMenu jMenu) {
        // windowItemR, windowItemB and windowItemF each follow their own mode rule in
        // setMenuState, and lockedMode turns all three off.
        windowItemR = new JMenuItem(StringDecoder.decode(1830), VK_R);
        windowItemB = new JMenuItem(StringDecoder.decode(1852), VK_B);
        windowItemF = new JMenuItem(StringDecoder.decode(1866), VK_F);
        jMenu.add(windowItemR);
        jMenu.add(windowItemB);
        jMenu.add(windowItemF);
    }

    protected final void addWindowTailItems(JMenu jMenu) {
        windowTailItemP = new JMenuItem(StringDecoder.decode(1730), VK_P);
        windowTailItemR = new JMenuItem(StringDecoder.decode(-21438), VK_R);
        jMenu.add(windowTailItemP);
        jMenu.add(windowTailItemR);
    }

    /**
     * 创建数据菜单
     */
    protected void buildDataMenu() {

        // Order: head items and a separator, dataItemF, dataItemW, dataItemP, then the tail items,
        // whose step adds the menu to the bar.
        JMenu jMenu = new JMenu(StringDecoder.decode(12615));
        jMenu.setMnemonic(VK_O);
        addDataHeadItems(jMenu);
        dataItemF = new JMenuItem(StringDecoder.decode(-21643), VK_F);
        jMenu.add(dataItemF);
        addDataItemW(jMenu);
        addDataItemP(jMenu);
        addDataTailItems(jMenu);
    }

    protected final void addDataHeadItems(JMenu jMenu) {
        dataHeadItemK = new JMenuItem(StringDecoder.decode(-29570), VK_K);
        // Ctrl+K.
        dataHeadItemK.setAccelerator(KeyStroke.getKeyStroke(
                VK_K, 2));
        jMenu.add(dataHeadItemK);
        dataHeadItemW = new JMenuItem(StringDecoder.decode(-21478), VK_W);
        jMenu.add(dataHeadItemW);
        dataHeadItemA = new JMenuItem(StringDecoder.decode(-21463), VK_A);
        jMenu.add(dataHeadItemA);

        jMenu.addSeparator();
    }

    protected final void addDataItemW(JMenu jMenu) {
        dataItemW = new JMenuItem(StringDecoder.decode(-21502), VK_W);
        jMenu.add(dataItemW);
    }

    /**
     * Overridable, unlike most item builders, so a subclass can supply its own dataItemP.
     */
    protected void addDataItemP(JMenu jMenu) {
        dataItemP = new JMenuItem(StringDecoder.decode(-30322), VK_P);
        jMenu.add(dataItemP);
    }

    /**
     * 完成数据菜单的创建并将其添加到菜单栏
     */
    protected final void addDataTailItems(JMenu jMenu) {
        jMenu.addSeparator();
        dataTailItemS = new JMenuItem(StringDecoder.decode(32087), VK_S);
        jMenu.add(dataTailItemS);
        dataTailItemD = new JMenuItem(StringDecoder.decode(30289), VK_D);
        jMenu.add(dataTailItemD);

        dataTailItemI = new JMenuItem(StringDecoder.decode(-21620), VK_I);
        dataTailItemI.setAccelerator(KeyStroke.getKeyStroke(
                VK_I, 2));
        jMenu.add(dataTailItemI);

        dataTailItemE = new JMenuItem(StringDecoder.decode(-21605), VK_E);
        dataTailItemE.setAccelerator(KeyStroke.getKeyStroke(
                VK_E, 2));
        jMenu.add(dataTailItemE);
        dataTailItemG = new JMenuItem(StringDecoder.decode(-21590), VK_G);
        jMenu.add(dataTailItemG);
        dataTailItemZ = new JMenuItem(StringDecoder.decode(28952), VK_Z);
        jMenu.add(dataTailItemZ);
        dataTailItemT = new JMenuItem(StringDecoder.decode(28972), VK_T);
        jMenu.add(dataTailItemT);

        dataTailItemA = new JMenuItem(StringDecoder.decode(-21561), VK_A);
        jMenu.add(dataTailItemA);

        menuBar.add(jMenu);
    }

    /**
     * 创建最后一个菜单并将其添加到菜单栏
     */
    protected final void buildInfoMenu() {
        JMenu menu = new JMenu(StringDecoder.decode(28633));
        menu.setMnemonic(VK_I);
        // setMenuState never changes infoItemB, so it keeps its initial enabled state through
        // disableControls.
        infoItemB = new JMenuItem(StringDecoder.decode(-21651), VK_B);
        menu.add(infoItemB);
        menuBar.add(menu);
    }

    /**
     * 为工具栏的第一个按钮及对应的文件菜单项添加侦听器
     */
    public final void addNewListener(ActionListener l) {
        // One listener serves both the toolbar button and the file-menu item, so either triggers
        // the same action.
        newButton.addActionListener(l);
        newItem.addActionListener(l);
    }

    public final void addOpenListener(ActionListener l) {
        // Same pairing for open: the toolbar button and the Ctrl+O item.
        openButton.addActionListener(l);
        openItem.addActionListener(l);
    }

    public final void addSaveListener(ActionListener l) {
        // Save button and Ctrl+S item share the listener; setMenuState enables both from enabled,
        // and showSplash keeps both off.
        saveButton.addActionListener(l);
        saveItem.addActionListener(l);
    }

    public final void addFileItemAListener(ActionListener l) {
        fileItemA.addActionListener(l);
    }

    public final void addFileItemKListener(ActionListener l) {
        fileItemK.addActionListener(l);
    }

    public final void addFileItemCListener(ActionListener l) {
        fileItemC.addActionListener(l);
    }

    /**
     * 将侦听器添加到第一个最近文件菜单项
     */
    public final void addRecentFile1Listener(ActionListener l) {
        // Slots are filled by buildFileMenu, so the check only matters before it runs; the
        // listener stays with the item when updateRecentFileItem changes its text.
        if (recentFileItems[0] != null) {
            recentFileItems[0].addActionListener(l);
        }
    }

    public final void addRecentFile2Listener(ActionListener l) {
        if (recentFileItems[1] != null) {
            recentFileItems[1].addActionListener(l);
        }
    }

    public final void addRecentFile3Listener(ActionListener l) {
        if (recentFileItems[2] != null) {
            recentFileItems[2].addActionListener(l);
        }
    }

    public final void addRecentFile4Listener(ActionListener l) {
        if (recentFileItems[3] != null) {
            recentFileItems[3].addActionListener(l);
        }

    }

    /**
     * 将侦听器添加到第五个最近文件菜单项
     */
    public final void addRecentFile5Listener(ActionListener l) {
        if (recentFileItems[4] != null) {
            recentFileItems[4].addActionListener(l);
        }
    }

    public final void addFileItemBListener(ActionListener l) {
        fileItemB.addActionListener(l);
    }

    public final void addViewItemEListener(ActionListener l) {
        viewItemE.addActionListener(l);
    }

    public final void addViewSubItemEListener(ActionListener l) {
        viewSubItemE.addActionListener(l);
    }

    public final void addViewSubItemAListener(ActionListener l) {
        viewSubItemA.addActionListener(l);
    }

    public final void addSpeedListener(javax.swing.event.ChangeListener l) {
        // The listener fires on every value change, also while the knob is being dragged.
        speedSlider.addChangeListener(l);
    }

    public final int getSpeedValue() {
        // A value from 1 to 10.
        return speedSlider.getValue();
    }

    public final void addViewItemListener(ActionListener l) {
        // setMenuState switches viewItem on only in viewMode.
        if (viewItem != null) {
            viewItem.addActionListener(l);
        }
    }

    public final void addViewItemSListener(ActionListener l) {
        viewItemS.addActionListener(l);
    }

    public final void addViewItemNListener(ActionListener l) {
        viewItemN.addActionListener(l);
    }

    public final void addEditItemListener(ActionListener l) {
        editItem.addActionListener(l);
    }

    public final void addEditItemAListener(ActionListener l) {
        editItemA.addActionListener(l);
    }

    public final void addCheckItemThirdListener(ActionListener l) {
        // Besides the caller's listener, each call attaches a new CheckItemThirdListener bound to
        // this frame, so calling twice registers two of them.
        checkItemThird.addActionListener(l);
        checkItemThird.addActionListener(new CheckItemThirdListener(this));
    }

    public final void addCheckItemFourthListener(ActionListener l) {
        // Adds a DialogOkListener bound to this frame next to the caller's listener on each call.
        checkItemFourth.addActionListener(l);
        checkItemFourth.addActionListener(new DialogOkListener(this));
    }

    public final void addEditSubItemNListener(ActionListener l) {
        editSubItemN.addActionListener(l);
    }

    public final void addCheckItemFirstListener(ActionListener l) {
        checkItemFirst.addActionListener(l);
        // Adds a RowBuilder bound to this frame next to the caller's listener on each call.
        checkItemFirst.addActionListener(new RowBuilder(this));
    }

    public final void addCheckItemSecondListener(ActionListener l) {
        checkItemSecond.addActionListener(l);
        // Adds a CheckItemSecondListener bound to this frame next to the caller's listener on each
        // call.
        checkItemSecond.addActionListener(new CheckItemSecondListener(this));
    }

    public final void addEditTailItemAListener(ActionListener l) {
        if (editTailItemA != null) {
            editTailItemA.addActionListener(l);
        }
    }

    public final void addEditTailItemRListener(ActionListener l) {
        if (editTailItemR != null) {
            editTailItemR.addActionListener(l);
        }
    }

    public final void addToolsItemMListener(ActionListener l) {
        toolsItemM.addActionListener(l);
    }

    public final void addToolsItemSListener(ActionListener l) {
        toolsItemS.addActionListener(l);
    }

    public final void addToolsItemDListener(ActionListener l) {
        // The item exists only when buildToolsMenu ran addToolsItemD.
        if (toolsItemD != null) {
            toolsItemD.addActionListener(l);
        }
    }

    public final void addToolsItemEListener(ActionListener l) {
        toolsItemE.addActionListener(l);
    }

    public final void addToolsItemZListener(ActionListener l) {
        toolsItemZ.addActionListener(l);
    }

    /**
     * 打印菜单项 (toolsItemZ) 的侦听器
     */
    public final void setPrintAction(ActionListener l) {
        // Same as addToolsItemZListener, since printItem refers to that item.
        addToolsItemZListener(l);
    }

    public final void addToolsItemKListener(ActionListener l) {
        if (toolsItemK != null) {
            toolsItemK.addActionListener(l);
        }
    }

    public final void addWindowItemMListener(ActionListener l) {
        windowItemM.addActionListener(l);
    }

    public final void addWindowItemQListener(ActionListener l) {
        windowItemQ.addActionListener(l);
    }

    public final void addWindowItemGListener(ActionListener l) {
        windowItemG.addActionListener(l);
    }

    public final void addWindowItemVListener(ActionListener l) {
        if (windowItemV != null) {
            windowItemV.addActionListener(l);
        }
    }

    public final void addWindowItemNListener(ActionListener l) {
        windowItemN.addActionListener(l);
    }

    public final void addWindowItemKListener(ActionListener l) {
        windowItemK.addActionListener(l);
    }

    public final void addWindowItemSListener(ActionListener l) {
        if (windowItemS != null) {
            windowItemS.addActionListener(l);
        }
    }

    public final void addWindowItemZListener(ActionListener l) {
        if (windowItemZ != null) {
            windowItemZ.addActionListener(l);
        }

    }

    public final void addWindowItemRListener(ActionListener l) {
        if (windowItemR != null) {
            windowItemR.addActionListener(l);
        }
    }

    public final void addWindowTailItemPListener(ActionListener l) {
        if (windowTailItemP != null) {
            windowTailItemP.addActionListener(l);
        }
    }

    public final void addWindowTailItemRListener(ActionListener l) {
        if (windowTailItemR != null) {
            windowTailItemR.addActionListener(l);
        }
    }

    public final void addWindowItemBListener(ActionListener l) {
        if (windowItemB != null) {
            windowItemB.addActionListener(l);
        }
    }

    public final void addWindowItemFListener(ActionListener l) {
        if (windowItemF != null) {
            windowItemF.addActionListener(l);
        }
    }

    public final void addExitListener(ActionListener l) {
        this.exitItem.addActionListener(l);
    }

    public final void addHelpListener(ActionListener l) {
        if (this.helpItem != null) {
            this.helpItem.addActionListener(l);
        }
    }

    public final void addHelpItemTwoListener(ActionListener l) {
        helpItemTwo.addActionListener(l);
    }

    public final void addOptionalHelpListener(ActionListener l) {
        if (optionalHelpItem != null) {
            optionalHelpItem.addActionListener(l);
        }
    }

    public final void addHelpItemVListener(ActionListener l) {
        if (helpItemV != null) {
            helpItemV.addActionListener(l);
        }
    }

    public final void addHelpItemSListener(ActionListener l) {
        if (helpItemS != null) {
            helpItemS.addActionListener(l);
        }

    }

    public final void addHelpItemLListener(ActionListener l) {
        helpItemL.addActionListener(l);
    }

    public final void addViewItemAListener(ActionListener l) {
        viewItemA.addActionListener(l);
    }

    public final void addDataHeadItemKListener(ActionListener l) {
        dataHeadItemK.addActionListener(l);
    }

    public final void addDataHeadItemWListener(ActionListener l) {
        dataHeadItemW.addActionListener(l);
    }

    public final void addDataHeadItemAListener(ActionListener l) {
        dataHeadItemA.addActionListener(l);
    }

    public final void addDataItemFListener(ActionListener l) {
        if (dataItemF != null) {
            dataItemF.addActionListener(l);
        }
    }

    public final void addToolsItemWListener(ActionListener l) {
        if (toolsItemW != null) {
            toolsItemW.addActionListener(l);
        }
    }

    public final void addDataItemWListener(ActionListener l) {
        if (dataItemW != null) {
            dataItemW.addActionListener(l);
        }
    }

    public final void addDataItemPListener(ActionListener l) {
        dataItemP.addActionListener(l);
    }

    public final void addDataTailItemGListener(ActionListener l) {
        dataTailItemG.addActionListener(l);
    }

    public final void addDataTailItemIListener(ActionListener l) {
        dataTailItemI.addActionListener(l);
    }

    public final void addDataTailItemEListener(ActionListener l) {
        dataTailItemE.addActionListener(l);
    }

    public final void addDataTailItemSListener(ActionListener l) {
        dataTailItemS.addActionListener(l);
    }

    public final void addDataTailItemDListener(ActionListener l) {
        dataTailItemD.addActionListener(l);
    }

    public final void addDataTailItemZListener(ActionListener l) {
        dataTailItemZ.addActionListener(l);
    }

    public final void addDataTailItemTListener(ActionListener l) {
        dataTailItemT.addActionListener(l);
    }

    public final void addDataTailItemAListener(ActionListener l) {
        dataTailItemA.addActionListener(l);
    }

    public final void addToolsItemLListener(ActionListener l) {
        toolsItemL.addActionListener(l);
    }

    public final void addInfoItemBListener(ActionListener l) {
        // The only item of the info menu.
        infoItemB.addActionListener(l);
    }

    /**
     * 将指定的窗口定位在主窗口的中央
     */
    public final void centerWindow(Window window) {
        // Centers and shows the window, making it modal when it is a JDialog.
        centerWindow(window, true);
    }

    /**
     * 将指定的窗口定位在主窗口的中央, 对话框可设为模态
     */
    public final void centerWindow(Window window, boolean modal) {
        // Example: a frame of 920 by 690 at (100, 50) and a window whose preferred size is 400 by
        // 300 gives (360, 245); a window larger than the frame gets a negative offset and starts
        // left of or above it.
        Dimension dimension = window.getPreferredSize();
        Dimension size = getSize();
        Point point = getLocation();
        window.setLocation(((int) size.width - (int) dimension.width)/2 + point.x, ((int) size.height - (int) dimension.height)/2 + point.y);

        // modal false leaves a dialog's existing modality unchanged rather than clearing it;
        // windows other than JDialog are never made modal.
        if (window instanceof JDialog && modal) {
            JDialog dialog = (JDialog) window;
            dialog.setModal(true);
        }

        window.pack();
        // For a modal dialog this call does not return until the dialog is closed.
        window.setVisible(true);
    }

    public final void showWindow(Window window) {
        // Alias of centerWindow(window), so dialogs shown here are modal.
        centerWindow(window);
    }

    public final void openDialog(Window window) {
        centerWindow(window);
    }

    public final void showResults(Window window, boolean modal) {
        // Alias of centerWindow(window, modal).
        centerWindow(window, modal);
    }

    public final void showDialog(Window window, boolean modal) {
        centerWindow(window, modal);
    }

    public final void showTables(boolean rebuild, JTable leftTable, JPanel topRightPanel, JPanel topLeftPanel, JPanel bottomLeftPanel, JPanel bottomRightPanel, JToolBar toolBar) {
        // Alias of showEditorPanels with the same argument order.
        showEditorPanels(rebuild, leftTable, topRightPanel, topLeftPanel, bottomLeftPanel, bottomRightPanel, toolBar);
    }

    public final void showScores(boolean rebuild, JTable topTable, JTable middleTable, JTable bottomTable, JToolBar toolBar) {
        // Alias of showThreeTables.
        showThreeTables(rebuild, topTable, middleTable, bottomTable, toolBar);
    }

    /**
     * 将指定的面板放入可滚动面板中，并在内容区显示
     */
    public final void showPanel(boolean rebuild, JPanel jpanel) {
        // With rebuild false the pane from the last rebuild is shown again and jpanel is ignored;
        // clearPanel drops that pane.
        if (rebuild) {
            JPanel panel = new JPanel(new FlowLayout());
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panel.setBackground(new Color(0, 64, 128));    // 深蓝色
            panel.add(jpanel);
            panelScrollPane = new JScrollPane(panel);
        }

        showContent(null, panelScrollPane, null);
    }

    /**
     * 显示表格和行编辑面板, 并为表格添加鼠标和键盘侦听器
     */
    public final void showRowEditor(boolean rebuild, JTable table, JToolBar toolBar, RowEditorApi rowEditorApi) {
        // Listeners are added only on rebuild, because each call adds new ones and repeat calls
        // would stack duplicates on the same table.
        if (rebuild) {
            addRowEditorListeners(table, rowEditorApi);
            addHeaderListener(table, rowEditorApi);
            // First header renderer set, first column formatted, base width 60.
            rowEditorScrollPane = createTableScrollPane(table, true, true, StringDecoder.decode(-32529), 60);
        }
        toolBar.setBorder(this.toolBorder);
        // rowEditorApi must also be a JPanel; it takes the side-panel position in showContent.
        showContent(toolBar, rowEditorScrollPane, (JPanel) rowEditorApi);
        // Focus goes to the component the editor names rather than to the table.
        rowEditorApi.getFocusComponent().requestFocusInWindow();
    }

    /**
     * 将两个表格上下放置在一个分割窗格中显示
     */
    public final void showTablePair(JTable upperTable, JTable lowerTable, JToolBar toolBar) {

        // No caching: both panes are rebuilt on every call. The lower table gets a plain 18-point
        // font.
        lowerTable.setFont(new Font(null, 0, 18));
        lowerTable.setRowHeight(24);

        JScrollPane scrollPane = this.createTableScrollPane(upperTable, false, true, StringDecoder.decode(-24054), 60);
        JScrollPane lowerScrollPane = this.createTableScrollPane(lowerTable, false, false, StringDecoder.decode(-24033), 60);

        toolBar.setBorder(this.toolBorder);

        // Orientation 0 is JSplitPane.VERTICAL_SPLIT; weight 0.95 gives the upper table 95 percent
        // of any extra height, and a divider size of 0 leaves no handle to drag.
        JSplitPane splitPane = new JSplitPane(0, scrollPane, lowerScrollPane);
        splitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        splitPane.setResizeWeight(0.95);
        splitPane.setDividerSize(0);
        showContent(toolBar, splitPane, null);
        lowerTable.requestFocusInWindow();

    }

    /**
     * 显示一个表格, 第4列的首选宽度设为180
     */
    public void showWideColumnTable(boolean rebuild, JTable rightTable, JToolBar toolBar) {
        if (rebuild) {
            // Index 3 is the fourth column, so the table needs at least four; the width is set
            // before createTableScrollPane, whose name-driven pass may give that column a width of
            // its own.
            int[] columnIndexes = new int[]{3};
            setPreferredWidths(rightTable, columnIndexes, 180);
            rightScrollPane = createTableScrollPane(rightTable, true, true, StringDecoder.decode(-25425), 65);
        }

        toolBar.setBorder(this.toolBorder);
        showContent(toolBar, rightScrollPane, null);
        rightTable.requestFocusInWindow();
    }

    /**
     * 显示一个带键盘侦听器的表格
     */
    public final void showKeyedTable(boolean rebuild, JTable table, JToolBar toolBar) {
        if (rebuild) {
            // Key listener added only on rebuild so repeat calls do not stack duplicates.
            addTableKeyListener(table);
            // No first header renderer set, no first-column formatting, base width 100.
            this.keyedTableScrollPane = createTableScrollPane(table, false, false, StringDecoder.decode(-25605), 100);
        }
        toolBar.setBorder(this.toolBorder);
        showContent(toolBar, this.keyedTableScrollPane, null);
        table.requestFocusInWindow();
    }

    /**
     * 将两个或三个表格上下放置在分割窗格中显示
     */
    public final void showTableGroup(boolean rebuild, JTable mainTable, JTable secondTable, JTable thirdTable, JToolBar toolBar, boolean alternateTitle, boolean withThirdTable) {
        if (rebuild) {
            // Only the main table gets a key listener.
            addKeyedTableListener(mainTable);
            JScrollPane scrollPane;
            JScrollPane secondScrollPane = null;
            // alternateTitle picks between two titles for the main table.
            if (!alternateTitle) {
                scrollPane = createTableScrollPane(mainTable, true, false, StringDecoder.decode(-27754), 60);
            } else {
                scrollPane = createTableScrollPane(mainTable, true, false, StringDecoder.decode(-27723), 60);
            }
            String s = StringDecoder.decode(-27692);
            JScrollPane singleScrollPane = null;
            // With a third table: main table above, second and third split evenly below, and the
            // outer split even. Without: main table above the second, with 65 percent of extra
            // height to the top.
            if (withThirdTable) {
                secondScrollPane = createTableScrollPane(secondTable, false, false, StringDecoder.decode(-27655), 100);
                lowerTableScrollPane = createTableScrollPane(thirdTable, false, false, StringDecoder.decode(-27628), 150);
                JSplitPane lowerSplitPane = new JSplitPane(0, secondScrollPane, lowerTableScrollPane);
                lowerSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                lowerSplitPane.setResizeWeight(0.5D);
                lowerSplitPane.setDividerSize(3);
                tableGroupSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollPane, lowerSplitPane);
                tableGroupSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                tableGroupSplitPane.setResizeWeight(0.5D);
                tableGroupSplitPane.setDividerSize(3);
            } else {
                singleScrollPane = createTableScrollPane(secondTable, false, false, s, 100);
                tableGroupSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollPane, singleScrollPane);
                tableGroupSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                tableGroupSplitPane.setResizeWeight(0.65);
                tableGroupSplitPane.setDividerSize(3);
            }
        }

        toolBar.setBorder(this.toolBorder);
        showContent(toolBar, tableGroupSplitPane, null);
        // Focus goes to the second table, not the main one.
        secondTable.requestFocusInWindow();
    }

    /**
     * 上方显示表格, 下方并排显示两到四个面板
     */
    public final void showEditorPanels(boolean rebuild, JTable leftTable, JPanel topRightPanel, JPanel topLeftPanel, JPanel bottomLeftPanel, JPanel bottomRightPanel, JToolBar toolBar) {
        // Rebuild builds the whole tree. Without rebuild but with a table, the cached panel row is
        // kept and only the table pane and outer split are rebuilt; with neither, the cached tree
        // is shown as it is.
        if (rebuild) {
            if (leftTable != null) {
                this.leftScrollPane = createTableScrollPane(leftTable, false, false, StringDecoder.decode(1497), 65);
            } else {
                // An empty scroll pane fills the table slot when no table is given.
                this.leftScrollPane = new JScrollPane();
            }

            // 创建一个水平JSplitPane来放置各个面板
            this.panelsSplitPane = new JSplitPane();
            this.panelsSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.panelsSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
            this.panelsSplitPane.setDividerSize(2);

            // 左侧: 如果有第二个面板, 则两个面板并排放置
            if (topLeftPanel != null) {
                // The left side pairs topRightPanel and topLeftPanel evenly when both exist. The
                // row's weight depends on which sides are paired: both 0.5, left pair only 0.7,
                // right pair only 0.3, neither 0.5.
                JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topRightPanel, topLeftPanel);
                splitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                splitPane.setResizeWeight(0.5D);
                splitPane.setDividerSize(2);
                panelsSplitPane.setLeftComponent(splitPane);

                if (bottomRightPanel != null) {
                    panelsSplitPane.setResizeWeight(0.5);
                } else {
                    panelsSplitPane.setResizeWeight(0.7);
                }

            } else {
                panelsSplitPane.setLeftComponent(topRightPanel);
                if (bottomRightPanel != null) {
                    panelsSplitPane.setResizeWeight(0.3);
                } else {
                    panelsSplitPane.setResizeWeight(0.5);
                }

            }

            // 右侧: 如果有第四个面板, 则两个面板并排放置
            if (bottomRightPanel != null) {
                // The right side pairs bottomLeftPanel and bottomRightPanel evenly when both
                // exist.
                JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, bottomLeftPanel, bottomRightPanel);
                splitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                splitPane.setResizeWeight(0.5D);
                splitPane.setDividerSize(2);
                panelsSplitPane.setRightComponent(splitPane);
            } else {
                panelsSplitPane.setRightComponent(bottomLeftPanel);
            }

            // 创建一个JSplitPane, 上方为表格, 下方为面板
            editorSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, leftScrollPane, panelsSplitPane);
            editorSplitPane.setBorder(BorderFactory.createLineBorder(Color.black));
            // Weight 1.0 gives all extra height to the table pane, so the panel row keeps its
            // preferred height.
            editorSplitPane.setResizeWeight(1.0);
            editorSplitPane.setDividerSize(3);
        } else if (leftTable != null) {
            leftScrollPane = createTableScrollPane(leftTable, false, false, StringDecoder.decode(1497), 65);

            // 用新表格重建外层JSplitPane
            editorSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, leftScrollPane, panelsSplitPane);
            editorSplitPane.setBorder(BorderFactory.createLineBorder(Color.black));
            editorSplitPane.setResizeWeight(1.0);
            editorSplitPane.setDividerSize(3);
        }

        toolBar.setBorder(this.toolBorder);
        // force is true whenever a new outer split was made, because showContent would otherwise
        // return early on finding the same toolbar in front. bottomLeftPanel must be a
        // DetailPanel, since it is cast to request focus.
        this.showContent(toolBar, editorSplitPane, null, rebuild || leftTable != null);

        ((DetailPanel) bottomLeftPanel).getFocusComponent().requestFocusInWindow();
    }

    public final void showFirstList(boolean rebuild, JTable table, JToolBar toolBar) {
        if (rebuild) {
            // Both list views use the first header renderer set, first-column formatting and base
            // width 60; they differ only in title and cache field.
            firstListScrollPane = createTableScrollPane(table, true, true, StringDecoder.decode(-28420), 60);
        }

        toolBar.setBorder(this.toolBorder);
        showContent(toolBar, firstListScrollPane, null);
    }

    public final void showSecondList(boolean rebuild, JTable table, JToolBar toolBar) {
        if (rebuild) {
            secondListScrollPane = createTableScrollPane(table, true, true, StringDecoder.decode(-28743), 60);
        }

        toolBar.setBorder(this.toolBorder);
        showContent(toolBar, secondListScrollPane, null);
    }

    public final void showDetailTable(boolean rebuild, JTable table, JToolBar toolBar) {
        if (rebuild) {
            // No first header renderer set, first column formatted, base width 100; focus goes to
            // the table.
            this.detailScrollPane = createTableScrollPane(table, false, true, StringDecoder.decode(-29570), 100);
        }

        toolBar.setBorder(this.toolBorder);
        showContent(toolBar, detailScrollPane, null);
        table.requestFocusInWindow();
    }

    /**
     * 将三个表格上下依次放置在分割窗格中显示
     */
    public void showThreeTables(boolean rebuild, JTable topTable, JTable middleTable, JTable bottomTable, JToolBar toolBar) {
        if (rebuild) {
            // Mode 0 is JTable.AUTO_RESIZE_OFF, so columns keep their set widths and the panes
            // scroll horizontally.
            topTable.setAutoResizeMode(0);
            middleTable.setAutoResizeMode(0);
            bottomTable.setAutoResizeMode(0);
            JScrollPane scrollPane = new JScrollPane();
            JScrollPane middleScrollPane = new JScrollPane();
            JScrollPane bottomScrollPane = new JScrollPane();
            // Base widths differ: 120 for the top table and 30 for the two below, which changes
            // the width rules in configureColumns.
            scrollPane = createTableScrollPane(topTable, false, true, StringDecoder.decode(-29943), 120);
            middleScrollPane = createTableScrollPane(middleTable, false, true, StringDecoder.decode(-29911), 30);
            bottomScrollPane = createTableScrollPane(bottomTable, false, true, StringDecoder.decode(-29878), 30);
            // Top and middle share an inner split with 25 percent of extra height to the top; that
            // pair then takes 65 percent against the bottom table.
            JSplitPane upperSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollPane, middleScrollPane);
            upperSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            upperSplitPane.setResizeWeight(0.25);
            upperSplitPane.setDividerSize(3);
            topSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upperSplitPane, bottomScrollPane);
            topSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            topSplitPane.setResizeWeight(0.65);
            topSplitPane.setDividerSize(3);
        }

        toolBar.setBorder(this.toolBorder);
        showContent(toolBar, topSplitPane, null);
        topTable.requestFocusInWindow();
    }

    /**
     * 以两行两列的方式在分割窗格中显示四个表格
     */
    public final void showFourTables(boolean rebuild, JTable bottomLeftTable, JTable bottomRightTable, JTable topLeftTable, JTable topRightTable, JToolBar toolBar) {
        if (rebuild) {
            // Listeners on all four tables, only on rebuild. Orientation 1 is
            // JSplitPane.HORIZONTAL_SPLIT: topLeft and topRight form the upper row, bottomLeft and
            // bottomRight the lower, each row giving 55 percent of extra width to its left table.
            addTableKeyListener(bottomLeftTable);
            addTableKeyListener(bottomRightTable);
            addTableKeyListener(topLeftTable);
            addTableKeyListener(topRightTable);

            // 下方两个表格并排放置
            JSplitPane bottomPane = new JSplitPane();
            bottomPane.setBorder(BorderFactory.createLoweredBevelBorder());
            bottomPane.setOrientation(1);
            bottomPane.setResizeWeight(0.55);
            bottomPane.setLeftComponent(createTableScrollPane(bottomLeftTable, false, false, StringDecoder.decode(18337), 140));
            bottomPane.setRightComponent(createTableScrollPane(bottomRightTable, false, false, StringDecoder.decode(4060), 140));
            JSplitPane topPane = new JSplitPane();
            topPane.setBorder(BorderFactory.createLoweredBevelBorder());
            topPane.setOrientation(1);
            topPane.setResizeWeight(0.55);
            topPane.setLeftComponent(createTableScrollPane(topLeftTable, false, false, StringDecoder.decode(18307), 140));
            topPane.setRightComponent(createTableScrollPane(topRightTable, false, false, StringDecoder.decode(-30098), 140));

            // 将上下两组表格放入一个垂直JSplitPane
            bottomSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topPane, bottomPane);
            bottomSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // The upper row gets 45 percent of extra height.
            bottomSplitPane.setResizeWeight(0.45);
            bottomSplitPane.setDividerSize(3);
        }

        // toolBar may be null here, unlike most show methods, which set its border
        // unconditionally.
        if (toolBar == null) {
            showContent(null, bottomSplitPane, null);
        } else {
            toolBar.setBorder(this.toolBorder);
            showContent(toolBar, this.bottomSplitPane, null);
        }

        bottomLeftTable.requestFocusInWindow();
    }

    /**
     * 将数据编辑面板放入可滚动面板中显示, 可滚动面板只创建一次
     */
    public final void showEditPanel(JPanel jpanel) {
        // The pane wraps the jpanel of the first call after creation or clearComponents; later
        // calls show that same pane even with another panel, though focus is requested in the one
        // passed.
        if (editPanelScrollPane == null) {
            JPanel panel = new JPanel(new FlowLayout());
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panel.setBackground(new Color(0, 64, 128));    // 深蓝色
            panel.add(jpanel);

            editPanelScrollPane = new JScrollPane(panel);
        }

        // 将面板显示到内容区
        showContent(null, editPanelScrollPane, null);

        // 将焦点移动到编辑器内
        ((DetailPanel) jpanel).getFocusComponent().requestFocusInWindow();
    }

    /**
     * 将面板放入新的可滚动面板中显示
     */
    public final void showScrolledPanel(JPanel panel) {
        // Builds a new wrapper on every call; panel must be a DetailPanel for the focus request at
        // the end.
        JPanel innerPanel = new JPanel(new FlowLayout());
        innerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        innerPanel.setBackground(new Color(0, 64, 128));    // 深蓝色
        innerPanel.add(panel);

        JScrollPane scrollPane = new JScrollPane(innerPanel);

        // 将面板显示到内容区
        this.showContent(null, scrollPane, null);

        // 将焦点设置在面板内
        ((DetailPanel) panel).getFocusComponent().requestFocusInWindow();

    }

    /**
     * 将指定的JTable添加到JScrollPane中并在内容区显示
     */
    public final void showReportTable(boolean rebuild, JTable table) {
        if (rebuild) {
            // First header renderer set, first column formatted, base width 60; showContent gets
            // no toolbar.
            reportScrollPane = createTableScrollPane(table, true, true, StringDecoder.decode(-30322), 60);
        }

        showContent(null, reportScrollPane, null);

    }

    /**
     * 得到上方表格的标题文字
     */
    protected String getTitleText() {
        // Overridable title for the upper table of showSplitTables.
        return StringDecoder.decode(-32083);
    }

    /**
     * 得到下方表格的标题文字
     */
    protected String getLowerTitleText() {
        // Overridable title for the lower table of showSplitTables.
        return StringDecoder.decode(-32129);
    }

    /**
     * 将两个表格上下放置在分割窗格中显示, 分割窗格只创建一次
     */
    public final void showSplitTables(JTable alphabetTable, JTable keywordTable, JToolBar toolBar) {
        // Built once; while centerSplitPane exists the tables passed in are not wrapped again,
        // though focus is still requested on alphabetTable. The local panes shadow the fields of
        // the same names, so updateLeftTitle never touches them.
        if (centerSplitPane == null) {
            JScrollPane leftScrollPane = createTableScrollPane(alphabetTable, false, true, this.getTitleText(), 100);
            JScrollPane rightScrollPane = createTableScrollPane(keywordTable, false, true, getLowerTitleText(), 100);
            // Vertical split with 60 percent of extra height to the upper table.
            centerSplitPane = new JSplitPane(0, leftScrollPane, rightScrollPane);
            centerSplitPane.setResizeWeight(0.6);
        }

        toolBar.setBorder(toolBorder);
        showContent(toolBar, centerSplitPane, null);
        alphabetTable.requestFocusInWindow();
    }

    /**
     * 在内容区显示工具栏、组件和面板
     */
    protected final void showContent(JToolBar toolbar, JComponent component, JPanel panel) {
        // Non-forcing form used by most show methods.
        this.showContent(toolbar, component, panel, false);

    }

    /**
     * 在内容区显示工具栏、组件和面板;
     * 不强制时, 若内容区的第一个组件已是该工具栏或组件, 则不做更改
     */
    protected final void showContent(JToolBar toolbar, JComponent component, JPanel panel, boolean force) {
        // Returns early when child 0 is already the requested toolbar or, when no toolbar leads,
        // the requested component, so repeat calls keep the current view. Only child 0 is checked,
        // so the same toolbar with a different component also returns early; callers that change
        // the component under an unchanged toolbar must pass force.
        if (contentPanel.getComponentCount() > 0 && !force) {
            Component _component = contentPanel.getComponent(0);
            if (_component.equals(toolbar)) {
                return;
            }
            _component = contentPanel.getComponent(0);
            if (_component.equals(component)) {
                return;
            }
        }

        if (contentPanel.getComponentCount() > 0) {
            // Clearing first ensures at most one toolbar, one component and one panel are present.
            contentPanel.removeAll();
        }

        // 将非空的组件添加到内容面板
        if (toolbar != null) {
            int i = (int) (toolbar.getPreferredSize().getWidth());
            // The toolbar keeps its preferred width but is pinned to 34 pixels high each time it
            // is shown.
            toolbar.setPreferredSize(new Dimension(i, 34));
            contentPanel.add(toolbar, StringDecoder.decode(1998));
        }

        if (component != null) {
            contentPanel.add(component, StringDecoder.decode(2004));

            // The component itself is revalidated and repainted as well as the content panel
            // below, so a reused pane refreshes its layout.
            component.revalidate();

            component.repaint();
        }

        if (panel != null) {

            contentPanel.add(panel, StringDecoder.decode(2011));

        }

        // 设置边框类型
        if (toolbar == null && component == null && panel == null) {
            // With nothing to show, as after resetTitle, the empty area gets a lowered bevel
            // border; otherwise it has no visible border.
            contentPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        } else {
            contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        }

        // 再次验证并重新绘制面板
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    /**
     * 在指定序号的选项卡窗格中显示面板, 选项卡窗格只创建一次
     */
    public final void showTab(boolean replaceContent, String title, JPanel panel, JToolBar toolBar, int type) {
        // type must lie between 0 and 27. The tab pane for a type is built once with a single tab
        // whose title is padded by a separator string on each side; later titles for the same type
        // are ignored.
        if (contentTabs[type] == null) {
            contentTabs[type] = new JTabbedPane();
            contentTabs[type].addTab(StringDecoder.decode(3501) + title + StringDecoder.decode(3501), new JScrollPane());
        }
        if (replaceContent) {
            // replaceContent swaps the content of tab 0 for a new scroll pane around panel,
            // scrolling 25 pixels per unit step; otherwise the tab keeps what it had, an empty
            // pane on first use.
            JScrollPane scrollPane = new JScrollPane(panel);
            scrollPane.getVerticalScrollBar().setUnitIncrement(25);
            contentTabs[type].setComponentAt(0, scrollPane);
        }
        if (toolBar != null) {
            toolBar.setBorder(toolBorder);
            showContent(toolBar, contentTabs[type], null);
        } else {
            showContent(null, contentTabs[type], null);
        }
    }

    /**
     * 根据列名返回列宽类型 (0, 2, 4 或 5)
     */
    protected int columnWidthKind(String columnName) {
        // An empty name gives 2. Otherwise the first character picks a case: digits 1 to 9, J, b,
        // m, T and v always give 0, a always gives 5, and unlisted characters, 0 included, give 2.
        // Most other letters give 0 or 4 for listed names or prefixes and 2 otherwise; E and F can
        // fall through to the test after the switch.
        if (columnName.length() > 0) {
            // Example: Total starts with T and yields 0, alpha starts with a and yields 5, and
            // 0abc falls to the default and yields 2.
            switch (columnName.charAt(0)) {
                case 'A':
                    if (!columnName.equals(StringDecoder.decode(4916))
                            && !columnName.equals(StringDecoder.decode(4978))) {
                        return 0;
                    }
                    return 2;
                case 'a':
                    return 5;
                case 'B':
                    if (columnName.equals(StringDecoder.decode(12798))) {
                        return 0;
                    }
                    if (columnName.equals(StringDecoder.decode(12815))) {
                        return 4;
                    }
                    return 2;
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case 'J':
                case 'b':
                    return 0;
                case 'D':
                    if (columnName.equals(StringDecoder.decode(2678))) {
                        return 0;
                    }
                    if (columnName.equals(StringDecoder.decode(12827))) {
                        return 0;
                    }
                    if (columnName.equals(StringDecoder.decode(4957))) {
                        return 4;
                    }
                    return 2;
                // An E name matching none of this case's names leaves the switch, as every F name
                // does.
                case 'E':
                    if (columnName.equals(StringDecoder.decode(12837))) {
                        return 0;
                    }
                    break;
                case 'F':
                    break;
                case 'G':
                    if (!columnName.equals(StringDecoder.decode(2939))
                            && !columnName.equals(StringDecoder.decode(12851))
                            && !columnName.equals(StringDecoder.decode(2751))
                            && !columnName.equals(StringDecoder.decode(5104))) {
                        return 2;
                    } else {
                        return 0;
                    }
                case 'g':
                    if (!columnName.equals(StringDecoder.decode(5082))
                            && !columnName.equals(StringDecoder.decode(4939))) {
                        return 2;
                    } else {
                        return 5;
                    }
                case 'H':
                    if (!columnName.equals(StringDecoder.decode(6675))
                            && !columnName.equals(StringDecoder.decode(6678))
                            && !columnName.equals(StringDecoder.decode(6681))) {
                        return 2;
                    } else {
                        return 0;
                    }
                case 'K':
                    if (!columnName.equals(StringDecoder.decode(12856)) && !columnName.equals(StringDecoder.decode(12870))) {
                        return 2;
                    } else {
                        return 0;
                    }
                case 'L':
                    if (!columnName.equals(StringDecoder.decode(5066))
                            && !columnName.equals(StringDecoder.decode(12886))
                            && !columnName.equals(StringDecoder.decode(3354))
                            && !columnName.startsWith(StringDecoder.decode(12650))) {
                        return 2;
                    } else {
                        return 0;
                    }
                case 'm':
                    return 0;
                case 'N':
                    if (columnName.equals(StringDecoder.decode(4913))) {
                        return 0;
                    }
                    if (columnName.startsWith(StringDecoder.decode(3494))) {
                        return 0;
                    } else {
                        return 2;
                    }
                case 'P':
                    if (!columnName.equals(StringDecoder.decode(12892)) && !columnName.startsWith(StringDecoder.decode(4975))) {
                        if (!columnName.startsWith(StringDecoder.decode(12900)) && !columnName.equals(StringDecoder.decode(12904)) && !columnName.equals(StringDecoder.decode(5330))) {
                            return 2;
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                case 'R':
                    if (!columnName.startsWith(StringDecoder.decode(12913))
                            && !columnName.equals(StringDecoder.decode(3600))
                            && !columnName.equals(StringDecoder.decode(12920))
                            && !columnName.equals(StringDecoder.decode(3806))
                            && !columnName.equals(StringDecoder.decode(3645))
                            && !columnName.equals(StringDecoder.decode(3592))) {
                        return 2;
                    } else {
                        return 0;
                    }
                case 'S':
                    if (!columnName.startsWith(StringDecoder.decode(6650)) && !columnName.equals(StringDecoder.decode(3938))) {
                        if (columnName.equals(StringDecoder.decode(3812))) {
                            return 4;
                        }
                        if (columnName.startsWith(StringDecoder.decode(8696))) {
                            return 0;
                        }
                        if (columnName.startsWith(StringDecoder.decode(4841))) {
                            return 0;
                        }
                        if (!columnName.equals(StringDecoder.decode(12924)) && !columnName.equals(StringDecoder.decode(12934))) {
                            if (columnName.startsWith(StringDecoder.decode(3867))) {
                                return 2;
                            } else if (columnName.equals(StringDecoder.decode(12944))) {
                                return 0;
                            } else if (columnName.equals(StringDecoder.decode(3976))) {
                                return 0;
                            } else {
                                return 2;
                            }
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                case 'T':
                    return 0;
                case 'V':
                    if (!columnName.startsWith(StringDecoder.decode(4056))
                            && !columnName.equals(StringDecoder.decode(5570))) {
                        return 2;
                    } else {
                        return 0;
                    }
                case 'W':
                    if (columnName.startsWith(StringDecoder.decode(5408))) {
                        return 0;
                    }
                    if (columnName.equals(StringDecoder.decode(4108))) {
                        return 4;
                    } else {
                        return 2;
                    }
                case 'v':
                    return 0;
                default:
                    return 2;
            }
            // 'E' 与 'F' 开头的其余列名
            if (columnName.equals(StringDecoder.decode(4948))) {
                // The one name tested here is kind 4, which configureColumns gives a preferred
                // width of 100.
                return 4;
            }
            return 0;
        }
        return 2;
    }

    /**
     * 根据列名和列宽类型设置每一列的宽度、单元格渲染器和表头渲染器
     */
    private void configureColumns(JTable table, boolean firstHeaderSet, int baseWidth, boolean formatFirstColumn) {
        TableColumnModel columnModel = table.getColumnModel();
        // One renderer of each kind is created per call and shared by all columns of this table.
        StringRowRenderer stringRowRenderer = new StringRowRenderer();
        DoubleRowRenderer doubleRowRenderer = new DoubleRowRenderer();
        ByteRowRenderer byteRowRenderer = new ByteRowRenderer();
        DateRowRenderer dateRowRenderer = new DateRowRenderer();
        TableHeaderRenderer tableHeaderRenderer = new TableHeaderRenderer();
        DualTableHeaderRenderer dualTableHeaderRenderer = new DualTableHeaderRenderer();
        DoubleTableHeaderRenderer doubleTableHeaderRenderer = new DoubleTableHeaderRenderer();
        GenericTableHeaderRenderer genericTableHeaderRenderer = new GenericTableHeaderRenderer();
        int k = 0;
        // Every table formatted here gets 20-pixel rows.
        table.setRowHeight(20);
        // An exception from any column ends the loop there; columns already handled keep their
        // settings, and the first-column step below still runs.
        try {
            for (int j = 0; j < table.getColumnCount(); j++) {
                String columnName = table.getColumnName(j);
                k = columnWidthKind(columnName);
                // Kinds 4 and 5: four listed names get a preferred width of 100 for one of them
                // and 90 for the rest, capped at 120. Other kind-5 names are capped at 75, with
                // baseWidth as preferred width only when it exceeds 75. A kind-4 name outside the
                // list, such as the one from the B case of columnWidthKind, keeps its default
                // width.
                if (k == 4 || k == 5) {
                    if (columnName.equals(StringDecoder.decode(4948))
                            || columnName.equals(StringDecoder.decode(4957))
                            || columnName.equals(StringDecoder.decode(3812))
                            || columnName.equals(StringDecoder.decode(4108))) {
                        if (columnName.equals(StringDecoder.decode(4948))) {
                            columnModel.getColumn(j).setPreferredWidth(100);
                        } else {
                            columnModel.getColumn(j).setPreferredWidth(90);
                        }
                        columnModel.getColumn(j).setMaxWidth(120);
                    } else if (k == 5) {
                        if (baseWidth > 75) {
                            columnModel.getColumn(j).setPreferredWidth(baseWidth);
                        }
                        columnModel.getColumn(j).setMaxWidth(75);
                    }
                } else if (k == 2) {
                    // Kind 2: at least 30 and preferably 150 pixels wide; the listed prefix or
                    // name raises this to 40 and 200, and one name passes both tests and ends at
                    // 50 and 250.
                    columnModel.getColumn(j).setMinWidth(30);
                    columnModel.getColumn(j).setPreferredWidth(150);
                    if (columnName.startsWith(StringDecoder.decode(3867))
                            || columnName.equals(StringDecoder.decode(5070))) {
                        columnModel.getColumn(j).setMinWidth(40);
                        columnModel.getColumn(j).setPreferredWidth(200);
                    }
                    if (columnName.equals(StringDecoder.decode(5070))) {
                        columnModel.getColumn(j).setMinWidth(50);
                        columnModel.getColumn(j).setPreferredWidth(250);
                    }
                } else if (k == 0
                        && !columnName.equals(StringDecoder.decode(4913))
                        && !columnName.equals(StringDecoder.decode(3354))
                        && !columnName.equals(StringDecoder.decode(2751))
                        && !columnName.equals(StringDecoder.decode(3645))) {
                    // Kind 0, apart from four excluded names: one group gets a fixed 80 pixels,
                    // the others scale with baseWidth.
                    if (columnName.startsWith(StringDecoder.decode(4893))
                            || columnName.equals(StringDecoder.decode(2678))
                            || columnName.equals(StringDecoder.decode(3938))
                            || columnName.equals(StringDecoder.decode(3966))) {
                        columnModel.getColumn(j).setPreferredWidth(80);
                        columnModel.getColumn(j).setMaxWidth(80);
                    } else if (columnName.startsWith(StringDecoder.decode(4056))
                            || columnName.startsWith(StringDecoder.decode(3494))
                            || columnName.equals(StringDecoder.decode(4011))
                            || columnName.startsWith(StringDecoder.decode(12650))
                            || columnName.equals(StringDecoder.decode(12655))
                            || columnName.equals(StringDecoder.decode(12667))
                            || columnName.equals(StringDecoder.decode(5104))) {
                        // Example with baseWidth 65: the cap is 195, and the preferred width is
                        // 130 for the two prefixes, 325 / 2 = 162 for the three names, and 195 / 2
                        // = 97 otherwise, by integer division.
                        columnModel.getColumn(j).setMaxWidth(3 * baseWidth);
                        if (columnName.startsWith(StringDecoder.decode(4056))
                                || columnName.startsWith(StringDecoder.decode(12650))) {
                            columnModel.getColumn(j).setPreferredWidth(2 * baseWidth);
                        } else if (columnName.equals(StringDecoder.decode(12655))
                                || columnName.equals(StringDecoder.decode(12667))
                                || columnName.equals(StringDecoder.decode(5104))) {
                            columnModel.getColumn(j).setPreferredWidth((5 * baseWidth) / 2);
                        } else {
                            columnModel.getColumn(j).setPreferredWidth((3 * baseWidth) / 2);
                        }
                    } else if (columnName.equals(StringDecoder.decode(4841))) {
                        // With baseWidth 60 the cap is 120 and the preferred 100 fits; with
                        // baseWidth 40 the cap is 80, and TableColumn keeps the preferred width
                        // within its maximum.
                        columnModel.getColumn(j).setMaxWidth(2 * baseWidth);
                        columnModel.getColumn(j).setPreferredWidth(100);
                    } else if (columnName.equals(StringDecoder.decode(12679))
                            || columnName.equals(StringDecoder.decode(12699))
                            || columnName.equals(StringDecoder.decode(3976))
                            || columnName.endsWith(StringDecoder.decode(5188))
                            || columnName.equals(StringDecoder.decode(5402))
                            || columnName.equals(StringDecoder.decode(12711))) {
                        columnModel.getColumn(j).setMaxWidth(2 * baseWidth);
                        columnModel.getColumn(j).setPreferredWidth(2 * baseWidth);
                    } else if (columnName.startsWith(StringDecoder.decode(12734))
                            || columnName.startsWith(StringDecoder.decode(12742))
                            || columnName.startsWith(StringDecoder.decode(12753))
                            || columnName.startsWith(StringDecoder.decode(12764))
                            || columnName.startsWith(StringDecoder.decode(12772))) {
                        columnModel.getColumn(j).setMaxWidth(2 * baseWidth);
                        columnModel.getColumn(j).setPreferredWidth(2 * baseWidth);
                    } else {
                        columnModel.getColumn(j).setMaxWidth(2 * baseWidth);
                        if (baseWidth > 75) {
                            columnModel.getColumn(j).setPreferredWidth(baseWidth);
                        }
                    }
                }
                // These two prefixes get 300 whatever their kind, replacing any width set above.
                if (columnName.startsWith(StringDecoder.decode(12782))
                        || columnName.startsWith(StringDecoder.decode(12789))) {
                    columnModel.getColumn(j).setPreferredWidth(300);
                }
                // Cell renderers: the string renderer for one prefix and the date renderer for one
                // name take precedence; otherwise kind 2 uses the double renderer, kind 0 the byte
                // renderer, and kinds 4 and 5 keep the table's default.
                if (columnName.startsWith(StringDecoder.decode(4841))) {
                    columnModel.getColumn(j).setCellRenderer(stringRowRenderer);
                } else if (columnName.equals(StringDecoder.decode(2678))) {
                    columnModel.getColumn(j).setCellRenderer(dateRowRenderer);
                } else if (k == 2) {
                    columnModel.getColumn(j).setCellRenderer(doubleRowRenderer);
                } else if (k == 0) {
                    columnModel.getColumn(j).setCellRenderer(byteRowRenderer);
                }
                // Header renderers depend only on kind 2 versus any other kind and on
                // firstHeaderSet, giving four combinations.
                if (k == 2) {
                    if (firstHeaderSet) {
                        columnModel.getColumn(j).setHeaderRenderer(tableHeaderRenderer);
                    } else {
                        columnModel.getColumn(j).setHeaderRenderer(doubleTableHeaderRenderer);
                    }
                } else if (firstHeaderSet) {
                    columnModel.getColumn(j).setHeaderRenderer(dualTableHeaderRenderer);
                } else {
                    columnModel.getColumn(j).setHeaderRenderer(genericTableHeaderRenderer);
                }
            }

        } catch (Exception ex) {

        }
        // Runs after the loop so the first column's settings replace whatever the loop gave it.
        if (formatFirstColumn) {
            configureFirstColumn(table);
        }
    }

    /**
     * 设置表格第一列的宽度、单元格渲染器和表头渲染器
     */
    private void configureFirstColumn(JTable table) {
        TableColumnModel columnModel = table.getColumnModel();
        // Column 0 is fixed at 60 pixels and gets its own renderers; the table needs at least one
        // column.
        columnModel.getColumn(0).setPreferredWidth(60);
        columnModel.getColumn(0).setMaxWidth(60);
        columnModel.getColumn(0).setCellRenderer(new FirstColumnRenderer());
        columnModel.getColumn(0).setHeaderRenderer(new GenericTableHeaderRenderer());
    }

    /**
     * 创建一个包含表格并带有标题边框的JScrollPane
     */
    protected final JScrollPane createTableScrollPane(JTable table, boolean firstHeaderSet, boolean formatFirstColumn, String title, int baseWidth) {
        // A keystroke that starts editing moves focus into the cell editor.
        table.setSurrendersFocusOnKeystroke(true);

        JScrollPane scrollPane = new JScrollPane(table);
        // Scroll bars cannot take focus, so keyboard focus stays on the table.
        scrollPane.getHorizontalScrollBar().setFocusable(false);
        scrollPane.getVerticalScrollBar().setFocusable(false);
        // The header background matches the table's grid color.
        table.getTableHeader().setBackground(table.getGridColor());

        // 调整表格的各列
        configureColumns(table, firstHeaderSet, baseWidth, formatFirstColumn);
        // The title passes through TextFormatter before it becomes a line-bordered titled border;
        // justification 2 and position 2 are TitledBorder.CENTER and TitledBorder.TOP.
        String s1 = TextFormatter.format(title);
        scrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), s1, 2, 2));

        return scrollPane;
    }

    /**
     * 清空内容区并将窗口标题重置为默认标题
     */
    public final void resetTitle() {
        // All three null: showContent clears the area and applies the lowered bevel border.
        showContent((JToolBar) null, (JComponent) null, (JPanel) null);
        setTitle(windowTitle);
    }

    /**
     * 更新左侧表格滚动窗格的边框标题
     */
    public void updateLeftTitle(String text, int count, String countPrefix) {
        // Builds a fixed prefix, then a separator and text when text is non-empty, then
        // countPrefix and count when count is positive. Example: text T, count 3 and countPrefix C
        // give the prefix, the separator, T, C and 3; count 0 drops the last part.
        StringBuffer titleText = new StringBuffer(StringDecoder.decode(1497));

        if (text != null && text.length() > 0) {
            titleText.append(StringDecoder.decode(2262));
            titleText.append(text);
        }

        if (count > 0) {
            titleText.append(countPrefix);
            titleText.append(count);
        }

        String s = TextFormatter.format(titleText.toString());
        // Only leftScrollPane, set by showEditorPanels, is retitled; before that view exists
        // nothing changes.
        if (leftScrollPane != null) {
            leftScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), s, 2, 2));
        }

    }

    /**
     * 将表中指定列的首选宽度设置为指定宽度
     */
    protected final void setPreferredWidths(JTable table, int[] columnIndexes, int width) {
        // Every index must be a valid column index of the table's column model.
        TableColumnModel tableColumnModel = table.getColumnModel();

        for (int index = 0; index < columnIndexes.length; ++index) {
            tableColumnModel.getColumn(columnIndexes[index]).setPreferredWidth(width);
        }

    }

    /**
     * 将选中行中指定范围内的非空值用分隔符连接起来
     */
    public final String joinSelectedValues(JTable table, int startColumn, int columnCount) {
        // Uses the first selected row, pulled back to the last row if it lies past the end; with
        // no selection the result is an empty string.
        int selectedRow = table.getSelectedRow();
        boolean appended = false;
        StringBuffer buffer = new StringBuffer();
        if (selectedRow >= table.getRowCount()) {
            selectedRow = table.getRowCount() - 1;
        }

        if (selectedRow < 0) {
            return buffer.toString();
        }

        // Covers columns startColumn to startColumn + columnCount - 1 and skips one column by
        // name. Integers are appended unless 0; any other value is cast to String and appended
        // unless empty, so it must be a non-null String. Example: 3, empty, 0, B gives 3, a
        // separator, then B.
        for (int column = startColumn; column < startColumn + columnCount; ++column) {
            Object value = table.getValueAt(selectedRow, column);
            if (!table.getColumnName(column).equals(StringDecoder.decode(4042))) {
                if (value instanceof Integer) {
                    if ((Integer) value != 0) {
                        if (appended) {
                            buffer.append(StringDecoder.decode(5563));
                        }

                        buffer.append((Integer) value);
                        appended = true;
                    }
                } else if (((String) value).length() > 0) {
                    if (appended) {
                        buffer.append(StringDecoder.decode(5563));
                    }

                    buffer.append((String) value);
                    appended = true;
                }
            }
        }

        return buffer.toString();
    }

    /**
     * 以字符串形式返回选中行中指定列的值
     */
    public final String getSelectedValue(JTable table, int column) {
        // A null table or no selected row gives an empty string, as do null values and values
        // other than String, BigDecimal, Double and Integer.
        String value = new String();
        if (table == null) {
            return value;
        }
        int selectedRow = table.getSelectedRow();
        // A selected row past the end is pulled back to the last row.
        if (selectedRow >= table.getRowCount()) {
            selectedRow = table.getRowCount() - 1;
        }

        if (selectedRow >= 0) {
            Object selectedObject = table.getValueAt(selectedRow, column);
            if (selectedObject instanceof String) {
                value = (String) selectedObject;
            } else if (selectedObject instanceof BigDecimal) {
                value = ((BigDecimal) selectedObject).toString();
            } else if (selectedObject instanceof Double) {
                value = ((Double) selectedObject).toString();
            } else if (selectedObject instanceof Integer) {
                value = ((Integer) selectedObject).toString();
            }
        }

        return value;
    }

    public final String getCellText(JTable table, int column) {
        // Alias of getSelectedValue.
        return getSelectedValue(table, column);
    }

    public final String readValue(JTable table, int column) {
        return getSelectedValue(table, column);
    }

    public final String getCellRangeText(JTable table, int startColumn, int columnCount) {
        // Alias of joinSelectedValues.
        return joinSelectedValues(table, startColumn, columnCount);
    }

    public final String readValueAt(JTable table, int startColumn, int columnCount) {
        return joinSelectedValues(table, startColumn, columnCount);
    }

    /**
     * 为表格添加与行编辑面板关联的鼠标和键盘侦听器
     */
    private void addRowEditorListeners(JTable table, RowEditorApi rowEditor) {

        // The same listener class serves table clicks here and header clicks in addHeaderListener,
        // each instance bound to this frame, the editor and the table.
        table.addMouseListener(new TableClickListener(this, rowEditor, table));

        // 为表格添加按键监听
        table.addKeyListener(new RowEditorKeyListener(this, rowEditor, table));
    }

    /**
     * 为表格的列标题添加鼠标侦听器
     */
    private void addHeaderListener(JTable table, RowEditorApi rowEditor) {
        table.getTableHeader().addMouseListener(new TableClickListener(this, rowEditor, table));
    }

    /**
     * 为指定的表格添加键盘侦听器
     */
    protected final void addTableKeyListener(JTable table) {

        // A new listener on every call; the show methods add it only when rebuilding.
        table.addKeyListener(new TableKeyListener(this, table));
    }

    /**
     * 为指定的表格添加另一种键盘侦听器
     */
    private void addKeyedTableListener(JTable table) {
        table.addKeyListener(new TableKeyListener(this, table));
    }

    static final JCheckBoxMenuItem getCheckItemThird(MainFrame frame) {
        // Package-level accessors give same-package classes access to private items and layout
        // values of a frame.
        return frame.checkItemThird;
    }

    static final JCheckBoxMenuItem getCheckItemFourth(MainFrame frame) {
        return frame.checkItemFourth;
    }

    static final JCheckBoxMenuItem getCheckItemFirst(MainFrame frame) {
        return frame.checkItemFirst;
    }

    static final JCheckBoxMenuItem getCheckItemSecond(MainFrame frame) {
        return frame.checkItemSecond;
    }

    static final FlowLayout getMenuBarLayout(MainFrame frame) {
        return frame.menuBarLayout;
    }

    static final int getMenuHeight(MainFrame frame) {
        return frame.menuHeight;
    }

    static final JToolBar getToolBar(MainFrame frame) {
        return frame.mainToolBar;
    }

    static final int getButtonHeight(MainFrame frame) {
        return frame.buttonHeight;
    }

    static final int setFrameWidth(MainFrame frame, int width) {
        // Updates only the recorded width reported by getWidth2; the frame is not resized. Returns
        // the stored value so it can be used inside an expression.
        frame.windowWidth = width;
        return width;
    }

    static final int setFrameHeight(MainFrame frame, int height) {
        frame.windowHeight = height;
        return height;
    }

    static final int setPosX(MainFrame frame, int x) {
        // Like the size setters, the position setters update only the recorded values behind
        // getPosX and getPosY, not the frame's location.
        frame.windowX = x;
        return x;
    }

    static final int setPosY(MainFrame frame, int y) {
        frame.windowY = y;
        return y;
    }
}
