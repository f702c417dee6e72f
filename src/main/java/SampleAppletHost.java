import javax.swing.JFrame;

/**
 * Does an applet viewer's part for SampleApplet: puts it in a frame and calls init() and start().
 * Run it from the project folder, where res/dict/ is.
 */
public class SampleAppletHost {

    public static void main(String[] args){
        SampleApplet applet = new SampleApplet();
        JFrame frame = new JFrame("SampleApplet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        applet.init();
        applet.start();
        frame.setSize(400, 300);
        frame.setVisible(true);
    }
}
