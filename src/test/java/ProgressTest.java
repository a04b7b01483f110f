import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.junit.Test;

/** Winning, best scores, pause and continue, and interruptions, with what they store. */
public class ProgressTest {

	@Test
	public void levelsWorldsAndABonusRoundAfterAPerfectClear() throws Exception {
		Game g = Game.toMainMenu(true);
		g.newGame();
		g.walkTo(7);
		g.climbAndClear();
		assertEquals(0, g.num("livesLost"));
		assertFalse(g.flag("bonusStage")); // never after 1-1
		g.pressTo(Game.NUM5, -1);
		assertEquals(2, g.num("currentMinor"));
		// one loot left from the start: the arrow toward it, as in 1-1 once a loot was taken
		g.await("the arrow toward the last loot", () -> g.flag("targetFound"));

		g.walkToClear(Game.NUM6); // the other rounds: one loot a few steps from the start
		assertTrue(g.flag("bonusStage"));
		// After a perfect clear, menu 20 leads into the bonus round, which runs as minor 4.
		g.pressTo(Game.NUM5, 20);
		g.pressTo(Game.NUM5, -1);
		assertEquals(4, g.num("currentMinor"));
		assertEquals(30, g.num("barDelay"));
		// When its time runs out the bonus round goes to menu 25 and currentMinor is back to 2; 5
		// then starts 3.
		g.await("the bonus round's time runs out", () -> g.menu() == 25, 120000);
		assertEquals(2, g.num("currentMinor"));
		assertEquals(Player.PREFETCHED, ((Player) g.get("music")).getState()); // stopped, as after a clear
		g.awaitMenu(25);
		g.pressTo(Game.NUM5, -1);
		assertEquals(3, g.num("currentMinor"));
		// a stunned walker's rising points show what the kill gives
		assertEquals(g.num("pointsPerKill"), g.num("killTensDigit") * 10 + g.num("killUnitsDigit"));

		g.walkToClear(Game.NUM6);
		assertFalse(g.flag("bonusStage")); // one bonus round a world
		// Menu 17 ends the world, 23 is the next world's story.
		g.pressTo(Game.NUM5, 17);
		g.pressTo(Game.NUM5, 23); // world 2 story
		g.pressTo(Game.NUM5, -1);
		assertEquals(2, g.num("currentMajor"));
		assertEquals(1, g.num("currentMinor"));
	}

	@Test
	public void gameWonNameEntryAndBestScoreKeptAcrossARestart() throws Exception {
		// Saved at world 3, level 3 with score 300 and the bonus given.
		Game g = Game.startSaved(3, 3, 0, 300, true, null);
		assertTrue(g.flag("continueAvailable"));
		g.continueGame();
		assertEquals(3, g.num("currentMajor"));
		assertEquals(3, g.num("currentMinor"));
		g.walkToClear(Game.NUM6);
		g.pressTo(Game.NUM5, 12); // game won
		int score = g.num("score");
		assertEquals(390, score); // 300 saved, 90 for the loot of 3-3
		g.pressTo(Game.NUM5, 15);
		g.press(Game.NUM8); // first letter: the next glyph
		g.press(Game.NUM6);
		int glyph = ((short[]) g.get("nameEntryText"))[12];
		// The second letter holds glyph g; g presses of 2 reach glyph 0 and one more wraps to the
		// last, 53; with g = 5 that is 6 presses.
		for (int i = 0; i <= glyph; i++) {
			g.press(Game.NUM2); // second letter: back to the first glyph, then round to the last
		}
		g.await("the last glyph", () -> ((short[]) g.get("nameEntryText"))[12] == 53);
		g.pressTo(Game.NUM5, 9);
		// The first best-scores line: its glyphs at 32 to 48, the name first and the six score
		// digits at 43 to 48.
		short[] line = Arrays.copyOfRange((short[]) g.get("bestScoresText"), 32, 49);
		assertEquals(14, line[0]);
		assertEquals(53, line[1]);
		assertArrayEquals(new short[] { 0, 0, 0, 3, 9, 0 }, Arrays.copyOfRange(line, 11, 17));

		Game again = Game.start(false);
		again.awaitMenu(1);
		assertEquals(score, again.num("highScore"));
		assertArrayEquals(line, Arrays.copyOfRange((short[]) again.get("bestScoresText"), 32, 49));
		// Index 11 is the first letter of the name entry.
		assertEquals(14, ((short[]) again.get("nameEntryText"))[11]); // the name entry starts from the last name
	}

	@Test
	public void aNewBestScorePushesTheOlderOnesDown() throws Exception {
		DataInputStream in = new DataInputStream(ProgressTest.class.getResourceAsStream("/m_bs.aga"));
		// The table's length is taken from available(), read as the whole resource's size, two
		// bytes a word.
		short[] table = new short[in.available() / 2];
		for (int i = 0; i < table.length; i++) {
			table[i] = in.readShort();
		}
		short[] older = { 19, 20, 21, 22, 23, 29999, 15, 15, 15, 15, 29999, 0, 0, 0, 2, 0, 0 };
		System.arraycopy(older, 0, table, 32, older.length);
		// A best of 200 is below the game's 390, so the new score takes the top line.
		Game g = Game.startSaved(3, 3, 200, 300, true, table);
		g.continueGame();
		g.walkToClear(Game.NUM6);
		g.pressTo(Game.NUM5, 12);
		g.pressTo(Game.NUM5, 15);
		g.pressTo(Game.NUM5, 9);
		short[] now = (short[]) g.get("bestScoresText");
		assertArrayEquals(new short[] { 0, 0, 0, 3, 9, 0 }, Arrays.copyOfRange(now, 43, 49));
		// each line is 30000, x, y, 30001 and 17 glyphs; the glyphs move one line down, the last line drops
		for (int line = 3; line <= 6; line++) {
			int glyphs = 28 + (line - 2) * 21 + 4;
			assertArrayEquals(Arrays.copyOfRange(table, glyphs - 21, glyphs - 4), Arrays.copyOfRange(now, glyphs, glyphs + 17));
		}
		int[] stored = Game.records("rec_score");
		assertEquals(now.length, stored.length);
		assertEquals(older[0], stored[53]);
	}

	@Test
	public void pauseContinueAndContinueAfterARestart() throws Exception {
		Game g = Game.toMainMenu(false);
		g.newGame();
		g.walkTo(7);
		g.pressTo(Game.POUND, 2);
		assertTrue(g.flag("continueAvailable"));
		// After a pause the cursor stands on Continue, item 1.
		assertEquals(1, g.num("menuSelection"));
		g.pressTo(Game.NUM5, -1);
		assertEquals(7, g.num("playerColumn"));
		// The points taken before the pause are kept.
		assertEquals(20, g.num("earnedScore"));

		g.climbAndClear();
		g.pressTo(Game.NUM5, -1);
		int score = g.num("score");
		g.pressTo(Game.POUND, 2);
		g.press(Game.POUND);
		g.await("the MIDlet ends", g::ended);
		int[] saved = Game.records("rec_settings");
		// World 1, level 2, and the score at index 3.
		assertEquals(1, saved[0]);
		assertEquals(2, saved[1]);
		assertEquals(score, saved[3]);

		// The story is on again for this start, so the intro must be passed.
		Game again = Game.start(false).pastStory(false);
		assertTrue(again.flag("continueAvailable"));
		again.continueGame();
		assertEquals(1, again.num("currentMajor"));
		assertEquals(2, again.num("currentMinor"));
		assertEquals(score, again.num("score"));
	}

	@Test
	public void aNewGameAfterAPauseStartsWorldOneAfresh() throws Exception {
		Game g = Game.startSaved(1, 2, 0, 0, false, null);
		g.continueGame();
		g.walkToClear(Game.NUM6);
		// Menu 20 is the bonus offer after a perfect clear.
		g.pressTo(Game.NUM5, 20); // a perfect clear: the bonus round
		g.pressTo(Game.NUM5, -1);
		g.pressTo(Game.POUND, 2);
		g.select(0);
		g.awaitMenu(-1);
		assertFalse(g.flag("bonusAwarded")); // the new game's world 1 has its bonus round again

		// a fall cut short by a pause counts for nothing in the next game
		g.walkTo(20);
		g.climbTo(Game.NUM2, 30);
		// Paused mid-fall, once fallTimer reaches 8.
		g.holdUntil(Game.NUM6, "the fall", () -> g.num("fallTimer") >= 8);
		g.pressTo(Game.POUND, 2);
		g.select(0);
		g.awaitMenu(-1);
		g.press(Game.NUM2);
		g.await("a jump", () -> g.flag("playerJumping"));
		g.await("the landing", () -> !g.flag("playerJumping") && !g.flag("playerFalling"));
		// The jump on level ground after the new game costs no heart, so the cut fall left nothing
		// behind.
		assertEquals(4, g.num("hearts"));
	}

	@Test
	public void hidingTheGameSavesPausesAndStopsTheMusic() throws Exception {
		Game g = Game.toMainMenu(true);
		g.newGame();
		Player music = (Player) g.get("music");
		g.await("the level music plays", () -> music.getState() == Player.STARTED);
		Displayable canvas = g.hide();
		g.await("the settings are saved", () -> {
			synchronized (canvas) { // saveRecords holds the canvas's lock while it writes the store
				return Game.records("rec_settings") != null;
			}
		});
		assertTrue(g.flag("pauseRequested"));
		g.await("the music stops", () -> music.getState() == Player.PREFETCHED); // hideNotify stops it after saving
		g.show(canvas);
		// Shown again, the game is on the main menu, paused.
		g.awaitMenu(2);
		assertTrue(g.flag("continueAvailable"));
	}

	@Test
	public void levelMapsLoadTheirObjectsAndTheWorldThreeGhost() throws Exception {
		Game g = Game.startSaved(3, 1, 0, 0, true, null);
		g.continueGame();
		assertEquals(3, g.num("currentMajor"));
		assertEquals(1, g.num("targetsLeft"));
		assertTrue(g.flagAt("monsterPresent", 0)); // walker
		assertTrue(g.flagAt("hazardActive", 0)); // frog
		assertTrue(g.flagAt("enemyAlive", 0)); // ghost, world 3 only
		assertFalse(g.flagAt("monsterPresent", 1));
		// Cells where objects stood are emptied as they are placed.
		for (int[] cell : new int[][] { { 37, 72 }, { 37, 74 }, { 20, 75 } }) {
			assertEquals(0, g.tile(cell[0], cell[1])); // objects leave the map when placed
		}
		assertEquals(43, g.tile(37, 64)); // markers stay
		assertTrue(g.flag("spawnFound")); // the artifact floats above the ledge
		assertEquals(35, g.num("spawnRow"));
		int column = g.num("spawnCol");
		// The ledge's artifact stands in a column from 40 to 46.
		assertTrue(column >= 40 && column <= 46);
		assertEquals(46, ((javax.microedition.lcdui.Image[]) g.get("birdImages1"))[0].getWidth());
	}

	@Test
	public void aLostLifeShowsTheOtherClearTextAndGivesNoBonus() throws Exception {
		Game g = Game.startSaved(1, 2, 0, 0, false, null);
		g.continueGame();
		g.walkTo(2);
		// Jumping over the loot leaves it for later, so one is still left.
		g.press(Game.NUM2); // over the loot
		g.await("the jump", () -> g.flag("playerJumping"));
		g.await("the landing", () -> !g.flag("playerJumping") && !g.flag("playerFalling"));
		assertEquals(1, g.num("targetsLeft"));
		// At column 67 the hero is hit until a life is lost.
		g.walkTo(67);
		g.await("a life is lost", () -> g.num("lives") == 2, 120000);
		g.await("the hero is back", () -> !g.flag("hurt") && !g.flag("dazed"));
		// Back left to the loot left at the start.
		g.walkToClear(Game.NUM4);
		assertEquals(1, g.num("livesLost"));
		assertFalse(g.flag("bonusStage"));
		// With a life lost there is no bonus screen; 5 leads straight into round 1-3.
		g.pressTo(Game.NUM5, -1);
		assertEquals(3, g.num("currentMinor"));
	}
}
