import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BogeeExpedition extends MIDlet {

	Display display;
	private GameCanvas canvas;

	protected void startApp() {
		display = Display.getDisplay(this);
		// the canvas loads everything and starts its own thread, so it is made once
		if (canvas == null) {
			canvas = new GameCanvas(this);
		}
		display.setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}
}
