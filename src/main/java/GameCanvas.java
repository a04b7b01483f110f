import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;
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

	private static Image[] splashImages = new Image[10];
	private static int logoX = 0;
	private static int logoY = 0;

	private static BogeeExpedition game;
	private static Thread gameThread;

	private static int screenWidth = 176;
	private static int screenHeight = 208;

	private static Image[] fontImages = new Image[54];
	private static Image[] heroImages = new Image[56];
	private static Image[] digits = new Image[11];
	private static Image[] lifeImages = new Image[4];
	private static Image[] flyerImages2 = new Image[11];
	private static Image[] menuImages = new Image[19];
	private static Image[] statusBarImages = new Image[17];

	private static Image screenImage;

	private static int overlayY;
	private static int glyphWidth = 0;

	private static boolean vibrationOn = true;
	private static boolean hintsOn = true;

	private static boolean saveConfirmed = false;

	private static boolean hintRequested = false;
	private static int hintIndex = 0;
	private static int hintTile = 0;

	private static boolean[] hintsSeen = { false, false, false, false, false, false, false, false };
	private static boolean overlayReady = false;
	private static boolean hintDrawn = false;
	private static int leaveMarkCount = 0;

	private static boolean overlayClosing = false;
	private static int loadTicks = 10;
	private static int storyImageX = 132;
	private static int storyImageY = 110;

	private static int storyPanelX = 0;
	private static int storyPanelY = 38;

	private static boolean levelLoaded = false;
	private static final int colX = 6;
	private static final int rowX = 4;

	public static int continueMarkX = 0, continueMarkY = 0;
	public static int musicBoxX = 0, musicBoxY = 0;
	public static int soundBoxX = 0, soundBoxY = 0;
	public static int vibrationBoxX = 0, vibrationBoxY = 0;
	public static int storyBoxX = 0, storyBoxY = 0;
	public static int hintsBoxX = 0, hintsBoxY = 0;
	public static boolean continueAvailable = false;
	public static boolean exitConfirmed = false;
	private static int countdown = 0;

	public static int countdownTicks = 5;

	private static int fadeSpriteIndex = 5;
	private static int[][] overlayMarkPoints = { 
		{ -7, 151 }, 
		{ 20, 159 },
		{ 54, 156 }, 
		{ 84, 150 }, 
		{ 112, 157 }, 
		{ 142, 158 } 
	};

	private static int[][] menuMarkPoints = {  
		{ 65, 79 }, 
		{ 45, 49 }, 
		{ 51, 110 }, 
		{ 79, 132 }, 
		{ 90, 102 }, 
		{ 119, 114 }, 
		{ 33, 82 }, 
		{ 24, 127 }, 
		{ 8, 98 }, 
		{ 96, 57 }, 
		{ 72, 31 }, 
		{ 124, 65 }, 
		{ 12, 36 }, 
		{ 54, 155 }, 
		{ 112, 151 }, 
		{ 102, 17 }, 
		{ 69, -4 }, 
		{ -5, 53 }, 
		{ 2, 146 }, 
		{ 84, 173 }, 
		{ 142, 168 }, 
		{ 135, 31 }, 
		{ 42, 7 }, 
		{ 151, 78 }, 
		{ 27, 175 }, 
		{ -14, 105 }, 
		{ -18, 6 }, 
		{ 125, -10 }, 
		{ 61, 187 }, 
		{ -11, 175 }, 
		{ -10, 65 }, 
		{ 10, -13 }, 
		{ 94, -34 }, 
		{ 146, 129 }, 
		{ 2, 194 }, 
		{ -8, 145 }, 
		{ 139, -1 }, 
		{ 39, -12 }, 
		{ -9, -1 }, 
		{ 147, 32 }, 
		{ 117, 192 } 
		};

	// record store names
	private String settingsStoreName = "rec_settings";
	private RecordStore settingsStore = null;

	private String scoreStoreName = "rec_score";
	private RecordStore scoreStore = null;

	private static int savedMajor = 0;
	private static int savedMinor = 0;
	private static int savedScore = 0;
	private static int highScore = 0;
	private static int[] settingsValues = new int[13];

	public GameCanvas(BogeeExpedition midlet) {
		game = midlet;
		// fullscreen
		setFullScreenMode(true);
		try {
			screenImage = Image.createImage("/pl.png");
		
			splashX = (screenWidth >> 1) - 64;
			splashY = (screenHeight >> 1) - 58;
		/////////////////////////////////////////////////////////////////////
//load logo frames
		int nextByte=0;
		InputStream fileIntro = getClass().getResourceAsStream("/logo.aga");
		ByteArrayOutputStream outputFile = new ByteArrayOutputStream();
		while ((nextByte = fileIntro.read()) != -1)
			outputFile.write(nextByte);
		byte[] fileIntroArr = outputFile.toByteArray();

		splashImages[0] = Image.createImage(fileIntroArr, 0, 379);
		splashImages[1] = Image.createImage(fileIntroArr, 379, 114);
		splashImages[2] = Image.createImage(fileIntroArr, 493, 112);
		splashImages[3] = Image.createImage(fileIntroArr, 605, 114);
		splashImages[4] = Image.createImage(fileIntroArr, 719, 103);
		splashImages[5] = Image.createImage(fileIntroArr, 822, 106);
		splashImages[6] = Image.createImage(fileIntroArr, 928, 112);
		splashImages[7] = Image.createImage(fileIntroArr, 1040, 107);
		splashImages[8] = Image.createImage(fileIntroArr, 1147, 109);
		splashImages[9] = Image.createImage(fileIntroArr, 1256, 128);
		// release temporary data
		fileIntro = null;
        fileIntroArr = null;
        outputFile = null;
		/////////////////////////////////////////////////////////////////////
// load s_num
		InputStream sNumData = getClass().getResourceAsStream("/s_num.aga");
	
		ByteArrayOutputStream numberFile = new ByteArrayOutputStream();
	
		while ((nextByte = sNumData.read()) != -1)
			numberFile.write(nextByte);
	
		byte[] numFileArr = numberFile.toByteArray();
	
		digits[0] = Image.createImage(numFileArr, 90, 113);
		digits[1] = Image.createImage(numFileArr, 203, 119);
		digits[2] = Image.createImage(numFileArr, 322, 121);
		digits[3] = Image.createImage(numFileArr, 443, 116);
		digits[4] = Image.createImage(numFileArr, 559, 120);
		digits[5] = Image.createImage(numFileArr, 679, 117);
		digits[6] = Image.createImage(numFileArr, 796, 121);
		digits[7] = Image.createImage(numFileArr, 917, 114);
		digits[8] = Image.createImage(numFileArr, 1031, 112);
		digits[9] = Image.createImage(numFileArr, 1143, 121);
		digits[10] = Image.createImage(numFileArr, 1264, 116);
		// release temporary data
		sNumData = null;
        numFileArr = null;
        numberFile = null;
		/////////////////////////////////////////////////////////////////////
//load f.aga
		InputStream fontData = getClass().getResourceAsStream("/f.aga");
		ByteArrayOutputStream fontFile = new ByteArrayOutputStream();
	
		while ((nextByte = fontData.read()) != -1)
			fontFile.write(nextByte);
	
		byte[] fontFileArr = fontFile.toByteArray();
	
		fontImages[0] = Image.createImage(fontFileArr, 90, 121);
		fontImages[1] = Image.createImage(fontFileArr, 211, 123);
		fontImages[2] = Image.createImage(fontFileArr, 334, 129);
		fontImages[3] = Image.createImage(fontFileArr, 463, 127);
		fontImages[4] = Image.createImage(fontFileArr, 590, 120);
		fontImages[5] = Image.createImage(fontFileArr, 710, 124);
		fontImages[6] = Image.createImage(fontFileArr, 834, 127);
		fontImages[7] = Image.createImage(fontFileArr, 961, 121);
		fontImages[8] = Image.createImage(fontFileArr, 1082, 129);
		fontImages[9] = Image.createImage(fontFileArr, 1211, 128);
		fontImages[10] = Image.createImage(fontFileArr, 1339, 117);
		fontImages[11] = Image.createImage(fontFileArr, 1456, 121);
		fontImages[12] = Image.createImage(fontFileArr, 1577, 130);
		fontImages[13] = Image.createImage(fontFileArr, 1707, 123);
		
		fontImages[14] = Image.createImage(fontFileArr, 1830, 115);
		fontImages[15] = Image.createImage(fontFileArr, 1945, 118);
		fontImages[16] = Image.createImage(fontFileArr, 2063, 119);
		fontImages[17] = Image.createImage(fontFileArr, 2182, 128);
		fontImages[18] = Image.createImage(fontFileArr, 2310, 119);
		fontImages[19] = Image.createImage(fontFileArr, 2429, 121);
		fontImages[20] = Image.createImage(fontFileArr, 2550, 124);
		fontImages[21] = Image.createImage(fontFileArr, 2674, 118);
		fontImages[22] = Image.createImage(fontFileArr, 2792, 117);
		fontImages[23] = Image.createImage(fontFileArr, 2909, 120);
		fontImages[24] = Image.createImage(fontFileArr, 3029, 118);
		fontImages[25] = Image.createImage(fontFileArr, 3147, 120);
		fontImages[26] = Image.createImage(fontFileArr, 3267, 127);
		fontImages[27] = Image.createImage(fontFileArr, 3394, 116);
		
		fontImages[28] = Image.createImage(fontFileArr, 3510, 124);
		fontImages[29] = Image.createImage(fontFileArr, 3634, 99);
		fontImages[30] = Image.createImage(fontFileArr, 3733, 117);
		fontImages[31] = Image.createImage(fontFileArr, 3850, 102);
		fontImages[32] = Image.createImage(fontFileArr, 3952, 96);
		fontImages[33] = Image.createImage(fontFileArr, 4048, 120);
		fontImages[34] = Image.createImage(fontFileArr, 4168, 94);
		fontImages[35] = Image.createImage(fontFileArr, 4262, 125);
		fontImages[36] = Image.createImage(fontFileArr, 4387, 127);
		fontImages[37] = Image.createImage(fontFileArr, 4514, 119);
		fontImages[38] = Image.createImage(fontFileArr, 4633, 121);
		fontImages[39] = Image.createImage(fontFileArr, 4754, 128);
		fontImages[40] = Image.createImage(fontFileArr, 4882, 119);
		fontImages[41] = Image.createImage(fontFileArr, 5001, 125);
		fontImages[42] = Image.createImage(fontFileArr, 5126, 120);
		fontImages[43] = Image.createImage(fontFileArr, 5246, 118);
		fontImages[44] = Image.createImage(fontFileArr, 5364, 125);
		fontImages[45] = Image.createImage(fontFileArr, 5489, 128);
		fontImages[46] = Image.createImage(fontFileArr, 5617, 103);
		fontImages[47] = Image.createImage(fontFileArr, 5720, 124);
		fontImages[48] = Image.createImage(fontFileArr, 5844, 125);
		fontImages[49] = Image.createImage(fontFileArr, 5969, 121);
		fontImages[50] = Image.createImage(fontFileArr, 6090, 120);
		fontImages[51] = Image.createImage(fontFileArr, 6210, 121);
		
		fontImages[52] = Image.createImage(fontFileArr, 6331, 102);
		fontImages[53] = Image.createImage(fontFileArr, 6433, 127);
		
		// release temporary data
		fontData = null;
        fontFileArr = null;
        fontFile = null;
			
		/////////////////////////////////////////////////////////////////////
//load m.aga
			InputStream mData = getClass().getResourceAsStream("/m.aga");
			ByteArrayOutputStream mFile = new ByteArrayOutputStream();
			
			while ((nextByte = mData.read()) != -1)
				mFile.write(nextByte);

			byte[] menuArr = mFile.toByteArray();
			
		menuImages[0] = Image.createImage(menuArr, 90, 123);
		menuImages[1] = Image.createImage(menuArr, 213, 126);
		menuImages[2] = Image.createImage(menuArr, 339, 195);
		menuImages[3] = Image.createImage(menuArr, 534, 137);
		menuImages[4] = Image.createImage(menuArr, 671, 131);
		menuImages[5] = Image.createImage(menuArr, 802, 1103);
		menuImages[6] = Image.createImage(menuArr, 1905, 838);
		menuImages[7] = Image.createImage(menuArr, 2743, 693);
		menuImages[8] = Image.createImage(menuArr, 3436, 611);
		menuImages[9] = Image.createImage(menuArr, 4047, 691);
		menuImages[10] = Image.createImage(menuArr, 4738, 625);
		menuImages[11] = Image.createImage(menuArr, 5363, 627);
		menuImages[12] = Image.createImage(menuArr, 5990, 673);
		menuImages[13] = Image.createImage(menuArr, 6663, 1093);
		menuImages[14] = Image.createImage(menuArr, 7756, 943);
		menuImages[15] = Image.createImage(menuArr, 8699, 1335);
		menuImages[16] = Image.createImage(menuArr, 10034, 1186);
		menuImages[17] = Image.createImage(menuArr, 11220, 750);
		menuImages[18] = Image.createImage(menuArr, 11970, 958);
		// release temporary data
		mData = null;
        menuArr = null;
        mFile = null;
		/////////////////////////////////////////////////////////////////////
//load sb.aga
			InputStream statusBarData = getClass().getResourceAsStream("/sb.aga");
			ByteArrayOutputStream statusBarFile = new ByteArrayOutputStream();
			
			while ((nextByte = statusBarData.read()) != -1)
				statusBarFile.write(nextByte);

			byte[] statusBarFileArr = statusBarFile.toByteArray();
			
		statusBarImages[0] = Image.createImage(statusBarFileArr, 90, 188);
		statusBarImages[1] = Image.createImage(statusBarFileArr, 278, 131);
		statusBarImages[2] = Image.createImage(statusBarFileArr, 409, 188);
		statusBarImages[3] = Image.createImage(statusBarFileArr, 597, 170);
		statusBarImages[4] = Image.createImage(statusBarFileArr, 767, 114);
		statusBarImages[5] = Image.createImage(statusBarFileArr, 881, 169);
		statusBarImages[6] = Image.createImage(statusBarFileArr, 1050, 235);
		statusBarImages[7] = Image.createImage(statusBarFileArr, 1285, 193);
		statusBarImages[8] = Image.createImage(statusBarFileArr, 1478, 185);
		statusBarImages[9] = Image.createImage(statusBarFileArr, 1663, 179);
		statusBarImages[10] = Image.createImage(statusBarFileArr, 1842, 204);
		statusBarImages[11] = Image.createImage(statusBarFileArr, 2046, 194);
		statusBarImages[12] = Image.createImage(statusBarFileArr, 2240, 205);
		statusBarImages[13] = Image.createImage(statusBarFileArr, 2445, 260);
		statusBarImages[14] = Image.createImage(statusBarFileArr, 2705, 255);
		statusBarImages[15] = Image.createImage(statusBarFileArr, 2960, 298);
		statusBarImages[16] = Image.createImage(statusBarFileArr, 3258, 153);

		// release temporary data
		statusBarData = null;
        statusBarFileArr = null;
        statusBarFile = null;
		/////////////////////////////////////////////////////////////////////
//Load h.aga
			InputStream heroData = getClass().getResourceAsStream("/h.aga");
			ByteArrayOutputStream heroFile = new ByteArrayOutputStream();
			while ((nextByte = heroData.read()) != -1)
					heroFile.write(nextByte);
			byte[] heroFileArr = heroFile.toByteArray();
		heroImages[0] = Image.createImage(heroFileArr, 90, 333);
		heroImages[1] = Image.createImage(heroFileArr, 423, 372);
		heroImages[2] = Image.createImage(heroFileArr, 795, 368);
		heroImages[3] = Image.createImage(heroFileArr, 1163, 343);
		heroImages[4] = Image.createImage(heroFileArr, 1506, 316);
		heroImages[5] = Image.createImage(heroFileArr, 1822, 338);
		heroImages[6] = Image.createImage(heroFileArr, 2160, 374);
		heroImages[7] = Image.createImage(heroFileArr, 2534, 367);
		heroImages[8] = Image.createImage(heroFileArr, 2901, 343);
		heroImages[9] = Image.createImage(heroFileArr, 3244, 318);
		heroImages[10] = Image.createImage(heroFileArr, 3562, 353);
		heroImages[11] = Image.createImage(heroFileArr, 3915, 351);
		heroImages[12] = Image.createImage(heroFileArr, 4266, 352);
		heroImages[13] = Image.createImage(heroFileArr, 4618, 352);
		heroImages[14] = Image.createImage(heroFileArr, 4970, 349);
		heroImages[15] = Image.createImage(heroFileArr, 5319, 355);
		heroImages[16] = Image.createImage(heroFileArr, 5674, 350);
		heroImages[17] = Image.createImage(heroFileArr, 6024, 350);
		heroImages[18] = Image.createImage(heroFileArr, 6374, 349);
		heroImages[19] = Image.createImage(heroFileArr, 6723, 346);
		heroImages[20] = Image.createImage(heroFileArr, 7069, 340);
		heroImages[21] = Image.createImage(heroFileArr, 7409, 346);
		heroImages[22] = Image.createImage(heroFileArr, 7755, 348);
		heroImages[23] = Image.createImage(heroFileArr, 8103, 366);
		heroImages[24] = Image.createImage(heroFileArr, 8469, 346);
		heroImages[25] = Image.createImage(heroFileArr, 8815, 369);
		heroImages[26] = Image.createImage(heroFileArr, 9184, 362);
		heroImages[27] = Image.createImage(heroFileArr, 9546, 362);
		heroImages[28] = Image.createImage(heroFileArr, 9908, 364);
		heroImages[29] = Image.createImage(heroFileArr, 10272, 366);
		heroImages[30] = Image.createImage(heroFileArr, 10638, 339);
		heroImages[31] = Image.createImage(heroFileArr, 10977, 328);
		heroImages[32] = Image.createImage(heroFileArr, 11305, 353);
		heroImages[33] = Image.createImage(heroFileArr, 11658, 342);
		heroImages[34] = Image.createImage(heroFileArr, 12000, 343);
		heroImages[35] = Image.createImage(heroFileArr, 12343, 342);
		heroImages[36] = Image.createImage(heroFileArr, 12685, 170);
		heroImages[37] = Image.createImage(heroFileArr, 12855, 338);
		heroImages[38] = Image.createImage(heroFileArr, 13193, 168);
		heroImages[39] = Image.createImage(heroFileArr, 13361, 335);
		heroImages[40] = Image.createImage(heroFileArr, 13696, 335);
		heroImages[41] = Image.createImage(heroFileArr, 14031, 138);
		heroImages[42] = Image.createImage(heroFileArr, 14169, 140);
		heroImages[43] = Image.createImage(heroFileArr, 14309, 139);
		heroImages[44] = Image.createImage(heroFileArr, 14448, 146);
		heroImages[45] = Image.createImage(heroFileArr, 14594, 140);
		heroImages[46] = Image.createImage(heroFileArr, 14734, 126);
		heroImages[47] = Image.createImage(heroFileArr, 14860, 130);
		heroImages[48] = Image.createImage(heroFileArr, 14990, 131);
		heroImages[49] = Image.createImage(heroFileArr, 15121, 130);
		heroImages[50] = Image.createImage(heroFileArr, 15251, 131);
		heroImages[51] = Image.createImage(heroFileArr, 15382, 128);
		heroImages[52] = Image.createImage(heroFileArr, 15510, 130);
		heroImages[53] = Image.createImage(heroFileArr, 15640, 131);
		heroImages[54] = Image.createImage(heroFileArr, 15771, 130);
		heroImages[55] = Image.createImage(heroFileArr, 15901, 129);
		// release temporary data
			heroData = null;
        	heroFileArr = null;
        	heroFile = null;
		/////////////////////////////////////////////////////////////////////
//Load pl.aga
			InputStream lifeData = getClass().getResourceAsStream("/pl.aga");
			ByteArrayOutputStream lifeFile = new ByteArrayOutputStream();
			while ((nextByte = lifeData.read()) != -1)
				lifeFile.write(nextByte);
			byte[] lifeFileArr = lifeFile.toByteArray();
				lifeImages[0] = Image.createImage(lifeFileArr, 90, 225);
				lifeImages[1] = Image.createImage(lifeFileArr, 315, 221);
				lifeImages[2] = Image.createImage(lifeFileArr, 536, 223);
				lifeImages[3] = Image.createImage(lifeFileArr, 759, 226);
			// release temporary data
			lifeData = null;
        	lifeFileArr = null;
        	lifeFile = null;
		/////////////////////////////////////////////////////////////////////
//Load e_a_2.aga
			InputStream flyerData = getClass().getResourceAsStream("/e_a_2.aga");
			ByteArrayOutputStream flyerFile = new ByteArrayOutputStream();
			while ((nextByte = flyerData.read()) != -1)
				flyerFile.write(nextByte);
			byte[] flyerFileArr = flyerFile.toByteArray();
				flyerImages2[0] = Image.createImage(flyerFileArr, 90, 117);
				flyerImages2[1] = Image.createImage(flyerFileArr, 207, 92);
				flyerImages2[2] = Image.createImage(flyerFileArr, 299, 105);
				flyerImages2[3] = Image.createImage(flyerFileArr, 404, 129);
				flyerImages2[4] = Image.createImage(flyerFileArr, 533, 128);
				flyerImages2[5] = Image.createImage(flyerFileArr, 661, 132);
				flyerImages2[6] = Image.createImage(flyerFileArr, 793, 128);
				flyerImages2[7] = Image.createImage(flyerFileArr, 921, 133);
				flyerImages2[8] = Image.createImage(flyerFileArr, 1054, 129);
				flyerImages2[9] = Image.createImage(flyerFileArr, 1183, 132);
				flyerImages2[10] = Image.createImage(flyerFileArr, 1315, 129);
			// release temporary data
			flyerData = null;
        	flyerFileArr = null;
        	flyerFile = null;
		} catch (Exception e) {
			System.out.println("load main");
		}
		/////////////////////////////////////////////////////////////////////
		glyphWidth = fontImages[0].getWidth();
		overlayY = screenHeight - menuImages[8].getHeight();
	
		loadTable("/m_main.aga", 0);
		loadTable("/m_go.aga", 1);
		loadTable("/m_d_1.aga", 2);
		loadTable("/m_sc.aga", 3);
		loadTable("/m_opt.aga", 4);
		loadTable("/m_h1.aga", 5);
		loadTable("/m_h2.aga", 6);
		loadTable("/m_hc.aga", 7);
		loadTable("/m_bs.aga", 8);
		loadTable("/m_ab.aga", 9);
		loadTable("/m_ih_0.aga", 10);
		loadTable("/m_ih_1.aga", 11);
		loadTable("/m_ih_2.aga", 12);
		loadTable("/m_ih_3.aga", 13);
		loadTable("/m_ih_4.aga", 14);
		loadTable("/m_ih_5.aga", 15);
		loadTable("/m_ih_6.aga", 16);
		loadTable("/m_ih_7.aga", 17);
		loadTable("/m_ent.aga", 18);
		loadTable("/m_wg.aga", 19);
		loadTable("/m_wb.aga", 20);
		loadTable("/m_lcg.aga", 21);
		loadTable("/m_lvg.aga", 22);
		loadTable("/m_d_2.aga", 23);
		loadTable("/m_d_3.aga", 24);
		loadTable("/m_d_0.aga", 25);
		loadTable("/m_lvb.aga", 26);
		loadTable("/m_bl.aga", 27);
		loadTable("/m_bc.aga", 28);
		loadTable("/m_arf.aga", 29);
		loadTable("/m_h3.aga", 30);

		logoX = (screenWidth >> 1) - 53;
		logoY = (screenHeight >> 1) - 23;
		
		loadRecords();

		// thread initialization
		gameThread = new Thread(this);
		gameThread.start();
	
	}


    private static short[] mainMenuText;
    private static short[] gameOverText;
    private static short[] introStoryText;
    private static short[] world1StoryText;
    private static short[] world2StoryText;
    private static short[] world3StoryText;
    private static short[] soundQuestionText;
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
    private static short[] controlsText;
    private static short[] bestScoresText;
    private static short[] aboutText;
    private static short[] nameEntryText;
    private static short[] gameWonRecordText;
    private static short[] gameWonText;
    private static short[] levelClearPerfectText;
    private static short[] levelClearText;
    private static short[] worldClearText;
    private static short[] bonusStartText;
    private static short[] bonusOverText;
    private static short[] artifactTipText;
    private static int dataIndex = 0;

    /** Reads a resource of big-endian shorts into the table selected by id. */
    public void loadTable(String file, int id) {
        try {
            int i = 0;
            InputStream in = getClass().getResourceAsStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((i = in.read()) != -1) {
                baos.write(i);
            }
            byte[] fileBytes = baos.toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(fileBytes);
            DataInputStream is = new DataInputStream(bais);
            switch (id) {
                case 0:
                    mainMenuText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < mainMenuText.length; i2++) {
                        mainMenuText[i2] = is.readShort();
                    }
                    break;
                case 1:
                    gameOverText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < gameOverText.length; i2++) {
                        gameOverText[i2] = is.readShort();
                    }
                    break;
                case 2:
                    world1StoryText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < world1StoryText.length; i2++) {
                        world1StoryText[i2] = is.readShort();
                    }
                    break;
                case 3:
                    soundQuestionText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < soundQuestionText.length; i2++) {
                        soundQuestionText[i2] = is.readShort();
                    }
                    break;
                case 4:
                    optionsText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < optionsText.length; i2++) {
                        optionsText[i2] = is.readShort();
                    }
                    break;
                case 5:
                    helpPage1Text = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < helpPage1Text.length; i2++) {
                        helpPage1Text[i2] = is.readShort();
                    }
                    break;
                case 6:
                    helpPage2Text = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < helpPage2Text.length; i2++) {
                        helpPage2Text[i2] = is.readShort();
                    }
                    break;
                case 7:
                    controlsText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < controlsText.length; i2++) {
                        controlsText[i2] = is.readShort();
                    }
                    break;
                case 8:
                    bestScoresText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < bestScoresText.length; i2++) {
                        bestScoresText[i2] = is.readShort();
                    }
                    break;
                case 9:
                    aboutText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < aboutText.length; i2++) {
                        aboutText[i2] = is.readShort();
                    }
                    break;
                case 10:
                    hintText0 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText0.length; i2++) {
                        hintText0[i2] = is.readShort();
                    }
                    break;
                case 11:
                    hintText1 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText1.length; i2++) {
                        hintText1[i2] = is.readShort();
                    }
                    break;
                case 12:
                    hintText2 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText2.length; i2++) {
                        hintText2[i2] = is.readShort();
                    }
                    break;
                case 13:
                    hintText3 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText3.length; i2++) {
                        hintText3[i2] = is.readShort();
                    }
                    break;
                case 14:
                    hintText4 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText4.length; i2++) {
                        hintText4[i2] = is.readShort();
                    }
                    break;
                case 15:
                    hintText5 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText5.length; i2++) {
                        hintText5[i2] = is.readShort();
                    }
                    break;
                case 16:
                    hintText6 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText6.length; i2++) {
                        hintText6[i2] = is.readShort();
                    }
                    break;
                case 17:
                    hintText7 = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < hintText7.length; i2++) {
                        hintText7[i2] = is.readShort();
                    }
                    break;
                case 18:
                    nameEntryText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < nameEntryText.length; i2++) {
                        nameEntryText[i2] = is.readShort();
                    }
                    break;
                case 19:
                    gameWonRecordText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < gameWonRecordText.length; i2++) {
                        gameWonRecordText[i2] = is.readShort();
                    }
                    break;
                case 20:
                    gameWonText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < gameWonText.length; i2++) {
                        gameWonText[i2] = is.readShort();
                    }
                    break;
                case 21:
                    worldClearText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < worldClearText.length; i2++) {
                        worldClearText[i2] = is.readShort();
                    }
                    break;
                case 22:
                    levelClearPerfectText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < levelClearPerfectText.length; i2++) {
                        levelClearPerfectText[i2] = is.readShort();
                    }
                    break;
                case 23:
                    world2StoryText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < world2StoryText.length; i2++) {
                        world2StoryText[i2] = is.readShort();
                    }
                    break;
                case 24:
                    world3StoryText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < world3StoryText.length; i2++) {
                        world3StoryText[i2] = is.readShort();
                    }
                    break;
                case 25:
                    introStoryText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < introStoryText.length; i2++) {
                        introStoryText[i2] = is.readShort();
                    }
                    break;
                case 26:
                    levelClearText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < levelClearText.length; i2++) {
                        levelClearText[i2] = is.readShort();
                    }
                    break;
                case 27:
                    bonusStartText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < bonusStartText.length; i2++) {
                        bonusStartText[i2] = is.readShort();
                    }
                    break;
                case 28:
                    bonusOverText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < bonusOverText.length; i2++) {
                        bonusOverText[i2] = is.readShort();
                    }
                    break;
                case 29:
                    artifactTipText = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < artifactTipText.length; i2++) {
                        artifactTipText[i2] = is.readShort();
                    }
                    break;
                case 30:
                    helpPage3Text = new short[fileBytes.length >> 1];
                    for (int i2 = 0; i2 < helpPage3Text.length; i2++) {
                        helpPage3Text[i2] = is.readShort();
                    }
                    break;
                default:
                    break;
            }
            in = null;
            baos = null;
            fileBytes = null;
            bais = null;
            is = null;
        } catch (Exception e) {
        }
    }

// Level loader and per-round reset: reads the level map and the sprite sheets of the current
// world, places the map's objects into their tables and sets the starting state of the round.
  
  private static Random random = new Random();
  private static Player music;
  private static Image[] spriteImages = new Image[37];
  private static Image[] targetImages = new Image[4];
  private static Image[] flyerImages1 = new Image[4];
  private static Image[] bombImages = new Image[12];
  private static Image[] monsterImages = new Image[22];
  private static Image[] frogImages = new Image[20];
  private static Image[] birdImages1 = new Image[8];
  private static Image[] birdImages2 = new Image[8];
  private static Image[] birdImages3 = new Image[8];
  private static Graphics screenGraphics;
  private static Image backImage;
  private static byte[][] mapData;
  private static int mapColumns = 80;
  private static int mapRows;
  private static int mapHeight, mapWidth;
  
  private static int tileSize = 16;
  private static int tileShift = 4;
  
  private static int rightColumnX, bottomRowY;
  
  private static int viewTilesX = 13;
  private static int rightColumn = viewTilesX;
  private static int bottomRow = 39;
  private static int cameraY, offsetX;
  
  private static boolean rightHeld = false;
  private static boolean leftHeld = false;
  private static boolean upHeld = false;
  private static boolean downHeld = false;
  private static boolean movingUp = false;
  private static boolean movingDown = false;
  private static boolean runningForward = false;
  private static boolean runningBackward = false;
  private static boolean cameraAtEdge = true;
  private static boolean scrollBlocked = true;
  
  private static int horizontalSpeed = 4;
  private static int verticalSpeed = 4;
  private static int defaultHorizontalSpeed = 4;
  private static int foregroundX, foregroundY, foregroundWidth, foregroundHeight, foregroundBase, foregroundMaxX, foregroundMinX;
  private static int foregroundRestY, foregroundMaxY;
  private static int jumpStepCounter = 0;
  private static int animPhase = 0;
  private static int walkStep = 0;
  private static int animFrame = 5;
  private static int playerX = 0;
  private static int playerY;
  private static int playerColumn = 0;
  private static int playerRow;
  private static int probeX = 8;
  private static int probeY = 621;
  private static int maxPlayerY = 0;
  private static int playerFootOffset = 20;
  private static int defaultVerticalSpeed = 8;
  private static boolean jumpingOffPlatform = false;
  private static boolean hitFlag = false;
  private static boolean facingLeft = false;
  private static boolean knockbackRising = true;
  private static boolean hurt = false;
  private static boolean dazed = false;
  private static boolean dazeOnLanding = false;
  private static boolean starsVisible = false;
  
  private static boolean gameOver = false;
  private static boolean knockback = false;
  private static boolean invulnerable = false;
  private static int shieldFrame = 44;
  private static boolean shieldActive = false;
  private static boolean noKnockback = false;
  private static int hurtTick = 0;
  private static int shieldTimer = 0;
  
  private static boolean walkingRight = false;
  private static boolean walkingLeft = false;
  private static boolean upRequested = false;
  private static boolean downRequested = false;
  private static boolean ducking = false;
  private static boolean playerFalling = false;
  private static boolean standingUp = false;
  private static boolean usingLadder = false;
  private static boolean climbingUp = true;
  private static boolean enterPending = false;
  private static boolean leavingLadderTop = false;
  private static boolean onLadder = false;
  private static boolean hangingOnLadder = false;
  
  private static boolean forward = true;
  private static boolean playerJumping = false;
  
  private static boolean heroDustVisible = false;
  private static boolean heroDustDelay = false;
  
  private static boolean heroDustPending = false;
  
  private static int bombOffsetY = 0;
  
  private static int shotWidth = 0;
  private static int bombCountdown;
  
  private static int bombCountdownStart;
  private static boolean bombRequested = false;
  private static boolean countShowing = false;
  
  private static int levelScore = 0;
  private static int barDelay = 500;
  private static int barTick = 0;
  private static int barStartX = 22;
  private static int barEndX = 50;
  private static int hudFrame = 14;
  private static int hudStep = 0;
  private static boolean timeRunningOut = false;
  
  private static int bombs = 0;
  private static int arrowOffsetY = 0;
  
  private static int targetsLeft = 0;
  private static int rowLimit = 13;
  private static int offscreenOffset = 100;
  private static int dropX = -offscreenOffset;
  private static int dropY = -offscreenOffset;
  private static int artifactScore = 1000;
  private static int spawnCol = 0;
  private static int spawnRow = 0;
  private static boolean popupThreeDigits = false;
  private static int dropState = 0;
  private static boolean spawnFound = false;
  private static boolean collected = false;
  private static boolean tipShown = false;
  private static boolean tipRequested = false;
  
  private static int targetTile = 30;
  private static int targetScore = 11;
  private static int bombScore = 5;
  private static int lifeScore = 3;
  private static int pointsPerKill = 12;
  
  private static int targetTensDigit = 1;
  private static int targetUnitsDigit = 1;
  
  private static int bombTensDigit = 0;
  private static int bombUnitsDigit = 5;
  private static int lifeTensDigit = 0;
  private static int lifeUnitsDigit = 3;
  private static int killTensDigit = 1;
  private static int killUnitsDigit = 2;
  private static int artifactHundredsDigit = 5;
  private static int artifactTensDigit = 0;
  private static int artifactUnitsDigit = 0;
  private static int enemyMaxSpeed = 0;
  private static int cycleStep2;
  
  private static boolean popupVisible = false;
  private static int popupTick = 0;
  
  private static int MAX_ENEMIES = 15;
  private static int monsterCount = 0;
  private static int monsterWidth = 22;
  private static int monsterYOffset = 3;
  private static int initialMonsterSpeed = 3;
  private static int monsterStunTime;
  private static int monstersLeft = 0;
  private static int hazardCount = 0;
  private static int FROG_SPRITE_WIDTH = 26;
  private static int frogYOffset = 5;
  
  private static int enemyCount = 0;
  private static int platformCount = 0;
  private static int birdCount = 3;
  
  private static int enemyBaseSpeed = 3;
  
  private static int enemyWidth = 46;
  
  private static int walkMaxTicks = 200;
  private static int walkRandRange = 20;
  private static int walkMinTicks = 10;
  
  
  private static boolean[] monsterPresent = new boolean[MAX_ENEMIES];

  private static int[] xPos = new int[MAX_ENEMIES];
  private static int[] monsterMapX = new int[MAX_ENEMIES];

  private static int[] monsterCol = new int[MAX_ENEMIES];
  
  private static int[] yPos = new int[MAX_ENEMIES];
  private static int[] monsterMapY = new int[MAX_ENEMIES];
  private static boolean[] hazardActive = new boolean[MAX_ENEMIES];
  private static boolean[] enemyAlive = new boolean[MAX_ENEMIES];
  
  private static int FIRE_SPRITE_WIDTH;

  
  public void loadLevel() {        
    
    rightColumn = viewTilesX;
    bottomRow = 39;
    bombs=0;
    targetsLeft=0;
    int subLevel;
    
    if (this.currentMinor==4) {
        subLevel = minorBeforeBonus;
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
      
      int iterator = 0;
      for (int fila = 0; fila < mapRows; fila++)
      {
        for (int columna = 0; columna < mapColumns; columna++) {
          mapData[fila][columna] = bytesFile[iterator];
          iterator++;
        }
      }
      
      bytesFile = null;
      bytesFile = null;
      bytesFile = null;
    }
    catch (Exception e)
    {
      System.out.println("Error reading binary file");
    }
    
    this.monsterCount = 0;
    this.hazardCount = 0;
    this.enemyCount = 0;
    this.monstersLeft = 0;
    this.platformCount = 0;

    int slot = this.MAX_ENEMIES - 1;
    while (slot >= 0) {
    
      this.monsterPresent[slot] = false;
      this.xPos[slot] = 0;
      this.monsterCol[slot] = 0;
      this.yPos[slot] = 0;
      this.monsterRow[slot] = 0;
      this.monsterSpeed[slot] = this.initialMonsterSpeed;
      this.monsterFrame[slot] = 0;
      this.monsterState[slot] = 0;
      this.monsterStunCount[slot] = 0;
      this.monsterHitFlag[slot] = false;
      this.hazardActive[slot] = false;
      this.enemyScreenX[slot] = 0;
      this.hazardCol[slot] = 0;
      this.enemyScreenY[slot] = 0;
      this.hazardRow[slot] = 0;
      this.hazardPhase[slot] = 0;
      this.walkFrame[slot] = 0;
      this.jumpStep[slot] = 0;
      this.landedOnMarker[slot] = false;
      this.bouncing[slot] = false;
      this.jumpRising[slot] = false;
      this.walking[slot] = true;
      this.falling[slot] = false;
      this.attacking[slot] = false;
      this.enemyStunned[slot] = false;
      this.fireActive[slot] = false;
      this.dustVisible[slot] = false;
      this.dustDelay[slot] = false;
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
      this.enemySpeedArr[slot] = this.enemyBaseSpeed;
      this.enemyDy[slot] = 0;
      this.enemyTimer[slot] = 0;
      this.waitDuration[slot] = Math.abs(random.nextInt() % 200) + 1;
      this.walkLength[slot] = 0;
      this.retreatTime[slot] = 0;
      this.enemyFlipped[slot] = false;
      this.enemyHit[slot] = false;
      this.enemyOnTarget[slot] = true;
      this.platformAlive[slot] = false;
      this.carryingHero[slot] = false;
      this.platformX[slot] = -100;
      this.platformY[slot] = -100;
      this.targetY[slot] = 0;
      this.platformSpeedX[slot] = 4;
      this.platformSpeedY[slot] = 4;
      this.platformBaseSpeedY[slot] = 4;
      this.platformState[slot] = 0;
      this.previousState[slot] = 0;
      this.platformCol[slot] = 0;
      this.platformRow[slot] = 0;
      this.platformWorldX[slot] = -100;
      this.platformWorldY[slot] = -100;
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
    
    this.frogsAttack = false;
    this.attackStarting = false;
    this.tiredCounter = 0;
    this.stunned_animation_count = 0;
    this.jumpingOffPlatform = false;
    this.ridingPlatform = false;
    
    switch (currentMajor)
    {
      case 1: 
    
        if (!worldResourcesLoaded) {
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
            this.monsterImages[0] = null;
            this.monsterImages[1] = null;
            this.monsterImages[2] = null;
            this.monsterImages[3] = null;
            this.monsterImages[4] = null;
            this.monsterImages[5] = null;
            this.monsterImages[6] = null;
            this.monsterImages[7] = null;
            this.monsterImages[8] = null;
            this.monsterImages[9] = null;
            this.monsterImages[10] = null;
            this.monsterImages[11] = null;
            this.monsterImages[12] = null;
            this.monsterImages[13] = null;
            this.monsterImages[14] = null;
            this.monsterImages[15] = null;
            this.monsterImages[16] = null;
            this.monsterImages[17] = null;
            this.monsterImages[18] = null;
            this.monsterImages[19] = null;
            this.monsterImages[20] = null;
            this.monsterImages[21] = null;
            this.frogImages[0] = null;
            this.frogImages[1] = null;
            this.frogImages[2] = null;
            this.frogImages[3] = null;
            this.frogImages[4] = null;
            this.frogImages[5] = null;
            this.frogImages[6] = null;
            this.frogImages[7] = null;
            this.frogImages[8] = null;
            this.frogImages[9] = null;
            this.frogImages[10] = null;
            this.frogImages[11] = null;
            this.frogImages[12] = null;
            this.frogImages[13] = null;
            this.frogImages[14] = null;
            this.frogImages[15] = null;
            this.frogImages[16] = null;
            this.frogImages[17] = null;
            this.frogImages[18] = null;
            this.frogImages[19] = null;
            this.bombImages[0] = null;
            this.bombImages[1] = null;
            this.bombImages[2] = null;
            this.bombImages[3] = null;
            this.bombImages[4] = null;
            this.bombImages[5] = null;
            this.bombImages[6] = null;
            this.bombImages[7] = null;
            this.birdImages1[0] = null;
            this.birdImages1[1] = null;
            this.birdImages1[2] = null;
            this.birdImages1[3] = null;
            this.birdImages1[4] = null;
            this.birdImages1[5] = null;
            this.birdImages1[6] = null;
            this.birdImages1[7] = null;
            this.birdImages2[0] = null;
            this.birdImages2[1] = null;
            this.birdImages2[2] = null;
            this.birdImages2[3] = null;
            this.birdImages2[4] = null;
            this.birdImages2[5] = null;
            this.birdImages2[6] = null;
            this.birdImages2[7] = null;
            this.birdImages3[0] = null;
            this.birdImages3[1] = null;
            this.birdImages3[2] = null;
            this.birdImages3[3] = null;
            this.birdImages3[4] = null;
            this.birdImages3[5] = null;
            this.birdImages3[6] = null;
            this.birdImages3[7] = null;
            this.flyerImages1[0] = null;
            this.flyerImages1[1] = null;
            this.flyerImages1[2] = null;
            this.flyerImages1[3] = null;
  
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
            byte monsterBytes[] = output.toByteArray();
            
            this.monsterImages[0] = Image.createImage(monsterBytes, 90, 271);
            this.monsterImages[1] = Image.createImage(monsterBytes, 361, 259);
            this.monsterImages[2] = Image.createImage(monsterBytes, 620, 264);
            this.monsterImages[3] = Image.createImage(monsterBytes, 884, 269);
            this.monsterImages[4] = Image.createImage(monsterBytes, 1153, 248);
            this.monsterImages[5] = Image.createImage(monsterBytes, 1401, 252);
            this.monsterImages[6] = Image.createImage(monsterBytes, 1653, 261);
            this.monsterImages[7] = Image.createImage(monsterBytes, 1914, 261);
            this.monsterImages[8] = Image.createImage(monsterBytes, 2175, 264);
            this.monsterImages[9] = Image.createImage(monsterBytes, 2439, 259);
            this.monsterImages[10] = Image.createImage(monsterBytes, 2698, 253);
            this.monsterImages[11] = Image.createImage(monsterBytes, 2951, 252);
            this.monsterImages[12] = Image.createImage(monsterBytes, 3203, 353);
            this.monsterImages[13] = Image.createImage(monsterBytes, 3556, 326);
            this.monsterImages[14] = Image.createImage(monsterBytes, 3882, 312);
            this.monsterImages[15] = Image.createImage(monsterBytes, 4194, 264);
            this.monsterImages[16] = Image.createImage(monsterBytes, 4458, 259);
            this.monsterImages[17] = Image.createImage(monsterBytes, 4717, 348);
            this.monsterImages[18] = Image.createImage(monsterBytes, 5065, 325);
            this.monsterImages[19] = Image.createImage(monsterBytes, 5390, 313);
            this.monsterImages[20] = Image.createImage(monsterBytes, 5703, 267);
            this.monsterImages[21] = Image.createImage(monsterBytes, 5970, 260);
            monsterBytes = null;
            monsterBytes = null;
            monsterBytes = null;
            
            is = getClass().getResourceAsStream("/en_2_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte frogBytes[] = output.toByteArray();
            
            this.frogImages[0] = Image.createImage(frogBytes, 90, 373);
            this.frogImages[1] = Image.createImage(frogBytes, 463, 354);
            this.frogImages[2] = Image.createImage(frogBytes, 817, 363);
            this.frogImages[3] = Image.createImage(frogBytes, 1180, 368);
            this.frogImages[4] = Image.createImage(frogBytes, 1548, 378);
            this.frogImages[5] = Image.createImage(frogBytes, 1926, 361);
            this.frogImages[6] = Image.createImage(frogBytes, 2287, 384);
            this.frogImages[7] = Image.createImage(frogBytes, 2671, 378);
            this.frogImages[8] = Image.createImage(frogBytes, 3049, 365);
            this.frogImages[9] = Image.createImage(frogBytes, 3414, 371);
            this.frogImages[10] = Image.createImage(frogBytes, 3785, 359);
            this.frogImages[11] = Image.createImage(frogBytes, 4144, 366);
            this.frogImages[12] = Image.createImage(frogBytes, 4510, 365);
            this.frogImages[13] = Image.createImage(frogBytes, 4875, 372);
            this.frogImages[14] = Image.createImage(frogBytes, 5247, 358);
            this.frogImages[15] = Image.createImage(frogBytes, 5605, 379);
            this.frogImages[16] = Image.createImage(frogBytes, 5984, 378);
            this.frogImages[17] = Image.createImage(frogBytes, 6362, 362);
            this.frogImages[18] = Image.createImage(frogBytes, 6724, 114);
            this.frogImages[19] = Image.createImage(frogBytes, 6838, 114);
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            frogBytes = null;
            frogBytes = null;
            frogBytes = null;

            
            is = getClass().getResourceAsStream("/w_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bombBytes[] = output.toByteArray();
            
            this.bombImages[0] = Image.createImage(bombBytes, 90, 187);
            this.bombImages[1] = Image.createImage(bombBytes, 277, 179);
            this.bombImages[2] = Image.createImage(bombBytes, 456, 171);
            this.bombImages[3] = Image.createImage(bombBytes, 627, 178);
            this.bombImages[4] = Image.createImage(bombBytes, 805, 192);
            this.bombImages[5] = Image.createImage(bombBytes, 997, 182);
            this.bombImages[6] = Image.createImage(bombBytes, 1179, 172);
            this.bombImages[7] = Image.createImage(bombBytes, 1351, 184);
            bombBytes = null;
            bombBytes = null;
            bombBytes = null;
            
            is = getClass().getResourceAsStream("/brd_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte birdBytes1[] = output.toByteArray();
            
            this.birdImages1[0] = Image.createImage(birdBytes1, 90, 287);
            this.birdImages1[1] = Image.createImage(birdBytes1, 377, 243);
            this.birdImages1[2] = Image.createImage(birdBytes1, 620, 264);
            this.birdImages1[3] = Image.createImage(birdBytes1, 884, 275);
            this.birdImages1[4] = Image.createImage(birdBytes1, 1159, 288);
            this.birdImages1[5] = Image.createImage(birdBytes1, 1447, 244);
            this.birdImages1[6] = Image.createImage(birdBytes1, 1691, 270);
            this.birdImages1[7] = Image.createImage(birdBytes1, 1961, 277);
            birdBytes1 = null;
            birdBytes1 = null;
            birdBytes1 = null;
            
            is = getClass().getResourceAsStream("/brd_2.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte birdBytes2[] = output.toByteArray();
            
            this.birdImages2[0] = Image.createImage(birdBytes2, 90, 257);
            this.birdImages2[1] = Image.createImage(birdBytes2, 347, 202);
            this.birdImages2[2] = Image.createImage(birdBytes2, 549, 225);
            this.birdImages2[3] = Image.createImage(birdBytes2, 774, 232);
            this.birdImages2[4] = Image.createImage(birdBytes2, 1006, 257);
            this.birdImages2[5] = Image.createImage(birdBytes2, 1263, 201);
            this.birdImages2[6] = Image.createImage(birdBytes2, 1464, 224);
            this.birdImages2[7] = Image.createImage(birdBytes2, 1688, 233);
            birdBytes2 = null;
            birdBytes2 = null;
            birdBytes2 = null;
            
            is = getClass().getResourceAsStream("/brd_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte birdBytes3[] = output.toByteArray();
            
            this.birdImages3[0] = Image.createImage(birdBytes3, 90, 279);
            this.birdImages3[1] = Image.createImage(birdBytes3, 369, 226);
            this.birdImages3[2] = Image.createImage(birdBytes3, 595, 249);
            this.birdImages3[3] = Image.createImage(birdBytes3, 844, 256);
            this.birdImages3[4] = Image.createImage(birdBytes3, 1100, 283);
            this.birdImages3[5] = Image.createImage(birdBytes3, 1383, 224);
            this.birdImages3[6] = Image.createImage(birdBytes3, 1607, 251);
            this.birdImages3[7] = Image.createImage(birdBytes3, 1858, 258);   
            birdBytes3 = null;
            birdBytes3 = null;
            birdBytes3 = null;        
            
            is = getClass().getResourceAsStream("/e_a_1.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte flyerBytes[] = output.toByteArray();
            
            this.flyerImages1[0] = Image.createImage(flyerBytes, 90, 134);
            this.flyerImages1[1] = Image.createImage(flyerBytes, 224, 135);
            this.flyerImages1[2] = Image.createImage(flyerBytes, 359, 134);
            this.flyerImages1[3] = Image.createImage(flyerBytes, 493, 140);
            flyerBytes = null;
            flyerBytes = null;
            flyerBytes = null;

          }
          catch (Exception e)
          {
          }
          this.birdWidth = this.birdImages1[0].getWidth();
          this.birdHeight = this.birdImages1[0].getHeight();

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
    
          this.flyerKind = 1;
          this.bombOffsetY = 0;
          this.arrowOffsetY = 0;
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 221);
              this.targetImages[1] = Image.createImage(targetBytes, 311, 219);
              this.targetImages[2] = Image.createImage(targetBytes, 530, 223);
              this.targetImages[3] = Image.createImage(targetBytes, 753, 219);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
               
            this.barDelay = 350;
            this.bombCountdownStart = 30;
            this.STUNNED_TIME = 20;
            this.monsterStunTime = 20;
            this.targetScore = 15;
            this.bombScore = 5;
            this.lifeScore = 5;
            this.pointsPerKill = 15;
            this.targetTensDigit = 1;
            this.targetUnitsDigit = 5;
            
            this.bombTensDigit = 0;
            this.bombUnitsDigit = 5;
            this.lifeTensDigit = 0;
            this.lifeUnitsDigit = 5;
            this.killTensDigit = 1;
            this.killUnitsDigit = 5;
            this.artifactScore = 200;
            this.artifactHundredsDigit = 2;
            this.artifactTensDigit = 0;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 0;
           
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 284);
              this.targetImages[1] = Image.createImage(targetBytes, 374, 293);
              this.targetImages[2] = Image.createImage(targetBytes, 667, 292);
              this.targetImages[3] = Image.createImage(targetBytes, 959, 293);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 350;
            this.bombCountdownStart = 25;
            this.STUNNED_TIME = 20;
            this.monsterStunTime = 20;
            this.targetScore = 25;
            this.bombScore = 10;
            this.lifeScore = 10;
            this.pointsPerKill = 20;
            this.targetTensDigit = 2;
            this.targetUnitsDigit = 5;
            
            this.bombTensDigit = 1;
            this.bombUnitsDigit = 0;
            this.lifeTensDigit = 1;
            this.lifeUnitsDigit = 0;
            this.killTensDigit = 2;
            this.killUnitsDigit = 0;
            this.artifactScore = 250;
            this.artifactHundredsDigit = 2;
            this.artifactTensDigit = 5;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 0;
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 277);
              this.targetImages[1] = Image.createImage(targetBytes, 367, 277);
              this.targetImages[2] = Image.createImage(targetBytes, 644, 277);
              this.targetImages[3] = Image.createImage(targetBytes, 921, 280);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
           
            this.barDelay = 350;
            this.bombCountdownStart = 20;
            this.STUNNED_TIME = 20;
            this.monsterStunTime = 20;
            this.targetScore = 30;
            this.bombScore = 15;
            this.lifeScore = 15;
            this.pointsPerKill = 25;
            this.targetTensDigit = 3;
            this.targetUnitsDigit = 0;
            
            this.bombTensDigit = 1;
            this.bombUnitsDigit = 5;
            this.lifeTensDigit = 1;
            this.lifeUnitsDigit = 5;
            this.killTensDigit = 2;
            this.killUnitsDigit = 5;
            this.artifactScore = 300;
            this.artifactHundredsDigit = 3;
            this.artifactTensDigit = 0;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 0;
            
          break;
          default:
          break;
        }
        this.cycleStep2 = 5;        
        
        break;
      
      case 2: 
        if (!worldResourcesLoaded) {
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
            this.monsterImages[0] = null;
            this.monsterImages[1] = null;
            this.monsterImages[2] = null;
            this.monsterImages[3] = null;
            this.monsterImages[4] = null;
            this.monsterImages[5] = null;
            this.monsterImages[6] = null;
            this.monsterImages[7] = null;
            this.monsterImages[8] = null;
            this.monsterImages[9] = null;
            this.monsterImages[10] = null;
            this.monsterImages[11] = null;
            this.monsterImages[12] = null;
            this.monsterImages[13] = null;
            this.monsterImages[14] = null;
            this.monsterImages[15] = null;
            this.frogImages[0] = null;
            this.frogImages[1] = null;
            this.frogImages[2] = null;
            this.frogImages[3] = null;
            this.frogImages[4] = null;
            this.frogImages[5] = null;
            this.frogImages[6] = null;
            this.frogImages[7] = null;
            this.frogImages[8] = null;
            this.frogImages[9] = null;
            this.frogImages[10] = null;
            this.frogImages[11] = null;
            this.frogImages[12] = null;
            this.frogImages[13] = null;
            this.frogImages[14] = null;
            this.frogImages[15] = null;
            this.frogImages[16] = null;
            this.frogImages[17] = null;
            this.frogImages[18] = null;
            this.frogImages[19] = null;
            this.bombImages[0] = null;
            this.bombImages[1] = null;
            this.bombImages[2] = null;
            this.bombImages[3] = null;
            this.bombImages[4] = null;
            this.bombImages[5] = null;
            this.bombImages[6] = null;
            this.bombImages[7] = null;
            this.flyerImages1[0] = null;
            this.flyerImages1[1] = null;
            this.flyerImages1[2] = null;
            this.flyerImages1[3] = null;
            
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
            byte monsterBytes[] = output.toByteArray();
            
            this.monsterImages[0] = Image.createImage(monsterBytes, 90, 255);
            this.monsterImages[1] = Image.createImage(monsterBytes, 345, 256);
            this.monsterImages[2] = Image.createImage(monsterBytes, 601, 255);
            this.monsterImages[3] = Image.createImage(monsterBytes, 856, 261);
            this.monsterImages[4] = Image.createImage(monsterBytes, 1117, 272);
            this.monsterImages[5] = Image.createImage(monsterBytes, 1389, 275);
            this.monsterImages[6] = Image.createImage(monsterBytes, 1664, 272);
            this.monsterImages[7] = Image.createImage(monsterBytes, 1936, 269);
            this.monsterImages[8] = Image.createImage(monsterBytes, 2205, 256);
            this.monsterImages[9] = Image.createImage(monsterBytes, 2461, 256);
            this.monsterImages[10] = Image.createImage(monsterBytes, 2717, 256);
            this.monsterImages[11] = Image.createImage(monsterBytes, 2973, 260);
            this.monsterImages[12] = Image.createImage(monsterBytes, 3233, 274);
            this.monsterImages[13] = Image.createImage(monsterBytes, 3507, 276);
            this.monsterImages[14] = Image.createImage(monsterBytes, 3783, 274);
            this.monsterImages[15] = Image.createImage(monsterBytes, 4057, 268);
            monsterBytes = null;
            monsterBytes = null;
            monsterBytes = null;

            
            is = getClass().getResourceAsStream("/en_2_2.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte frogBytes[] = output.toByteArray();
            
            this.frogImages[0] = Image.createImage(frogBytes, 90, 349);
            this.frogImages[1] = Image.createImage(frogBytes, 439, 353);
            this.frogImages[2] = Image.createImage(frogBytes, 792, 348);
            this.frogImages[3] = Image.createImage(frogBytes, 1140, 377);
            this.frogImages[4] = Image.createImage(frogBytes, 1517, 369);
            this.frogImages[5] = Image.createImage(frogBytes, 1886, 333);
            this.frogImages[6] = Image.createImage(frogBytes, 2219, 349);
            this.frogImages[7] = Image.createImage(frogBytes, 2568, 362);
            this.frogImages[8] = Image.createImage(frogBytes, 2930, 348);
            this.frogImages[9] = Image.createImage(frogBytes, 3278, 344);
            this.frogImages[10] = Image.createImage(frogBytes, 3622, 350);
            this.frogImages[11] = Image.createImage(frogBytes, 3972, 343);
            this.frogImages[12] = Image.createImage(frogBytes, 4315, 374);
            this.frogImages[13] = Image.createImage(frogBytes, 4689, 372);
            this.frogImages[14] = Image.createImage(frogBytes, 5061, 334);
            this.frogImages[15] = Image.createImage(frogBytes, 5395, 346);
            this.frogImages[16] = Image.createImage(frogBytes, 5741, 360);
            this.frogImages[17] = Image.createImage(frogBytes, 6101, 346);
            this.frogImages[18] = Image.createImage(frogBytes, 6447, 137);
            this.frogImages[19] = Image.createImage(frogBytes, 6584, 137);
      
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            frogBytes = null;
            frogBytes = null;
            frogBytes = null;
            
            is = getClass().getResourceAsStream("/w_2.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bombBytes[] = output.toByteArray();
            
            this.bombImages[0] = Image.createImage(bombBytes, 90, 168);
            this.bombImages[1] = Image.createImage(bombBytes, 258, 174);
            this.bombImages[2] = Image.createImage(bombBytes, 432, 182);
            this.bombImages[3] = Image.createImage(bombBytes, 614, 178);
            this.bombImages[4] = Image.createImage(bombBytes, 792, 168);
            this.bombImages[5] = Image.createImage(bombBytes, 960, 174);
            this.bombImages[6] = Image.createImage(bombBytes, 1134, 182);
            this.bombImages[7] = Image.createImage(bombBytes, 1316, 178);
            bombBytes = null;
            bombBytes = null;
            bombBytes = null;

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
      
          this.flyerKind = 2;
          this.bombOffsetY = 16;
          this.arrowOffsetY = 5;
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 248);
              this.targetImages[1] = Image.createImage(targetBytes, 338, 240);
              this.targetImages[2] = Image.createImage(targetBytes, 578, 233);
              this.targetImages[3] = Image.createImage(targetBytes, 811, 239);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 300;
            this.bombCountdownStart = 20;
            this.STUNNED_TIME = 15;
            this.monsterStunTime = 15;
            this.targetScore = 35;
            this.bombScore = 20;
            this.lifeScore = 20;
            this.pointsPerKill = 30;
            this.targetTensDigit = 3;
            this.targetUnitsDigit = 5;
            
            this.bombTensDigit = 2;
            this.bombUnitsDigit = 0;
            this.lifeTensDigit = 2;
            this.lifeUnitsDigit = 0;
            this.killTensDigit = 3;
            this.killUnitsDigit = 0;
            this.artifactScore = 350;
            this.artifactHundredsDigit = 3;
            this.artifactTensDigit = 5;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 0;
            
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 197);
              this.targetImages[1] = Image.createImage(targetBytes, 287, 199);
              this.targetImages[2] = Image.createImage(targetBytes, 486, 168);
              this.targetImages[3] = Image.createImage(targetBytes, 654, 189);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 300;
            this.bombCountdownStart = 20;
            
            this.STUNNED_TIME = 15;
            this.monsterStunTime = 15;
            this.targetScore = 40;
            this.bombScore = 25;
            this.lifeScore = 25;
            this.pointsPerKill = 40;
            this.targetTensDigit = 4;
            this.targetUnitsDigit = 0;
            
            this.bombTensDigit = 2;
            this.bombUnitsDigit = 5;
            this.lifeTensDigit = 2;
            this.lifeUnitsDigit = 5;
            this.killTensDigit = 4;
            this.killUnitsDigit = 0;
            this.artifactScore = 400;
            this.artifactHundredsDigit = 4;
            this.artifactTensDigit = 0;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 0;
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 214);
              this.targetImages[1] = Image.createImage(targetBytes, 304, 190);
              this.targetImages[2] = Image.createImage(targetBytes, 494, 143);
              this.targetImages[3] = Image.createImage(targetBytes, 637, 191);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 300;
            this.bombCountdownStart = 20;
            this.STUNNED_TIME = 15;
            this.monsterStunTime = 25;
            this.targetScore = 45;
            this.bombScore = 30;
            this.lifeScore = 30;
            this.pointsPerKill = 45;
            this.targetTensDigit = 4;
            this.targetUnitsDigit = 5;
            
            this.bombTensDigit = 3;
            this.bombUnitsDigit = 0;
            this.lifeTensDigit = 3;
            this.lifeUnitsDigit = 0;
            this.killTensDigit = 4;
            this.killUnitsDigit = 5;
            this.artifactScore = 450;
            this.artifactHundredsDigit = 4;
            this.artifactTensDigit = 5;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 0;
          break;
          default:
          break;
        }
        this.cycleStep2 = 6; 
        
        break;
        
      case 3: 
        if (!worldResourcesLoaded) {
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
            this.monsterImages[0] = null;
            this.monsterImages[1] = null;
            this.monsterImages[2] = null;
            this.monsterImages[3] = null;
            this.monsterImages[4] = null;
            this.monsterImages[5] = null;
            this.monsterImages[6] = null;
            this.monsterImages[7] = null;
            this.monsterImages[8] = null;
            this.monsterImages[9] = null;
            this.monsterImages[10] = null;
            this.monsterImages[11] = null;
            this.monsterImages[12] = null;
            this.monsterImages[13] = null;
            this.monsterImages[14] = null;
            this.monsterImages[15] = null;
            this.monsterImages[16] = null;
            this.monsterImages[17] = null;
            this.monsterImages[18] = null;
            this.monsterImages[19] = null;
            this.monsterImages[20] = null;
            this.monsterImages[21] = null;
            this.frogImages[0] = null;
            this.frogImages[1] = null;
            this.frogImages[2] = null;
            this.frogImages[3] = null;
            this.frogImages[4] = null;
            this.frogImages[5] = null;
            this.frogImages[6] = null;
            this.frogImages[7] = null;
            this.frogImages[8] = null;
            this.frogImages[9] = null;
            this.frogImages[10] = null;
            this.frogImages[11] = null;
            this.frogImages[12] = null;
            this.frogImages[13] = null;
            this.frogImages[14] = null;
            this.frogImages[15] = null;
            this.frogImages[16] = null;
            this.frogImages[17] = null;
            this.frogImages[18] = null;
            this.frogImages[19] = null;
            this.bombImages[0] = null;
            this.bombImages[1] = null;
            this.bombImages[2] = null;
            this.bombImages[3] = null;
            this.bombImages[4] = null;
            this.bombImages[5] = null;
            this.bombImages[6] = null;
            this.bombImages[7] = null;
            this.birdImages1[0] = null;
            this.birdImages1[1] = null;
            this.birdImages1[2] = null;
            this.birdImages1[3] = null;
            this.birdImages1[4] = null;
            this.birdImages1[5] = null;
            this.birdImages1[6] = null;
            this.birdImages1[7] = null;
            this.birdImages2[0] = null;
            this.birdImages2[1] = null;
            this.birdImages2[2] = null;
            this.birdImages2[3] = null;
            this.birdImages2[4] = null;
            this.birdImages2[5] = null;
            this.birdImages2[6] = null;
            this.birdImages2[7] = null;
            this.birdImages3[0] = null;
            this.birdImages3[1] = null;
            this.birdImages3[2] = null;
            this.birdImages3[3] = null;
            this.birdImages3[4] = null;
            this.birdImages3[5] = null;
            this.birdImages3[6] = null;
            this.birdImages3[7] = null;            
            this.flyerImages1[0] = null;
            this.flyerImages1[1] = null;
            this.flyerImages1[2] = null;
            this.flyerImages1[3] = null;
            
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
            byte monsterBytes[] = output.toByteArray();
            
            this.monsterImages[0] = Image.createImage(monsterBytes, 90, 209);
            this.monsterImages[1] = Image.createImage(monsterBytes, 299, 239);
            this.monsterImages[2] = Image.createImage(monsterBytes, 538, 269);
            this.monsterImages[3] = Image.createImage(monsterBytes, 807, 239);
            this.monsterImages[4] = Image.createImage(monsterBytes, 1046, 303);
            this.monsterImages[5] = Image.createImage(monsterBytes, 1349, 315);
            this.monsterImages[6] = Image.createImage(monsterBytes, 1664, 332);
            this.monsterImages[7] = Image.createImage(monsterBytes, 1996, 282);
            this.monsterImages[8] = Image.createImage(monsterBytes, 2278, 250);
            this.monsterImages[9] = Image.createImage(monsterBytes, 2528, 247);
            this.monsterImages[10] = Image.createImage(monsterBytes, 2775, 209);
            this.monsterImages[11] = Image.createImage(monsterBytes, 2984, 237);
            this.monsterImages[12] = Image.createImage(monsterBytes, 3221, 269);
            this.monsterImages[13] = Image.createImage(monsterBytes, 3490, 237);
            this.monsterImages[14] = Image.createImage(monsterBytes, 3727, 312);
            this.monsterImages[15] = Image.createImage(monsterBytes, 4039, 317);
            this.monsterImages[16] = Image.createImage(monsterBytes, 4356, 327);
            this.monsterImages[17] = Image.createImage(monsterBytes, 4683, 281);
            this.monsterImages[18] = Image.createImage(monsterBytes, 4964, 249);
            this.monsterImages[19] = Image.createImage(monsterBytes, 5213, 251);
            monsterBytes = null;
            monsterBytes = null;
            monsterBytes = null;

            
            is = getClass().getResourceAsStream("/en_2_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte frogBytes[] = output.toByteArray();
            
            this.frogImages[0] = Image.createImage(frogBytes, 90, 348);
            this.frogImages[1] = Image.createImage(frogBytes, 438, 363);
            this.frogImages[2] = Image.createImage(frogBytes, 801, 351);
            this.frogImages[3] = Image.createImage(frogBytes, 1152, 324);
            this.frogImages[4] = Image.createImage(frogBytes, 1476, 379);
            this.frogImages[5] = Image.createImage(frogBytes, 1855, 353);
            this.frogImages[6] = Image.createImage(frogBytes, 2208, 348);
            this.frogImages[7] = Image.createImage(frogBytes, 2556, 368);
            this.frogImages[8] = Image.createImage(frogBytes, 2924, 345);
            this.frogImages[9] = Image.createImage(frogBytes, 3269, 347);
            this.frogImages[10] = Image.createImage(frogBytes, 3616, 365);
            this.frogImages[11] = Image.createImage(frogBytes, 3981, 353);
            this.frogImages[12] = Image.createImage(frogBytes, 4334, 324);
            this.frogImages[13] = Image.createImage(frogBytes, 4658, 375);
            this.frogImages[14] = Image.createImage(frogBytes, 5033, 347);
            this.frogImages[15] = Image.createImage(frogBytes, 5380, 348);
            this.frogImages[16] = Image.createImage(frogBytes, 5728, 368);
            this.frogImages[17] = Image.createImage(frogBytes, 6096, 348);
            this.frogImages[18] = Image.createImage(frogBytes, 6444, 144);
            this.frogImages[19] = Image.createImage(frogBytes, 6588, 150);
      
            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            frogBytes = null;
            frogBytes = null;
            frogBytes = null;
            
            is = getClass().getResourceAsStream("/w_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte bombBytes[] = output.toByteArray();
            
            this.bombImages[0] = Image.createImage(bombBytes, 90, 205);
            this.bombImages[1] = Image.createImage(bombBytes, 295, 195);
            this.bombImages[2] = Image.createImage(bombBytes, 490, 190);
            this.bombImages[3] = Image.createImage(bombBytes, 680, 215);
            this.bombImages[4] = Image.createImage(bombBytes, 895, 223);
            this.bombImages[5] = Image.createImage(bombBytes, 1118, 215);
            this.bombImages[6] = Image.createImage(bombBytes, 1333, 190);
            this.bombImages[7] = Image.createImage(bombBytes, 1523, 197);
            bombBytes = null;
            bombBytes = null;
            bombBytes = null;
            

            is = getClass().getResourceAsStream("/en_3_3.aga");
      
            output = new ByteArrayOutputStream();

            while ((nByte = is.read()) != -1)
            {
              output.write(nByte);
            }
            byte birdBytes1[] = output.toByteArray();
            
            this.birdImages1[0] = Image.createImage(birdBytes1, 90, 340);
            this.birdImages1[1] = Image.createImage(birdBytes1, 430, 338);
            this.birdImages1[2] = Image.createImage(birdBytes1, 768, 338);
            this.birdImages1[3] = Image.createImage(birdBytes1, 1106, 372);
            this.birdImages1[4] = Image.createImage(birdBytes1, 1478, 338);
            this.birdImages1[5] = Image.createImage(birdBytes1, 1816, 330);
            this.birdImages1[6] = Image.createImage(birdBytes1, 2146, 334);
            this.birdImages1[7] = Image.createImage(birdBytes1, 2480, 369);
            birdBytes1 = null;
            birdBytes1 = null;
            birdBytes1 = null;            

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
    
          this.bombOffsetY = 0;
          this.arrowOffsetY = 0;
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 214);
              this.targetImages[1] = Image.createImage(targetBytes, 304, 183);
              this.targetImages[2] = Image.createImage(targetBytes, 487, 118);
              this.targetImages[3] = Image.createImage(targetBytes, 605, 183);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 250;
            this.bombCountdownStart = 10;
            this.STUNNED_TIME = 10;
            this.monsterStunTime = 25;
            this.targetScore = 70;
            this.bombScore = 40;
            this.lifeScore = 40;
            this.pointsPerKill = 70;
            this.targetTensDigit = 7;
            this.targetUnitsDigit = 0;
            
            this.bombTensDigit = 4;
            this.bombUnitsDigit = 0;
            this.lifeTensDigit = 4;
            this.lifeUnitsDigit = 0;
            this.killTensDigit = 7;
            this.killUnitsDigit = 0;
            this.walkMaxTicks = 200;
            this.walkRandRange = 20;
            this.walkMinTicks = 10;
            this.artifactScore = 500;
            this.artifactHundredsDigit = 5;
            this.artifactTensDigit = 0;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 0;
            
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 215);
              this.targetImages[1] = Image.createImage(targetBytes, 305, 213);
              this.targetImages[2] = Image.createImage(targetBytes, 518, 213);
              this.targetImages[3] = Image.createImage(targetBytes, 731, 216);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 250;
            this.bombCountdownStart = 10;
            this.STUNNED_TIME = 10;
            this.monsterStunTime = 25;
            this.targetScore = 80;
            this.bombScore = 45;
            this.lifeScore = 45;
            this.pointsPerKill = 70;
            this.targetTensDigit = 8;
            this.targetUnitsDigit = 0;
            
            this.bombTensDigit = 4;
            this.bombUnitsDigit = 5;
            this.lifeTensDigit = 4;
            this.lifeUnitsDigit = 5;
            this.killTensDigit = 7;
            this.killUnitsDigit = 0;
            this.walkMaxTicks = 100;
            this.walkRandRange = 25;
            this.walkMinTicks = 15;
            this.artifactScore = 550;
            this.artifactHundredsDigit = 5;
            this.artifactTensDigit = 5;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 8;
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
              byte targetBytes[] = output.toByteArray();
              
              this.targetImages[0] = Image.createImage(targetBytes, 90, 233);
              this.targetImages[1] = Image.createImage(targetBytes, 323, 229);
              this.targetImages[2] = Image.createImage(targetBytes, 552, 234);
              this.targetImages[3] = Image.createImage(targetBytes, 786, 234);
              targetBytes = null;
              targetBytes = null;
              targetBytes = null;
            }
            catch (Exception e)
            {
              System.out.println("loot");
            }
            
            this.barDelay = 200;
            this.bombCountdownStart = 10;
            this.STUNNED_TIME = 5;
            this.monsterStunTime = 25;
            this.targetScore = 90;
            this.bombScore = 50;
            this.lifeScore = 50;
            this.pointsPerKill = 80;
            this.targetTensDigit = 9;
            this.targetUnitsDigit = 0;
            
            this.bombTensDigit = 5;
            this.bombUnitsDigit = 0;
            this.lifeTensDigit = 5;
            this.lifeUnitsDigit = 0;
            this.killTensDigit = 8;
            this.killUnitsDigit = 0;
            this.walkMaxTicks = 50;
            this.walkRandRange = 25;
            this.walkMinTicks = 15;
            this.artifactScore = 600;
            this.artifactHundredsDigit = 6;
            this.artifactTensDigit = 0;
            this.artifactUnitsDigit = 0;
            this.enemyMaxSpeed = 12;
          break;
          default:
          break;
        }
       
        this.cycleStep2 = 7;        
        
        break;
      default:
        break;
    }
    
    this.foregroundWidth = this.spriteImages[0].getWidth();
    this.foregroundHeight = this.spriteImages[0].getHeight();
    this.foregroundBase = (2 * this.foregroundHeight);
    this.foregroundY = (screenHeight - this.foregroundHeight); 
    this.foregroundX = 106; 
    this.foregroundMinX = (-this.foregroundWidth - (this.foregroundWidth >> 1));
    this.foregroundMaxX = (screenWidth + (this.foregroundWidth >> 1));
    this.foregroundRestY = (screenHeight - this.foregroundHeight);
    this.foregroundMaxY = screenHeight;
    this.cameraAtEdge = true;
    this.scrollBlocked = true;
    
    this.mapHeight = (this.mapRows<<tileShift);
    this.mapWidth = (this.mapColumns<<tileShift);
    this.cameraY = (screenHeight - mapHeight);
    this.offsetX = 0;
    
    this.playerJumping = false;
    this.heroDustVisible = false;
    this.heroDustDelay = false;
    this.heroDustPending = false;
    
    this.jumpStepCounter = 0;
    this.fallTimer = 0;
    this.animPhase = 0;
    this.walkStep = 0;
    this.animFrame = 5;
    this.playerX = 0;
    this.playerColumn = 0;
    
    this.probeX = heroLeftOffset;
    this.probeY = 620;
    this.rightColumnX = (screenWidth + (this.tileSize << 1));
    bottomRowY = (screenHeight - this.tileSize);
    
    this.playerRow = (probeY >> tileShift);
    this.playerY = (this.cameraY + (this.playerRow << tileShift) - this.playerFootOffset);
    this.maxPlayerY = this.playerY;
    
    this.shotWidth = this.bombImages[0].getWidth();
    this.FIRE_SPRITE_WIDTH = frogImages[19].getWidth();
    this.barTick = 0;
    
    this.bombCountdown = 0;
    
    this.bombRequested = false;
    this.countShowing = false;
    this.timeRunningOut = false;
    this.hudFrame = 14;
    this.hudStep = 0;
    
    this.ducking = false;
    this.playerFalling = false;
    this.standingUp = false;
    this.usingLadder = false;

    this.climbingUp = true;
    this.enterPending = false;
    this.leavingLadderTop = false;
    this.onLadder = false;
    this.hangingOnLadder = false;
    
    // Scan the map bottom-up, moving object tiles into their tables and clearing them from the map
    for (int row = (this.mapRows - 1); row >= 0; row--) {
      for (int col = (mapColumns - 1); col >= 0; col--) {
        if ((this.monsterCount < MAX_ENEMIES) && ((this.mapData[row][col] == 41) || (this.mapData[row][col] == 42))) {
          this.monsterPresent[this.monsterCount] = true;
          monstersLeft++;
          this.xPos[this.monsterCount] = (col << tileShift);
          this.yPos[this.monsterCount] = (this.screenHeight - (this.mapHeight - (row << tileShift) - this.monsterYOffset));
          this.monsterMapX[this.monsterCount] = ((col << tileShift) + (monsterWidth >> 1));
          this.monsterMapY[this.monsterCount] = (row << tileShift);
          this.monsterRow[this.monsterCount] = row;
          this.monsterCol[this.monsterCount] = col;
          if (this.mapData[row][col] == 41) {
            this.monsterFrame[this.monsterCount] = 0;
            this.monsterRight[this.monsterCount] = false;
          }
          if (this.mapData[row][col] == 42) {
            switch (currentMajor) {
              case 1: 
                this.monsterFrame[this.monsterCount] = 6;
                break;
              case 2: 
                this.monsterFrame[this.monsterCount] = 8;
                break;
              case 3: 
                this.monsterFrame[this.monsterCount] = 10;
                break;
              default:
                break;
            }
            this.monsterRight[this.monsterCount] = true;
          }
          this.mapData[row][col] = 0;
          this.monsterCount += 1;
        }
        if ((this.hazardCount < MAX_ENEMIES) && ((this.mapData[row][col] == 51) || (this.mapData[row][col] == 52))) {
          this.hazardActive[this.hazardCount] = true;
          this.enemyScreenX[this.hazardCount] = (col << tileShift);
          this.enemyScreenY[this.hazardCount] = (this.screenHeight - (this.mapHeight - (row << tileShift) + frogYOffset));
          this.enemyPosX[this.hazardCount] = ((col << tileShift) + (FROG_SPRITE_WIDTH >> 1));
          this.enemyPosY[this.hazardCount] = (row << tileShift);
          this.hazardRow[this.hazardCount] = row;
          this.hazardCol[this.hazardCount] = col;
          if (this.mapData[row][col] == 51) {
            this.enemyFacingRight[this.hazardCount] = false;
          }
          if (this.mapData[row][col] == 52) {
            this.enemyFacingRight[this.hazardCount] = true;
          }
          this.mapData[row][col] = 0;
          this.hazardCount += 1;
        }
        if ((this.platformCount < MAX_ENEMIES) && (this.mapData[row][col] == 80)) {
          this.platformAlive[this.platformCount] = true;
          this.platformX[this.platformCount] = (col << tileShift);
          this.platformY[this.platformCount] = (this.screenHeight - (this.mapHeight - (row << tileShift)));
          this.platformWorldX[this.platformCount] = (col << tileShift);
          this.platformWorldY[this.platformCount] = (row << tileShift);
          this.platformRow[this.platformCount] = row;
          this.platformCol[this.platformCount] = col;
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] == 57) {
            this.platformSpeedX[this.platformCount] = 0;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] == 57) {
            this.platformSpeedY[this.platformCount] = 0;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] == 58) {
            this.platformSpeedX[this.platformCount] = 1;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] == 58) {
            this.platformSpeedY[this.platformCount] = 1;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] == 59) {
            this.platformSpeedX[this.platformCount] = 2;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] == 59) {
            this.platformSpeedY[this.platformCount] = 2;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] == 60) {
            this.platformSpeedX[this.platformCount] = 3;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] == 60) {
            this.platformSpeedY[this.platformCount] = 3;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] == 61) {
            this.platformSpeedX[this.platformCount] = 4;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] == 61) {
            this.platformSpeedY[this.platformCount] = 4;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] == 62) {
            this.platformSpeedX[this.platformCount] = 5;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] == 62) {
            this.platformSpeedY[this.platformCount] = 5;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] == 63) {
            this.platformSpeedX[this.platformCount] = 6;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 1] = 0;
          }
          if (this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] == 63) {
            this.platformSpeedY[this.platformCount] = 6;
            this.mapData[this.platformRow[this.platformCount] - 1][this.platformCol[this.platformCount] + 2] = 0;
          }
          this.mapData[row][col] = 0;
          this.platformBaseSpeedY[this.platformCount] = this.platformSpeedY[this.platformCount];
          this.platformCount += 1;
        }
        if ((this.currentMajor == 3) && (this.enemyCount < MAX_ENEMIES) && ((this.mapData[row][col] == 70) || (this.mapData[row][col] == 71))) {
          this.enemyAlive[this.enemyCount] = true;
          this.enemyX[this.enemyCount] = (col << tileShift);
          this.enemyY[this.enemyCount] = (this.screenHeight - (this.mapHeight - (row << tileShift)));
          this.enemyXFixed[this.enemyCount] = ((col << tileShift) + (this.enemyWidth >> 1));
          this.enemyYFixed[this.enemyCount] = (row << tileShift);
          this.enemyRow[this.enemyCount] = row;
          this.enemyCol[this.enemyCount] = col;
          if (this.mapData[row][col] == 70) {
            this.enemyFrame[this.enemyCount] = 0;
            this.enemyFlipped[this.enemyCount] = false;
          } else if (this.mapData[row][col] == 71) {
            this.enemyFrame[this.enemyCount] = 4;
            this.enemyFlipped[this.enemyCount] = true;
          }
          this.mapData[row][col] = 0;
          this.enemyCount += 1;
        }
        if(this.mapData[row][col] == this.targetTile){
          targetsLeft++;
        }
      }
    }
    
    this.hitFlag = false;
    this.facingLeft = false;
    this.knockbackRising = true;
    this.hurt = false;
    this.dazed = false;
    this.dazeOnLanding = false;
    this.starsVisible = false;
    this.gameOver = false;
    this.knockback = false;
    this.invulnerable = false;
    this.shieldFrame = 44;
    this.shieldActive = false;
    this.noKnockback = false;
    this.hurtTick = 0;
    this.shieldTimer = 0;
    this.verticalSpeed = this.defaultVerticalSpeed;
    this.horizontalSpeed = this.defaultHorizontalSpeed;
    this.barStartX = 22;
    this.barEndX = 50;
    this.forward = true;
    this.levelScore = 0;
    this.livesLost = 0;
    this.popupVisible = false;
    this.popupTick = 0;
    this.hintRequested = false;
    this.hintIndex = 0;
    this.hintTile = 0;
    this.hintsSeen[0] = false;
    this.hintsSeen[1] = false;
    this.hintsSeen[2] = false;
    this.hintsSeen[3] = false;
    this.hintsSeen[4] = false;
    this.hintsSeen[5] = false;
    this.hintsSeen[6] = false;
    this.hintsSeen[7] = false;
    this.enteringGame = true;
    this.pauseRequested = false;
    this.bonusStage = false;
    this.fireFalling = false;
    this.fireHidden = false;
    this.blinkCounter = 0;
    this.targetFound = false;
    this.targetLocked = false;
    
    this.movingUp = false;
    this.movingDown = false;
    this.runningForward = false;
    this.runningBackward = false;
    this.carriedRight = false;
    this.carriedLeft = false;
    this.upRequested = false;
    this.downRequested = false;
    this.walkingRight = false;
    this.walkingLeft = false;
    this.upHeld = false;
    this.downHeld = false;
    this.rightHeld = false;
    this.leftHeld = false;
    
    if (currentMajor == 1) {
      for (int slotIndex = (this.birdCount - 1); slotIndex >= 0; slotIndex--) {
        this.birdTimer[slotIndex] = 0;
        this.birdState[slotIndex] = 0;
        this.birdKind[slotIndex] = 0;
        this.birdRow[slotIndex] = 0;
        this.birdInterval[slotIndex] = (Math.abs(this.random.nextInt() % 100) + 20);
        this.birdX[slotIndex] = -this.birdWidth;
        this.birdY[slotIndex] = -this.birdHeight;
      }
    }
    if (this.currentMinor == 4) {
      this.barDelay = 30;
    }
    this.spawnFound = false;
    this.collected = false;
    this.popupThreeDigits = false;
    this.tipShown = false;
    this.tipRequested = false;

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
            dropState = 1;
            dropX = (spawnCol<<tileShift);
            dropY = (screenHeight - (mapHeight - (spawnRow << tileShift)) - 20);
          }
        }
        catch (Exception e) {
          System.out.println(e.toString());
        }
      }
    }
    
    this.drawGame(this.screenGraphics); 
  }

	private static int heroLeftOffset = 14, heroTopOffset = 33;
	private static boolean risingPhase = true;
	private static boolean resetAnim = false;
	private static int fallTimer = 0;
	private static boolean[] platformAlive = new boolean[MAX_ENEMIES];
	private static int[] platformX = new int[MAX_ENEMIES], platformY = new int[MAX_ENEMIES],
	targetY = new int[MAX_ENEMIES], platformWorldX = new int[MAX_ENEMIES],
	platformWorldY = new int[MAX_ENEMIES], platformState = new int[MAX_ENEMIES],
	previousState = new int[MAX_ENEMIES], platformCol = new int[MAX_ENEMIES],
	platformRow = new int[MAX_ENEMIES], platformSpeedX = new int[MAX_ENEMIES],
	platformSpeedY = new int[MAX_ENEMIES], platformBaseSpeedY = new int[MAX_ENEMIES];
	private static int platformWidth = 44, platformHeight = 20;
	private static boolean[] carryingHero = new boolean[MAX_ENEMIES],
			onEdge = new boolean[MAX_ENEMIES];
	private static boolean ridingPlatform = false, carriedLeft = false,
			carriedRight = false;
	private static int flyerKind = 0;
	private static int[] flyerState = new int[MAX_ENEMIES],
			flyerDirection = new int[MAX_ENEMIES],
			flyerSpeed = new int[MAX_ENEMIES], flyerTimer = new int[MAX_ENEMIES],
			flyerInterval = new int[MAX_ENEMIES], flyerX = new int[MAX_ENEMIES],
			flyerY = new int[MAX_ENEMIES], flyerFrame = new int[MAX_ENEMIES];

	private static int birdWidth = 0, birdHeight = 0;

	private static int[] birdSpeedX = new int[birdCount], birdKind = new int[birdCount],
	birdRow = new int[birdCount], birdTimer = new int[birdCount],
	birdInterval = new int[birdCount], birdState = new int[birdCount],
	birdX = new int[birdCount], birdY = new int[birdCount],
	birdFrame = new int[birdCount];
	private static boolean[] birdFromRight = new boolean[birdCount];

	private static int gameStage = 0;


	public static synchronized void updateBird(Graphics g, int index) {
		switch (birdState[index]) {
		case 0:
			++birdTimer[index];

			if (birdTimer[index] == birdInterval[index]) {
				birdTimer[index] = 0;

				birdKind[index] = 
					Math.abs(random.nextInt() % 3);

				birdInterval[index] = Math.abs(random.nextInt() % 100) + 20;
				birdSpeedX[index] = Math.abs(random.nextInt() % 3) + 5;					


				birdY[index] = cameraY + (Math.abs(random.nextInt() % mapHeight) - 100);

				birdRow[index] = Math.abs(birdY[index]) >> tileShift;

				if (Math.abs(random.nextInt() % 2) == 0) {
					birdX[index] = offsetX
					+ mapWidth;
					birdSpeedX[index] = -birdSpeedX[index];
					birdFromRight[index] = true;
					birdFrame[index] = 0;
				} else {
					birdX[index] = offsetX - birdWidth;
					birdFromRight[index] = false;
					birdFrame[index] = 4;
				}
				birdState[index] = 1;
			}
			break;
		case 1:
			cameraY = bottomRowY - (bottomRow << tileShift);

			birdY[index] = cameraY
			+ (birdRow[index] << tileShift);

			birdX[index] += birdSpeedX[index];

			if (birdFromRight[index]) {
				if (birdX[index] + birdWidth < offsetX) {
					birdState[index] = 0;
				}
				switch (birdFrame[index]) {
				case 0:
					birdFrame[index] = 1;
					break;
				case 1:
					birdFrame[index] = 2;
					break;
				case 2:
					birdFrame[index] = 3;
					break;
				case 3:
					birdFrame[index] = 0;
					break;
				}
			} else {
				if (birdX[index] > offsetX + mapWidth) {
					birdState[index] = 0;
				}
				switch (birdFrame[index]) {
				case 4:
					birdFrame[index] = 5;
					break;
				case 5:
					birdFrame[index] = 6;
					break;
				case 6:
					birdFrame[index] = 7;
					break;
				case 7:
					birdFrame[index] = 4;
					break;
				}
			}
			break;
		}

		if (birdState[index] == 1)
			if ((birdX[index] + birdWidth > 0)
					&& (birdX[index] < screenWidth)
					&& (birdY[index] + birdHeight > 0)
					&& (birdY[index] < screenHeight))
				switch (birdKind[index]) {
				case 0:

					g.drawImage(birdImages1[birdFrame[index]],
							birdX[index], birdY[index], 20);
					break;
				case 1:

					g.drawImage(birdImages2[birdFrame[index]],
							birdX[index], birdY[index], 20);
					break;
				case 2:

					g.drawImage(birdImages3[birdFrame[index]],
							birdX[index], birdY[index], 20);
					break;
				default:
					break;
				}
	}

	// Map tiles 81..84 turn a moving platform up, down, right and left.
	public static synchronized void updatePlatform(Graphics g, int index) {

		platformCol[index] = platformWorldX[index] >> tileShift;
		platformRow[index] = platformWorldY[index] >> tileShift;

		if ((platformCol[index] > 0) && (platformCol[index] < mapColumns - 1)
				&& (platformRow[index] > 0)
				&& (platformRow[index] < mapRows - 1)) {

			if (!ridingPlatform && !hitFlag && !hurt && !jumpingOffPlatform) {
				if ((playerX + heroLeftOffset > platformX[index])
						&& (playerX + heroLeftOffset < platformX[index]
						                                           + platformWidth)
						                                           && (playerY + heroTopOffset > platformY[index] + 4)
						                                           && (playerY + heroTopOffset < platformY[index] + 16)) {

					platformY[index] = playerY + (heroTopOffset - 10);

					verticalSpeed = platformSpeedY[index];

					ridingPlatform = true;

					playerJumping = false;

					carryingHero[index] = true;
					playerFalling = false;

					movingUp = false;
					movingDown = false;

					jumpStepCounter = 0;
					fallTimer = 0;

					resetAnim = true;

					if (dazeOnLanding) {
						hurtTick = 0;
						dazed = true;
						starsVisible = true;
						dazeOnLanding = false;

						if (vibrationOn)
							try {
								game.display.vibrate(250);
							} catch (Exception e) {
							}
					}
				}
			}

			if (carryingHero[index]) {
				if ((playerX + heroLeftOffset < platformX[index]) || (playerX
						+ heroLeftOffset > platformX[index] + platformWidth)) {
					carryingHero[index] = false;

					ridingPlatform = false;
					playerFalling = true;
					carriedRight = false;
					carriedLeft = false;
					movingUp = false;
					heroDustPending = true;
					verticalSpeed = defaultVerticalSpeed;
					horizontalSpeed = defaultHorizontalSpeed;
				}

				if (playerJumping) {
					ridingPlatform = false;
					carryingHero[index] = false;
					jumpingOffPlatform = true;
					movingUp = false;
					movingDown = false;
					carriedRight = false;
					carriedLeft = false;
					risingPhase = true;
				}

				if (hurt) {
					carryingHero[index] = false;
					ridingPlatform = false;
					movingUp = false;
					movingDown = false;
					carriedRight = false;
					carriedLeft = false;
					risingPhase = true;

					if (noKnockback)
						playerFalling = true;
					horizontalSpeed = defaultHorizontalSpeed;
					verticalSpeed = defaultVerticalSpeed;
				}
			}

			if ((mapData[platformRow[index]][platformCol[index]] == 0)
					&& (mapData[platformRow[index]][platformCol[index] - 1] == 0)) {
				onEdge[index] = false;
				platformSpeedY[index] = platformBaseSpeedY[index];
				if (carryingHero[index]) verticalSpeed = platformSpeedY[index];
			}
			switch (platformState[index]) {
			case 0:
				try {

					if (mapData[platformRow[index]][platformCol[index] - 1] == 84) {
						platformState[index] = 4;
						onEdge[index] = true;
					}

					if (mapData[platformRow[index]][platformCol[index] - 1] == 83) {
						platformState[index] = 3;
						onEdge[index] = true;
					}

					if (mapData[platformRow[index] - 1][platformCol[index]] == 82) {
						platformState[index] = 2;
						onEdge[index] = true;
					}

					if (mapData[platformRow[index] + 1][platformCol[index]] == 81) {
						platformState[index] = 1;
						onEdge[index] = true;
					}

				} catch (Exception e) {
					System.out.println("Do not put the flying pl on zero");
				}
				break;

			case 1:
				if (carryingHero[index]) {
					movingUp = true;
					movingDown = false;
					verticalSpeed = platformSpeedY[index];
				}

				if (!jumpingOffPlatform || !carryingHero[index]) {
					platformY[index] -= platformSpeedY[index];
					platformWorldY[index] -= platformSpeedY[index];
				}

				if (!onEdge[index]
				                   && (mapData[platformRow[index]][platformCol[index]] == 82)) {
					previousState[index] = platformState[index];
					platformState[index] = 5;
					movingUp = false;
					movingDown = false;
				}
				break;

			case 2:
				if (carryingHero[index]) {
					movingUp = false;
					movingDown = true;
					verticalSpeed = platformSpeedY[index];

				}

				platformY[index] += platformSpeedY[index];
				platformWorldY[index] += platformSpeedY[index];

				if (!onEdge[index]
				                   && (mapData[platformRow[index] + 1][platformCol[index]] == 81)) {
					previousState[index] = platformState[index];
					platformState[index] = 5;
					movingUp = false;
					movingDown = false;
				}
				break;

			case 3:

				cameraY = bottomRowY - (bottomRow << tileShift);

				platformY[index] = cameraY
				+ (platformRow[index] << tileShift);

				if (carryingHero[index]) {
					carriedRight = true;
					carriedLeft = false;
					horizontalSpeed = platformSpeedX[index];
				}

				if (!(walkingRight && carryingHero[index])) {
					platformX[index] += platformSpeedX[index];
					platformWorldX[index] += platformSpeedX[index];
				}

				if (!onEdge[index]) {
					if (mapData[platformRow[index]][platformCol[index]] == 84) {
						platformState[index] = 4;
						if (carryingHero[index]) {
							carriedRight = false;
							carriedLeft = true;
						}
						onEdge[index] = true;
					}
					if (mapData[platformRow[index]][platformCol[index]] == 82) {
						platformState[index] = 2;

						onEdge[index] = true;

						if (carryingHero[index]) {
							carriedRight = false;
							carriedLeft = false;
							movingUp = false;
							movingDown = true;
						}
					}
					if (mapData[platformRow[index] + 1][platformCol[index]] == 81) {
						platformState[index] = 1;
						onEdge[index] = true;
						if (carryingHero[index]) {
							carriedRight = false;
							carriedLeft = false;
							movingUp = true;
							movingDown = false;
						}
					}
				}

				break;
			case 4:

				cameraY = bottomRowY - (bottomRow << tileShift);

				platformY[index] = cameraY
				+ (platformRow[index] << tileShift);

				if (carryingHero[index]) {
					carriedRight = false;
					carriedLeft = true;
					horizontalSpeed = platformSpeedX[index];
				}

				if (!walkingLeft || !carryingHero[index]) {
					platformX[index] -= platformSpeedX[index];
					platformWorldX[index] -= platformSpeedX[index];
				}

				if (!onEdge[index]) {
					if (mapData[platformRow[index]][platformCol[index]] == 83) {
						platformState[index] = 3;
						if (carryingHero[index]) {
							carriedRight = true;
							carriedLeft = false;
						}
						onEdge[index] = true;
					}
					if (mapData[platformRow[index]][platformCol[index]] == 82) {
						platformState[index] = 2;

						onEdge[index] = true;

						if (carryingHero[index]) {
							carriedRight = false;
							carriedLeft = false;
							movingUp = false;
							movingDown = true;
						}
					}
					if (mapData[platformRow[index] + 1][platformCol[index]] == 81) {
						platformState[index] = 1;
						onEdge[index] = true;
						if (carryingHero[index]) {
							carriedRight = false;
							carriedLeft = false;
							movingUp = true;
							movingDown = false;
						}
					}
				}
				break;

			case 5:

				cameraY = bottomRowY - (bottomRow << tileShift);

				targetY[index] = cameraY
				+ (platformRow[index] << tileShift);

				if (platformY[index] == (targetY[index] + 1)) {
					if (previousState[index] == 1) platformState[index] = 2;

					if (previousState[index] == 2) platformState[index] = 1;

					onEdge[index] = true;

					if (mapData[platformRow[index]][platformCol[index] - 1] == 84) {
						platformState[index] = 4;
						onEdge[index] = true;
						if (carryingHero[index]) {
							movingUp = false;
							movingDown = false;
							carriedRight = false;
							carriedLeft = true;
						}
					}
					if (mapData[platformRow[index]][platformCol[index] - 1] == 83) {
						platformState[index] = 3;
						onEdge[index] = true;
						if (carryingHero[index]) {
							movingUp = false;
							movingDown = false;
							carriedRight = true;
							carriedLeft = false;
						}
					}
				}
				if (platformY[index] > (targetY[index] + 1)) {
					platformSpeedY[index] = 1;
					platformY[index] -= platformSpeedY[index];
					if (carryingHero[index]) {
						movingUp = true;
						movingDown = false;
						verticalSpeed = platformSpeedY[index];
					}
				} else if (platformY[index] < (targetY[index] + 1)) {
					platformSpeedY[index] = 1;
					platformY[index] += platformSpeedY[index];
					if (carryingHero[index]) {
						movingUp = false;
						movingDown = true;
						verticalSpeed = platformSpeedY[index];
					}

				}
				break;
			}

			if (carryingHero[index]) platformY[index] = playerY
			+ (heroTopOffset - 10);

			if ((platformX[index] + platformWidth > 0)
					&& (platformX[index] < screenWidth)
					&& (platformY[index] + platformHeight > 0)
					&& (platformY[index] < screenHeight))

				g.drawImage(spriteImages[33], platformX[index],
						platformY[index], 20);
		} else {
			platformAlive[index] = false;

			if (carryingHero[index]) {
				carryingHero[index] = false;
				playerFalling = true;
				carriedRight = false;
				carriedLeft = false;
				movingUp = false;
				movingDown = false;
			}
		}
	}

	public static void updateFlyer(Graphics g, int index) {

		switch (flyerKind) {
		case 1:
			switch (flyerState[index]) {
			case 0:

				++flyerTimer[index];

				if (flyerTimer[index] >= flyerInterval[index]) {
					flyerTimer[index] = 0;

					flyerInterval[index] = Math.abs(random.nextInt() % 100);

					flyerDirection[index] = Math.abs(random.nextInt() % 2);

					flyerSpeed[index] = Math.abs(random.nextInt() % 3) + 1;

					flyerY[index] = Math.abs(random.nextInt() % 100) + 18;

					flyerX[index] = Math.abs(random.nextInt() % screenWidth);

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

				g.drawImage(flyerImages1[flyerFrame[index]],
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

				if (flyerTimer[index] >= flyerInterval[index]) {
					flyerTimer[index] = 0;

					flyerInterval[index] = Math.abs(random.nextInt() % 100);

					flyerDirection[index] = Math.abs(random.nextInt() % 2);

					flyerSpeed[index] = Math.abs(random.nextInt() % 3) + 1;

					flyerY[index] = -(Math.abs(random.nextInt() % 10) + 25);

					flyerX[index] = Math.abs(random.nextInt() % screenWidth);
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

				g.drawImage(flyerImages2[flyerFrame[index]], flyerX[index],

						flyerY[index], 20);


				if ((flyerX[index] < 0) || (flyerX[index] > screenWidth)
						|| (flyerY[index] > screenHeight))
					flyerState[index] = 0;
				break;
			}
			break;

		}
	}

    private static int PLAYER_SPRITE_WIDTH = 28;
    private static int emoteOffsetX;
    private static int emoteOffsetY;
    private static int emoteOffsetRight = 2;
    private static int emoteOffsetLeft = 13;
    private static int emoteY = 6;
    private static int bombX = 0;
    private static int bombY = 0;
    private static int earnedScore = 0;
    private static int hearts = 4;
    private static int popupX = 0;
    private static int popupY = 10;
    private static int popupDigitA = 0;
    private static int popupDigitB = 0;
    private static int monsterHeight = 27;
    private static int maxMonsterSpeed = 8;
    private static int[] monsterRow = new int[MAX_ENEMIES];
    private static int[] monsterSpeed = new int[MAX_ENEMIES];
    private static int[] monsterFrame = new int[MAX_ENEMIES];
    private static int[] monsterStarFrame = new int[MAX_ENEMIES];
    private static int[] monsterState = new int[MAX_ENEMIES];
    private static int[] monsterStunCount = new int[MAX_ENEMIES];
    private static boolean[] monsterRight = new boolean[MAX_ENEMIES];
    private static boolean[] monsterHitFlag = new boolean[MAX_ENEMIES];
    private static int currentMajor = 1;// This is what MonsterType to Show
    private static int auxValue = 0;


    public static synchronized void updateMonster(Graphics graphics, int index){
        if(monsterRight[index]) {
            if(monsterState[index] == 0) {
                // turn around when the tiles ahead block the way
                if(mapData[(monsterRow[index] + 1)][monsterCol[index]] == 3 || mapData[monsterRow[index]][monsterCol[index]] == 44) {
                    monsterSpeed[index] = initialMonsterSpeed;
                    monsterRight[index] = false;
                    monsterFrame[index] = 0;
                } else {
                    xPos[index] += monsterSpeed[index];
                    monsterMapX[index] += monsterSpeed[index];
                    switch(currentMajor) {
                        case 1:
                            if(monsterFrame[index] < 6) {
                                monsterFrame[index] = 6;
                            }
                            switch(monsterFrame[index]) {
                                case 6:
                                    monsterFrame[index] = 7;
                                    break;
                                case 7:
                                    monsterFrame[index] = 8;
                                    break;
                                case 8:
                                    monsterFrame[index] = 9;
                                    break;
                                case 9:
                                    monsterFrame[index] = 10;
                                    break;
                                case 10:
                                    monsterFrame[index] = 11;
                                    break;
                                case 11:
                                    monsterFrame[index] = 6;
                                    break;
                            }
                            break;
                        case 2:
                            if(monsterFrame[index] < 8) {
                                monsterFrame[index] = 8;
                            }
                            switch(monsterFrame[index]) {
                                case 8:
                                    monsterFrame[index] = 9;
                                    break;
                                case 9:
                                    monsterFrame[index] = 10;
                                    break;
                                case 10:
                                    monsterFrame[index] = 11;
                                    break;
                                case 11:
                                    monsterFrame[index] = 8;
                                    break;
                            }
                            // speed up while the player is close ahead on the same row
                            if(!monsterHitFlag[index] && !hurt && !invulnerable) {
                                if(((monsterRow[index] + 1) == playerRow) && (((monsterCol[index]) + 5) > playerColumn) && ((monsterCol[index]) < playerColumn)) {
                                    if(monsterSpeed[index] < maxMonsterSpeed) {
                                        monsterSpeed[index]++;
                                    }
                                } else {
                                    monsterSpeed[index] = initialMonsterSpeed;
                                }
                            }
                            break;
                        case 3: if(monsterFrame[index] < 10) {
                            monsterFrame[index] = 10;
                        }
                            switch(monsterFrame[index]) {
                                case 10:
                                    monsterFrame[index] = 11;
                                    break;
                                case 11:
                                    monsterFrame[index] = 12;
                                    break;
                                case 12:
                                    monsterFrame[index] = 13;
                                    break;
                                case 13:
                                    monsterFrame[index] = 10;
                                    break;
                            }
                            break;
                    }//swt
                }
                if(!monsterHitFlag[index]&&!invulnerable&&!usingLadder &&!hurt &&!playerJumping&&!playerFalling&&!standingUp) {
                    if(((xPos[index] )> playerX)&& ((xPos[index]) < playerX +PLAYER_SPRITE_WIDTH ) && ((yPos[index]) > playerY) && ((yPos[index]) < playerY + heroTopOffset )){
                        {
                            if(hearts>0){
                                hearts--;}
                            monsterSpeed[index] = initialMonsterSpeed;
                            hitFlag = true;
                            noKnockback = true;
                            ducking = false;
                            hurtTick = 0;
                            dazed = true;
                            starsVisible = true;
                            if(hearts == 0) {
                                gameOver = true;
                                shieldActive = false;
                                invulnerable = false;
                            }
                            if(forward) {
                                facingLeft = false;
                                emoteOffsetX = emoteOffsetRight;
                                emoteOffsetY = emoteY;
                            } else {
                                facingLeft = true;
                                emoteOffsetX = emoteOffsetLeft;
                                emoteOffsetY = emoteY;
                            }
                        }
                    }
                }
                if(countShowing && !monsterHitFlag[index] &&monsterRight[index] && ((((xPos[index]) < bombX + shotWidth) && (xPos[index]) > bombX) || ((xPos[index]) < bombX) && ((xPos[index]) +monsterWidth) > bombX)
                        &&(((yPos[index]) < bombY) && ((yPos[index] +monsterHeight) > bombY))) {

                    countShowing = false;
                    monsterHitFlag[index] = true;
                    monsterStarFrame[index] = 7;
                    monsterSpeed[index] = initialMonsterSpeed;
                    earnedScore += pointsPerKill;
                    if(monstersLeft > 0) {
                        monstersLeft--;
                    }
                    popupVisible = true;
                    popupTick = 0;
                    popupX = playerX;
                    popupY = playerY;
                    popupDigitA = killTensDigit;
                    popupDigitB = killUnitsDigit;
                    popupThreeDigits = false;
                    switch(currentMajor) {
                        case 1:
                            monsterFrame[index] = 17;
                            break;
                        case 2:
                            monsterFrame[index] = 12;
                            break;
                        case 3:
                            monsterFrame[index] = 14;
                            break;
                        default:
                            break;
                    }//end switch
                    monsterState[index] = 1;
                }//end if
            }//end if
            if(animPhase == 2) {
                switch(currentMajor) {
                    case 1:
                        switch(monsterFrame[index]) {
                            case 17:
                                monsterFrame[index] = 18;
                                break;
                            case 18:
                                monsterFrame[index] = 19;
                                break;
                            case 19:
                                monsterFrame[index] = 20;
                                monsterState[index] = 2;
                                monsterStunCount[index] = 0;
                                break;
                            default:
                                break;
                        }//end swtch
                        break;
                    case 2:
                        switch(monsterFrame[index]) {
                            case 12:
                                monsterFrame[index] = 13;
                                break;
                            case 13:
                                monsterFrame[index] = 14;
                                monsterState[index] = 2;
                                monsterStunCount[index] = 0;
                                break;
                        }//endswitch
                        break;
                    case 3:
                        switch(monsterFrame[index]) {
                            case 14:
                                monsterFrame[index] = 15;
                                break;
                            case 15:
                                monsterFrame[index] = 16;
                                break;
                            case 16:
                                monsterFrame[index] = 17;
                                break;
                            case 17:
                                monsterFrame[index] = 18;
                                monsterState[index] = 2;
                                monsterStunCount[index] = 0;
                                break;
                        }//end switch
                        break;
                }//end switch
            }//end if
            if(animPhase == 2) {
                switch(currentMajor) {
                    case 1:
                        switch(monsterFrame[index]) {
                            case 20:
                                monsterFrame[index] = 21;
                                break;
                            case 21:
                                monsterFrame[index] = 20;
                                break;
                        }//end switch
                        break;
                    case 2:
                        switch(monsterFrame[index]) {
                            case 14:
                                monsterFrame[index] = 15;
                                break;
                            case 15:
                                monsterFrame[index] = 14;
                                break;
                        }//end switch
                        break;
                    case 3:
                        switch(monsterFrame[index]) {
                            case 18:
                                monsterFrame[index] = 19;
                                break;
                            case 19:
                                monsterFrame[index] = 18;
                                break;
                        }//end swtc
                        break;
                }//end switch
            }//end if
            if(monsterState[index] == 2) {
                monsterStunCount[index]++;
                if(monsterStunCount[index] == monsterStunTime) {
                    switch(currentMajor) {
                        case 1:
                            monsterFrame[index] = 6;
                            break;
                        case 2:
                            monsterFrame[index] = 8;
                            break;
                        case 3:
                            monsterFrame[index] = 10;
                            monsterHitFlag[index] = false;
                            break;
                    }//end switch
                    monsterState[index] = 0;
                }//end if
            }//end if
        }//end if monsterRight if
        if(!monsterRight[index]) {
            if(monsterState[index] == 0) {
                // turn around when the tiles ahead block the way
                if(mapData[(monsterRow[index] + 1)][monsterCol[index]] == 1 || mapData[monsterRow[index]][monsterCol[index]] == 43) {
                    monsterRight[index] = true;
                    monsterSpeed[index] = initialMonsterSpeed;
                    switch(currentMajor) {
                        case 1:
                            monsterFrame[index] = 6;
                            break;
                        case 2:
                            monsterFrame[index] = 8;
                            break;
                        case 3:
                            monsterFrame[index] = 10;
                            break;
                    }//end switch
                }//end if
                else {
                    xPos[index] -= monsterSpeed[index];
                    monsterMapX[index] -= monsterSpeed[index];
                    switch(currentMajor) {
                        case 1:
                            if(monsterFrame[index] > 5) {
                                monsterFrame[index] = 0;
                            }//end if
                            switch(monsterFrame[index]) {
                                case 0:
                                    monsterFrame[index] = 1;
                                    break;
                                case 1:
                                    monsterFrame[index] = 2;
                                    break;
                                case 2:
                                    monsterFrame[index] = 3;
                                    break;
                                case 3:
                                    monsterFrame[index] = 4;
                                    break;
                                case 4:
                                    monsterFrame[index] = 5;
                                    break;
                                case 5:
                                    monsterFrame[index] = 0;
                                    break;
                            }//end swtch
                            break;
                        case 2:
                            if(monsterFrame[index] > 3) {
                                monsterFrame[index] = 0;
                            }
                            switch(monsterFrame[index]) {
                                case 0:
                                    monsterFrame[index] = 1;
                                    break;
                                case 1:
                                    monsterFrame[index] = 2;
                                    break;
                                case 2:
                                    monsterFrame[index] = 3;
                                    break;
                                case 3:
                                    monsterFrame[index] = 0;
                                    break;

                            }//end swtc
                            // speed up while the player is close ahead on the same row
                            if(!monsterHitFlag[index] &&!hurt&&!invulnerable) {
                                if(((monsterRow[index] + 1) ==playerRow) && (((monsterCol[index]) - 5) < playerColumn) && ((monsterCol[index]) > playerColumn)) {
                                    if(monsterSpeed[index] < maxMonsterSpeed) {
                                        monsterSpeed[index]++;
                                    }
                                } else {
                                    monsterSpeed[index] = initialMonsterSpeed;
                                }
                            }//end if=!monsterEnhance etc
                            break;
                        case 3:
                            if(monsterFrame[index] > 3) {
                                monsterFrame[index] = 0;
                            }
                            switch(monsterFrame[index]) {
                                case 0:
                                    monsterFrame[index] = 1;
                                    break;
                                case 1:
                                    monsterFrame[index] = 2;
                                    break;
                                case 2:
                                    monsterFrame[index] = 3;
                                    break;
                                case 3:
                                    monsterFrame[index] = 0;
                                    break;
                            }//end swtch
                    }

                }
                if(!monsterHitFlag[index] &&!invulnerable&&!usingLadder &&!hurt &&!playerJumping&&!playerFalling&&!standingUp && (((xPos[index])+ monsterWidth) > playerX) && (((xPos[index]) + monsterWidth) < playerX + PLAYER_SPRITE_WIDTH)
                        && (yPos[index]) > playerY && (yPos[index]) < playerY + heroTopOffset) {
                    if(hearts > 0) {
                        hearts--;
                    }
                    monsterSpeed[index] = initialMonsterSpeed;
                    hitFlag = true;
                    noKnockback = true;
                    ducking = false;
                    hurtTick = 0;
                    dazed = true;
                    starsVisible = true;
                    if(hearts == 0) {
                        gameOver = true;
                        shieldActive = false;
                        invulnerable = false;
                    }//end if ==0

                    if(forward) {
                        facingLeft = false;
                        emoteOffsetX = emoteOffsetRight;
                        emoteOffsetY = emoteY;
                    }
                    else {
                        facingLeft = true;
                        emoteOffsetX = emoteOffsetLeft;
                        emoteOffsetY = emoteY;
                    }
                }

            }

            if(countShowing && !monsterHitFlag[index] &&!monsterRight[index]&&((((xPos[index]) < bombX + shotWidth) && (xPos[index]) > bombX) || (((xPos[index]) < bombX) && ((xPos[index]) +monsterWidth) > bombX))
                    && (((yPos[index]) < bombY) && ((yPos[index] +monsterHeight) > bombY))) {

                countShowing = false;
                monsterHitFlag[index] = true;
                monsterStarFrame[index] = 7;
                monsterSpeed[index] = initialMonsterSpeed;
                earnedScore += pointsPerKill;
                if(monstersLeft > 0) {
                    monstersLeft--;
                }
                popupVisible = true;
                popupTick = 0;
                popupX = playerX;
                popupY = playerY;
                popupDigitA = killTensDigit;
                popupDigitB = killUnitsDigit;
                popupThreeDigits = false;

                switch(currentMajor) {
                    case 1:
                        monsterFrame[index] = 12;
                        break;
                    case 2:
                        monsterFrame[index] = 4;
                        break;
                    case 3:
                        monsterFrame[index] = 4;
                        break;
                    default:
                        break;
                }
                monsterState[index] = 1;
            }
            if(animPhase == 2) {
                switch(currentMajor) {
                    case 1:
                        switch(monsterFrame[index]) {
                            case 12:
                                monsterFrame[index] = 13;
                                break;
                            case 13:
                                monsterFrame[index] = 14;
                                break;
                            case 14:
                                monsterFrame[index] = 15;
                                monsterState[index] = 2;
                                monsterStunCount[index] = 0;
                                break;
                        }//end swt
                        break;
                    case 2:
                        switch(monsterFrame[index]) {
                            case 4:
                                monsterFrame[index] = 5;
                                break;
                            case 5:
                                monsterFrame[index] = 6;
                                monsterState[index] = 2;
                                monsterStunCount[index] = 0;
                                break;
                            default:
                                break;
                        }//endswi
                        break;
                    case 3:
                        switch(monsterFrame[index]) {
                            case 4:
                                monsterFrame[index] = 5;
                                break;
                            case 5:
                                monsterFrame[index] = 6;
                                break;
                            case 6:
                                monsterFrame[index] = 7;
                                break;
                            case 7:
                                monsterFrame[index] = 8;
                                monsterState[index] = 2;
                                monsterStunCount[index] = 0;
                                break;
                        }// end
                        break;
                }//end swtch
            }//end== 2
            if(animPhase == 2) {
                switch(currentMajor) {
                    case 1:
                        switch(monsterFrame[index]) {
                            case 15:
                                monsterFrame[index] = 16;
                                break;
                            case 16:
                                monsterFrame[index] = 15;
                                monsterStunCount[index]++;
                                break;
                        }//end swtc
                        break;
                    case 2:
                        switch(monsterFrame[index]) {
                            case 6:
                                monsterFrame[index] = 7;
                                break;
                            case 7:
                                monsterFrame[index] = 6;
                                monsterStunCount[index]++;
                                break;
                        }//end swtc
                        break;
                    case 3:
                        switch(monsterFrame[index]) {
                            case 8:
                                monsterFrame[index] = 9;
                                break;
                            case 9:
                                monsterFrame[index] = 8;
                                monsterStunCount[index]++;
                                break;
                        }//end swtch
                        break;
                }//end swt
            }//end if==2
            if(monsterState[index] == 2) {
                monsterStunCount[index]++;
                if(monsterStunCount[index] == monsterStunTime) {
                    monsterFrame[index] = 0;
                    monsterState[index] = 0;
                    if(currentMajor == 3) {
                        monsterHitFlag[index] = false;
                    }
                }//end if fr
            }//end if

        }//end !monsterRight

        // only draw the monster while it is on screen
        if(yPos[index] + monsterHeight > 0 && yPos[index] < screenHeight && xPos[index] + monsterWidth > 0 && xPos[index] < screenWidth) {
            graphics.drawImage(monsterImages[monsterFrame[index]], xPos[index], yPos[index], 20);
            if(monsterHitFlag[index]) {
                if(animPhase == 2) {
                    switch(monsterStarFrame[index]) {
                        case 7:
                            monsterStarFrame[index] = 8;
                            break;
                        case 8:
                            monsterStarFrame[index] = 9;
                            break;
                        case 9:
                            monsterStarFrame[index] = 10;
                            break;
                        case 10:
                            monsterStarFrame[index] = 11;
                            break;
                        case 11:
                            monsterStarFrame[index] = 12;
                            break;
                        case 12:
                            monsterStarFrame[index] = 7;
                            break;
                    }
                }
                graphics.drawImage(statusBarImages[monsterStarFrame[index]], xPos[index], yPos[index] - 15, 20);
            }

        }

        monsterCol[index] = monsterMapX[index] >> tileShift;
        monsterRow[index] = monsterMapY[index] >> tileShift;
        cameraY = bottomRowY - ((bottomRow) << tileShift);
        yPos[index] = (cameraY + ((monsterRow[index]) << tileShift)) + monsterYOffset;
    }//end method

    private static int NR_STEPS_UP_DOWN = 7;

    // Vertical steps of the landing dust animation
    private static int dustStep1 = 4;
    private static int dustStep2 = 6;
    private static int dustStep3 = 10;

    // Enemy movement and sprite constants
    private static int enemySpeed = 3;
    private static int bouncePixels = 8;
    private static int enemySpriteHeight = 34;

    // Enemy arrays, one entry per enemy
    private static int[] enemyScreenX = new int[MAX_ENEMIES];
    private static int[] enemyPosX = new int[MAX_ENEMIES];
    private static int[] hazardCol = new int[MAX_ENEMIES];
    private static int[] enemyScreenY = new int[MAX_ENEMIES];
    private static int[] enemyPosY = new int[MAX_ENEMIES];
    private static int[] hazardRow = new int[MAX_ENEMIES];
    private static int[] hazardPhase = new int[MAX_ENEMIES];
    private static int[] walkFrame = new int[MAX_ENEMIES];
    private static boolean[] enemyFacingRight = new boolean[MAX_ENEMIES];
    private static boolean[] jumpRising = new boolean[MAX_ENEMIES];
    private static boolean[] landedOnMarker = new boolean[MAX_ENEMIES];
    private static int[] jumpStep = new int[MAX_ENEMIES];
    private static boolean[] bouncing = new boolean[MAX_ENEMIES];
    private static boolean[] falling = new boolean[MAX_ENEMIES];
    private static boolean[] walking = new boolean[MAX_ENEMIES];

    // Enemy fire
    private static int FIRE_TIME_DISTANCE = 10;
    private static int FIRE_SPEED = 8;
    private static int FROG_IS_TIRED_TIME = 10;
    private static int fireFrame = 0;
    private static boolean[] fireActive = new boolean[MAX_ENEMIES];
    private static boolean frogsAttack = false;
    private static boolean attackStarting = false;
    private static boolean fireFalling = false;
    private static boolean fireHidden = false;
    private static int blinkCounter = 0;
    private static int BLINK_COUNTER = 8;
    private static boolean[] attacking = new boolean[MAX_ENEMIES];
    private static boolean[] enemyStunned = new boolean[MAX_ENEMIES];
    private static int fireX;
    private static int fireY;
    private static int tiredCounter = 0;
    private static int stunned_animation_count = 0;
    private static int STUNNED_TIME = 20;
    private static int fireCounter;

    // Landing dust animation
    private static boolean[] dustVisible = new boolean[MAX_ENEMIES];
    private static boolean[] dustDelay = new boolean[MAX_ENEMIES];
    private static int[] dustX = new int[MAX_ENEMIES];
    private static int[] dustY = new int[MAX_ENEMIES];
    private static int[] dustFrame = new int[MAX_ENEMIES];
    private static int extraState = 0;

    public static synchronized void updateAndDrawEnemy(Graphics g, int i) {
        // Tiles 53 and 54 are jump and edge markers
        if (landedOnMarker[i] && mapData[hazardRow[i]][hazardCol[i]] != 53 && mapData[hazardRow[i]][hazardCol[i]] != 54) {
            landedOnMarker[i] = false;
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
            if (walking[i] && !frogsAttack && !hurt && !invulnerable && hazardCol[i] < mapColumns - 6 && playerRow - 1 == hazardRow[i] && playerColumn > hazardCol[i] + 2 && playerColumn < hazardCol[i] + 5) {
                walking[i] = false;
                attacking[i] = true;
                hazardPhase[i] = 9;
                attackStarting = true;
                frogsAttack = true;
            }
            if (walking[i]) {
                if (mapData[hazardRow[i] + 1][hazardCol[i]] == 3 && mapData[hazardRow[i]][hazardCol[i]] != 53 && mapData[hazardRow[i]][hazardCol[i]] != 54) {
                    enemyFacingRight[i] = false;
                    walkFrame[i] = 0;
                }
                if (mapData[hazardRow[i]][hazardCol[i]] == 55) {
                    enemyFacingRight[i] = false;
                    walkFrame[i] = 0;
                }
                if (!landedOnMarker[i] && !bouncing[i] && mapData[hazardRow[i]][hazardCol[i]] == 53) {
                    walking[i] = false;
                    bouncing[i] = true;
                    jumpRising[i] = true;
                    jumpStep[i] = 0;
                }
                if (mapData[hazardRow[i]][hazardCol[i] - 1] == 54 && (mapData[hazardRow[i] + 2][hazardCol[i]] <= 14 || mapData[hazardRow[i] + 2][hazardCol[i]] >= 26)) {
                    falling[i] = true;
                }
                if (hazardCol[i] == mapColumns - 1) {
                    enemyFacingRight[i] = false;
                    walkFrame[i] = 0;
                }
                if (!invulnerable && !usingLadder && !hurt && !playerJumping && !playerFalling && !standingUp && enemyScreenX[i] > playerX + 5 && enemyScreenX[i] < playerX + (PLAYER_SPRITE_WIDTH - 5)
                        && enemyScreenY[i] + (enemySpriteHeight >> 1) > playerY + 5 && enemyScreenY[i] + (enemySpriteHeight >> 1) < playerY + heroTopOffset) {
                    if (hearts > 0) {
                        hearts--;
                    }
                    hitFlag = true;
                    noKnockback = true;
                    ducking = false;
                    hurtTick = 0;
                    dazed = true;
                    starsVisible = true;
                    if (hearts == 0) {
                        gameOver = true;
                        shieldActive = false;
                        invulnerable = false;
                    }
                    if (forward) {
                        facingLeft = false;
                        emoteOffsetX = emoteOffsetRight;
                        emoteOffsetY = emoteY;
                    } else {
                        facingLeft = true;
                        emoteOffsetX = emoteOffsetLeft;
                        emoteOffsetY = emoteY;
                    }
                }
            }
        } else {
            if (walking[i] && !frogsAttack && !hurt && !invulnerable && hazardCol[i] > 5 && playerRow - 1 == hazardRow[i] && playerColumn + 2 < hazardCol[i] && playerColumn + 5 > hazardCol[i]) {
                walking[i] = false;
                attacking[i] = true;
                hazardPhase[i] = 0;
                attackStarting = true;
                frogsAttack = true;
            }
            if (walking[i]) {
                if (mapData[hazardRow[i] + 1][hazardCol[i]] == 1 && mapData[hazardRow[i]][hazardCol[i]] != 53 && mapData[hazardRow[i]][hazardCol[i]] != 54) {
                    enemyFacingRight[i] = true;
                    walkFrame[i] = 0;
                }
                if (mapData[hazardRow[i]][hazardCol[i]] == 56) {
                    enemyFacingRight[i] = true;
                    walkFrame[i] = 0;
                }
                if (!landedOnMarker[i] && !bouncing[i] && mapData[hazardRow[i]][hazardCol[i]] == 53) {
                    walking[i] = false;
                    bouncing[i] = true;
                    jumpRising[i] = true;
                    jumpStep[i] = 0;
                }
                if (walking[i] && mapData[hazardRow[i]][hazardCol[i] + 1] == 54
                        && (mapData[hazardRow[i] + 2][hazardCol[i]] <= 14 || mapData[hazardRow[i] + 2][hazardCol[i]] >= 26)) {
                    falling[i] = true;
                }
                if (hazardCol[i] == 0) {
                    enemyFacingRight[i] = true;
                    walkFrame[i] = 0;
                }
                if (!invulnerable && !usingLadder && !hurt && !playerJumping && !playerFalling && !standingUp && enemyScreenX[i] + FROG_SPRITE_WIDTH > playerX + 5 && enemyScreenX[i] + FROG_SPRITE_WIDTH < playerX + (PLAYER_SPRITE_WIDTH - 5)
                        && enemyScreenY[i] + (enemySpriteHeight >> 1) > playerY + 5 && enemyScreenY[i] + (enemySpriteHeight >> 1) < playerY + heroTopOffset) {
                    if (hearts > 0) {
                        hearts--;
                    }
                    hitFlag = true;
                    noKnockback = true;
                    ducking = false;
                    hurtTick = 0;
                    dazed = true;
                    starsVisible = true;
                    if (hearts == 0) {
                        gameOver = true;
                        shieldActive = false;
                        invulnerable = false;
                    }
                    if (forward) {
                        facingLeft = false;
                        emoteOffsetX = emoteOffsetRight;
                        emoteOffsetY = emoteY;
                    } else {
                        facingLeft = true;
                        emoteOffsetX = emoteOffsetLeft;
                        emoteOffsetY = emoteY;
                    }
                }
            }
        }
        if (enemyFacingRight[i]) {
            if (falling[i]) {
                hazardPhase[i] = 17;
                enemyScreenY[i] += bouncePixels;
                enemyPosY[i] += bouncePixels;
                walking[i] = false;
                // Tiles 15..25 are solid ground
                if (mapData[hazardRow[i] + 2][hazardCol[i]] > 14 && mapData[hazardRow[i] + 2][hazardCol[i]] < 26) {
                    bouncing[i] = false;
                    falling[i] = false;
                    walking[i] = true;
                    walkFrame[i] = 0;
                    landedOnMarker[i] = true;
                    cameraY = bottomRowY - (bottomRow << tileShift);
                    enemyScreenY[i] = cameraY + (hazardRow[i] << tileShift) - frogYOffset;
                    if (!dustVisible[i] && hazardRow[i] < 35) {
                        dustVisible[i] = true;
                        dustFrame[i] = 29;
                        dustDelay[i] = true;
                        dustX[i] = enemyScreenX[i];
                        dustY[i] = enemyScreenY[i] + enemySpriteHeight + tileSize;
                    }
                }
            }
            if (bouncing[i]) {
                enemyScreenX[i] += enemySpeed;
                enemyPosX[i] += enemySpeed;
                if (jumpRising[i]) {
                    hazardPhase[i] = 16;
                    jumpStep[i]++;
                    enemyScreenY[i] -= bouncePixels;
                    enemyPosY[i] -= bouncePixels;
                    if (jumpStep[i] == NR_STEPS_UP_DOWN) {
                        jumpRising[i] = false;
                    }
                } else {
                    falling[i] = true;
                    jumpStep[i]--;
                    if (jumpStep[i] == -NR_STEPS_UP_DOWN) {
                        bouncing[i] = false;
                    }
                }
            }
            if (walking[i]) {
                enemyScreenX[i] += enemySpeed;
                enemyPosX[i] += enemySpeed;
                if (animPhase == 2) {
                    switch (walkFrame[i]) {
                        case 0:
                            hazardPhase[i] = 13;
                            walkFrame[i] = 1;
                            break;
                        case 1:
                            hazardPhase[i] = 14;
                            walkFrame[i] = 2;
                            break;
                        case 2:
                            hazardPhase[i] = 15;
                            walkFrame[i] = 3;
                            break;
                        case 3:
                            hazardPhase[i] = 14;
                            walkFrame[i] = 0;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (attacking[i]) {
                if (attackStarting) {
                    if (animPhase == 2) {
                        switch (hazardPhase[i]) {
                            case 9:
                                hazardPhase[i] = 10;
                                break;
                            case 10:
                                hazardPhase[i] = 11;
                                break;
                            case 11:
                                hazardPhase[i] = 12;
                                break;
                            case 12:
                                attackStarting = false;
                                fireActive[i] = true;
                                fireX = enemyScreenX[i] + FROG_SPRITE_WIDTH;
                                fireY = enemyScreenY[i] + 14;
                                fireFrame = 19;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (!enemyStunned[i] && hazardPhase[i] != 9 && animPhase == 2) {
                        switch (hazardPhase[i]) {
                            case 10:
                                hazardPhase[i] = 9;
                                tiredCounter = 0;
                                fireCounter = 0;
                                break;
                            case 11:
                                hazardPhase[i] = 10;
                                break;
                            case 12:
                                hazardPhase[i] = 11;
                                break;
                            default:
                                break;
                        }
                    }
                    if (fireCounter < FIRE_TIME_DISTANCE) {
                        fireX += FIRE_SPEED;
                        fireCounter++;
                    }
                    if (!ducking && !hurt && fireX + FIRE_SPRITE_WIDTH > playerX && fireX + FIRE_SPRITE_WIDTH < playerX + PLAYER_SPRITE_WIDTH && fireY > playerY && fireY < playerY + heroTopOffset && fireX + FIRE_SPRITE_WIDTH > playerX + heroLeftOffset) {
                        fireActive[i] = false;
                        if (!invulnerable) {
                            hitFlag = true;
                            facingLeft = true;
                            noKnockback = false;
                            if (!fireFalling) {
                                hearts -= 3;
                            } else {
                                hearts--;
                            }
                            if (hearts <= 0) {
                                gameOver = true;
                                hearts = 0;
                            }
                            fireY = -100;
                            emoteOffsetX = emoteOffsetLeft;
                            emoteOffsetY = emoteY;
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
                                fireActive[i] = false;
                                fireHidden = true;
                            } else {
                                fireActive[i] = true;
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
                            fireActive[i] = false;
                        }
                    }
                }
            }
        } else {
            if (falling[i]) {
                if (mapData[hazardRow[i] + 2][hazardCol[i]] > 14 && mapData[hazardRow[i] + 2][hazardCol[i]] < 26) {
                    bouncing[i] = false;
                    falling[i] = false;
                    walking[i] = true;
                    walkFrame[i] = 0;
                    landedOnMarker[i] = true;
                    if (enemyStunned[i]) {
                        enemyStunned[i] = false;
                        frogsAttack = false;
                    }
                    cameraY = bottomRowY - (bottomRow << tileShift);
                    enemyScreenY[i] = cameraY + (hazardRow[i] << tileShift) - frogYOffset;
                    if (!dustVisible[i] && hazardRow[i] < 35) {
                        dustVisible[i] = true;
                        dustFrame[i] = 29;
                        dustDelay[i] = true;
                        dustX[i] = enemyScreenX[i];
                        dustY[i] = enemyScreenY[i] + enemySpriteHeight + tileSize;
                    }
                } else {
                    hazardPhase[i] = 8;
                    enemyScreenY[i] += bouncePixels;
                    enemyPosY[i] += bouncePixels;
                    walking[i] = false;
                }
            }
            if (bouncing[i]) {
                enemyScreenX[i] -= enemySpeed;
                enemyPosX[i] -= enemySpeed;
                if (jumpRising[i]) {
                    hazardPhase[i] = 7;
                    jumpStep[i]++;
                    enemyScreenY[i] -= bouncePixels;
                    enemyPosY[i] -= bouncePixels;
                    if (jumpStep[i] == NR_STEPS_UP_DOWN) {
                        jumpRising[i] = false;
                    }
                } else {
                    falling[i] = true;
                    jumpStep[i]--;
                    if (jumpStep[i] == -NR_STEPS_UP_DOWN) {
                        bouncing[i] = false;
                    }
                }
            }
            if (walking[i]) {
                enemyScreenX[i] -= enemySpeed;
                enemyPosX[i] -= enemySpeed;
                if (animPhase == 2) {
                    switch (walkFrame[i]) {
                        case 0:
                            hazardPhase[i] = 4;
                            walkFrame[i] = 1;
                            break;
                        case 1:
                            hazardPhase[i] = 5;
                            walkFrame[i] = 2;
                            break;
                        case 2:
                            hazardPhase[i] = 6;
                            walkFrame[i] = 3;
                            break;
                        case 3:
                            hazardPhase[i] = 5;
                            walkFrame[i] = 0;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (attacking[i]) {
                if (attackStarting) {
                    if (animPhase == 2) {
                        switch (hazardPhase[i]) {
                            case 0:
                                hazardPhase[i] = 1;
                                break;
                            case 1:
                                hazardPhase[i] = 2;
                                break;
                            case 2:
                                hazardPhase[i] = 3;
                                break;
                            case 3:
                                attackStarting = false;
                                fireActive[i] = true;
                                fireX = enemyScreenX[i];
                                fireY = enemyScreenY[i] + 14;
                                fireFrame = 18;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (!enemyStunned[i] && hazardPhase[i] != 0 && animPhase == 2) {
                        switch (hazardPhase[i]) {
                            case 1:
                                hazardPhase[i] = 0;
                                tiredCounter = 0;
                                fireCounter = 0;
                                break;
                            case 2:
                                hazardPhase[i] = 1;
                                break;
                            case 3:
                                hazardPhase[i] = 2;
                                break;
                            default:
                                break;
                        }
                    }
                    if (fireCounter < FIRE_TIME_DISTANCE) {
                        fireX -= FIRE_SPEED;
                        fireCounter++;
                    }
                    if (!ducking && !hurt && fireX > playerX && fireX < playerX + PLAYER_SPRITE_WIDTH && fireY > playerY && fireY < playerY + heroTopOffset && fireX < playerX + heroLeftOffset) {
                        fireActive[i] = false;
                        if (!invulnerable) {
                            hitFlag = true;
                            facingLeft = false;
                            noKnockback = false;
                            if (!fireFalling) {
                                hearts -= 3;
                            } else {
                                hearts--;
                            }
                            if (hearts <= 0) {
                                gameOver = true;
                                hearts = 0;
                            }
                            fireY = -100;
                            emoteOffsetX = emoteOffsetRight;
                            emoteOffsetY = emoteY;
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
                            fireActive[i] = false;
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
        if (enemyScreenY[i] + enemySpriteHeight > 0 && enemyScreenY[i] < screenHeight && enemyScreenX[i] + FROG_SPRITE_WIDTH > 0 && enemyScreenX[i] < screenWidth) {
            g.drawImage(frogImages[hazardPhase[i]], enemyScreenX[i], enemyScreenY[i], 20);
            if (dustVisible[i]) {
                g.drawImage(spriteImages[dustFrame[i]], dustX[i], dustY[i], 20);
            }
        }
        if (fireActive[i] && !fireHidden) {
            g.drawImage(frogImages[fireFrame], fireX, fireY, 20);
        }
        hazardCol[i] = enemyPosX[i] >> tileShift;
        hazardRow[i] = enemyPosY[i] >> tileShift;
        if (!bouncing[i]) {
            cameraY = bottomRowY - (bottomRow << tileShift);
            enemyScreenY[i] = cameraY + (hazardRow[i] << tileShift) - frogYOffset;
        }
    }

    private static int enemyHeight = 43;

    private static int[] enemyX = new int[MAX_ENEMIES];

    private static int[] enemyXFixed = new int[MAX_ENEMIES];

    private static int[] enemyCol = new int[MAX_ENEMIES];

    private static int[] enemyY = new int[MAX_ENEMIES];

    private static int[] enemyYFixed = new int[MAX_ENEMIES];

    private static int[] enemyRow = new int[MAX_ENEMIES];

    private static int[] enemyFrame = new int[MAX_ENEMIES];

    private static int[] enemyState = new int[MAX_ENEMIES];

    private static int[] enemySpeedArr = new int[MAX_ENEMIES];

    private static int[] enemyDy = new int[MAX_ENEMIES];

    private static int[] enemyTimer = new int[MAX_ENEMIES];

    private static int[] waitDuration = new int[MAX_ENEMIES];

    private static int[] walkLength = new int[MAX_ENEMIES];

    private static int[] retreatTime = new int[MAX_ENEMIES];

    private static boolean[] enemyFlipped = new boolean[MAX_ENEMIES];

    private static boolean[] enemyOnTarget = new boolean[MAX_ENEMIES];

    private static boolean[] enemyHit = new boolean[MAX_ENEMIES];

    private static int[] enemyTargetY = new int[MAX_ENEMIES];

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
                    && (enemyRow[eNum] + 1 == playerRow
                            || enemyRow[eNum] + 2 == playerRow)
                    && (enemyCol[eNum] + 5) > playerColumn
                    && enemyCol[eNum] < playerColumn
                    && !invulnerable
                    && !playerJumping
                    && !hurt
                    && !usingLadder
                    && !playerFalling
                    && !standingUp) {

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
            if (!enemyHit[eNum] && !invulnerable && !playerJumping
                    && !hurt && !usingLadder && !playerFalling && !standingUp

                    && ((enemyX[eNum] + 10) < playerX + heroLeftOffset
                            && (enemyX[eNum] + (enemyWidth - 10)) > playerX + heroLeftOffset)

                    && ((enemyY[eNum] > playerY
                            && enemyY[eNum] < playerY + heroTopOffset)
                            || ((enemyY[eNum] + (enemyHeight >> 1)) > playerY
                                    && (enemyY[eNum] + (enemyHeight >> 1)) < playerY
                                            + heroTopOffset))) {

                if (hearts > 0) {
                    hearts--;
                }

                // Set various flags to say that the enemy has hit the
                // character
                enemyHit[eNum] = true;
                hitFlag = true;
                noKnockback = true;
                ducking = false;

                // Is the hero riding a moving platform?
                if (!ridingPlatform) {
                    // No: dazed at once

                    hurtTick = 0;
                    dazed = true;
                    starsVisible = true;

                } else {
                    // Yes: dazed on landing

                    dazeOnLanding = true;

                }

                // Has player lost all lives?
                if (hearts == 0) {

                    // Yes then GAME OVER
                    gameOver = true;
                    shieldActive = false;

                    invulnerable = false;

                }

                // Which way is the player facing?
                if (forward) { // Facing right

                    facingLeft = false;
                    emoteOffsetX = emoteOffsetRight;
                    emoteOffsetY = emoteY;

                } else { // Facing left

                    facingLeft = true;
                    emoteOffsetX = emoteOffsetLeft;
                    emoteOffsetY = emoteY;

                }

                // Make the enemy back off after the hit
                retreatTime[eNum] = Math.abs(random.nextInt() % 10) + 5;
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
                    if (enemyTimer[eNum] == waitDuration[eNum]) {

                        // Timer is completed, let's start walking
                        enemyTimer[eNum] = 0;
                        waitDuration[eNum] = Math.abs(random.nextInt() % walkMaxTicks) + 5;
                        walkLength[eNum] = Math.abs(random.nextInt() % walkRandRange) + walkMinTicks;
                        enemyHit[eNum] = false;
                        enemyState[eNum] = 1;

                    }

                    // Align the enemy's y position with its row
                    cameraY = bottomRowY
                            - (bottomRow << tileShift);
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
                        if (playerColumn < enemyCol[eNum]) {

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
                        if (((playerRow - 1) > enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = enemyBaseSpeed;

                        }
                        if (((playerRow - 1) < enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = -enemyBaseSpeed;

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
                        retreatTime[eNum] = Math.abs(random.nextInt() % 20) + 10;
                        enemySpeedArr[eNum] = enemyBaseSpeed;
                        enemyDy[eNum] = enemyBaseSpeed;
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
                    if (enemyTimer[eNum] < retreatTime[eNum]) {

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
                    enemyDy[eNum] = enemyBaseSpeed;

                    // Follow player... move to the right if need be...
                    if (playerColumn > enemyCol[eNum]) {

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
                    enemyDy[eNum] = enemyBaseSpeed;

                    // Follow player... move to the right if need be...
                    if (playerColumn > enemyCol[eNum]) {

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
                                && enemySpeedArr[eNum] < enemyMaxSpeed) {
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
                    && (enemyRow[eNum] + 1 == playerRow
                            || enemyRow[eNum] + 2 == playerRow)
                    && (enemyCol[eNum] - 5) < playerColumn
                    && enemyCol[eNum] > playerColumn
                    && !invulnerable
                    && !playerJumping
                    && !hurt
                    && !usingLadder
                    && !playerFalling
                    && !standingUp) {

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
            if (!enemyHit[eNum] && !invulnerable && !playerJumping && !hurt && !usingLadder && !playerFalling
                    && !standingUp
                    && ((enemyX[eNum] + 10) < playerX + heroLeftOffset
                            && (enemyX[eNum] + (enemyWidth - 10)) > playerX + heroLeftOffset)

                    && ((enemyY[eNum] > playerY
                            && enemyY[eNum] < playerY + heroTopOffset)
                            || ((enemyY[eNum] + (enemyHeight >> 1)) > playerY
                                    && (enemyY[eNum] + (enemyHeight >> 1)) < playerY
                                            + heroTopOffset))) {

                if (hearts > 0) {
                    hearts--;
                }

                // Set various flags to say that the enemy has hit the
                // character
                enemyHit[eNum] = true;
                hitFlag = true;
                noKnockback = true;
                ducking = false;

                // Is the hero riding a moving platform?
                if (!ridingPlatform) {
                    // No: dazed at once

                    hurtTick = 0;
                    dazed = true;
                    starsVisible = true;

                } else {
                    // Yes: dazed on landing

                    dazeOnLanding = true;

                }

                // Has player lost all lives?
                if (hearts == 0) {

                    // Yes then GAME OVER
                    gameOver = true;
                    shieldActive = false;

                    invulnerable = false;

                }

                // Which way is the player facing?

                if (forward) { // Facing right

                    facingLeft = false;
                    emoteOffsetX = emoteOffsetRight;

                    emoteOffsetY = emoteY;


                } else { // Facing left

                    facingLeft = true;
                    emoteOffsetX = emoteOffsetLeft;

                    emoteOffsetY = emoteY;

                }

                // Make the enemy back off after the hit
                retreatTime[eNum] = Math.abs(random.nextInt() % 20) + 10;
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
                    if (enemyTimer[eNum] == waitDuration[eNum]) {

                        // Timer is completed, let's start walking
                        enemyTimer[eNum] = 0;
                        waitDuration[eNum] = Math.abs(random.nextInt() % walkMaxTicks) + 5;
                        walkLength[eNum] = Math.abs(random.nextInt() % walkRandRange) + walkMinTicks;
                        enemyHit[eNum] = false;
                        enemyState[eNum] = 1;

                    }

                    // Align the enemy's y position with its row
                    cameraY = bottomRowY
                            - (bottomRow << tileShift);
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
                        if (playerColumn > enemyCol[eNum]) {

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
                        if (((playerRow - 1) > enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = enemyBaseSpeed;

                        }
                        if (((playerRow - 1) < enemyRow[eNum])
                                && (enemyRow[eNum] < mapRows - 3)) {

                            enemyDy[eNum] = -enemyBaseSpeed;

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
                        retreatTime[eNum] = Math.abs(random.nextInt() % 20) + 10;
                        enemySpeedArr[eNum] = enemyBaseSpeed;
                        enemyDy[eNum] = enemyBaseSpeed;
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
                    if (enemyTimer[eNum] < retreatTime[eNum]) {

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
                    enemyDy[eNum] = enemyBaseSpeed;

                    // Follow player... move to the left if need be...
                    if (playerColumn < enemyCol[eNum]) {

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
                    enemyDy[eNum] = enemyBaseSpeed;

                    // Follow player... move to the left if need be...
                    if (playerColumn < enemyCol[eNum]) {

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
                                && enemySpeedArr[eNum] < enemyMaxSpeed) {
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
        if ((enemyY[eNum] + enemyHeight > 0)
                && (enemyY[eNum] < screenHeight)
                && (enemyX[eNum] + enemyWidth > 0)
                && (enemyX[eNum] < screenWidth)) {
            g.drawImage(birdImages1[enemyFrame[eNum]], enemyX[eNum], enemyY[eNum],
                    Graphics.TOP | Graphics.LEFT);
        }

    }

    private static int gameState = 1;
    private static int menuState = 0;
    private static int viewTilesY = 15;
    private static boolean foregroundMovingRight = false;
    private static boolean foregroundMovingLeft = false;
    private static int minPlayerX = 8;
    private static int maxPlayerX = screenWidth - 8;
    private static int landingDeltaY = 0;
    private static int centerX = screenWidth >> 1;
    private static int centerY = screenHeight >> 1;
    private static int hitboxOffset = 16;
    private static int emoteFrame = 41;
    private static int knockbackTick = 0;
    private static int knockbackSteps = 3;
    private static int knockbackToggle = 0;
    private static int hurtFrames = 30;
    private static int respawnFrames = 30;
    private static int renderX;
    private static int renderY;
    private static int idleTick = 0;
    private static int idleTarget;
    private static int idleState = 1;
    private static boolean blinkStarted = false;
    private static boolean idleStarted = false;
    private static boolean idleReady = false;
    private static boolean heroIdle = false;
    private static boolean idleLooped = false;
    private static boolean walkAnimating = true;
    private static int heroDustX;
    private static int heroDustY;
    private static int heroDustFrame;
    private static int throwOffsetX = 10;
    private static int throwOffsetY = 20;
    private static String countText = "";
    private static int score = 0;
    private static int scoreTextY = 13;
    private static int scoreTextX = 98;
    private static String scoreText = "";
    private static int scoreDrawX = 0;
    private static char[] scoreChars = new char[5];
    private static int clockIconY = 2;
    private static int clockIconX = 2;
    private static int barY = 11;
    private static int barX = 20;
    private static int barLineY = 13;
    private static int barLimitX = 24;
    private static int lives = 3;
    private static int livesX = 167;
    private static int livesY = 195;
    private static int livesIconX = 158;
    private static int livesIconY = 190;

    // Pickup tiles and HUD layout
    private static int bombTile = 31;
    private static int lifeTile = 32;
    private static int bombLimit = 10;
    private static int targetLimit = 100;
    private static int fallTimerLimit = 14;
    private static int popupDuration = 20;
    private static int popupDigitC = 0;
    private static int digitStep = 7;
    private static int digitX = 0;
    private static char[] digitChars;
    private static int heartStartX = 108;
    private static int heartStartY = 4;
    private static int heartGap = 16;
    private static int heartX = 0;
    private static int heartY = 0;
    private static int heartLimit1 = 1;
    private static int heartLimit2 = 2;
    private static int heartLimit3 = 3;
    private static int heartLimit4 = 4;
    private static int bombIconX = 4;
    private static int bombIconY = 190;
    private static int bombIconOffset = 0;
    private static String bombText = "";
    private static int bombTextX = 30;
    private static int bombTextY = 195;
    private static int targetIconX = 50;
    private static int targetIconY = 190;
    private static String targetsText = "";
    private static int targetsTextX = 76;
    private static int targetsTextY = 195;
    private static int collectX = 134;
    private static int collectY = 186;
    private static int targetPhase = 0;
    private static int lifeFrame = 0;
    private static int bombPhase = 0;
    private static int dropTick = 0;
    private static int dropTicks = 10;
    private static int dropStep = 1;
    private static int dropPrev = 0;
    private static int dropTargetY = 0;
    private static int dropSize = 24;
    private static boolean targetFound = false;
    private static boolean targetLocked = false;
    private static int targetColumn = 0;
    private static int targetRow = 0;
    private static int targetArrowFrame = 48;
    private static int targetArrowX = 0;
    private static int targetArrowY = 0;
    private static boolean targetArrowBlink = false;

    public static synchronized void drawGame(Graphics graphics) {
        if (rightHeld) {
            if (!ducking && !standingUp && !usingLadder && !playerJumping && !playerFalling && !walkingRight && !hurt) {
                walkingRight = true;
                walkingLeft = false;
                runningBackward = false;
                forward = true;
                animFrame = 5;
                walkStep = 0;
            }
        } else {
            walkingRight = false;
            runningForward = false;
        }

        if (leftHeld) {
            if (!ducking && !standingUp && !usingLadder && !playerJumping && !playerFalling && !walkingLeft && !hurt) {
                walkingLeft = true;
                walkingRight = false;
                runningForward = false;
                forward = false;
                animFrame = 0;
                walkStep = 0;
            }
        } else {
            walkingLeft = false;
            runningBackward = false;
        }

        offsetX = rightColumnX - (rightColumn << tileShift);
        cameraY = bottomRowY - (bottomRow << tileShift);

        if (!usingLadder && !hurt && !playerJumping && !playerFalling && !standingUp && !ducking && !ridingPlatform) {
            playerY = cameraY + ((playerRow << tileShift) - playerFootOffset);
        }

        // Map tile under the hero
        probeX = Math.abs(offsetX) + (playerX + heroLeftOffset);
        playerColumn = probeX >> tileShift;
        playerRow = probeY >> tileShift;

        if (hintsOn) {
            if ((mapData[playerRow - 2][playerColumn] > 56) && (mapData[playerRow - 2][playerColumn] < 67)) {
                hintTile = mapData[playerRow - 2][playerColumn];
            }

            if ((mapData[playerRow - 1][playerColumn] > 56) && (mapData[playerRow - 1][playerColumn] < 67)) {
                hintTile = mapData[playerRow - 1][playerColumn];
            }

            switch (hintTile) {
                case 57:
                    if (!hintsSeen[0]) {
                        hintIndex = 0;
                        hintsSeen[0] = true;
                        hintRequested = true;
                    }
                    break;
                case 58:
                    if (!hintsSeen[1]) {
                        hintIndex = 1;
                        hintsSeen[1] = true;
                        hintRequested = true;
                    }
                    break;
                case 59:
                    if (!hintsSeen[2]) {
                        hintIndex = 2;
                        hintsSeen[2] = true;
                        hintRequested = true;
                    }
                    break;
                case 60:
                    if (!hintsSeen[3]) {
                        hintIndex = 3;
                        hintsSeen[3] = true;
                        hintRequested = true;
                    }
                    break;
                case 61:
                    if (!hintsSeen[4]) {
                        hintIndex = 4;
                        hintsSeen[4] = true;
                        hintRequested = true;
                    }
                    break;
                case 62:
                    if (!hintsSeen[5]) {
                        hintIndex = 5;
                        hintsSeen[5] = true;
                        hintRequested = true;
                    }
                    break;
                case 63:
                    if (!hintsSeen[6]) {
                        hintIndex = 6;
                        hintsSeen[6] = true;
                        hintRequested = true;
                    }
                    break;
                case 64:
                    if (!hintsSeen[7]) {
                        hintIndex = 7;
                        hintsSeen[7] = true;
                        hintRequested = true;
                    }
                    break;
            }
        }

        if (onLadder && !leavingLadderTop && !enterPending && !upHeld && !downHeld) {
            if ((mapData[playerRow + 1][playerColumn] == 26)
                    && (mapData[playerRow - 1][playerColumn] > 25)
                    && (mapData[playerRow - 1][playerColumn] < 27)) {
                hangingOnLadder = true;
            }
        }

        // Pick up items lying in the tile the hero stands in
        if (!hurt) {
            if ((mapData[playerRow - 1][playerColumn] == targetTile) && (targetsLeft < targetLimit)) {
                mapData[playerRow - 1][playerColumn] = 0;
                earnedScore += targetScore;
                targetsLeft--;
                popupVisible = true;
                popupTick = 0;
                popupX = playerX;
                popupY = playerY;
                popupDigitA = targetTensDigit;
                popupDigitB = targetUnitsDigit;
                popupThreeDigits = false;
            }

            if ((mapData[playerRow - 1][playerColumn] == bombTile) && (bombs < bombLimit)) {
                mapData[playerRow - 1][playerColumn] = 0;
                earnedScore += bombScore;
                bombs++;
                popupVisible = true;
                popupTick = 0;
                popupX = playerX;
                popupY = playerY;
                popupDigitA = bombTensDigit;
                popupDigitB = bombUnitsDigit;
                popupThreeDigits = false;
            }

            if ((mapData[playerRow - 1][playerColumn] == lifeTile) && (hearts < maxHearts)) {
                mapData[playerRow - 1][playerColumn] = 0;
                earnedScore += lifeScore;
                hearts++;
                popupVisible = true;
                popupTick = 0;
                popupX = playerX;
                popupY = playerY;
                popupDigitA = lifeTensDigit;
                popupDigitB = lifeUnitsDigit;
                popupThreeDigits = false;
            }
        }

        if (hitFlag && !playerJumping && !playerFalling && !usingLadder && (heroIdle || walkingRight || walkingLeft)) {
            hitFlag = false;
            hurt = true;
            invulnerable = true;
            shieldFrame = 44;
            hurtTick = 0;
            if (!noKnockback) {
                knockbackRising = true;
                knockback = true;
                knockbackTick = 0;
                knockbackToggle = 0;
            }

            if (facingLeft) {
                forward = false;
            } else {
                forward = true;
            }

            if (vibrationOn && !dazeOnLanding) {
                try {
                    game.display.vibrate(250);
                } catch (Exception exception) {
                }
            }
        }

        if (playerFalling || usingLadder || playerJumping || ducking || standingUp || walkingRight || walkingLeft || hurt) {
            heroIdle = false;
            idleReady = false;
            idleLooped = false;
            idleStarted = false;
            idleState = 1;
        } else {
            heroIdle = true;
        }

        if (upRequested) {
            upRequested = false;
            if (heroIdle) {
                if (mapData[playerRow][playerColumn] == 27) {
                    if (!onLadder && !enterPending && !leavingLadderTop) {
                        climbingUp = true;
                        usingLadder = true;
                        enterPending = true;
                        walkingRight = false;
                        walkingLeft = false;
                        walkAnimating = false;
                    }
                } else if (playerRow > 4) {
                    risingPhase = true;
                    playerJumping = true;
                }
            }

            if (onLadder && hangingOnLadder && !enterPending && !leavingLadderTop) {
                climbingUp = true;
                hangingOnLadder = false;
            }
        }

        if (downRequested) {
            downRequested = false;
            if (heroIdle) {
                if (mapData[playerRow + 1][playerColumn] == 25) {
                    if (!onLadder && !enterPending && !leavingLadderTop) {
                        climbingUp = false;
                        usingLadder = true;
                        enterPending = true;
                        walkingRight = false;
                        walkingLeft = false;
                        walkAnimating = false;
                    }
                } else if (forward) {
                    ducking = true;
                    animFrame = 5;
                    walkStep = 0;
                    walkingRight = false;
                    walkingLeft = false;
                } else {
                    ducking = true;
                    animFrame = 0;
                    walkStep = 0;
                    walkingRight = false;
                    walkingLeft = false;
                }
            }

            if (onLadder && hangingOnLadder && !enterPending && !leavingLadderTop) {
                climbingUp = false;
                hangingOnLadder = false;
            }
        }

        if (playerFalling || usingLadder || playerJumping || hurt) {
            walkingRight = false;
            walkingLeft = false;
        }

        if (playerFalling) {
            if (!playerJumping) {
                runningBackward = false;
                runningForward = false;
            }

            if ((mapData[playerRow + 1][playerColumn] <= 14) || (mapData[playerRow + 1][playerColumn] >= 26)) {
                movingDown = true;
                verticalSpeed = defaultVerticalSpeed;
                if (hearts > 0 && !invulnerable && !gameOver) {
                    fallTimer++;
                    if (fallTimer == fallTimerLimit) {
                        hearts--;
                        hitFlag = true;
                        noKnockback = true;
                        dazeOnLanding = true;
                        gameOver = true;
                        if (forward) {
                            facingLeft = false;
                            emoteOffsetX = emoteOffsetRight;
                            emoteOffsetY = emoteY;
                        } else {
                            facingLeft = true;
                            emoteOffsetX = emoteOffsetLeft;
                            emoteOffsetY = emoteY;
                        }
                    }
                }
            }

            if ((mapData[playerRow + 1][playerColumn] > 14) && (mapData[playerRow + 1][playerColumn] < 26)) {
                cameraY = bottomRowY - (bottomRow << tileShift);
                if ((playerY + hitboxOffset > centerY - defaultVerticalSpeed)
                        && (playerY + hitboxOffset < centerY + defaultVerticalSpeed)
                        || (bottomRow > viewTilesY) && (bottomRow < mapRows - 1)
                        || (bottomRowY > screenHeight - tileSize) && (bottomRow == mapRows - 1)) {
                    landingDeltaY = playerY - (cameraY + ((playerRow << tileShift) - playerFootOffset));
                    if ((bottomRowY + landingDeltaY) >= screenHeight - tileSize) {
                        bottomRowY += landingDeltaY;
                        bombY += landingDeltaY;
                    } else {
                        bottomRowY = screenHeight - tileSize;
                    }
                }

                if (heroDustPending && playerRow < 35) {
                    heroDustPending = false;
                    if (!heroDustVisible) {
                        heroDustVisible = true;
                        heroDustDelay = true;
                        heroDustFrame = 29;
                        heroDustX = playerX;
                        heroDustY = cameraY + (playerRow << tileShift) + (tileSize << 1);
                    }
                }

                movingDown = false;
                playerJumping = false;
                jumpStepCounter = 0;
                fallTimer = 0;
                leavingLadderTop = false;
                playerFalling = false;
                resetAnim = true;
                verticalSpeed = defaultVerticalSpeed;
                horizontalSpeed = defaultHorizontalSpeed;
                if (dazeOnLanding) {
                    hurtTick = 0;
                    dazed = true;
                    starsVisible = true;
                    dazeOnLanding = false;
                    if (vibrationOn) {
                        try {
                            game.display.vibrate(250);
                        } catch (Exception exception) {
                        }
                    }
                }
            }
        }

        if (hurt) {
            if (knockback) {
                if (knockbackRising) {
                    movingUp = true;
                    verticalSpeed = defaultVerticalSpeed;
                    knockbackTick++;
                    if (knockbackTick == knockbackSteps) {
                        knockbackRising = false;
                        movingUp = false;
                    }
                } else {
                    movingDown = true;
                    verticalSpeed = defaultVerticalSpeed;
                    knockbackTick--;
                    if (knockbackTick == 1) {
                        playerFalling = true;
                        dazeOnLanding = true;
                        heroDustPending = true;
                        knockback = false;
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
                foregroundMovingRight = false;
                foregroundMovingLeft = false;

                if (dazed) {
                    hurtTick++;
                    if (hurtTick == hurtFrames) {
                        if (!timeRunningOut && hearts == 0) {
                            lives--;
                            livesLost++;
                            if (lives > 0) {
                                hearts = maxHearts;
                            }
                        }

                        if (lives > 0) {
                            dazed = false;
                            starsVisible = false;
                            hurt = false;
                            resetAnim = true;
                            heroIdle = true;
                            gameOver = false;
                            shieldActive = true;
                            shieldTimer = respawnFrames;
                        } else {
                            gameState = 1;
                            menuState = 13;
                            if (sfxOn) {
                                try {
                                    music.stop();
                                } catch (Exception exception) {
                                }
                            }

                            resumeMarkCount = 0;
                            menuVisible = false;
                        }
                    }
                }
            }
        }

        if (playerJumping) {
            if (risingPhase) {
                movingUp = true;
                verticalSpeed = defaultVerticalSpeed;
                horizontalSpeed = defaultHorizontalSpeed;
                jumpStepCounter++;
                if (jumpStepCounter == NR_STEPS_UP_DOWN) {
                    jumpingOffPlatform = false;
                    risingPhase = false;
                    movingUp = false;
                }
            } else {
                playerFalling = true;
                heroDustPending = true;
                jumpStepCounter--;
                if (jumpStepCounter == -NR_STEPS_UP_DOWN) {
                    playerJumping = false;
                    runningBackward = false;
                    runningForward = false;
                    jumpStepCounter = 0;
                }
            }

            if (forward) {
                runningForward = true;
            } else {
                runningBackward = true;
            }
        }

        if (usingLadder) {
            if (climbingUp) {
                if (onLadder) {
                    if (!hangingOnLadder) {
                        movingUp = true;
                    } else {
                        movingUp = false;
                    }
                    verticalSpeed = 4;
                    if (mapData[playerRow][playerColumn] == 25) {
                        leavingLadderTop = true;
                    }
                }
            } else {
                if (onLadder || enterPending) {
                    if (!hangingOnLadder) {
                        movingDown = true;
                    } else {
                        movingDown = false;
                    }
                    verticalSpeed = 4;
                    if (mapData[playerRow + 1][playerColumn] == 27) {
                        onLadder = false;
                        playerFalling = true;
                        enterPending = false;
                        usingLadder = false;
                    }
                }
            }
        }

        if (walkingRight) {
            walkAnimating = true;
            runningForward = true;
            if (!ridingPlatform && !((mapData[playerRow + 1][playerColumn] > 14) && (mapData[playerRow + 1][playerColumn] < 26))) {
                playerFalling = true;
                heroDustPending = true;
            }
        }

        if (!walkingRight && !playerJumping) {
            foregroundMovingLeft = false;
        }

        if (walkingLeft) {
            runningBackward = true;
            walkAnimating = true;
            if (!ridingPlatform && !((mapData[playerRow + 1][playerColumn] > 14) && (mapData[playerRow + 1][playerColumn] < 26))) {
                playerFalling = true;
                heroDustPending = true;
            }
        }

        // Move down: scroll the map up or move the hero
        if (movingDown) {
            if (!playerJumping) {
                foregroundMovingRight = false;
                foregroundMovingLeft = false;
            }

            if (playerY < maxPlayerY) {
                if ((playerY + hitboxOffset > centerY - defaultVerticalSpeed)
                        && (playerY + hitboxOffset < centerY + defaultVerticalSpeed)
                        || (bottomRow > viewTilesY) && (bottomRow < mapRows - 1)
                        || (bottomRowY > screenHeight - tileSize) && (bottomRow == mapRows - 1)) {
                    scrollBlocked = false;
                }

                if ((playerY + hitboxOffset < centerY - defaultVerticalSpeed)
                        && (playerY + hitboxOffset > centerY + defaultVerticalSpeed)
                        || ((bottomRowY == screenHeight - tileSize) && (bottomRow == mapRows - 1))) {
                    scrollBlocked = true;
                }

                if (!scrollBlocked) {
                    if (bottomRow < mapRows - 1) {
                        bottomRowY -= verticalSpeed;
                        if (bottomRowY < screenHeight) {
                            bottomRow++;
                            bottomRowY = screenHeight + tileSize;
                            bottomRowY -= verticalSpeed;
                        }
                    } else if (bottomRowY > screenHeight - tileSize) {
                        bottomRowY -= verticalSpeed;
                    } else {
                        bottomRowY = screenHeight - tileSize;
                    }

                    cameraY -= verticalSpeed;
                    yPos[0] -= verticalSpeed;
                    yPos[1] -= verticalSpeed;
                    yPos[2] -= verticalSpeed;
                    yPos[3] -= verticalSpeed;
                    yPos[4] -= verticalSpeed;
                    yPos[5] -= verticalSpeed;
                    yPos[6] -= verticalSpeed;
                    yPos[7] -= verticalSpeed;
                    yPos[8] -= verticalSpeed;
                    yPos[9] -= verticalSpeed;
                    yPos[10] -= verticalSpeed;
                    yPos[11] -= verticalSpeed;
                    yPos[12] -= verticalSpeed;
                    yPos[13] -= verticalSpeed;
                    yPos[14] -= verticalSpeed;
                    enemyScreenY[0] -= verticalSpeed;
                    enemyScreenY[1] -= verticalSpeed;
                    enemyScreenY[2] -= verticalSpeed;
                    enemyScreenY[3] -= verticalSpeed;
                    enemyScreenY[4] -= verticalSpeed;
                    enemyScreenY[5] -= verticalSpeed;
                    enemyScreenY[6] -= verticalSpeed;
                    enemyScreenY[7] -= verticalSpeed;
                    enemyScreenY[8] -= verticalSpeed;
                    enemyScreenY[9] -= verticalSpeed;
                    enemyScreenY[10] -= verticalSpeed;
                    enemyScreenY[11] -= verticalSpeed;
                    enemyScreenY[12] -= verticalSpeed;
                    enemyScreenY[13] -= verticalSpeed;
                    enemyScreenY[14] -= verticalSpeed;
                    if (currentMajor == 3) {
                        enemyY[0] -= verticalSpeed;
                        enemyY[1] -= verticalSpeed;
                        enemyY[2] -= verticalSpeed;
                        enemyY[3] -= verticalSpeed;
                        enemyY[4] -= verticalSpeed;
                        enemyY[5] -= verticalSpeed;
                        enemyY[6] -= verticalSpeed;
                        enemyY[7] -= verticalSpeed;
                        enemyY[8] -= verticalSpeed;
                        enemyY[9] -= verticalSpeed;
                        enemyY[10] -= verticalSpeed;
                        enemyY[11] -= verticalSpeed;
                        enemyY[12] -= verticalSpeed;
                        enemyY[13] -= verticalSpeed;
                        enemyY[14] -= verticalSpeed;
                    }

                    platformY[0] -= verticalSpeed;
                    platformY[1] -= verticalSpeed;
                    platformY[2] -= verticalSpeed;
                    platformY[3] -= verticalSpeed;
                    platformY[4] -= verticalSpeed;
                    platformY[5] -= verticalSpeed;
                    platformY[6] -= verticalSpeed;
                    platformY[7] -= verticalSpeed;
                    platformY[8] -= verticalSpeed;
                    platformY[9] -= verticalSpeed;
                    platformY[10] -= verticalSpeed;
                    platformY[11] -= verticalSpeed;
                    platformY[12] -= verticalSpeed;
                    platformY[13] -= verticalSpeed;
                    platformY[14] -= verticalSpeed;
                    if (currentMajor == 1) {
                        flyerY[0] -= verticalSpeed;
                        flyerY[1] -= verticalSpeed;
                        flyerY[2] -= verticalSpeed;
                        flyerY[3] -= verticalSpeed;
                        flyerY[4] -= verticalSpeed;
                        flyerY[5] -= verticalSpeed;
                        flyerY[6] -= verticalSpeed;
                        flyerY[7] -= verticalSpeed;
                        flyerY[8] -= verticalSpeed;
                        flyerY[9] -= verticalSpeed;
                        flyerY[10] -= verticalSpeed;
                        flyerY[11] -= verticalSpeed;
                        flyerY[12] -= verticalSpeed;
                        flyerY[13] -= verticalSpeed;
                        flyerY[14] -= verticalSpeed;
                    }

                    bombY -= verticalSpeed;
                    fireY -= verticalSpeed;
                    dropY -= verticalSpeed;
                    if (currentMajor == 1) {
                        birdY[0] -= verticalSpeed;
                        birdY[1] -= verticalSpeed;
                        birdY[2] -= verticalSpeed;
                    }
                }

                if (scrollBlocked) {
                    playerY += verticalSpeed;
                }

                probeY = Math.abs(cameraY) + (playerY + heroTopOffset);
            } else {
                movingDown = false;
            }
        }

        // Move up: scroll the map down or move the hero
        if (movingUp) {
            if (!playerJumping) {
                foregroundMovingRight = false;
                foregroundMovingLeft = false;
            }

            if (playerY > tileSize) {
                if ((playerY + hitboxOffset > centerY - defaultVerticalSpeed)
                        && (playerY + hitboxOffset < centerY + defaultVerticalSpeed)
                        || (bottomRow > viewTilesY) && (bottomRow < mapRows - 1)
                        || (bottomRow == viewTilesY) && (bottomRowY < screenHeight + (tileSize << 1))) {
                    scrollBlocked = false;
                }

                if ((playerY + hitboxOffset < centerY - defaultVerticalSpeed)
                        && (playerY + hitboxOffset > centerY + defaultVerticalSpeed)
                        || ((bottomRow == viewTilesY) && (bottomRowY == screenHeight + (tileSize << 1)))) {
                    scrollBlocked = true;
                }

                if (!scrollBlocked) {
                    if (bottomRow > viewTilesY) {
                        bottomRowY += verticalSpeed;
                        if (bottomRowY > screenHeight + tileSize) {
                            bottomRow--;
                            bottomRowY = screenHeight;
                            bottomRowY += verticalSpeed;
                        }
                    } else if (bottomRowY < screenHeight + (tileSize << 1)) {
                        bottomRowY += verticalSpeed;
                    } else {
                        bottomRowY = screenHeight + (tileSize << 1);
                    }

                    cameraY += verticalSpeed;
                    yPos[0] += verticalSpeed;
                    yPos[1] += verticalSpeed;
                    yPos[2] += verticalSpeed;
                    yPos[3] += verticalSpeed;
                    yPos[4] += verticalSpeed;
                    yPos[5] += verticalSpeed;
                    yPos[6] += verticalSpeed;
                    yPos[7] += verticalSpeed;
                    yPos[8] += verticalSpeed;
                    yPos[9] += verticalSpeed;
                    yPos[10] += verticalSpeed;
                    yPos[11] += verticalSpeed;
                    yPos[12] += verticalSpeed;
                    yPos[13] += verticalSpeed;
                    yPos[14] += verticalSpeed;
                    enemyScreenY[0] += verticalSpeed;
                    enemyScreenY[1] += verticalSpeed;
                    enemyScreenY[2] += verticalSpeed;
                    enemyScreenY[3] += verticalSpeed;
                    enemyScreenY[4] += verticalSpeed;
                    enemyScreenY[5] += verticalSpeed;
                    enemyScreenY[6] += verticalSpeed;
                    enemyScreenY[7] += verticalSpeed;
                    enemyScreenY[8] += verticalSpeed;
                    enemyScreenY[9] += verticalSpeed;
                    enemyScreenY[10] += verticalSpeed;
                    enemyScreenY[11] += verticalSpeed;
                    enemyScreenY[12] += verticalSpeed;
                    enemyScreenY[13] += verticalSpeed;
                    enemyScreenY[14] += verticalSpeed;
                    if (currentMajor == 3) {
                        enemyY[0] += verticalSpeed;
                        enemyY[1] += verticalSpeed;
                        enemyY[2] += verticalSpeed;
                        enemyY[3] += verticalSpeed;
                        enemyY[4] += verticalSpeed;
                        enemyY[5] += verticalSpeed;
                        enemyY[6] += verticalSpeed;
                        enemyY[7] += verticalSpeed;
                        enemyY[8] += verticalSpeed;
                        enemyY[9] += verticalSpeed;
                        enemyY[10] += verticalSpeed;
                        enemyY[11] += verticalSpeed;
                        enemyY[12] += verticalSpeed;
                        enemyY[13] += verticalSpeed;
                        enemyY[14] += verticalSpeed;
                    }

                    platformY[0] += verticalSpeed;
                    platformY[1] += verticalSpeed;
                    platformY[2] += verticalSpeed;
                    platformY[3] += verticalSpeed;
                    platformY[4] += verticalSpeed;
                    platformY[5] += verticalSpeed;
                    platformY[6] += verticalSpeed;
                    platformY[7] += verticalSpeed;
                    platformY[8] += verticalSpeed;
                    platformY[9] += verticalSpeed;
                    platformY[10] += verticalSpeed;
                    platformY[11] += verticalSpeed;
                    platformY[12] += verticalSpeed;
                    platformY[13] += verticalSpeed;
                    platformY[14] += verticalSpeed;
                    if (currentMajor == 1) {
                        flyerY[0] += verticalSpeed;
                        flyerY[1] += verticalSpeed;
                        flyerY[2] += verticalSpeed;
                        flyerY[3] += verticalSpeed;
                        flyerY[4] += verticalSpeed;
                        flyerY[5] += verticalSpeed;
                        flyerY[6] += verticalSpeed;
                        flyerY[7] += verticalSpeed;
                        flyerY[8] += verticalSpeed;
                        flyerY[9] += verticalSpeed;
                        flyerY[10] += verticalSpeed;
                        flyerY[11] += verticalSpeed;
                        flyerY[12] += verticalSpeed;
                        flyerY[13] += verticalSpeed;
                        flyerY[14] += verticalSpeed;
                    }

                    bombY += verticalSpeed;
                    fireY += verticalSpeed;
                    dropY += verticalSpeed;
                    if (currentMajor == 1) {
                        birdY[0] += verticalSpeed;
                        birdY[1] += verticalSpeed;
                        birdY[2] += verticalSpeed;
                    }
                }

                if (scrollBlocked) {
                    playerY -= verticalSpeed;
                }

                probeY = Math.abs(cameraY) + (playerY + heroTopOffset);
            } else {
                movingUp = false;
                playerFalling = true;
            }
        }

        // Move left: scroll the map right or move the hero
        if (runningBackward || carriedLeft) {
            if (playerX + heroLeftOffset > minPlayerX) {
                if ((playerX + heroLeftOffset > centerX - horizontalSpeed)
                        && (playerX + heroLeftOffset < centerX + horizontalSpeed)) {
                    foregroundMovingRight = true;
                    foregroundMovingLeft = false;
                    if (rightColumn > viewTilesX) {
                        rightColumnX += horizontalSpeed;
                        cameraAtEdge = false;
                        if (rightColumnX > screenWidth + tileSize) {
                            rightColumn--;
                            rightColumnX = screenWidth;
                            rightColumnX += horizontalSpeed;
                        }
                    } else if (rightColumnX < screenWidth + (tileSize << 1)) {
                        rightColumnX += horizontalSpeed;
                        cameraAtEdge = false;
                    } else {
                        rightColumnX = screenWidth + (tileSize << 1);
                        cameraAtEdge = true;
                    }
                } else {
                    foregroundMovingRight = false;
                }

                if (cameraAtEdge) {
                    playerX -= horizontalSpeed;
                } else {
                    xPos[0] += horizontalSpeed;
                    xPos[1] += horizontalSpeed;
                    xPos[2] += horizontalSpeed;
                    xPos[3] += horizontalSpeed;
                    xPos[4] += horizontalSpeed;
                    xPos[5] += horizontalSpeed;
                    xPos[6] += horizontalSpeed;
                    xPos[7] += horizontalSpeed;
                    xPos[8] += horizontalSpeed;
                    xPos[9] += horizontalSpeed;
                    xPos[10] += horizontalSpeed;
                    xPos[11] += horizontalSpeed;
                    xPos[12] += horizontalSpeed;
                    xPos[13] += horizontalSpeed;
                    xPos[14] += horizontalSpeed;
                    enemyScreenX[0] += horizontalSpeed;
                    enemyScreenX[1] += horizontalSpeed;
                    enemyScreenX[2] += horizontalSpeed;
                    enemyScreenX[3] += horizontalSpeed;
                    enemyScreenX[4] += horizontalSpeed;
                    enemyScreenX[5] += horizontalSpeed;
                    enemyScreenX[6] += horizontalSpeed;
                    enemyScreenX[7] += horizontalSpeed;
                    enemyScreenX[8] += horizontalSpeed;
                    enemyScreenX[9] += horizontalSpeed;
                    enemyScreenX[10] += horizontalSpeed;
                    enemyScreenX[11] += horizontalSpeed;
                    enemyScreenX[12] += horizontalSpeed;
                    enemyScreenX[13] += horizontalSpeed;
                    enemyScreenX[14] += horizontalSpeed;
                    if (currentMajor == 3) {
                        enemyX[0] += horizontalSpeed;
                        enemyX[1] += horizontalSpeed;
                        enemyX[2] += horizontalSpeed;
                        enemyX[3] += horizontalSpeed;
                        enemyX[4] += horizontalSpeed;
                        enemyX[5] += horizontalSpeed;
                        enemyX[6] += horizontalSpeed;
                        enemyX[7] += horizontalSpeed;
                        enemyX[8] += horizontalSpeed;
                        enemyX[9] += horizontalSpeed;
                        enemyX[10] += horizontalSpeed;
                        enemyX[11] += horizontalSpeed;
                        enemyX[12] += horizontalSpeed;
                        enemyX[13] += horizontalSpeed;
                        enemyX[14] += horizontalSpeed;
                    }

                    platformX[0] += horizontalSpeed;
                    platformX[1] += horizontalSpeed;
                    platformX[2] += horizontalSpeed;
                    platformX[3] += horizontalSpeed;
                    platformX[4] += horizontalSpeed;
                    platformX[5] += horizontalSpeed;
                    platformX[6] += horizontalSpeed;
                    platformX[7] += horizontalSpeed;
                    platformX[8] += horizontalSpeed;
                    platformX[9] += horizontalSpeed;
                    platformX[10] += horizontalSpeed;
                    platformX[11] += horizontalSpeed;
                    platformX[12] += horizontalSpeed;
                    platformX[13] += horizontalSpeed;
                    platformX[14] += horizontalSpeed;
                    heroDustX += horizontalSpeed;
                    bombX += horizontalSpeed;
                    fireX += horizontalSpeed;
                    dropX += horizontalSpeed;
                    if (currentMajor == 1) {
                        birdX[0] += horizontalSpeed;
                        birdX[1] += horizontalSpeed;
                        birdX[2] += horizontalSpeed;
                    }
                }
            } else {
                runningBackward = false;
                walkAnimating = false;
                walkingLeft = false;
                if (!playerFalling && !playerJumping) {
                    resetAnim = true;
                }
            }
        }

        // Move right: scroll the map left or move the hero
        if (runningForward || carriedRight) {
            if (playerX + heroLeftOffset < maxPlayerX) {
                if ((playerX + heroLeftOffset > centerX - horizontalSpeed)
                        && (playerX + heroLeftOffset < centerX + horizontalSpeed)) {
                    foregroundMovingRight = false;
                    foregroundMovingLeft = true;
                    if (rightColumn < mapColumns - 1) {
                        rightColumnX -= horizontalSpeed;
                        cameraAtEdge = false;
                        if (rightColumnX < screenWidth) {
                            rightColumn++;
                            rightColumnX = screenWidth + tileSize;
                            rightColumnX -= horizontalSpeed;
                        }
                    } else if (rightColumnX > screenWidth - tileSize) {
                        rightColumnX -= horizontalSpeed;
                        cameraAtEdge = false;
                    } else {
                        rightColumnX = screenWidth - tileSize;
                        cameraAtEdge = true;
                    }
                } else {
                    foregroundMovingLeft = false;
                }

                if (cameraAtEdge) {
                    playerX += horizontalSpeed;
                } else {
                    xPos[0] -= horizontalSpeed;
                    xPos[1] -= horizontalSpeed;
                    xPos[2] -= horizontalSpeed;
                    xPos[3] -= horizontalSpeed;
                    xPos[4] -= horizontalSpeed;
                    xPos[5] -= horizontalSpeed;
                    xPos[6] -= horizontalSpeed;
                    xPos[7] -= horizontalSpeed;
                    xPos[8] -= horizontalSpeed;
                    xPos[9] -= horizontalSpeed;
                    xPos[10] -= horizontalSpeed;
                    xPos[11] -= horizontalSpeed;
                    xPos[12] -= horizontalSpeed;
                    xPos[13] -= horizontalSpeed;
                    xPos[14] -= horizontalSpeed;
                    enemyScreenX[0] -= horizontalSpeed;
                    enemyScreenX[1] -= horizontalSpeed;
                    enemyScreenX[2] -= horizontalSpeed;
                    enemyScreenX[3] -= horizontalSpeed;
                    enemyScreenX[4] -= horizontalSpeed;
                    enemyScreenX[5] -= horizontalSpeed;
                    enemyScreenX[6] -= horizontalSpeed;
                    enemyScreenX[7] -= horizontalSpeed;
                    enemyScreenX[8] -= horizontalSpeed;
                    enemyScreenX[9] -= horizontalSpeed;
                    enemyScreenX[10] -= horizontalSpeed;
                    enemyScreenX[11] -= horizontalSpeed;
                    enemyScreenX[12] -= horizontalSpeed;
                    enemyScreenX[13] -= horizontalSpeed;
                    enemyScreenX[14] -= horizontalSpeed;
                    if (currentMajor == 3) {
                        enemyX[0] -= horizontalSpeed;
                        enemyX[1] -= horizontalSpeed;
                        enemyX[2] -= horizontalSpeed;
                        enemyX[3] -= horizontalSpeed;
                        enemyX[4] -= horizontalSpeed;
                        enemyX[5] -= horizontalSpeed;
                        enemyX[6] -= horizontalSpeed;
                        enemyX[7] -= horizontalSpeed;
                        enemyX[8] -= horizontalSpeed;
                        enemyX[9] -= horizontalSpeed;
                        enemyX[10] -= horizontalSpeed;
                        enemyX[11] -= horizontalSpeed;
                        enemyX[12] -= horizontalSpeed;
                        enemyX[13] -= horizontalSpeed;
                        enemyX[14] -= horizontalSpeed;
                    }
                    platformX[0] -= horizontalSpeed;
                    platformX[1] -= horizontalSpeed;
                    platformX[2] -= horizontalSpeed;
                    platformX[3] -= horizontalSpeed;
                    platformX[4] -= horizontalSpeed;
                    platformX[5] -= horizontalSpeed;
                    platformX[6] -= horizontalSpeed;
                    platformX[7] -= horizontalSpeed;
                    platformX[8] -= horizontalSpeed;
                    platformX[9] -= horizontalSpeed;
                    platformX[10] -= horizontalSpeed;
                    platformX[11] -= horizontalSpeed;
                    platformX[12] -= horizontalSpeed;
                    platformX[13] -= horizontalSpeed;
                    platformX[14] -= horizontalSpeed;
                    heroDustX -= horizontalSpeed;
                    bombX -= horizontalSpeed;
                    fireX -= horizontalSpeed;
                    dropX -= horizontalSpeed;
                    if (currentMajor == 1) {
                        birdX[0] -= horizontalSpeed;
                        birdX[1] -= horizontalSpeed;
                        birdX[2] -= horizontalSpeed;
                    }
                }
            } else {
                runningForward = false;
                walkAnimating = false;
                walkingRight = false;
                if (!playerFalling && !playerJumping) {
                    resetAnim = true;
                }
            }
        }

        if (heroIdle && !ridingPlatform) {
            if (!runningForward && !runningBackward) {
                foregroundMovingRight = false;
                foregroundMovingLeft = false;
            }
        }

        if (hearts == 0 && !gameOver) {
            hitFlag = true;
            noKnockback = false;
            if (forward) {
                facingLeft = false;
                emoteOffsetX = emoteOffsetRight;
                emoteOffsetY = emoteY;
            } else {
                facingLeft = true;
                emoteOffsetX = emoteOffsetLeft;
                emoteOffsetY = emoteY;
            }
        }

        if (standingUp && ((animFrame == 0) || (animFrame == 5))) {
            standingUp = false;
            ducking = false;
        }

        if (resetAnim) {
            resetAnim = false;
            if (forward) {
                animFrame = 5;
                walkStep = 0;
            } else {
                animFrame = 0;
                walkStep = 0;
            }
        }

        if (starsVisible) {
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

        if (hurt && !playerJumping && !playerFalling) {
            if (knockback) {
                if (knockbackRising) {
                    if (facingLeft) {
                        switch (knockbackToggle) {
                            case 0:
                                animFrame = 37;
                                knockbackToggle = 1;
                                break;
                            case 1:
                                animFrame = 38;
                                knockbackToggle = 0;
                                break;
                        }
                    } else {
                        switch (knockbackToggle) {
                            case 0:
                                animFrame = 35;
                                knockbackToggle = 1;
                                break;
                            case 1:
                                animFrame = 36;
                                knockbackToggle = 0;
                                break;
                        }
                    }
                }
            } else if (!playerFalling) {
                if (facingLeft) {
                    animFrame = 24;
                } else {
                    animFrame = 22;
                }
            }

            if (dazed) {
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
                if (walkAnimating && walkingRight) {
                    if ((animFrame == 5) && (walkStep == 0)) {
                        animFrame = 6;
                        walkStep++;
                    } else if ((animFrame == 6) && (walkStep == 1)) {
                        animFrame = 5;
                        walkStep++;
                    } else if ((animFrame == 5) && (walkStep == 2)) {
                        animFrame = 7;
                        walkStep++;
                    } else if ((animFrame == 7) && (walkStep == 3)) {
                        animFrame = 5;
                        walkStep = 0;
                    }
                }

                if (ducking) {
                    if (!standingUp) {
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
                                walkStep = 0;
                                standingUp = false;
                                ducking = false;
                                break;
                            case 9:
                                animFrame = 8;
                                break;
                        }
                    }
                }
            } else {
                if (walkAnimating && walkingLeft) {
                    if ((animFrame == 0) && (walkStep == 0)) {
                        animFrame = 1;
                        walkStep++;
                    } else if ((animFrame == 1) && (walkStep == 1)) {
                        animFrame = 0;
                        walkStep++;
                    } else if ((animFrame == 0) && (walkStep == 2)) {
                        animFrame = 2;
                        walkStep++;
                    } else if ((animFrame == 2) && (walkStep == 3)) {
                        animFrame = 0;
                        walkStep = 0;
                    }
                }

                if (ducking && !standingUp) {
                    switch (animFrame) {
                        case 0:
                            animFrame = 3;
                            break;
                        case 3:
                            animFrame = 4;
                            break;
                    }
                }

                if (ducking && standingUp) {
                    switch (animFrame) {
                        case 3:
                            animFrame = 0;
                            walkStep = 0;
                            standingUp = false;
                            ducking = false;
                            break;
                        case 4:
                            animFrame = 3;
                            break;
                    }
                }
            }

            if (playerJumping && !playerFalling) {
                if (!forward) {
                    animFrame = 22;
                } else {
                    animFrame = 24;
                }
            }

            if (usingLadder) {
                if (climbingUp) {
                    if (enterPending) {
                        enterPending = false;
                        onLadder = true;
                    }
                    if (animFrame < 26) {
                        animFrame = 26;
                    }

                    if (onLadder && !hangingOnLadder) {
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

                    if (leavingLadderTop) {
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
                                movingUp = false;
                                onLadder = false;
                                enterPending = false;
                                usingLadder = false;
                                playerFalling = true;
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
                                onLadder = true;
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

                    if (onLadder && !hangingOnLadder) {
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

            if ((playerFalling && !leavingLadderTop) || (playerJumping && !risingPhase)) {
                if (!forward) {
                    animFrame = 23;
                } else {
                    animFrame = 25;
                }
            }

            if (heroDustVisible) {
                if (heroDustDelay) {
                    heroDustDelay = false;
                } else {
                    switch (heroDustFrame) {
                        case 29:
                            heroDustFrame = 30;
                            heroDustY += dustStep1;
                            break;
                        case 30:
                            heroDustFrame = 31;
                            heroDustY += dustStep2;
                            break;
                        case 31:
                            heroDustFrame = 32;
                            heroDustY += dustStep3;
                            break;
                        case 32:
                            heroDustVisible = false;
                            break;
                    }
                }
            }

            // Idle animation after a random wait
            if (heroIdle) {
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
                                    heroIdle = false;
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
                                heroIdle = false;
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

            switch (targetPhase) {
                case 0:
                    targetPhase = 1;
                    lifeFrame = 1;
                    break;
                case 1:
                    targetPhase = 2;
                    lifeFrame = 2;
                    break;
                case 2:
                    targetPhase = 3;
                    lifeFrame = 3;
                    break;
                case 3:
                    targetPhase = 0;
                    lifeFrame = 0;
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

        if (timeRunningOut) {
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

        if (foregroundMovingLeft) {
            foregroundX -= horizontalSpeed + 1;
            if (foregroundX < foregroundMinX) {
                foregroundX = foregroundMaxX;
            }
        }

        if (foregroundMovingRight) {
            foregroundX += horizontalSpeed + 1;
            if (foregroundX > foregroundMaxX) {
                foregroundX = foregroundMinX;
            }
        }

        if (movingUp && !scrollBlocked && foregroundY < foregroundMaxY) {
            foregroundY += verticalSpeed;
        }

        if (cameraY + (mapHeight - tileSize) == screenHeight && foregroundY - foregroundBase > screenHeight) {
            foregroundY -= verticalSpeed;
            if (foregroundY - foregroundBase < screenHeight) {
                foregroundY = foregroundRestY + foregroundBase;
            }
        }

        if (cameraY + mapHeight == screenHeight && foregroundY > foregroundRestY) {
            foregroundY -= verticalSpeed;
            if (foregroundY < foregroundRestY) {
                foregroundY = foregroundRestY;
            }
        }

        graphics.drawImage(backImage, 0, 0, 20);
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
        renderX = rightColumnX;
        renderY = bottomRowY;

        for (int row = bottomRow; row >= (bottomRow - viewTilesY); row--) {
            for (int col = rightColumn; col >= rightColumn - viewTilesX; col--) {
                if ((renderX < screenWidth) && (renderX > -tileSize)
                        && (renderY < screenHeight) && (renderY > -tileSize)
                        && (mapData[row][col] > 0)) {
                    if (mapData[row][col] < 29) {
                        graphics.drawImage(spriteImages[mapData[row][col]], renderX, renderY, 20);
                    }

                    if (mapData[row][col] == targetTile) {
                        graphics.drawImage(targetImages[targetPhase], renderX, renderY + arrowOffsetY, 20);
                    }

                    if (mapData[row][col] == bombTile) {
                        graphics.drawImage(bombImages[bombPhase], renderX, renderY + bombOffsetY, 20);
                    }

                    if (mapData[row][col] == lifeTile) {
                        graphics.drawImage(lifeImages[lifeFrame], renderX, renderY, 20);
                    }
                }

                renderX -= tileSize;
            }

            renderY -= tileSize;
            renderX = rightColumnX;
        }

        // Locate the last remaining target
        if (targetsLeft == 1 && !targetLocked) {
            for (int row = mapRows - 1; row >= 0; row--) {
                for (int col = mapColumns - 1; col >= 0; col--) {
                    if (mapData[row][col] == targetTile) {
                        targetFound = true;
                        targetColumn = col;
                        targetRow = row;
                        targetLocked = true;
                    }
                }
            }
        }

        if (platformAlive[0]) {
            updatePlatform(graphics, 0);
        }
        if (platformAlive[1]) {
            updatePlatform(graphics, 1);
        }
        if (platformAlive[2]) {
            updatePlatform(graphics, 2);
        }
        if (platformAlive[3]) {
            updatePlatform(graphics, 3);
        }
        if (platformAlive[4]) {
            updatePlatform(graphics, 4);
        }
        if (platformAlive[5]) {
            updatePlatform(graphics, 5);
        }
        if (platformAlive[6]) {
            updatePlatform(graphics, 6);
        }
        if (platformAlive[7]) {
            updatePlatform(graphics, 7);
        }
        if (platformAlive[8]) {
            updatePlatform(graphics, 8);
        }
        if (platformAlive[9]) {
            updatePlatform(graphics, 9);
        }
        if (platformAlive[10]) {
            updatePlatform(graphics, 10);
        }
        if (platformAlive[11]) {
            updatePlatform(graphics, 11);
        }
        if (platformAlive[12]) {
            updatePlatform(graphics, 12);
        }
        if (platformAlive[13]) {
            updatePlatform(graphics, 13);
        }
        if (platformAlive[14]) {
            updatePlatform(graphics, 14);
        }

        // Blinking arrow pointing at the last target
        if (targetFound && !hitFlag && !dazed && !hurt && targetsLeft > 0) {
            if (targetRow < playerRow - 1) {
                if (targetColumn < playerColumn) {
                    targetArrowFrame = 52;
                    targetArrowX = playerX - 5;
                    targetArrowY = playerY - 3;
                }
            }

            if (targetRow < playerRow - 1) {
                if (targetColumn > playerColumn) {
                    targetArrowFrame = 53;
                    targetArrowX = playerX + 26;
                    targetArrowY = playerY - 3;
                }
            }

            if (targetRow < playerRow - 1) {
                if (targetColumn == playerColumn) {
                    targetArrowFrame = 48;
                    targetArrowX = playerX + 10;
                    targetArrowY = playerY - 10;
                }
            }

            if (targetRow > playerRow - 1) {
                if (targetColumn < playerColumn) {
                    targetArrowFrame = 55;
                    targetArrowX = playerX - 5;
                    targetArrowY = playerY + heroTopOffset;
                }
            }

            if (targetRow > playerRow - 1) {
                if (targetColumn > playerColumn) {
                    targetArrowFrame = 54;
                    targetArrowX = playerX + 26;
                    targetArrowY = playerY + heroTopOffset;
                }
            }

            if (targetRow > playerRow - 1) {
                if (targetColumn == playerColumn) {
                    targetArrowFrame = 49;
                    targetArrowX = playerX + 10;
                    targetArrowY = playerY + heroTopOffset + 3;
                }
            }

            if (targetRow == playerRow - 1) {
                if (targetColumn > playerColumn) {
                    targetArrowFrame = 51;
                    targetArrowX = playerX + 29;
                    targetArrowY = playerY + (heroTopOffset >> 1);
                }
            }

            if (targetRow == playerRow - 1) {
                if (targetColumn < playerColumn) {
                    targetArrowFrame = 50;
                    targetArrowX = playerX - 3;
                    targetArrowY = playerY + (heroTopOffset >> 1);
                }
            }

            if (targetArrowBlink) {
                graphics.drawImage(heroImages[targetArrowFrame], targetArrowX, targetArrowY, 20);
                targetArrowBlink = false;
            } else {
                targetArrowBlink = true;
            }
        }

        graphics.drawImage(heroImages[animFrame], playerX, playerY, 20);

        if (starsVisible) {
            graphics.drawImage(heroImages[emoteFrame], playerX + emoteOffsetX, playerY + emoteOffsetY, 20);
        }

        // Floating collectible
        if (!collected && spawnFound) {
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
                    dropTargetY = cameraY + (spawnRow << tileShift) - 20;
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

            if (((playerY + hitboxOffset > dropY) && (playerY + hitboxOffset < dropY + dropSize)
                    || (playerY < dropY) && (playerY + heroTopOffset > dropY))
                    && (playerX + heroLeftOffset > dropX) && (playerX + heroLeftOffset < dropX + dropSize)) {
                collected = true;
                popupThreeDigits = true;
                score += artifactScore;
                earnedScore += artifactScore;
                levelScore += artifactScore;
                popupVisible = true;
                popupTick = 0;
                popupX = playerX;
                popupY = playerY;
                popupDigitA = artifactHundredsDigit;
                popupDigitB = artifactTensDigit;
                popupDigitC = artifactUnitsDigit;
            }
        }

        if (bombRequested && heroIdle) {
            bombRequested = false;
            if (forward) {
                if (playerColumn < mapColumns - 1) {
                    if (mapData[playerRow][playerColumn] != 3) {
                        countShowing = true;
                        bombX = playerX + heroLeftOffset + throwOffsetX;
                        bombY = playerY + throwOffsetY;
                        bombCountdown = bombCountdownStart;
                        bombs--;
                    }
                }
            } else {
                if (playerColumn > 0) {
                    if (mapData[playerRow][playerColumn] != 1) {
                        countShowing = true;
                        bombX = playerX - throwOffsetX;
                        bombY = playerY + throwOffsetY;
                        bombCountdown = bombCountdownStart;
                        bombs--;
                    }
                }
            }
        }

        if (invulnerable) {
            shieldTimer--;
            if (shieldActive) {
                switch (shieldFrame) {
                    case 44:
                        shieldFrame = 45;
                        break;
                    case 45:
                        shieldFrame = 46;
                        break;
                    case 46:
                        shieldFrame = 47;
                        break;
                    case 47:
                        shieldFrame = 44;
                        break;
                }
                graphics.drawImage(heroImages[shieldFrame], playerX, playerY + 14, 20);

                if (shieldTimer == 0) {
                    invulnerable = false;
                    shieldActive = false;
                }
            }
        }

        // Thrown bomb with its countdown
        if (countShowing) {
            graphics.drawImage(bombImages[0], bombX, bombY, 20);
            bombCountdown--;
            if (bombCountdown > 9) {
                countText = "" + bombCountdown;
            } else {
                countText = "0" + bombCountdown;
            }

            digitChars = countText.toCharArray();
            digitX = bombX;

            for (int i = countText.length() - 1; 0 <= i; i--) {
                switch (digitChars[i]) {
                    case '0':
                        graphics.drawImage(digits[0], digitX, bombY, 20);
                        break;
                    case '1':
                        graphics.drawImage(digits[1], digitX, bombY, 20);
                        break;
                    case '2':
                        graphics.drawImage(digits[2], digitX, bombY, 20);
                        break;
                    case '3':
                        graphics.drawImage(digits[3], digitX, bombY, 20);
                        break;
                    case '4':
                        graphics.drawImage(digits[4], digitX, bombY, 20);
                        break;
                    case '5':
                        graphics.drawImage(digits[5], digitX, bombY, 20);
                        break;
                    case '6':
                        graphics.drawImage(digits[6], digitX, bombY, 20);
                        break;
                    case '7':
                        graphics.drawImage(digits[7], digitX, bombY, 20);
                        break;
                    case '8':
                        graphics.drawImage(digits[8], digitX, bombY, 20);
                        break;
                    case '9':
                        graphics.drawImage(digits[9], digitX, bombY, 20);
                        break;
                }

                digitX -= digitStep;
                if (bombCountdown == 0) {
                    countShowing = false;
                }
            }
        }

        for (int i = MAX_ENEMIES - 1; i >= 0; i--) {
            if (monsterPresent[i]) {
                updateMonster(graphics, i);
            }

            if (hazardActive[i]) {
                updateAndDrawEnemy(graphics, i);
            }

            if (currentMajor == 3 && enemyAlive[i]) {
                updateEnemy(graphics, i);
            }
        }

        animPhase--;
        if (currentMajor == 1) {
            updateBird(graphics, 0);
            updateBird(graphics, 1);
            updateBird(graphics, 2);
        }

        if (heroDustVisible) {
            graphics.drawImage(spriteImages[heroDustFrame], heroDustX, heroDustY, 20);
        }

        // Rising points popup
        if (popupVisible) {
            popupTick++;
            popupY -= 2;
            if (popupTick < popupDuration) {
                graphics.drawImage(digits[popupDigitA], popupX, popupY, 20);
                graphics.drawImage(digits[popupDigitB], popupX + digitStep, popupY - 2, 20);
                if (popupThreeDigits) {
                    graphics.drawImage(digits[popupDigitC], popupX + (digitStep << 1), popupY - 4, 20);
                    graphics.drawImage(digits[10], popupX + (digitStep << 1) + digitStep, popupY - 6, 20);
                } else {
                    graphics.drawImage(digits[10], popupX + (digitStep << 1), popupY - 4, 20);
                }
            } else {
                popupThreeDigits = false;
                popupVisible = false;
                popupTick = 0;
            }
        }

        if ((foregroundX > -foregroundWidth) && (foregroundX < screenWidth) && (foregroundY < screenHeight)) {
            graphics.drawImage(spriteImages[0], foregroundX, foregroundY, 20);
        }

        graphics.drawImage(statusBarImages[6], livesIconX, livesIconY, 20);
        if (lives < 9) {
            graphics.drawImage(digits[lives], livesX, livesY, 20);
        }

        heartX = heartStartX;
        heartY = heartStartY;

        if (hearts >= heartLimit1) {
            graphics.drawImage(statusBarImages[0], heartX, heartY, 20);
        } else {
            graphics.drawImage(statusBarImages[3], heartX, heartY, 20);
        }

        heartX += heartGap;

        if (hearts >= heartLimit2) {
            graphics.drawImage(statusBarImages[1], heartX, heartY, 20);
        } else {
            graphics.drawImage(statusBarImages[4], heartX, heartY, 20);
        }

        heartX += heartGap;

        if (hearts >= heartLimit3) {
            graphics.drawImage(statusBarImages[1], heartX, heartY, 20);
        } else {
            graphics.drawImage(statusBarImages[4], heartX, heartY, 20);
        }

        heartX += heartGap;

        if (hearts >= heartLimit4) {
            graphics.drawImage(statusBarImages[2], heartX, heartY, 20);
        } else {
            graphics.drawImage(statusBarImages[5], heartX, heartY, 20);
        }

        graphics.drawImage(bombImages[0], bombIconX, bombIconY - bombIconOffset, 20);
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

        graphics.drawImage(targetImages[0], targetIconX, targetIconY, 20);
        targetsText = "" + targetsLeft;
        char[] statusChars = targetsText.toCharArray();
        int statusDrawX = targetsTextX;

        for (int i = targetsText.length() - 1; 0 <= i; i--) {
            switch (statusChars[i]) {
                case '0':
                    graphics.drawImage(digits[0], statusDrawX, targetsTextY, 20);
                    break;
                case '1':
                    graphics.drawImage(digits[1], statusDrawX, targetsTextY, 20);
                    break;
                case '2':
                    graphics.drawImage(digits[2], statusDrawX, targetsTextY, 20);
                    break;
                case '3':
                    graphics.drawImage(digits[3], statusDrawX, targetsTextY, 20);
                    break;
                case '4':
                    graphics.drawImage(digits[4], statusDrawX, targetsTextY, 20);
                    break;
                case '5':
                    graphics.drawImage(digits[5], statusDrawX, targetsTextY, 20);
                    break;
                case '6':
                    graphics.drawImage(digits[6], statusDrawX, targetsTextY, 20);
                    break;
                case '7':
                    graphics.drawImage(digits[7], statusDrawX, targetsTextY, 20);
                    break;
                case '8':
                    graphics.drawImage(digits[8], statusDrawX, targetsTextY, 20);
                    break;
                case '9':
                    graphics.drawImage(digits[9], statusDrawX, targetsTextY, 20);
                    break;
            }

            statusDrawX -= digitStep;
        }

        // Count the shown score up towards the earned score
        if (targetsLeft > 0) {
            if (score < earnedScore) {
                score++;
                levelScore++;
            }
        } else {
            levelScore += (earnedScore - score);
            score = earnedScore;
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

        scoreDrawX = scoreTextX;
        scoreChars = scoreText.toCharArray();

        for (int i = scoreText.length() - 1; 0 <= i; i--) {
            switch (scoreChars[i]) {
                case '0':
                    graphics.drawImage(digits[0], scoreDrawX, scoreTextY, 20);
                    break;
                case '1':
                    graphics.drawImage(digits[1], scoreDrawX, scoreTextY, 20);
                    break;
                case '2':
                    graphics.drawImage(digits[2], scoreDrawX, scoreTextY, 20);
                    break;
                case '3':
                    graphics.drawImage(digits[3], scoreDrawX, scoreTextY, 20);
                    break;
                case '4':
                    graphics.drawImage(digits[4], scoreDrawX, scoreTextY, 20);
                    break;
                case '5':
                    graphics.drawImage(digits[5], scoreDrawX, scoreTextY, 20);
                    break;
                case '6':
                    graphics.drawImage(digits[6], scoreDrawX, scoreTextY, 20);
                    break;
                case '7':
                    graphics.drawImage(digits[7], scoreDrawX, scoreTextY, 20);
                    break;
                case '8':
                    graphics.drawImage(digits[8], scoreDrawX, scoreTextY, 20);
                    break;
                case '9':
                    graphics.drawImage(digits[9], scoreDrawX, scoreTextY, 20);
                    break;
            }
            scoreDrawX -= digitStep;
        }

        // Level cleared
        if (currentMinor < 4 && targetsLeft == 0 && score == earnedScore) {
            if (hearts <= 0) {
                hearts = 1;
            }
            menuState = 11;
            if (sfxOn) {
                try {
                    music.stop();
                } catch (Exception exception) {
                }
            }

            if (livesLost == 0 && (currentMajor > 1 || currentMinor > 1) && !bonusAwarded) {
                bonusStage = true;
                minorBeforeBonus = currentMinor;
            }
            menuTimer = 0;
            gameState = 1;
        }

        // Time bar shrinks one pixel per barDelay frames
        if (barStartX < barEndX) {
            barTick++;
            if (barTick == barDelay) {
                barEndX--;
                barTick = 0;
                if (barLimitX == barEndX) {
                    timeRunningOut = true;
                }
                if (barStartX == barEndX) {
                    if (sfxOn) {
                        try {
                            music.stop();
                        } catch (Exception exception) {
                        }
                    }
                    if (currentMinor < 4) {
                        menuTimer = 0;
                        menuState = 13;
                        gameState = 1;
                    } else {
                        menuTimer = 0;
                        levelScore += (earnedScore - score);
                        score = earnedScore;
                        if (minorBeforeBonus < roundsPerStage) {
                            menuState = 25;
                        }

                        if (currentMajor < stagesTotal && minorBeforeBonus == roundsPerStage) {
                            menuState = 17;
                        }

                        if (currentMajor == stagesTotal && minorBeforeBonus == roundsPerStage) {
                            menuState = 12;
                        }
                        currentMinor = minorBeforeBonus;
                        gameState = 1;
                    }
                }
            }
        }

        graphics.drawImage(statusBarImages[16], barX, barY, 20);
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
        graphics.drawImage(statusBarImages[hudFrame], clockIconX, clockIconY, 20);

        if (collected) {
            if (!tipShown && storyOn) {
                tipRequested = true;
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

    private int splashStep = -15;
    private static long frameDelayMillis = 200L;
	// 0 = in game, 1 = menu screens
    private static boolean startMusic = true;
    private static int gameMode = 0;
    private static int livesLost = 0;
    private static int lineCount = 0;
    private static int menuDelay = 0;
    private static int menuTimer = 0;
    private static short[] loadingText = {0, 6, 1, 1, 1, 2, 0, 30000, 36, 90, 30001, 27, 23, 24, 37, 29999, 26, 19, 22, 35, 38,
            26, 29, 19, 30000, 36, 104, 30001, 34, 33, 23, 33, 25, 23, 27, 37, 24, 15, 15, 15};
    private static short[] exitText = {0, 6, 1, 1, 1, 1, 0, 30000, 8, 104, 30001, 27, 22, 35, 19, 29999, 26, 19, 29, 35, 46,
            21, 19, 24, 37, 36, 50, 15, 15, 15};
    // Shown while a new best score is saved (menu 19)
    private static short[] savingText = {0, 6, 1, 1, 1, 2, 0, 30000, 36, 90, 30001, 27, 23, 24, 37, 29999, 36, 33, 40, 35, 19, 32, 24, 32, 27, 24,
            30000, 36, 104, 30001, 34, 33, 23, 33, 25, 23, 27, 37, 24, 15, 15, 15};
    private static boolean enteringGame = false;
    private static boolean pauseRequested = false;
    private static boolean gamePaused = false;
    private static int cursorX = 26;
    private static int cursorY = 0;
    private static int menuSelection = 0;
    private static int optionCursorX = 26;
    private static int optionCursorY = 0;
    private static int nameCursorX = 26;
    private static int nameCursorY = 0;
    private static boolean worldChangePending = false;
    private static int resumeMarkCount = 0;
    private static boolean menuVisible = false;
    private static int frameCount = 0;
    private static boolean storyOn = true;
    private static boolean musicOn = true;
    private static boolean sfxOn = true;
    private RecordStore recordStore = null;

    public void paint(Graphics graphics) {
        switch (gameState) {
            case 0:
                if (enteringGame) {
                    graphics.drawImage(screenImage, 0, 0, 20);
                    if (0 < resumeMarkCount) {
                        for (int i = 0; resumeMarkCount > i; i++) {
                            graphics.drawImage(menuImages[fadeSpriteIndex], menuMarkPoints[i][0], menuMarkPoints[i][1], 20);
                        }

                        resumeMarkCount--;
                        break;
                    }

                    enteringGame = false;
                    menuVisible = false;
                    if (sfxOn) {
                        try {
                            music.start();
                        } catch (Exception exception) {
                            ;
                        }
                    }
                    break;
                }

                if (overlayClosing) {
                    graphics.drawImage(screenImage, 0, 0, 20);
                    if (0 < leaveMarkCount) {
                        for (int i = leaveMarkCount - 1; 0 <= i; i--) {
                            graphics.drawImage(menuImages[fadeSpriteIndex], overlayMarkPoints[i][0], overlayMarkPoints[i][1], 20);
                        }

                        leaveMarkCount--;
                        break;
                    }

                    overlayClosing = false;
                    break;
                }

                if (!pauseRequested) {
                    drawGame(graphics);
                } else {
                    drawGame(screenGraphics);
                    graphics.drawImage(screenImage, 0, 0, 20);
                    menuVisible = false;
                    if (sfxOn) {
                        try {
                            music.stop();
                        } catch (Exception exception) {
                            ;
                        }
                    }

                    startMusic = false;
                    gamePaused = true;
                    continueAvailable = true;
                    menuSelection = 1;
                    gameState = 1;
                    menuState = 2;
                }

                if (hintRequested) {
                    drawGame(screenGraphics);
                    graphics.drawImage(screenImage, 0, 0, 20);
                    overlayReady = false;
                    hintDrawn = false;
                    leaveMarkCount = 0;
                    gameState = 1;
                    menuState = 14;
                }

                if (tipRequested) {
                    drawGame(screenGraphics);
                    graphics.drawImage(screenImage, 0, 0, 20);
                    tipRequested = false;
                    overlayReady = false;
                    leaveMarkCount = 0;
                    menuState = 26;
                    gameState = 1;
                }
                break;

            case 1:
                switch (menuState) {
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
                                } catch (Exception exception) {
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
                                frameDelayMillis = 50L;
                                graphics.drawImage(screenImage, 0, 0, 20);
                                break;

                            case 50:
                                releaseBuffers();
                                if (storyOn) {
                                    menuState = 21;
                                } else {
                                    menuState = 1;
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
                            drawText(soundQuestionText, graphics);
                        }
                        break;

                    case 2:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(mainMenuText, graphics);
                            if (!continueAvailable && menuTimer >= 2) {
                                graphics.drawImage(menuImages[2], continueMarkX, continueMarkY, 20);
                            }

                            if (menuTimer == menuDelay) {
                                graphics.drawImage(menuImages[0], cursorX, cursorY, 20);
                                if (musicOn && startMusic) {
                                    startMusic = false;

                                    try {
                                        if (music != null) {
                                            music.stop();
                                            music.close();
                                            music.deallocate();
                                            music = null;
                                        }
                                    } catch (Exception exception) {
                                        ;
                                    }

                                    try {
                                        music = Manager.createPlayer(this.getClass().getResourceAsStream("/s0.mid"), "audio/midi");
                                        music.addPlayerListener(this);
                                        music.realize();
                                        music.prefetch();
                                        music.start();
                                    } catch (Exception exception) {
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
                            frameCount++;
                            if (frameCount == loadTicks) {
                                if (!levelLoaded) {
                                    levelLoaded = true;
                                    loadLevel();
                                }

                                if (worldChangePending) {
                                    menuVisible = false;
                                    resumeMarkCount = 0;
                                    menuState = 18;
                                } else if (storyOn && currentMinor == 1) {
                                    switch (currentMajor) {
                                        case 1:
                                            menuState = 22;
                                            break;

                                        case 2:
                                            menuState = 23;
                                            break;

                                        case 3:
                                            menuState = 24;
                                            break;

                                        default:
                                            break;
                                    }

                                    menuTimer = 0;
                                } else {
                                    gameState = 0;
                                }
                            }
                        }
                        break;

                    case 4:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(optionsText, graphics);
                            if (menuTimer == menuDelay) {
                                graphics.drawImage(menuImages[0], optionCursorX, optionCursorY, 20);
                                if (musicOn) {
                                    graphics.drawImage(menuImages[3], musicBoxX, musicBoxY, 20);
                                } else {
                                    graphics.drawImage(menuImages[4], musicBoxX, musicBoxY, 20);
                                }

                                if (sfxOn) {
                                    graphics.drawImage(menuImages[3], soundBoxX, soundBoxY, 20);
                                } else {
                                    graphics.drawImage(menuImages[4], soundBoxX, soundBoxY, 20);
                                }

                                if (vibrationOn) {
                                    graphics.drawImage(menuImages[3], vibrationBoxX, vibrationBoxY, 20);
                                } else {
                                    graphics.drawImage(menuImages[4], vibrationBoxX, vibrationBoxY, 20);
                                }

                                if (storyOn) {
                                    graphics.drawImage(menuImages[3], storyBoxX, storyBoxY, 20);
                                } else {
                                    graphics.drawImage(menuImages[4], storyBoxX, storyBoxY, 20);
                                }

                                if (hintsOn) {
                                    graphics.drawImage(menuImages[3], hintsBoxX, hintsBoxY, 20);
                                } else {
                                    graphics.drawImage(menuImages[4], hintsBoxX, hintsBoxY, 20);
                                }
                            }
                        }
                        break;

                    case 5:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(controlsText, graphics);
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
                            drawText(bestScoresText, graphics);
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
                            if (livesLost == 0) {
                                drawText(levelClearPerfectText, graphics);
                                switch (currentMajor) {
                                    case 1:
                                        graphics.drawImage(menuImages[15], (screenWidth >> 1) - (menuImages[15].getWidth() >> 1), (screenHeight >> 1) - (menuImages[15].getHeight() >> 1), 20);
                                        break;

                                    case 2:
                                        graphics.drawImage(menuImages[13], (screenWidth >> 1) - (menuImages[13].getWidth() >> 1), (screenHeight >> 1) - (menuImages[13].getHeight() >> 1), 20);
                                        break;

                                    case 3:
                                        graphics.drawImage(menuImages[17], (screenWidth >> 1) - (menuImages[17].getWidth() >> 1), (screenHeight >> 1) - (menuImages[17].getHeight() >> 1), 20);
                                        break;

                                    default:
                                        break;
                                }
                            } else {
                                drawText(levelClearText, graphics);
                                switch (currentMajor) {
                                    case 1:
                                        graphics.drawImage(menuImages[16], (screenWidth >> 1) - (menuImages[16].getWidth() >> 1), (screenHeight >> 1) - (menuImages[16].getHeight() >> 1), 20);
                                        break;

                                    case 2:
                                        graphics.drawImage(menuImages[14], (screenWidth >> 1) - (menuImages[14].getWidth() >> 1), (screenHeight >> 1) - (menuImages[14].getHeight() >> 1), 20);
                                        break;

                                    case 3:
                                        graphics.drawImage(menuImages[18], (screenWidth >> 1) - (menuImages[18].getWidth() >> 1), (screenHeight >> 1) - (menuImages[18].getHeight() >> 1), 20);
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
                                graphics.drawImage(menuImages[12], 132, 28, 20);
                                drawText(gameWonRecordText, graphics);
                            } else {
                                graphics.drawImage(menuImages[12], 132, 40, 20);
                                drawText(gameWonText, graphics);
                            }
                        }
                        break;

                    case 13:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(gameOverText, graphics);
                            switch (currentMajor) {
                                case 1:
                                    graphics.drawImage(menuImages[9], 120, 80, 20);
                                    break;

                                case 2:
                                    graphics.drawImage(menuImages[10], 120, 80, 20);
                                    break;

                                case 3:
                                    graphics.drawImage(menuImages[11], 120, 80, 20);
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
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText0, graphics);
                                    break;

                                case 1:
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText1, graphics);
                                    break;

                                case 2:
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText2, graphics);
                                    break;

                                case 3:
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText3, graphics);
                                    break;

                                case 4:
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText4, graphics);
                                    break;

                                case 5:
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText5, graphics);
                                    break;

                                case 6:
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText6, graphics);
                                    break;

                                case 7:
                                    graphics.drawImage(menuImages[8], 0, overlayY, 20);
                                    drawText(hintText7, graphics);
                                    break;

                                default:
                                    break;
                            }

                            hintDrawn = true;
                        }
                        break;

                    case 15:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(nameEntryText, graphics);
                            if (menuTimer == menuDelay) {
                                graphics.drawImage(menuImages[1], nameCursorX, nameCursorY, 20);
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
                                saveRecords(false);
                                threadRunning = false;
                                game.exitApp();
                            }
                        }
                        break;

                    case 17:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            graphics.drawImage(menuImages[8], 0, 58, 20);
                            drawText(worldClearText, graphics);
                        }
                        break;

                    case 18:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            worldChangePending = false;
                            if (storyOn && currentMinor == 1) {
                                switch (currentMajor) {
                                    case 1:
                                        menuState = 22;
                                        break;

                                    case 2:
                                        menuState = 23;
                                        break;

                                    case 3:
                                        menuState = 24;
                                        break;

                                    default:
                                        break;
                                }

                                menuTimer = 0;
                            } else {
                                gameState = 0;
                            }
                        }
                        break;

                    case 19:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(savingText, graphics);
                            countdown++;
                            if (countdown == countdownTicks) {
                                saveConfirmed = true;
                            }

                            if (saveConfirmed) {
                                saveConfirmed = false;
                                lineCount = 0;
                                dataIndex = 0;
                                saveRecords(true);
                                startMusic = true;
                                menuTimer = 0;
                                menuState = 9;
                            }
                        }
                        break;

                    case 20:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(bonusStartText, graphics);
                            switch (currentMajor) {
                                case 1:
                                    graphics.drawImage(menuImages[15], (screenWidth >> 1) - (menuImages[15].getWidth() >> 1), (screenHeight >> 1) - (menuImages[15].getHeight() >> 1), 20);
                                    break;

                                case 2:
                                    graphics.drawImage(menuImages[13], (screenWidth >> 1) - (menuImages[13].getWidth() >> 1), (screenHeight >> 1) - (menuImages[13].getHeight() >> 1), 20);
                                    break;

                                case 3:
                                    graphics.drawImage(menuImages[17], (screenWidth >> 1) - (menuImages[17].getWidth() >> 1), (screenHeight >> 1) - (menuImages[17].getHeight() >> 1), 20);
                                    break;

                                default:
                                    break;
                            }
                        }
                        break;

                    case 21:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            graphics.drawImage(menuImages[8], 0, 142, 20);
                            graphics.drawImage(menuImages[12], 132, 8, 20);
                            drawText(introStoryText, graphics);
                        }
                        break;

                    case 22:
                        drawMenuBackground(graphics);
                        graphics.drawImage(menuImages[8], storyPanelX, storyPanelY, 20);
                        graphics.drawImage(menuImages[9], storyImageX, storyImageY, 20);
                        if (menuVisible) {
                            drawText(world1StoryText, graphics);
                        }
                        break;

                    case 23:
                        drawMenuBackground(graphics);
                        graphics.drawImage(menuImages[8], storyPanelX, storyPanelY, 20);
                        graphics.drawImage(menuImages[10], storyImageX, storyImageY, 20);
                        if (menuVisible) {
                            drawText(world2StoryText, graphics);
                        }
                        break;

                    case 24:
                        drawMenuBackground(graphics);
                        graphics.drawImage(menuImages[8], storyPanelX, storyPanelY, 20);
                        graphics.drawImage(menuImages[11], storyImageX, storyImageY, 20);
                        if (menuVisible) {
                            drawText(world3StoryText, graphics);
                        }
                        break;

                    case 25:
                        drawMenuBackground(graphics);
                        if (menuVisible) {
                            drawText(bonusOverText, graphics);
                            switch (currentMajor) {
                                case 1:
                                    graphics.drawImage(menuImages[15], (screenWidth >> 1) - (menuImages[15].getWidth() >> 1), (screenHeight >> 1) - (menuImages[15].getHeight() >> 1), 20);
                                    break;

                                case 2:
                                    graphics.drawImage(menuImages[13], (screenWidth >> 1) - (menuImages[13].getWidth() >> 1), (screenHeight >> 1) - (menuImages[13].getHeight() >> 1), 20);
                                    break;

                                case 3:
                                    graphics.drawImage(menuImages[17], (screenWidth >> 1) - (menuImages[17].getWidth() >> 1), (screenHeight >> 1) - (menuImages[17].getHeight() >> 1), 20);
                                    break;

                                default:
                                    break;
                            }
                        }
                        break;

                    case 26:
                        drawOverlayBackground(graphics);
                        if (overlayReady) {
                            graphics.drawImage(menuImages[12], screenWidth - menuImages[12].getWidth(), overlayY, 20);
                            drawText(artifactTipText, graphics);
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

	private static boolean threadRunning=true;
	private static boolean musicHidden = false;
	private static boolean segmentVisible;
	private static int drawX,drawY;	
	private static int glyphStep;
	private static boolean inSection;
	private static short[]backupData=new short[102];
	private static short[] nameChars = new short[17];
	private static short currentChar;
	private static boolean continuePending;
	private static int optionSelection, margin=15, cursorIndex, cursorOffset=5;
	private static boolean cursorReady=true;
	private static boolean bonusAwarded,continueEnabled;
	private static int minorBeforeBonus;
	// 設定				
	
	// 30000 starts an entry followed by its x and y; 30001-30003 end a segment; 29999 is a blank glyph
	private static void drawText(short[] script,Graphics graphics){  
		
		glyphStep = glyphWidth-script[4];
		if (script.length>0) {
			switch (script[6]) {                   
			case 0: menuDelay = script[5]; lineCount = 0;menuTimer = menuDelay; break;
			case 1:	menuDelay = script[5]; lineCount = 0; break;
			default: break;
			}            
			segmentVisible = false;                  
			if (menuTimer < menuDelay) {	menuTimer++; }
			for (int i=7;i<script.length;i++){
				if (script[i]==30000){
					segmentVisible = false;
					drawX = script[i+1];
					drawY = script[i+2];
				
					switch (menuState) {
						case  2 : if (menuSelection==lineCount){cursorY = drawY;cursorX = drawX-margin;};
								if (lineCount==1){continueMarkY = drawY;	continueMarkX = drawX;};
								break;        
						case  4: if (optionSelection==lineCount){optionCursorY=drawY;optionCursorX=drawX-(margin<<1);}; 
								 switch (lineCount) {
									case 0: musicBoxX=drawX-margin; musicBoxY=drawY; break;
									case 1: soundBoxX=drawX-margin; soundBoxY=drawY; break;
									case 2: vibrationBoxX=drawX-margin; vibrationBoxY=drawY; break;
									case 3: storyBoxX=drawX-margin; storyBoxY=drawY; break;
									case 4: hintsBoxX=drawX-margin; hintsBoxY=drawY; break;
									default: break;
								}; break;
						case  15: if (cursorReady){cursorReady=false;nameCursorX=drawX;nameCursorY=drawY-cursorOffset;cursorIndex=0;
									currentChar=nameEntryText[11+cursorIndex];
								}
								break;
						default : break;
					}
					if (((script[i+3]==30002)||(script[i+3]==30003))&&(menuTimer>=menuDelay-2)){ menuTimer = menuDelay;}
				}
				if(((script[i]==30001)||(script[i]==30002)||(script[i]==30003))&&(lineCount<menuTimer)){segmentVisible = true;	lineCount++;}
				if (segmentVisible&&(script[i]<30000)){
					if (script[i]!=29999){graphics.drawImage(fontImages[script[i]],drawX,drawY,20);}
					drawX +=glyphStep;
				}
			}
		}
	}	
 
	private static void drawMenuBackground(Graphics graphics){
		if (resumeMarkCount < menuMarkPoints.length) {
			
			for (int i=0;i<resumeMarkCount;i++){
				graphics.drawImage(menuImages[fadeSpriteIndex],menuMarkPoints[i][0],menuMarkPoints[i][1],20);
			}
			resumeMarkCount++;			
		} else {
			menuVisible = true;
			for (int i=0; i<menuMarkPoints.length; i++) {
				graphics.drawImage(menuImages[fadeSpriteIndex], menuMarkPoints[i][0], menuMarkPoints[i][1], Graphics.TOP | Graphics.LEFT);
			}		
		}
	}
	private static void drawOverlayBackground(Graphics graphics){
		
		if(leaveMarkCount <overlayMarkPoints.length) {	
			for(int i=0;i<leaveMarkCount;i++){
				
				graphics.drawImage(menuImages[fadeSpriteIndex], overlayMarkPoints[i][0],overlayMarkPoints[i][1], Graphics.TOP | Graphics.LEFT);
			}
			leaveMarkCount++;
		}else{
			overlayReady=true;
			for(int i=0;i<leaveMarkCount;i++){
				graphics.drawImage(menuImages[fadeSpriteIndex], overlayMarkPoints[i][0],overlayMarkPoints[i][1], Graphics.TOP | Graphics.LEFT);
			}	
		}
	}
	private final void releaseBuffers(){
		screenImage = null; 
		screenImage = Image.createImage(screenWidth, screenHeight);
		screenGraphics =screenImage.getGraphics();
	
		splashImages[9] = null;
		splashImages[8] = null;
		splashImages[7] = null;
		splashImages[6] = null;
		splashImages[5] = null;
		splashImages[4] = null;
		splashImages[3] = null;
		splashImages[2] = null;
		splashImages[1] = null;
		splashImages[0] = null;
		splashImages = null;
	}

	public void hideNotify() {
		musicHidden = gameState == 1 && music != null && music.getState() == Player.STARTED;
		if (gameState == 0) {
			pauseRequested = true;
			saveRecords(false);
		}
		if ((musicOn || sfxOn) && music != null) {
			try {
				
				music.stop();
			} catch (Exception ex) { }
		}
	}

	// a round's music starts again when the paused round is continued; a menu's or an overlay's, here
	public void showNotify() {
		if (musicHidden) {
			musicHidden = false;
			try {
				music.start();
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
		int settingsRecordCount = 0;
		try {
			settingsStore = RecordStore.openRecordStore(settingsStoreName, true);
			settingsRecordCount = settingsStore.getNumRecords();
		} catch (Exception e  ) {
		
		}
		if (settingsRecordCount == 0) {
			try {
				settingsStore.closeRecordStore();
				RecordStore.deleteRecordStore(settingsStoreName);
			} catch (Exception ex) { }
			savedMajor=1; savedMinor=1; continueAvailable=false; menuSelection=0;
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
			savedMajor=settingsValues[0]; savedMinor=settingsValues[1]; highScore=settingsValues[2];
			savedScore=settingsValues[3]; lives=settingsValues[4]; hearts=settingsValues[5];
			if (savedMajor > 1) { continuePending = true; }
			
			if (savedMajor>currentMajor || (savedMajor==currentMajor && savedMinor>currentMinor)) {
				continueAvailable=true;  
				menuSelection=1;
			}
			currentMajor=savedMajor; currentMinor=savedMinor; score=savedScore;
			if (settingsValues[6]==0) musicOn=false; else musicOn=true;
			if (settingsValues[7]==0) sfxOn=false; else sfxOn=true;
			if (settingsValues[8]==0) vibrationOn=false; else vibrationOn=true;
			if (settingsValues[9]==0) storyOn=false; else storyOn=true;
			if (settingsValues[10]==0) hintsOn=false; else hintsOn=true;
			minorBeforeBonus=settingsValues[11];
			if (settingsValues[12]==0) { continueEnabled=false; bonusAwarded=false; } 
			else { continueEnabled=true; bonusAwarded=true; }
		}
		int scoreRecordCount = 0;
		try {
			scoreStore = RecordStore.openRecordStore(scoreStoreName, true);
			scoreRecordCount = scoreStore.getNumRecords();
		} catch (Exception e) {
			
		}
		if (scoreRecordCount == 0) {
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
					bestScoresText[i-1] = dis.readShort();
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
		 lineCount=0;
		int backupIndex=0;
		
		for (int i=7;i<bestScoresText.length;i++){ 
			if (bestScoresText[i]==30000){inSection = false;lineCount++;}
			if (bestScoresText[i]==30001){inSection = true;} 
			if (inSection&&(bestScoresText[i]<30000)&&(backupIndex<backupData.length)){
				if (lineCount >=2 ) {
					backupData[backupIndex]=bestScoresText[i];
						backupIndex++;
				}
				if (lineCount ==2 ) {
					if (dataIndex<nameChars.length){
						nameChars[dataIndex]=bestScoresText[i];
					}
					dataIndex++;
				}
			}
			nameEntryText[11] = nameChars[0];
			nameEntryText[12] = nameChars[1];
			nameEntryText[13] = nameChars[2];
			nameEntryText[14] = nameChars[3];
			nameEntryText[15] = nameChars[4];			
		}
	
	}
	private synchronized void saveRecords(boolean saveScore) {
		try {
			RecordStore.deleteRecordStore(settingsStoreName);
		} catch (Exception ex) { }
		settingsValues[0]=currentMajor; settingsValues[1]=currentMinor;
		if (saveScore) settingsValues[2]=score;
		if (currentMinor>1 || currentMajor>1) { settingsValues[3]=(score-levelScore); }
		settingsValues[4]=lives; settingsValues[5]=hearts;
		if (musicOn==true) { settingsValues[6]=1; } else { settingsValues[6]=0; }
		if (sfxOn==true) { settingsValues[7]=1; } else { settingsValues[7]=0; }
		if (vibrationOn==true) { settingsValues[8]=1; } else { settingsValues[8]=0; }
		if (storyOn==true) { settingsValues[9]=1; } else { settingsValues[9]=0; }
		if (hintsOn==true) { settingsValues[10]=1; } else { settingsValues[10]=0; }
		if (currentMinor==4) settingsValues[11]=minorBeforeBonus;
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
	    	int digitIndex=11;
		    final char[] scoreDigits = outStr.toCharArray();
    		for (int i=0; i<outStr.length(); i++) {
    			switch(scoreDigits[i]) {
    			case '0' : nameChars[digitIndex]=0; break;
    			case '1' : nameChars[digitIndex]=1; break;
    			case '2' : nameChars[digitIndex]=2; break;
    			case '3' : nameChars[digitIndex]=3; break;
    			case '4' : nameChars[digitIndex]=4; break;
    			case '5' : nameChars[digitIndex]=5; break;
    			case '6' : nameChars[digitIndex]=6; break;
    			case '7' : nameChars[digitIndex]=7; break;
    			case '8' : nameChars[digitIndex]=8; break;
    			case '9' : nameChars[digitIndex]=9; break;
    			default : break;
    			}
    			digitIndex++;
    		}
			dataIndex = 0;
			for (int i=28;i<bestScoresText.length;i++){ 
				if (bestScoresText[i]==30000){inSection = false;}
				if (bestScoresText[i]==30001){inSection = true;} 
				if (inSection&&(bestScoresText[i]<30000)){
					if (dataIndex<nameChars.length){
						bestScoresText[i]=nameChars[dataIndex];
					}
					dataIndex++;
				}
			}
			lineCount = 0;
			dataIndex = 0;
			for (int i=28;i<bestScoresText.length;i++){ 
				if (bestScoresText[i]==30000){inSection = false;}
				if (bestScoresText[i]==30001){inSection = true;lineCount++;}
				if (inSection&&(bestScoresText[i]<30000)){
					if (lineCount >=2 ) {
						bestScoresText[i]=backupData[dataIndex];
						dataIndex++;
					}
				}
			}
			dataIndex = 0;
			lineCount = 0;
			int backupIndex=0;
			for (int i=7;i<bestScoresText.length;i++){ 
				if (bestScoresText[i]==30000){inSection = false;lineCount++;}
				if (bestScoresText[i]==30001){inSection = true;} 
				if (inSection&&(bestScoresText[i]<30000)){
					if (backupIndex<backupData.length){
						if (lineCount >=2 ) {
							backupData[backupIndex]=bestScoresText[i];
								backupIndex++;
						}
					}
				}
				
			}
			try {
				scoreStore=RecordStore.openRecordStore(scoreStoreName, true);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				for (int i=0; i<bestScoresText.length; i++ ) {
					dos.writeShort(bestScoresText[i]);	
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
	 while (threadRunning) { 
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
        if (keyCode == -1||keyCode ==KEY_NUM2) upHeld = false;
        if (keyCode == -2||keyCode ==KEY_NUM8) downHeld = false;
        walkAnimating = false;
        if (ducking && !hitFlag && !hurt) { standingUp = true; }
        if (!(playerJumping||usingLadder || playerFalling ||  ducking  || standingUp ||hitFlag || hurt)){
      
        	if (forward) { animFrame = 5; walkStep = 0; }
        	else   { animFrame = 0; walkStep = 0;}
        }
    }

	// 0=game, 1=menu
    private static int initialLives = 3;
    private static int maxHearts = 4;
    private static boolean newGameChangesWorld = false;
    private static int roundsPerStage = 3;
    private static int stagesTotal = 3;
    private static boolean bonusStage = false;
    private static boolean worldResourcesLoaded = false;

    public final void keyPressed(int keyCode) {
        switch (gameState) {
            case 0:
                if ((keyCode == -7 || keyCode == Canvas.KEY_POUND) && !enteringGame) {
                    if (currentMajor > 1) {
                        newGameChangesWorld = true;
                    }
                    pauseRequested = true;
                }
                if (keyCode == Canvas.KEY_NUM6 || keyCode == -4) {
                    rightHeld = true;
                    leftHeld = false;
                }
                if (keyCode == Canvas.KEY_NUM4 || keyCode == -3) {
                    leftHeld = true;
                    rightHeld = false;
                }
                if ((keyCode == Canvas.KEY_NUM2 || keyCode == -1) && !ducking && !standingUp && !playerJumping && !playerFalling && !hurt) {
                    upRequested = true;
                    upHeld = true;
                    downHeld = false;
                }
                if ((keyCode == Canvas.KEY_NUM8 || keyCode == -2) && !ducking && !standingUp && !playerJumping && !playerFalling && !hurt) {
                    downRequested = true;
                    downHeld = true;
                    upHeld = false;
                }
                if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 || bombs <= 0 || countShowing || ridingPlatform || !heroIdle) {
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
                                        if (music != null) {
                                            music.stop();
                                        }
                                    } catch (Exception e) {
                                    }
                                    frameCount = 0;
                                    if (newGameChangesWorld) {
                                        newGameChangesWorld = false;
                                        worldChangePending = true;
                                    }
                                    worldResourcesLoaded = false;
                                    currentMinor = 1;
                                    currentMajor = 1;
                                    levelLoaded = false;
                                    gamePaused = false;
                                    pauseRequested = false;
                                    continueAvailable = false;
                                    continueEnabled = false;
                                    continuePending = false;
                                    hearts = maxHearts;
                                    lives = initialLives;
                                    score = 0;
                                    earnedScore = 0;
                                    levelScore = 0;
                                    frameCount = 0;
                                    menuState = 3;
                                    break;
                                case 1:
                                    if (continueAvailable) {
                                        if (!gamePaused) {
                                            if (continuePending) {
                                                continuePending = false;
                                                newGameChangesWorld = false;
                                                worldChangePending = true;
                                                worldResourcesLoaded = false;
                                            }
                                            levelLoaded = false;
                                            gamePaused = false;
                                            pauseRequested = false;
                                            currentMajor = savedMajor;
                                            currentMinor = savedMinor;
                                            if (currentMinor == 4) {
                                                bonusAwarded = true;
                                            }
                                            score = savedScore;
                                            earnedScore = score;
                                            levelScore = 0;
                                            try {
                                                if (music != null) {
                                                    music.stop();
                                                }
                                            } catch (Exception e) {
                                            }
                                            frameCount = 0;
                                            menuState = 3;
                                            break;
                                        }
                                        // Resume the paused game
                                        enteringGame = true;
                                        gameState = 0;
                                        pauseRequested = false;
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
                            music.stop();
                        } catch (Exception e) {
                        }
                        countdown = 0;
                        menuState = 16;
                        break;
                    case 4: // option menu
                        if (keyCode == Canvas.KEY_NUM5 || keyCode == -5 || keyCode == -6 || keyCode == Canvas.KEY_STAR) {
                            switch (optionSelection) {
                                case 0:
                                    if (musicOn) {
                                        musicOn = false;
                                        try {
                                            if (music != null) {
                                                music.stop();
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
                                    if (vibrationOn) {
                                        vibrationOn = false;
                                    } else {
                                        vibrationOn = true;
                                    }
                                    break;
                                case 3:
                                    if (storyOn) {
                                        storyOn = false;
                                    } else {
                                        storyOn = true;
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
                        if ((keyCode == Canvas.KEY_NUM2 || keyCode == -1) && 0 < optionSelection) {
                            optionSelection--;
                        }
                        if ((keyCode == Canvas.KEY_NUM8 || keyCode == -2) && optionSelection < 4) {
                            optionSelection++;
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
                                worldResourcesLoaded = true;
                                currentMinor++;
                                levelLoaded = false;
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
                            newGameChangesWorld = true;
                        }
                        currentMinor = 1;
                        currentMajor = 1;
                        menuTimer = 0;
                        gamePaused = false;
                        continueAvailable = false;
                        gamePaused = false;
                        startMusic = true;
                        menuSelection = 0;
                        if (score > highScore) {
                            highScore = score;
                            menuState = 15;
                            cursorReady = true;
                            break;
                        }
                        menuState = 2;
                        startMusic = true;
                        break;
                    case 13:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        if (currentMajor > 1) {
                            newGameChangesWorld = true;
                        }
                        currentMinor = 1;
                        currentMajor = 1;
                        menuTimer = 0;
                        gamePaused = false;
                        continueAvailable = false;
                        gamePaused = false;
                        menuSelection = 0;
                        if (score > highScore) {
                            highScore = score;
                            menuState = 15;
                            cursorReady = true;
                            break;
                        }
                        menuState = 2;
                        startMusic = true;
                        break;
                    case 14:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || !hintDrawn) {
                            break;
                        }
                        overlayClosing = true;
                        gameState = 0;
                        hintDrawn = false;
                        hintRequested = false;
                        break;
                    case 15:
                        // Name entry: left/right move the cursor, up/down cycle the character
                        if ((keyCode == Canvas.KEY_NUM6 || keyCode == -4) && cursorIndex < 4) {
                            cursorIndex++;
                            nameCursorX += glyphStep;
                            currentChar = nameEntryText[11 + cursorIndex];
                        }
                        if ((keyCode == Canvas.KEY_NUM4 || keyCode == -3) && cursorIndex > 0) {
                            cursorIndex--;
                            nameCursorX -= glyphStep;
                            currentChar = nameEntryText[11 + cursorIndex];
                        }
                        if (keyCode == Canvas.KEY_NUM2 || keyCode == -1) { // UP
                            if (0 < currentChar) {
                                currentChar--;
                                nameChars[cursorIndex] = currentChar;
                                nameEntryText[11 + cursorIndex] = currentChar;
                            } else {
                                currentChar = 53;
                                nameChars[cursorIndex] = currentChar;
                                nameEntryText[11 + cursorIndex] = currentChar;
                            }
                        }
                        if (keyCode == Canvas.KEY_NUM8 || keyCode == -2) { // DOWN
                            if (currentChar < 53) {
                                currentChar++;
                                nameChars[cursorIndex] = currentChar;
                                nameEntryText[11 + cursorIndex] = currentChar;
                            } else {
                                currentChar = 0;
                                nameChars[cursorIndex] = currentChar;
                                nameEntryText[11 + cursorIndex] = currentChar;
                            }
                        }
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND) {
                            break;
                        }
                        countdown = 0;
                        menuTimer = 0;
                        menuState = 19;
                        break;
                    case 17:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || menuTimer != menuDelay) {
                            break;
                        }
                        menuTimer = 0;
                        if (currentMajor < stagesTotal) {
                            worldResourcesLoaded = false;
                            continueEnabled = false;
                            currentMajor++;
                            currentMinor = 1;
                            levelLoaded = false;
                            worldChangePending = true;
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
                        worldResourcesLoaded = true;
                        currentMinor = 4;
                        levelLoaded = false;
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
                        worldResourcesLoaded = true;
                        currentMinor++;
                        levelLoaded = false;
                        frameCount = 0;
                        menuState = 3;
                        break;
                    case 26:
                        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5 && keyCode != -7 && keyCode != Canvas.KEY_POUND || !tipShown) {
                            break;
                        }
                        overlayClosing = true;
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
