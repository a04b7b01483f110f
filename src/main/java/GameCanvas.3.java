import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

// Level loader and per-round reset: reads the level map and the sprite sheets of the current
// world, places the map's objects into their tables and sets the starting state of the round.
public class GameCanvas extends Canvas implements Runnable, PlayerListener {
  
  private static Random random = new Random();
  private static int screenWidth=176, screenHeight=208;
  private static Player music;
  private static Image[] spriteImages = new Image[37];
  private static Image[] arrowImages = new Image[4];
  private static Image[] effectImages2 = new Image[4];
  private static Image[] effectImages3 = new Image[12];
  private static Image[] enemyImages1 = new Image[22];
  private static Image[] enemyImages2 = new Image[20];
  private static Image[] brickImages1 = new Image[8];
  private static Image[] brickImages2 = new Image[8];
  private static Image[] brickImages3 = new Image[8];
  private static Graphics bufferGraphics;
  private static Image backImage;
  private static byte[][] mapData;
  private static int mapColumns = 80;
  private static int mapRows;
  private static int groundOffset, dropRange;
  
  private static int tileSize = 16;
  private static int tileShift = 4;
  
  private static int playLeft, anchorBaseX;
  
  private static int viewTilesX = 13;
  private static int tileX = viewTilesX;
  private static int anchorOffset = 39;
  private static int cameraY, offsetX;
  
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
  private static int bgScrollX, bgScrollY, bgWidth, bgHeight, bgBase, bgMaxX, bgMinX;
  private static int groundY, groundMax;
  private static int gravity2 = 0;
  private static int animPhase = 0;
  private static int animStep2 = 0;
  private static int animFrame = 5;
  private static int playerX2 = 0;
  private static int playerY2;
  private static int hitColumn = 0;
  private static int hitRow;
  private static int probeX = 8;
  private static int probeY = 621;
  private static int leftLimit = 0;
  private static int playerFootOffset = 20;
  private static int defaultMoveSpeed = 8;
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
  private static int narrativeState = 44;
  private static boolean levelDone = false;
  private static boolean hitRecoil = false;
  private static int celebrateTick = 0;
  private static int scoreTimer = 0;
  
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
  private static boolean blockD = false;
  
  private static boolean bonusShowing = false;
  private static boolean bonusFirst = false;
  
  private static boolean exiting2 = false;
  
  private static int dropOffset = 0;
  
  private static int shotWidth = 0;
  private static int throwCount;
  
  private static int throwFrame;
  private static boolean bombRequested = false;
  private static boolean countShowing = false;
  
  private static int bonusCounter = 0;
  private static int barDelay = 500;
  private static int barTick = 0;
  private static int barStartX = 22;
  private static int barEndX = 50;
  private static int hudFrame = 14;
  private static int hudStep = 0;
  private static boolean timerExpired = false;
  
  private static int bombCount = 0;
  private static int introFrames = 0;
  
  private static int pickupCount = 0;
  private static int rowLimit = 13;
  private static int spawnX = -offscreenOffset;
  private static int spawnY = -offscreenOffset;
  private static int maxTimer = 1000;
  private static int spawnCol = 0;
  private static int spawnRow = 0;
  private static boolean shotHit = false;
  private static int startPhase = 0;
  private static boolean spawnFound = false;
  private static boolean hazardFlag = false;
  private static boolean finalRoundReady = false;
  private static boolean restartRequested = false;
  
  private static int pickupTile = 30;
  private static int targetScore = 11;
  private static int speedLimit = 5;
  private static int spawnLimit = 3;
  private static int pointsPerKill = 12;
  
  private static int stage = 1;
  private static int variant = 1;
  
  private static int levelIndex = 0;
  private static int tileStep = 5;
  private static int pathIndex = 0;
  private static int pathStep = 3;
  private static int phaseStart = 1;
  private static int phaseEnd = 2;
  private static int cycleStep = 5;
  private static int decayRate = 0;
  private static int rollRate = 0;
  private static int boostValue = 0;
  
  private static boolean actionQueued = false;
  private static int pendingAction = 0;
  
  private static int dirCount = 15;
  private static int spriteCount = 0;
  private static int spriteWidth = 22;
  private static int yOffset = 3;
  private static int defaultStep = 3;
  private static int projectileSpeed;
  private static int spriteTotal = 0;
  private static int hazardCount = 0;
  private static int hazardWidth = 26;
  private static int hazardOffset = 5;
  
  private static int enemyCountAlt = 0;
  
  private static int enemySpeed2 = 3;
  
  private static int walkerWidth = 46;
  
  private static int walkMaxTicks = 200;
  private static int walkRandRange = 20;
  private static int walkMinTicks = 10;
  
  
  private static boolean[] spritePresent = new boolean[dirCount];

  private static int[] xPos = new int[dirCount];
  private static int[] xPosFine = new int[dirCount];

  private static int[] spriteKinds = new int[dirCount];
  
  private static int[] yPos = new int[dirCount];
  private static int[] yPosFine = new int[dirCount];
  
  private static int projectileWidth;

  
  public void loadLevel() {        
    
    tileX = viewTilesX;
    anchorOffset = 39;
    bombCount=0;
    pickupCount=0;
    int subLevel;
    
    if (this.currentMinor==4) {
        subLevel = bonusLevel;
    } 
    else {
        subLevel = currentMinor;
    }
    
    try {
      InputStream is = getClass().getResourceAsStream("l_" + this.currentMajor + "_" + this.currentMinor + 
        ".aga");
      
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      int nByte;
      while ((nByte = is.read()) != -1)
      {
        output.write(nByte);
      }
      byte[] bytesFile = output.toByteArray();
      
      mapRows = bytesFile.length / mapColumns;
      mapData = new byte[mapRows][mapColumns];
      
      int row =0;
      int iterator = 0;
      for (int fila = 0; fila < mapRows; fila++)
      {
        for (int columna = 0; columna < mapColumns; columna++) {
          mapData[row][columna] = bytesFile[iterator];
          iterator++;
        }
        row++;
      }
      
      bytesFile = null;
      bytesFile = null;
      bytesFile = null;
    }
    catch (Exception e)
    {
      System.out.println("Error reading binary file");
    }
    
    this.spriteCount = 0;
    this.hazardCount = 0;
    this.enemyCountAlt = 0;
    this.spriteTotal = 0;
    this.enemyCount = 0;

    int slot = this.dirCount - 1;
    while (slot >= 0) {
    
      this.spritePresent[slot] = false;
      this.xPos[slot] = 0;
      this.spriteKinds[slot] = 0;
      this.yPos[slot] = 0;
      this.enemyIds[slot] = 0;
      this.stepCounts[slot] = this.defaultStep;
      this.frame[slot] = 0;
      this.spriteMode[slot] = 0;
      this.stateTimer[slot] = 0;
      this.hazardActive[slot] = false;
      this.enemyScreenX[slot] = 0;
      this.hazardCol[slot] = 0;
      this.enemyScreenY[slot] = 0;
      this.hazardRow[slot] = 0;
      this.hazardPhase[slot] = 0;
      this.animStep[slot] = 0;
      this.bounceCount[slot] = 0;
      this.onPlatform[slot] = false;
      this.bouncing[slot] = false;
      this.turning[slot] = false;
      this.patrolling[slot] = true;
      this.hit[slot] = false;
      this.attacking[slot] = false;
      this.stunned[slot] = false;
      this.projectileVisible[slot] = false;
      this.effectActive[slot] = false;
      this.effectSkip[slot] = false;
      this.enemyAlive[slot] = false;
      this.enemyX[slot] = 0;
      this.enemyXFixed[slot] = 0;
      this.enemyCol[slot] = 0;
      this.enemyY[slot] = 0;
      this.enemyYFixed[slot] = 0;
      this.enemyTargetY[slot] = 0;
      this.enemyRow[slot] = 0;
      this.enemyFrame[slot] = 0;
      this.enemyState[slot] = 0;
      this.enemySpeedArr[slot] = this.enemySpeed2;
      this.enemyDy[slot] = 0;
      this.enemyTimer[slot] = 0;
      this.walkDuration[slot] = Math.abs(random.nextInt() % 200);
      this.walkLength[slot] = 0;
      this.pauseTime[slot] = 0;
      this.enemyFlipped[slot] = false;
      this.enemyHit[slot] = false;
      this.enemyOnTarget[slot] = true;
      this.spriteAlive[slot] = false;
      this.grabbed[slot] = false;
      this.spriteX[slot] = -100;
      this.spriteY[slot] = -100;
      this.targetY[slot] = 0;
      this.spriteSpeed[slot] = 4;
      this.stepSize[slot] = 4;
      this.baseStep[slot] = 4;
      this.spriteState[slot] = 0;
      this.previousState[slot] = 0;
      this.tileCol[slot] = 0;
      this.tileRow[slot] = 0;
      this.spriteCenterX[slot] = -100;
      this.spriteCenterY[slot] = -100;
      this.onEdge[slot] = false;
      this.flyerState[slot] = 0;
      this.flyerDirection[slot] = 0;
      this.flyerSpeed[slot] = 0;
      this.flyerTimer[slot] = 0;
      this.flyerInterval[slot] = Math.abs(random.nextInt() % 100);
      this.flyerX[slot] = -10;
      this.flyerY[slot] = -10;
      this.flyerFrame[slot] = 0;
    
      slot--;
    }
    
    this.attackActive = false;
    this.enemyAttacking = false;
    this.cooldownCount = 0;
    this.chargeCounter = 0;
    this.hitWall = false;
    this.finished = false;
    
    switch (currentMajor)
    {
      case 1: 
    
        if (!levelStartPending) {
          try
          {
            this.backImage = null;
            this.spriteImages[0] = null;
            this.spriteImages[1] = null;
            this.spriteImages[2] = null;
            this.spriteImages[3] = null;
            this.spriteImages[4] = null;
            this.spriteImages[5] = null;
            this.spriteImages[6] = null;
            this.spriteImages[7] = null;
            this.spriteImages[8] = null;
            this.spriteImages[9] = null;
            this.spriteImages[10] = null;
            this.spriteImages[11] = null;
            this.spriteImages[12] = null;
            this.spriteImages[13] = null;
            this.spriteImages[14] = null;
            this.spriteImages[15] = null;
            this.spriteImages[16] = null;
            this.spriteImages[17] = null;
            this.spriteImages[18] = null;
            this.spriteImages[19] = null;
            this.spriteImages[20] = null;
            this.spriteImages[21] = null;
            this.spriteImages[22] = null;
            this.spriteImages[23] = null;
            this.spriteImages[24] = null;
            this.spriteImages[25] = null;
            this.spriteImages[26] = null;
            this.spriteImages[27] = null;
            this.spriteImages[28] = null;
            this.spriteImages[29] = null;
            this.spriteImages[30] = null;
            this.spriteImages[31] = null;
            this.spriteImages[32] = null;
            this.spriteImages[33] = null;
            this.spriteImages[34] = null;
            this.spriteImages[35] = null;
            this.spriteImages[36] = null;
            this.enemyImages1[0] = null;
            this.enemyImages1[1] = null;
            this.enemyImages1[2] = null;
            this.enemyImages1[3] = null;
            this.enemyImages1[4] = null;
            this.enemyImages1[5] = null;
            this.enemyImages1[6] = null;
            this.enemyImages1[7] = null;
            this.enemyImages1[8] = null;
            this.enemyImages1[9] = null;
            this.enemyImages1[10] = null;
            this.enemyImages1[11] = null;
            this.enemyImages1[12] = null;
            this.enemyImages1[13] = null;
            this.enemyImages1[14] = null;
            this.enemyImages1[15] = null;
            this.enemyImages1[16] = null;
            this.enemyImages1[17] = null;
            this.enemyImages1[18] = null;
            this.enemyImages1[19] = null;
            this.enemyImages1[20] = null;
            this.enemyImages1[21] = null;
            this.enemyImages2[0] = null;
            this.enemyImages2[1] = null;
            this.enemyImages2[2] = null;
            this.enemyImages2[3] = null;
            this.enemyImages2[4] = null;
            this.enemyImages2[5] = null;
            this.enemyImages2[6] = null;
            this.enemyImages2[7] = null;
            this.enemyImages2[8] = null;
            this.enemyImages2[9] = null;
            this.enemyImages2[10] = null;
            this.enemyImages2[11] = null;
            this.enemyImages2[12] = null;
            this.enemyImages2[13] = null;
            this.enemyImages2[14] = null;
            this.enemyImages2[15] = null;
            this.enemyImages2[16] = null;
            this.enemyImages2[17] = null;
            this.enemyImages2[18] = null;
            this.enemyImages2[19] = null;
            this.effectImages3[0] = null;
            this.effectImages3[1] = null;
            this.effectImages3[2] = null;
            this.effectImages3[3] = null;
            this.effectImages3[4] = null;
            this.effectImages3[5] = null;
            this.effectImages3[6] = null;
            this.effectImages3[7] = null;
            this.brickImages1[0] = null;
            this.brickImages1[1] = null;
            this.brickImages1[2] = null;
            this.brickImages1[3] = null;
            this.brickImages1[4] = null;
            this.brickImages1[5] = null;
            this.brickImages1[6] = null;
            this.brickImages1[7] = null;
            this.brickImages2[0] = null;
            this.brickImages2[1] = null;
            this.brickImages2[2] = null;
            this.brickImages2[3] = null;
            this.brickImages2[4] = null;
            this.brickImages2[5] = null;
            this.brickImages2[6] = null;
            this.brickImages2[7] = null;
            this.brickImages3[0] = null;
            this.brickImages3[1] = null;
            this.brickImages3[2] = null;
            this.brickImages3[3] = null;
            this.brickImages3[4] = null;
            this.brickImages3[5] = null;
            this.brickImages3[6] = null;
            this.brickImages3[7] = null;
            this.effectImages2[0] = null;
            this.effectImages2[1] = null;
            this.effectImages2[2] = null;
            this.effectImages2[3] = null;
  
            try {
              if(music!=null) {
                 music.close();                                                      
                 music.deallocate();                                                                 
                 music = null;
              }
            }catch(Exception e){
            }
            System.gc();
            
            
            this.backImage = Image.createImage("/bg_1.aga");
            
            InputStream is = getClass().getResourceAsStream("/t_1.aga");
      
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            int nByte;
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile[] = output.toByteArray();
            
            this.spriteImages[0] = Image.createImage(bytesFile, 90, 646);
            this.spriteImages[1] = Image.createImage(bytesFile, 736, 256);
            this.spriteImages[2] = Image.createImage(bytesFile, 992, 252);
            this.spriteImages[3] = Image.createImage(bytesFile, 1244, 254);
            this.spriteImages[4] = Image.createImage(bytesFile, 1498, 273);
            this.spriteImages[5] = Image.createImage(bytesFile, 1771, 266);
            this.spriteImages[6] = Image.createImage(bytesFile, 2037, 288);
            this.spriteImages[7] = Image.createImage(bytesFile, 2325, 284);
            this.spriteImages[8] = Image.createImage(bytesFile, 2609, 284);
            this.spriteImages[9] = Image.createImage(bytesFile, 2893, 430);
            this.spriteImages[10] = Image.createImage(bytesFile, 3323, 261);
            this.spriteImages[11] = Image.createImage(bytesFile, 3584, 260);
            this.spriteImages[12] = Image.createImage(bytesFile, 3844, 310);
            this.spriteImages[13] = Image.createImage(bytesFile, 4154, 212);
            this.spriteImages[14] = Image.createImage(bytesFile, 4366, 228);
            this.spriteImages[15] = Image.createImage(bytesFile, 4594, 225);
            this.spriteImages[16] = Image.createImage(bytesFile, 4819, 290);
            this.spriteImages[17] = Image.createImage(bytesFile, 5109, 267);
            this.spriteImages[18] = Image.createImage(bytesFile, 5376, 292);
            this.spriteImages[19] = Image.createImage(bytesFile, 5668, 262);
            this.spriteImages[20] = Image.createImage(bytesFile, 5930, 258);
            this.spriteImages[21] = Image.createImage(bytesFile, 6188, 276);
            this.spriteImages[22] = Image.createImage(bytesFile, 6464, 262);
            this.spriteImages[23] = Image.createImage(bytesFile, 6726, 307);
            this.spriteImages[24] = Image.createImage(bytesFile, 7033, 283);
            this.spriteImages[25] = Image.createImage(bytesFile, 7316, 291);
            this.spriteImages[26] = Image.createImage(bytesFile, 7607, 219);
            this.spriteImages[27] = Image.createImage(bytesFile, 7826, 237);
            this.spriteImages[28] = Image.createImage(bytesFile, 8063, 147);
            this.spriteImages[29] = Image.createImage(bytesFile, 8210, 167);
            this.spriteImages[30] = Image.createImage(bytesFile, 8377, 166);
            this.spriteImages[31] = Image.createImage(bytesFile, 8543, 148);
            this.spriteImages[32] = Image.createImage(bytesFile, 8691, 127);
            this.spriteImages[33] = Image.createImage(bytesFile, 8818, 275);
            this.spriteImages[34] = Image.createImage(bytesFile, 9093, 316);
            this.spriteImages[35] = Image.createImage(bytesFile, 9409, 262);
            this.spriteImages[36] = Image.createImage(bytesFile, 9671, 318);
            bytesFile = null;
            bytesFile = null;
            bytesFile = null;

            
            is = getClass().getResourceAsStream("/en_1_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile2[] = output.toByteArray();
            
            this.enemyImages1[0] = Image.createImage(bytesFile2, 90, 271);
            this.enemyImages1[1] = Image.createImage(bytesFile2, 361, 259);
            this.enemyImages1[2] = Image.createImage(bytesFile2, 620, 264);
            this.enemyImages1[3] = Image.createImage(bytesFile2, 884, 269);
            this.enemyImages1[4] = Image.createImage(bytesFile2, 1153, 248);
            this.enemyImages1[5] = Image.createImage(bytesFile2, 1401, 252);
            this.enemyImages1[6] = Image.createImage(bytesFile2, 1653, 261);
            this.enemyImages1[7] = Image.createImage(bytesFile2, 1914, 261);
            this.enemyImages1[8] = Image.createImage(bytesFile2, 2175, 264);
            this.enemyImages1[9] = Image.createImage(bytesFile2, 2439, 259);
            this.enemyImages1[10] = Image.createImage(bytesFile2, 2698, 253);
            this.enemyImages1[11] = Image.createImage(bytesFile2, 2951, 252);
            this.enemyImages1[12] = Image.createImage(bytesFile2, 3203, 353);
            this.enemyImages1[13] = Image.createImage(bytesFile2, 3556, 326);
            this.enemyImages1[14] = Image.createImage(bytesFile2, 3882, 312);
            this.enemyImages1[15] = Image.createImage(bytesFile2, 4194, 264);
            this.enemyImages1[16] = Image.createImage(bytesFile2, 4458, 259);
            this.enemyImages1[17] = Image.createImage(bytesFile2, 4717, 348);
            this.enemyImages1[18] = Image.createImage(bytesFile2, 5065, 325);
            this.enemyImages1[19] = Image.createImage(bytesFile2, 5390, 313);
            this.enemyImages1[20] = Image.createImage(bytesFile2, 5703, 267);
            this.enemyImages1[21] = Image.createImage(bytesFile2, 5970, 260);
            bytesFile2 = null;
            bytesFile2 = null;
            bytesFile2 = null;
            
            is = getClass().getResourceAsStream("/en_2_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile3[] = output.toByteArray();
            
            this.enemyImages2[0] = Image.createImage(bytesFile3, 90, 373);
            this.enemyImages2[1] = Image.createImage(bytesFile3, 463, 354);
            this.enemyImages2[2] = Image.createImage(bytesFile3, 817, 363);
            this.enemyImages2[3] = Image.createImage(bytesFile3, 1180, 368);
            this.enemyImages2[4] = Image.createImage(bytesFile3, 1548, 378);
            this.enemyImages2[5] = Image.createImage(bytesFile3, 1926, 361);
            this.enemyImages2[6] = Image.createImage(bytesFile3, 2287, 384);
            this.enemyImages2[7] = Image.createImage(bytesFile3, 2671, 378);
            this.enemyImages2[8] = Image.createImage(bytesFile3, 3049, 365);
            this.enemyImages2[9] = Image.createImage(bytesFile3, 3414, 371);
            this.enemyImages2[10] = Image.createImage(bytesFile3, 3785, 359);
            this.enemyImages2[11] = Image.createImage(bytesFile3, 4144, 366);
            this.enemyImages2[12] = Image.createImage(bytesFile3, 4510, 365);
            this.enemyImages2[13] = Image.createImage(bytesFile3, 4875, 372);
            this.enemyImages2[14] = Image.createImage(bytesFile3, 5247, 358);
            this.enemyImages2[15] = Image.createImage(bytesFile3, 5605, 379);
            this.enemyImages2[16] = Image.createImage(bytesFile3, 5984, 378);
            this.enemyImages2[17] = Image.createImage(bytesFile3, 6362, 362);
            this.enemyImages2[18] = Image.createImage(bytesFile3, 6724, 114);
            this.enemyImages2[19] = Image.createImage(bytesFile3, 6838, 114);
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile4[] = output.toByteArray();
            bytesFile3 = null;
            bytesFile3 = null;
            bytesFile3 = null;
            bytesFile4 = null;
            bytesFile4 = null;
            bytesFile4 = null;

            
            is = getClass().getResourceAsStream("/w_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile5[] = output.toByteArray();
            
            this.effectImages3[0] = Image.createImage(bytesFile5, 90, 187);
            this.effectImages3[1] = Image.createImage(bytesFile5, 277, 179);
            this.effectImages3[2] = Image.createImage(bytesFile5, 456, 171);
            this.effectImages3[3] = Image.createImage(bytesFile5, 627, 178);
            this.effectImages3[4] = Image.createImage(bytesFile5, 805, 192);
            this.effectImages3[5] = Image.createImage(bytesFile5, 997, 182);
            this.effectImages3[6] = Image.createImage(bytesFile5, 1179, 172);
            this.effectImages3[7] = Image.createImage(bytesFile5, 1351, 184);
            bytesFile5 = null;
            bytesFile5 = null;
            bytesFile5 = null;
            
            is = getClass().getResourceAsStream("/brd_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile6[] = output.toByteArray();
            
            this.brickImages1[0] = Image.createImage(bytesFile6, 90, 287);
            this.brickImages1[1] = Image.createImage(bytesFile6, 377, 243);
            this.brickImages1[2] = Image.createImage(bytesFile6, 620, 264);
            this.brickImages1[3] = Image.createImage(bytesFile6, 884, 275);
            this.brickImages1[4] = Image.createImage(bytesFile6, 1159, 288);
            this.brickImages1[5] = Image.createImage(bytesFile6, 1447, 244);
            this.brickImages1[6] = Image.createImage(bytesFile6, 1691, 270);
            this.brickImages1[7] = Image.createImage(bytesFile6, 1961, 277);
            bytesFile6 = null;
            bytesFile6 = null;
            bytesFile6 = null;
            
            is = getClass().getResourceAsStream("/brd_2.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile7[] = output.toByteArray();
            
            this.brickImages2[0] = Image.createImage(bytesFile7, 90, 257);
            this.brickImages2[1] = Image.createImage(bytesFile7, 347, 202);
            this.brickImages2[2] = Image.createImage(bytesFile7, 549, 225);
            this.brickImages2[3] = Image.createImage(bytesFile7, 774, 232);
            this.brickImages2[4] = Image.createImage(bytesFile7, 1006, 257);
            this.brickImages2[5] = Image.createImage(bytesFile7, 1263, 201);
            this.brickImages2[6] = Image.createImage(bytesFile7, 1464, 224);
            this.brickImages2[7] = Image.createImage(bytesFile7, 1688, 233);
            bytesFile7 = null;
            bytesFile7 = null;
            bytesFile7 = null;
            
            is = getClass().getResourceAsStream("/brd_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile8[] = output.toByteArray();
            
            this.brickImages3[0] = Image.createImage(bytesFile8, 90, 279);
            this.brickImages3[1] = Image.createImage(bytesFile8, 369, 226);
            this.brickImages3[2] = Image.createImage(bytesFile8, 595, 249);
            this.brickImages3[3] = Image.createImage(bytesFile8, 844, 256);
            this.brickImages3[4] = Image.createImage(bytesFile8, 1100, 283);
            this.brickImages3[5] = Image.createImage(bytesFile8, 1383, 224);
            this.brickImages3[6] = Image.createImage(bytesFile8, 1607, 251);
            this.brickImages3[7] = Image.createImage(bytesFile8, 1858, 258);   
            bytesFile8 = null;
            bytesFile8 = null;
            bytesFile8 = null;        
            
            is = getClass().getResourceAsStream("/e_a_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile9[] = output.toByteArray();
            
            this.effectImages2[0] = Image.createImage(bytesFile9, 90, 134);
            this.effectImages2[1] = Image.createImage(bytesFile9, 224, 135);
            this.effectImages2[2] = Image.createImage(bytesFile9, 359, 134);
            this.effectImages2[3] = Image.createImage(bytesFile9, 493, 140);
            bytesFile9 = null;
            bytesFile9 = null;
            bytesFile9 = null;

          }
          catch (Exception e)
          {
          }
          this.hitboxWidth = this.brickImages1[0].getWidth();
          this.footOffset = this.brickImages1[0].getHeight();

          try
          {
            this.music = Manager.createPlayer(getClass().getResourceAsStream("/s1.mid"), "audio/midi");
            music.addPlayerListener(this);
            music.realize();
            music.prefetch();
          }
          catch (Exception localException1) {}
          if ((this.currentMinor < 4) && (!this.continueEnabled)) {
            this.bonusAwarded = false;
          }
    
          this.mode = 1;
          this.dropOffset = 0;
          this.introFrames = 0;
        }
        
        switch (subLevel)
        {
          case 1: 
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_1_1.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 221);
              this.arrowImages[1] = Image.createImage(bytesFile10, 311, 219);
              this.arrowImages[2] = Image.createImage(bytesFile10, 530, 223);
              this.arrowImages[3] = Image.createImage(bytesFile10, 753, 219);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
               
            this.barDelay = 350;
            this.throwFrame = 30;
            this.scoreOffset = 20;
            this.projectileSpeed = 20;
            this.targetScore = 15;
            this.speedLimit = 5;
            this.spawnLimit = 5;
            this.pointsPerKill = 15;
            this.stage = 1;
            this.variant = 5;
            
            this.levelIndex = 0;
            this.tileStep = 5;
            this.pathIndex = 0;
            this.pathStep = 5;
            this.phaseStart = 1;
            this.phaseEnd = 5;
            this.maxTimer = 200;
            this.cycleStep = 2;
            this.decayRate = 0;
            this.rollRate = 0;
            this.boostValue = 0;
           
          break;
         
      
         case 2: 
           
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_1_2.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 284);
              this.arrowImages[1] = Image.createImage(bytesFile10, 374, 293);
              this.arrowImages[2] = Image.createImage(bytesFile10, 667, 292);
              this.arrowImages[3] = Image.createImage(bytesFile10, 959, 293);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 350;
            this.throwFrame = 25;
            this.scoreOffset = 20;
            this.projectileSpeed = 20;
            this.targetScore = 25;
            this.speedLimit = 10;
            this.spawnLimit = 10;
            this.pointsPerKill = 20;
            this.stage = 2;
            this.variant = 5;
            
            this.levelIndex = 1;
            this.tileStep = 0;
            this.pathIndex = 1;
            this.pathStep = 0;
            this.phaseStart = 2;
            this.phaseEnd = 0;
            this.maxTimer = 250;
            this.cycleStep = 2;
            this.decayRate = 5;
            this.rollRate = 0;
            this.boostValue = 0;
          break;
       
           case 3: 
            
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_1_3.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 277);
              this.arrowImages[1] = Image.createImage(bytesFile10, 367, 277);
              this.arrowImages[2] = Image.createImage(bytesFile10, 644, 277);
              this.arrowImages[3] = Image.createImage(bytesFile10, 921, 280);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
           
            this.barDelay = 350;
            this.throwFrame = 20;
            this.scoreOffset = 20;
            this.projectileSpeed = 20;
            this.targetScore = 30;
            this.speedLimit = 15;
            this.spawnLimit = 15;
            this.pointsPerKill = 25;
            this.stage = 3;
            this.variant = 0;
            
            this.levelIndex = 1;
            this.tileStep = 5;
            this.pathIndex = 1;
            this.pathStep = 5;
            this.phaseStart = 3;
            this.phaseEnd = 0;
            this.maxTimer = 300;
            this.cycleStep = 3;
            this.decayRate = 0;
            this.rollRate = 0;
            this.boostValue = 0;
            
          break;
          default:
          break;
        }
        this.cycleStep2 = 5;        
        
        break;
      
      case 2: 
        if (!levelStartPending) {
          try
          {
            this.backImage = null;
            this.spriteImages[0] = null;
            this.spriteImages[1] = null;
            this.spriteImages[2] = null;
            this.spriteImages[3] = null;
            this.spriteImages[4] = null;
            this.spriteImages[5] = null;
            this.spriteImages[6] = null;
            this.spriteImages[7] = null;
            this.spriteImages[8] = null;
            this.spriteImages[9] = null;
            this.spriteImages[10] = null;
            this.spriteImages[11] = null;
            this.spriteImages[12] = null;
            this.spriteImages[13] = null;
            this.spriteImages[14] = null;
            this.spriteImages[15] = null;
            this.spriteImages[16] = null;
            this.spriteImages[17] = null;
            this.spriteImages[18] = null;
            this.spriteImages[19] = null;
            this.spriteImages[20] = null;
            this.spriteImages[21] = null;
            this.spriteImages[22] = null;
            this.spriteImages[23] = null;
            this.spriteImages[24] = null;
            this.spriteImages[25] = null;
            this.spriteImages[26] = null;
            this.spriteImages[27] = null;
            this.spriteImages[28] = null;
            this.spriteImages[29] = null;
            this.spriteImages[30] = null;
            this.spriteImages[31] = null;
            this.spriteImages[32] = null;
            this.spriteImages[32] = null;
            this.spriteImages[33] = null;
            this.spriteImages[34] = null;
            this.spriteImages[35] = null;
            this.spriteImages[36] = null;
            this.enemyImages1[0] = null;
            this.enemyImages1[1] = null;
            this.enemyImages1[2] = null;
            this.enemyImages1[3] = null;
            this.enemyImages1[4] = null;
            this.enemyImages1[5] = null;
            this.enemyImages1[6] = null;
            this.enemyImages1[7] = null;
            this.enemyImages1[8] = null;
            this.enemyImages1[9] = null;
            this.enemyImages1[10] = null;
            this.enemyImages1[11] = null;
            this.enemyImages1[12] = null;
            this.enemyImages1[13] = null;
            this.enemyImages1[14] = null;
            this.enemyImages1[15] = null;
            this.enemyImages2[0] = null;
            this.enemyImages2[1] = null;
            this.enemyImages2[2] = null;
            this.enemyImages2[3] = null;
            this.enemyImages2[4] = null;
            this.enemyImages2[5] = null;
            this.enemyImages2[6] = null;
            this.enemyImages2[7] = null;
            this.enemyImages2[8] = null;
            this.enemyImages2[9] = null;
            this.enemyImages2[10] = null;
            this.enemyImages2[11] = null;
            this.enemyImages2[12] = null;
            this.enemyImages2[13] = null;
            this.enemyImages2[14] = null;
            this.enemyImages2[15] = null;
            this.enemyImages2[16] = null;
            this.enemyImages2[17] = null;
            this.enemyImages2[18] = null;
            this.enemyImages2[19] = null;
            this.effectImages3[0] = null;
            this.effectImages3[1] = null;
            this.effectImages3[2] = null;
            this.effectImages3[3] = null;
            this.effectImages3[4] = null;
            this.effectImages3[5] = null;
            this.effectImages3[6] = null;
            this.effectImages3[7] = null;
            this.effectImages2[0] = null;
            this.effectImages2[1] = null;
            this.effectImages2[2] = null;
            this.effectImages2[3] = null;
            
            try {
              if(music!=null) {
                 music.close();                                                      
                 music.deallocate();                                                                 
                 music = null;
              }
            }catch(Exception e){
            }
            
            System.gc();
            
            
            this.backImage = Image.createImage("/bg_2.aga");
            
            InputStream is = getClass().getResourceAsStream("/t_2.aga");
      
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            int nByte;
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile[] = output.toByteArray();
            
            this.spriteImages[0] = Image.createImage(bytesFile, 90, 269);
            this.spriteImages[1] = Image.createImage(bytesFile, 359, 188);
            this.spriteImages[2] = Image.createImage(bytesFile, 547, 194);
            this.spriteImages[3] = Image.createImage(bytesFile, 741, 187);
            this.spriteImages[4] = Image.createImage(bytesFile, 928, 224);
            this.spriteImages[5] = Image.createImage(bytesFile, 1152, 214);
            this.spriteImages[6] = Image.createImage(bytesFile, 1366, 211);
            this.spriteImages[7] = Image.createImage(bytesFile, 1577, 195);
            this.spriteImages[8] = Image.createImage(bytesFile, 1772, 175);
            this.spriteImages[9] = Image.createImage(bytesFile, 1947, 199);
            this.spriteImages[10] = Image.createImage(bytesFile, 2146, 180);
            this.spriteImages[11] = Image.createImage(bytesFile, 2326, 216);
            this.spriteImages[12] = Image.createImage(bytesFile, 2542, 216);
            this.spriteImages[13] = Image.createImage(bytesFile, 2758, 128);
            this.spriteImages[14] = Image.createImage(bytesFile, 2886, 148);
            this.spriteImages[15] = Image.createImage(bytesFile, 3034, 198);
            this.spriteImages[16] = Image.createImage(bytesFile, 3232, 219);
            this.spriteImages[17] = Image.createImage(bytesFile, 3451, 202);
            this.spriteImages[18] = Image.createImage(bytesFile, 3653, 219);
            this.spriteImages[19] = Image.createImage(bytesFile, 3872, 208);
            this.spriteImages[20] = Image.createImage(bytesFile, 4080, 216);
            this.spriteImages[21] = Image.createImage(bytesFile, 4296, 210);
            this.spriteImages[22] = Image.createImage(bytesFile, 4506, 207);
            this.spriteImages[23] = Image.createImage(bytesFile, 4713, 202);
            this.spriteImages[24] = Image.createImage(bytesFile, 4915, 209);
            this.spriteImages[25] = Image.createImage(bytesFile, 5124, 229);
            this.spriteImages[26] = Image.createImage(bytesFile, 5353, 225);
            this.spriteImages[27] = Image.createImage(bytesFile, 5578, 232);
            this.spriteImages[28] = Image.createImage(bytesFile, 5810, 165);
            this.spriteImages[29] = Image.createImage(bytesFile, 5975, 164);
            this.spriteImages[30] = Image.createImage(bytesFile, 6139, 163);
            this.spriteImages[31] = Image.createImage(bytesFile, 6302, 144);
            this.spriteImages[32] = Image.createImage(bytesFile, 6446, 127);
            this.spriteImages[33] = Image.createImage(bytesFile, 6573, 309);
            this.spriteImages[34] = Image.createImage(bytesFile, 6882, 232);
            this.spriteImages[35] = Image.createImage(bytesFile, 7114, 329);
            this.spriteImages[36] = Image.createImage(bytesFile, 7443, 293);
            bytesFile = null;
            bytesFile = null;
            bytesFile = null;

            
            is = getClass().getResourceAsStream("/en_1_2.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile2[] = output.toByteArray();
            
            this.enemyImages1[0] = Image.createImage(bytesFile2, 90, 255);
            this.enemyImages1[1] = Image.createImage(bytesFile2, 345, 256);
            this.enemyImages1[2] = Image.createImage(bytesFile2, 601, 255);
            this.enemyImages1[3] = Image.createImage(bytesFile2, 856, 261);
            this.enemyImages1[4] = Image.createImage(bytesFile2, 1117, 272);
            this.enemyImages1[5] = Image.createImage(bytesFile2, 1389, 275);
            this.enemyImages1[6] = Image.createImage(bytesFile2, 1664, 272);
            this.enemyImages1[7] = Image.createImage(bytesFile2, 1936, 269);
            this.enemyImages1[8] = Image.createImage(bytesFile2, 2205, 256);
            this.enemyImages1[9] = Image.createImage(bytesFile2, 2461, 256);
            this.enemyImages1[10] = Image.createImage(bytesFile2, 2717, 256);
            this.enemyImages1[11] = Image.createImage(bytesFile2, 2973, 260);
            this.enemyImages1[12] = Image.createImage(bytesFile2, 3233, 274);
            this.enemyImages1[13] = Image.createImage(bytesFile2, 3507, 276);
            this.enemyImages1[14] = Image.createImage(bytesFile2, 3783, 274);
            this.enemyImages1[15] = Image.createImage(bytesFile2, 4057, 268);
            bytesFile2 = null;
            bytesFile2 = null;
            bytesFile2 = null;

            
            is = getClass().getResourceAsStream("/en_2_2.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile3[] = output.toByteArray();
            
            this.enemyImages2[0] = Image.createImage(bytesFile3, 90, 349);
            this.enemyImages2[1] = Image.createImage(bytesFile3, 439, 353);
            this.enemyImages2[2] = Image.createImage(bytesFile3, 792, 348);
            this.enemyImages2[3] = Image.createImage(bytesFile3, 1140, 377);
            this.enemyImages2[4] = Image.createImage(bytesFile3, 1517, 369);
            this.enemyImages2[5] = Image.createImage(bytesFile3, 1886, 333);
            this.enemyImages2[6] = Image.createImage(bytesFile3, 2219, 349);
            this.enemyImages2[7] = Image.createImage(bytesFile3, 2568, 362);
            this.enemyImages2[8] = Image.createImage(bytesFile3, 2930, 348);
            this.enemyImages2[9] = Image.createImage(bytesFile3, 3278, 344);
            this.enemyImages2[10] = Image.createImage(bytesFile3, 3622, 350);
            this.enemyImages2[11] = Image.createImage(bytesFile3, 3972, 343);
            this.enemyImages2[12] = Image.createImage(bytesFile3, 4315, 374);
            this.enemyImages2[13] = Image.createImage(bytesFile3, 4689, 372);
            this.enemyImages2[14] = Image.createImage(bytesFile3, 5061, 334);
            this.enemyImages2[15] = Image.createImage(bytesFile3, 5395, 346);
            this.enemyImages2[16] = Image.createImage(bytesFile3, 5741, 360);
            this.enemyImages2[17] = Image.createImage(bytesFile3, 6101, 346);
            this.enemyImages2[18] = Image.createImage(bytesFile3, 6447, 137);
            this.enemyImages2[19] = Image.createImage(bytesFile3, 6584, 137);
      
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile4[] = output.toByteArray();
            bytesFile3 = null;
            bytesFile3 = null;
            bytesFile3 = null;
            bytesFile4 = null;
            bytesFile4 = null;
            bytesFile4 = null;
            
            is = getClass().getResourceAsStream("/w_2.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile5[] = output.toByteArray();
            
            this.effectImages3[0] = Image.createImage(bytesFile5, 90, 168);
            this.effectImages3[1] = Image.createImage(bytesFile5, 258, 174);
            this.effectImages3[2] = Image.createImage(bytesFile5, 432, 182);
            this.effectImages3[3] = Image.createImage(bytesFile5, 614, 178);
            this.effectImages3[4] = Image.createImage(bytesFile5, 792, 168);
            this.effectImages3[5] = Image.createImage(bytesFile5, 960, 174);
            this.effectImages3[6] = Image.createImage(bytesFile5, 1134, 182);
            this.effectImages3[7] = Image.createImage(bytesFile5, 1316, 178);
            bytesFile5 = null;
            bytesFile5 = null;
            bytesFile5 = null;

          }
          catch (Exception e)
          {
          }

          try
          {
            this.music = Manager.createPlayer(getClass().getResourceAsStream("/s2.mid"), "audio/midi");
            music.addPlayerListener(this);
            music.realize();
            music.prefetch();
          }
          catch (Exception localException2) {}
    
          if ((this.currentMinor < 4) && (!this.continueEnabled)) {
            this.bonusAwarded = false;
          }
      
          this.mode = 2;
          this.dropOffset = 16;
          this.introFrames = 5;
        }
        
        switch (subLevel)
        {
          case 1: 
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_2_1.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 248);
              this.arrowImages[1] = Image.createImage(bytesFile10, 338, 240);
              this.arrowImages[2] = Image.createImage(bytesFile10, 578, 233);
              this.arrowImages[3] = Image.createImage(bytesFile10, 811, 239);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 300;
            this.throwFrame = 20;
            this.scoreOffset = 15;
            this.projectileSpeed = 15;
            this.targetScore = 35;
            this.speedLimit = 20;
            this.spawnLimit = 20;
            this.pointsPerKill = 30;
            this.stage = 3;
            this.variant = 5;
            
            this.levelIndex = 2;
            this.tileStep = 0;
            this.pathIndex = 2;
            this.pathStep = 0;
            this.phaseStart = 3;
            this.phaseEnd = 0;
            this.maxTimer = 350;
            this.cycleStep = 3;
            this.decayRate = 5;
            this.rollRate = 0;
            this.boostValue = 0;
            
            break;
          case 2: 
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_2_2.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 197);
              this.arrowImages[1] = Image.createImage(bytesFile10, 287, 199);
              this.arrowImages[2] = Image.createImage(bytesFile10, 486, 168);
              this.arrowImages[3] = Image.createImage(bytesFile10, 654, 189);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 300;
            this.throwFrame = 20;
            
            this.scoreOffset = 15;
            this.projectileSpeed = 15;
            this.targetScore = 40;
            this.speedLimit = 25;
            this.spawnLimit = 25;
            this.pointsPerKill = 40;
            this.stage = 4;
            this.variant = 0;
            
            this.levelIndex = 2;
            this.tileStep = 5;
            this.pathIndex = 2;
            this.pathStep = 5;
            this.phaseStart = 4;
            this.phaseEnd = 0;
            this.maxTimer = 400;
            this.cycleStep = 4;
            this.decayRate = 0;
            this.rollRate = 0;
            this.boostValue = 0;
          break;
        
          case 3: 
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_2_3.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 214);
              this.arrowImages[1] = Image.createImage(bytesFile10, 304, 190);
              this.arrowImages[2] = Image.createImage(bytesFile10, 494, 143);
              this.arrowImages[3] = Image.createImage(bytesFile10, 637, 191);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 300;
            this.throwFrame = 20;
            this.scoreOffset = 15;
            this.projectileSpeed = 25;
            this.targetScore = 45;
            this.speedLimit = 30;
            this.spawnLimit = 30;
            this.pointsPerKill = 45;
            this.stage = 4;
            this.variant = 5;
            
            this.levelIndex = 3;
            this.tileStep = 0;
            this.pathIndex = 3;
            this.pathStep = 0;
            this.phaseStart = 4;
            this.phaseEnd = 5;
            this.maxTimer = 450;
            this.cycleStep = 4;
            this.decayRate = 5;
            this.rollRate = 0;
            this.boostValue = 0;
          break;
          default:
          break;
        }
        this.cycleStep2 = 6; 
        
        break;
        
      case 3: 
        if (!levelStartPending) {
          try
          {
            this.backImage = null;
            this.spriteImages[0] = null;
            this.spriteImages[1] = null;
            this.spriteImages[2] = null;
            this.spriteImages[3] = null;
            this.spriteImages[4] = null;
            this.spriteImages[5] = null;
            this.spriteImages[6] = null;
            this.spriteImages[7] = null;
            this.spriteImages[8] = null;
            this.spriteImages[9] = null;
            this.spriteImages[10] = null;
            this.spriteImages[11] = null;
            this.spriteImages[12] = null;
            this.spriteImages[13] = null;
            this.spriteImages[14] = null;
            this.spriteImages[15] = null;
            this.spriteImages[16] = null;
            this.spriteImages[17] = null;
            this.spriteImages[18] = null;
            this.spriteImages[19] = null;
            this.spriteImages[20] = null;
            this.spriteImages[21] = null;
            this.spriteImages[22] = null;
            this.spriteImages[23] = null;
            this.spriteImages[24] = null;
            this.spriteImages[25] = null;
            this.spriteImages[26] = null;
            this.spriteImages[27] = null;
            this.spriteImages[28] = null;
            this.spriteImages[29] = null;
            this.spriteImages[30] = null;
            this.spriteImages[31] = null;
            this.spriteImages[32] = null;
            this.spriteImages[32] = null;
            this.spriteImages[33] = null;
            this.spriteImages[34] = null;
            this.spriteImages[35] = null;
            this.spriteImages[36] = null;
            this.enemyImages1[0] = null;
            this.enemyImages1[1] = null;
            this.enemyImages1[2] = null;
            this.enemyImages1[3] = null;
            this.enemyImages1[4] = null;
            this.enemyImages1[5] = null;
            this.enemyImages1[6] = null;
            this.enemyImages1[7] = null;
            this.enemyImages1[8] = null;
            this.enemyImages1[9] = null;
            this.enemyImages1[10] = null;
            this.enemyImages1[11] = null;
            this.enemyImages1[12] = null;
            this.enemyImages1[13] = null;
            this.enemyImages1[14] = null;
            this.enemyImages1[15] = null;
            this.enemyImages1[16] = null;
            this.enemyImages1[17] = null;
            this.enemyImages1[18] = null;
            this.enemyImages1[19] = null;
            this.enemyImages1[20] = null;
            this.enemyImages1[21] = null;
            this.enemyImages2[0] = null;
            this.enemyImages2[1] = null;
            this.enemyImages2[2] = null;
            this.enemyImages2[3] = null;
            this.enemyImages2[4] = null;
            this.enemyImages2[5] = null;
            this.enemyImages2[6] = null;
            this.enemyImages2[7] = null;
            this.enemyImages2[8] = null;
            this.enemyImages2[9] = null;
            this.enemyImages2[10] = null;
            this.enemyImages2[11] = null;
            this.enemyImages2[12] = null;
            this.enemyImages2[13] = null;
            this.enemyImages2[14] = null;
            this.enemyImages2[15] = null;
            this.enemyImages2[16] = null;
            this.enemyImages2[17] = null;
            this.enemyImages2[18] = null;
            this.enemyImages2[19] = null;
            this.effectImages3[0] = null;
            this.effectImages3[1] = null;
            this.effectImages3[2] = null;
            this.effectImages3[3] = null;
            this.effectImages3[4] = null;
            this.effectImages3[5] = null;
            this.effectImages3[6] = null;
            this.effectImages3[7] = null;
            this.brickImages1[0] = null;
            this.brickImages1[1] = null;
            this.brickImages1[2] = null;
            this.brickImages1[3] = null;
            this.brickImages1[4] = null;
            this.brickImages1[5] = null;
            this.brickImages1[6] = null;
            this.brickImages1[7] = null;
            this.brickImages2[0] = null;
            this.brickImages2[1] = null;
            this.brickImages2[2] = null;
            this.brickImages2[3] = null;
            this.brickImages2[4] = null;
            this.brickImages2[5] = null;
            this.brickImages2[6] = null;
            this.brickImages2[7] = null;
            this.brickImages3[0] = null;
            this.brickImages3[1] = null;
            this.brickImages3[2] = null;
            this.brickImages3[3] = null;
            this.brickImages3[4] = null;
            this.brickImages3[5] = null;
            this.brickImages3[6] = null;
            this.brickImages3[7] = null;            
            this.effectImages2[0] = null;
            this.effectImages2[1] = null;
            this.effectImages2[2] = null;
            this.effectImages2[3] = null;
            
            try {
              if(music!=null) {
                 music.close();                                                      
                 music.deallocate();                                                                 
                 music = null;
              }
            }catch(Exception e){
            }
            
            System.gc();
            
            this.backImage = Image.createImage("/bg_3.aga");

            
            InputStream is = getClass().getResourceAsStream("/t_3.aga");
      
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            int nByte;
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile[] = output.toByteArray();
            
            this.spriteImages[0] = Image.createImage(bytesFile, 90, 428);
            this.spriteImages[1] = Image.createImage(bytesFile, 518, 210);
            this.spriteImages[2] = Image.createImage(bytesFile, 728, 211);
            this.spriteImages[3] = Image.createImage(bytesFile, 939, 207);
            this.spriteImages[4] = Image.createImage(bytesFile, 1146, 246);
            this.spriteImages[5] = Image.createImage(bytesFile, 1392, 267);
            this.spriteImages[6] = Image.createImage(bytesFile, 1659, 206);
            this.spriteImages[7] = Image.createImage(bytesFile, 1865, 217);
            this.spriteImages[8] = Image.createImage(bytesFile, 2082, 268);
            this.spriteImages[9] = Image.createImage(bytesFile, 2350, 201);
            this.spriteImages[10] = Image.createImage(bytesFile, 2551, 151);
            this.spriteImages[11] = Image.createImage(bytesFile, 2702, 162);
            this.spriteImages[12] = Image.createImage(bytesFile, 2864, 207);
            this.spriteImages[13] = Image.createImage(bytesFile, 3071, 186);
            this.spriteImages[14] = Image.createImage(bytesFile, 3257, 186);
            this.spriteImages[15] = Image.createImage(bytesFile, 3443, 216);
            this.spriteImages[16] = Image.createImage(bytesFile, 3659, 239);
            this.spriteImages[17] = Image.createImage(bytesFile, 3898, 219);
            this.spriteImages[18] = Image.createImage(bytesFile, 4117, 239);
            this.spriteImages[19] = Image.createImage(bytesFile, 4356, 229);
            this.spriteImages[20] = Image.createImage(bytesFile, 4585, 238);
            this.spriteImages[21] = Image.createImage(bytesFile, 4823, 232);
            this.spriteImages[22] = Image.createImage(bytesFile, 5055, 233);
            this.spriteImages[23] = Image.createImage(bytesFile, 5288, 237);
            this.spriteImages[24] = Image.createImage(bytesFile, 5525, 269);
            this.spriteImages[25] = Image.createImage(bytesFile, 5794, 281);
            this.spriteImages[26] = Image.createImage(bytesFile, 6075, 252);
            this.spriteImages[27] = Image.createImage(bytesFile, 6327, 273);
            this.spriteImages[28] = Image.createImage(bytesFile, 6600, 126);
            this.spriteImages[29] = Image.createImage(bytesFile, 6726, 167);
            this.spriteImages[30] = Image.createImage(bytesFile, 6893, 166);
            this.spriteImages[31] = Image.createImage(bytesFile, 7059, 148);
            this.spriteImages[32] = Image.createImage(bytesFile, 7207, 127);
            this.spriteImages[33] = Image.createImage(bytesFile, 7334, 314);
            this.spriteImages[34] = Image.createImage(bytesFile, 7648, 337);
            this.spriteImages[35] = Image.createImage(bytesFile, 7985, 276);
            this.spriteImages[36] = Image.createImage(bytesFile, 8261, 308);
            bytesFile = null;
            bytesFile = null;
            bytesFile = null;

            
            is = getClass().getResourceAsStream("/en_1_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile2[] = output.toByteArray();
            
            this.enemyImages1[0] = Image.createImage(bytesFile2, 90, 209);
            this.enemyImages1[1] = Image.createImage(bytesFile2, 299, 239);
            this.enemyImages1[2] = Image.createImage(bytesFile2, 538, 269);
            this.enemyImages1[3] = Image.createImage(bytesFile2, 807, 239);
            this.enemyImages1[4] = Image.createImage(bytesFile2, 1046, 303);
            this.enemyImages1[5] = Image.createImage(bytesFile2, 1349, 315);
            this.enemyImages1[6] = Image.createImage(bytesFile2, 1664, 332);
            this.enemyImages1[7] = Image.createImage(bytesFile2, 1996, 282);
            this.enemyImages1[8] = Image.createImage(bytesFile2, 2278, 250);
            this.enemyImages1[9] = Image.createImage(bytesFile2, 2528, 247);
            this.enemyImages1[10] = Image.createImage(bytesFile2, 2775, 209);
            this.enemyImages1[11] = Image.createImage(bytesFile2, 2984, 237);
            this.enemyImages1[12] = Image.createImage(bytesFile2, 3221, 269);
            this.enemyImages1[13] = Image.createImage(bytesFile2, 3490, 237);
            this.enemyImages1[14] = Image.createImage(bytesFile2, 3727, 312);
            this.enemyImages1[15] = Image.createImage(bytesFile2, 4039, 317);
            this.enemyImages1[16] = Image.createImage(bytesFile2, 4356, 327);
            this.enemyImages1[17] = Image.createImage(bytesFile2, 4683, 281);
            this.enemyImages1[18] = Image.createImage(bytesFile2, 4964, 249);
            this.enemyImages1[19] = Image.createImage(bytesFile2, 5213, 251);
            bytesFile2 = null;
            bytesFile2 = null;
            bytesFile2 = null;

            
            is = getClass().getResourceAsStream("/en_2_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile3[] = output.toByteArray();
            
            this.enemyImages2[0] = Image.createImage(bytesFile3, 90, 348);
            this.enemyImages2[1] = Image.createImage(bytesFile3, 438, 363);
            this.enemyImages2[2] = Image.createImage(bytesFile3, 801, 351);
            this.enemyImages2[3] = Image.createImage(bytesFile3, 1152, 324);
            this.enemyImages2[4] = Image.createImage(bytesFile3, 1476, 379);
            this.enemyImages2[5] = Image.createImage(bytesFile3, 1855, 353);
            this.enemyImages2[6] = Image.createImage(bytesFile3, 2208, 348);
            this.enemyImages2[7] = Image.createImage(bytesFile3, 2556, 368);
            this.enemyImages2[8] = Image.createImage(bytesFile3, 2924, 345);
            this.enemyImages2[9] = Image.createImage(bytesFile3, 3269, 347);
            this.enemyImages2[10] = Image.createImage(bytesFile3, 3616, 365);
            this.enemyImages2[11] = Image.createImage(bytesFile3, 3981, 353);
            this.enemyImages2[12] = Image.createImage(bytesFile3, 4334, 324);
            this.enemyImages2[13] = Image.createImage(bytesFile3, 4658, 375);
            this.enemyImages2[14] = Image.createImage(bytesFile3, 5033, 347);
            this.enemyImages2[15] = Image.createImage(bytesFile3, 5380, 348);
            this.enemyImages2[16] = Image.createImage(bytesFile3, 5728, 368);
            this.enemyImages2[17] = Image.createImage(bytesFile3, 6096, 348);
            this.enemyImages2[18] = Image.createImage(bytesFile3, 6444, 144);
            this.enemyImages2[19] = Image.createImage(bytesFile3, 6588, 150);
      
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile4[] = output.toByteArray();
            bytesFile3 = null;
            bytesFile3 = null;
            bytesFile3 = null;
            bytesFile4 = null;
            bytesFile4 = null;
            bytesFile4 = null;
            
            is = getClass().getResourceAsStream("/w_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile5[] = output.toByteArray();
            
            this.effectImages3[0] = Image.createImage(bytesFile5, 90, 205);
            this.effectImages3[1] = Image.createImage(bytesFile5, 295, 195);
            this.effectImages3[2] = Image.createImage(bytesFile5, 490, 190);
            this.effectImages3[3] = Image.createImage(bytesFile5, 680, 215);
            this.effectImages3[4] = Image.createImage(bytesFile5, 895, 223);
            this.effectImages3[5] = Image.createImage(bytesFile5, 1118, 215);
            this.effectImages3[6] = Image.createImage(bytesFile5, 1333, 190);
            this.effectImages3[7] = Image.createImage(bytesFile5, 1523, 197);
            bytesFile5 = null;
            bytesFile5 = null;
            bytesFile5 = null;
            

            is = getClass().getResourceAsStream("/en_3_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bytesFile6[] = output.toByteArray();
            
            this.brickImages1[0] = Image.createImage(bytesFile6, 90, 340);
            this.brickImages1[1] = Image.createImage(bytesFile6, 430, 338);
            this.brickImages1[2] = Image.createImage(bytesFile6, 768, 338);
            this.brickImages1[3] = Image.createImage(bytesFile6, 1106, 372);
            this.brickImages1[4] = Image.createImage(bytesFile6, 1478, 338);
            this.brickImages1[5] = Image.createImage(bytesFile6, 1816, 330);
            this.brickImages1[6] = Image.createImage(bytesFile6, 2146, 334);
            this.brickImages1[7] = Image.createImage(bytesFile6, 2480, 369);
            bytesFile6 = null;
            bytesFile6 = null;
            bytesFile6 = null;            

          }
          catch (Exception e)
          {
          }

          try
          {
            this.music = Manager.createPlayer(getClass().getResourceAsStream("/s3.mid"), "audio/midi");
            music.addPlayerListener(this);
            music.realize();
            music.prefetch();
          }
          catch (Exception localException2) {}
    
          if ((this.currentMinor < 4) && (!this.continueEnabled)) {
            this.bonusAwarded = false;
          }
    
          this.dropOffset = 0;
          this.introFrames = 0;
        }
        
        switch (subLevel)
        {
          case 1: 
              
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_3_1.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 214);
              this.arrowImages[1] = Image.createImage(bytesFile10, 304, 183);
              this.arrowImages[2] = Image.createImage(bytesFile10, 487, 118);
              this.arrowImages[3] = Image.createImage(bytesFile10, 605, 183);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 250;
            this.throwFrame = 10;
            this.scoreOffset = 10;
            this.projectileSpeed = 25;
            this.targetScore = 70;
            this.speedLimit = 40;
            this.spawnLimit = 40;
            this.pointsPerKill = 70;
            this.stage = 7;
            this.variant = 0;
            
            this.levelIndex = 4;
            this.tileStep = 0;
            this.pathIndex = 4;
            this.pathStep = 0;
            this.phaseStart = 7;
            this.phaseEnd = 0;
            this.walkMaxTicks = 200;
            this.walkRandRange = 20;
            this.walkMinTicks = 10;
            this.maxTimer = 500;
            this.cycleStep = 5;
            this.decayRate = 0;
            this.rollRate = 0;
            this.boostValue = 0;
            
          break;
        
          case 2: 
            
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_3_2.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 215);
              this.arrowImages[1] = Image.createImage(bytesFile10, 305, 213);
              this.arrowImages[2] = Image.createImage(bytesFile10, 518, 213);
              this.arrowImages[3] = Image.createImage(bytesFile10, 731, 216);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 250;
            this.throwFrame = 10;
            this.scoreOffset = 10;
            this.projectileSpeed = 25;
            this.targetScore = 80;
            this.speedLimit = 45;
            this.spawnLimit = 45;
            this.pointsPerKill = 70;
            this.stage = 8;
            this.variant = 0;
            
            this.levelIndex = 4;
            this.tileStep = 5;
            this.pathIndex = 4;
            this.pathStep = 5;
            this.phaseStart = 7;
            this.phaseEnd = 0;
            this.walkMaxTicks = 100;
            this.walkRandRange = 25;
            this.walkMinTicks = 15;
            this.maxTimer = 550;
            this.cycleStep = 5;
            this.decayRate = 5;
            this.rollRate = 0;
            this.boostValue = 8;
          break;
        
         case 3: 
            
            try
            {
              InputStream is = getClass().getResourceAsStream("/lt_3_3.aga");
          
              ByteArrayOutputStream output = new ByteArrayOutputStream();

              int nByte;
              while ((nByte = is.read()) != -1)
              {
                output.write(nByte);
              }
              byte bytesFile10[] = output.toByteArray();
              
              this.arrowImages[0] = Image.createImage(bytesFile10, 90, 233);
              this.arrowImages[1] = Image.createImage(bytesFile10, 323, 229);
              this.arrowImages[2] = Image.createImage(bytesFile10, 552, 234);
              this.arrowImages[3] = Image.createImage(bytesFile10, 786, 234);
              bytesFile10 = null;
              bytesFile10 = null;
              bytesFile10 = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 200;
            this.throwFrame = 10;
            this.scoreOffset = 5;
            this.projectileSpeed = 25;
            this.targetScore = 90;
            this.speedLimit = 50;
            this.spawnLimit = 50;
            this.pointsPerKill = 80;
            this.stage = 9;
            this.variant = 0;
            
            this.levelIndex = 5;
            this.tileStep = 0;
            this.pathIndex = 5;
            this.pathStep = 0;
            this.phaseStart = 8;
            this.phaseEnd = 0;
            this.walkMaxTicks = 50;
            this.walkRandRange = 25;
            this.walkMinTicks = 15;
            this.maxTimer = 600;
            this.cycleStep = 6;
            this.decayRate = 0;
            this.rollRate = 0;
            this.boostValue = 12;
          break;
          default:
          break;
        }
       
        this.cycleStep2 = 7;        
        
        break;
      default:
        break;
    }
    
    this.bgWidth = this.spriteImages[0].getWidth();
    this.bgHeight = this.spriteImages[0].getHeight();
    this.bgBase = (2 * this.bgHeight);
    this.bgScrollY = (screenHeight - this.bgHeight); 
    this.bgScrollX = 106; 
    this.bgMinX = (-this.bgWidth - (this.bgWidth >> 1));
    this.bgMaxX = (screenWidth + (this.bgWidth >> 1));
    this.groundY = (screenHeight - this.bgHeight);
    this.groundMax = screenHeight;
    this.cameraAtEdge = true;
    this.scrollBlocked = true;
    
    this.groundOffset = (this.mapRows<<tileShift);
    this.dropRange = (this.mapColumns<<tileShift);
    this.cameraY = (screenHeight - groundOffset);
    this.offsetX = 0;
    
    this.blockD = false;
    this.bonusShowing = false;
    this.bonusFirst = false;
    this.exiting2 = false;
    
    this.gravity2 = 0;
    this.animPhase = 0;
    this.animStep2 = 0;
    this.animFrame = 5;
    this.playerX2 = 0;
    this.hitColumn = 0;
    
    this.probeX = 14;
    this.probeY = 620;
    this.playLeft = (screenWidth + (this.tileSize << 1));
    anchorBaseX = (screenHeight - this.tileSize);
    
    this.hitRow = (probeY >> tileShift);
    this.playerY2 = (this.cameraY + (this.hitRow << tileShift) - this.playerFootOffset);
    this.leftLimit = this.playerY2;
    
    this.shotWidth = this.effectImages3[0].getWidth();
    this.projectileWidth = enemyImages2[19].getWidth();
    this.barTick = 0;
    
    this.throwCount = 0;
    
    this.bombRequested = false;
    this.countShowing = false;
    this.timerExpired = false;
    this.hudFrame = 14;
    this.hudStep = 0;
    
    this.actionArmed = false;
    this.blockA = false;
    this.actionPending = false;
    this.blockC = false;

    this.doorFacesUp = true;
    this.enterPending = false;
    this.doorOpen = false;
    this.inDoor = false;
    this.doorBlocked = false;
    
    // Scan the map bottom-up, moving object tiles into their tables and clearing them from the map
    for (int row = (this.mapRows - 1); row >= 0; row--) {
      for (int col = (mapColumns - 1); col >= 0; col--) {
        if ((this.spriteCount < dirCount) && ((this.mapData[row][col] == 41) || (this.mapData[row][col] == 42))) {
          this.spritePresent[this.spriteCount] = true;
          spriteTotal++;
          this.xPos[this.spriteCount] = (col << tileShift);
          this.yPos[this.spriteCount] = (this.screenHeight - (this.groundOffset - (row << tileShift) - this.yOffset));
          this.xPosFine[this.spriteCount] = ((col << tileShift) + (spriteWidth >> 1));
          this.yPosFine[this.spriteCount] = (row << tileShift);
          this.enemyIds[this.spriteCount] = row;
          this.spriteKinds[this.spriteCount] = col;
          if (this.mapData[row][col] == 41) {
            this.frame[this.spriteCount] = 0;
            this.movingRight3[this.spriteCount] = false;
          }
          if (this.mapData[row][col] == 42) {
            switch (currentMajor) {
              case 1: 
                this.frame[this.spriteCount] = 6;
                break;
              case 2: 
                this.frame[this.spriteCount] = 8;
                break;
              case 3: 
                this.frame[this.spriteCount] = 10;
                break;
              default:
                break;
            }
            this.movingRight3[this.spriteCount] = true;
          }
          this.mapData[row][col] = 0;
          this.spriteCount += 1;
        }
        if ((this.hazardCount < dirCount) && ((this.mapData[row][col] == 51) || (this.mapData[row][col] == 52))) {
          this.hazardActive[this.hazardCount] = true;
          this.enemyScreenX[this.hazardCount] = (col << tileShift);
          this.enemyScreenY[this.hazardCount] = (this.screenHeight - (this.groundOffset - (row << tileShift) + hazardOffset));
          this.enemyWorldY[this.hazardCount] = ((col << tileShift) + (hazardWidth >> 1));
          this.enemyWorldX[this.hazardCount] = (row << tileShift);
          this.hazardRow[this.hazardCount] = row;
          this.hazardCol[this.hazardCount] = col;
          if (this.mapData[row][col] == 51) {
            this.movingRight[this.hazardCount] = false;
          }
          if (this.mapData[row][col] == 52) {
            this.movingRight[this.hazardCount] = true;
          }
          this.mapData[row][col] = 0;
          this.hazardCount += 1;
        }
        if ((this.enemyCount < dirCount) && (this.mapData[row][col] == 80)) {
          this.spriteAlive[this.enemyCount] = true;
          this.spriteX[this.enemyCount] = (col << tileShift);
          this.spriteY[this.enemyCount] = (this.screenHeight - (this.groundOffset - (row << tileShift)));
          this.spriteCenterX[this.enemyCount] = (col << tileShift);
          this.spriteCenterY[this.enemyCount] = (row << tileShift);
          this.tileRow[this.enemyCount] = row;
          this.tileCol[this.enemyCount] = col;
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] == 57) {
            this.spriteSpeed[this.enemyCount] = 0;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] == 57) {
            this.stepSize[this.enemyCount] = 0;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] == 58) {
            this.spriteSpeed[this.enemyCount] = 1;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] == 58) {
            this.stepSize[this.enemyCount] = 1;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] == 59) {
            this.spriteSpeed[this.enemyCount] = 2;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] == 59) {
            this.stepSize[this.enemyCount] = 2;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] == 60) {
            this.spriteSpeed[this.enemyCount] = 3;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] == 60) {
            this.stepSize[this.enemyCount] = 3;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] == 61) {
            this.spriteSpeed[this.enemyCount] = 4;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] == 61) {
            this.stepSize[this.enemyCount] = 4;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] == 62) {
            this.spriteSpeed[this.enemyCount] = 5;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] == 62) {
            this.stepSize[this.enemyCount] = 5;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] == 63) {
            this.spriteSpeed[this.enemyCount] = 6;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 1] = 0;
          }
          if (this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] == 63) {
            this.stepSize[this.enemyCount] = 6;
            this.mapData[this.tileRow[this.enemyCount] - 1][this.tileCol[this.enemyCount] + 2] = 0;
          }
          this.mapData[row][col] = 0;
          this.baseStep[this.enemyCount] = this.stepSize[this.enemyCount];
          this.enemyCount += 1;
        }
        if ((this.currentMajor == 3) && (this.enemyCountAlt < dirCount) && ((this.mapData[row][col] == 70) || (this.mapData[row][col] == 71))) {
          this.enemyAlive[this.enemyCountAlt] = true;
          this.enemyX[this.enemyCountAlt] = (col << tileShift);
          this.enemyY[this.enemyCountAlt] = (this.screenHeight - (this.groundOffset - (row << tileShift)));
          this.enemyXFixed[this.enemyCountAlt] = ((col << tileShift) + (this.walkerWidth >> 1));
          this.enemyYFixed[this.enemyCountAlt] = (row << tileShift);
          this.enemyRow[this.enemyCountAlt] = row;
          this.enemyCol[this.enemyCountAlt] = col;
          if (this.mapData[row][col] == 70) {
            this.enemyFrame[this.enemyCountAlt] = 0;
            this.enemyFlipped[this.enemyCountAlt] = false;
          } else if (this.mapData[row][col] == 71) {
            this.enemyFrame[this.enemyCountAlt] = 4;
            this.enemyFlipped[this.enemyCountAlt] = true;
          }
          this.mapData[row][col] = 0;
          this.enemyCountAlt += 1;
        }
        if(this.mapData[row][col] == this.pickupTile){
          pickupCount++;
        }
      }
    }
    
    this.hitFlag = false;
    this.facingLeft = false;
    this.startingUp = true;
    this.paused2 = false;
    this.alertFlag = false;
    this.exiting = false;
    this.attackedFlagB = false;
    this.gameOver = false;
    this.outroPending = false;
    this.invulnerable = false;
    this.narrativeState = 44;
    this.levelDone = false;
    this.hitRecoil = false;
    this.celebrateTick = 0;
    this.scoreTimer = 0;
    this.moveSpeed = this.defaultMoveSpeed;
    this.climbSpeed = this.defaultClimbSpeed;
    this.barStartX = 22;
    this.barEndX = 50;
    this.forward = true;
    this.bonusCounter = 0;
    this.actionQueued = false;
    this.pendingAction = 0;
    this.dirty = false;
    this.pageIndex = 0;
    this.frameCounter = 0;
    this.keyPressed[0] = false;
    this.keyPressed[1] = false;
    this.keyPressed[2] = false;
    this.keyPressed[3] = false;
    this.keyPressed[4] = false;
    this.keyPressed[5] = false;
    this.keyPressed[6] = false;
    this.keyPressed[7] = false;
    this.exitRequested = true;
    this.inputBlocked = false;
    this.bonusStage = false;
    this.chargeDone = false;
    this.blinkToggle = false;
    this.blinkCounter = 0;
    this.bonusActive = false;
    
    this.shiftingRight = false;
    this.shiftingLeft = false;
    this.runningForward = false;
    this.runningBackward = false;
    this.fallPending = false;
    this.landPending = false;
    this.fireRequested = false;
    this.downRequested = false;
    this.climbing = false;
    this.crouching = false;
    this.jumping = false;
    this.climbing2 = false;
    this.rightHeld = false;
    this.leftHeld = false;
    
    if (currentMajor == 1) {
      for (int slotIndex = (this.shellSlots - 1); slotIndex >= 0; slotIndex--) {
        this.shellTimer[slotIndex] = 0;
        this.shellState[slotIndex] = 0;
        this.shellKind[slotIndex] = 0;
        this.shellRange[slotIndex] = 0;
        this.shellInterval[slotIndex] = (Math.abs(this.random.nextInt() % 100) + 20);
        this.shellX[slotIndex] = -this.hitboxWidth;
        this.shellY[slotIndex] = -this.footOffset;
      }
    }
    if (this.currentMinor == 4) {
      this.barDelay = 30;
    }
    this.spawnFound = false;
    this.hazardFlag = false;
    this.shotHit = false;
    this.finalRoundReady = false;
    this.restartRequested = false;

    if (currentMinor < 4) {
      spawnCol = 0;
      spawnRow = 0;
      
      // Pick random solid tiles until one with free space above is found
      while (spawnFound==false) {
        try {
          
          spawnCol = Math.abs(random.nextInt()%(mapColumns-3));
          spawnCol++;
          
          spawnRow = Math.abs(random.nextInt()%(mapRows-7));
          spawnRow += 4;
          
          if ((mapData[spawnRow][spawnCol] > 0)&&(mapData[spawnRow][spawnCol] < 13)&&(mapData[spawnRow - 1][spawnCol] == 0)&&(mapData[spawnRow - 1][spawnCol+1] == 0)&&(mapData[spawnRow - 1][spawnCol-1] == 0)) {
            
            spawnFound=true;
            startPhase = 1;
            spawnX = (spawnCol<<tileShift);
            spawnY = (screenHeight - (groundOffset - (spawnRow << tileShift)) - 20);
          }
        }
        catch (Exception e) {
          System.out.println(e.toString());
        }
      }
    }
    
    this.drawFrame(this.bufferGraphics); 
  } 
  
}
