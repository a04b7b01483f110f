import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {

    private int splashX = 0;
    private int splashY = 0;
    private int splashStep = -15;
    private static Image[] splashImages = new Image[10];
    private static int logoX = 0;
    private static int logoY = 0;
    private static BogeeExpedition midlet;
    private static long time = 200L;
    private static int screenWidth = 176;
    private static int screenHeight = 208;
    // 0 = in game, 1 = menu screens
    private static int state_ = 1;
    private static int menu_ = 0;
    private static Player player;
    private static boolean startMusic = true;
    private static Image[] images = new Image[19];
    private static Image screenImage;
    private static Graphics screenGraphics;
    private static int overlayY;
    private static int score = 0;
    private static boolean tipShown = false;
    private static boolean showTip = false;
    private static int gameMode = 0;
    private static int levelOutcome = 0;
    private static int savedLevel = 0;
    private static int menuReadyTick = 0;
    private static int menuTick = 0;
    private static short[] mainMenuText;
    private static short[] levelIntroText;
    private static short[] introText;
    private static short[] storyText1;
    private static short[] storyText2;
    private static short[] storyText3;
    private static short[] titleText;
    private static short[] optionsText;
    private static short[] helpPage1Text;
    private static short[] helpPage2Text;
    private static short[] helpPage3Text;
    private static short[] hintText0;
    private static short[] hintText1;
    private static short[] hintText2;
    private static short[] hintText3;
    private static short[] hintText4;
    private static short[] hintText5;
    private static short[] hintText6;
    private static short[] hintText7;
    private static short[] helpText;
    private static short[] resetDoneText;
    private static short[] aboutText;
    private static short[] pauseMenuText;
    private static short[] newRecordText;
    private static short[] scoreText;
    private static short[] levelClearText;
    private static short[] levelFailText;
    private static short[] messageText;
    private static short[] stageClearText;
    private static short[] gameCompleteText;
    private static short[] tipText;
    private static short[] loadingText = {0, 6, 1, 1, 1, 2, 0, 30000, 36, 90, 30001, 27, 23, 24, 37, 29999, 26, 19, 22, 35, 38,
            26, 29, 19, 30000, 36, 104, 30001, 34, 33, 23, 33, 25, 23, 27, 37, 24, 15, 15, 15};
    private static short[] exitText = {0, 6, 1, 1, 1, 1, 0, 30000, 8, 104, 30001, 27, 22, 35, 19, 29999, 26, 19, 29, 35, 46,
            21, 19, 24, 37, 36, 50, 15, 15, 15};
    private static int savedScore = 0;
    private static boolean resuming = false;
    private static boolean exitToMenu = false;
    private static boolean returnedToMenu = false;
    private static int menuCursorX = 26;
    private static int menuCursorY = 0;
    private static int selection = 0;
    private static int optionsCursorX = 26;
    private static int optionsCursorY = 0;
    private static int pauseCursorX = 26;
    private static int pauseCursorY = 0;
    private static int stage = 1;
    private static int world = 1;
    private static boolean pendingNotice = false;
    private static int resumeMarkCount = 0;
    private static boolean menuVisible = false;
    private static int loadTick = 0;
    private static boolean storyOn = true;
    private static boolean menuMusicOn = true;
    private static boolean soundOn = true;
    private static boolean vibrationOn = true;
    private static boolean hintsOn = true;
    private static boolean resetConfirmed = false;
    private static boolean showHint = false;
    private static int hintIndex = 0;
    private static boolean overlayReady = false;
    private static boolean hintShown = false;
    private static int leaveMarkCount = 0;
    private static boolean leaving = false;
    private static int loadTicks = 10;
    private static int storyImageX = 132;
    private static int storyImageY = 110;
    private static int storyPanelX = 0;
    private static int storyPanelY = 38;
    private static boolean gameLoaded = false;
    private static int continueMarkX = 0;
    private static int continueMarkY = 0;
    private static int musicBoxX = 0;
    private static int musicBoxY = 0;
    private static int soundBoxX = 0;
    private static int soundBoxY = 0;
    private static int vibrationBoxX = 0;
    private static int vibrationBoxY = 0;
    private static int storyBoxX = 0;
    private static int storyBoxY = 0;
    private static int hintsBoxX = 0;
    private static int hintsBoxY = 0;
    private static boolean hideContinueMark = false;
    private static boolean exitConfirmed = false;
    private static int countdown = 0;
    private static int countdownTicks = 5;
    private static int markImage = 5;
    private static int[][] leaveMarkPositions = {{-7, 151}, {20, 159}, {54, 156}, {84, 150}, {112, 157}, {142, 158}};
    private RecordStore recordStore = null;
    private static int savedRecord = 0;
    private static int highScore = 0;

    public void paint(Graphics graphics) {
        switch (state_) {
            case 0:
                if (resuming) {
                    graphics.drawImage(screenImage, 0, 0, 20);
                    if (0 < resumeMarkCount) {
                        for (int i = 0; resumeMarkCount > i; i++) {
                            graphics.drawImage(images[markImage], resumeMarkPositions[i][0], resumeMarkPositions[i][1], 20);
                        }

                        resumeMarkCount--;
                        break;
                    }

                    resuming = false;
                    menuVisible = false;
                    if (soundOn) {
                        try {
                            player.start();
                        } catch (Exception exception) {
                            ;
                        }
                    }
                    break;
                }

                if (leaving) {
                    graphics.drawImage(screenImage, 0, 0, 20);
                    if (0 < leaveMarkCount) {
                        for (int i1 = leaveMarkCount - 1; 0 <= i1; i1--) {
                            graphics.drawImage(images[markImage], leaveMarkPositions[i1][0], leaveMarkPositions[i1][1], 20);
                        }

                        leaveMarkCount--;
                        break;
                    }

                    leaving = false;
                    break;
                }

                if (!exitToMenu) {
                    drawGame(graphics);
                } else {
                    drawGame(screenGraphics);
                    graphics.drawImage(screenImage, 0, 0, 20);
                    menuVisible = false;
                    if (soundOn) {
                        try {
                            player.stop();
                        } catch (Exception exception1) {
                            ;
                        }
                    }

                    startMusic = false;
                    returnedToMenu = true;
                    hideContinueMark = true;
                    selection = 1;
                    state_ = 1;
                    menu_ = 2;
                }

                if (showHint) {
                    drawGame(screenGraphics);
                    graphics.drawImage(screenImage, 0, 0, 20);
                    overlayReady = false;
                    hintShown = false;
                    leaveMarkCount = 0;
                    state_ = 1;
                    menu_ = 14;
                }

                if (showTip) {
                    drawGame(screenGraphics);
                    graphics.drawImage(screenImage, 0, 0, 20);
                    showTip = false;
                    overlayReady = false;
                    leaveMarkCount = 0;
                    menu_ = 26;
                    state_ = 1;
                }
                break;

            case 1:
                switch (menu_) {
                    case 0:
                        // splash sequence, one step per frame
                        switch (splashStep) {
                            case -15:
                                graphics.setColor(0, 0, 0);
                                graphics.fillRect(0, 0, screenWidth, screenHeight);
                                graphics.drawImage(screenImage, splashX, splashY, 20);
                                break;

                            case 0:
                                graphics.setColor(108, 166, 209);
                                graphics.fillRect(0, 0, screenWidth, screenHeight);
                                graphics.drawImage(splashImages[0], logoX, logoY, 20);

                                screenImage = null;
                                try {
                                    screenImage = Image.createImage("/spl.aga");
                                } catch (Exception exception2) {
                                    ;
                                }
                                break;

                            case 1:
                                graphics.drawImage(splashImages[4], logoX, logoY + 48, 20);
                                break;

                            case 2:
                                graphics.drawImage(splashImages[5], logoX + 8, logoY + 49, 20);
                                break;

                            case 3:
                                graphics.drawImage(splashImages[7], logoX + 19, logoY + 48, 20);
                                break;

                            case 4:
                                graphics.drawImage(splashImages[3], logoX + 29, logoY + 49, 20);
                                break;

                            case 5:
                                graphics.drawImage(splashImages[6], logoX + 40, logoY + 49, 20);
                                break;

                            case 6:
                                graphics.drawImage(splashImages[1], logoX + 51, logoY + 49, 20);
                                break;

                            case 7:
                                graphics.drawImage(splashImages[2], logoX + 62, logoY + 49, 20);
                                break;

                            case 8:
                                graphics.drawImage(splashImages[7], logoX + 73, logoY + 48, 20);
                                break;

                            case 9:
                                graphics.drawImage(splashImages[4], logoX + 84, logoY + 48, 20);
                                break;

                            case 10:
                                graphics.drawImage(splashImages[8], logoX + 92, logoY + 49, 20);
                                break;

                            case 11:
                                graphics.drawImage(splashImages[3], logoX + 103, logoY + 49, 20);
                                break;

                            case 12:
                                graphics.drawImage(splashImages[9], logoX + 30, logoY + 30, 20);
                                break;

                            case 14:
                                time = 50L;
                                graphics.drawImage(screenImage, 0, 0, 20);
                                break;

                            case 50:
                                loadResources();
                                if (storyOn) {
                                    menu_ = 21;
                                } else {
                                    menu_ = 1;
                                }
                                break;

                            default:
                                break;
                        }

                        if (splashStep < 50) {
                            splashStep++;
                        }
                        break;

                    case 1:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(titleText, graphics);
                        }
                        break;

                    case 2:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(mainMenuText, graphics);
                            if (!hideContinueMark && menuTick >= 2) {
                                graphics.drawImage(images[2], continueMarkX, continueMarkY, 20);
                            }

                            if (menuTick == menuReadyTick) {
                                graphics.drawImage(images[0], menuCursorX, menuCursorY, 20);
                                if (menuMusicOn && startMusic) {
                                    startMusic = false;

                                    try {
                                        if (player != null) {
                                            player.stop();
                                            player.close();
                                            player.deallocate();
                                            player = null;
                                        }
                                    } catch (Exception exception3) {
                                        ;
                                    }

                                    try {
                                        player = Manager.createPlayer(this.getClass().getResourceAsStream("/s0.mid"), "audio/midi");
                                        player.addPlayerListener(this);
                                        player.realize();
                                        player.prefetch();
                                        player.start();
                                    } catch (Exception exception4) {
                                        ;
                                    }
                                }
                            }
                        }
                        break;

                    case 3:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(loadingText, graphics);
                            loadTick++;
                            if (loadTick == loadTicks) {
                                if (!gameLoaded) {
                                    gameLoaded = true;
                                    loadGame();
                                }

                                if (pendingNotice) {
                                    menuVisible = false;
                                    resumeMarkCount = 0;
                                    menu_ = 18;
                                } else if (storyOn && stage == 1) {
                                    switch (world) {
                                        case 1:
                                            menu_ = 22;
                                            break;

                                        case 2:
                                            menu_ = 23;
                                            break;

                                        case 3:
                                            menu_ = 24;
                                            break;

                                        default:
                                            break;
                                    }

                                    menuTick = 0;
                                } else {
                                    state_ = 0;
                                }
                            }
                        }
                        break;

                    case 4:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(optionsText, graphics);
                            if (menuTick == menuReadyTick) {
                                graphics.drawImage(images[0], optionsCursorX, optionsCursorY, 20);
                                if (menuMusicOn) {
                                    graphics.drawImage(images[3], musicBoxX, musicBoxY, 20);
                                } else {
                                    graphics.drawImage(images[4], musicBoxX, musicBoxY, 20);
                                }

                                if (soundOn) {
                                    graphics.drawImage(images[3], soundBoxX, soundBoxY, 20);
                                } else {
                                    graphics.drawImage(images[4], soundBoxX, soundBoxY, 20);
                                }

                                if (vibrationOn) {
                                    graphics.drawImage(images[3], vibrationBoxX, vibrationBoxY, 20);
                                } else {
                                    graphics.drawImage(images[4], vibrationBoxX, vibrationBoxY, 20);
                                }

                                if (storyOn) {
                                    graphics.drawImage(images[3], storyBoxX, storyBoxY, 20);
                                } else {
                                    graphics.drawImage(images[4], storyBoxX, storyBoxY, 20);
                                }

                                if (hintsOn) {
                                    graphics.drawImage(images[3], hintsBoxX, hintsBoxY, 20);
                                } else {
                                    graphics.drawImage(images[4], hintsBoxX, hintsBoxY, 20);
                                }
                            }
                        }
                        break;

                    case 5:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(helpText, graphics);
                        }
                        break;

                    case 6:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(helpPage1Text, graphics);
                        }
                        break;

                    case 7:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(helpPage2Text, graphics);
                        }
                        break;

                    case 8:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(helpPage3Text, graphics);
                        }
                        break;

                    case 9:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(resetDoneText, graphics);
                        }
                        break;

                    case 10:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(aboutText, graphics);
                        }
                        break;

                    case 11:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            if (levelOutcome == 0) {
                                drawText(levelClearText, graphics);
                                switch (world) {
                                    case 1:
                                        graphics.drawImage(images[15], (screenWidth >> 1) - (images[15].getWidth() >> 1), (screenHeight >> 1) - (images[15].getHeight() >> 1), 20);
                                        break;

                                    case 2:
                                        graphics.drawImage(images[13], (screenWidth >> 1) - (images[13].getWidth() >> 1), (screenHeight >> 1) - (images[13].getHeight() >> 1), 20);
                                        break;

                                    case 3:
                                        graphics.drawImage(images[17], (screenWidth >> 1) - (images[17].getWidth() >> 1), (screenHeight >> 1) - (images[17].getHeight() >> 1), 20);
                                        break;

                                    default:
                                        break;
                                }
                            } else {
                                drawText(levelFailText, graphics);
                                switch (world) {
                                    case 1:
                                        graphics.drawImage(images[16], (screenWidth >> 1) - (images[16].getWidth() >> 1), (screenHeight >> 1) - (images[16].getHeight() >> 1), 20);
                                        break;

                                    case 2:
                                        graphics.drawImage(images[14], (screenWidth >> 1) - (images[14].getWidth() >> 1), (screenHeight >> 1) - (images[14].getHeight() >> 1), 20);
                                        break;

                                    case 3:
                                        graphics.drawImage(images[18], (screenWidth >> 1) - (images[18].getWidth() >> 1), (screenHeight >> 1) - (images[18].getHeight() >> 1), 20);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                        break;

                    case 12:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            if (score >= highScore) {
                                graphics.drawImage(images[12], 132, 28, 20);
                                drawText(newRecordText, graphics);
                            } else {
                                graphics.drawImage(images[12], 132, 40, 20);
                                drawText(scoreText, graphics);
                            }
                        }
                        break;

                    case 13:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(levelIntroText, graphics);
                            switch (world) {
                                case 1:
                                    graphics.drawImage(images[9], 120, 80, 20);
                                    break;

                                case 2:
                                    graphics.drawImage(images[10], 120, 80, 20);
                                    break;

                                case 3:
                                    graphics.drawImage(images[11], 120, 80, 20);
                                    break;

                                default:
                                    break;
                            }
                        }
                        break;

                    case 14:
                        drawOverlayBackground(graphics);
                        if (overlayReady) {
                            switch (hintIndex) {
                                case 0:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText0, graphics);
                                    break;

                                case 1:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText1, graphics);
                                    break;

                                case 2:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText2, graphics);
                                    break;

                                case 3:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText3, graphics);
                                    break;

                                case 4:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText4, graphics);
                                    break;

                                case 5:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText5, graphics);
                                    break;

                                case 6:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText6, graphics);
                                    break;

                                case 7:
                                    graphics.drawImage(images[8], 0, overlayY, 20);
                                    drawText(hintText7, graphics);
                                    break;

                                default:
                                    break;
                            }

                            hintShown = true;
                        }
                        break;

                    case 15:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(pauseMenuText, graphics);
                            if (menuTick == menuReadyTick) {
                                graphics.drawImage(images[1], pauseCursorX, pauseCursorY, 20);
                            }
                        }
                        break;

                    case 16:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(exitText, graphics);
                            countdown++;
                            if (countdown == countdownTicks) {
                                exitConfirmed = true;
                            }

                            if (exitConfirmed) {
                                exitConfirmed = false;
                                saveData(false);
                                midlet.exitApp();
                            }
                        }
                        break;

                    case 17:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            graphics.drawImage(images[8], 0, 58, 20);
                            drawText(messageText, graphics);
                        }
                        break;

                    case 18:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            pendingNotice = false;
                            if (storyOn && stage == 1) {
                                switch (world) {
                                    case 1:
                                        menu_ = 22;
                                        break;

                                    case 2:
                                        menu_ = 23;
                                        break;

                                    case 3:
                                        menu_ = 24;
                                        break;

                                    default:
                                        break;
                                }

                                menuTick = 0;
                            } else {
                                state_ = 0;
                            }
                        }
                        break;

                    case 19:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(resetText, graphics);
                            countdown++;
                            if (countdown == countdownTicks) {
                                resetConfirmed = true;
                            }

                            if (resetConfirmed) {
                                resetConfirmed = false;
                                savedLevel = 0;
                                savedScore = 0;
                                saveData(true);
                                startMusic = true;
                                menuTick = 0;
                                menu_ = 9;
                            }
                        }
                        break;

                    case 20:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(stageClearText, graphics);
                            switch (world) {
                                case 1:
                                    graphics.drawImage(images[15], (screenWidth >> 1) - (images[15].getWidth() >> 1), (screenHeight >> 1) - (images[15].getHeight() >> 1), 20);
                                    break;

                                case 2:
                                    graphics.drawImage(images[13], (screenWidth >> 1) - (images[13].getWidth() >> 1), (screenHeight >> 1) - (images[13].getHeight() >> 1), 20);
                                    break;

                                case 3:
                                    graphics.drawImage(images[17], (screenWidth >> 1) - (images[17].getWidth() >> 1), (screenHeight >> 1) - (images[17].getHeight() >> 1), 20);
                                    break;

                                default:
                                    break;
                            }
                        }
                        break;

                    case 21:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            graphics.drawImage(images[8], 0, 142, 20);
                            graphics.drawImage(images[12], 132, 8, 20);
                            drawText(introText, graphics);
                        }
                        break;

                    case 22:
                        drawMenuBackground(graphics);
                        graphics.drawImage(images[8], storyPanelX, storyPanelY, 20);
                        graphics.drawImage(images[9], storyImageX, storyImageY, 20);
                        if (menuVisible) {
                            drawText(storyText1, graphics);
                        }
                        break;

                    case 23:
                        drawMenuBackground(graphics);
                        graphics.drawImage(images[8], storyPanelX, storyPanelY, 20);
                        graphics.drawImage(images[10], storyImageX, storyImageY, 20);
                        if (menuVisible) {
                            drawText(storyText2, graphics);
                        }
                        break;

                    case 24:
                        drawMenuBackground(graphics);
                        graphics.drawImage(images[8], storyPanelX, storyPanelY, 20);
                        graphics.drawImage(images[11], storyImageX, storyImageY, 20);
                        if (menuVisible) {
                            drawText(storyText3, graphics);
                        }
                        break;

                    case 25:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(gameCompleteText, graphics);
                            switch (world) {
                                case 1:
                                    graphics.drawImage(images[15], (screenWidth >> 1) - (images[15].getWidth() >> 1), (screenHeight >> 1) - (images[15].getHeight() >> 1), 20);
                                    break;

                                case 2:
                                    graphics.drawImage(images[13], (screenWidth >> 1) - (images[13].getWidth() >> 1), (screenHeight >> 1) - (images[13].getHeight() >> 1), 20);
                                    break;

                                case 3:
                                    graphics.drawImage(images[17], (screenWidth >> 1) - (images[17].getWidth() >> 1), (screenHeight >> 1) - (images[17].getHeight() >> 1), 20);
                                    break;

                                default:
                                    break;
                            }
                        }
                        break;

                    case 26:
                        drawOverlayBackground(graphics);
                        if (overlayReady) {
                            graphics.drawImage(images[12], screenWidth - images[12].getWidth(), overlayY, 20);
                            drawText(tipText, graphics);
                            tipShown = true;
                        }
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
