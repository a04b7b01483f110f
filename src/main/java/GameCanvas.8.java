import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {
    private static BogeeExpedition game;
    private static Random random = new Random();
    private static int screenWidth = 176;
    private static int screenHeight = 208;
    private static int gameState = 1;
    private static int menuState = 0;
    private static Player player;
    private static Image[] spriteImages = new Image[37];
    private static Image[] helpImages = new Image[56];
    private static Image[] digits = new Image[11];
    private static Image[] arrowImages = new Image[4];
    private static Image[] coinImages = new Image[4];
    private static Image[] hudImages = new Image[17];
    private static Image[] effectImages3 = new Image[12];
    private static Image background;
    private static byte[][] tileMap;
    private static int mapColumns = 80;
    private static int mapRows;
    private static int groundOffset;
    private static int effectOffsetY = 16;
    private static int tileShift = 4;
    private static int playLeft;
    private static int anchorBaseX;
    private static int viewTilesX = 13;
    private static int viewTilesY = 15;
    private static int tileX = viewTilesX;
    private static int anchorOffset = 39;
    private static int cameraY;
    private static int offsetX;
    private static boolean movingRight2 = false;
    private static boolean movingLeft = false;
    private static boolean rightHeld = false;
    private static boolean leftHeld = false;
    private static boolean jumping = false;
    private static boolean climbing2 = false;
    private static boolean shiftingRight = false;
    private static boolean shiftingLeft = false;
    private static boolean runningForward = false;
    private static boolean runningBackward = false;
    private static boolean cameraAtEdge = true;
    private static boolean scrollBlocked = true;
    private static int climbSpeed = 4;
    private static int moveSpeed = 4;
    private static int defaultClimbSpeed = 4;
    private static int bgScrollX;
    private static int bgScrollY;
    private static int bgWidth;
    private static int bgBase;
    private static int bgMaxX;
    private static int bgMinX;
    private static int groundY;
    private static int groundMax;
    private static int stepCounter = 0;
    private static int animPhase = 0;
    private static int animStep2 = 0;
    private static int animFrame = 5;
    private static int playerX2 = 0;
    private static int playerY2;
    private static int hitColumn = 0;
    private static int hitRow;
    private static int probeX = 8;
    private static int probeY = 621;
    private static int minPlayerX = 8;
    private static int maxPlayerX = screenWidth - 8;
    private static int leftLimit = 0;
    private static int delta = 0;
    private static int centerX = screenWidth >> 1;
    private static int centerY = screenHeight >> 1;
    private static int heroLeftOffset = 14;
    private static int hitboxOffset = 16;
    private static int heroTopOffset = 33;
    private static int playerFootOffset = 20;
    private static int defaultMoveSpeed = 8;
    private static int blinkCount = 7;
    private static boolean risingPhase = true;
    private static boolean hitWall = false;
    private static boolean hitFlag = false;
    private static boolean facingLeft = false;
    private static boolean startingUp = true;
    private static boolean paused2 = false;
    private static boolean alertFlag = false;
    private static boolean exiting = false;
    private static boolean attackedFlagB = false;
    private static boolean gameOver = false;
    private static boolean outroPending = false;
    private static boolean invulnerable = false;
    private static int scoreFrame = 44;
    private static boolean levelDone = false;
    private static boolean hitRecoil = false;
    private static int celebrateTick = 0;
    private static int scoreTimer = 0;
    private static int effectId;
    private static int effectDuration;
    private static int emoteFrame = 41;
    private static int soundIdA = 2;
    private static int soundIdB = 13;
    private static int emoteY = 6;
    private static int introTick = 0;
    private static int introFrames = 3;
    private static int introToggle = 0;
    private static int celebrateFrames = 30;
    private static int respawnFrames = 30;
    private static int renderX;
    private static int renderY;
    private static int idleTick = 0;
    private static int idleTarget;
    private static int idleState = 1;
    private static boolean blinkStarted = false;
    private static boolean idleStarted = false;
    private static boolean idleReady = false;
    private static boolean hintAvailable = false;
    private static boolean idleLooped = false;
    private static boolean resetAnim = false;
    private static boolean climbing = false;
    private static boolean crouching = false;
    private static boolean fireRequested = false;
    private static boolean downRequested = false;
    private static boolean actionArmed = false;
    private static boolean blockA = false;
    private static boolean actionPending = false;
    private static boolean blockC = false;
    private static boolean doorFacesUp = true;
    private static boolean enterPending = false;
    private static boolean doorOpen = false;
    private static boolean inDoor = false;
    private static boolean doorBlocked = false;
    private static boolean forward = true;
    private static boolean animLock = true;
    private static boolean blockD = false;
    private static boolean bonusShowing = false;
    private static boolean bonusFirst = false;
    private static boolean exiting2 = false;
    private static int bonusX;
    private static int bonusY;
    private static int bonusFrame;
    private static int bonusStepA = 4;
    private static int bonusStepB = 6;
    private static int bonusStepC = 10;
    private static int scoreX = 0;
    private static int scoreY = 0;
    private static int dropOffset = 0;
    private static int throwOffsetX = 10;
    private static int throwOffsetY = 20;
    private static int throwCount;
    private static int throwFrame;
    private static String countText = "";
    private static boolean bombRequested = false;
    private static boolean countShowing = false;
    private static int score = 0;
    private static int lastScore = 0;
    private static int scoreOffset = 0;
    private static int scoreTextY = 13;
    private static int scoreTextX = 98;
    private static String scoreText = "";
    private static int textX = 0;
    private static char[] scoreChars = new char[5];
    private static int hudY = 2;
    private static int hudX = 2;
    private static int barY = 11;
    private static int barX = 20;
    private static int barDelay = 500;
    private static int barTick = 0;
    private static int barLineY = 13;
    private static int barStartX = 22;
    private static int barEndX = 50;
    private static int barLimitX = 24;
    private static int hudFrame = 14;
    private static int hudStep = 0;
    private static boolean timerExpired = false;
    private static int lives = 3;
    private static int livesX = 167;
    private static int livesY = 195;
    private static int hpX = 158;
    private static int hpY = 190;
    private static String livesText = "";

    public static synchronized void drawFrame(Graphics graphics) {
        if (rightHeld) {
            if (!actionArmed && !actionPending && !blockC && !blockD && !blockA && !climbing && !paused2) {
                climbing = true;
                crouching = false;
                runningBackward = false;
                forward = true;
                animFrame = 5;
                animStep2 = 0;
            }
        } else {
            climbing = false;
            runningForward = false;
        }

        if (leftHeld) {
            if (!actionArmed && !actionPending && !blockC && !blockD && !blockA && !crouching && !paused2) {
                crouching = true;
                climbing = false;
                runningForward = false;
                forward = false;
                animFrame = 0;
                animStep2 = 0;
            }
        } else {
            crouching = false;
            runningBackward = false;
        }

        offsetX = playLeft - (tileX << tileShift);
        cameraY = anchorBaseX - (anchorOffset << tileShift);

        if (!blockC && !paused2 && !blockD && !blockA && !actionPending && !actionArmed && !finished) {
            playerY2 = cameraY + ((hitRow << tileShift) - playerFootOffset);
        }

        // Map tile under the hero
        probeX = Math.abs(offsetX) + (playerX2 + heroLeftOffset);
        hitColumn = probeX >> tileShift;
        hitRow = probeY >> tileShift;

        if (hintsOn) {
            if ((tileMap[hitRow - 2][hitColumn] > 56) && (tileMap[hitRow - 2][hitColumn] < 67)) {
                keyTile = tileMap[hitRow - 2][hitColumn];
            }

            if ((tileMap[hitRow - 1][hitColumn] > 56) && (tileMap[hitRow - 1][hitColumn] < 67)) {
                keyTile = tileMap[hitRow - 1][hitColumn];
            }

            switch (keyTile) {
                case 57:
                    if (!keyPressed[0]) {
                        keyIndex = 0;
                        keyPressed[0] = true;
                        dirty = true;
                    }
                    break;
                case 58:
                    if (!keyPressed[1]) {
                        keyIndex = 1;
                        keyPressed[1] = true;
                        dirty = true;
                    }
                    break;
                case 59:
                    if (!keyPressed[2]) {
                        keyIndex = 2;
                        keyPressed[2] = true;
                        dirty = true;
                    }
                    break;
                case 60:
                    if (!keyPressed[3]) {
                        keyIndex = 3;
                        keyPressed[3] = true;
                        dirty = true;
                    }
                    break;
                case 61:
                    if (!keyPressed[4]) {
                        keyIndex = 4;
                        keyPressed[4] = true;
                        dirty = true;
                    }
                    break;
                case 62:
                    if (!keyPressed[5]) {
                        keyIndex = 5;
                        keyPressed[5] = true;
                        dirty = true;
                    }
                    break;
                case 63:
                    if (!keyPressed[6]) {
                        keyIndex = 6;
                        keyPressed[6] = true;
                        dirty = true;
                    }
                    break;
                case 64:
                    if (!keyPressed[7]) {
                        keyIndex = 7;
                        keyPressed[7] = true;
                        dirty = true;
                    }
                    break;
            }
        }

        if (inDoor && !doorOpen && !enterPending && !jumping && !climbing2) {
            if ((tileMap[hitRow + 1][hitColumn] == 26)
                    && (tileMap[hitRow - 1][hitColumn] > 25)
                    && (tileMap[hitRow - 1][hitColumn] < 27)) {
                doorBlocked = true;
            }
        }

        // Pick up items lying in the tile the hero stands in
        if (!paused2) {
            if ((tileMap[hitRow - 1][hitColumn] == targetTile) && (targetsLeft < targetLimit)) {
                tileMap[hitRow - 1][hitColumn] = 0;
                lastScore += targetPoints;
                targetsLeft--;
                resetNeeded = true;
                pendingAction = 0;
                savedX = playerX2;
                savedY = playerY2;
                popupA = targetDigitA;
                popupB = targetDigitB;
                shotHit = false;
            }

            if ((tileMap[hitRow - 1][hitColumn] == bombTile) && (bombs < bombLimit)) {
                tileMap[hitRow - 1][hitColumn] = 0;
                lastScore += bombPoints;
                bombs++;
                resetNeeded = true;
                pendingAction = 0;
                savedX = playerX2;
                savedY = playerY2;
                popupA = bombDigitA;
                popupB = bombDigitB;
                shotHit = false;
            }

            if ((tileMap[hitRow - 1][hitColumn] == lifeTile) && (lives2 < baseSpeed)) {
                tileMap[hitRow - 1][hitColumn] = 0;
                lastScore += lifePoints;
                lives2++;
                resetNeeded = true;
                pendingAction = 0;
                savedX = playerX2;
                savedY = playerY2;
                popupA = lifeDigitA;
                popupB = lifeDigitB;
                shotHit = false;
            }
        }

        if (hitFlag && !blockD && !blockA && !blockC && (hintAvailable || climbing || crouching)) {
            hitFlag = false;
            paused2 = true;
            invulnerable = true;
            scoreFrame = 44;
            celebrateTick = 0;
            if (!hitRecoil) {
                startingUp = true;
                outroPending = true;
                introTick = 0;
                introToggle = 0;
            }

            if (facingLeft) {
                forward = false;
            } else {
                forward = true;
            }

            if (vibrationOn && !exiting) {
                try {
                    game.display.vibrate(250);
                } catch (Exception exception) {
                }
            }
        }

        if (blockA || blockC || blockD || actionArmed || actionPending || climbing || crouching || paused2) {
            hintAvailable = false;
            idleReady = false;
            idleLooped = false;
            idleStarted = false;
            idleState = 1;
        } else {
            hintAvailable = true;
        }

        if (fireRequested) {
            fireRequested = false;
            if (hintAvailable) {
                if (tileMap[hitRow][hitColumn] == 27) {
                    if (!inDoor && !enterPending && !doorOpen) {
                        doorFacesUp = true;
                        blockC = true;
                        enterPending = true;
                        climbing = false;
                        crouching = false;
                        animLock = false;
                    }
                } else if (hitRow > 4) {
                    risingPhase = true;
                    blockD = true;
                }
            }

            if (inDoor && doorBlocked && !enterPending && !doorOpen) {
                doorFacesUp = true;
                doorBlocked = false;
            }
        }

        if (downRequested) {
            downRequested = false;
            if (hintAvailable) {
                if (tileMap[hitRow + 1][hitColumn] == 25) {
                    if (!inDoor && !enterPending && !doorOpen) {
                        doorFacesUp = false;
                        blockC = true;
                        enterPending = true;
                        climbing = false;
                        crouching = false;
                        animLock = false;
                    }
                } else if (forward) {
                    actionArmed = true;
                    animFrame = 5;
                    animStep2 = 0;
                    climbing = false;
                    crouching = false;
                } else {
                    actionArmed = true;
                    animFrame = 0;
                    animStep2 = 0;
                    climbing = false;
                    crouching = false;
                }
            }

            if (inDoor && doorBlocked && !enterPending && !doorOpen) {
                doorFacesUp = false;
                doorBlocked = false;
            }
        }

        if (blockA || blockC || blockD || paused2) {
            climbing = false;
            crouching = false;
        }

        if (blockA) {
            if (!blockD) {
                runningBackward = false;
                runningForward = false;
            }

            if ((tileMap[hitRow + 1][hitColumn] <= 14) || (tileMap[hitRow + 1][hitColumn] >= 26)) {
                shiftingLeft = true;
                moveSpeed = defaultMoveSpeed;
                if (lives2 > 0 && !invulnerable && !gameOver) {
                    pauseTimer++;
                    if (pauseTimer == pauseLimit) {
                        lives2--;
                        hitFlag = true;
                        hitRecoil = true;
                        exiting = true;
                        gameOver = true;
                        if (forward) {
                            facingLeft = false;
                            effectId = soundIdA;
                            effectDuration = emoteY;
                        } else {
                            facingLeft = true;
                            effectId = soundIdB;
                            effectDuration = emoteY;
                        }
                    }
                }
            }

            if ((tileMap[hitRow + 1][hitColumn] > 14) && (tileMap[hitRow + 1][hitColumn] < 26)) {
                cameraY = anchorBaseX - (anchorOffset << tileShift);
                if ((playerY2 + hitboxOffset > centerY - defaultMoveSpeed)
                        && (playerY2 + hitboxOffset < centerY + defaultMoveSpeed)
                        || (anchorOffset > viewTilesY) && (anchorOffset < mapRows - 1)
                        || (anchorBaseX > screenHeight - effectOffsetY) && (anchorOffset == mapRows - 1)) {
                    delta = playerY2 - (cameraY + ((hitRow << tileShift) - playerFootOffset));
                    if ((anchorBaseX + delta) >= screenHeight - effectOffsetY) {
                        anchorBaseX += delta;
                        scoreY += delta;
                    } else {
                        anchorBaseX = screenHeight - effectOffsetY;
                    }
                }

                if (exiting2 && hitRow < 35) {
                    exiting2 = false;
                    if (!bonusShowing) {
                        bonusShowing = true;
                        bonusFirst = true;
                        bonusFrame = 29;
                        bonusX = playerX2;
                        bonusY = cameraY + (hitRow << tileShift) + (effectOffsetY << 1);
                    }
                }

                shiftingLeft = false;
                blockD = false;
                stepCounter = 0;
                pauseTimer = 0;
                doorOpen = false;
                blockA = false;
                resetAnim = true;
                moveSpeed = defaultMoveSpeed;
                climbSpeed = defaultClimbSpeed;
                if (exiting) {
                    celebrateTick = 0;
                    alertFlag = true;
                    attackedFlagB = true;
                    exiting = false;
                    if (vibrationOn) {
                        try {
                            game.display.vibrate(250);
                        } catch (Exception exception) {
                        }
                    }
                }
            }
        }

        if (paused2) {
            if (outroPending) {
                if (startingUp) {
                    shiftingRight = true;
                    moveSpeed = defaultMoveSpeed;
                    introTick++;
                    if (introTick == introFrames) {
                        startingUp = false;
                        shiftingRight = false;
                    }
                } else {
                    shiftingLeft = true;
                    moveSpeed = defaultMoveSpeed;
                    introTick--;
                    if (introTick == 1) {
                        blockA = true;
                        exiting = true;
                        exiting2 = true;
                        outroPending = false;
                    }
                }

                if (facingLeft) {
                    runningForward = true;
                } else {
                    runningBackward = true;
                }
            } else {
                runningForward = false;
                runningBackward = false;
                movingRight2 = false;
                movingLeft = false;

                if (alertFlag) {
                    celebrateTick++;
                    if (celebrateTick == celebrateFrames) {
                        if (!timerExpired && lives2 == 0) {
                            lives--;
                            if (lives > 0) {
                                lives2 = baseSpeed;
                            }
                        }

                        if (lives > 0) {
                            alertFlag = false;
                            attackedFlagB = false;
                            paused2 = false;
                            resetAnim = true;
                            hintAvailable = true;
                            gameOver = false;
                            levelDone = true;
                            scoreTimer = respawnFrames;
                        } else {
                            gameState = 1;
                            menuState = 13;
                            if (soundOn) {
                                try {
                                    player.stop();
                                } catch (Exception exception) {
                                }
                            }

                            emoteFrame2 = 0;
                            revealDone = false;
                        }
                    }
                }
            }
        }

        if (blockD) {
            if (risingPhase) {
                shiftingRight = true;
                moveSpeed = defaultMoveSpeed;
                climbSpeed = defaultClimbSpeed;
                stepCounter++;
                if (stepCounter == blinkCount) {
                    hitWall = false;
                    risingPhase = false;
                    shiftingRight = false;
                }
            } else {
                blockA = true;
                exiting2 = true;
                stepCounter--;
                if (stepCounter == -blinkCount) {
                    blockD = false;
                    runningBackward = false;
                    runningForward = false;
                    stepCounter = 0;
                }
            }

            if (forward) {
                runningForward = true;
            } else {
                runningBackward = true;
            }
        }

        if (blockC) {
            if (doorFacesUp) {
                if (inDoor) {
                    if (!doorBlocked) {
                        shiftingRight = true;
                    } else {
                        shiftingRight = false;
                    }
                    moveSpeed = 4;
                    if (tileMap[hitRow][hitColumn] == 25) {
                        doorOpen = true;
                    }
                }
            } else {
                if (inDoor || enterPending) {
                    if (!doorBlocked) {
                        shiftingLeft = true;
                    } else {
                        shiftingLeft = false;
                    }
                    moveSpeed = 4;
                    if (tileMap[hitRow + 1][hitColumn] == 27) {
                        inDoor = false;
                        blockA = true;
                        enterPending = false;
                        blockC = false;
                    }
                }
            }
        }

        if (climbing) {
            animLock = true;
            runningForward = true;
            if (!finished && !((tileMap[hitRow + 1][hitColumn] > 14) && (tileMap[hitRow + 1][hitColumn] < 26))) {
                blockA = true;
                exiting2 = true;
            }
        }

        if (!climbing && !blockD) {
            movingLeft = false;
        }

        if (crouching) {
            runningBackward = true;
            animLock = true;
            if (!finished && !((tileMap[hitRow + 1][hitColumn] > 14) && (tileMap[hitRow + 1][hitColumn] < 26))) {
                blockA = true;
                exiting2 = true;
            }
        }

        // Move down: scroll the map up or move the hero
        if (shiftingLeft) {
            if (!blockD) {
                movingRight2 = false;
                movingLeft = false;
            }

            if (playerY2 < leftLimit) {
                if ((playerY2 + hitboxOffset > centerY - defaultMoveSpeed)
                        && (playerY2 + hitboxOffset < centerY + defaultMoveSpeed)
                        || (anchorOffset > viewTilesY) && (anchorOffset < mapRows - 1)
                        || (anchorBaseX > screenHeight - effectOffsetY) && (anchorOffset == mapRows - 1)) {
                    scrollBlocked = false;
                }

                if ((playerY2 + hitboxOffset < centerY - defaultMoveSpeed)
                        && (playerY2 + hitboxOffset > centerY + defaultMoveSpeed)
                        || ((anchorBaseX == screenHeight - effectOffsetY) && (anchorOffset == mapRows - 1))) {
                    scrollBlocked = true;
                }

                if (!scrollBlocked) {
                    if (anchorOffset < mapRows - 1) {
                        anchorBaseX -= moveSpeed;
                        if (anchorBaseX < screenHeight) {
                            anchorOffset++;
                            anchorBaseX = screenHeight + effectOffsetY;
                            anchorBaseX -= moveSpeed;
                        }
                    } else if (anchorBaseX > screenHeight - effectOffsetY) {
                        anchorBaseX -= moveSpeed;
                    } else {
                        anchorBaseX = screenHeight - effectOffsetY;
                    }

                    cameraY -= moveSpeed;
                    yPos[0] -= moveSpeed;
                    yPos[1] -= moveSpeed;
                    yPos[2] -= moveSpeed;
                    yPos[3] -= moveSpeed;
                    yPos[4] -= moveSpeed;
                    yPos[5] -= moveSpeed;
                    yPos[6] -= moveSpeed;
                    yPos[7] -= moveSpeed;
                    yPos[8] -= moveSpeed;
                    yPos[9] -= moveSpeed;
                    yPos[10] -= moveSpeed;
                    yPos[11] -= moveSpeed;
                    yPos[12] -= moveSpeed;
                    yPos[13] -= moveSpeed;
                    yPos[14] -= moveSpeed;
                    enemyScreenY[0] -= moveSpeed;
                    enemyScreenY[1] -= moveSpeed;
                    enemyScreenY[2] -= moveSpeed;
                    enemyScreenY[3] -= moveSpeed;
                    enemyScreenY[4] -= moveSpeed;
                    enemyScreenY[5] -= moveSpeed;
                    enemyScreenY[6] -= moveSpeed;
                    enemyScreenY[7] -= moveSpeed;
                    enemyScreenY[8] -= moveSpeed;
                    enemyScreenY[9] -= moveSpeed;
                    enemyScreenY[10] -= moveSpeed;
                    enemyScreenY[11] -= moveSpeed;
                    enemyScreenY[12] -= moveSpeed;
                    enemyScreenY[13] -= moveSpeed;
                    enemyScreenY[14] -= moveSpeed;
                    if (currentMajor == 3) {
                        enemyY[0] -= moveSpeed;
                        enemyY[1] -= moveSpeed;
                        enemyY[2] -= moveSpeed;
                        enemyY[3] -= moveSpeed;
                        enemyY[4] -= moveSpeed;
                        enemyY[5] -= moveSpeed;
                        enemyY[6] -= moveSpeed;
                        enemyY[7] -= moveSpeed;
                        enemyY[8] -= moveSpeed;
                        enemyY[9] -= moveSpeed;
                        enemyY[10] -= moveSpeed;
                        enemyY[11] -= moveSpeed;
                        enemyY[12] -= moveSpeed;
                        enemyY[13] -= moveSpeed;
                        enemyY[14] -= moveSpeed;
                    }

                    spriteY[0] -= moveSpeed;
                    spriteY[1] -= moveSpeed;
                    spriteY[2] -= moveSpeed;
                    spriteY[3] -= moveSpeed;
                    spriteY[4] -= moveSpeed;
                    spriteY[5] -= moveSpeed;
                    spriteY[6] -= moveSpeed;
                    spriteY[7] -= moveSpeed;
                    spriteY[8] -= moveSpeed;
                    spriteY[9] -= moveSpeed;
                    spriteY[10] -= moveSpeed;
                    spriteY[11] -= moveSpeed;
                    spriteY[12] -= moveSpeed;
                    spriteY[13] -= moveSpeed;
                    spriteY[14] -= moveSpeed;
                    if (currentMajor == 1) {
                        flyerY[0] -= moveSpeed;
                        flyerY[1] -= moveSpeed;
                        flyerY[2] -= moveSpeed;
                        flyerY[3] -= moveSpeed;
                        flyerY[4] -= moveSpeed;
                        flyerY[5] -= moveSpeed;
                        flyerY[6] -= moveSpeed;
                        flyerY[7] -= moveSpeed;
                        flyerY[8] -= moveSpeed;
                        flyerY[9] -= moveSpeed;
                        flyerY[10] -= moveSpeed;
                        flyerY[11] -= moveSpeed;
                        flyerY[12] -= moveSpeed;
                        flyerY[13] -= moveSpeed;
                        flyerY[14] -= moveSpeed;
                    }

                    scoreY -= moveSpeed;
                    projectileY -= moveSpeed;
                    dropY -= moveSpeed;
                    if (currentMajor == 1) {
                        shellY[0] -= moveSpeed;
                        shellY[1] -= moveSpeed;
                        shellY[2] -= moveSpeed;
                    }
                }

                if (scrollBlocked) {
                    playerY2 += moveSpeed;
                }

                probeY = Math.abs(cameraY) + (playerY2 + heroTopOffset);
            } else {
                shiftingLeft = false;
            }
        }

        // Move up: scroll the map down or move the hero
        if (shiftingRight) {
            if (!blockD) {
                movingRight2 = false;
                movingLeft = false;
            }

            if (playerY2 > effectOffsetY) {
                if ((playerY2 + hitboxOffset > centerY - defaultMoveSpeed)
                        && (playerY2 + hitboxOffset < centerY + defaultMoveSpeed)
                        || (anchorOffset > viewTilesY) && (anchorOffset < mapRows - 1)
                        || (anchorOffset == viewTilesY) && (anchorBaseX < screenHeight + (effectOffsetY << 1))) {
                    scrollBlocked = false;
                }

                if ((playerY2 + hitboxOffset < centerY - defaultMoveSpeed)
                        && (playerY2 + hitboxOffset > centerY + defaultMoveSpeed)
                        || ((anchorOffset == viewTilesY) && (anchorBaseX == screenHeight + (effectOffsetY << 1)))) {
                    scrollBlocked = true;
                }

                if (!scrollBlocked) {
                    if (anchorOffset > viewTilesY) {
                        anchorBaseX += moveSpeed;
                        if (anchorBaseX > screenHeight + effectOffsetY) {
                            anchorOffset--;
                            anchorBaseX = screenHeight;
                            anchorBaseX += moveSpeed;
                        }
                    } else if (anchorBaseX < screenHeight + (effectOffsetY << 1)) {
                        anchorBaseX += moveSpeed;
                    } else {
                        anchorBaseX = screenHeight + (effectOffsetY << 1);
                    }

                    cameraY += moveSpeed;
                    yPos[0] += moveSpeed;
                    yPos[1] += moveSpeed;
                    yPos[2] += moveSpeed;
                    yPos[3] += moveSpeed;
                    yPos[4] += moveSpeed;
                    yPos[5] += moveSpeed;
                    yPos[6] += moveSpeed;
                    yPos[7] += moveSpeed;
                    yPos[8] += moveSpeed;
                    yPos[9] += moveSpeed;
                    yPos[10] += moveSpeed;
                    yPos[11] += moveSpeed;
                    yPos[12] += moveSpeed;
                    yPos[13] += moveSpeed;
                    yPos[14] += moveSpeed;
                    enemyScreenY[0] += moveSpeed;
                    enemyScreenY[1] += moveSpeed;
                    enemyScreenY[2] += moveSpeed;
                    enemyScreenY[3] += moveSpeed;
                    enemyScreenY[4] += moveSpeed;
                    enemyScreenY[5] += moveSpeed;
                    enemyScreenY[6] += moveSpeed;
                    enemyScreenY[7] += moveSpeed;
                    enemyScreenY[8] += moveSpeed;
                    enemyScreenY[9] += moveSpeed;
                    enemyScreenY[10] += moveSpeed;
                    enemyScreenY[11] += moveSpeed;
                    enemyScreenY[12] += moveSpeed;
                    enemyScreenY[13] += moveSpeed;
                    enemyScreenY[14] += moveSpeed;
                    if (currentMajor == 3) {
                        enemyY[0] += moveSpeed;
                        enemyY[1] += moveSpeed;
                        enemyY[2] += moveSpeed;
                        enemyY[3] += moveSpeed;
                        enemyY[4] += moveSpeed;
                        enemyY[5] += moveSpeed;
                        enemyY[6] += moveSpeed;
                        enemyY[7] += moveSpeed;
                        enemyY[8] += moveSpeed;
                        enemyY[9] += moveSpeed;
                        enemyY[10] += moveSpeed;
                        enemyY[11] += moveSpeed;
                        enemyY[12] += moveSpeed;
                        enemyY[13] += moveSpeed;
                        enemyY[14] += moveSpeed;
                    }

                    spriteY[0] += moveSpeed;
                    spriteY[1] += moveSpeed;
                    spriteY[2] += moveSpeed;
                    spriteY[3] += moveSpeed;
                    spriteY[4] += moveSpeed;
                    spriteY[5] += moveSpeed;
                    spriteY[6] += moveSpeed;
                    spriteY[7] += moveSpeed;
                    spriteY[8] += moveSpeed;
                    spriteY[9] += moveSpeed;
                    spriteY[10] += moveSpeed;
                    spriteY[11] += moveSpeed;
                    spriteY[12] += moveSpeed;
                    spriteY[13] += moveSpeed;
                    spriteY[14] += moveSpeed;
                    if (currentMajor == 1) {
                        flyerY[0] += moveSpeed;
                        flyerY[1] += moveSpeed;
                        flyerY[2] += moveSpeed;
                        flyerY[3] += moveSpeed;
                        flyerY[4] += moveSpeed;
                        flyerY[5] += moveSpeed;
                        flyerY[6] += moveSpeed;
                        flyerY[7] += moveSpeed;
                        flyerY[8] += moveSpeed;
                        flyerY[9] += moveSpeed;
                        flyerY[10] += moveSpeed;
                        flyerY[11] += moveSpeed;
                        flyerY[12] += moveSpeed;
                        flyerY[13] += moveSpeed;
                        flyerY[14] += moveSpeed;
                    }

                    scoreY += moveSpeed;
                    projectileY += moveSpeed;
                    dropY += moveSpeed;
                    if (currentMajor == 1) {
                        shellY[0] += moveSpeed;
                        shellY[1] += moveSpeed;
                        shellY[2] += moveSpeed;
                    }
                }

                if (scrollBlocked) {
                    playerY2 -= moveSpeed;
                }

                probeY = Math.abs(cameraY) + (playerY2 + heroTopOffset);
            } else {
                shiftingRight = false;
                blockA = true;
            }
        }

        // Move left: scroll the map right or move the hero
        if (runningBackward || swingingBack) {
            if (playerX2 + heroLeftOffset > minPlayerX) {
                if ((playerX2 + heroLeftOffset > centerX - climbSpeed)
                        && (playerX2 + heroLeftOffset < centerX + climbSpeed)) {
                    movingRight2 = true;
                    movingLeft = false;
                    if (tileX > viewTilesX) {
                        playLeft += climbSpeed;
                        cameraAtEdge = false;
                        if (playLeft > screenWidth + effectOffsetY) {
                            tileX--;
                            playLeft = screenWidth;
                            playLeft += climbSpeed;
                        }
                    } else if (playLeft < screenWidth + (effectOffsetY << 1)) {
                        playLeft += climbSpeed;
                        cameraAtEdge = false;
                    } else {
                        playLeft = screenWidth + (effectOffsetY << 1);
                        cameraAtEdge = true;
                    }
                } else {
                    movingRight2 = false;
                }

                if (cameraAtEdge) {
                    playerX2 -= climbSpeed;
                } else {
                    xPos[0] += climbSpeed;
                    xPos[1] += climbSpeed;
                    xPos[2] += climbSpeed;
                    xPos[3] += climbSpeed;
                    xPos[4] += climbSpeed;
                    xPos[5] += climbSpeed;
                    xPos[6] += climbSpeed;
                    xPos[7] += climbSpeed;
                    xPos[8] += climbSpeed;
                    xPos[9] += climbSpeed;
                    xPos[10] += climbSpeed;
                    xPos[11] += climbSpeed;
                    xPos[12] += climbSpeed;
                    xPos[13] += climbSpeed;
                    xPos[14] += climbSpeed;
                    enemyScreenX[0] += climbSpeed;
                    enemyScreenX[1] += climbSpeed;
                    enemyScreenX[2] += climbSpeed;
                    enemyScreenX[3] += climbSpeed;
                    enemyScreenX[4] += climbSpeed;
                    enemyScreenX[5] += climbSpeed;
                    enemyScreenX[6] += climbSpeed;
                    enemyScreenX[7] += climbSpeed;
                    enemyScreenX[8] += climbSpeed;
                    enemyScreenX[9] += climbSpeed;
                    enemyScreenX[10] += climbSpeed;
                    enemyScreenX[11] += climbSpeed;
                    enemyScreenX[12] += climbSpeed;
                    enemyScreenX[13] += climbSpeed;
                    enemyScreenX[14] += climbSpeed;
                    if (currentMajor == 3) {
                        enemyX[0] += climbSpeed;
                        enemyX[1] += climbSpeed;
                        enemyX[2] += climbSpeed;
                        enemyX[3] += climbSpeed;
                        enemyX[4] += climbSpeed;
                        enemyX[5] += climbSpeed;
                        enemyX[6] += climbSpeed;
                        enemyX[7] += climbSpeed;
                        enemyX[8] += climbSpeed;
                        enemyX[9] += climbSpeed;
                        enemyX[10] += climbSpeed;
                        enemyX[11] += climbSpeed;
                        enemyX[12] += climbSpeed;
                        enemyX[13] += climbSpeed;
                        enemyX[14] += climbSpeed;
                    }

                    spriteX[0] += climbSpeed;
                    spriteX[1] += climbSpeed;
                    spriteX[2] += climbSpeed;
                    spriteX[3] += climbSpeed;
                    spriteX[4] += climbSpeed;
                    spriteX[5] += climbSpeed;
                    spriteX[6] += climbSpeed;
                    spriteX[7] += climbSpeed;
                    spriteX[8] += climbSpeed;
                    spriteX[9] += climbSpeed;
                    spriteX[10] += climbSpeed;
                    spriteX[11] += climbSpeed;
                    spriteX[12] += climbSpeed;
                    spriteX[13] += climbSpeed;
                    spriteX[14] += climbSpeed;
                    bonusX += climbSpeed;
                    scoreX += climbSpeed;
                    projectileX += climbSpeed;
                    dropX += climbSpeed;
                    if (currentMajor == 1) {
                        shellX[0] += climbSpeed;
                        shellX[1] += climbSpeed;
                        shellX[2] += climbSpeed;
                    }
                }
            } else {
                runningBackward = false;
                animLock = false;
                crouching = false;
                if (!blockA && !blockD) {
                    resetAnim = true;
                }
            }
        }

        // Move right: scroll the map left or move the hero
        if (runningForward || swinging) {
            if (playerX2 + heroLeftOffset < maxPlayerX) {
                if ((playerX2 + heroLeftOffset > centerX - climbSpeed)
                        && (playerX2 + heroLeftOffset < centerX + climbSpeed)) {
                    movingRight2 = false;
                    movingLeft = true;
                    if (tileX < mapColumns - 1) {
                        playLeft -= climbSpeed;
                        cameraAtEdge = false;
                        if (playLeft < screenWidth) {
                            tileX++;
                            playLeft = screenWidth + effectOffsetY;
                            playLeft -= climbSpeed;
                        }
                    } else if (playLeft > screenWidth - effectOffsetY) {
                        playLeft -= climbSpeed;
                        cameraAtEdge = false;
                    } else {
                        playLeft = screenWidth - effectOffsetY;
                        cameraAtEdge = true;
                    }
                } else {
                    movingLeft = false;
                }

                if (cameraAtEdge) {
                    playerX2 += climbSpeed;
                } else {
                    xPos[0] -= climbSpeed;
                    xPos[1] -= climbSpeed;
                    xPos[2] -= climbSpeed;
                    xPos[3] -= climbSpeed;
                    xPos[4] -= climbSpeed;
                    xPos[5] -= climbSpeed;
                    xPos[6] -= climbSpeed;
                    xPos[7] -= climbSpeed;
                    xPos[8] -= climbSpeed;
                    xPos[9] -= climbSpeed;
                    xPos[10] -= climbSpeed;
                    xPos[11] -= climbSpeed;
                    xPos[12] -= climbSpeed;
                    xPos[13] -= climbSpeed;
                    xPos[14] -= climbSpeed;
                    enemyScreenX[0] -= climbSpeed;
                    enemyScreenX[1] -= climbSpeed;
                    enemyScreenX[2] -= climbSpeed;
                    enemyScreenX[3] -= climbSpeed;
                    enemyScreenX[4] -= climbSpeed;
                    enemyScreenX[5] -= climbSpeed;
                    enemyScreenX[6] -= climbSpeed;
                    enemyScreenX[7] -= climbSpeed;
                    enemyScreenX[8] -= climbSpeed;
                    enemyScreenX[9] -= climbSpeed;
                    enemyScreenX[10] -= climbSpeed;
                    enemyScreenX[11] -= climbSpeed;
                    enemyScreenX[12] -= climbSpeed;
                    enemyScreenX[13] -= climbSpeed;
                    enemyScreenX[14] -= climbSpeed;
                    if (currentMajor == 3) {
                        enemyX[0] -= climbSpeed;
                        enemyX[1] -= climbSpeed;
                        enemyX[2] -= climbSpeed;
                        enemyX[3] -= climbSpeed;
                        enemyX[4] -= climbSpeed;
                        enemyX[5] -= climbSpeed;
                        enemyX[6] -= climbSpeed;
                        enemyX[7] -= climbSpeed;
                        enemyX[8] -= climbSpeed;
                        enemyX[9] -= climbSpeed;
                        enemyX[10] -= climbSpeed;
                        enemyX[11] -= climbSpeed;
                        enemyX[12] -= climbSpeed;
                        enemyX[13] -= climbSpeed;
                        enemyX[14] -= climbSpeed;
                    }
                    spriteX[0] -= climbSpeed;
                    spriteX[1] -= climbSpeed;
                    spriteX[2] -= climbSpeed;
                    spriteX[3] -= climbSpeed;
                    spriteX[4] -= climbSpeed;
                    spriteX[5] -= climbSpeed;
                    spriteX[6] -= climbSpeed;
                    spriteX[7] -= climbSpeed;
                    spriteX[8] -= climbSpeed;
                    spriteX[9] -= climbSpeed;
                    spriteX[10] -= climbSpeed;
                    spriteX[11] -= climbSpeed;
                    spriteX[12] -= climbSpeed;
                    spriteX[13] -= climbSpeed;
                    spriteX[14] -= climbSpeed;
                    bonusX -= climbSpeed;
                    scoreX -= climbSpeed;
                    projectileX -= climbSpeed;
                    dropX -= climbSpeed;
                    if (currentMajor == 1) {
                        shellX[0] -= climbSpeed;
                        shellX[1] -= climbSpeed;
                        shellX[2] -= climbSpeed;
                    }
                }
            } else {
                runningForward = false;
                animLock = false;
                climbing = false;
                if (!blockA && !blockD) {
                    resetAnim = true;
                }
            }
        }

        if (hintAvailable && !finished) {
            if (!runningForward && !runningBackward) {
                movingRight2 = false;
                movingLeft = false;
            }
        }

        if (lives2 == 0 && !gameOver) {
            hitFlag = true;
            hitRecoil = false;
            if (forward) {
                facingLeft = false;
                effectId = soundIdA;
                effectDuration = emoteY;
            } else {
                facingLeft = true;
                effectId = soundIdB;
                effectDuration = emoteY;
            }
        }

        if (actionPending && ((animFrame == 0) || (animFrame == 5))) {
            actionPending = false;
            actionArmed = false;
        }

        if (resetAnim) {
            resetAnim = false;
            if (forward) {
                animFrame = 5;
                animStep2 = 0;
            } else {
                animFrame = 0;
                animStep2 = 0;
            }
        }

        if (attackedFlagB) {
            switch (emoteFrame) {
                case 41:
                    emoteFrame = 42;
                    break;
                case 42:
                    emoteFrame = 43;
                    break;
                case 43:
                    emoteFrame = 41;
                    break;
            }
        }

        if (paused2 && !blockD && !blockA) {
            if (outroPending) {
                if (startingUp) {
                    if (facingLeft) {
                        switch (introToggle) {
                            case 0:
                                animFrame = 37;
                                introToggle = 1;
                                break;
                            case 1:
                                animFrame = 38;
                                introToggle = 0;
                                break;
                        }
                    } else {
                        switch (introToggle) {
                            case 0:
                                animFrame = 35;
                                introToggle = 1;
                                break;
                            case 1:
                                animFrame = 36;
                                introToggle = 0;
                                break;
                        }
                    }
                }
            } else if (!blockA) {
                if (facingLeft) {
                    animFrame = 24;
                } else {
                    animFrame = 22;
                }
            }

            if (alertFlag) {
                if (facingLeft) {
                    animFrame = 40;
                } else {
                    animFrame = 39;
                }
            }
        }

        // Animation steps run every other frame
        if (animPhase == 0) {
            animPhase = 2;
            if (forward) {
                if (animLock && climbing) {
                    if ((animFrame == 5) && (animStep2 == 0)) {
                        animFrame = 6;
                        animStep2++;
                    } else if ((animFrame == 6) && (animStep2 == 1)) {
                        animFrame = 5;
                        animStep2++;
                    } else if ((animFrame == 5) && (animStep2 == 2)) {
                        animFrame = 7;
                        animStep2++;
                    } else if ((animFrame == 7) && (animStep2 == 3)) {
                        animFrame = 5;
                        animStep2 = 0;
                    }
                }

                if (actionArmed) {
                    if (!actionPending) {
                        switch (animFrame) {
                            case 5:
                                animFrame = 8;
                                break;
                            case 8:
                                animFrame = 9;
                                break;
                        }
                    } else {
                        switch (animFrame) {
                            case 8:
                                animFrame = 5;
                                animStep2 = 0;
                                actionPending = false;
                                actionArmed = false;
                                break;
                            case 9:
                                animFrame = 8;
                                break;
                        }
                    }
                }
            } else {
                if (animLock && crouching) {
                    if ((animFrame == 0) && (animStep2 == 0)) {
                        animFrame = 1;
                        animStep2++;
                    } else if ((animFrame == 1) && (animStep2 == 1)) {
                        animFrame = 0;
                        animStep2++;
                    } else if ((animFrame == 0) && (animStep2 == 2)) {
                        animFrame = 2;
                        animStep2++;
                    } else if ((animFrame == 2) && (animStep2 == 3)) {
                        animFrame = 0;
                        animStep2 = 0;
                    }
                }

                if (actionArmed && !actionPending) {
                    switch (animFrame) {
                        case 0:
                            animFrame = 3;
                            break;
                        case 3:
                            animFrame = 4;
                            break;
                    }
                }

                if (actionArmed && actionPending) {
                    switch (animFrame) {
                        case 3:
                            animFrame = 0;
                            animStep2 = 0;
                            actionPending = false;
                            actionArmed = false;
                            break;
                        case 4:
                            animFrame = 3;
                            break;
                    }
                }
            }

            if (blockD && !blockA) {
                if (!forward) {
                    animFrame = 22;
                } else {
                    animFrame = 24;
                }
            }

            if (blockC) {
                if (doorFacesUp) {
                    if (enterPending) {
                        enterPending = false;
                        inDoor = true;
                    }
                    if (animFrame < 26) {
                        animFrame = 26;
                    }

                    if (inDoor && !doorBlocked) {
                        switch (animFrame) {
                            case 26:
                                animFrame = 27;
                                break;
                            case 27:
                                animFrame = 28;
                                break;
                            case 28:
                                animFrame = 29;
                                break;
                            case 29:
                                animFrame = 26;
                                break;
                        }
                    }

                    if (doorOpen) {
                        if (animFrame < 30) {
                            animFrame = 30;
                        }

                        switch (animFrame) {
                            case 30:
                                animFrame = 31;
                                break;
                            case 31:
                                animFrame = 32;
                                break;
                            case 32:
                                shiftingRight = false;
                                inDoor = false;
                                enterPending = false;
                                blockC = false;
                                blockA = true;
                                break;
                        }
                    }

                } else {
                    if (enterPending) {
                        if (animFrame < 30) {
                            if (!forward) {
                                animFrame = 33;
                            } else {
                                animFrame = 34;
                            }
                        }

                        switch (animFrame) {
                            case 30:
                                animFrame = 26;
                                enterPending = false;
                                inDoor = true;
                                break;
                            case 31:
                                animFrame = 30;
                                break;
                            case 32:
                                animFrame = 31;
                                break;
                            case 33:
                                animFrame = 32;
                                break;
                            case 34:
                                animFrame = 32;
                                break;
                        }
                    }

                    if (inDoor && !doorBlocked) {
                        switch (animFrame) {
                            case 26:
                                animFrame = 27;
                                break;
                            case 27:
                                animFrame = 28;
                                break;
                            case 28:
                                animFrame = 29;
                                break;
                            case 29:
                                animFrame = 26;
                                break;
                        }
                    }
                }
            }

            if ((blockA && !doorOpen) || (blockD && !risingPhase)) {
                if (!forward) {
                    animFrame = 23;
                } else {
                    animFrame = 25;
                }
            }

            if (bonusShowing) {
                if (bonusFirst) {
                    bonusFirst = false;
                } else {
                    switch (bonusFrame) {
                        case 29:
                            bonusFrame = 30;
                            bonusY += bonusStepA;
                            break;
                        case 30:
                            bonusFrame = 31;
                            bonusY += bonusStepB;
                            break;
                        case 31:
                            bonusFrame = 32;
                            bonusY += bonusStepC;
                            break;
                        case 32:
                            bonusShowing = false;
                            break;
                    }
                }
            }

            // Idle animation after a random wait
            if (hintAvailable) {
                if (!idleStarted) {
                    idleTarget = Math.abs(random.nextInt() % 20) + 10;
                    idleStarted = true;
                }

                if (!idleReady) {
                    idleTick++;
                    if (idleTick == idleTarget) {
                        idleReady = true;
                        idleTick = 0;
                        idleState = 0;
                    }
                } else if (forward) {
                    if (idleState == 0) {
                        if (!blinkStarted) {
                            if ((animFrame != 5) || (animFrame != 17)) {
                                blinkStarted = true;
                                animFrame = 16;
                            }
                        }

                        switch (animFrame) {
                            case 5:
                                animFrame = 16;
                                break;
                            case 16:
                                animFrame = 17;
                                break;
                            case 17:
                                animFrame = 18;
                                break;
                            case 18:
                                if (!idleLooped) {
                                    animFrame = 19;
                                } else {
                                    animFrame = 5;
                                    idleReady = false;
                                    idleLooped = false;
                                    hintAvailable = false;
                                    idleStarted = false;
                                    blinkStarted = false;
                                    idleTick = 0;
                                    idleState = 1;
                                }
                                break;
                            case 19:
                                animFrame = 20;
                                break;
                            case 20:
                                animFrame = 21;
                                break;
                            case 21:
                                animFrame = 18;
                                idleLooped = true;
                                break;
                        }
                    }
                } else if (idleState == 0) {
                    if (!blinkStarted) {
                        if ((animFrame != 0) || (animFrame != 11)) {
                            blinkStarted = true;
                            animFrame = 11;
                        }
                    }

                    switch (animFrame) {
                        case 0:
                            animFrame = 10;
                            break;
                        case 10:
                            animFrame = 11;
                            break;
                        case 11:
                            animFrame = 12;
                            break;
                        case 12:
                            if (!idleLooped) {
                                animFrame = 13;
                            } else {
                                animFrame = 0;
                                idleReady = false;
                                idleLooped = false;
                                hintAvailable = false;
                                idleStarted = false;
                                blinkStarted = false;
                                idleTick = 0;
                                idleState = 1;
                            }
                            break;
                        case 13:
                            animFrame = 14;
                            break;
                        case 14:
                            animFrame = 15;
                            break;
                        case 15:
                            animFrame = 12;
                            idleLooped = true;
                            break;
                    }
                }

                if (idleState != 0) {
                    if (forward) {
                        switch (animFrame) {
                            case 5:
                                animFrame = 16;
                                break;
                            case 16:
                                animFrame = 17;
                                break;
                            case 17:
                                animFrame = 16;
                                break;
                        }
                    } else {
                        switch (animFrame) {
                            case 0:
                                animFrame = 10;
                                break;
                            case 10:
                                animFrame = 11;
                                break;
                            case 11:
                                animFrame = 10;
                                break;
                        }
                    }
                }
            }

            switch (arrowPhase) {
                case 0:
                    arrowPhase = 1;
                    coinFrame = 1;
                    break;
                case 1:
                    arrowPhase = 2;
                    coinFrame = 2;
                    break;
                case 2:
                    arrowPhase = 3;
                    coinFrame = 3;
                    break;
                case 3:
                    arrowPhase = 0;
                    coinFrame = 0;
                    break;
            }

            switch (bombPhase) {
                case 0:
                    bombPhase = 1;
                    break;
                case 1:
                    bombPhase = 2;
                    break;
                case 2:
                    bombPhase = 3;
                    break;
                case 3:
                    bombPhase = 4;
                    break;
                case 4:
                    bombPhase = 5;
                    break;
                case 5:
                    bombPhase = 6;
                    break;
                case 6:
                    bombPhase = 7;
                    break;
                case 7:
                    bombPhase = 0;
                    break;
            }
        }

        if (timerExpired) {
            switch (hudStep) {
                case 0:
                    hudFrame = 14;
                    hudStep = 1;
                    break;
                case 1:
                    hudFrame = 13;
                    hudStep = 2;
                    break;
                case 2:
                    hudFrame = 14;
                    hudStep = 3;
                    break;
                case 3:
                    hudFrame = 15;
                    hudStep = 0;
                    break;
            }
        }

        if (movingLeft) {
            bgScrollX -= climbSpeed + 1;
            if (bgScrollX < bgMinX) {
                bgScrollX = bgMaxX;
            }
        }

        if (movingRight2) {
            bgScrollX += climbSpeed + 1;
            if (bgScrollX > bgMaxX) {
                bgScrollX = bgMinX;
            }
        }

        if (shiftingRight && !scrollBlocked && bgScrollY < groundMax) {
            bgScrollY += moveSpeed;
        }

        if (cameraY + (groundOffset - effectOffsetY) == screenHeight && bgScrollY - bgBase > screenHeight) {
            bgScrollY -= moveSpeed;
            if (bgScrollY - bgBase < screenHeight) {
                bgScrollY = groundY + bgBase;
            }
        }

        if (cameraY + groundOffset == screenHeight && bgScrollY > groundY) {
            bgScrollY -= moveSpeed;
            if (bgScrollY < groundY) {
                bgScrollY = groundY;
            }
        }

        graphics.drawImage(background, 0, 0, 20);
        if (currentMajor < 3) {
            updateFlyer(graphics, 0);
            updateFlyer(graphics, 1);
            updateFlyer(graphics, 2);
            updateFlyer(graphics, 3);
            updateFlyer(graphics, 4);
            updateFlyer(graphics, 5);
            updateFlyer(graphics, 6);
            updateFlyer(graphics, 7);
            updateFlyer(graphics, 8);
            updateFlyer(graphics, 9);
            updateFlyer(graphics, 10);
            updateFlyer(graphics, 11);
            updateFlyer(graphics, 12);
            updateFlyer(graphics, 13);
            updateFlyer(graphics, 14);
        }

        // Draw the visible tiles from the bottom-right corner
        renderX = playLeft;
        renderY = anchorBaseX;

        for (int row = anchorOffset; row >= (anchorOffset - viewTilesY); row--) {
            for (int col = tileX; col >= tileX - viewTilesX; col--) {
                if ((renderX < screenWidth) && (renderX > -effectOffsetY)
                        && (renderY < screenHeight) && (renderY > -effectOffsetY)
                        && (tileMap[row][col] > 0)) {
                    if (tileMap[row][col] < 29) {
                        graphics.drawImage(spriteImages[tileMap[row][col]], renderX, renderY, 20);
                    }

                    if (tileMap[row][col] == targetTile) {
                        graphics.drawImage(arrowImages[arrowPhase], renderX, renderY + arrowOffsetY, 20);
                    }

                    if (tileMap[row][col] == bombTile) {
                        graphics.drawImage(effectImages3[bombPhase], renderX, renderY + dropOffset, 20);
                    }

                    if (tileMap[row][col] == lifeTile) {
                        graphics.drawImage(coinImages[coinFrame], renderX, renderY, 20);
                    }
                }

                renderX -= effectOffsetY;
            }

            renderY -= effectOffsetY;
            renderX = playLeft;
        }

        // Locate the last remaining target
        if (targetsLeft == 1 && !targetLocked) {
            for (int row = mapRows - 1; row >= 0; row--) {
                for (int col = mapColumns - 1; col >= 0; col--) {
                    if (tileMap[row][col] == targetTile) {
                        targetFound = true;
                        targetColumn = col;
                        targetRow = row;
                        targetLocked = true;
                    }
                }
            }
        }

        if (spriteAlive[0]) {
            updateWalker(graphics, 0);
        }
        if (spriteAlive[1]) {
            updateWalker(graphics, 1);
        }
        if (spriteAlive[2]) {
            updateWalker(graphics, 2);
        }
        if (spriteAlive[3]) {
            updateWalker(graphics, 3);
        }
        if (spriteAlive[4]) {
            updateWalker(graphics, 4);
        }
        if (spriteAlive[5]) {
            updateWalker(graphics, 5);
        }
        if (spriteAlive[6]) {
            updateWalker(graphics, 6);
        }
        if (spriteAlive[7]) {
            updateWalker(graphics, 7);
        }
        if (spriteAlive[8]) {
            updateWalker(graphics, 8);
        }
        if (spriteAlive[9]) {
            updateWalker(graphics, 9);
        }
        if (spriteAlive[10]) {
            updateWalker(graphics, 10);
        }
        if (spriteAlive[11]) {
            updateWalker(graphics, 11);
        }
        if (spriteAlive[12]) {
            updateWalker(graphics, 12);
        }
        if (spriteAlive[13]) {
            updateWalker(graphics, 13);
        }
        if (spriteAlive[14]) {
            updateWalker(graphics, 14);
        }

        // Blinking arrow pointing at the last target
        if (targetFound && !hitFlag && !alertFlag && !paused2 && targetsLeft > 0) {
            if (targetRow < hitRow - 1) {
                if (targetColumn < hitColumn) {
                    hintSprite = 52;
                    hintX = playerX2 - 5;
                    hintY = playerY2 - 3;
                }
            }

            if (targetRow < hitRow - 1) {
                if (targetColumn > hitColumn) {
                    hintSprite = 53;
                    hintX = playerX2 + 26;
                    hintY = playerY2 - 3;
                }
            }

            if (targetRow < hitRow - 1) {
                if (targetColumn == hitColumn) {
                    hintSprite = 48;
                    hintX = playerX2 + 10;
                    hintY = playerY2 - 10;
                }
            }

            if (targetRow > hitRow - 1) {
                if (targetColumn < hitColumn) {
                    hintSprite = 55;
                    hintX = playerX2 - 5;
                    hintY = playerY2 + heroTopOffset;
                }
            }

            if (targetRow > hitRow - 1) {
                if (targetColumn > hitColumn) {
                    hintSprite = 54;
                    hintX = playerX2 + 26;
                    hintY = playerY2 + heroTopOffset;
                }
            }

            if (targetRow > hitRow - 1) {
                if (targetColumn == hitColumn) {
                    hintSprite = 49;
                    hintX = playerX2 + 10;
                    hintY = playerY2 + heroTopOffset + 3;
                }
            }

            if (targetRow == hitRow - 1) {
                if (targetColumn > hitColumn) {
                    hintSprite = 51;
                    hintX = playerX2 + 29;
                    hintY = playerY2 + (heroTopOffset >> 1);
                }
            }

            if (targetRow == hitRow - 1) {
                if (targetColumn < hitColumn) {
                    hintSprite = 50;
                    hintX = playerX2 - 3;
                    hintY = playerY2 + (heroTopOffset >> 1);
                }
            }

            if (hintBlink) {
                graphics.drawImage(helpImages[hintSprite], hintX, hintY, 20);
                hintBlink = false;
            } else {
                hintBlink = true;
            }
        }

        graphics.drawImage(helpImages[animFrame], playerX2, playerY2, 20);

        if (attackedFlagB) {
            graphics.drawImage(helpImages[emoteFrame], playerX2 + effectId, playerY2 + effectDuration, 20);
        }

        // Floating collectible
        if (!collected && dropEnabled) {
            switch (dropState) {
                case 1:
                    dropTick++;
                    dropY += dropStep;
                    if (dropTick == dropTicks) {
                        dropTick = 0;
                        dropPrev = dropState;
                        dropState = 3;
                    }
                    break;
                case 2:
                    dropTick++;
                    dropY -= dropStep;
                    if (dropTick == dropTicks) {
                        dropTick = 0;
                        dropPrev = dropState;
                        dropState = 3;
                    }
                    break;
                case 3:
                    dropTargetY = cameraY + (dropTileRow << tileShift) - 20;
                    if (dropY == dropTargetY) {
                        if (dropPrev == 1) {
                            dropState = 2;
                        }

                        if (dropPrev == 2) {
                            dropState = 1;
                        }
                    }

                    if (dropY > dropTargetY) {
                        dropY -= dropStep;
                    }

                    if (dropY < dropTargetY) {
                        dropY += dropStep;
                    }

                    break;
            }

            if ((dropX < screenWidth) && (dropX + dropSize > 0) && (dropY < screenHeight) && (dropY + dropSize > 0)) {
                switch (currentMinor) {
                    case 1:
                        graphics.drawImage(spriteImages[34], dropX, dropY, 20);
                        break;
                    case 2:
                        graphics.drawImage(spriteImages[35], dropX, dropY, 20);
                        break;
                    case 3:
                        graphics.drawImage(spriteImages[36], dropX, dropY, 20);
                        break;
                }
            }

            if (((playerY2 + hitboxOffset > dropY) && (playerY2 + hitboxOffset < dropY + dropSize)
                    || (playerY2 < dropY) && (playerY2 + heroTopOffset > dropY))
                    && (playerX2 + heroLeftOffset > dropX) && (playerX2 + heroLeftOffset < dropX + dropSize)) {
                collected = true;
                shotHit = true;
                score += collectPoints;
                lastScore += collectPoints;
                resetNeeded = true;
                pendingAction = 0;
                savedX = playerX2;
                savedY = playerY2;
                popupA = collectDigitA;
                popupB = collectDigitB;
                popupDigitC = collectDigitC;
            }
        }

        if (bombRequested && hintAvailable) {
            bombRequested = false;
            if (forward) {
                if (hitColumn < mapColumns - 1) {
                    if (tileMap[hitRow][hitColumn] != 3) {
                        countShowing = true;
                        scoreX = playerX2 + heroLeftOffset + throwOffsetX;
                        scoreY = playerY2 + throwOffsetY;
                        throwCount = throwFrame;
                        bombs--;
                    }
                }
            } else {
                if (hitColumn > 0) {
                    if (tileMap[hitRow][hitColumn] != 1) {
                        countShowing = true;
                        scoreX = playerX2 - throwOffsetX;
                        scoreY = playerY2 + throwOffsetY;
                        throwCount = throwFrame;
                        bombs--;
                    }
                }
            }
        }

        if (invulnerable) {
            scoreTimer--;
            if (levelDone) {
                switch (scoreFrame) {
                    case 44:
                        scoreFrame = 45;
                        break;
                    case 45:
                        scoreFrame = 46;
                        break;
                    case 46:
                        scoreFrame = 47;
                        break;
                    case 47:
                        scoreFrame = 44;
                        break;
                }
                graphics.drawImage(helpImages[scoreFrame], playerX2, playerY2 + 14, 20);

                if (scoreTimer == 0) {
                    invulnerable = false;
                    levelDone = false;
                }
            }
        }

        // Thrown bomb with its countdown
        if (countShowing) {
            graphics.drawImage(effectImages3[0], scoreX, scoreY, 20);
            throwCount--;
            if (throwCount > 9) {
                countText = "" + throwCount;
            } else {
                countText = "0" + throwCount;
            }

            digitChars = countText.toCharArray();
            digitX = scoreX;

            for (int i = countText.length() - 1; 0 <= i; i--) {
                switch (digitChars[i]) {
                    case '0':
                        graphics.drawImage(digits[0], digitX, scoreY, 20);
                        break;
                    case '1':
                        graphics.drawImage(digits[1], digitX, scoreY, 20);
                        break;
                    case '2':
                        graphics.drawImage(digits[2], digitX, scoreY, 20);
                        break;
                    case '3':
                        graphics.drawImage(digits[3], digitX, scoreY, 20);
                        break;
                    case '4':
                        graphics.drawImage(digits[4], digitX, scoreY, 20);
                        break;
                    case '5':
                        graphics.drawImage(digits[5], digitX, scoreY, 20);
                        break;
                    case '6':
                        graphics.drawImage(digits[6], digitX, scoreY, 20);
                        break;
                    case '7':
                        graphics.drawImage(digits[7], digitX, scoreY, 20);
                        break;
                    case '8':
                        graphics.drawImage(digits[8], digitX, scoreY, 20);
                        break;
                    case '9':
                        graphics.drawImage(digits[9], digitX, scoreY, 20);
                        break;
                }

                digitX -= digitStep;
                if (throwCount == 0) {
                    countShowing = false;
                }
            }
        }

        for (int i = spriteCount - 1; i >= 0; i--) {
            if (spriteActive[i]) {
                updateSprite(graphics, i);
            }

            if (enemyDrawn[i]) {
                updateAndDrawEnemy(graphics, i);
            }

            if (currentMajor == 3 && enemyVisible[i]) {
                updateEnemy(graphics, i);
            }
        }

        animPhase--;
        if (currentMajor == 1) {
            updateShell(graphics, 0);
            updateShell(graphics, 1);
            updateShell(graphics, 2);
        }

        if (bonusShowing) {
            graphics.drawImage(spriteImages[bonusFrame], bonusX, bonusY, 20);
        }

        // Rising points popup
        if (resetNeeded) {
            pendingAction++;
            savedY -= 2;
            if (pendingAction < popupDuration) {
                graphics.drawImage(digits[popupA], savedX, savedY, 20);
                graphics.drawImage(digits[popupB], savedX + digitStep, savedY - 2, 20);
                if (shotHit) {
                    graphics.drawImage(digits[popupDigitC], savedX + (digitStep << 1), savedY - 4, 20);
                    graphics.drawImage(digits[10], savedX + (digitStep << 1) + digitStep, savedY - 6, 20);
                } else {
                    graphics.drawImage(digits[10], savedX + (digitStep << 1), savedY - 4, 20);
                }
            } else {
                shotHit = false;
                resetNeeded = false;
                pendingAction = 0;
            }
        }

        if ((bgScrollX > -bgWidth) && (bgScrollX < screenWidth) && (bgScrollY < screenHeight)) {
            graphics.drawImage(spriteImages[0], bgScrollX, bgScrollY, 20);
        }

        graphics.drawImage(hudImages[6], hpX, hpY, 20);
        livesText = "" + lives;
        if (lives < 9) {
            graphics.drawImage(digits[lives], livesX, livesY, 20);
        }

        heartX = heartStartX;
        heartY = heartStartY;

        if (lives2 >= heartLimit1) {
            graphics.drawImage(hudImages[0], heartX, heartY, 20);
        } else {
            graphics.drawImage(hudImages[3], heartX, heartY, 20);
        }

        heartX += heartGap;

        if (lives2 >= heartLimit2) {
            graphics.drawImage(hudImages[1], heartX, heartY, 20);
        } else {
            graphics.drawImage(hudImages[4], heartX, heartY, 20);
        }

        heartX += heartGap;

        if (lives2 >= heartLimit3) {
            graphics.drawImage(hudImages[1], heartX, heartY, 20);
        } else {
            graphics.drawImage(hudImages[4], heartX, heartY, 20);
        }

        heartX += heartGap;

        if (lives2 >= heartLimit4) {
            graphics.drawImage(hudImages[2], heartX, heartY, 20);
        } else {
            graphics.drawImage(hudImages[5], heartX, heartY, 20);
        }

        graphics.drawImage(effectImages3[0], bombIconX, bombIconY - bombIconOffset, 20);
        bombText = "" + bombs;

        if (bombs < bombLimit) {
            digitChars = bombText.toCharArray();
            digitX = bombTextX;
            for (int i = bombText.length() - 1; 0 <= i; i--) {
                switch (digitChars[i]) {
                    case '0':
                        graphics.drawImage(digits[0], digitX, bombTextY, 20);
                        break;
                    case '1':
                        graphics.drawImage(digits[1], digitX, bombTextY, 20);
                        break;
                    case '2':
                        graphics.drawImage(digits[2], digitX, bombTextY, 20);
                        break;
                    case '3':
                        graphics.drawImage(digits[3], digitX, bombTextY, 20);
                        break;
                    case '4':
                        graphics.drawImage(digits[4], digitX, bombTextY, 20);
                        break;
                    case '5':
                        graphics.drawImage(digits[5], digitX, bombTextY, 20);
                        break;
                    case '6':
                        graphics.drawImage(digits[6], digitX, bombTextY, 20);
                        break;
                    case '7':
                        graphics.drawImage(digits[7], digitX, bombTextY, 20);
                        break;
                    case '8':
                        graphics.drawImage(digits[8], digitX, bombTextY, 20);
                        break;
                    case '9':
                        graphics.drawImage(digits[9], digitX, bombTextY, 20);
                        break;
                }
                digitX -= digitStep;
            }
        }

        graphics.drawImage(arrowImages[0], arrowX, arrowY, 20);
        statusText = "" + targetsLeft;
        char[] statusChars = statusText.toCharArray();
        int statusDrawX = statusX;

        for (int i = statusText.length() - 1; 0 <= i; i--) {
            switch (statusChars[i]) {
                case '0':
                    graphics.drawImage(digits[0], statusDrawX, statusY, 20);
                    break;
                case '1':
                    graphics.drawImage(digits[1], statusDrawX, statusY, 20);
                    break;
                case '2':
                    graphics.drawImage(digits[2], statusDrawX, statusY, 20);
                    break;
                case '3':
                    graphics.drawImage(digits[3], statusDrawX, statusY, 20);
                    break;
                case '4':
                    graphics.drawImage(digits[4], statusDrawX, statusY, 20);
                    break;
                case '5':
                    graphics.drawImage(digits[5], statusDrawX, statusY, 20);
                    break;
                case '6':
                    graphics.drawImage(digits[6], statusDrawX, statusY, 20);
                    break;
                case '7':
                    graphics.drawImage(digits[7], statusDrawX, statusY, 20);
                    break;
                case '8':
                    graphics.drawImage(digits[8], statusDrawX, statusY, 20);
                    break;
                case '9':
                    graphics.drawImage(digits[9], statusDrawX, statusY, 20);
                    break;
            }

            statusDrawX -= digitStep;
        }

        // Count the shown score up towards the earned score
        if (targetsLeft > 0) {
            if (score < lastScore) {
                score++;
                scoreOffset++;
            }
        } else {
            scoreOffset += (lastScore - score);
            score = lastScore;
        }

        if (score < 10) {
            scoreText = "0000" + score;
        } else if ((score < 100) && (score > 9)) {
            scoreText = "000" + score;
        } else if ((score >= 100) && (score < 1000)) {
            scoreText = "00" + score;
        } else if ((score >= 1000) && (score < 10000)) {
            scoreText = "0" + score;
        } else if (score >= 10000) {
            scoreText = "" + score;
        }

        textX = scoreTextX;
        scoreChars = scoreText.toCharArray();

        for (int i = scoreText.length() - 1; 0 <= i; i--) {
            switch (scoreChars[i]) {
                case '0':
                    graphics.drawImage(digits[0], textX, scoreTextY, 20);
                    break;
                case '1':
                    graphics.drawImage(digits[1], textX, scoreTextY, 20);
                    break;
                case '2':
                    graphics.drawImage(digits[2], textX, scoreTextY, 20);
                    break;
                case '3':
                    graphics.drawImage(digits[3], textX, scoreTextY, 20);
                    break;
                case '4':
                    graphics.drawImage(digits[4], textX, scoreTextY, 20);
                    break;
                case '5':
                    graphics.drawImage(digits[5], textX, scoreTextY, 20);
                    break;
                case '6':
                    graphics.drawImage(digits[6], textX, scoreTextY, 20);
                    break;
                case '7':
                    graphics.drawImage(digits[7], textX, scoreTextY, 20);
                    break;
                case '8':
                    graphics.drawImage(digits[8], textX, scoreTextY, 20);
                    break;
                case '9':
                    graphics.drawImage(digits[9], textX, scoreTextY, 20);
                    break;
            }
            textX -= digitStep;
        }

        // Level cleared
        if (currentMinor < 4 && targetsLeft == 0 && score == lastScore) {
            if (lives2 <= 0) {
                lives2 = 1;
            }
            menuState = 11;
            if (soundOn) {
                try {
                    player.stop();
                } catch (Exception exception) {
                }
            }

            if (deathCount == 0 && (currentMajor > 1 || currentMinor > 1) && !bonusAwarded) {
                bonusStage = true;
                bonusCounter = currentMinor;
            }
            selectedIndex = 0;
            gameState = 1;
        }

        // Time bar shrinks one pixel per barDelay frames
        if (barStartX < barEndX) {
            barTick++;
            if (barTick == barDelay) {
                barEndX--;
                barTick = 0;
                if (barLimitX == barEndX) {
                    timerExpired = true;
                }
                if (barStartX == barEndX) {
                    if (currentMinor < 4) {
                        selectedIndex = 0;
                        menuState = 13;
                        gameState = 1;
                    } else {
                        selectedIndex = 0;
                        scoreOffset += (lastScore - score);
                        score = lastScore;
                        if (bonusCounter < roundsPerStage) {
                            menuState = 25;
                        }

                        if (currentMajor < stagesTotal && bonusCounter == roundsPerStage) {
                            menuState = 17;
                        }

                        if (currentMajor == stagesTotal && bonusCounter == roundsPerStage) {
                            menuState = 12;
                        }
                        currentMinor = bonusCounter;
                        gameState = 1;
                    }
                }
            }
        }

        graphics.drawImage(hudImages[16], barX, barY, 20);
        graphics.setColor(0, 159, 228);
        graphics.drawLine(barStartX, barLineY, barEndX, barLineY);
        graphics.setColor(250, 250, 250);
        graphics.drawLine(barStartX, barLineY + 1, barEndX, barLineY + 1);
        graphics.setColor(11, 250, 250);
        graphics.drawLine(barStartX, barLineY + 2, barEndX, barLineY + 2);
        graphics.setColor(0, 73, 129);
        graphics.drawLine(barStartX, barLineY + 3, barEndX, barLineY + 3);
        graphics.setColor(0, 159, 228);
        graphics.drawLine(barStartX, barLineY + 4, barEndX, barLineY + 4);
        graphics.drawImage(hudImages[hudFrame], hudX, hudY, 20);

        if (collected) {
            if (!finalRoundReady && lightOn) {
                restartRequested = true;
            }

            switch (currentMinor) {
                case 1:
                    graphics.drawImage(spriteImages[34], collectX, collectY, 20);
                    break;
                case 2:
                    graphics.drawImage(spriteImages[35], collectX, collectY, 20);
                    break;
                case 3:
                    graphics.drawImage(spriteImages[36], collectX, collectY, 20);
                    break;
            }
        }
    }
}
