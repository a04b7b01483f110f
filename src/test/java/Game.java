import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs BogeeExpedition in MicroEmulator's headless host, as a phone runs it: the emulator loads the MIDlet in its own
 * class loader (so every start begins with fresh static state), keys go through the emulator's display to the canvas,
 * and the tests read the running game's fields and record stores.
 */
final class Game {

	/**
	 * Arrow, fire and soft keys go to the display as these negative codes, digits and * # as their
	 * Canvas character codes; both reach keyPressed as they stand.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	static final int NUM2 = Canvas.KEY_NUM2, NUM4 = Canvas.KEY_NUM4, NUM5 = Canvas.KEY_NUM5, NUM6 = Canvas.KEY_NUM6,
			NUM8 = Canvas.KEY_NUM8, STAR = Canvas.KEY_STAR, POUND = Canvas.KEY_POUND;

	/**
	 * Absolute, so user.home names the same directory whatever the working directory is when the
	 * emulator resolves it.
	 */
	private static final File HOME = new File("target/emulator-home").getAbsoluteFile();

	static {
		// file record stores, kept under target/ so that a restart finds them
		System.setProperty("user.home", HOME.getPath());
	}

	final MIDlet midlet;
	final Class<?> canvas;

	private Game(MIDlet midlet) throws Exception {
		this.midlet = midlet;
		// The class must come from the MIDlet's own loader: GameCanvas from the test class path
		// would be another class, and its fields could not read the running canvas.
		this.canvas = midlet.getClass().getClassLoader().loadClass("GameCanvas");
	}

	/** Starts the MIDlet; with fresh stores, the record stores of earlier runs are deleted first. */
	static Game start(boolean freshStores) throws Exception {
		if (freshStores) {
			// Record stores of earlier runs live under HOME/.microemulator; removing the directory
			// starts with none.
			delete(new File(HOME, ".microemulator"));
		}
		Headless.main(new String[] { "--quiet", "--rms", "file", "BogeeExpedition" });
		Game game = new Game(MIDletBridge.getCurrentMIDlet());
		// get() reads fields of the current Displayable, so nothing may be read before one is
		// shown.
		game.await("the canvas is shown", () -> MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() != null);
		return game;
	}

	/** Starts with fresh stores, leaves the intro story and answers the sound question, ending on the main menu. */
	static Game toMainMenu(boolean sound) throws Exception {
		return start(true).pastStory(sound);
	}

	/** From the start: leaves the intro story and answers the sound question, ending on the main menu. */
	Game pastStory(boolean sound) throws Exception {
		// Menu 21 is the intro story, 1 the sound question, 2 the main menu; # answers with sound
		// on, * with it off.
		awaitMenu(21);
		pressTo(NUM5, 1);
		pressTo(sound ? POUND : STAR, 2);
		return this;
	}

	/** From the main menu: New game, past the loading screen and the world story, into round 1-1. */
	void newGame() throws Exception {
		press(NUM5);
		awaitMenu(22);
		press(NUM5);
		awaitMenu(-1);
	}

	/**
	 * Restarts on a saved game: writes rec_settings as the game saves it (world, level, best score, saved score,
	 * lives 3, hearts 4, music, sound, vibration, story and hints off, whether this world's bonus round was given)
	 * and, if given, the best-scores table to rec_score, and starts again.
	 */
	static Game startSaved(int world, int level, int best, int score, boolean bonusGiven, short[] table)
			throws Exception {
		start(true);
		RecordStore rs = RecordStore.openRecordStore("rec_settings", true);
		// Thirteen int records in this order; indices 6 to 10 are the five options, index 12 the
		// bonus flag.
		for (int value : new int[] { world, level, best, score, 3, 4, 0, 0, 0, 0, 0, 0, bonusGiven ? 1 : 0 }) {
			// Big-endian, as records() reads it with readInt: 300 becomes 0, 0, 1, 44.
			byte[] raw = { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
			rs.addRecord(raw, 0, 4);
		}
		rs.closeRecordStore();
		if (table != null) {
			rs = RecordStore.openRecordStore("rec_score", true);
			for (short word : table) {
				// Big-endian, matching readShort in records() for 2-byte records.
				rs.addRecord(new byte[] { (byte) (word >> 8), (byte) word }, 0, 2);
			}
			rs.closeRecordStore();
		}
		// Stores kept this time; with the story off there is no intro, so the first screen is the
		// sound question (1) and * leads to the main menu.
		Game game = start(false);
		game.awaitMenu(1);
		game.pressTo(STAR, 2);
		return game;
	}

	/** Moves the main-menu cursor to an item with 2 and 8 and selects it with 5. */
	void select(int item) throws Exception {
		while (num("menuSelection") != item) {
			int selection = num("menuSelection");
			press(selection < item ? NUM8 : NUM2);
			// Each press must move the cursor before the next one is sent, so the loop steps one
			// item at a time.
			await("the cursor moves", () -> num("menuSelection") != selection);
		}
		press(NUM5);
	}

	/** Walks left or right until the hero's column is reached, closing hint overlays on the way. */
	void walkTo(int column) throws Exception {
		// The direction is chosen once; the loop does not turn back if the hero passes the column.
		int key = num("playerColumn") < column ? NUM6 : NUM4;
		down(key);
		await("column " + column, () -> {
			// Menu 14 is a hint overlay: release the key, close it with 5, and hold the key again
			// to go on walking.
			if (menu() == 14) {
				up(key);
				awaitMenu(14);
				press(NUM5);
				awaitMenu(-1);
				down(key);
			}
			// At least or at most, not equal, since the hero may pass the column between polls.
			return key == NUM6 ? num("playerColumn") >= column : num("playerColumn") <= column;
		});
		up(key);
		Thread.sleep(100);
	}

	/** Round 1-1 with its first loot taken: up the ladder to the loot left of it on the upper floor. */
	void climbAndClear() throws Exception {
		walkTo(20);
		climbTo(NUM2, 30);
		walkToClear(NUM4);
	}

	/** Walks with 4 or 6 until the round's last loot is taken, ending on the level-clear screen. */
	void walkToClear(int key) throws Exception {
		holdUntil(key, "the level is cleared", () -> menu() == 11);
		awaitMenu(11);
	}

	/** From the main menu: Continue, into the saved round. */
	void continueGame() throws Exception {
		select(1);
		awaitMenu(-1);
	}

	/** Holds 2 or 8 on a ladder until the hero stands on a row, off the ladder and not falling. */
	void climbTo(int key, int row) throws Exception {
		holdUntil(key, "row " + row, () -> num("playerRow") == row && !flag("usingLadder") && !flag("playerFalling"));
	}

	/** Holds a key until a condition holds. */
	void holdUntil(int key, String what, Condition condition) throws Exception {
		down(key);
		try {
			// The key is released even on a timeout, so a held key never carries into the next
			// step.
			await(what, condition);
		} finally {
			up(key);
		}
	}

	/** True once the MIDlet has ended and the emulator has gone back to its launcher. */
	boolean ended() {
		// Another current MIDlet, or none, means this one has ended.
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	/**
	 * Children first: File.delete does not remove a directory that still has entries.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}

	void down(int key) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
	}

	void up(int key) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
	}

	/** Puts another screen in front of the game, as an incoming call does; returns the canvas, for show. */
	Displayable hide() {
		// The canvas must be kept to be shown again; while the Form is current, get() reads the
		// Form, not the canvas.
		Displayable canvas = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
		MIDletBridge.getMIDletAccess().getDisplayAccess().setCurrent(new Form("incoming call"));
		return canvas;
	}

	void show(Displayable canvas) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().setCurrent(canvas);
	}

	void press(int key) {
		down(key);
		up(key);
	}

	/** Presses a key and waits for the menu screen it leads to (-1 = in game). */
	void pressTo(int key, int menu) throws Exception {
		press(key);
		awaitMenu(menu);
	}

	/** Holds a key down for a number of milliseconds. */
	void hold(int key, long millis) throws InterruptedException {
		down(key);
		Thread.sleep(millis);
		up(key);
	}

	Object get(String field) throws Exception {
		// Only fields declared in GameCanvas itself are found, not those of its superclasses.
		Field f = canvas.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent());
	}

	int num(String field) throws Exception {
		// Number covers byte, short, int and long fields alike.
		return ((Number) get(field)).intValue();
	}

	boolean flag(String field) throws Exception {
		return (Boolean) get(field);
	}

	int at(String array, int index) throws Exception {
		return ((Number) Array.get(get(array), index)).intValue();
	}

	boolean flagAt(String array, int index) throws Exception {
		return (Boolean) Array.get(get(array), index);
	}

	/** The map cell under the given row and column. */
	int tile(int row, int column) throws Exception {
		// mapData is indexed row first, then column, with byte cells.
		return Array.getByte(Array.get(get("mapData"), row), column);
	}

	int menu() throws Exception {
		// gameState 0 means in play, reported as -1; any other state reports menuState.
		return num("gameState") == 0 ? -1 : num("menuState");
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	void await(String what, Condition condition) throws Exception {
		await(what, condition, 30000);
	}

	void await(String what, Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// The condition is checked before the deadline, so one that already holds returns at once.
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting until " + what);
			}
			Thread.sleep(10);
		}
	}

	/** Waits for a menu screen (-1 = in game) and for its text to be shown, so that its keys are taken. */
	void awaitMenu(int menu) throws Exception {
		// Each screen has its own sign that it is ready: in play, no entry or overlay closing;
		// hint (14) drawn; tip (26) shown; otherwise visible with its timer run down.
		await("menu " + menu, () -> menu() == menu && (menu < 0 ? !flag("enteringGame") && !flag("overlayClosing")
				: menu == 14 ? flag("hintDrawn") : menu == 26 ? flag("tipShown")
				: flag("menuVisible") && num("menuTimer") == num("menuDelay")));
		// A short margin after the screen is ready, before any key is sent to it.
		Thread.sleep(120);
	}

	/** The records of a store as ints (4-byte records) or shorts (2-byte records); null if the store is missing. */
	static int[] records(String store) throws Exception {
		String[] names = RecordStore.listRecordStores();
		// MIDP's listRecordStores gives null when there are no stores; opening a missing one
		// without create would throw.
		if (names == null || !Arrays.asList(names).contains(store)) {
			return null;
		}
		RecordStore rs = RecordStore.openRecordStore(store, false);
		try {
			int[] values = new int[rs.getNumRecords()];
			for (int i = 0; i < values.length; i++) {
				// Record ids are read as 1 to n, as in a store whose records were only ever added.
				byte[] r = rs.getRecord(i + 1);
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(r));
				// Any length but 2 is read as an int; a record shorter than 4 bytes throws
				// EOFException.
				values[i] = r.length == 2 ? in.readShort() : in.readInt();
			}
			return values;
		} finally {
			rs.closeRecordStore();
		}
	}
}
