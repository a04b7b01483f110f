import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;

/**
 * Main game canvas.
 */
public class GameCanvas extends Canvas implements PlayerListener, Runnable {
    // Screen dimensions
    private static int screenWidth = 176;
    private static int screenHeight = 208;

    // Sprite sheets
    private static Image[] mapAndSprites = new Image[37];
    private static Image[] flyingNpc = new Image[20];

    // Map and tile information, tiles indexed by row and column
    private static byte[][] levelTiles;
    private static int availableTileIds = 80;
    private static int easyJump = 16;
    // Shift converting between pixels and tiles
    private static int tileSize = 4;
    private static int anchorBaseX;
    private static int anchorOffset = 39;
    private static int cameraY;
    private static int animationFrame = 0;

    // Player position in pixels and in tiles
    private static int cTilesX2 = 0;
    private static int cTilesY2;
    private static int cTilesX = 0;
    private static int cTilesY;

    // Player sprite dimensions
    private static int HERO_SPRITE_WIDTH = 14;
    private static int LET_LANDED = 33;
    private static int PLAYER_SPRITE_WIDTH = 28;
    private static int NR_STEPS_UP_DOWN = 7;

    // Player state flags
    private static boolean cTilesJ = false;
    private static boolean facingRight2 = false;
    private static boolean gameIsStopped = false;
    private static boolean mightBeKilled = false;
    private static boolean attackedFlagB = false;
    private static boolean callMethod = false;
    private static boolean invisible1 = false;
    private static boolean enemiesVisible = false;
    private static boolean jumpPlayer = false;
    private static int mouseCreeperJumpsHigh = 0;
    private static int heroFrame;
    private static int frameToggle;
    private static int des = 2;
    private static int des1 = 13;
    private static int hurtAnimationFlag = 6;
    private static boolean mouseCreeperIsHugged = false;
    private static boolean enemyIsAttack = false;
    private static boolean noCollision = false;
    private static boolean freezePlayer = false;
    private static boolean facingRight = true;
    private static boolean playerBusy = false;

    // Vertical steps of the landing dust animation
    private static int dustStep1 = 4;
    private static int dustStep2 = 6;
    private static int dustStep3 = 10;
    private static int playerHealth = 4;

    // Enemy movement and sprite constants
    private static int enemySpeed = 3;
    private static int bouncePixels = 8;
    private static int FROG_SPRITE_WIDTH = 26;
    private static int enemySpriteHeight = 34;
    private static int tileVisibleHigh = 5;

    // Enemy arrays, one entry per enemy
    private static int[] enemyX = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] enemyPosX = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] enemyCol = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] enemyY = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] enemyPosY = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] enemyRow = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] enemyFrame = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] walkFrame = new int[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] enemyFacingRight = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] jumpRising = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] landed = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static int[] jumpStep = new int[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] jumping = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] falling = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] walking = new boolean[((GameCanvas) null).MAX_ENEMIES];

    // Enemy fire
    private static int FIRE_TIME_DISTANCE = 10;
    private static int FIRE_SPEED = 8;
    private static int FROG_IS_TIRED_TIME = 10;
    private static int attack_target = 0;
    private static int FIRE_SPRITE_WIDTH;
    private static boolean[] fire = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static boolean frogsAttack = false;
    private static boolean attackStarting = false;
    private static boolean fireFalling = false;
    private static boolean fireHidden = false;
    private static int blinkCounter = 0;
    private static int BLINK_COUNTER = 8;
    private static boolean[] attacking = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] enemyStunned = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static int fireX;
    private static int fireY;
    private static int tiredCounter = 0;
    private static int stunned_animation_count = 0;
    private static int STUNNED_TIME = 20;
    private static int fireCounter;

    // Landing dust animation
    private static boolean[] dustVisible = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static boolean[] dustDelay = new boolean[((GameCanvas) null).MAX_ENEMIES];
    private static int[] dustX = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] dustY = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int[] dustFrame = new int[((GameCanvas) null).MAX_ENEMIES];
    private static int extraState = 0;

    public static synchronized void updateAndDrawEnemy(Graphics g, int i) {
        // Tiles 53 and 54 are jump and edge markers
        if (landed[i] && levelTiles[enemyRow[i]][enemyCol[i]] != 53 && levelTiles[enemyRow[i]][enemyCol[i]] != 54) {
            landed[i] = false;
        }
        if (enemyStunned[i]) {
            stunned_animation_count++;
            if (stunned_animation_count == STUNNED_TIME) {
                enemyStunned[i] = false;
                frogsAttack = false;
                stunned_animation_count = 0;
            }
        }
        if (enemyFacingRight[i]) {
            if (walking[i] && !frogsAttack && !gameIsStopped && !invisible1 && enemyCol[i] < availableTileIds - 6 && cTilesY - 1 == enemyRow[i] && cTilesX > enemyCol[i] + 2 && cTilesX < enemyCol[i] + 5) {
                walking[i] = false;
                attacking[i] = true;
                enemyFrame[i] = 9;
                attackStarting = true;
                frogsAttack = true;
            }
            if (walking[i]) {
                if (levelTiles[enemyRow[i] + 1][enemyCol[i]] == 3 && levelTiles[enemyRow[i]][enemyCol[i]] != 53 && levelTiles[enemyRow[i]][enemyCol[i]] != 54) {
                    enemyFacingRight[i] = false;
                    walkFrame[i] = 0;
                }
                if (levelTiles[enemyRow[i]][enemyCol[i]] == 55) {
                    enemyFacingRight[i] = false;
                    walkFrame[i] = 0;
                }
                if (!landed[i] && !jumping[i] && levelTiles[enemyRow[i]][enemyCol[i]] == 53) {
                    walking[i] = false;
                    jumping[i] = true;
                    jumpRising[i] = true;
                    jumpStep[i] = 0;
                }
                if (levelTiles[enemyRow[i]][enemyCol[i] - 1] == 54 && (levelTiles[enemyRow[i] + 2][enemyCol[i]] <= 14 || levelTiles[enemyRow[i] + 2][enemyCol[i]] >= 26)) {
                    falling[i] = true;
                }
                if (enemyCol[i] == availableTileIds - 1) {
                    enemyFacingRight[i] = false;
                    walkFrame[i] = 0;
                }
                if (!invisible1 && !freezePlayer && !gameIsStopped && !playerBusy && !enemyIsAttack && !noCollision && enemyX[i] > cTilesX2 + 5 && enemyX[i] < cTilesX2 + (PLAYER_SPRITE_WIDTH - 5)
                        && enemyY[i] + (enemySpriteHeight >> 1) > cTilesY2 + 5 && enemyY[i] + (enemySpriteHeight >> 1) < cTilesY2 + LET_LANDED) {
                    if (playerHealth > 0) {
                        playerHealth--;
                    }
                    cTilesJ = true;
                    jumpPlayer = true;
                    mouseCreeperIsHugged = false;
                    mouseCreeperJumpsHigh = 0;
                    mightBeKilled = true;
                    attackedFlagB = true;
                    if (playerHealth == 0) {
                        callMethod = true;
                        enemiesVisible = false;
                        invisible1 = false;
                    }
                    if (facingRight) {
                        facingRight2 = false;
                        heroFrame = des;
                        frameToggle = hurtAnimationFlag;
                    } else {
                        facingRight2 = true;
                        heroFrame = des1;
                        frameToggle = hurtAnimationFlag;
                    }
                }
            }
        } else {
            if (walking[i] && !frogsAttack && !gameIsStopped && !invisible1 && enemyCol[i] > 5 && cTilesY - 1 == enemyRow[i] && cTilesX + 2 < enemyCol[i] && cTilesX + 5 > enemyCol[i]) {
                walking[i] = false;
                attacking[i] = true;
                enemyFrame[i] = 0;
                attackStarting = true;
                frogsAttack = true;
            }
            if (walking[i]) {
                if (levelTiles[enemyRow[i] + 1][enemyCol[i]] == 1 && levelTiles[enemyRow[i]][enemyCol[i]] != 53 && levelTiles[enemyRow[i]][enemyCol[i]] != 54) {
                    enemyFacingRight[i] = true;
                    walkFrame[i] = 0;
                }
                if (levelTiles[enemyRow[i]][enemyCol[i]] == 56) {
                    enemyFacingRight[i] = true;
                    walkFrame[i] = 0;
                }
                if (!landed[i] && !jumping[i] && levelTiles[enemyRow[i]][enemyCol[i]] == 53) {
                    walking[i] = false;
                    jumping[i] = true;
                    jumpRising[i] = true;
                    jumpStep[i] = 0;
                }
                if (walking[i] && levelTiles[enemyRow[i]][enemyCol[i] + 1] == 54
                        && (levelTiles[enemyRow[i] + 2][enemyCol[i]] <= 14 || levelTiles[enemyRow[i] + 2][enemyCol[i]] >= 26)) {
                    falling[i] = true;
                }
                if (enemyCol[i] == 0) {
                    enemyFacingRight[i] = true;
                    walkFrame[i] = 0;
                }
                if (!invisible1 && !freezePlayer && !gameIsStopped && !playerBusy && !enemyIsAttack && !noCollision && enemyX[i] + FROG_SPRITE_WIDTH > cTilesX2 + 5 && enemyX[i] + FROG_SPRITE_WIDTH < cTilesX2 + (PLAYER_SPRITE_WIDTH - 5)
                        && enemyY[i] + (enemySpriteHeight >> 1) > cTilesY2 + 5 && enemyY[i] + (enemySpriteHeight >> 1) < cTilesY2 + LET_LANDED) {
                    if (playerHealth > 0) {
                        playerHealth--;
                    }
                    cTilesJ = true;
                    jumpPlayer = true;
                    mouseCreeperIsHugged = false;
                    mouseCreeperJumpsHigh = 0;
                    mightBeKilled = true;
                    attackedFlagB = true;
                    if (playerHealth == 0) {
                        callMethod = true;
                        enemiesVisible = false;
                        invisible1 = false;
                    }
                    if (facingRight) {
                        facingRight2 = false;
                        heroFrame = des;
                        frameToggle = hurtAnimationFlag;
                    } else {
                        facingRight2 = true;
                        heroFrame = des1;
                        frameToggle = hurtAnimationFlag;
                    }
                }
            }
        }
        if (enemyFacingRight[i]) {
            if (falling[i]) {
                enemyFrame[i] = 17;
                enemyY[i] += bouncePixels;
                enemyPosY[i] += bouncePixels;
                walking[i] = false;
                // Tiles 15..25 are solid ground
                if (levelTiles[enemyRow[i] + 2][enemyCol[i]] > 14 && levelTiles[enemyRow[i] + 2][enemyCol[i]] < 26) {
                    jumping[i] = false;
                    falling[i] = false;
                    walking[i] = true;
                    walkFrame[i] = 0;
                    landed[i] = true;
                    cameraY = anchorBaseX - (anchorOffset << tileSize);
                    enemyY[i] = cameraY + (enemyRow[i] << tileSize) - tileVisibleHigh;
                    if (!dustVisible[i] && enemyRow[i] < 35) {
                        dustVisible[i] = true;
                        dustFrame[i] = 29;
                        dustDelay[i] = true;
                        dustX[i] = enemyX[i];
                        dustY[i] = enemyY[i] + enemySpriteHeight + easyJump;
                    }
                }
            }
            if (jumping[i]) {
                enemyX[i] += enemySpeed;
                enemyPosX[i] += enemySpeed;
                if (jumpRising[i]) {
                    enemyFrame[i] = 16;
                    jumpStep[i]++;
                    enemyY[i] -= bouncePixels;
                    enemyPosY[i] -= bouncePixels;
                    if (jumpStep[i] == NR_STEPS_UP_DOWN) {
                        jumpRising[i] = false;
                    }
                } else {
                    falling[i] = true;
                    jumpStep[i]--;
                    if (jumpStep[i] == -NR_STEPS_UP_DOWN) {
                        jumping[i] = false;
                    }
                }
            }
            if (walking[i]) {
                enemyX[i] += enemySpeed;
                enemyPosX[i] += enemySpeed;
                if (animationFrame == 2) {
                    switch (walkFrame[i]) {
                        case 0:
                            enemyFrame[i] = 13;
                            walkFrame[i] = 1;
                            break;
                        case 1:
                            enemyFrame[i] = 14;
                            walkFrame[i] = 2;
                            break;
                        case 2:
                            enemyFrame[i] = 15;
                            walkFrame[i] = 3;
                            break;
                        case 3:
                            enemyFrame[i] = 14;
                            walkFrame[i] = 0;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (attacking[i]) {
                if (attackStarting) {
                    if (animationFrame == 2) {
                        switch (enemyFrame[i]) {
                            case 9:
                                enemyFrame[i] = 10;
                                break;
                            case 10:
                                enemyFrame[i] = 11;
                                break;
                            case 11:
                                enemyFrame[i] = 12;
                                break;
                            case 12:
                                attackStarting = false;
                                fire[i] = true;
                                fireX = enemyX[i] + FROG_SPRITE_WIDTH;
                                fireY = enemyY[i] + 14;
                                attack_target = 19;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (!enemyStunned[i] && enemyFrame[i] != 9 && animationFrame == 2) {
                        switch (enemyFrame[i]) {
                            case 10:
                                enemyFrame[i] = 9;
                                tiredCounter = 0;
                                fireCounter = 0;
                                break;
                            case 11:
                                enemyFrame[i] = 10;
                                break;
                            case 12:
                                enemyFrame[i] = 11;
                                break;
                            default:
                                break;
                        }
                    }
                    if (fireCounter < FIRE_TIME_DISTANCE) {
                        fireX += FIRE_SPEED;
                        fireCounter++;
                    }
                    if (!mouseCreeperIsHugged && !gameIsStopped && fireX + FIRE_SPRITE_WIDTH > cTilesX2 && fireX + FIRE_SPRITE_WIDTH < cTilesX2 + PLAYER_SPRITE_WIDTH && fireY > cTilesY2 && fireY < cTilesY2 + LET_LANDED && fireX + FIRE_SPRITE_WIDTH > cTilesX2 + HERO_SPRITE_WIDTH) {
                        fire[i] = false;
                        if (!invisible1) {
                            cTilesJ = true;
                            facingRight2 = true;
                            jumpPlayer = false;
                            if (!fireFalling) {
                                playerHealth -= 3;
                            } else {
                                playerHealth--;
                            }
                            if (playerHealth <= 0) {
                                callMethod = true;
                                playerHealth = 0;
                            }
                            fireY = -100;
                            heroFrame = des1;
                            frameToggle = hurtAnimationFlag;
                        }
                    }
                    if (fireCounter == FIRE_TIME_DISTANCE) {
                        fireFalling = true;
                    }
                    if (fireFalling) {
                        if (blinkCounter < BLINK_COUNTER) {
                            blinkCounter++;
                            fireY += 2;
                            fireX += FIRE_SPEED;
                            if (!fireHidden) {
                                fire[i] = false;
                                fireHidden = true;
                            } else {
                                fire[i] = true;
                                fireHidden = false;
                            }
                        }
                        if (blinkCounter == BLINK_COUNTER) {
                            tiredCounter++;
                            fireFalling = false;
                            if (tiredCounter == FROG_IS_TIRED_TIME) {
                                blinkCounter = 0;
                                fireHidden = false;
                                attacking[i] = false;
                                enemyStunned[i] = true;
                                walking[i] = true;
                                walkFrame[i] = 0;
                                fireCounter = 0;
                                tiredCounter = 0;
                            }
                            fire[i] = false;
                        }
                    }
                }
            }
        } else {
            if (falling[i]) {
                if (levelTiles[enemyRow[i] + 2][enemyCol[i]] > 14 && levelTiles[enemyRow[i] + 2][enemyCol[i]] < 26) {
                    jumping[i] = false;
                    falling[i] = false;
                    walking[i] = true;
                    walkFrame[i] = 0;
                    landed[i] = true;
                    if (enemyStunned[i]) {
                        enemyStunned[i] = false;
                        frogsAttack = false;
                    }
                    cameraY = anchorBaseX - (anchorOffset << tileSize);
                    enemyY[i] = cameraY + (enemyRow[i] << tileSize) - tileVisibleHigh;
                    if (!dustVisible[i] && enemyRow[i] < 35) {
                        dustVisible[i] = true;
                        dustFrame[i] = 29;
                        dustDelay[i] = true;
                        dustX[i] = enemyX[i];
                        dustY[i] = enemyY[i] + enemySpriteHeight + easyJump;
                    }
                } else {
                    enemyFrame[i] = 8;
                    enemyY[i] += bouncePixels;
                    enemyPosY[i] += bouncePixels;
                    walking[i] = false;
                }
            }
            if (jumping[i]) {
                enemyX[i] -= enemySpeed;
                enemyPosX[i] -= enemySpeed;
                if (jumpRising[i]) {
                    enemyFrame[i] = 7;
                    jumpStep[i]++;
                    enemyY[i] -= bouncePixels;
                    enemyPosY[i] -= bouncePixels;
                    if (jumpStep[i] == NR_STEPS_UP_DOWN) {
                        jumpRising[i] = false;
                    }
                } else {
                    falling[i] = true;
                    jumpStep[i]--;
                    if (jumpStep[i] == -NR_STEPS_UP_DOWN) {
                        jumping[i] = false;
                    }
                }
            }
            if (walking[i]) {
                enemyX[i] -= enemySpeed;
                enemyPosX[i] -= enemySpeed;
                if (animationFrame == 2) {
                    switch (walkFrame[i]) {
                        case 0:
                            enemyFrame[i] = 4;
                            walkFrame[i] = 1;
                            break;
                        case 1:
                            enemyFrame[i] = 5;
                            walkFrame[i] = 2;
                            break;
                        case 2:
                            enemyFrame[i] = 6;
                            walkFrame[i] = 3;
                            break;
                        case 3:
                            enemyFrame[i] = 5;
                            walkFrame[i] = 0;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (attacking[i]) {
                if (attackStarting) {
                    if (animationFrame == 2) {
                        switch (enemyFrame[i]) {
                            case 0:
                                enemyFrame[i] = 1;
                                break;
                            case 1:
                                enemyFrame[i] = 2;
                                break;
                            case 2:
                                enemyFrame[i] = 3;
                                break;
                            case 3:
                                attackStarting = false;
                                fire[i] = true;
                                fireX = enemyX[i];
                                fireY = enemyY[i] + 14;
                                attack_target = 18;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (!enemyStunned[i] && enemyFrame[i] != 0 && animationFrame == 2) {
                        switch (enemyFrame[i]) {
                            case 1:
                                enemyFrame[i] = 0;
                                tiredCounter = 0;
                                fireCounter = 0;
                                break;
                            case 2:
                                enemyFrame[i] = 1;
                                break;
                            case 3:
                                enemyFrame[i] = 2;
                                break;
                            default:
                                break;
                        }
                    }
                    if (fireCounter < FIRE_TIME_DISTANCE) {
                        fireX -= FIRE_SPEED;
                        fireCounter++;
                    }
                    if (!mouseCreeperIsHugged && !gameIsStopped && fireX > cTilesX2 && fireX < cTilesX2 + PLAYER_SPRITE_WIDTH && fireY > cTilesY2 && fireY < cTilesY2 + LET_LANDED && fireX < cTilesX2 + HERO_SPRITE_WIDTH) {
                        fire[i] = false;
                        if (!invisible1) {
                            cTilesJ = true;
                            facingRight2 = false;
                            jumpPlayer = false;
                            if (!fireFalling) {
                                playerHealth -= 3;
                            } else {
                                playerHealth--;
                            }
                            if (playerHealth <= 0) {
                                callMethod = true;
                                playerHealth = 0;
                            }
                            fireY = -100;
                            heroFrame = des;
                            frameToggle = hurtAnimationFlag;
                        }
                    }
                    if (fireCounter == FIRE_TIME_DISTANCE) {
                        fireFalling = true;
                    }
                    if (fireFalling) {
                        if (blinkCounter < BLINK_COUNTER) {
                            blinkCounter++;
                            fireY += 2;
                            fireX -= FIRE_SPEED;
                            if (!fireHidden) {
                                fireHidden = true;
                            } else {
                                fireHidden = false;
                            }
                        }
                        if (blinkCounter == BLINK_COUNTER) {
                            tiredCounter++;
                            fireFalling = false;
                            if (tiredCounter == FROG_IS_TIRED_TIME) {
                                blinkCounter = 0;
                                fireHidden = false;
                                attacking[i] = false;
                                enemyStunned[i] = true;
                                walking[i] = true;
                                walkFrame[i] = 0;
                                fireCounter = 0;
                                tiredCounter = 0;
                            }
                            fire[i] = false;
                        }
                    }
                }
            }
        }
        if (dustVisible[i]) {
            if (dustDelay[i]) {
                dustDelay[i] = false;
            } else {
                switch (dustFrame[i]) {
                    case 29:
                        dustFrame[i] = 30;
                        dustY[i] += dustStep1;
                        break;
                    case 30:
                        dustFrame[i] = 31;
                        dustY[i] += dustStep2;
                        break;
                    case 31:
                        dustFrame[i] = 32;
                        dustY[i] += dustStep3;
                        break;
                    case 32:
                        dustVisible[i] = false;
                        break;
                    default:
                        break;
                }
            }
        }
        if (enemyY[i] + enemySpriteHeight > 0 && enemyY[i] < screenHeight && enemyX[i] + FROG_SPRITE_WIDTH > 0 && enemyX[i] < screenWidth) {
            g.drawImage(flyingNpc[enemyFrame[i]], enemyX[i], enemyY[i], 20);
            if (dustVisible[i]) {
                g.drawImage(mapAndSprites[dustFrame[i]], dustX[i], dustY[i], 20);
            }
        }
        if (fire[i] && !fireHidden) {
            g.drawImage(flyingNpc[attack_target], fireX, fireY, 20);
        }
        enemyCol[i] = enemyPosX[i] >> tileSize;
        enemyRow[i] = enemyPosY[i] >> tileSize;
        if (!jumping[i]) {
            cameraY = anchorBaseX - (anchorOffset << tileSize);
            enemyY[i] = cameraY + (enemyRow[i] << tileSize) - tileVisibleHigh;
        }
    }
}
