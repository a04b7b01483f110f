import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {

    private static int gameState = 1; // 0=game, 1=menu
    private static int menuState = 0;
    private static Player player;

    private static boolean runningFlag = true;

    private static boolean rightHeld = false;
    private static boolean leftHeld = false;
    private static boolean jumping = false;
    private static boolean climbing2 = false;
    private static boolean paused2 = false;
    private static boolean hintAvailable = false;
    private static boolean fireRequested = false;
    private static boolean downRequested = false;
    private static boolean actionArmed = false;
    private static boolean blockA = false;
    private static boolean actionPending = false;
    private static boolean blockD = false;
    private static boolean bombRequested = false;
    private static boolean countShowing = false;
    private static int score = 0;
    private static int lastScore = 0;
    private static int scoreOffset = 0;
    private static int lives = 3;
    private static int initialLives = 3;
    private static int lives2 = 4;
    private static int baseSpeed = 4;
    private static int bombCount = 0;
    private static boolean finalRoundReady = false;
    private static boolean finished = false;
    private static int menuDelay = 0;
    private static int menuTimer = 0;
    private static int cursorStep = 0;
    private static short[] dataTable18;
    private static short[] nameChars = new short[17];
    private static short currentChar = 0;
    private static boolean exitRequested = false;
    private static boolean endRequested = false;
    private static boolean gameEnded = false;
    private static boolean pendingSave = false;
    private static boolean continuePending = false;
    private static int menuSelection = 0;
    private static int barIndex = 0;
    private static int cursorStartX = 26;
    private static int cursorIndex = 0;
    private static boolean cursorReady = true;
    private static int currentMinor = 1;
    private static int currentMajor = 1;
    private static int roundsPerStage = 3;
    private static int stagesTotal = 3;
    private static boolean bonusStage = false;
    private static boolean bonusAwarded = false;
    private static boolean continueEnabled = false;
    private static boolean resultPending = false;
    private static boolean levelStartPending = false;
    private static int frameCount = 0;

    private static boolean lightOn = true;
    private static boolean musicOn = true;
    private static boolean sfxOn = true;
    private static boolean hintsOn2 = true;
    private static boolean hintsOn = true;

    private static boolean dirty = false;
    private static boolean moving = false;
    private static boolean exitFlag = false;
    private static boolean bonusGiven = false;
    private static boolean continueAvailable = false;
    private static int animFrame2 = 0;
    private static int bestMajor = 0;
    private static int bestMinor = 0;
    private static int savedScore = 0;
    private static int goal = 0;

    public final void keyPressed(int keyCode) {
        switch (gameState) {
            case 0:
                if ((keyCode == -7 || keyCode == Canvas.KEY_POUND) && !exitRequested) {
                    if (currentMajor > 1) {
                        pendingSave = true;
                    }
                    endRequested = true;
                }
                if (keyCode == Canvas.KEY_NUM6 || keyCode == -4) {
                    rightHeld = true;
                    leftHeld = false;
                }
                if (keyCode == Canvas.KEY_NUM4 || keyCode == -3) {
                    leftHeld = true;
                    rightHeld = false;
                }
                if ((keyCode == Canvas.KEY_NUM2 || keyCode == -1) && !actionArmed && !actionPending && !blockD && !blockA && !paused2) {
                    fireRequested = true;
                    jumping = true;
                    climbing2 = false;
                }
                if ((keyCode == Canvas.KEY_NUM8 || keyCode == -2) && !actionArmed && !actionPending && !blockD && !blockA && !paused2) {
                    downRequested = true;
                    climbing2 = true;
                    jumping = false;
                }
                if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 || bombCount <= 0 || countShowing || finished || !hintAvailable) {
                    break;
                }
                bombRequested = true;
                break;

            case 1: // menuState logic
                switch (menuState) {
                    case 1:
                        if (keyCode == -7 || keyCode == Canvas.KEY_POUND) {
                            menuState = 2;
                            menuTimer = 0;
                            musicOn = true;
                            sfxOn = true;
                        }
                        if (keyCode != -6 && keyCode != Canvas.KEY_STAR) {
                            break;
                        }
                        menuState = 2;
                        menuTimer = 0;
                        musicOn = false;
                        sfxOn = false;
                        break;
                    case 2:
                        if (keyCode == Canvas.KEY_NUM5 || keyCode == -5 || keyCode == -6 || keyCode == Canvas.KEY_STAR) {
                            switch (menuSelection) {
                                case 0:
                                    try {
                                        if (player != null) {
                                            player.stop();
                                        }
                                    } catch (Exception e) {
                                    }
                                    frameCount = 0;
                                    if (pendingSave) {
                                        pendingSave = false;
                                        resultPending = true;
                                        levelStartPending = false;
                                    }
                                    currentMinor = 1;
                                    currentMajor = 1;
                                    bonusGiven = false;
                                    gameEnded = false;
                                    endRequested = false;
                                    continueAvailable = false;
                                    continueEnabled = false;
                                    continuePending = false;
                                    lives2 = baseSpeed;
                                    lives = initialLives;
                                    score = 0;
                                    lastScore = 0;
                                    scoreOffset = 0;
                                    frameCount = 0;
                                    menuState = 3;
                                    break;
                                case 1:
                                    if (continueAvailable) {
                                        if (!gameEnded) {
                                            if (continuePending) {
                                                continuePending = false;
                                                pendingSave = false;
                                                resultPending = true;
                                                levelStartPending = false;
                                            }
                                            bonusGiven = false;
                                            gameEnded = false;
                                            endRequested = false;
                                            currentMajor = bestMajor;
                                            currentMinor = bestMinor;
                                            if (currentMinor == 4) {
                                                bonusAwarded = true;
                                            }
                                            score = savedScore;
                                            lastScore = score;
                                            scoreOffset = 0;
                                            try {
                                                if (player != null) {
                                                    player.stop();
                                                }
                                            } catch (Exception e) {
                                            }
                                            frameCount = 0;
                                            menuState = 3;
                                            break;
                                        }
                                        // Resume the paused game
                                        exitRequested = true;
                                        gameState = 0;
                                        endRequested = false;
                                    }
                                    break;
                                case 2:
                                    menuState = 4;
                                    menuTimer = 0;
                                    break;
                                case 3:
                                    menuState = 5;
                                    menuTimer = 0;
                                    break;
                                case 4:
                                    menuState = 6;
                                    menuTimer = 0;
                                    break;
                                case 5:
                                    menuState = 9;
                                    menuTimer = 0;
                                    break;
                                case 6:
                                    menuState = 10;
                                    menuTimer = 0;
                                    break;
                                default:
                                    break;
                            }
                        }
                        if ((keyCode == Canvas.KEY_NUM2 || keyCode == -1) && 0 < menuSelection) {
                            menuSelection--;
                        }
                        if ((keyCode == Canvas.KEY_NUM8 || keyCode == -2) && menuSelection < 6) {
                            menuSelection++;
                        }
                        if (keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        try {
                            player.stop();
                        } catch (Exception e) {
                        }
                        animFrame2 = 0;
                        menuState = 16;
                        break;
                    case 4: // option menu
                        if (keyCode == Canvas.KEY_NUM5 || keyCode == -5 || keyCode == -6 || keyCode == Canvas.KEY_STAR) {
                            switch (barIndex) {
                                case 0:
                                    if (musicOn) {
                                        musicOn = false;
                                        try {
                                            if (player != null) {
                                                player.stop();
                                            }
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        musicOn = true;
                                    }
                                    break;
                                case 1:
                                    if (sfxOn) {
                                        sfxOn = false;
                                    } else {
                                        sfxOn = true;
                                    }
                                    break;
                                case 2:
                                    if (hintsOn2) {
                                        hintsOn2 = false;
                                    } else {
                                        hintsOn2 = true;
                                    }
                                    break;
                                case 3:
                                    if (lightOn) {
                                        lightOn = false;
                                    } else {
                                        lightOn = true;
                                    }
                                    break;
                                case 4:
                                    if (hintsOn) {
                                        hintsOn = false;
                                    } else {
                                        hintsOn = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        if ((keyCode == Canvas.KEY_NUM2 || keyCode == -1) && 0 < barIndex) {
                            barIndex--;
                        }
                        if ((keyCode == Canvas.KEY_NUM8 || keyCode == -2) && barIndex < 4) {
                            barIndex++;
                        }
                        if (keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        menuState = 2;
                        menuTimer = 0;
                        if (!continueAvailable) {
                            menuSelection = 0;
                        } else {
                            menuSelection = 1;
                        }
                        break;
                    case 5:
                        if (keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        menuState = 2;
                        menuTimer = 0;
                        if (!continueAvailable) {
                            menuSelection = 0;
                        } else {
                            menuSelection = 1;
                        }
                        break;
                    case 6:
                        if (keyCode == -7 || keyCode == Canvas.KEY_POUND) {
                            menuState = 7;
                            menuTimer = 0;
                        }
                        if (keyCode != -6 && keyCode != Canvas.KEY_STAR) {
                            break;
                        }
                        menuState = 2;
                        menuTimer = 0;
                        if (!continueAvailable) {
                            menuSelection = 0;
                        } else {
                            menuSelection = 1;
                        }
                        break;
                    case 7:
                        if (keyCode == -7 || keyCode == Canvas.KEY_POUND) {
                            menuState = 8;
                            menuTimer = 0;
                        }
                        if (keyCode != -6 && keyCode != Canvas.KEY_STAR) {
                            break;
                        }
                        menuState = 6;
                        menuTimer = 0;
                        break;
                    case 8:
                        if (keyCode == -7 || keyCode == Canvas.KEY_POUND) {
                            menuState = 2;
                            menuTimer = 0;
                            if (!continueAvailable) {
                                menuSelection = 0;
                            } else {
                                menuSelection = 1;
                            }
                        }
                        if (keyCode != -6 && keyCode != Canvas.KEY_STAR) {
                            break;
                        }
                        menuState = 7;
                        menuTimer = 0;
                        break;
                    case 9:
                        if (keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        menuState = 2;
                        menuTimer = 0;
                        if (!continueAvailable) {
                            menuSelection = 0;
                        } else {
                            menuSelection = 1;
                        }
                        break;
                    case 10:
                        if (keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        menuState = 2;
                        menuTimer = 0;
                        if (!continueAvailable) {
                            menuSelection = 0;
                        } else {
                            menuSelection = 1;
                        }
                        break;
                    case 11:
                        // Only accepted once the screen's delay has run out
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || menuTimer != menuDelay) {
                            break;
                        }
                        menuTimer = 0;
                        if (!bonusStage) {
                            if (currentMinor < roundsPerStage) {
                                levelStartPending = true;
                                currentMinor++;
                                bonusGiven = false;
                                frameCount = 0;
                                menuState = 3;
                                break;
                            }
                            if (currentMajor < stagesTotal) {
                                menuTimer = 0;
                                menuState = 17;
                                break;
                            }
                            menuTimer = 0;
                            menuState = 12;
                            break;
                        }
                        bonusAwarded = true;
                        bonusStage = false;
                        menuTimer = 0;
                        menuState = 20;
                        break;
                    case 12:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || menuTimer != menuDelay) {
                            break;
                        }
                        if (currentMajor > 1) {
                            pendingSave = true;
                        }
                        currentMinor = 1;
                        currentMajor = 1;
                        menuTimer = 0;
                        gameEnded = false;
                        continueAvailable = false;
                        gameEnded = false;
                        runningFlag = true;
                        menuSelection = 0;
                        if (score > goal) {
                            goal = score;
                            menuState = 15;
                            cursorReady = true;
                            break;
                        }
                        menuState = 2;
                        runningFlag = true;
                        break;
                    case 13:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        if (currentMajor > 1) {
                            pendingSave = true;
                        }
                        currentMinor = 1;
                        currentMajor = 1;
                        menuTimer = 0;
                        gameEnded = false;
                        continueAvailable = false;
                        gameEnded = false;
                        menuSelection = 0;
                        if (score > goal) {
                            goal = score;
                            menuState = 15;
                            cursorReady = true;
                            break;
                        }
                        menuState = 2;
                        runningFlag = true;
                        break;
                    case 14:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || !moving) {
                            break;
                        }
                        exitFlag = true;
                        gameState = 0;
                        moving = false;
                        dirty = false;
                        break;
                    case 15:
                        // Name entry: left/right move the cursor, up/down cycle the character
                        if ((keyCode == Canvas.KEY_NUM6 || keyCode == -4) && cursorIndex < 4) {
                            cursorIndex++;
                            cursorStartX += cursorStep;
                            currentChar = dataTable18[11 + cursorIndex];
                        }
                        if ((keyCode == Canvas.KEY_NUM4 || keyCode == -3) && cursorIndex > 0) {
                            cursorIndex--;
                            cursorStartX -= cursorStep;
                            currentChar = dataTable18[11 + cursorIndex];
                        }
                        if (keyCode == Canvas.KEY_NUM2 || keyCode == -1) { // UP
                            if (0 < currentChar) {
                                currentChar--;
                                nameChars[cursorIndex] = currentChar;
                                dataTable18[11 + cursorIndex] = currentChar;
                            } else {
                                currentChar = 53;
                            }
                        }
                        if (keyCode == Canvas.KEY_NUM8 || keyCode == -2) { // DOWN
                            if (currentChar < 53) {
                                currentChar++;
                                nameChars[cursorIndex] = currentChar;
                                dataTable18[11 + cursorIndex] = currentChar;
                            } else {
                                currentChar = 0;
                            }
                        }
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        animFrame2 = 0;
                        menuTimer = 0;
                        menuState = 19;
                        break;
                    case 17:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || menuTimer != menuDelay) {
                            break;
                        }
                        menuTimer = 0;
                        if (currentMajor < stagesTotal) {
                            levelStartPending = false;
                            continueEnabled = false;
                            currentMajor++;
                            currentMinor = 1;
                            bonusGiven = false;
                            resultPending = true;
                            frameCount = 0;
                            menuState = 3;
                            break;
                        }
                        menuState = 12;
                        break;
                    case 20:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || menuTimer != menuDelay) {
                            break;
                        }
                        menuTimer = 0;
                        levelStartPending = true;
                        currentMinor = 4;
                        bonusGiven = false;
                        frameCount = 0;
                        menuState = 3;
                        break;
                    case 21:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || menuTimer != menuDelay) {
                            break;
                        }
                        menuTimer = 0;
                        menuState = 1;
                        break;
                    case 22:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        gameState = 0;
                        break;
                    case 23:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        gameState = 0;
                        break;
                    case 24:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        gameState = 0;
                        break;
                    case 25:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || menuTimer != menuDelay) {
                            break;
                        }
                        menuTimer = 0;
                        levelStartPending = true;
                        currentMinor++;
                        bonusGiven = false;
                        frameCount = 0;
                        menuState = 3;
                        break;
                    case 26:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || !finalRoundReady) {
                            break;
                        }
                        exitFlag = true;
                        gameState = 0;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

}
