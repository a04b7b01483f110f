import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {
   private static BogeeExpedition m_parent;
   private static Random random = new Random();

	private static int screenWidth = 176, screenHeight = 208;

	private static Image[] spriteImages = new Image[37];

	private static Image[] effectImages2 = new Image[4];
	private static Image[] effectImages = new Image[11];

	private static Image[] brickImages1 = new Image[8];
	private static Image[] brickImages2 = new Image[8];
	private static Image[] brickImages3 = new Image[8];
	private static byte[][] mapData;

	private static int mapColumns = 80, mapRows;
	private static int groundOffset;
	private static int dropRange;

	private static int tileShift = 4, anchorBaseX, anchorOffset = 39,
			cameraY, offsetX;
	private static boolean shiftingRight = false, shiftingLeft = false;
	private static int climbSpeed = 4, moveSpeed = 4, defaultClimbSpeed = 4,
			stepCounter = 0;
	private static int playerX2 = 0, playerY2;
	private static int heroLeftOffset = 14, heroTopOffset = 33, defaultMoveSpeed = 8;
	private static boolean idleReady = true, hitWall = false, 
	hitFlag = false, paused2 = false;
	private static boolean alertFlag = false, exiting = false,
			attackedFlagB = false, hitRecoil = false;
	private static int celebrateTick = 0;
	private static boolean resetAnim = false;
	private static boolean climbing = false, crouching = false,
			blockA = false, blockD = false, exiting2 = false;
	private static int pauseTimer = 0, pendingAction = 0;

	private static int[] spriteKinds = new int[spriteCount];
	private static boolean[] spriteAlive = new boolean[spriteCount];
	private static int[] spriteX = new int[spriteCount], spriteY = new int[spriteCount],
	targetY = new int[spriteCount], spriteCenterX = new int[spriteCount],
	spriteCenterY = new int[spriteCount], spriteState = new int[spriteCount],
	previousState = new int[spriteCount], tileCol = new int[spriteCount],
	tileRow = new int[spriteCount], spriteSpeed = new int[spriteCount],
	stepSize = new int[spriteCount], baseStep = new int[spriteCount];
	private static int heroWidth2 = 44, heroHeight2 = 20;
	private static boolean[] grabbed = new boolean[spriteCount],
			onEdge = new boolean[spriteCount];
	private static boolean finished = false, landed = false,
			swinging = false;
	private static int mode = 0;
	private static int[] flyerState = new int[spriteCount],
			flyerDirection = new int[spriteCount],
			flyerSpeed = new int[spriteCount], flyerTimer = new int[spriteCount],
			flyerInterval = new int[spriteCount], flyerX = new int[spriteCount],
			flyerY = new int[spriteCount], flyerFrame = new int[spriteCount];

	private static int shellOffsetDown = 0, shellOffsetY = 0;

	private static int[] shellVelY = new int[shellCount], shellKind = new int[shellCount],
	shellRange = new int[shellCount], shellTimer = new int[shellCount],
	shellInterval = new int[shellCount], shellState = new int[shellCount],
	shellX = new int[shellCount], shellY = new int[shellCount],
	shellFrame = new int[shellCount];
	private static boolean[] shellFromTop = new boolean[shellCount];


	private static boolean hintsOn2 = true;

	private static int gameStage = 0;


	public static synchronized void updateShell(Graphics g, int index) {
		switch (shellState[index]) {
		case 0:
			++shellTimer[index];

			if (shellTimer[index] == shellInterval[index]) {
				shellTimer[index] = 0;

				shellKind[index] = 
					Math.abs(random.nextInt() % 3);

				int a = Math.abs(random.nextInt() % 100) + 20;
				shellInterval[index] = a;
				int t = Math.abs(random.nextInt() % 3) + 5;
				shellVelY[index] = t;					


				shellY[index] = cameraY + (Math.abs(random.nextInt() % groundOffset) - 100);

				shellRange[index] = Math.abs(shellY[index]) >> tileShift;

				if (Math.abs(random.nextInt() % 2) == 0) {
					shellX[index] = offsetX
					+ dropRange;
					shellVelY[index] = -shellVelY[index];
					shellFromTop[index] = true;
					shellFrame[index] = 0;
				} else {
					shellX[index] = offsetX - shellOffsetDown;
					shellFromTop[index] = false;
					shellFrame[index] = 4;
				}
				shellState[index] = 1;
			}
			break;
		case 1:
			cameraY = anchorBaseX - (anchorOffset << tileShift);

			shellY[index] = cameraY
			+ (shellRange[index] << tileShift);

			shellX[index] += shellVelY[index];

			if (shellFromTop[index]) {
				if (shellX[index] + shellOffsetDown < offsetX) {
					shellState[index] = 0;
				}
				switch (shellFrame[index]) {
				case 0:
					shellFrame[index] = 1;
					break;
				case 1:
					shellFrame[index] = 2;
					break;
				case 2:
					shellFrame[index] = 3;
					break;
				case 3:
					shellFrame[index] = 0;
					break;
				}
			} else {
				if (shellX[index] > offsetX + dropRange) {
					shellState[index] = 0;
				}
				switch (shellFrame[index]) {
				case 4:
					shellFrame[index] = 5;
					break;
				case 5:
					shellFrame[index] = 6;
					break;
				case 6:
					shellFrame[index] = 7;
					break;
				case 7:
					shellFrame[index] = 4;
					break;
				}
			}
			break;
		}

		if (shellState[index] == 1)
			if ((shellX[index] + shellOffsetDown > 0)
					&& (shellX[index] < screenWidth)
					&& (shellY[index] + shellOffsetY > 0)
					&& (shellY[index] < screenHeight))
				switch (shellKind[index]) {
				case 0:

					g.drawImage(brickImages1[shellFrame[index]],
							shellX[index], shellY[index], 20);
					break;
				case 1:

					g.drawImage(brickImages2[shellFrame[index]],
							shellX[index], shellY[index], 20);
					break;
				case 2:

					g.drawImage(brickImages3[shellFrame[index]],
							shellX[index], shellY[index], 20);
					break;
				default:
					break;
				}
	}

	// Map tiles 81..84 turn a moving platform up, down, right and left.
	public static synchronized void updateWalker(Graphics g, int index) {

		tileCol[index] = spriteCenterX[index] >> tileShift;
		tileRow[index] = spriteCenterY[index] >> tileShift;

		if ((tileCol[index] > 0) && (tileCol[index] < mapColumns - 1)
				&& (tileRow[index] > 0)
				&& (tileRow[index] < mapRows - 1)) {

			if (!finished && !hitFlag && !paused2 && !hitWall) {
				if ((playerX2 + heroLeftOffset > spriteX[index])
						&& (playerX2 + heroLeftOffset < spriteX[index]
						                                           + heroWidth2)
						                                           && (playerY2 + heroTopOffset > spriteY[index] + 4)
						                                           && (playerY2 + heroTopOffset < spriteY[index] + 16)) {

					spriteY[index] = playerY2 + (heroTopOffset - 10);

					moveSpeed = stepSize[index];

					finished = true;

					blockD = false;

					grabbed[index] = true;
					blockA = false;

					shiftingRight = false;
					shiftingLeft = false;

					stepCounter = 0;
					pauseTimer = 0;

					resetAnim = true;

					if (exiting) {
						celebrateTick = 0;
						alertFlag = true;
						attackedFlagB = true;
						exiting = false;

						if (hintsOn2)
							try {
								m_parent.display.vibrate(250);
							} catch (Exception e) {
							}
					}
				}
			}

			if (grabbed[index]) {
				if ((playerX2 + heroLeftOffset < spriteX[index]) || (playerX2
						+ heroLeftOffset > spriteX[index] + heroWidth2)) {
					grabbed[index] = false;

					finished = false;
					blockA = true;
					swinging = false;
					landed = false;
					shiftingRight = false;
					exiting2 = true;
					moveSpeed = defaultMoveSpeed;
					climbSpeed = defaultClimbSpeed;
				}

				if (blockD) {
					finished = false;
					grabbed[index] = false;
					hitWall = true;
					shiftingRight = false;
					shiftingLeft = false;
					swinging = false;
					landed = false;
					idleReady = true;
				}

				if (paused2) {
					grabbed[index] = false;
					finished = false;
					shiftingRight = false;
					shiftingLeft = false;
					swinging = false;
					landed = false;
					idleReady = true;

					if (hitRecoil)
						blockA = true;
					climbSpeed = defaultClimbSpeed;
					moveSpeed = defaultMoveSpeed;
				}
			}

			if ((mapData[tileRow[index]][tileCol[index]] == 0)
					&& (mapData[tileRow[index]][tileCol[index] - 1] == 0)) {
				onEdge[index] = false;
				stepSize[index] = baseStep[index];
				if (grabbed[index]) moveSpeed = stepSize[index];
			}
			switch (spriteState[index]) {
			case 0:
				try {

					if (mapData[tileRow[index]][tileCol[index] - 1] == 84) {
						spriteState[index] = 4;
						onEdge[index] = true;
					}

					if (mapData[tileRow[index]][tileCol[index] - 1] == 83) {
						spriteState[index] = 3;
						onEdge[index] = true;
					}

					if (mapData[tileRow[index] - 1][tileCol[index]] == 82) {
						spriteState[index] = 2;
						onEdge[index] = true;
					}

					if (mapData[tileRow[index] + 1][tileCol[index]] == 81) {
						spriteState[index] = 1;
						onEdge[index] = true;
					}

				} catch (Exception e) {
					System.out.println("Do not put the flying pl on zero");
				}
				break;

			case 1:
				if (grabbed[index]) {
					shiftingRight = true;
					shiftingLeft = false;
					moveSpeed = stepSize[index];
				}

				if (!hitWall || !grabbed[index]) {
					spriteY[index] -= stepSize[index];
					spriteCenterY[index] -= stepSize[index];
				}

				if (!onEdge[index]
				                   && (mapData[tileRow[index]][tileCol[index]] == 82)) {
					previousState[index] = spriteState[index];
					spriteState[index] = 5;
					shiftingRight = false;
					shiftingLeft = false;
				}
				break;

			case 2:
				if (grabbed[index]) {
					shiftingRight = false;
					shiftingLeft = true;
					moveSpeed = stepSize[index];

				}

				spriteY[index] += stepSize[index];
				spriteCenterY[index] += stepSize[index];

				if (!onEdge[index]
				                   && (mapData[tileRow[index] + 1][tileCol[index]] == 81)) {
					previousState[index] = spriteState[index];
					spriteState[index] = 5;
					shiftingRight = false;
					shiftingLeft = false;
				}
				break;

			case 3:

				cameraY = anchorBaseX - (anchorOffset << tileShift);

				spriteY[index] = cameraY
				+ (tileRow[index] << tileShift);

				if (grabbed[index]) {
					swinging = true;
					landed = false;
					climbSpeed = spriteSpeed[index];
				}

				if (!(climbing && grabbed[index])) {
					spriteX[index] += spriteSpeed[index];
					spriteCenterX[index] += spriteSpeed[index];
				}

				if (!onEdge[index]) {
					if (mapData[tileRow[index]][tileCol[index]] == 84) {
						spriteState[index] = 4;
						if (grabbed[index]) {
							swinging = false;
							landed = true;
						}
						onEdge[index] = true;
					}
					if (mapData[tileRow[index]][tileCol[index]] == 82) {
						spriteState[index] = 2;

						onEdge[index] = true;

						if (grabbed[index]) {
							swinging = false;
							landed = false;
							shiftingRight = false;
							shiftingLeft = true;
						}
					}
					if (mapData[tileRow[index] + 1][tileCol[index]] == 81) {
						spriteState[index] = 1;
						onEdge[index] = true;
						if (grabbed[index]) {
							swinging = false;
							landed = false;
							shiftingRight = true;
							shiftingLeft = false;
						}
					}
				}

				break;
			case 4:

				cameraY = anchorBaseX - (anchorOffset << tileShift);

				spriteY[index] = cameraY
				+ (tileRow[index] << tileShift);

				if (grabbed[index]) {
					swinging = false;
					landed = true;
					climbSpeed = spriteSpeed[index];
				}

				if (!crouching || !grabbed[index]) {
					spriteX[index] -= spriteSpeed[index];
					spriteCenterX[index] -= spriteSpeed[index];
				}

				if (!onEdge[index]) {
					if (mapData[tileRow[index]][tileCol[index]] == 83) {
						spriteState[index] = 3;
						if (grabbed[index]) {
							swinging = true;
							landed = false;
						}
						onEdge[index] = true;
					}
					if (mapData[tileRow[index]][tileCol[index]] == 82) {
						spriteState[index] = 2;

						onEdge[index] = true;

						if (grabbed[index]) {
							swinging = false;
							landed = false;
							shiftingRight = false;
							shiftingLeft = true;
						}
					}
					if (mapData[tileRow[index] + 1][tileCol[index]] == 81) {
						spriteState[index] = 1;
						onEdge[index] = true;
						if (grabbed[index]) {
							swinging = false;
							landed = false;
							shiftingRight = true;
							shiftingLeft = false;
						}
					}
				}
				break;

			case 5:

				cameraY = anchorBaseX - (anchorOffset << tileShift);

				targetY[index] = cameraY
				+ (tileRow[index] << tileShift);

				if (spriteY[index] == (targetY[index] + 1)) {
					if (previousState[index] == 1) spriteState[index] = 2;

					if (previousState[index] == 2) spriteState[index] = 1;

					onEdge[index] = true;

					if (mapData[tileRow[index]][tileCol[index] - 1] == 84) {
						spriteState[index] = 4;
						onEdge[index] = true;
						if (grabbed[index]) {
							shiftingRight = false;
							shiftingLeft = false;
							swinging = false;
							landed = true;
						}
					}
					if (mapData[tileRow[index]][tileCol[index] - 1] == 83) {
						spriteState[index] = 3;
						onEdge[index] = true;
						if (grabbed[index]) {
							shiftingRight = false;
							shiftingLeft = false;
							swinging = true;
							landed = false;
						}
					}
				}
				if (spriteY[index] > (targetY[index] + 1)) {
					stepSize[index] = 1;
					spriteY[index] -= stepSize[index];
					if (grabbed[index]) {
						shiftingRight = true;
						shiftingLeft = false;
						moveSpeed = stepSize[index];
					}
				} else if (spriteY[index] < (targetY[index] + 1)) {
					stepSize[index] = 1;
					spriteY[index] += stepSize[index];
					if (grabbed[index]) {
						shiftingRight = false;
						shiftingLeft = true;
						moveSpeed = stepSize[index];
					}

				}
				break;
			}

			if (grabbed[index]) spriteY[index] = playerY2
			+ (heroTopOffset - 10);

			if ((spriteX[index] + heroWidth2 > 0)
					&& (spriteX[index] < screenWidth)
					&& (spriteY[index] + heroHeight2 > 0)
					&& (spriteY[index] < screenHeight))

				g.drawImage(spriteImages[33], spriteX[index],
						spriteY[index], 20);
		} else {
			spriteAlive[index] = false;

			if (grabbed[index]) {
				grabbed[index] = false;
				blockA = true;
				swinging = false;
				landed = false;
				shiftingRight = false;
				shiftingLeft = false;
			}
		}
	}

	public static void updateFlyer(Graphics g, int index) {

		switch (mode) {
		case 1:
			switch (flyerState[index]) {
			case 0:

				++flyerTimer[index];

				if (flyerTimer[index] == flyerInterval[index]) {
					flyerTimer[index] = 0;

					int a = Math.abs(random.nextInt() % 100);
					flyerInterval[index] = a;

					a = Math.abs(random.nextInt() % 2);
					flyerDirection[index] = a;

					a = Math.abs(random.nextInt() % 3) + 1;
					flyerSpeed[index] = a;

					a = Math.abs(random.nextInt() % 100) + 18;

					flyerY[index] = a;

					a = Math.abs(random.nextInt() % screenWidth);
					flyerX[index] = a;

					flyerFrame[index] = 0;
					flyerState[index] = 1;
				}
				break;
			case 1:
				flyerX[index] -= flyerDirection[index];

				flyerY[index] += flyerSpeed[index];

				switch (flyerFrame[index]) {
				case 0:
					flyerFrame[index] = 1;
					break;
				case 1:
					flyerFrame[index] = 2;
					break;
				case 2:
					flyerFrame[index] = 3;
					break;
				case 3:
					flyerFrame[index] = 0;
					break;
				}

				g.drawImage(effectImages2[flyerFrame[index]],
						flyerX[index], flyerY[index], 20);

				if ((flyerX[index] < 0) || (flyerX[index] > screenWidth)
						|| (flyerY[index] > screenHeight))
					flyerState[index] = 0;
				break;
			}
			break;
		case 2:
			switch (flyerState[index]) {
			case 0:

				++flyerTimer[index];

				if (flyerTimer[index] == flyerInterval[index]) {
					flyerTimer[index] = 0;

					int a = Math.abs(random.nextInt() % 100);
					flyerInterval[index] = a;

					a = Math.abs(random.nextInt() % 2);
					flyerDirection[index] = a;

					a = Math.abs(random.nextInt() % 3) + 1;
					flyerSpeed[index] = a;

					a = Math.abs(random.nextInt() % 10) + 25;


					flyerY[index] = -a;						

					a = Math.abs(random.nextInt() % screenWidth);
					flyerX[index] = a;
					if (index < 5)
						flyerFrame[index] = Math.abs(random.nextInt() % 3);
					if (index > 4 && index < 10) flyerFrame[index] = 3;
					if (index > 9) flyerFrame[index] = 7;
					flyerState[index] = 1;
				}
				break;
			case 1:
				flyerX[index] -= flyerDirection[index];

				flyerY[index] += flyerSpeed[index];

				if (index > 4 && index < 10) {
					switch (flyerFrame[index]) {
					case 3:
						flyerFrame[index] = 4;
						break;
					case 4:
						flyerFrame[index] = 5;
						break;
					case 5:
						flyerFrame[index] = 6;
						break;
					case 6:
						flyerFrame[index] = 3;
						break;
					}
				}

				if (index > 9) {
					switch (flyerFrame[index]) {
					case 7:
						flyerFrame[index] = 8;
						break;
					case 8:
						flyerFrame[index] = 9;
						break;
					case 9:
						flyerFrame[index] = 10;
						break;
					case 10:
						flyerFrame[index] = 7;
						break;
					}
				}

				g.drawImage(effectImages[flyerFrame[index]], flyerX[index],

						flyerY[index], 20);


				if ((flyerX[index] < 0) || (flyerX[index] > screenWidth)
						|| (flyerY[index] > screenHeight))
					flyerState[index] = 0;
				break;
			}
			break;

		}
	}

}
