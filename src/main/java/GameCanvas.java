import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {

	private int logoX = 0;
	private int logoY = 0;

	private static Image[] introImages = new Image[10];
	private static int introX = 0;
	private static int introY = 0;

	private static BogeeExpedition game;
	private static Thread gameThread;

	private static int screenWidth = 176;
	private static int screenHeight = 208;

	private static Image[] fontImages = new Image[54];
	private static Image[] helpImages = new Image[56];
	private static Image[] digits = new Image[11];
	private static Image[] coinImages = new Image[4];
	private static Image[] effectImages = new Image[11];
	private static Image[] hudImages = new Image[19];
	private static Image[] explosionFrames = new Image[17];

	private static Image backBuffer2;

	private static int bottomY;
	private static int upEffX = 0;

	private static boolean hintsOn2 = true;
	private static boolean hintsOn = true;

	private static boolean pause = false;

	private static boolean redraw = false;
	private static int page = 0;
	private static int pageH = 0;

	private static boolean[] key = { false, false, false, false, false, false, false, false };
	private static boolean kFire = false;
	private static boolean isMove = false;
	private static int menu_select = 0;

	private static boolean endlevel = false;
	private static int counter = 10;
	private static int playerX = 132;
	private static int playerY = 110;

	private static int cursorX = 0;
	private static int cursorY = 38;

	private static boolean updateStars = false;
	private static final int colX = 6;
	private static final int rowX = 4;

	public static int slotX = 0, slotY = 0;
	public static int slot2X = 0, slot2Y = 0;
	public static int slot3X = 0, slot3Y = 0;
	public static int slot4X = 0, slot4Y = 0;
	public static int slotTmpX = 0, slotTmpY = 0;
	public static int slot2TmpX = 0, slot2TmpY = 0;
	public static boolean isPause = false;
	public static boolean nextlvl2 = false;
	private static int frame = 0;

	public static int numberOfItems = 5;

	private static int fadeOutItem = 5;
	private static int[][] row = { 
		{ -7, 151 }, 
		{ 20, 159 },
		{ 54, 156 }, 
		{ 84, 150 }, 
		{ 112, 157 }, 
		{ 142, 158 } 
	};

	private static int[][] spawnArr = {  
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
	private String fTStore = "rec_settings";
	private RecordStore fTRecs = null;

	private String recStore = "rec_score";
	private RecordStore recs = null;

	private static int bestScore = 0;
	private static int starBestScore = 0;
	private static int newGoal = 0;
	private static int starscore = 0;
	private static int[] highscores = new int[13];

	public GameCanvas(BogeeExpedition game2) {
		game = game2;
		// fullscreen
		setFullScreenMode(true);
		try {
			backBuffer2 = Image.createImage("/pl.png");
		
			logoX = (screenWidth >> 1) - 64;
			logoY = (screenHeight >> 1) - 58;
		/////////////////////////////////////////////////////////////////////
//load logo frames
		int imageCounter=0;
		InputStream fileIntro = getClass().getResourceAsStream("/logo.aga");
		ByteArrayOutputStream outputFile = new ByteArrayOutputStream();
		while ((imageCounter = fileIntro.read()) != -1)
			outputFile.write(imageCounter);
		byte[] fileIntroArr = outputFile.toByteArray();

		introImages[0] = Image.createImage(fileIntroArr, 0, 379);
		introImages[1] = Image.createImage(fileIntroArr, 379, 114);
		introImages[2] = Image.createImage(fileIntroArr, 493, 112);
		introImages[3] = Image.createImage(fileIntroArr, 605, 114);
		introImages[4] = Image.createImage(fileIntroArr, 719, 103);
		introImages[5] = Image.createImage(fileIntroArr, 822, 106);
		introImages[6] = Image.createImage(fileIntroArr, 928, 112);
		introImages[7] = Image.createImage(fileIntroArr, 1040, 107);
		introImages[8] = Image.createImage(fileIntroArr, 1147, 109);
		introImages[9] = Image.createImage(fileIntroArr, 1256, 128);
		// release temporary data
		fileIntro = null;
        fileIntroArr = null;
        outputFile = null;
		/////////////////////////////////////////////////////////////////////
// load s_num
		InputStream sNumData = getClass().getResourceAsStream("/s_num.aga");
	
		ByteArrayOutputStream numberFile = new ByteArrayOutputStream();
	
		while ((imageCounter = sNumData.read()) != -1)
			numberFile.write(imageCounter);
	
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
	
		while ((imageCounter = fontData.read()) != -1)
			fontFile.write(imageCounter);
	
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
			
			while ((imageCounter = mData.read()) != -1)
				mFile.write(imageCounter);

			byte[] menuArr = mFile.toByteArray();
			
		hudImages[0] = Image.createImage(menuArr, 90, 123);
		hudImages[1] = Image.createImage(menuArr, 213, 126);
		hudImages[2] = Image.createImage(menuArr, 339, 195);
		hudImages[3] = Image.createImage(menuArr, 534, 137);
		hudImages[4] = Image.createImage(menuArr, 671, 131);
		hudImages[5] = Image.createImage(menuArr, 802, 1103);
		hudImages[6] = Image.createImage(menuArr, 1905, 838);
		hudImages[7] = Image.createImage(menuArr, 2743, 693);
		hudImages[8] = Image.createImage(menuArr, 3436, 611);
		hudImages[9] = Image.createImage(menuArr, 4047, 691);
		hudImages[10] = Image.createImage(menuArr, 4738, 625);
		hudImages[11] = Image.createImage(menuArr, 5363, 627);
		hudImages[12] = Image.createImage(menuArr, 5990, 673);
		hudImages[13] = Image.createImage(menuArr, 6663, 1093);
		hudImages[14] = Image.createImage(menuArr, 7756, 943);
		hudImages[15] = Image.createImage(menuArr, 8699, 1335);
		hudImages[16] = Image.createImage(menuArr, 10034, 1186);
		hudImages[17] = Image.createImage(menuArr, 11220, 750);
		hudImages[18] = Image.createImage(menuArr, 11970, 958);
		// release temporary data
		mData = null;
        menuArr = null;
        mFile = null;
		/////////////////////////////////////////////////////////////////////
//load sb.aga
			InputStream mData2 = getClass().getResourceAsStream("/sb.aga");
			ByteArrayOutputStream mFile2 = new ByteArrayOutputStream();
			
			while ((imageCounter = mData2.read()) != -1)
				mFile2.write(imageCounter);

			byte[] menuArr2 = mFile2.toByteArray();
			
		explosionFrames[0] = Image.createImage(menuArr2, 90, 188);
		explosionFrames[1] = Image.createImage(menuArr2, 278, 131);
		explosionFrames[2] = Image.createImage(menuArr2, 409, 188);
		explosionFrames[3] = Image.createImage(menuArr2, 597, 170);
		explosionFrames[4] = Image.createImage(menuArr2, 767, 114);
		explosionFrames[5] = Image.createImage(menuArr2, 881, 169);
		explosionFrames[6] = Image.createImage(menuArr2, 1050, 235);
		explosionFrames[7] = Image.createImage(menuArr2, 1285, 193);
		explosionFrames[8] = Image.createImage(menuArr2, 1478, 185);
		explosionFrames[9] = Image.createImage(menuArr2, 1663, 179);
		explosionFrames[10] = Image.createImage(menuArr2, 1842, 204);
		explosionFrames[11] = Image.createImage(menuArr2, 2046, 194);
		explosionFrames[12] = Image.createImage(menuArr2, 2240, 205);
		explosionFrames[13] = Image.createImage(menuArr2, 2445, 260);
		explosionFrames[14] = Image.createImage(menuArr2, 2705, 255);
		explosionFrames[15] = Image.createImage(menuArr2, 2960, 298);
		explosionFrames[16] = Image.createImage(menuArr2, 3258, 153);

		// release temporary data
		mData2 = null;
        menuArr2 = null;
        mFile2 = null;
		/////////////////////////////////////////////////////////////////////
//Load h.aga
			InputStream mData5 = getClass().getResourceAsStream("/h.aga");
			ByteArrayOutputStream mFile5 = new ByteArrayOutputStream();
			while ((imageCounter = mData5.read()) != -1)
					mFile5.write(imageCounter);
			byte[] menuArr5 = mFile5.toByteArray();
		helpImages[0] = Image.createImage(menuArr5, 90, 333);
		helpImages[1] = Image.createImage(menuArr5, 423, 372);
		helpImages[2] = Image.createImage(menuArr5, 795, 368);
		helpImages[3] = Image.createImage(menuArr5, 1163, 343);
		helpImages[4] = Image.createImage(menuArr5, 1506, 316);
		helpImages[5] = Image.createImage(menuArr5, 1822, 338);
		helpImages[6] = Image.createImage(menuArr5, 2160, 374);
		helpImages[7] = Image.createImage(menuArr5, 2534, 367);
		helpImages[8] = Image.createImage(menuArr5, 2901, 343);
		helpImages[9] = Image.createImage(menuArr5, 3244, 318);
		helpImages[10] = Image.createImage(menuArr5, 3562, 353);
		helpImages[11] = Image.createImage(menuArr5, 3915, 351);
		helpImages[12] = Image.createImage(menuArr5, 4266, 352);
		helpImages[13] = Image.createImage(menuArr5, 4618, 352);
		helpImages[14] = Image.createImage(menuArr5, 4970, 349);
		helpImages[15] = Image.createImage(menuArr5, 5319, 355);
		helpImages[16] = Image.createImage(menuArr5, 5674, 350);
		helpImages[17] = Image.createImage(menuArr5, 6024, 350);
		helpImages[18] = Image.createImage(menuArr5, 6374, 349);
		helpImages[19] = Image.createImage(menuArr5, 6723, 346);
		helpImages[20] = Image.createImage(menuArr5, 7069, 340);
		helpImages[21] = Image.createImage(menuArr5, 7409, 346);
		helpImages[22] = Image.createImage(menuArr5, 7755, 348);
		helpImages[23] = Image.createImage(menuArr5, 8103, 366);
		helpImages[24] = Image.createImage(menuArr5, 8469, 346);
		helpImages[25] = Image.createImage(menuArr5, 8815, 369);
		helpImages[26] = Image.createImage(menuArr5, 9184, 362);
		helpImages[27] = Image.createImage(menuArr5, 9546, 362);
		helpImages[28] = Image.createImage(menuArr5, 9908, 364);
		helpImages[29] = Image.createImage(menuArr5, 10272, 366);
		helpImages[30] = Image.createImage(menuArr5, 10638, 339);
		helpImages[31] = Image.createImage(menuArr5, 10977, 328);
		helpImages[32] = Image.createImage(menuArr5, 11305, 353);
		helpImages[33] = Image.createImage(menuArr5, 11658, 342);
		helpImages[34] = Image.createImage(menuArr5, 12000, 343);
		helpImages[35] = Image.createImage(menuArr5, 12343, 342);
		helpImages[36] = Image.createImage(menuArr5, 12685, 170);
		helpImages[37] = Image.createImage(menuArr5, 12855, 338);
		helpImages[38] = Image.createImage(menuArr5, 13193, 168);
		helpImages[39] = Image.createImage(menuArr5, 13361, 335);
		helpImages[40] = Image.createImage(menuArr5, 13696, 335);
		helpImages[41] = Image.createImage(menuArr5, 14031, 138);
		helpImages[42] = Image.createImage(menuArr5, 14169, 140);
		helpImages[43] = Image.createImage(menuArr5, 14309, 139);
		helpImages[44] = Image.createImage(menuArr5, 14448, 146);
		helpImages[45] = Image.createImage(menuArr5, 14594, 140);
		helpImages[46] = Image.createImage(menuArr5, 14734, 126);
		helpImages[47] = Image.createImage(menuArr5, 14860, 130);
		helpImages[48] = Image.createImage(menuArr5, 14990, 131);
		helpImages[49] = Image.createImage(menuArr5, 15121, 130);
		helpImages[50] = Image.createImage(menuArr5, 15251, 131);
		helpImages[51] = Image.createImage(menuArr5, 15382, 128);
		helpImages[52] = Image.createImage(menuArr5, 15510, 130);
		helpImages[53] = Image.createImage(menuArr5, 15640, 131);
		helpImages[54] = Image.createImage(menuArr5, 15771, 130);
		helpImages[55] = Image.createImage(menuArr5, 15901, 129);
		// release temporary data
			mData5 = null;
        	menuArr5 = null;
        	mFile5 = null;
		/////////////////////////////////////////////////////////////////////
//Load pl.aga
			InputStream mData4 = getClass().getResourceAsStream("/pl.aga");
			ByteArrayOutputStream mFile4 = new ByteArrayOutputStream();
			while ((imageCounter = mData4.read()) != -1)
				mFile4.write(imageCounter);
			byte[] menuArr4 = mFile4.toByteArray();
				coinImages[0] = Image.createImage(menuArr4, 90, 225);
				coinImages[1] = Image.createImage(menuArr4, 315, 221);
				coinImages[2] = Image.createImage(menuArr4, 536, 223);
				coinImages[3] = Image.createImage(menuArr4, 759, 226);
			// release temporary data
			mData4 = null;
        	menuArr4 = null;
        	mFile4 = null;
		/////////////////////////////////////////////////////////////////////
//Load e_a_2.aga
			InputStream mData6 = getClass().getResourceAsStream("/e_a_2.aga");
			ByteArrayOutputStream mFile6 = new ByteArrayOutputStream();
			while ((imageCounter = mData6.read()) != -1)
				mFile6.write(imageCounter);
			byte[] menuArr6 = mFile6.toByteArray();
				effectImages[0] = Image.createImage(menuArr6, 90, 117);
				effectImages[1] = Image.createImage(menuArr6, 207, 92);
				effectImages[2] = Image.createImage(menuArr6, 299, 105);
				effectImages[3] = Image.createImage(menuArr6, 404, 129);
				effectImages[4] = Image.createImage(menuArr6, 533, 128);
				effectImages[5] = Image.createImage(menuArr6, 661, 132);
				effectImages[6] = Image.createImage(menuArr6, 793, 128);
				effectImages[7] = Image.createImage(menuArr6, 921, 133);
				effectImages[8] = Image.createImage(menuArr6, 1054, 129);
				effectImages[9] = Image.createImage(menuArr6, 1183, 132);
				effectImages[10] = Image.createImage(menuArr6, 1315, 129);
			// release temporary data
			mData6 = null;
        	menuArr6 = null;
        	mFile6 = null;
		} catch (Exception e) {
			System.out.println("load main");
		}
		/////////////////////////////////////////////////////////////////////
		upEffX = fontImages[0].getWidth();
		bottomY = screenHeight - hudImages[8].getHeight();
	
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

		introX = (screenWidth >> 1) - 53;
		introY = (screenHeight >> 1) - 23;
		
		initGame();

		// thread initialization
		gameThread = new Thread(this);
		gameThread.start();
	
	}
	
}
