import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable,PlayerListener{

   
    private static Image[] digitImages = new Image[10];
	private static Thread gameThread;
	private static boolean soundEnabledFlag=true;
	private static long frameDelayMillis=200;
	private static int screenWidth=176,screenHeight=208;
	private static int gameState=1;
	private static int menuState=0;
	private static Player music;
	private static Image[]fontImages=new Image[54];
	private static Image[]hudImages=new Image[19];
	private static Image backBuffer2;
	private static Graphics backBuffer;
	private static boolean rightHeld,leftHeld,jumping,climbing2,
			hitFlag,paused2,actionArmed,blockA,actionPending,blockC,forward=true,animLock=true,blockD;
	private static int score,scoreOffset,lives=3,lives2=4,
			animStep2,animFrame=5;
	private static boolean spriteVisible;
	private static int drawX,drawY;
	private static int fallCounter;	
	private static int focusIndex;	
	private static int selectedIndex;	
	private static int stepType;	
	private static int stepSize2;	
	private static int baseX;	
	private static short[]dataTable8,dataTable18;
	private static boolean inSection;
	private static short[]backupData=new short[102];
	private static short[] nameChars = new short[17];
	private static int dataIndex;
	private static short currentChar;
	private static boolean endRequested,bestMajorSeen;
	private static int cursorX=26,cursorY,bestState,barWidth=26,barY2,barIndex,margin=15,cursorStartX=26,cursorStartY,cursorIndex,cursorOffset=5;
	private static boolean cursorReady=true;
	private static int currentMinor=1,currentMajor=1;
	private static boolean bonusAwarded,continueEnabled;
	private static int bonusCounter;
	private static int fadeFrames;   
	private static boolean revealDone;
	// 設定
	private static boolean lightOn=true,musicOn=true,sfxOn=true,hintsOn2=true,hintsOn=true,fireHeld;
	private static int fadeOutFrames,arrowX,arrowY;
	private static int hitCount,missCount,comboCount,bestCombo,scoreTotal,scoreDisplay,slot3X,slot3Y,slot4X,slot4Y;
	private static boolean continueAvailable;
	private static int fadeSpriteIndex=5;
	private static int[][] hitBoxes = {{-7,151},{20,159},{54,156},{84,150},{112,157},{142,158}};
	private String settingsStoreName = "rec_settings";
	private RecordStore settingsStore = null;
	private String scoreStoreName = "rec_score";
	private RecordStore scoreStore = null;
	private static int bestMajor;						
	private static int bestMinor;						
	private static int savedScore;
	private static int goal;							
	private static int[]settingsValues = new int[13];				
	
	// 30000 starts an entry followed by its x and y; 30001-30003 end a segment; 29999 is a blank glyph
	private static void drawFrameScript(short[] script,Graphics graphics){  
		
		stepSize2 = baseX-script[4];
		if (script.length>0) {
			stepType = script[6];					
			switch (stepType) {                   
			case 0: focusIndex = script[5]; fallCounter = 0;selectedIndex = focusIndex; break;
			case 1:	focusIndex = script[5]; fallCounter = 0; break;
			default: break;
			}            
			spriteVisible = false;                  
			if (selectedIndex < focusIndex) {	selectedIndex++; }
			for (int i=7;i<script.length;i++){
				if (script[i]==30000){
					spriteVisible = false;
					drawX = script[i+1];
					drawY = script[i+2];
				
					switch (menuState) {
						case  2 : if (bestState==fallCounter){cursorY = drawY;cursorX = drawX-margin;};
								if (fallCounter==1){arrowY = drawY;	arrowX = drawX;};
								break;        
						case  4: if (barIndex==fallCounter){barY2=drawY;barWidth=drawX-(margin<<1);}; 
								 switch (fallCounter) {
									case 0: hitCount=drawX-margin; missCount=drawY; break;
									case 1: comboCount=drawX-margin; bestCombo=drawY; break;
									case 2: scoreTotal=drawX-margin; scoreDisplay=drawY; break;
									case 3: slot3X=drawX-margin; slot3Y=drawY; break;
									case 4: slot4X=drawX-margin; slot4Y=drawY; break;
									default: break;
								}; break;
						case  15: if (cursorReady){cursorReady=false;cursorStartX=drawX;cursorStartY=drawY-cursorOffset;cursorIndex=0;
									currentChar=dataTable18[11+cursorIndex];
								}
								break;
						default : break;
					}
					if (((script[i+3]==30002)||(script[i+3]==30003))&&(selectedIndex>=focusIndex-2)){ selectedIndex = focusIndex;}
				}
				if(((script[i]==30001)||(script[i]==30002)||(script[i]==30003))&&(fallCounter<selectedIndex)){spriteVisible = true;	fallCounter++;}
				if (spriteVisible&&(script[i]<30000)){
					if (script[i]!=29999){graphics.drawImage(fontImages[script[i]],drawX,drawY,20);}
					drawX +=stepSize2;
				}
			}
		}
	}	
 
	private static void drawRevealPoints(Graphics graphics){
		if (fadeFrames < spawnPoints.length) {
			
			for (int i=0;i<fadeFrames;i++){
				graphics.drawImage(hudImages[fadeSpriteIndex],spawnPoints[i][0],spawnPoints[i][1],20);
			}
			fadeFrames++;			
		} else {
			revealDone = true;
			for (int i=0; i<spawnPoints.length; i++) {
				graphics.drawImage(hudImages[fadeSpriteIndex], spawnPoints[i][0], spawnPoints[i][1], Graphics.TOP | Graphics.LEFT);
			}		
		}
	}
	private static void drawIntroPoints(Graphics graphics){
		
		if(fadeOutFrames <hitBoxes.length) {	
			for(int i=0;i<fadeOutFrames;i++){
				
				graphics.drawImage(hudImages[fadeSpriteIndex], hitBoxes[i][0],hitBoxes[i][1], Graphics.TOP | Graphics.LEFT);
			}
			fadeOutFrames++;
		}else{
			fireHeld=true;
			for(int i=0;i<fadeOutFrames;i++){
				graphics.drawImage(hudImages[fadeSpriteIndex], hitBoxes[i][0],hitBoxes[i][1], Graphics.TOP | Graphics.LEFT);
			}	
		}
	}
	private final void releaseBuffers(){
		backBuffer2 = null; 
		backBuffer2 = Image.createImage(screenWidth, screenHeight);
		backBuffer =backBuffer2.getGraphics();
	
		digitImages[9] = null;
		digitImages[8] = null;
		digitImages[7] = null;
		digitImages[6] = null;
		digitImages[5] = null;
		digitImages[4] = null;
		digitImages[3] = null;
		digitImages[2] = null;
		digitImages[1] = null;
		digitImages[0] = null;
		digitImages = null;
	}

	public void hideNotify() {
		if (gameState == 0) {
			endRequested = true;
			saveRecords(false);
		}
		if ((musicOn || sfxOn) && music != null) {
			try {
				
				music.stop();
			} catch (Exception ex) { }
		}
	}

	public final void playerUpdate(final Player player, final String event, final Object data) {
		if ((sfxOn||musicOn) && event == PlayerListener.END_OF_MEDIA) {
			try {
					player.start();
				}catch(Exception ex){} 
			}
	}
	private void loadRecords() {
		int sc = 0;
		try {
			settingsStore = RecordStore.openRecordStore(settingsStoreName, true);
			sc = settingsStore.getNumRecords();
		} catch (Exception e  ) {
		
		}
		if (sc == 0) {
			try {
				settingsStore.closeRecordStore();
				RecordStore.deleteRecordStore(settingsStoreName);
			} catch (Exception ex) { }
			bestMajor=1; bestMinor=1; continueAvailable=false; bestState=0;
		} else {
			try {
				byte[] raw = new byte[50];
				ByteArrayInputStream bais = new ByteArrayInputStream(raw);
				DataInputStream dis = new DataInputStream(bais);
				for (int i = 1; i <= settingsStore.getNumRecords(); i++) {
					settingsStore.getRecord(i, raw, 0);
					settingsValues[i-1] = dis.readInt();
					bais.reset();
				}
				bais.close();
				dis.close();
			} catch (Exception ez) {
			
			}
			try {
				settingsStore.closeRecordStore();
			} catch (Exception ex) { }
			bestMajor=settingsValues[0]; bestMinor=settingsValues[1]; goal=settingsValues[2];
			savedScore=settingsValues[3]; lives=settingsValues[4]; lives2=settingsValues[5];
			if (bestMajor > 1) { bestMajorSeen = true; }
			
			if (bestMajor>currentMajor || (bestMajor==currentMajor && bestMinor>currentMinor)) {
				continueAvailable=true;  
				bestState=1;
			}
			if (settingsValues[6]==0) musicOn=false; else musicOn=true;
			if (settingsValues[7]==0) sfxOn=false; else sfxOn=true;
			if (settingsValues[8]==0) hintsOn2=false; else hintsOn2=true;
			if (settingsValues[9]==0) lightOn=false; else lightOn=true;
			if (settingsValues[10]==0) hintsOn=false; else hintsOn=true;
			bonusCounter=settingsValues[11];
			if (settingsValues[12]==0) { continueEnabled=false; bonusAwarded=false; } 
			else { continueEnabled=true; bonusAwarded=true; }
		}
		int bc = 0;
		try {
			scoreStore = RecordStore.openRecordStore(scoreStoreName, true);
			bc = scoreStore.getNumRecords();
		} catch (Exception e) {
			
		}
		if (bc == 0) {
			try {
				scoreStore.closeRecordStore();
				RecordStore.deleteRecordStore(scoreStoreName);
			} catch (Exception ex) { }
		} else {
			try {
				byte[] raw = new byte[356];
				ByteArrayInputStream bais = new ByteArrayInputStream(raw);
				DataInputStream dis = new DataInputStream(bais);
				for (int i=1; i <= scoreStore.getNumRecords(); i++) {
					scoreStore.getRecord(i, raw, 0);
					dataTable8[i-1] = dis.readShort();
					bais.reset();
				}
				bais.close();
				dis.close();
			} catch (Exception ez) {
			
			}
			try {
				scoreStore.closeRecordStore();
			} catch (Exception ex) { }
		}
		 dataIndex=0;
		 fallCounter=0;
		int nameCharIndex=0;
		
		for (int i=7;i<dataTable8.length;i++){ 
			if (dataTable8[i]==30000){inSection = false;fallCounter++;}
			if (dataTable8[i]==30001){inSection = true;} 
			if (inSection&&(dataTable8[i]<30000)&&(nameCharIndex<backupData.length)){
				if (fallCounter >=2 ) {
					backupData[nameCharIndex]=dataTable8[i];
						nameCharIndex++;
				}
				if (fallCounter ==2 ) {
					if (dataIndex<nameChars.length){
						nameChars[dataIndex]=dataTable8[i];
					}
					dataIndex++;
				}
			}
			dataTable18[11] = nameChars[0];
			dataTable18[12] = nameChars[1];
			dataTable18[13] = nameChars[2];
			dataTable18[14] = nameChars[3];
			dataTable18[15] = nameChars[4];			
		}
	
	}
	private synchronized void saveRecords(boolean saveScore) {
		try {
			RecordStore.deleteRecordStore(settingsStoreName);
		} catch (Exception ex) { }
		settingsValues[0]=currentMajor; settingsValues[1]=currentMinor;
		if (saveScore) settingsValues[2]=score;
		if (currentMinor>1 || currentMajor>1) { settingsValues[3]=(score-scoreOffset); }
		settingsValues[4]=lives; settingsValues[5]=lives2;
		if (musicOn==true) { settingsValues[6]=1; } else { settingsValues[6]=0; }
		if (sfxOn==true) { settingsValues[7]=1; } else { settingsValues[7]=0; }
		if (hintsOn2==true) { settingsValues[8]=1; } else { settingsValues[8]=0; }
		if (lightOn==true) { settingsValues[9]=1; } else { settingsValues[9]=0; }
		if (hintsOn==true) { settingsValues[10]=1; } else { settingsValues[10]=0; }
		if (currentMinor==4) settingsValues[11]=bonusCounter;
		if (bonusAwarded==true) { settingsValues[12]=1; } else { settingsValues[12]=0; }
		try {
			settingsStore=RecordStore.openRecordStore(settingsStoreName, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for (int i=0; i<settingsValues.length; i++) {
				dos.writeInt(settingsValues[i]);	
				byte[] raw = baos.toByteArray();
				settingsStore.addRecord(raw, 0, raw.length);
				baos.reset();
			}
			baos.close();
			dos.close();
		} catch (Exception ez) {
			System.out.println(ez.toString());
		}
		try {
			settingsStore.closeRecordStore();
		} catch (Exception ex) {    }

		if (saveScore) {
    		try {
				RecordStore.deleteRecordStore(scoreStoreName);
			} catch (Exception ex) { }
			String outStr=""+score; 
			switch (outStr.length()) {
				case 0:  outStr ="000000"; break;
				case 1 : outStr ="00000"+score; break;
				case 2 : outStr ="0000"+score; break;
				case 3 : outStr ="000"+score; break;
				case 4 : outStr ="00"+score; break;
				case 5 : outStr ="0"+score; break;
				case 6 : outStr=""+score; break;
				default : break;
			}
	    	int dsIndex=11;
		    final char[] sCs = outStr.toCharArray();
    		for (int i=0; i<outStr.length(); i++) {
    			switch(sCs[i]) {
    			case '0' : nameChars[dsIndex]=0; break;
    			case '1' : nameChars[dsIndex]=1; break;
    			case '2' : nameChars[dsIndex]=2; break;
    			case '3' : nameChars[dsIndex]=3; break;
    			case '4' : nameChars[dsIndex]=4; break;
    			case '5' : nameChars[dsIndex]=5; break;
    			case '6' : nameChars[dsIndex]=6; break;
    			case '7' : nameChars[dsIndex]=7; break;
    			case '8' : nameChars[dsIndex]=8; break;
    			case '9' : nameChars[dsIndex]=9; break;
    			default : break;
    			}
    			dsIndex++;
    		}
			dataIndex = 0;
			for (int i=28;i<dataTable8.length;i++){ 
				if (dataTable8[i]==30000){inSection = false;}
				if (dataTable8[i]==30001){inSection = true;} 
				if (inSection&&(dataTable8[i]<30000)){
					if (dataIndex<nameChars.length){
						dataTable8[i]=nameChars[dataIndex];
					}
					dataIndex++;
				}
			}
			fallCounter = 0;
			dataIndex = 0;
			for (int i=28;i<dataTable8.length;i++){ 
				if (dataTable8[i]==30000){inSection = false;}
				if (dataTable8[i]==30001){inSection = true;fallCounter++;}
				if (inSection&&(dataTable8[i]<30000)){
					if (fallCounter >=2 ) {
						dataTable8[i]=backupData[dataIndex];
						dataIndex++;
					}
				}
			}
			dataIndex = 0;
			fallCounter = 0;
			int nameCharIndex=0;
			for (int i=7;i<dataTable8.length;i++){ 
				if (dataTable8[i]==30000){inSection = false;fallCounter++;}
				if (dataTable8[i]==30001){inSection = true;} 
				if (inSection&&(dataTable8[i]<30000)){
					if (nameCharIndex<backupData.length){
						if (fallCounter >=2 ) {
							backupData[nameCharIndex]=dataTable8[i];
								nameCharIndex++;
						}
					}
				}
				
			}
			try {
				scoreStore=RecordStore.openRecordStore(scoreStoreName, true);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				for (int i=0; i<dataTable8.length; i++ ) {
					dos.writeShort(dataTable8[i]);	
					byte[] raw = baos.toByteArray();
					scoreStore.addRecord(raw, 0, raw.length);
					baos.reset();
				}
				baos.close();
				dos.close();
			} catch (Exception ez) {
				System.out.println(ez.toString());
			}
			try {
				scoreStore.closeRecordStore();
			} catch (Exception ex) {    }
		}
	}

 public final void run() { 
	 long start;
	 while (soundEnabledFlag) { 
		 start = System.currentTimeMillis();
		 try {
			
			 repaint(0, 0, screenWidth, screenHeight);
			} catch (Exception ez) {
				System.out.println(ez);
			}
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed < frameDelayMillis) {
				try {
					gameThread.sleep(frameDelayMillis-elapsed);
				} catch (Exception ez) { }
			} else { gameThread.yield(); }
		}
	}   
	public final void keyReleased(int keyCode) {
        if (keyCode == -4||keyCode ==KEY_NUM6)  rightHeld = false;
        if (keyCode == -3||keyCode ==KEY_NUM4) leftHeld = false;
        if (keyCode == -1||keyCode ==KEY_NUM2) jumping = false;
        if (keyCode == -2||keyCode ==KEY_NUM8) climbing2 = false;
        animLock = false;
        if (actionArmed && !hitFlag && !paused2) { actionPending = true; }
        if (!(blockD||blockC || blockA ||  actionArmed  || actionPending ||hitFlag || paused2)){
      
        	if (forward) { animFrame = 5; animStep2 = 0; }
        	else   { animFrame = 0; animStep2 = 0;}
        }
    }


}
