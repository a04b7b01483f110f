import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {

    private static Random random = new Random();

    private static int SCREEN_WIDTH = 176;

    private static int SCREEN_HEIGHT = 208;

    /** Enemy animation frames: 0-3 walking left, 4-7 walking right. */
    private static Image brickImages1[] = new Image[8];

    private static int mapColumns = 80;

    private static int mapRows;

    /** Shift between pixel coordinates and map cells. */
    private static int tileShift = 4;

    private static int anchorBaseX;

    private static int anchorOffset = 39;

    private static int cameraY;

    private static int animPhase = 0;

    private static int playerX2 = 0;

    private static int playerY2;

    /** The player's column on the map. */
    private static int hitColumn = 0;

    /** The player's row on the map. */
    private static int hitRow;

    private static int heroLeftOffset = 14;

    private static int heroTopOffset = 33;

    private static boolean hitFlag = false;

    private static boolean facingLeft = false;

    private static boolean paused2 = false;

    private static boolean alertFlag = false;

    private static boolean exiting = false;

    private static boolean attackedFlagB = false;

    private static boolean gameOver = false;

    private static boolean invulnerable = false;

    private static boolean levelDone = false;

    private static boolean hitRecoil = false;

    private static int celebrateTick = 0;

    private static int effectId;

    private static int effectDuration;

    private static int soundIdA = 2;

    private static int soundIdB = 13;

    private static int emoteY = 6;

    private static boolean actionArmed = false;

    private static boolean blockA = false;

    private static boolean actionPending = false;

    private static boolean blockB = false;

    private static boolean forward = true;

    private static boolean blockC = false;

    private static int lives2 = 4;

    private static int maxSpeedBonus = 8;

    private static int enemySpeed = 3;

    /** The enemy character's width in pixels. */
    private static int hitboxWidth = 46;

    private static int enemyHeight2 = 43;

    private static int walkMaxTicks = 200;

    private static int walkRandRange = 20;

    private static int walkMinTicks = 10;

    private static int[] enemyIds = new int[enemyCount];

    private static int[] enemyX = new int[enemyCount];

    private static int[] enemyXFixed = new int[enemyCount];

    private static int[] enemyCol = new int[enemyCount];

    private static int[] enemyY = new int[enemyCount];

    private static int[] enemyYFixed = new int[enemyCount];

    private static int[] enemyRow = new int[enemyCount];

    private static int[] enemyFrame = new int[enemyCount];

    private static int[] enemyState = new int[enemyCount];

    private static int[] enemySpeedArr = new int[enemyCount];

    private static int[] enemyDy = new int[enemyCount];

    private static int[] enemyTimer = new int[enemyCount];

    private static int[] walkDuration = new int[enemyCount];

    private static int[] walkLength = new int[enemyCount];

    private static int[] pauseTime = new int[enemyCount];

    private static boolean[] enemyFlipped = new boolean[enemyCount];

    private static boolean[] enemyOnTarget = new boolean[enemyCount];

    private static boolean[] enemyHit = new boolean[enemyCount];

    private static int[] enemyTargetY = new int[enemyCount];

    private static boolean finished = false;

    /** The current level number; enemies only charge once it is above 1. */
    private static int currentMinor = 1;

    private static int extraCounter = 0;

    /**
     * This is the 'manager' for the enemies, updates them, animates them and
     * checks if they hit the player.
     */
    public static synchronized void updateEnemy(
            Graphics g, // Used for rendering the enemy of course!
            int eNum // The enemy number, selects which enemy to update
    ) {

        // Determine the enemy's position on the map, and which direction
        // the enemy is facing (left or right)

        // ENEMY IS WALKING OF TO THE RIGHT
        if (enemyFlipped[eNum]) {


            // Determine the enemy's position on the map!
            enemyCol[eNum] = enemyXFixed[eNum] >> tileShift;
            enemyRow[eNum] = enemyYFixed[eNum] >> tileShift;

            // Is the player just ahead of the enemy and near its row?
            if (currentMinor > 1 && !enemyHit[eNum]
                    && (enemyRow[eNum] + 1 == hitRow
                            || enemyRow[eNum] + 2 == hitRow)
                    && (enemyCol[eNum] + 5) > hitColumn
                    && enemyCol[eNum] < hitColumn
                    && !invulnerable
                    && !blockC
                    && !paused2
                    && !blockB
                    && !blockA
                    && !actionPending) {

                // Reset enemy timer
                enemyTimer[eNum] = 0;

                // Set the new state
                enemyState[eNum] = 2;

            }

            if (enemyRow[eNum] < 2) { // Enemy is meant to stay on the screen

                enemyTimer[eNum] = 0;
                enemyState[eNum] = 5;

            }

            // Check if the enemy is near the bottom of the map
            if (enemyRow[eNum] >= mapRows - 3) {

                // Go up the screen
                enemyTimer[eNum] = 0;
                enemyState[eNum] = 4;

            }

            // Check if the enemy has got to the end of the level
            if (enemyCol[eNum] >= mapColumns - 3) { // Right side of level

                // Start walking in the opposite direction
                enemyFlipped[eNum] = false;
                enemyFrame[eNum] = 0;

            }

            // Check if player has hit an enemy, if so then deduct a life from
            // the players total, else continues
            if (!enemyHit[eNum] && !invulnerable && !blockC
                    && !paused2 && !blockB && !blockA && !actionPending

                    && ((enemyX[eNum] + 10) < playerX2 + heroLeftOffset
                            && (enemyX[eNum] + (hitboxWidth - 10)) > playerX2 + heroLeftOffset)

                    && ((enemyY[eNum] > playerY2
                            && enemyY[eNum] < playerY2 + heroTopOffset)
                            || ((enemyY[eNum] + (enemyHeight2 >> 1)) > playerY2
                                    && (enemyY[eNum] + (enemyHeight2 >> 1)) < playerY2
                                            + heroTopOffset))) {

                if (lives2 > 0) {
                    lives2--;
                }

                // Set various flags to say that the enemy has hit the
                // character
                enemyHit[eNum] = true;
                hitFlag = true;
                hitRecoil = true;
                actionArmed = false;

                // Has the player finished the level?
                if (!finished) {
                    // No then continue

                    celebrateTick = 0;
                    alertFlag = true;
                    attackedFlagB = true;

                } else {
                    // Yes then finish the level

                    exiting = true;

                }

                // Has player lost all lives?
                if (lives2 == 0) {

                    // Yes then GAME OVER
                    gameOver = true;
                    levelDone = false;

                    invulnerable = false;

                }

                // Which way is the player facing?
                if (forward) { // Facing right

                    facingLeft = false;
                    effectId = soundIdA;
                    effectDuration = emoteY;

                } else { // Facing left

                    facingLeft = true;
                    effectId = soundIdB;
                    effectDuration = emoteY;

                }

                // Make the enemy back off after the hit
                pauseTime[eNum] = Math.abs(random.nextInt() % 10) + 5;
                enemySpeedArr[eNum] = Math.abs(random.nextInt() % 3) + 2;
                enemyDy[eNum] = Math.abs(random.nextInt() % 4) + 2;
                enemyTimer[eNum] = 0;
                enemyState[eNum] = 3;

            }

            switch (enemyState[eNum]) {
                case 0:
                    // Wait until it is time to walk again

                    // Increment timer only if the enemy is on target
                    if (enemyOnTarget[eNum] == true) {
                        enemyTimer[eNum]++;
                    }

                    // Check if movement timer is completed
                    if (enemyTimer[eNum] == walkDuration[eNum]) {

                        // Timer is completed, let's start walking
                        enemyTimer[eNum] = 0;
                        walkDuration[eNum] = Math.abs(random.nextInt() % walkMaxTicks) + 5;
                        walkLength[eNum] = Math.abs(random.nextInt() % walkRandRange) + walkMinTicks;
                        enemyHit[eNum] = false;
                        enemyState[eNum] = 1;

                    }

                    // Align the enemy's y position with its row
                    cameraY = anchorBaseX
                            - (anchorOffset << tileShift);
                    enemyTargetY[eNum] = cameraY + (enemyRow[eNum] << tileShift);

                    // Check if enemy is on "the target" value that Y position
                    // must be on!
                    if (enemyY[eNum] == enemyTargetY[eNum] + 1) {
                        enemyOnTarget[eNum] = true;
                    }

                    // Check the y position is correct
                    if (enemyY[eNum] > enemyTargetY[eNum] + 1) {

                        // The enemy is below its row, let's move up
                        enemyY[eNum]--;
                        enemyOnTarget[eNum] = false;

                    } else if (enemyY[eNum] < enemyTargetY[eNum] + 1) {

                        // The enemy is above its row, let's move down
                        enemyY[eNum]++;
                        enemyOnTarget[eNum] = false;

                    }

                    break;
                case 1:
                    // Start walking to the player's x location

                    // INCREMENT WALKING TIME
                    enemyTimer[eNum]++;

                    // Need to walk towards the player
                    // Check if we have finished walking
                    if (enemyTimer[eNum] < walkLength[eNum]) {

                        // Walk towards the player, left or right?
                        if (hitColumn < enemyCol[eNum]) {

                            // The player is to the left
                            enemyFlipped[eNum] = false;
                            enemyFrame[eNum] = 0;

                        } else {

                            // The player is to the right
                            enemyX[eNum] += enemySpeedArr[eNum];
                            enemyXFixed[eNum] += enemySpeedArr[eNum];

                        }

                        // To help the enemy find the player, let's move
                        // the enemy up or down the screen
                        if (((hitRow - 1) > enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = enemySpeed;

                        }
                        if (((hitRow - 1) < enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = -enemySpeed;

                        }

                        enemyY[eNum] += enemyDy[eNum];
                        enemyYFixed[eNum] += enemyDy[eNum];

                    } else {

                        // Stop walking
                        enemyTimer[eNum] = 0;
                        enemyState[eNum] = 0;

                    }

                    break;
                case 2:
                    // The enemy charges at the player

                    enemyTimer[eNum]++;

                    // Check if the charge is over
                    if (enemyTimer[eNum] < 30) { // Nope

                        // Check if enemy is at the end of the level
                        if (enemyCol[eNum] < mapColumns - 3) {

                            // Move the enemy in the correct direction
                            enemyX[eNum] += enemySpeedArr[eNum];
                            enemyXFixed[eNum] += enemySpeedArr[eNum];

                        } else {

                            // The enemy has reached the end of the level,
                            // walk in the opposite direction
                            enemyFlipped[eNum] = false;
                            enemyFrame[eNum] = 0;

                        }

                    } else { // Yup

                        // Stop charging and reset enemy
                        pauseTime[eNum] = Math.abs(random.nextInt() % 20) + 10;
                        enemySpeedArr[eNum] = enemySpeed;
                        enemyDy[eNum] = enemySpeed;
                        enemyTimer[eNum] = 0;
                        enemyHit[eNum] = true;
                        enemyFlipped[eNum] = false;
                        enemyFrame[eNum] = 0;

                        // Go to the state signifying it has to walk away
                        // to avoid the player and so that we don't think the
                        // player has been struck again the next time through
                        // the method
                        enemyState[eNum] = 3;
                    }

                    break;
                case 3:
                    // The enemy has hit the player or the enemy is avoiding the
                    // player
                    enemyTimer[eNum]++;
                    if (enemyTimer[eNum] < pauseTime[eNum]) {

                        // Walk away from the player
                        enemyX[eNum] += enemySpeedArr[eNum];
                        enemyXFixed[eNum] += enemySpeedArr[eNum];

                        // Go up the screen if possible
                        if (enemyRow[eNum] > 0) {

                            enemyY[eNum] -= enemyDy[eNum];
                            enemyYFixed[eNum] -= enemyDy[eNum];

                        }

                    } else {

                        // Enemy has walked away long enough,
                        // return to the waiting state
                        enemyState[eNum] = 0;
                        enemyTimer[eNum] = 0;

                    }

                    break;
                case 4:
                    // Enemy is near the bottom of the map

                    // Increment the timer
                    enemyTimer[eNum]++;
                    enemyDy[eNum] = enemySpeed;

                    // Follow player... move to the right if need be...
                    if (hitColumn > enemyCol[eNum]) {

                        // Follow player!
                        enemyX[eNum] += enemySpeedArr[eNum];
                        enemyXFixed[eNum] += enemySpeedArr[eNum];

                    }

                    if (enemyTimer[eNum] < 30) {

                        // Move up the screen
                        enemyY[eNum] -= enemyDy[eNum];
                        enemyYFixed[eNum] -= enemyDy[eNum];

                    } else {

                        // Start walking again
                        enemyState[eNum] = 1;
                        enemyTimer[eNum] = 0;

                    }

                    break;
                case 5:
                    // Enemy is near the top of the map
                    enemyTimer[eNum]++;
                    enemyDy[eNum] = enemySpeed;

                    // Follow player... move to the right if need be...
                    if (hitColumn > enemyCol[eNum]) {

                        // Follow player!
                        enemyX[eNum] += enemySpeedArr[eNum];
                        enemyXFixed[eNum] += enemySpeedArr[eNum];

                    }

                    if (enemyTimer[eNum] < 30) {

                        // Move down the screen
                        enemyY[eNum] += enemyDy[eNum];
                        enemyYFixed[eNum] += enemyDy[eNum];

                    } else {

                        // Start walking again
                        enemyState[eNum] = 1;
                        enemyTimer[eNum] = 0;

                    }
                    break;
            }

            // Animate the enemy
            if (animPhase == 2) {

                switch (enemyFrame[eNum]) {

                    case 4:
                    case 5:
                        enemyFrame[eNum]++;
                        break;
                    case 6:
                        enemyFrame[eNum] = 7;
                        break;
                    case 7:

                        enemyFrame[eNum] = 4;

                        // The enemy can gradually increase in speed to a point
                        if (enemyState[eNum] == 2
                                && enemySpeedArr[eNum] < maxSpeedBonus) {
                            enemySpeedArr[eNum]++;
                        }

                        break;

                }

            }

        } else { // ENEMY IS WALKING OF TO THE LEFT

            // Determine the enemy's position on the map!
            enemyCol[eNum] = enemyXFixed[eNum] >> tileShift;
            enemyRow[eNum] = enemyYFixed[eNum] >> tileShift;

            // Is the player just ahead of the enemy and near its row?
            if (currentMinor > 1 && !enemyHit[eNum]
                    && (enemyRow[eNum] + 1 == hitRow
                            || enemyRow[eNum] + 2 == hitRow)
                    && (enemyCol[eNum] - 5) < hitColumn
                    && enemyCol[eNum] > hitColumn
                    && !invulnerable
                    && !blockC
                    && !paused2
                    && !blockB
                    && !blockA
                    && !actionPending) {

                // Reset enemy timer
                enemyTimer[eNum] = 0;

                // Set the new state
                enemyState[eNum] = 2;

            }

            if (enemyRow[eNum] < 2) { // Enemy is meant to stay on the screen

                enemyTimer[eNum] = 0;
                enemyState[eNum] = 5;

            }

            // Check if the enemy is near the bottom of the map
            if (enemyRow[eNum] >= mapRows - 3) {

                // Go up the screen
                enemyTimer[eNum] = 0;
                enemyState[eNum] = 4;

            }

            // Check if the enemy has got to the end of the level
            if (enemyCol[eNum] == 0) { // The left side of the level

                // Start walking in the opposite direction
                enemyFlipped[eNum] = true;
                enemyFrame[eNum] = 5;

            }

            // Check if player has hit an enemy, if so then deduct a life from
            // the players total, else continues
            if (!invulnerable && !blockC && !paused2 && !blockB && !blockA
                    && !actionPending
                    && ((enemyX[eNum] + 10) < playerX2 + heroLeftOffset
                            && (enemyX[eNum] + (hitboxWidth - 10)) > playerX2 + heroLeftOffset)

                    && ((enemyY[eNum] > playerY2
                            && enemyY[eNum] < playerY2 + heroTopOffset)
                            || ((enemyY[eNum] + (enemyHeight2 >> 1)) > playerY2
                                    && (enemyY[eNum] + (enemyHeight2 >> 1)) < playerY2
                                            + heroTopOffset))) {

                if (lives2 > 0) {
                    lives2--;
                }

                // Set various flags to say that the enemy has hit the
                // character
                hitFlag = true;
                hitRecoil = true;
                actionArmed = false;

                // Has the player finished the level?
                if (!finished) {
                    // No then continue

                    celebrateTick = 0;
                    alertFlag = true;
                    attackedFlagB = true;

                } else {
                    // Yes then finish the level

                    exiting = true;

                }

                // Has player lost all lives?
                if (lives2 == 0) {

                    // Yes then GAME OVER
                    gameOver = true;
                    levelDone = false;

                    invulnerable = false;

                }

                // Which way is the player facing?

                if (forward) { // Facing right

                    facingLeft = false;
                    effectId = soundIdA;

                    effectDuration = emoteY;


                } else { // Facing left

                    facingLeft = true;
                    effectId = soundIdB;

                    effectDuration = emoteY;

                }

                // Make the enemy back off after the hit
                pauseTime[eNum] = Math.abs(random.nextInt() % 20) + 10;
                enemySpeedArr[eNum] = Math.abs(random.nextInt() % 3) + 2;
                enemyDy[eNum] = Math.abs(random.nextInt() % 4) + 2;
                enemyTimer[eNum] = 0;
                enemyState[eNum] = 3;

            }

            // Enemy is in the following general states:
            // 0. Stationary waiting to start moving
            // 1. Moving towards the player
            // 2. Charging at the player
            // 3. Walking away to avoid the player
            // 4. Moving up from the bottom of the map
            // 5. Moving down from the top of the map
            switch (enemyState[eNum]) {
                case 0:
                    // Wait until it is time to walk again

                    // Increment timer only if the enemy is on target
                    if (enemyOnTarget[eNum] == true) {
                        enemyTimer[eNum]++;
                    }

                    // Check if movement timer is completed
                    if (enemyTimer[eNum] == walkDuration[eNum]) {

                        // Timer is completed, let's start walking
                        enemyTimer[eNum] = 0;
                        walkDuration[eNum] = Math.abs(random.nextInt() % walkMaxTicks) + 5;
                        walkLength[eNum] = Math.abs(random.nextInt() % walkRandRange) + walkMinTicks;
                        enemyHit[eNum] = false;
                        enemyState[eNum] = 1;

                    }

                    // Align the enemy's y position with its row
                    cameraY = anchorBaseX
                            - (anchorOffset << tileShift);
                    enemyTargetY[eNum] = cameraY + (enemyRow[eNum] << tileShift);

                    // Check if enemy is on "the target" value that Y position
                    // must be on!
                    if (enemyY[eNum] == enemyTargetY[eNum] + 1) {
                        enemyOnTarget[eNum] = true;
                    }

                    // Check the y position is correct
                    if (enemyY[eNum] > enemyTargetY[eNum] + 1) {

                        // The enemy is below its row, let's move up
                        enemyY[eNum]--;
                        enemyOnTarget[eNum] = false;

                    } else if (enemyY[eNum] < enemyTargetY[eNum] + 1) {

                        // The enemy is above its row, let's move down
                        enemyY[eNum]++;
                        enemyOnTarget[eNum] = false;

                    }

                    break;
                case 1:
                    // Start walking to the player's x location

                    // INCREMENT WALKING TIME
                    enemyTimer[eNum]++;

                    // Need to walk towards the player
                    // Check if we have finished walking
                    if (enemyTimer[eNum] < walkLength[eNum]) {

                        // Walk towards the player, left or right?
                        if (hitColumn > enemyCol[eNum]) {

                            // The player is to the right
                            enemyFlipped[eNum] = true;
                            enemyFrame[eNum] = 5;

                        } else {

                            // The player is to the left
                            enemyX[eNum] -= enemySpeedArr[eNum];
                            enemyXFixed[eNum] -= enemySpeedArr[eNum];

                        }

                        // To help the enemy find the player, let's move
                        // the enemy up or down the screen
                        if (((hitRow - 1) > enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = enemySpeed;

                        }
                        if (((hitRow - 1) < enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = -enemySpeed;

                        }

                        enemyY[eNum] += enemyDy[eNum];
                        enemyYFixed[eNum] += enemyDy[eNum];

                    } else {

                        // Stop walking
                        enemyTimer[eNum] = 0;
                        enemyState[eNum] = 0;

                    }

                    break;
                case 2:
                    // The enemy charges at the player

                    enemyTimer[eNum]++;

                    // Check if the charge is over
                    if (enemyTimer[eNum] < 30) { // Nope

                        // Check if enemy is at the end of the level
                        if (enemyCol[eNum] > 0) {

                            // Move the enemy in the correct direction
                            enemyX[eNum] -= enemySpeedArr[eNum];
                            enemyXFixed[eNum] -= enemySpeedArr[eNum];

                        } else {

                            // The enemy has reached the end of the level
                            enemyFlipped[eNum] = false;
                            enemyFrame[eNum] = 0;

                        }

                    } else { // Yup

                        // Stop charging and reset enemy
                        pauseTime[eNum] = Math.abs(random.nextInt() % 20) + 10;
                        enemySpeedArr[eNum] = enemySpeed;
                        enemyDy[eNum] = enemySpeed;
                        enemyTimer[eNum] = 0;
                        enemyHit[eNum] = true;
                        enemyFlipped[eNum] = true;
                        enemyFrame[eNum] = 5;

                        // Go to the state signifying it has to walk away
                        // to avoid the player
                        enemyState[eNum] = 3;
                    }

                    break;
                case 3:
                    // The enemy has hit the player or the enemy is avoiding the
                    // player
                    enemyTimer[eNum]++;
                    if (enemyTimer[eNum] < pauseTime[eNum]) {

                        // Walk away from the player
                        enemyX[eNum] -= enemySpeedArr[eNum];
                        enemyXFixed[eNum] -= enemySpeedArr[eNum];

                        // Go up the screen if possible
                        if (enemyRow[eNum] > 0) {

                            enemyY[eNum] -= enemyDy[eNum];
                            enemyYFixed[eNum] -= enemyDy[eNum];

                        }

                    } else {

                        // Enemy has walked away long enough,
                        // return to the waiting state
                        enemyState[eNum] = 0;
                        enemyTimer[eNum] = 0;

                    }

                    break;
                case 4:
                    // Enemy is near the bottom of the map

                    // Increment the timer
                    enemyTimer[eNum]++;
                    enemyDy[eNum] = enemySpeed;

                    // Follow player... move to the left if need be...
                    if (hitColumn < enemyCol[eNum]) {

                        // Follow player!
                        enemyX[eNum] -= enemySpeedArr[eNum];
                        enemyXFixed[eNum] -= enemySpeedArr[eNum];

                    }

                    if (enemyTimer[eNum] < 30) {

                        // Move up the screen
                        enemyY[eNum] -= enemyDy[eNum];
                        enemyYFixed[eNum] -= enemyDy[eNum];

                    } else {

                        // Start walking again
                        enemyState[eNum] = 1;
                        enemyTimer[eNum] = 0;

                    }

                    break;
                case 5:
                    // Enemy is near the top of the map
                    enemyTimer[eNum]++;
                    enemyDy[eNum] = enemySpeed;

                    // Follow player... move to the left if need be...
                    if (hitColumn < enemyCol[eNum]) {

                        // Follow player!
                        enemyX[eNum] -= enemySpeedArr[eNum];
                        enemyXFixed[eNum] -= enemySpeedArr[eNum];

                    }

                    if (enemyTimer[eNum] < 30) {

                        // Move down the screen
                        enemyY[eNum] += enemyDy[eNum];
                        enemyYFixed[eNum] += enemyDy[eNum];

                    } else {

                        // Start walking again
                        enemyState[eNum] = 1;
                        enemyTimer[eNum] = 0;

                    }
                    break;
            }

            // Animate the enemy
            if (animPhase == 2) {

                switch (enemyFrame[eNum]) {

                    case 0:
                        enemyFrame[eNum] = 1;
                        break;
                    case 1:
                        enemyFrame[eNum] = 2;
                        break;
                    case 2:
                        enemyFrame[eNum] = 3;
                        break;
                    case 3:
                        enemyFrame[eNum] = 0;

                        // The enemy can gradually increase in speed to a point
                        if (enemyState[eNum] == 2
                                && enemySpeedArr[eNum] < maxSpeedBonus) {
                            enemySpeedArr[eNum]++;
                        }

                        break;

                }

            }

        }

        // Determine the enemy's position on the map
        enemyCol[eNum] = enemyXFixed[eNum] >> tileShift;
        enemyRow[eNum] = enemyYFixed[eNum] >> tileShift;

        // Only bother rendering the image if it is visible
        if ((enemyY[eNum] + enemyHeight2 > 0)
                && (enemyY[eNum] < SCREEN_HEIGHT)
                && (enemyX[eNum] + hitboxWidth > 0)
                && (enemyX[eNum] < SCREEN_WIDTH)) {
            g.drawImage(brickImages1[enemyFrame[eNum]], enemyX[eNum], enemyY[eNum],
                    Graphics.TOP | Graphics.LEFT);
        }

    }

}
