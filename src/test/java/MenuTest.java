/*
 * Drives the game through its screens before play, each test starting the emulator, pressing keys
 * and waiting for a menuState value before it checks canvas fields, the music Player's state or
 * the rec_settings store. Screens are known only by number: 21 is the intro story, 1 the sound
 * question and 2 the main menu. A test that ends the MIDlet reads the stores afterwards and can
 * restart with start(false) to find them again.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.junit.Test;

/** The screens before a game: start, sound question, options, reading screens and exit. */
public class MenuTest {

	@Test
	public void startShowsSplashStoryQuestionAndMainMenu() throws Exception {
		Game g = Game.start(true);
		assertEquals(0, g.menu());
		// The splash is left to finish on its own, with no key, before the story screen is
		// awaited.
		g.await("the splash ends", () -> g.num("splashStep") == 50);
		g.awaitMenu(21);
		g.pressTo(Game.NUM5, 1);
		// Pound answers the sound question with sound on, so the music field below holds a Player.
		g.pressTo(Game.POUND, 2);
		// the cursor stands left of the first item, the "no continue" mark over the second
		assertEquals(25, g.num("cursorX"));
		assertEquals(60, g.num("cursorY"));
		assertEquals(40, g.num("continueMarkX"));
		assertEquals(74, g.num("continueMarkY"));
		g.press(Game.NUM8);
		// The cursor and its menuSelection move together: item 1 puts cursorY at 74, 14 below item
		// 0's 60.
		g.await("the cursor moves down", () -> g.num("menuSelection") == 1 && g.num("cursorY") == 74);
		// UP is the key code -1 rather than the 2 key, so the menu is also checked with the arrow
		// keys.
		g.press(Game.UP);
		g.await("the cursor moves up", () -> g.num("menuSelection") == 0 && g.num("cursorY") == 60);
		Player music = (Player) g.get("music");
		assertEquals(Player.STARTED, music.getState());

		// hidden on the menu, by a call say, the menu music stops, and plays again when the game is back
		Displayable canvas = g.hide();
		// PREFETCHED means the same Player was stopped and kept, which lets it reach STARTED again
		// after show.
		g.await("the music stops", () -> music.getState() == Player.PREFETCHED);
		g.show(canvas);
		g.await("the music plays again", () -> music.getState() == Player.STARTED);
	}

	@Test
	public void starAnswersTheSoundQuestionWithSoundOff() throws Exception {
		Game g = Game.toMainMenu(false);
		assertFalse(g.flag("musicOn"));
		assertFalse(g.flag("sfxOn"));
		assertNull(g.get("music"));
	}

	@Test
	public void optionsToggleAndAreKeptAcrossARestart() throws Exception {
		Game g = Game.toMainMenu(true);
		// Main-menu item 2 opens screen 4, where every option starts on after the sound question
		// was answered with pound.
		g.select(2);
		g.awaitMenu(4);
		String[] options = { "musicOn", "sfxOn", "vibrationOn", "storyOn", "hintsOn" };
		for (String option : options) {
			assertTrue(option, g.flag(option));
			g.press(Game.NUM5);
			g.await(option + " off", () -> !g.flag(option));
			// After five passes optionSelection is 4, not 5, so the last press of 8 leaves the
			// cursor on the last option.
			g.press(Game.NUM8);
		}
		assertEquals(4, g.num("optionSelection"));
		g.pressTo(Game.POUND, 2);
		g.press(Game.POUND);
		g.await("the MIDlet ends", g::ended);
		int[] saved = Game.records("rec_settings");
		// Records 6 to 10 of the 13 are the music, sound, vibration, story and hint settings, as
		// startSaved writes them.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, java.util.Arrays.copyOfRange(saved, 6, 11));

		Game again = Game.start(false);
		again.awaitMenu(1); // story off: no intro story
		for (String option : options) {
			assertFalse(option, again.flag(option));
		}
	}

	@Test
	public void readingScreensLeadOnAndBack() throws Exception {
		Game g = Game.toMainMenu(false);
		// Each pair is a main-menu item and the screen it opens; pound takes each back to screen
		// 2.
		int[][] items = { { 3, 5 }, { 5, 9 }, { 6, 10 } };
		for (int[] item : items) {
			g.select(item[0]);
			g.awaitMenu(item[1]);
			g.pressTo(Game.POUND, 2);
		}
		// help pages: # forward, * back, past the last page to the main menu
		g.select(4);
		g.awaitMenu(6);
		g.pressTo(Game.POUND, 7);
		g.pressTo(Game.POUND, 8);
		g.pressTo(Game.STAR, 7);
		g.pressTo(Game.STAR, 6);
		g.pressTo(Game.POUND, 7);
		g.pressTo(Game.POUND, 8);
		g.pressTo(Game.POUND, 2);
	}

	@Test
	public void exitScreenSavesAndEndsTheMIDlet() throws Exception {
		Game g = Game.toMainMenu(false);
		// Fresh stores and no save yet, so the store does not exist until the exit writes it.
		assertNull(Game.records("rec_settings"));
		g.press(Game.POUND);
		g.await("the exit screen", () -> g.menu() == 16);
		g.await("the MIDlet ends", g::ended);
		int[] saved = Game.records("rec_settings");
		assertNotNull(saved);
		assertEquals(13, saved.length);
		// A game never played is saved as world 1, level 1.
		assertEquals(1, saved[0]);
		assertEquals(1, saved[1]);
		g.await("the frame loop ends", () -> !((Thread) g.get("gameThread")).isAlive());
	}

	@Test
	public void anExitBeforeAnyGameKeepsTheSavedOne() throws Exception {
		Game g = Game.startSaved(2, 3, 0, 120, false, null);
		g.press(Game.POUND);
		g.await("the MIDlet ends", g::ended);
		// The exit came before any game, so the saved world 2, level 3 and score 120 are not
		// replaced by 1 and 1.
		assertArrayEquals(new int[] { 2, 3, 0, 120 }, Arrays.copyOfRange(Game.records("rec_settings"), 0, 4));
	}
}
