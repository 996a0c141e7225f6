/*
 * Starts the app once for the whole class and drives the main menu with key codes and commands.
 * Results are read back from what Phone.paint records. The highlighted button is taken as the y of
 * the last image the menu draws, and select presses DOWN until the wanted y is highlighted. Each
 * test opens one screen, checks what it draws or what its state is, and then returns to the shared
 * menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu and the screens it opens; each test starts and ends on the menu. */
public class MenuTest {
    static MainMenuCanvas menu;

    @BeforeClass
    public static void start() {
        Phone.start(true);
        menu = Phone.toMenu();
    }

    /** The y of the highlighted button, as the menu paints it. */
    static int highlighted() {
        Phone.Screen screen = Phone.paint();
        // This relies on the highlight being the last image drawn in a menu paint.
        return ((Integer) screen.imageYs.lastElement()).intValue();
    }

    static void select(int y) {
        // Five presses cover all five positions in the cycle, so any button y is reached; if y is
        // never reached, the assert below fails.
        for (int i = 0; i < 5 && highlighted() != y; i++) {
            menu.keyPressed(Phone.DOWN);
        }
        assertEquals(y, highlighted());
    }

    static void assertShowsFirst(String start) {
        String shown = Phone.shown();
        assertTrue(shown, shown.startsWith(start));
    }

    static void backToMenu(ZikrViewer viewer) {
        viewer.keyPressed(Phone.RIGHT_SOFT);
        Phone.waitFor(MainMenuCanvas.class);
    }

    @Test
    public void upAndDownStepThroughTheFiveButtonsAndWrap() {
        select(25);
        // Starting from 25, each DOWN adds 23, and the step after 117 wraps back to 25.
        int[] down = {48, 71, 94, 117, 25};
        for (int i = 0; i < down.length; i++) {
            menu.keyPressed(Phone.DOWN);
            assertEquals(down[i], highlighted());
        }
        // UP from the first button at 25 wraps to the last button at 117.
        menu.keyPressed(Phone.UP);
        assertEquals(117, highlighted());
        menu.keyPressed(Phone.UP);
        assertEquals(94, highlighted());
    }

    @Test
    public void sectionsOpenOnTheirFirstPageAndPageWithinTheirBounds() {
        select(25);
        menu.keyPressed(Phone.FIRE);
        ZikrViewer viewer = Phone.waitFor(ZikrViewer.class);
        // shown() lists the drawn strings, and the first string is the page label. LEFT moves to
        // later pages and RIGHT moves back to earlier ones.
        assertShowsFirst("[3-1, رجوع, أذكار الصباح,");
        viewer.keyPressed(Phone.RIGHT);
        assertShowsFirst("[3-1,");
        // Three LEFT presses from 3-1 reach 3-3, and the third press stays on 3-3, which shows the
        // upper bound. The RIGHT press before this loop stayed on 3-1, which shows the lower
        // bound.
        String[] left = {"3-2", "3-3", "3-3"};
        for (int i = 0; i < left.length; i++) {
            viewer.keyPressed(Phone.LEFT);
            assertShowsFirst("[" + left[i] + ",");
        }
        viewer.keyPressed(Phone.RIGHT);
        assertShowsFirst("[3-2,");
        backToMenu(viewer);

        select(48);
        // The View command opens the highlighted button, just as FIRE does.
        Phone.choose(Translator.translate("View"));
        assertShowsFirst("[3-1, رجوع, أذكار المساء,");
        backToMenu(viewer);
        select(71);
        Phone.choose(Translator.translate("View"));
        assertShowsFirst("[2-1, رجوع, دعاء,");
        backToMenu(viewer);
    }

    @Test
    public void listOfNineteenScrollsWrapsAndOpensTheSelectedSection() {
        select(94);
        menu.keyPressed(Phone.FIRE);
        TileMenu list = Phone.waitFor(TileMenu.class);
        Phone.Screen top = Phone.paint();
        // Five visible rows plus the scroll track and thumb make seven images.
        assertEquals("five rows, the track and the thumb", 7, top.images.size());
        // UP from the first of 19 entries wraps to index 18, and DOWN from there wraps back to 0.
        list.keyPressed(Phone.UP);
        assertEquals(18, list.getSelected());
        list.keyPressed(Phone.DOWN);
        assertEquals(0, list.getSelected());
        for (int i = 0; i < 5; i++) {
            list.keyPressed(Phone.DOWN);
        }
        assertEquals(5, list.getSelected());
        // Selection index 5 is the sixth entry, so the list scrolls one row: the image at row 1 of
        // the first paint is now at row 0.
        assertSame("scrolled one row", top.images.elementAt(1), Phone.paint().images.elementAt(0));

        Phone.choose(Translator.translate("View"));
        ZikrViewer viewer = Phone.waitFor(ZikrViewer.class);
        assertEquals("[1-1, رجوع, بعد الوضوء, أشهد أن لا إله, إلا الله وحده, لا شريك له, وأشهد أن محمدا, عبده ورسوله]",
                Phone.shown());
        viewer.keyPressed(Phone.RIGHT_SOFT);
        // Going back from the viewer must return the very same list instance, not a rebuilt one.
        assertSame(list, Phone.waitFor(TileMenu.class));
        Phone.choose(Translator.translate("Back"));
        Phone.waitFor(MainMenuCanvas.class);
    }

    @Test
    public void counterCountsToTheTargetThenMovesToTheNextPhrase() {
        select(117);
        menu.keyPressed(Phone.FIRE);
        Phone.waitFor(CounterCanvas.class);
        Object first = Phone.paint().images.firstElement();
        Object previous = first;
        for (int phrase = 0; phrase < 3; phrase++) {
            assertEquals("[0]", Phone.shown());
            // 33 taps reach the target, shown as "[33]". The 34th tap moves to a new phrase image
            // and the count starts again at "[0]".
            for (int i = 0; i < 33; i++) {
                Phone.choose("عداد");
            }
            assertEquals("[33]", Phone.shown());
            Phone.choose("عداد");
            Object next = Phone.paint().images.firstElement();
            assertNotSame(previous, next);
            previous = next;
        }
        // After three advances the image is the first one again, so the phrases cycle every three.
        assertSame("the fourth phrase is the first again", first, previous);
        Phone.choose("رجوع");
        Phone.waitFor(MainMenuCanvas.class);
    }

    @Test
    public void instructionsShowEachHelpLineOnceHoweverOftenOpened() {
        // The screen is opened twice to check that the form still holds 8 items on the second
        // visit, meaning the help lines are not added again.
        for (int visit = 0; visit < 2; visit++) {
            Phone.choose(Translator.translate("Instractions"));
            Form form = Phone.waitFor(Form.class);
            assertEquals(8, form.size());
            assertEquals("أعلى وأسفل: التنقل بين الأقسام\n", ((StringItem) form.get(0)).getText());
            Phone.choose(Translator.translate("Back"));
            Phone.waitFor(MainMenuCanvas.class);
        }
    }

    @Test
    public void aboutShowsTheAboutText() {
        Phone.choose(Translator.translate("About"));
        Alert about = Phone.waitFor(Alert.class);
        assertEquals(Translator.translate("AboutText"), about.getString());
        // Passing null chooses the alert's first command.
        Phone.choose(null);
        Phone.waitFor(MainMenuCanvas.class);
    }
}
