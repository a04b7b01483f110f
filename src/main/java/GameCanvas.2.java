import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.PlayerListener;

public class GameCanvas extends Canvas implements Runnable, PlayerListener {

    private static short[] dataTable0;
    private static short[] dataTable1;
    private static short[] dataTable25;
    private static short[] dataTable2;
    private static short[] dataTable23;
    private static short[] dataTable24;
    private static short[] dataTable3;
    private static short[] dataTable4;
    private static short[] dataTable5;
    private static short[] dataTable6;
    private static short[] dataTable30;
    private static short[] dataTable10;
    private static short[] dataTable11;
    private static short[] dataTable12;
    private static short[] dataTable13;
    private static short[] dataTable14;
    private static short[] dataTable15;
    private static short[] dataTable16;
    private static short[] dataTable17;
    private static short[] dataTable7;
    private static short[] dataTable8;
    private static short[] dataTable9;
    private static short[] dataTable18;
    private static short[] dataTable19;
    private static short[] dataTable20;
    private static short[] dataTable22;
    private static short[] dataTable26;
    private static short[] dataTable21;
    private static short[] dataTable27;
    private static short[] dataTable28;
    private static short[] dataTable29;
    private static int counter = 0;

    /** Reads a resource of big-endian shorts into the table selected by id. */
    public void loadTable(String file, int id) {
        try {
            int i = 0;
            InputStream in = getClass().getResourceAsStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((i = in.read()) != -1) {
                baos.write(i);
            }
            byte[] c = baos.toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(c);
            DataInputStream is = new DataInputStream(bais);
            switch (id) {
                case 0:
                    dataTable0 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable0.length; i2++) {
                        dataTable0[i2] = is.readShort();
                    }
                    break;
                case 1:
                    dataTable1 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable1.length; i2++) {
                        dataTable1[i2] = is.readShort();
                    }
                    break;
                case 2:
                    dataTable2 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable2.length; i2++) {
                        dataTable2[i2] = is.readShort();
                    }
                    break;
                case 3:
                    dataTable3 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable3.length; i2++) {
                        dataTable3[i2] = is.readShort();
                    }
                    break;
                case 4:
                    dataTable4 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable4.length; i2++) {
                        dataTable4[i2] = is.readShort();
                    }
                    break;
                case 5:
                    dataTable5 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable5.length; i2++) {
                        dataTable5[i2] = is.readShort();
                    }
                    break;
                case 6:
                    dataTable6 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable6.length; i2++) {
                        dataTable6[i2] = is.readShort();
                    }
                    break;
                case 7:
                    dataTable7 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable7.length; i2++) {
                        dataTable7[i2] = is.readShort();
                    }
                    break;
                case 8:
                    dataTable8 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable8.length; i2++) {
                        dataTable8[i2] = is.readShort();
                    }
                    break;
                case 9:
                    dataTable9 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable9.length; i2++) {
                        dataTable9[i2] = is.readShort();
                    }
                    break;
                case 10:
                    dataTable10 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable10.length; i2++) {
                        dataTable10[i2] = is.readShort();
                    }
                    break;
                case 11:
                    dataTable11 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable11.length; i2++) {
                        dataTable11[i2] = is.readShort();
                    }
                    break;
                case 12:
                    dataTable12 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable12.length; i2++) {
                        dataTable12[i2] = is.readShort();
                    }
                    break;
                case 13:
                    dataTable13 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable13.length; i2++) {
                        dataTable13[i2] = is.readShort();
                    }
                    break;
                case 14:
                    dataTable14 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable14.length; i2++) {
                        dataTable14[i2] = is.readShort();
                    }
                    break;
                case 15:
                    dataTable15 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable15.length; i2++) {
                        dataTable15[i2] = is.readShort();
                    }
                    break;
                case 16:
                    dataTable16 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable16.length; i2++) {
                        dataTable16[i2] = is.readShort();
                    }
                    break;
                case 17:
                    dataTable17 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable17.length; i2++) {
                        dataTable17[i2] = is.readShort();
                    }
                    break;
                case 18:
                    dataTable18 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable18.length; i2++) {
                        dataTable18[i2] = is.readShort();
                    }
                    break;
                case 19:
                    dataTable19 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable19.length; i2++) {
                        dataTable19[i2] = is.readShort();
                    }
                    break;
                case 20:
                    dataTable20 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable20.length; i2++) {
                        dataTable20[i2] = is.readShort();
                    }
                    break;
                case 21:
                    dataTable21 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable21.length; i2++) {
                        dataTable21[i2] = is.readShort();
                    }
                    break;
                case 22:
                    dataTable22 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable22.length; i2++) {
                        dataTable22[i2] = is.readShort();
                    }
                    break;
                case 23:
                    dataTable23 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable23.length; i2++) {
                        dataTable23[i2] = is.readShort();
                    }
                    break;
                case 24:
                    dataTable24 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable24.length; i2++) {
                        dataTable24[i2] = is.readShort();
                    }
                    break;
                case 25:
                    dataTable25 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable25.length; i2++) {
                        dataTable25[i2] = is.readShort();
                    }
                    break;
                case 26:
                    dataTable26 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable26.length; i2++) {
                        dataTable26[i2] = is.readShort();
                    }
                    break;
                case 27:
                    dataTable27 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable27.length; i2++) {
                        dataTable27[i2] = is.readShort();
                    }
                    break;
                case 28:
                    dataTable28 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable28.length; i2++) {
                        dataTable28[i2] = is.readShort();
                    }
                    break;
                case 29:
                    dataTable29 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable29.length; i2++) {
                        dataTable29[i2] = is.readShort();
                    }
                    break;
                case 30:
                    dataTable30 = new short[c.length >> 1];
                    for (int i2 = 0; i2 < dataTable30.length; i2++) {
                        dataTable30[i2] = is.readShort();
                    }
                    break;
                default:
                    break;
            }
            in = null;
            baos = null;
            c = null;
            bais = null;
            is = null;
        } catch (Exception e) {
        }
    }
}
