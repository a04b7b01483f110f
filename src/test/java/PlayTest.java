/*
 * Plays round 1-1 and the round after it, holding keys until canvas fields reach a column, row or
 * flag, and checks the effects on hearts, lives, score and map tiles. Positions are map rows and
 * columns, with the floor of 1-1 at row 38, while playerX and other pixel fields are compared only
 * with each other. A taken pickup shows as tile 0 at its cell. Waits for hits and lost lives are
 * given far more than the default 30 seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A round of 1-1: its start, the hero's moves, pickups and bombs, damage, and the overlays. */
public class PlayTest {

	@Test
	public void newGameLoadsRoundOneOne() throws Exception {
		Game g = Game.toMainMenu(false);
		g.press(Game.NUM5);
		// Screen 3 may pass quickly, so it is awaited with menu() alone and not with awaitMenu,
		// which also needs the screen's text shown.
		g.await("the loading screen", () -> g.menu() == 3);
		g.awaitMenu(22); // world 1 story
		g.pressTo(Game.NUM5, -1);
		assertEquals(1, g.num("currentMajor"));
		assertEquals(1, g.num("currentMinor"));
		assertEquals(40, g.num("mapRows"));
		// Row 39 is the last of the 40 rows and holds the floor the hero stands on at row 38.
		assertEquals(16, g.tile(39, 0));
		assertEquals(2, g.num("targetsLeft"));
		assertEquals(38, g.num("playerRow"));
		assertEquals(0, g.num("playerColumn"));
	}

	@Test
	public void heroWalksJumpsCrouchesClimbsAndRidesAPlatform() throws Exception {
		Game g = Game.toMainMenu(false);
		g.newGame();
		g.holdUntil(Game.NUM6, "a walk right", () -> g.num("playerColumn") >= 2);

		// Recording the standing y lets the jump be checked both ways: y must drop while jumping
		// and come back exactly to y on landing.
		int y = g.num("playerY");
		g.press(Game.NUM2);
		g.await("a jump", () -> g.flag("playerJumping") && g.num("playerY") < y);
		g.await("the landing", () -> !g.flag("playerJumping") && !g.flag("playerFalling") && g.num("playerY") == y);
		assertEquals(4, g.num("hearts")); // a jump on level ground is no fall

		g.down(Game.NUM8);
		g.await("a crouch", () -> g.flag("ducking"));
		g.up(Game.NUM8);
		g.await("standing up", () -> !g.flag("ducking") && !g.flag("standingUp"));

		g.walkTo(20);
		// The ladder at column 20 leads from row 38 up to the upper floor at row 30 and back down.
		g.climbTo(Game.NUM2, 30);
		g.climbTo(Game.NUM8, 38);

		g.walkTo(52);
		// Up to five tries: each jump waits until platform 0 is in state 3 and within 8 pixels of
		// the hero, and the landing wait ends either on the platform or back on the ground.
		for (int tries = 0; tries < 5 && !g.flag("ridingPlatform"); tries++) {
			g.await("the platform comes by", () -> g.at("platformState", 0) == 3
					&& Math.abs(g.at("platformX", 0) - g.num("playerX")) <= 8);
			g.press(Game.NUM2);
			g.await("a jump", () -> g.flag("playerJumping"));
			g.await("the landing", () -> g.flag("ridingPlatform") || !g.flag("playerJumping") && !g.flag("playerFalling"));
		}
		assertTrue(g.flag("ridingPlatform"));
		int column = g.num("playerColumn");
		// No key is held here, so the two columns gained come from the platform alone.
		g.await("the platform carries the hero", () -> g.num("playerColumn") >= column + 2);
	}

	@Test
	public void pickupsAndABombThatStunsAWalker() throws Exception {
		Game g = Game.toMainMenu(false);
		g.newGame();
		g.walkTo(7);
		// Walking to column 7 takes the loot at column 3 and the bomb at column 6: targets fall
		// from 2 to 1, and the score becomes 15 + 5 = 20.
		assertEquals(1, g.num("bombs"));
		assertEquals(1, g.num("targetsLeft"));
		g.await("the points are counted", () -> g.num("score") == 20); // loot 15, bomb 5
		assertEquals(0, g.tile(37, 3));
		assertEquals(0, g.tile(37, 6));

		// a fall from the upper floor costs a heart, the life pickup gives it back
		g.walkTo(20);
		g.climbTo(Game.NUM2, 30);
		// Past column 28 the upper floor ends, so the hero falls back to row 38.
		g.holdUntil(Game.NUM6, "the fall", () -> g.num("playerColumn") > 28);
		g.await("the landing", () -> g.num("playerRow") == 38 && !g.flag("playerFalling") && !g.flag("hurt"));
		assertEquals(3, g.num("hearts"));
		g.walkTo(31);
		g.await("the life pickup", () -> g.num("hearts") == 4);
		assertEquals(0, g.tile(37, 31));

		g.walkTo(63);
		// The walker must face left, towards the hero, and be within 60 pixels before the bomb is
		// thrown with 5.
		g.await("the walker comes near", () -> !g.flagAt("monsterRight", 0)
				&& g.at("xPos", 0) - g.num("playerX") < 60);
		g.press(Game.NUM5);
		g.await("the bomb is thrown", () -> g.flag("countShowing"));
		assertEquals(0, g.num("bombs"));
		g.await("the walker is stunned", () -> g.flagAt("monsterHitFlag", 0));
		assertEquals(1, g.at("monsterState", 0));

		// the next round's walker starts unharmed
		g.climbAndClear();
		g.pressTo(Game.NUM5, -1);
		assertTrue(g.flagAt("monsterPresent", 0));
		assertFalse(g.flagAt("monsterHitFlag", 0));
	}

	@Test
	public void hitsCostHeartsLostHeartsALifeAndNoLivesEndTheGame() throws Exception {
		Game g = Game.toMainMenu(false);
		g.newGame();
		// The hero is left at column 67 with no keys held, so hits go on until 4 hearts, then each
		// life, are used up.
		g.walkTo(67);
		g.await("a hit", () -> g.num("hearts") < 4, 60000);
		assertEquals(3, g.num("lives"));
		g.await("a life is lost", () -> g.num("lives") == 2, 60000);
		g.await("the hearts are refilled", () -> g.num("hearts") == 4);
		g.await("the game is over", () -> g.menu() == 13, 180000);
		assertEquals(0, g.num("lives"));
		g.awaitMenu(13);
		// Screen 13 is game over; fresh stores hold no best score, so 5 leads to name entry,
		// screen 15.
		g.pressTo(Game.NUM5, 15); // a score above the best one: name entry
	}

	@Test
	public void hintAndArtifactTipOverlays() throws Exception {
		Game g = Game.toMainMenu(false);
		g.newGame();
		// The hint tile lies on the walk right from the start and opens overlay 14 with hint 0.
		g.holdUntil(Game.NUM6, "the hint tile", () -> g.menu() == 14);
		g.awaitMenu(14);
		assertEquals(0, g.num("hintIndex"));
		g.pressTo(Game.NUM5, -1);
		g.walkTo(7);
		g.walkTo(11); // the hint is shown once a level
		assertEquals(-1, g.menu());

		// the artifact floats above the ledge; jump onto the ledge and walk over it
		assertEquals(35, g.num("spawnRow"));
		// The loop ends once the hero stands on row 35 or the tip, screen 26, opened during a
		// jump; at most three jumps are made from column 38, each from standing still.
		for (int tries = 0; tries < 3 && g.num("playerRow") != 35 && g.menu() != 26; tries++) {
			g.walkTo(38);
			g.await("standing still", () -> g.flag("heroIdle"));
			g.press(Game.NUM2);
			g.await("a jump", () -> g.flag("playerJumping"));
			g.await("the landing", () -> g.menu() == 26 || !g.flag("playerJumping") && !g.flag("playerFalling"));
		}
		if (g.menu() != 26) {
			assertEquals(35, g.num("playerRow"));
			// Compares dropX + 12 with playerX + 14 to pick the key that walks towards the
			// artifact.
			int towards = g.num("dropX") + 12 < g.num("playerX") + 14 ? Game.NUM4 : Game.NUM6;
			g.holdUntil(towards, "the tip", () -> g.menu() == 26);
		}
		assertTrue(g.flag("collected"));
		g.awaitMenu(26);
		g.pressTo(Game.NUM5, -1);
		// Closing the tip with 5 also clears tipRequested, so the tip is not shown again.
		assertFalse(g.flag("tipRequested"));
		// the artifact's points are the round's: a save keeps the score the round began with, 0
		g.await("the points are counted", () -> g.num("score") == g.num("earnedScore"));
		assertEquals(g.num("score"), g.num("levelScore"));
	}
}
