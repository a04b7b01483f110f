import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {
    private static int scrW = 176;
    private static int scrH = 208;
    private static Image[] explosionFrames = new Image[17];
    private static Image[] enemyImages1 = new Image[22];
    private static byte[][] tmxByteTileMap0;
    private static int tileSize = 4;
    private static int yOffSetSave;
    private static int yOffSet = 39;
    private static int yBottom;
    private static int frameTick = 0;
    private static int playerX = 0;
    private static int playerY;
    private static int playerCol = 0;
    private static int playerRow;
    private static int playerHeight = 33;
    private static int playerWidth = 28;
    private static boolean monsterAttacked = false;
    private static boolean hitSoundAlt = false;
    private static boolean monsterPause = false;
    private static boolean monsterAlert = false;
    private static boolean monsterAttackedB = false;
    private static boolean GameOver = false;
    private static boolean monsterEnhance = false;
    private static boolean GameComplete = false;
    private static boolean monsterDestroyed = false;
    private static int BlowFrameCounter = 0;
    private static int soundToPlay;
    private static int LeftRight;
    private static int sndhitB = 2;
    private static int sndhit1 = 13;
    private static int pGrvY = 6;
    private static boolean playerBusy = false;
    private static boolean platFormCollision2 = false;
    private static boolean hitBlocked = false;
    private static boolean gravAction = false;
    private static boolean musicOn = true;
    private static boolean platFormCollision = false;
    private static int mtxLen = 0;
    private static int mtyLen = 0;
    private static int shotWidth = 0;
    private static boolean shotActive = false;
    private static int score = 0;
    private static int pnlPlayerXInt = 4;
    private static boolean effectFinished = false;
    private static int killScore = 12;
    private static int initEffectSpeedX = 1;
    private static int initEffectSpeedY = 2;
    private static boolean effectActive = false;
    private static int effectFrame = 0;
    private static int effectX = 0;
    private static int effectY = 10;
    private static int effectSpeedX = 0;
    private static int effectSpeedY = 0;
    private static int monsterWidth = 22;
    private static int monsterHeight = 27;
    private static int monsterYOffset = 3;
    private static int maxMonsterSpeed = 8;
    private static int initialMonsterSpeed = 3;
    private static int explodedDuration;
    private static int monsterDestroyedint = 0;
    private static int[] monsterX2 = new int[maxMonsters];
    private static int[] mSttsX = new int[maxMonsters];
    private static int[] monsterCol = new int[maxMonsters];
    private static int[] monsterY2 = new int[maxMonsters];
    private static int[] mSttsYOrig = new int[maxMonsters];
    private static int[] monsterRow = new int[maxMonsters];
    private static int[] mSttsSpeed = new int[maxMonsters];
    private static int[] mSttsT = new int[maxMonsters];
    private static int[] mSttsExp = new int[maxMonsters];
    private static int[] mSttsXOrig = new int[maxMonsters];
    private static int[] mSttsCnt = new int[maxMonsters];
    private static boolean[] monsterRight = new boolean[maxMonsters];
    private static boolean[] monsterHitFlag = new boolean[maxMonsters];
    private static int CurrMonster = 1;// This is what MonsterType to Show
    private static int auxValue = 0;


    public static synchronized void updateSprite(Graphics graphics, int gCount){
        if(monsterRight[gCount]) {
            if(mSttsXOrig[gCount] == 0) {
                // turn around when the tiles ahead block the way
                if(tmxByteTileMap0[(monsterRow[gCount] + 1)][monsterCol[gCount]] == 3 || tmxByteTileMap0[monsterRow[gCount]][monsterCol[gCount]] == 44) {
                    mSttsSpeed[gCount] = initialMonsterSpeed;
                    monsterRight[gCount] = false;
                    mSttsT[gCount] = 0;
                } else {
                    monsterX2[gCount] += mSttsSpeed[gCount];
                    mSttsX[gCount] += mSttsSpeed[gCount];
                    switch(CurrMonster) {
                        case 1:
                            if(mSttsT[gCount] < 6) {
                                mSttsT[gCount] = 6;
                            }
                            switch(mSttsT[gCount]) {
                                case 6:
                                    mSttsT[gCount] = 7;
                                    break;
                                case 7:
                                    mSttsT[gCount] = 8;
                                    break;
                                case 8:
                                    mSttsT[gCount] = 9;
                                    break;
                                case 9:
                                    mSttsT[gCount] = 10;
                                    break;
                                case 10:
                                    mSttsT[gCount] = 11;
                                    break;
                                case 11:
                                    mSttsT[gCount] = 6;
                                    break;
                            }
                            break;
                        case 2:
                            if(mSttsT[gCount] < 8) {
                                mSttsT[gCount] = 8;
                            }
                            switch(mSttsT[gCount]) {
                                case 8:
                                    mSttsT[gCount] = 9;
                                    break;
                                case 9:
                                    mSttsT[gCount] = 10;
                                    break;
                                case 10:
                                    mSttsT[gCount] = 11;
                                    break;
                                case 11:
                                    mSttsT[gCount] = 8;
                                    break;
                            }
                            // speed up while the player is close ahead on the same row
                            if(!monsterHitFlag[gCount] && !monsterPause && !monsterEnhance) {
                                if(((monsterRow[gCount] + 1) == playerRow) && (((monsterCol[gCount]) + 5) > playerCol) && ((monsterCol[gCount]) < playerCol)) {
                                    if(mSttsSpeed[gCount] < maxMonsterSpeed) {
                                        mSttsSpeed[gCount]++;
                                    }
                                } else {
                                    mSttsSpeed[gCount] = initialMonsterSpeed;
                                }
                            }
                            break;
                        case 3: if(mSttsT[gCount] < 10) {
                            mSttsT[gCount] = 10;
                        }
                            switch(mSttsT[gCount]) {
                                case 10:
                                    mSttsT[gCount] = 11;
                                    break;
                                case 11:
                                    mSttsT[gCount] = 12;
                                    break;
                                case 12:
                                    mSttsT[gCount] = 13;
                                    break;
                                case 13:
                                    mSttsT[gCount] = 10;
                                    break;
                            }
                            break;
                    }//swt
                }
                if(!monsterHitFlag[gCount]&&!monsterEnhance&&!gravAction &&!monsterPause &&!platFormCollision&&!platFormCollision2&&!hitBlocked) {
                    if(((monsterX2[gCount] )> playerX)&& ((monsterX2[gCount]) < playerX +playerWidth ) && ((monsterY2[gCount]) > playerY) && ((monsterY2[gCount]) < playerY + playerHeight )){
                        {
                            if(pnlPlayerXInt>0){
                                pnlPlayerXInt--;}
                            mSttsSpeed[gCount] = initialMonsterSpeed;
                            monsterAttacked = true;
                            monsterDestroyed = true;
                            playerBusy = false;
                            BlowFrameCounter = 0;
                            monsterAlert = true;
                            monsterAttackedB = true;
                            if(pnlPlayerXInt == 0) {
                                GameOver = true;
                                GameComplete = false;
                                monsterEnhance = false;
                            }
                            if(musicOn) {
                                hitSoundAlt = false;
                                soundToPlay = sndhitB;
                                LeftRight = pGrvY;
                            } else {
                                hitSoundAlt = true;
                                soundToPlay = sndhit1;
                                LeftRight = pGrvY;
                            }
                        }
                    }
                }
                if(shotActive && !monsterHitFlag[gCount] &&monsterRight[gCount] && ((((monsterX2[gCount]) < mtxLen + shotWidth) && (monsterX2[gCount]) > mtxLen) || ((monsterX2[gCount]) < mtxLen) && ((monsterX2[gCount]) +monsterWidth) > mtxLen)
                        &&(((monsterY2[gCount]) < mtyLen) && ((monsterY2[gCount] +monsterHeight) > mtyLen))) {

                    shotActive = false;
                    monsterHitFlag[gCount] = true;
                    mSttsExp[gCount] = 7;
                    mSttsSpeed[gCount] = initialMonsterSpeed;
                    score += killScore;
                    if(monsterDestroyedint > 0) {
                        monsterDestroyedint--;
                    }
                    effectActive = true;
                    effectFrame = 0;
                    effectX = playerX;
                    effectY = playerY;
                    effectSpeedX = initEffectSpeedX;
                    effectSpeedY = initEffectSpeedY;
                    effectFinished = false;
                    switch(CurrMonster) {
                        case 1:
                            mSttsT[gCount] = 17;
                            break;
                        case 2:
                            mSttsT[gCount] = 12;
                            break;
                        case 3:
                            mSttsT[gCount] = 14;
                            break;
                        default:
                            break;
                    }//end switch
                    mSttsXOrig[gCount] = 1;
                }//end if
            }//end if
            if(frameTick == 2) {
                switch(CurrMonster) {
                    case 1:
                        switch(mSttsT[gCount]) {
                            case 17:
                                mSttsT[gCount] = 18;
                                break;
                            case 18:
                                mSttsT[gCount] = 19;
                                break;
                            case 19:
                                mSttsT[gCount] = 20;
                                mSttsXOrig[gCount] = 2;
                                mSttsCnt[gCount] = 0;
                                break;
                            default:
                                break;
                        }//end swtch
                        break;
                    case 2:
                        switch(mSttsT[gCount]) {
                            case 12:
                                mSttsT[gCount] = 13;
                                break;
                            case 13:
                                mSttsT[gCount] = 14;
                                mSttsXOrig[gCount] = 2;
                                mSttsCnt[gCount] = 0;
                                break;
                        }//endswitch
                        break;
                    case 3:
                        switch(mSttsT[gCount]) {
                            case 14:
                                mSttsT[gCount] = 15;
                                break;
                            case 15:
                                mSttsT[gCount] = 16;
                                break;
                            case 16:
                                mSttsT[gCount] = 17;
                                break;
                            case 17:
                                mSttsT[gCount] = 18;
                                mSttsXOrig[gCount] = 2;
                                mSttsCnt[gCount] = 0;
                                break;
                        }//end switch
                        break;
                }//end switch
            }//end if
            if(frameTick == 2) {
                switch(CurrMonster) {
                    case 1:
                        switch(mSttsT[gCount]) {
                            case 20:
                                mSttsT[gCount] = 21;
                                break;
                            case 21:
                                mSttsT[gCount] = 20;
                                break;
                        }//end switch
                        break;
                    case 2:
                        switch(mSttsT[gCount]) {
                            case 14:
                                mSttsT[gCount] = 15;
                                break;
                            case 15:
                                mSttsT[gCount] = 14;
                                break;
                        }//end switch
                        break;
                    case 3:
                        switch(mSttsT[gCount]) {
                            case 18:
                                mSttsT[gCount] = 19;
                                break;
                            case 19:
                                mSttsT[gCount] = 18;
                                break;
                        }//end swtc
                        break;
                }//end switch
            }//end if
            if(mSttsXOrig[gCount] == 2) {
                mSttsCnt[gCount]++;
                if(mSttsCnt[gCount] == explodedDuration) {
                    switch(CurrMonster) {
                        case 1:
                            mSttsT[gCount] = 6;
                            break;
                        case 2:
                            mSttsT[gCount] = 8;
                            break;
                        case 3:
                            mSttsT[gCount] = 10;
                            monsterHitFlag[gCount] = false;
                            break;
                    }//end switch
                    mSttsXOrig[gCount] = 0;
                }//end if
            }//end if
        }//end if monsterRight if
        if(!monsterRight[gCount]) {
            if(mSttsXOrig[gCount] == 0) {
                // turn around when the tiles ahead block the way
                if(tmxByteTileMap0[(monsterRow[gCount] + 1)][monsterCol[gCount]] == 1 || tmxByteTileMap0[monsterRow[gCount]][monsterCol[gCount]] == 43) {
                    monsterRight[gCount] = true;
                    mSttsSpeed[gCount] = initialMonsterSpeed;
                    switch(CurrMonster) {
                        case 1:
                            mSttsT[gCount] = 6;
                            break;
                        case 2:
                            mSttsT[gCount] = 8;
                            break;
                        case 3:
                            mSttsT[gCount] = 10;
                            break;
                    }//end switch
                }//end if
                else {
                    monsterX2[gCount] -= mSttsSpeed[gCount];
                    mSttsX[gCount] -= mSttsSpeed[gCount];
                    switch(CurrMonster) {
                        case 1:
                            if(mSttsT[gCount] > 5) {
                                mSttsT[gCount] = 0;
                            }//end if
                            switch(mSttsT[gCount]) {
                                case 0:
                                    mSttsT[gCount] = 1;
                                    break;
                                case 1:
                                    mSttsT[gCount] = 2;
                                    break;
                                case 2:
                                    mSttsT[gCount] = 3;
                                    break;
                                case 3:
                                    mSttsT[gCount] = 4;
                                    break;
                                case 4:
                                    mSttsT[gCount] = 5;
                                    break;
                                case 5:
                                    mSttsT[gCount] = 0;
                                    break;
                            }//end swtch
                            break;
                        case 2:
                            if(mSttsT[gCount] > 3) {
                                mSttsT[gCount] = 0;
                            }
                            switch(mSttsT[gCount]) {
                                case 0:
                                    mSttsT[gCount] = 1;
                                    break;
                                case 1:
                                    mSttsT[gCount] = 2;
                                    break;
                                case 2:
                                    mSttsT[gCount] = 3;
                                    break;
                                case 3:
                                    mSttsT[gCount] = 0;
                                    break;

                            }//end swtc
                            // speed up while the player is close ahead on the same row
                            if(!monsterHitFlag[gCount] &&!monsterPause&&!monsterEnhance) {
                                if(((monsterRow[gCount] + 1) ==playerRow) && (((monsterCol[gCount]) - 5) < playerCol) && ((monsterCol[gCount]) > playerCol)) {
                                    if(mSttsSpeed[gCount] < maxMonsterSpeed) {
                                        mSttsSpeed[gCount]++;
                                    }
                                } else {
                                    mSttsSpeed[gCount] = initialMonsterSpeed;
                                }
                            }//end if=!monsterEnhance etc
                            break;
                        case 3:
                            if(mSttsT[gCount] > 3) {
                                mSttsT[gCount] = 0;
                            }
                            switch(mSttsT[gCount]) {
                                case 0:
                                    mSttsT[gCount] = 1;
                                    break;
                                case 1:
                                    mSttsT[gCount] = 2;
                                    break;
                                case 2:
                                    mSttsT[gCount] = 3;
                                    break;
                                case 3:
                                    mSttsT[gCount] = 0;
                                    break;
                            }//end swtch
                    }

                }
                if(!monsterHitFlag[gCount] &&!monsterEnhance&&!gravAction &&!monsterPause &&!platFormCollision&&!platFormCollision2&&!hitBlocked && (((monsterX2[gCount])+ monsterWidth) > playerX) && (((monsterX2[gCount]) + monsterWidth) < playerX + playerWidth)
                        && (monsterY2[gCount]) > playerY && (monsterY2[gCount]) < playerY + playerHeight) {
                    if(pnlPlayerXInt > 0) {
                        pnlPlayerXInt--;
                    }
                    mSttsSpeed[gCount] = initialMonsterSpeed;
                    monsterAttacked = true;
                    monsterDestroyed = true;
                    playerBusy = false;
                    BlowFrameCounter = 0;
                    monsterAlert = true;
                    monsterAttackedB = true;
                    if(pnlPlayerXInt == 0) {
                        GameOver = true;
                        GameComplete = false;
                        monsterEnhance = false;
                    }//end if ==0

                    if(musicOn) {
                        hitSoundAlt = false;
                        soundToPlay = sndhitB;
                        LeftRight = pGrvY;
                    }
                    else {
                        hitSoundAlt = true;
                        soundToPlay = sndhit1;
                        LeftRight = pGrvY;
                    }
                }

            }

            if(shotActive && !monsterHitFlag[gCount] &&!monsterRight[gCount]&&((((monsterX2[gCount]) < mtxLen + shotWidth) && (monsterX2[gCount]) > mtxLen) || (((monsterX2[gCount]) < mtxLen) && ((monsterX2[gCount]) +monsterWidth) > mtxLen))
                    && (((monsterY2[gCount]) < mtyLen) && ((monsterY2[gCount] +monsterHeight) > mtyLen))) {

                shotActive = false;
                monsterHitFlag[gCount] = true;
                mSttsExp[gCount] = 7;
                mSttsSpeed[gCount] = initialMonsterSpeed;
                score += killScore;
                if(monsterDestroyedint > 0) {
                    monsterDestroyedint--;
                }
                effectActive = true;
                effectFrame = 0;
                effectX = playerX;
                effectY = playerY;
                effectSpeedX = initEffectSpeedX;
                effectSpeedY = initEffectSpeedY;
                effectFinished = false;

                switch(CurrMonster) {
                    case 1:
                        mSttsT[gCount] = 12;
                        break;
                    case 2:
                        mSttsT[gCount] = 4;
                        break;
                    case 3:
                        mSttsT[gCount] = 4;
                        break;
                    default:
                        break;
                }
                mSttsXOrig[gCount] = 1;
            }
            if(frameTick == 2) {
                switch(CurrMonster) {
                    case 1:
                        switch(mSttsT[gCount]) {
                            case 12:
                                mSttsT[gCount] = 13;
                                break;
                            case 13:
                                mSttsT[gCount] = 14;
                                break;
                            case 14:
                                mSttsT[gCount] = 15;
                                mSttsXOrig[gCount] = 2;
                                mSttsCnt[gCount] = 0;
                                break;
                        }//end swt
                        break;
                    case 2:
                        switch(mSttsT[gCount]) {
                            case 4:
                                mSttsT[gCount] = 5;
                                break;
                            case 5:
                                mSttsT[gCount] = 6;
                                mSttsXOrig[gCount] = 2;
                                mSttsCnt[gCount] = 0;
                                break;
                            default:
                                break;
                        }//endswi
                        break;
                    case 3:
                        switch(mSttsT[gCount]) {
                            case 4:
                                mSttsT[gCount] = 5;
                                break;
                            case 5:
                                mSttsT[gCount] = 6;
                                break;
                            case 6:
                                mSttsT[gCount] = 7;
                                break;
                            case 7:
                                mSttsT[gCount] = 8;
                                mSttsXOrig[gCount] = 2;
                                mSttsCnt[gCount] = 0;
                                break;
                        }// end
                        break;
                }//end swtch
            }//end== 2
            if(frameTick == 2) {
                switch(CurrMonster) {
                    case 1:
                        switch(mSttsT[gCount]) {
                            case 15:
                                mSttsT[gCount] = 16;
                                break;
                            case 16:
                                mSttsT[gCount] = 15;
                                mSttsCnt[gCount]++;
                                break;
                        }//end swtc
                        break;
                    case 2:
                        switch(mSttsT[gCount]) {
                            case 6:
                                mSttsT[gCount] = 7;
                                break;
                            case 7:
                                mSttsT[gCount] = 6;
                                mSttsCnt[gCount]++;
                                break;
                        }//end swtc
                        break;
                    case 3:
                        switch(mSttsT[gCount]) {
                            case 8:
                                mSttsT[gCount] = 9;
                                break;
                            case 9:
                                mSttsT[gCount] = 8;
                                mSttsCnt[gCount]++;
                                break;
                        }//end swtch
                        break;
                }//end swt
            }//end if==2
            if(mSttsXOrig[gCount] == 2) {
                mSttsCnt[gCount]++;
                if(mSttsCnt[gCount] == explodedDuration) {
                    mSttsT[gCount] = 0;
                    mSttsXOrig[gCount] = 0;
                    if(CurrMonster == 3) {
                        monsterHitFlag[gCount] = false;
                    }
                }//end if fr
            }//end if

        }//end !monsterRight

        // only draw the monster while it is on screen
        if(monsterY2[gCount] + monsterHeight > 0 && monsterY2[gCount] < scrH && monsterX2[gCount] + monsterWidth > 0 && monsterX2[gCount] < scrW) {
            graphics.drawImage(enemyImages1[mSttsT[gCount]], monsterX2[gCount], monsterY2[gCount], 20);
            if(monsterHitFlag[gCount]) {
                if(frameTick == 2) {
                    switch(mSttsExp[gCount]) {
                        case 7:
                            mSttsExp[gCount] = 8;
                            break;
                        case 8:
                            mSttsExp[gCount] = 9;
                            break;
                        case 9:
                            mSttsExp[gCount] = 10;
                            break;
                        case 10:
                            mSttsExp[gCount] = 11;
                            break;
                        case 11:
                            mSttsExp[gCount] = 12;
                            break;
                        case 12:
                            mSttsExp[gCount] = 7;
                            break;
                    }
                }
                graphics.drawImage(explosionFrames[mSttsExp[gCount]], monsterX2[gCount], monsterY2[gCount] - 15, 20);
            }

        }

        monsterCol[gCount] = mSttsX[gCount] >> tileSize;
        monsterRow[gCount] = mSttsYOrig[gCount] >> tileSize;
        yBottom = yOffSetSave - ((yOffSet) << tileSize);
        monsterY2[gCount] = (yBottom + ((monsterRow[gCount]) << tileSize)) + monsterYOffset;
    }//end method


}//end class
